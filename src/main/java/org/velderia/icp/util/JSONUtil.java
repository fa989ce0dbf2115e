/*
 * Reports whether a JSON key is missing, holds a JSON null or holds an empty string.
 */
package org.velderia.icp.util;

import org.json.JSONObject;

public class JSONUtil {
	/**
	 * 判断JSON中key对应的值是否为空;缺少该key、值为null或空字符串时,返回true;
	 * @param json:json数据
	 * @param param:key值
	 * @return boolean,如果不为空,返回false;
	 * */
	public static boolean isJsonNull(JSONObject json, String param) {
		if (!json.has(param)) return true;
		if (json.get(param) == null) return true;
		// A JSON null is stored as JSONObject.NULL, which equals null, so this check catches it.
		if (json.get(param).equals(null)) return true;
		// Whitespace-only strings count as present.
		if (json.get(param).equals("")) return true;
		return false;
	}
	
	public static void main(String[] args) {
		JSONObject json = new JSONObject("{\"param\":null}");
		System.out.println(json.get("param").equals(null));
	}
}

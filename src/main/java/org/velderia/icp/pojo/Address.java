/*
 * Postal address read from a JSON object. Each of the four string fields is copied only when
 * JSONUtil.isJsonNull reports that the key holds a value. UtilTest shows that an absent key, a
 * JSON null or an empty string all count as no value, so any of them leaves the field null; the
 * setters can change fields afterwards.
 */
package org.velderia.icp.pojo;

import org.velderia.icp.util.JSONUtil;
import org.json.JSONObject;

public class Address {
	private String province;
	private String city;
	private String district;
	private String detail;

	public Address(JSONObject json) {
		if(!JSONUtil.isJsonNull(json, "province")){
			province = json.getString("province");
		}
		if(!JSONUtil.isJsonNull(json, "city")){
			city = json.getString("city");
		}
		if(!JSONUtil.isJsonNull(json, "district")){
			district = json.getString("district");
		}
		if(!JSONUtil.isJsonNull(json, "detail")){
			detail = json.getString("detail");
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}

/*
 * Checks that a school backend can be reached. The abc value in the JSON content is decrypted with
 * the given key, and its plain text must pass a fixed format check. A value derived from it is
 * then posted as xyz to the check endpoint. Every outcome is returned as a status JSON string
 * built by ServiceUtil.
 */
package org.velderia.icp.service;

import org.velderia.icp.http.IcpHttpRespons;
import org.velderia.icp.util.DesUtil;
import org.json.JSONObject;

public class ConfigureService extends BaseService {
    /**
     * 根据传过来的abc验证学校后台通信是否正常
     * @param url 表示配置服务器的地址
     * @param content 表示需要加密的json字符串，数据格式为{"abc":"abc,des"加密后的字符串}
     * @param keystr 表示des box加密密钥
     */
    public String check(String url, String content, String keystr) {
        // An empty url or content gives status 1003 at once, and no request is sent.
        if (url == null || "".equals(url) || content == null || "".equals(content)) {
            return ServiceUtil.getErrorString(ServiceUtil.status_param_error);
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String src = jsonObject.getString("abc");
            String abc = DesUtil.decrypt(src, keystr);
            boolean flags = checkStringLegal(abc);
            if (!flags) {
                return ServiceUtil.getErrorString(ServiceUtil.status_inllegle_error);
            }
            String xyz = DesUtil.encrypt(src, keystr); // xyz是收到的字符串abc经过加密之后的字符串
            url = url + "/api/sec/check";
            JSONObject data = new JSONObject();
            data.put("xyz", xyz);
            IcpHttpRespons httprespons = request.sendPost(url, data.toString());
            JSONObject json = new JSONObject(httprespons.getContent());
            // Only status 0 in the reply counts as success. A reply that is not JSON or lacks
            // status throws and is caught below as 1006.
            if (json.getInt("status") == 0 && flags) { // 数据请求成功
                return ServiceUtil.getErrorString(ServiceUtil.status_correct);
            } else {
                System.out.println("=================fail json=================\n" + json);
                return ServiceUtil.getErrorString(ServiceUtil.status_fail_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ServiceUtil.getErrorString(ServiceUtil.status_fail_error);
        }
    }

    /**
     * 检查abc是否是合法的
     *
     * @return 合法 true
     */
    private boolean checkStringLegal(String abc) {
        // Requires at least 17 characters, fixed letters at selected positions, and a last 15
        // characters that match a fixed pattern; anything else is rejected.
        int len = abc.length();
        if (len >= 17 && abc.charAt(0) == 'X' && abc.charAt(2) == 'D' && abc.charAt(4) == 'I' && abc.charAt(6) == 'S'
                && abc.charAt(9) == 'G' && abc.charAt(11) == '0' && abc.charAt(15) == 'O' && abc.charAt(16) == 'D') {
            if (!"0.00.0..0...0..".equals(abc.substring(len - 15, len)))
                return false;
            return true;
        }
        return false;
    }
}

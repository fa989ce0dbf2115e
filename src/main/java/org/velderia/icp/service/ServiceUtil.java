/*
 * Shared helpers for service responses and id lists. Status codes and their matching messages are
 * rendered as small JSON strings. Integer id lists are converted to and from a quoted,
 * comma-separated string such as '1','2','3'.
 */
package org.velderia.icp.service;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtil {
    public final static int status_correct = 0;
    public final static int status_database_error = 1001;
    public final static int status_count_error = 1002;
    public final static int status_param_error = 1003; // 参数错误
    public final static int status_user_error = 1004;
    public final static int status_realname_error = 1005;
    public final static int status_fail_error = 1006;
    public final static int status_groupname_error = 1007;
    public final static int status_addcollegeinfo_error = 1008;
    public final static int status_addinstructorinfo_error = 1009;
    public final static int status_inllegle_error = 1010;
    public final static int status_classnotexist_error = 1011;
    public final static int status_pic_error = 1012;
    public final static int status_userexist_error = 1013;
    public final static int status_productexist_error = 1014;
    public final static int status_file_error = 1015;
    public final static int status_notmodify_error = 1016;
    /**
     * Messages are indexed by status minus 1001, so the array order must match codes 1001 to 1016
     * exactly; for example, 1010 maps to index 9.
     */
    private final static String[] errorMsgs = new String[]{"database error", "账户或密码错误", "参数错误", "用户验证错误", "请输入真实姓名", "操作失败",
            "请填写组名，3到10字之间", "新增学院用户信息失败", "新增辅导员用户信息失败", "非法操作", "班级不存在", "图片错误", "用户已存在", "项目已存在", "文件格式错误", "未修改"};

    public static String getErrorString(int status) {
        if (status != status_correct) {
            // Example: 1003 gives {"status":1003,"message":"参数错误"}. A status below 1001 or above
            // 1016 indexes outside the array and throws.
            return "{" + "\"status\":" + status + ",\"message\":\"" + errorMsgs[status - status_database_error] + "\"}";
        } else
            return "{\"status\":0}";
    }

    /**
     * 判断id类的list是否有效，为null或首个元素为null时返回空列表
     */
    public static List formatList(List oldList) {
        // A valid list is returned as the same object. Only the first element is checked for null,
        // and an empty list passes through unchanged.
        if (oldList == null || (oldList.size() != 0 && oldList.get(0) == null))
            return new ArrayList();
        return oldList;
    }

    /**
     * 将一堆id转化成 "'1','2','3'"这种形式的字符串
     */
    public static String getSqlListString(List<Integer> list) {
        list = formatList(list);
        String idList = "";
        int i = 0;
        // Example: [1, 2] becomes '1','2'. An empty or null list yields an empty string.
        for (Integer single : list) {
            int id = single;
            if (i != 0)
                idList += ",";
            idList += "'" + id + "'";
            i++;
        }
        return idList;
    }

    public static List<Integer> getListFromString(String oldList) {

        if (oldList == null || oldList.trim().equals("")) {
            return new ArrayList<Integer>();
        }
        String[] single = oldList.split(",");
        List<Integer> list = new ArrayList<Integer>();
        for (String s : single) {
            // Strips the first and last character of each piece, reversing getSqlListString, so
            // "'4','7'" gives [4, 7]. Pieces with surrounding spaces or without quotes make this
            // line throw.
            list.add(Integer.parseInt(s.substring(1, s.length() - 1)));
        }
        return list;
    }
}

/*
 * Fetches a school's organization tree from a remote server: grades, colleges, majors filtered by
 * grade and college, and classes within a major. Each call appends a fixed path to the server
 * address from ICPOAuth and passes its access token, either as a GET query or inside a JSON POST
 * body. A reply with a nonzero status yields null, and a null or absent array yields an empty
 * list. Any exception is printed and turned into null, so callers must tell null (failure) apart
 * from an empty list (no data).
 */
package org.velderia.icp.service;

import java.util.ArrayList;
import java.util.List;

import org.velderia.icp.http.IcpHttpRespons;
import org.velderia.icp.pojo.College;
import org.velderia.icp.pojo.Grade;
import org.velderia.icp.pojo.ICPOAuth;
import org.velderia.icp.pojo.IcpClass;
import org.velderia.icp.pojo.Major;
import org.velderia.icp.util.JSONUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrganizationService extends BaseService {

    /**
     * 获得学校所有的年级列表
     *
     * @return 该学校所有年级列表，如果未获得数据返回null
     */
    public List<Grade> getGradeList(ICPOAuth auth) {
        String url = "/api/organ/listGrades";
        try {
            // The token is sent as a query string. A null auth throws here, and the catch turns it
            // into null.
            IcpHttpRespons httprespons = request.sendGet(auth.getUrl() + url, "access_token=" + auth.getAccessToken());
            JSONObject json = new JSONObject(httprespons.getContent());
            // A nonzero status means the server refused or failed the request, and it is reported
            // as null rather than as an empty list.
            if (json.getInt("status") != 0)
                return null;
            List<Grade> grades = new ArrayList<Grade>();
            if (JSONUtil.isJsonNull(json, "grades"))
                return grades; // 不是错误数据，但是grades是空的
            JSONArray grade_list = json.getJSONArray("grades");
            for (int i = 0; i < grade_list.length(); i++) {
                JSONObject jso = grade_list.getJSONObject(i);
                Grade g = new Grade();
                // id and graduated are required. If either is missing, getInt or getBoolean throws
                // and the whole call returns null, not a partial list.
                g.setGradeId(jso.getInt("id"));
                // Names may be null in the reply. In that case the setter is skipped and the field
                // keeps its default.
                if (!JSONUtil.isJsonNull(jso, "gradeName"))
                    g.setGradeName(jso.getString("gradeName"));
                g.setGraduated(jso.getBoolean("graduated"));
                grades.add(g);
            }
            return grades;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得学校所有的学院名列表
     *
     * @return 该学校所有学院列表，如果未获得数据返回null
     */
    public List<College> getCollegeList(ICPOAuth auth) {
        String url = "/api/organ/listColleges";
        try {
            // Same GET pattern as getGradeList; each entry reads only id and an optional
            // collegeName.
            IcpHttpRespons httprespons = request.sendGet(auth.getUrl() + url, "access_token=" + auth.getAccessToken());
            JSONObject json = new JSONObject(httprespons.getContent());
            if (json.getInt("status") != 0)
                return null;
            List<College> colleges = new ArrayList<College>();
            if (JSONUtil.isJsonNull(json, "colleges"))
                return colleges;
            JSONArray college_list = json.getJSONArray("colleges");
            for (int i = 0; i < college_list.length(); i++) {
                JSONObject jso = college_list.getJSONObject(i);
                College c = new College();
                c.setCollegeId(jso.getInt("id"));
                if (!JSONUtil.isJsonNull(jso, "collegeName"))
                    c.setCollegeName(jso.getString("collegeName"));
                colleges.add(c);
            }
            return colleges;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按年级和学院获得专业列表
     *
     * @return 专业列表，如果未获得数据返回null
     */
    public List<Major> getMajorList(ICPOAuth auth, int gradeId, int collegeId) {
        String url = "/api/organ/listMajors";
        try {
            // Unlike the two GET calls above, this one posts a JSON body with lower-case keys,
            // e.g. {"access_token":..., "gradeid":3, "collegeid":5}.
            JSONObject data = new JSONObject();
            data.put("access_token", auth.getAccessToken());
            data.put("gradeid", gradeId);
            data.put("collegeid", collegeId);
            IcpHttpRespons httprespons = request.sendPost(auth.getUrl() + url, data.toString());
            JSONObject json = new JSONObject(httprespons.getContent());
            if (json.getInt("status") != 0)
                return null;
            List<Major> majors = new ArrayList<Major>();
            if (JSONUtil.isJsonNull(json, "majors"))
                return majors;
            JSONArray major_list = json.getJSONArray("majors");
            for (int i = 0; i < major_list.length(); i++) {
                JSONObject jso = major_list.getJSONObject(i);
                Major m = new Major();
                // The numeric ids id, collegeId and gradeId are required, and a missing one fails
                // the whole call. The three names are optional.
                m.setMajorId(jso.getInt("id"));
                if (!JSONUtil.isJsonNull(jso, "majorName"))
                    m.setMajorName(jso.getString("majorName"));
                m.setCollegeId(jso.getInt("collegeId"));
                if (!JSONUtil.isJsonNull(jso, "collegeName"))
                    m.setCollegeName(jso.getString("collegeName"));
                m.setGradeId(jso.getInt("gradeId"));
                if (!JSONUtil.isJsonNull(jso, "gradeName"))
                    m.setGradeName(jso.getString("gradeName"));
                majors.add(m);
            }
            return majors;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得某专业的所有班级列表
     *
     * @return 班级列表，如果未获得数据返回null
     */
    public List<IcpClass> getClassList(ICPOAuth auth, int majorId) {
        String url = "/api/organ/listClasses";
        try {
            // Posts the token and majorid as a JSON body, in the same way as getMajorList.
            JSONObject data = new JSONObject();
            data.put("access_token", auth.getAccessToken());
            data.put("majorid", majorId);
            IcpHttpRespons httprespons = request.sendPost(auth.getUrl() + url, data.toString());
            JSONObject json = new JSONObject(httprespons.getContent());
            if (json.getInt("status") != 0)
                return null;
            List<IcpClass> classes = new ArrayList<IcpClass>();
            if (JSONUtil.isJsonNull(json, "classes"))
                return classes; // 没有班级时返回空列表
            JSONArray class_list = json.getJSONArray("classes");
            for (int i = 0; i < class_list.length(); i++) {
                JSONObject jso = class_list.getJSONObject(i);
                IcpClass c = new IcpClass();
                // Each class carries its full chain of ids (own, college, grade, major), all
                // required. Names are copied only when they are not null.
                c.setClassId(jso.getInt("id"));
                if (!JSONUtil.isJsonNull(jso, "className"))
                    c.setClassName(jso.getString("className"));
                c.setCollegeId(jso.getInt("collegeId"));
                if (!JSONUtil.isJsonNull(jso, "collegeName"))
                    c.setCollegeName(jso.getString("collegeName"));
                c.setGradeId(jso.getInt("gradeId"));
                if (!JSONUtil.isJsonNull(jso, "gradeName"))
                    c.setGradeName(jso.getString("gradeName"));
                c.setMajorId(jso.getInt("majorId"));
                if (!JSONUtil.isJsonNull(jso, "majorName"))
                    c.setMajorName(jso.getString("majorName"));
                classes.add(c);
            }
            return classes;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, since every successful path returns inside the try.
        return null;
    }

}

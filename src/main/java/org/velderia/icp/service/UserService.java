/*
 * Wraps the /api/user endpoints. Each public method takes an ICPOAuth's base URL and access token,
 * sends a GET or a JSON POST through the request object, and turns the JSON reply into User
 * subclasses. Single-user calls share four parse...DetailInfo methods. Each one checks for status
 * 0, fills the common profile through getUserInfoFromJson, rejects a reply whose userType differs
 * from the expected one, then adds addresses and type-specific parts. List calls parse their
 * arrays inline with the same helper, plus getClass for class objects. Failure is reported as
 * null, or as -1 for the role type, after the stack trace is printed.
 */
package org.velderia.icp.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.velderia.icp.http.IcpHttpRespons;
import org.velderia.icp.pojo.Address;
import org.velderia.icp.pojo.CollegeUser;
import org.velderia.icp.pojo.ICPOAuth;
import org.velderia.icp.pojo.IcpClass;
import org.velderia.icp.pojo.Instructor;
import org.velderia.icp.pojo.SchoolUser;
import org.velderia.icp.pojo.Student;
import org.velderia.icp.pojo.User;
import org.velderia.icp.pojo.UserType;
import org.velderia.icp.util.JSONUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class declares no fields of its own, so the calls are independent and can run in any order
 * once an ICPOAuth with a URL and token exists.
 */
public class UserService extends BaseService {
	
	/**
	 * Returns null in three cases: the status is not 0, the userType in userinfo is not
	 * SCHOOL_TYPE, or any step throws. The catch takes every Exception, including a JSONException
	 * when the status or userinfo key is absent.
	 */
	private SchoolUser parseSchoolUserDetailInfo(String jString) {
		
		try {
			JSONObject json = new JSONObject(jString);
			// A status of 0 is the only value treated as success; any other value stops parsing at
			// once.
			if(json.getInt("status") != 0) return null;
			SchoolUser su = new SchoolUser();
			getUserInfoFromJson(su, json.getJSONObject("userinfo"));
			
			// This check runs after the common fields are filled, so a reply for another role
			// yields null rather than a partly filled SchoolUser.
			if(su.getUserType() != UserType.SCHOOL_TYPE) return null;
			//set address
			if(json.has("address") && !JSONUtil.isJsonNull(json, "address")){
				// The address and origin blocks are both optional, and each is set only when its
				// key exists and JSONUtil.isJsonNull does not flag it.
				Address address = new Address(json.getJSONObject("address"));
				su.setAddress(address);
			}
			if(json.has("origin") && !JSONUtil.isJsonNull(json, "origin")){
				Address address = new Address(json.getJSONObject("origin"));
				su.setOrigin(address);
			}
			return su;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Follows the same flow as the school parser but expects COLLEGE_TYPE, and afterwards reads
	 * the optional college block.
	 */
	private CollegeUser parseCollegeUserDetailInfo(String jString) {
		
		try {
			JSONObject json = new JSONObject(jString);
			if(json.getInt("status") != 0) return null;
			CollegeUser cu = new CollegeUser();
			getUserInfoFromJson(cu, json.getJSONObject("userinfo"));
			
			if(cu.getUserType() != UserType.COLLEGE_TYPE) return null;
			//set address
			if(json.has("address") && !JSONUtil.isJsonNull(json, "address")){
				Address address = new Address(json.getJSONObject("address"));
				cu.setAddress(address);
			}
			if(json.has("origin") && !JSONUtil.isJsonNull(json, "origin")){
				Address address = new Address(json.getJSONObject("origin"));
				cu.setOrigin(address);
			}
			// A null college returns the user with no collegeId set. Once the block is present,
			// its id key is required: a missing id throws, and the catch then turns the whole
			// result into null. The collegeName value is optional.
			if(JSONUtil.isJsonNull(json, "college")) return cu;
			JSONObject json1 = json.getJSONObject("college");
			cu.setCollegeId(json1.getInt("id"));
			if(!JSONUtil.isJsonNull(json1, "collegeName")){
				cu.setCollegeName(json1.getString("collegeName"));
			}
			return cu;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Expects INSTRUCTOR_TYPE and then reads a classes array. Each element becomes an IcpClass
	 * through getClass and is appended with addClass in array order. If any element lacks a
	 * required id, the outer catch discards the whole Instructor.
	 */
	private Instructor parseInstructorUserDetailInfo(String jString) {
		
		try {
			JSONObject json = new JSONObject(jString);
			if(json.getInt("status") != 0) return null;
			Instructor ins = new Instructor();
			getUserInfoFromJson(ins, json.getJSONObject("userinfo"));

			if(ins.getUserType() != UserType.INSTRUCTOR_TYPE) return null;
			//set address
			if(json.has("address") && !JSONUtil.isJsonNull(json, "address")){
				Address address = new Address(json.getJSONObject("address"));
				ins.setAddress(address);
			}
			if(json.has("origin") && !JSONUtil.isJsonNull(json, "origin")){
				Address address = new Address(json.getJSONObject("origin"));
				ins.setOrigin(address);
			}
			//set classes
			if(JSONUtil.isJsonNull(json, "classes")) return ins;
			
			JSONArray jArray = json.getJSONArray("classes");
			
			for(int i = 0 ;i < jArray.length(); i++){
				JSONObject js = jArray.getJSONObject(i);
				IcpClass clas = getClass(js);
				ins.addClass(clas);
			}
			return ins;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Expects STUDENT_TYPE and adds one class object and an optional dorm object to the common
	 * profile and the addresses.
	 */
	private Student parseStudentUserDetailInfo(String jString) {
		
		try {
			JSONObject json = new JSONObject(jString);
			if(json.getInt("status") != 0) return null;
			Student stu= new Student();
			getUserInfoFromJson(stu, json.getJSONObject("userinfo"));
			
			if(stu.getUserType() != UserType.STUDENT_TYPE) return null;
			//set address
			if(json.has("address") && !JSONUtil.isJsonNull(json, "address")){
				Address address = new Address(json.getJSONObject("address"));
				stu.setAddress(address);
			}
			if(json.has("origin") && !JSONUtil.isJsonNull(json, "origin")){
				Address address = new Address(json.getJSONObject("origin"));
				stu.setOrigin(address);
			}
			
			//set class
			if(!JSONUtil.isJsonNull(json, "class")){
				JSONObject js = json.getJSONObject("class");
				IcpClass clas = getClass(js);
				stu.setClasses(clas);
			}
			
			//set dorm
			if(json.has("dorm") && !JSONUtil.isJsonNull(json, "dorm")){
				stu.setDormFromJson(json.getJSONObject("dorm"));
			}
			return stu;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Copies the shared profile fields from one userinfo object onto any User subclass. A field
	 * whose key is absent leaves its setter uncalled. Type mismatches make getInt or getString
	 * throw JSONException. The detail parsers catch that and return null. The list methods let it
	 * propagate, because they catch only IOException.
	 */
	private void getUserInfoFromJson(User user,JSONObject json){
		if(json.has("id") && !JSONUtil.isJsonNull(json, "id")){
			user.setId(json.getInt("id"));
		}
		if(json.has("userName") && !JSONUtil.isJsonNull(json, "userName")){
			user.setUserName(json.getString("userName"));
		}
		if(json.has("email") && !JSONUtil.isJsonNull(json, "email")){
			user.setEmail(json.getString("email"));
		}
		if(json.has("job") && !JSONUtil.isJsonNull(json, "job")){
			user.setJob(json.getString("job"));
		}
		// The gender and userType keys are read whenever they exist; unlike the other fields, they
		// are not tested with isJsonNull first.
		if(json.has("gender")){
			user.setGender(json.getInt("gender"));
		}
		if(json.has("userType")){
			// The userType value feeds the type checks in the four detail parsers. If the key is
			// absent, those checks compare against whatever getUserType returns for a freshly
			// built object.
			user.setUserType(json.getInt("userType"));
		}
		if(json.has("realName") && !JSONUtil.isJsonNull(json, "realName")){
			user.setRealName(json.getString("realName"));
		}
		if(json.has("mobile") && !JSONUtil.isJsonNull(json, "mobile")){
			user.setMobile(json.getString("mobile"));
		}
		if(json.has("peopleId") && !JSONUtil.isJsonNull(json, "peopleId")){
			user.setPeopleId(json.getInt("peopleId"));
		}
		if(json.has("peopleName") && !JSONUtil.isJsonNull(json, "peopleName")){
			user.setPeopleName(json.getString("peopleName"));
		}
		if(json.has("politicalId") && !JSONUtil.isJsonNull(json, "politicalId")){
			user.setPoliticalId(json.getInt("politicalId"));
		}
		if(json.has("politicalName") && !JSONUtil.isJsonNull(json, "politicalName")){
			user.setPoliticalName(json.getString("politicalName"));
		}
		if(json.has("bankCard") && !JSONUtil.isJsonNull(json, "bankCard")){
			user.setBankCard(json.getString("bankCard"));
		}
		if(json.has("IDCard") && !JSONUtil.isJsonNull(json, "IDCard")){
			user.setIDCard(json.getString("IDCard"));
		}
		if(json.has("incumbent") && !JSONUtil.isJsonNull(json, "incumbent")){
			user.setIncumbent(json.getString("incumbent"));
		}
		if(json.has("postcode") && !JSONUtil.isJsonNull(json, "postcode")){
			user.setPostcode(json.getString("postcode"));
		}
		if(json.has("residenceType") && !JSONUtil.isJsonNull(json, "residenceType")){
			user.setResidenceType(json.getInt("residenceType"));
		}
		if(json.has("schoolLength") && !JSONUtil.isJsonNull(json, "schoolLength")){
			user.setSchoolLength(json.getInt("schoolLength"));
		}
		if(json.has("entranceScore") && !JSONUtil.isJsonNull(json, "entranceScore")){
			user.setEntranceScore(json.getInt("entranceScore"));
		}
		if(json.has("entranceTime") && !JSONUtil.isJsonNull(json, "entranceTime")){
			// The entranceTime and birthday values are read as longs and passed to new Date(long),
			// which takes milliseconds since the Unix epoch. For example, 86400000 gives exactly
			// one day after the epoch.
			user.setEntranceTime(new Date(json.getLong("entranceTime")));
		}
		if(json.has("birthday") && !JSONUtil.isJsonNull(json, "birthday")){
			user.setBirthday(new Date(json.getLong("birthday")));
		}
		
	}
	
	/**
	 * 取得学校用户的详细信息<br>
	 * <font color="red">需要用户授权</font>
	 */
	public SchoolUser getSchoolUser(ICPOAuth oauth) {
		String url = "/api/user/info";
		try {
			// The token travels as the access_token query parameter of a GET to the base URL plus
			// /api/user/info. The same endpoint serves all four typed getters, and only the parser
			// decides which subtype is accepted.
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			// An IOException from the request yields null below. Parse failures yield null inside
			// the parser, so the caller sees null in both cases.
			return parseSchoolUserDetailInfo(response.getContent());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 取得院系用户的详细信息<br>
	 * <font color="red">需要用户授权</font>
	 */
	public CollegeUser getCollegeUser(ICPOAuth oauth) {
		String url = "/api/user/info";
		try {
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			// Yields null unless the reply's userType is COLLEGE_TYPE.
			return parseCollegeUserDetailInfo(response.getContent());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 取得教师用户的详细信息<br>
	 * <font color="red">需要用户授权</font>
	 */
	public Instructor getInstructorUser(ICPOAuth oauth) {
		String url = "/api/user/info";
		try {
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			// Yields null unless the reply's userType is INSTRUCTOR_TYPE; the classes come from
			// the same reply.
			return parseInstructorUserDetailInfo(response.getContent());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 取得学生用户的详细信息<br>
	 * <font color="red">需要用户授权</font>
	 */
	public Student getStudentUser(ICPOAuth oauth) {
		String url = "/api/user/info";
		try {
			
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			// Yields null unless the reply's userType is STUDENT_TYPE.
			return parseStudentUserDetailInfo(response.getContent());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 取得用户详细信息
	 * @param userName 用户的userName
	 * @param userType 用户类型 <b>required</b>
	 */
	public User getUserDetailInfomation(ICPOAuth oauth,String userName,int userType){
		
		// Because "".equals(null) is false, a null userName reaches the second test without a
		// NullPointerException. Both null and empty names return null before any request is sent.
		if("".equals(userName) || null == userName)return null;
		// A type other than the four constants is rejected here, so it never causes a network
		// call.
		if(userType != UserType.SCHOOL_TYPE && userType != UserType.COLLEGE_TYPE && userType != UserType.INSTRUCTOR_TYPE && userType != UserType.STUDENT_TYPE)return null;
		String url = "/api/user/getUserDetail";
		try {
			JSONObject jsonObject = new JSONObject();
			// Unlike the typed getters, this endpoint takes the token inside a JSON POST body,
			// together with the userName.
			jsonObject.put("access_token", oauth.getAccessToken());
			jsonObject.put("userName", userName);
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			// The requested userType picks the parser, and that parser also requires
			// userinfo.userType in the reply to equal it. Asking for a student by an instructor's
			// userName therefore returns null.
			if(userType == UserType.SCHOOL_TYPE){
				return parseSchoolUserDetailInfo(response.getContent());
			}else if(userType == UserType.COLLEGE_TYPE){
				return parseCollegeUserDetailInfo(response.getContent());
			}else if(userType == UserType.INSTRUCTOR_TYPE){
				return parseInstructorUserDetailInfo(response.getContent());
			}else if(userType == UserType.STUDENT_TYPE){
				return parseStudentUserDetailInfo(response.getContent());
			}
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * This overloads Object.getClass() by its parameter; it does not override it. The id, gradeId,
	 * majorId and collegeId keys are required, and getInt throws JSONException when one is absent.
	 * The four name fields are optional.
	 */
	private IcpClass getClass(JSONObject json) {
		if(json == null) return null;
		IcpClass clas = new IcpClass();
		clas.setClassId(json.getInt("id"));
		clas.setGradeId(json.getInt("gradeId"));
		clas.setMajorId(json.getInt("majorId"));
		clas.setCollegeId(json.getInt("collegeId"));
		
		if(!JSONUtil.isJsonNull(json, "className")){
			clas.setClassName(json.getString("className"));
		}
		if(!JSONUtil.isJsonNull(json, "majorName")){
			clas.setMajorName(json.getString("majorName"));
		}
		if(!JSONUtil.isJsonNull(json, "collegeName")){
			clas.setCollegeName(json.getString("collegeName"));
		}
		if(!JSONUtil.isJsonNull(json, "gradeName")){
			clas.setGradeName(json.getString("gradeName"));
		}
		return clas;
	}
	
	/**
	 * 根据班级id列表取得学生列表
	 * @param classIds 班级id列表
	 * @return 学生列表，失败为null
	 */
	public List<Student> getStudentUsers(ICPOAuth oauth,List<Integer> classIds,int pageSize,int pageIndex){
		// A null or empty id list returns null before any request is made, which is the same value
		// a failed call returns.
		if(classIds == null || classIds.size() == 0) return null;
		String url = "/api/user/studentList";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("pageindex", pageIndex);
			String jStr = "";
			// Joins the ids with commas, so the list 3, 7, 12 becomes 3,7,12.
			for(int i = 0; i < classIds.size(); i++){
				if(i != 0){
					jStr += ",";
				}
				jStr += classIds.get(i);
			}
			// The brackets go around the joined text, and the result is put as a string. The body
			// therefore carries "classes":"[3,7,12]" as a quoted value, not as a JSON array.
			jsonObject.put("classes", "[" + jStr + "]");
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			// From here on, a missing status or malformed content throws an unchecked
			// JSONException, which the IOException catch below does not take.
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0)return null;
			List<Student> list = new ArrayList<Student>();
			// A status of 0 with a null students value gives an empty list, which can be told
			// apart from the null returned for a rejected call.
			if(JSONUtil.isJsonNull(json, "students")) return list;
			JSONArray jArray = json.getJSONArray("students");
			for(int i = 0 ;i < jArray.length(); i++){
				JSONObject js = jArray.getJSONObject(i);
				Student stu = new Student();
				// Each student entry nests its profile under userinfo. The class and dorm are
				// applied whenever their keys are present; this method has no needDetail switch.
				getUserInfoFromJson(stu, js.getJSONObject("userinfo"));
				if(js.has("class")){
					stu.setClasses(getClass(js.getJSONObject("class")));
				}
				if(js.has("dorm")){
					stu.setDormFromJson(js.getJSONObject("dorm"));
				}
				list.add(stu);
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 根据学生id号取得授课老师列表
	 * @param oauth 需要用户授权
	 * @param studentid 学生id
	 * @return 老师列表
	 */
	public List<Instructor> getStudentInstructors(ICPOAuth oauth,int studentid){
		String url = "/api/user/stuInstructor";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			// The studentid goes in the POST body next to the token. A non-zero status returns
			// null, and a null instructors value returns an empty list.
			jsonObject.put("studentid", studentid);
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0)return null;
			List<Instructor> list = new ArrayList<Instructor>();
			if(JSONUtil.isJsonNull(json, "instructors")) return list;
			JSONArray jArray = json.getJSONArray("instructors");
			for(int i = 0 ;i < jArray.length(); i++){
				JSONObject js = jArray.getJSONObject(i);
				
				Instructor ins = new Instructor();
				// Here each instructor entry is itself the profile object and is not wrapped in
				// userinfo as student entries are. No classes are read for these instructors.
				getUserInfoFromJson(ins, js);
				list.add(ins);
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 获取用户的授课老师列表
	 */
	public List<Instructor> getMyInstructorList(ICPOAuth oauth){
		String url = "/api/user/myInstructors";
		try {
			// GET with the token as a query parameter; the instructor list is tied to whichever
			// user the token belongs to.
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0) return null;
			List<Instructor> instructors = new ArrayList<Instructor>();
			if(JSONUtil.isJsonNull(json, "instructors")) return instructors;
			JSONArray jsonArray = json.getJSONArray("instructors");
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject jso = jsonArray.getJSONObject(i);
				Instructor ins = new Instructor();
				// The instructor's fields sit directly on the entry. When its classes array is not
				// null, one IcpClass per element is added in order.
				getUserInfoFromJson(ins, jso);
				if(!JSONUtil.isJsonNull(jso, "classes")){
					JSONArray jArray = jso.getJSONArray("classes");
					
					for(int j = 0 ;j < jArray.length(); j++){
						JSONObject js = jArray.getJSONObject(j);
						IcpClass clas = getClass(js);
						ins.addClass(clas);
					}
				}
				
				instructors.add(ins);
			}
			return instructors;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 获取用户的院系老师列表
	 */
	public List<CollegeUser> getMyCollegeUserList(ICPOAuth oauth){
		String url = "/api/user/myCollegeUsers";
		try {
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0) return null;
			List<CollegeUser> collegeUsers = new ArrayList<CollegeUser>();
			if(JSONUtil.isJsonNull(json, "collegeUsers")) return collegeUsers;
			JSONArray jsonArray = json.getJSONArray("collegeUsers");
			
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject jso = jsonArray.getJSONObject(i);
				CollegeUser co = new CollegeUser();
				// College users, like students, nest their profile under userinfo.
				getUserInfoFromJson(co, jso.getJSONObject("userinfo"));
				
				if(!JSONUtil.isJsonNull(jso, "college")){
					JSONObject jsonObject = jso.getJSONObject("college");
					// This block is read through collegeId, while the detail parser reads id. Once
					// the college object is non-null, both collegeId and collegeName are required,
					// and a missing key throws out of the method.
					co.setCollegeId(jsonObject.getInt("collegeId"));
					co.setCollegeName(jsonObject.getString("collegeName"));
				}
				collegeUsers.add(co);
			}
			return collegeUsers;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 获取用户的个人学生列表
	 * @param needDetail 是否需要学生的班级和宿舍信息
	 */
	public List<Student> getMyStudentsList(ICPOAuth oauth,boolean needDetail,int pageSize,int pageIndex){
		String url = "/api/user/myStudentsList";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("pageindex", pageIndex);
			// The detail flag asks the server for class and dorm. The same needDetail value later
			// decides whether they are read, so with false they are ignored even if the server
			// sends them.
			jsonObject.put("detail", needDetail);
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0) return null;
			List<Student> students = new ArrayList<Student>();
			if(JSONUtil.isJsonNull(json, "students")) return students;
			JSONArray jsonArray = json.getJSONArray("students");
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject js = jsonArray.getJSONObject(i);
				Student stu = new Student();
				getUserInfoFromJson(stu, js.getJSONObject("userinfo"));
				// With needDetail set, class and dorm are each applied only when their key exists
				// in the entry.
				if(needDetail){
					if(js.has("class")){
						stu.setClasses(getClass(js.getJSONObject("class")));
					}
					if(js.has("dorm")){
						stu.setDormFromJson(js.getJSONObject("dorm"));
					}
				}
				students.add(stu);
			}
			return students;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 获取学生信息
	 * @param needDetail 是否需要学生的班级和宿舍信息
	 * @param gradeId 所在年级id
	 * @param collegeId 所在院系id
	 * @param majorId 所在专业id
	 * @param classId 所在班级id
	 * @param pageSize 分页大小
	 * @param pageIndex 分页第几页
	 */
	public List<Student> getStudentsList(ICPOAuth oauth,int gradeId,int collegeId,int majorId,int classId,boolean needDetail,int pageSize,int pageIndex){
		String url = "/api/user/studentsList";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			jsonObject.put("detail", needDetail);
			// All four filter ids and both paging values are sent on every call; this code gives
			// no value a special meaning.
			jsonObject.put("gradeid", gradeId);
			jsonObject.put("collegeid", collegeId);
			jsonObject.put("majorid", majorId);
			jsonObject.put("classid", classId);
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("pageindex", pageIndex);
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0) return null;
			List<Student> students = new ArrayList<Student>();
			if(JSONUtil.isJsonNull(json, "students")) return students;
			JSONArray jsonArray = json.getJSONArray("students");
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject js = jsonArray.getJSONObject(i);
				Student stu = new Student();
				getUserInfoFromJson(stu, js.getJSONObject("userinfo"));
				// Same detail handling as getMyStudentsList: class and dorm are read only when
				// needDetail is true and the key exists.
				if(needDetail){
					if(js.has("class")){
						stu.setClasses(getClass(js.getJSONObject("class")));
					}
					if(js.has("dorm")){
						stu.setDormFromJson(js.getJSONObject("dorm"));
					}
				}
				students.add(stu);
			}
			return students;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 通过学生username列表批量获取学生信息
	 * @param userNames 学生username列表
	 */
	public List<Student> getBatchStudents(ICPOAuth oauth,List<String> userNames){
		String url = "/api/user/getBatchStudents";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			// Unlike getStudentUsers, the usernames go into a real JSON array. A null userNames
			// list makes the for-each throw NullPointerException, which the catch does not take.
			// An empty list still sends a request.
			JSONArray ja = new JSONArray();
			for(String s : userNames){
				ja.put(s);
			}
			jsonObject.put("students", ja);
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0)return null;
			List<Student> students = new ArrayList<Student>();
			if(JSONUtil.isJsonNull(json, "students")) return students;
			
			JSONArray jsonArray = json.getJSONArray("students");
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject js = jsonArray.getJSONObject(i);
				Student stu = new Student();
				getUserInfoFromJson(stu, js.getJSONObject("userinfo"));
				// Class and dorm are applied whenever present, with no needDetail switch, as in
				// getStudentUsers.
				if(js.has("class")){
					stu.setClasses(getClass(js.getJSONObject("class")));
				}
				if(js.has("dorm")){
					stu.setDormFromJson(js.getJSONObject("dorm"));
				}
				students.add(stu);
			}
			return students;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 查询管理某个用户的学生列表
	 * @param userId 取得哪个用户管理的学生列表
	 * @param needDetail 是否需要学生班级和宿舍信息
	 * @param pageSize 分页大小
	 * @param pageIndex 分页第几页
	 */
	public List<Student> getManageStudentList(ICPOAuth oauth,int userId,boolean needDetail,int pageSize,int pageIndex){
		String url = "/api/user/manageStudentsList";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			// The userid picks the user whose managed students are listed. Paging and the detail
			// flag work as in getMyStudentsList.
			jsonObject.put("userid", userId);
			jsonObject.put("detail", needDetail);
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("pageindex", pageIndex);
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0)return null;
			List<Student> students = new ArrayList<Student>();
			if(JSONUtil.isJsonNull(json, "students")) return students;
			JSONArray jsonArray = json.getJSONArray("students");
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject js = jsonArray.getJSONObject(i);
				Student stu = new Student();
				getUserInfoFromJson(stu, js.getJSONObject("userinfo"));
				if(needDetail){
					if(js.has("class")){
						stu.setClasses(getClass(js.getJSONObject("class")));
					}
					if(js.has("dorm")){
						stu.setDormFromJson(js.getJSONObject("dorm"));
					}
				}
				students.add(stu);
			}
			return students;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 取得老师的学生列表
	 * @param pageSize 分页大小
	 * @param pageIndex 分页第几页
	 */
	@Deprecated
	public List<Student> getInstructorStudentList(ICPOAuth oauth,int userId,boolean needDetail,int pageSize,int pageIndex){
		// Forwards every argument unchanged to getManageStudentList, so both methods send the same
		// request and return the same result.
		return getManageStudentList(oauth, userId, needDetail, pageSize, pageIndex);
	}
	
	/**
	 * <font color="red">需要用户授权</font><br>
	 * 获取用户角色类型
	 * @return 失败为-1，其他为角色类型
	 */
	public int getUserRoleType(ICPOAuth oauth){
		String url = "/api/user/role";
		try {
			IcpHttpRespons response = request.sendGet(oauth.getUrl() + url, "access_token=" + oauth.getAccessToken());
			JSONObject json = new JSONObject(response.getContent());
			// The value -1 serves as the failure result for both a non-zero status and an
			// IOException. A JSONException from bad content, or from a missing roleType,
			// propagates instead.
			if(json.getInt("status") != 0) return -1;
			return json.getInt("roleType");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * 取得所有oauth用户的学校用户信息
	 */
	public List<SchoolUser> getSchoolUsers(ICPOAuth oauth){
		String url = "/api/user/getOauthSchoolUser";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", oauth.getAccessToken());
			// The token is sent as the only field of the JSON POST body.
			IcpHttpRespons response = request.sendPost(oauth.getUrl() + url, jsonObject.toString());
			JSONObject json = new JSONObject(response.getContent());
			if(json.getInt("status") != 0) return null;
			List<SchoolUser> users = new ArrayList<SchoolUser>();
			if(JSONUtil.isJsonNull(json, "schoolUsers")) return users;
			JSONArray jsonArray = json.getJSONArray("schoolUsers");
			for(int i = 0 ; i < jsonArray.length(); i++){
				JSONObject js = jsonArray.getJSONObject(i);
				SchoolUser u = new SchoolUser();
				// Unlike parseSchoolUserDetailInfo, entries here are not checked against
				// SCHOOL_TYPE, so whatever userType the server sends is kept on each SchoolUser.
				getUserInfoFromJson(u, js.getJSONObject("userinfo"));
				users.add(u);
			}
			return users;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}

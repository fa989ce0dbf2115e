/*
 * Stand-in for the school platform's server, which can't be had here. It answers the endpoints that
 * OrganizationService, UserService and ConfigureService call, computing every reply from the JSON
 * store named on its command line:
 *   java -cp "target/classes:target/lib/*" stubs/icpstub/IcpServer.java stubs/school.json 8080
 */
package icpstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.velderia.icp.service.ServiceUtil;
import org.velderia.icp.util.DesUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class IcpServer {
	private static final String[] NOT_USER_INFO = {"token", "address", "origin", "collegeId", "classIds", "classId", "dorm"};
	private final JSONObject store;

	/** A failure reply with one of the ServiceUtil status codes. */
	static class Fail extends RuntimeException {
		final int status;

		Fail(int status) {
			this.status = status;
		}
	}

	public IcpServer(JSONObject store) {
		this.store = store;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args[0], Integer.parseInt(args[1]));
		System.out.println("IcpServer on http://localhost:" + server.getAddress().getPort());
	}

	/** Starts the stand-in on the given port, 0 for a free one. */
	public static HttpServer start(String storeFile, int port) throws IOException {
		IcpServer icp = new IcpServer(new JSONObject(Files.readString(Paths.get(storeFile))));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/api/", icp::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange ex) throws IOException {
		String accept = ex.getRequestHeaders().getFirst("Accept-Charset");
		String replyCharset = accept == null ? "UTF-8" : accept.split("[,;]")[0].trim();
		String reply;
		try {
			JSONObject params = new JSONObject();
			if ("POST".equals(ex.getRequestMethod())) {
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
				params = new JSONObject(new String(ex.getRequestBody().readAllBytes(), charset));
			} else if (ex.getRequestURI().getRawQuery() != null) {
				for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
					String[] kv = pair.split("=", 2);
					params.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
				}
			}
			reply = answer(ex.getRequestURI().getPath(), params).put("status", 0).toString();
		} catch (Fail f) {
			reply = ServiceUtil.getErrorString(f.status);
		} catch (RuntimeException e) {
			reply = ServiceUtil.getErrorString(ServiceUtil.status_param_error);
		}
		byte[] body = reply.getBytes(replyCharset);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=" + replyCharset);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String path, JSONObject p) {
		JSONObject r = new JSONObject();
		if (path.equals("/api/sec/check")) {
			try {
				String key = store.getString("desKey");
				DesUtil.decrypt(DesUtil.decrypt(p.getString("xyz"), key), key);
			} catch (Exception e) {
				throw new Fail(ServiceUtil.status_inllegle_error);
			}
			return r;
		}
		JSONObject me = only(users(u -> u.getString("token").equals(p.optString("access_token"))), ServiceUtil.status_user_error);
		switch (path) {
		case "/api/organ/listGrades":
			return r.put("grades", store.getJSONArray("grades"));
		case "/api/organ/listColleges":
			return r.put("colleges", store.getJSONArray("colleges"));
		case "/api/organ/listMajors": {
			int grade = checked("grades", p.getInt("gradeid"));
			int college = checked("colleges", p.getInt("collegeid"));
			JSONArray majors = new JSONArray();
			for (Object o : store.getJSONArray("majors")) {
				JSONObject m = (JSONObject) o;
				if (matches(grade, m.getInt("gradeId")) && matches(college, m.getInt("collegeId"))) {
					majors.put(new JSONObject(m.toMap()).put("gradeName", find("grades", m.getInt("gradeId")).getString("gradeName"))
							.put("collegeName", find("colleges", m.getInt("collegeId")).getString("collegeName")));
				}
			}
			return r.put("majors", majors);
		}
		case "/api/organ/listClasses": {
			int major = find("majors", p.getInt("majorid")).getInt("id");
			JSONArray classes = new JSONArray();
			for (Object o : store.getJSONArray("classes")) {
				if (((JSONObject) o).getInt("majorId") == major) {
					classes.put(classJson(((JSONObject) o).getInt("id")));
				}
			}
			return r.put("classes", classes);
		}
		case "/api/user/info":
			return detail(me);
		case "/api/user/getUserDetail":
			return detail(only(users(u -> u.getString("userName").equals(p.getString("userName"))), ServiceUtil.status_param_error));
		case "/api/user/studentList": {
			List<Integer> ids = new ArrayList<Integer>();
			for (Object id : new JSONArray(p.getString("classes"))) {
				ids.add(find("classes", (Integer) id).getInt("id"));
			}
			return r.put("students", page(students(users(u -> ids.contains(u.optInt("classId", -1))), true), p));
		}
		case "/api/user/stuInstructor": {
			JSONObject stu = only(users(u -> u.getInt("id") == p.getInt("studentid") && u.has("classId")), ServiceUtil.status_param_error);
			JSONArray instructors = new JSONArray();
			for (JSONObject ins : users(u -> teaches(u, stu.getInt("classId")))) {
				instructors.put(userInfo(ins));
			}
			return r.put("instructors", instructors);
		}
		case "/api/user/myInstructors": {
			JSONArray instructors = new JSONArray();
			for (JSONObject ins : users(u -> me.has("classId") && teaches(u, me.getInt("classId")))) {
				instructors.put(userInfo(ins).put("classes", classesOf(ins)));
			}
			return r.put("instructors", instructors);
		}
		case "/api/user/myCollegeUsers": {
			List<Object> colleges = new ArrayList<Object>();
			JSONArray myClasses = me.has("classId") ? new JSONArray().put(me.getInt("classId")) : me.has("classIds") ? me.getJSONArray("classIds") : new JSONArray();
			for (Object id : myClasses) {
				colleges.add(classJson((Integer) id).getInt("collegeId"));
			}
			colleges.add(me.opt("collegeId"));
			JSONArray collegeUsers = new JSONArray();
			for (JSONObject cu : users(u -> u.getInt("userType") == 2 && (me.getInt("userType") == 1 || colleges.contains(u.getInt("collegeId"))))) {
				collegeUsers.put(new JSONObject().put("userinfo", userInfo(cu)).put("college", new JSONObject()
						.put("collegeId", cu.getInt("collegeId")).put("collegeName", find("colleges", cu.getInt("collegeId")).getString("collegeName"))));
			}
			return r.put("collegeUsers", collegeUsers);
		}
		case "/api/user/myStudentsList":
			return r.put("students", page(students(managed(me), p.getBoolean("detail")), p));
		case "/api/user/studentsList": {
			int[] ids = {checked("grades", p.getInt("gradeid")), checked("colleges", p.getInt("collegeid")),
					checked("majors", p.getInt("majorid")), checked("classes", p.getInt("classid"))};
			List<JSONObject> found = users(u -> {
				if (!u.has("classId")) {
					return false;
				}
				JSONObject c = classJson(u.getInt("classId"));
				return matches(ids[0], c.getInt("gradeId")) && matches(ids[1], c.getInt("collegeId"))
						&& matches(ids[2], c.getInt("majorId")) && matches(ids[3], c.getInt("id"));
			});
			return r.put("students", page(students(found, p.getBoolean("detail")), p));
		}
		case "/api/user/getBatchStudents": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (Object name : p.getJSONArray("students")) {
				found.add(only(users(u -> u.getString("userName").equals(name) && u.has("classId")), ServiceUtil.status_param_error));
			}
			return r.put("students", students(found, true));
		}
		case "/api/user/manageStudentsList": {
			JSONObject user = only(users(u -> u.getInt("id") == p.getInt("userid")), ServiceUtil.status_param_error);
			return r.put("students", page(students(managed(user), p.getBoolean("detail")), p));
		}
		case "/api/user/role":
			return r.put("roleType", me.getInt("userType"));
		case "/api/user/getOauthSchoolUser": {
			JSONArray schoolUsers = new JSONArray();
			for (JSONObject su : users(u -> u.getInt("userType") == 1)) {
				schoolUsers.put(new JSONObject().put("userinfo", userInfo(su)));
			}
			return r.put("schoolUsers", schoolUsers);
		}
		default:
			throw new Fail(ServiceUtil.status_param_error);
		}
	}

	private List<JSONObject> users(Predicate<JSONObject> filter) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : store.getJSONArray("users")) {
			if (filter.test((JSONObject) o)) {
				list.add((JSONObject) o);
			}
		}
		return list;
	}

	private static JSONObject only(List<JSONObject> list, int status) {
		if (list.isEmpty()) {
			throw new Fail(status);
		}
		return list.get(0);
	}

	private JSONObject find(String table, int id) {
		for (Object o : store.getJSONArray(table)) {
			if (((JSONObject) o).getInt("id") == id) {
				return (JSONObject) o;
			}
		}
		throw new Fail(ServiceUtil.status_param_error);
	}

	/** A filter id: 0 means any, another id must be in the table. */
	private int checked(String table, int id) {
		return id == 0 ? 0 : find(table, id).getInt("id");
	}

	private static boolean matches(int filter, int id) {
		return filter == 0 || filter == id;
	}

	private static boolean teaches(JSONObject user, int classId) {
		return user.has("classIds") && user.getJSONArray("classIds").toList().contains(classId);
	}

	/** The students that a user manages: an instructor those of its classes, a college user those of its college, a school user all. */
	private List<JSONObject> managed(JSONObject user) {
		int type = user.getInt("userType");
		return users(u -> u.has("classId") && (type == 1 || type == 3 && teaches(user, u.getInt("classId"))
				|| type == 2 && classJson(u.getInt("classId")).getInt("collegeId") == user.getInt("collegeId")));
	}

	private JSONObject classJson(int id) {
		JSONObject c = find("classes", id);
		JSONObject major = find("majors", c.getInt("majorId"));
		return new JSONObject().put("id", id).put("className", c.getString("className"))
				.put("majorId", major.getInt("id")).put("majorName", major.getString("majorName"))
				.put("gradeId", major.getInt("gradeId")).put("gradeName", find("grades", major.getInt("gradeId")).getString("gradeName"))
				.put("collegeId", major.getInt("collegeId")).put("collegeName", find("colleges", major.getInt("collegeId")).getString("collegeName"));
	}

	private JSONArray classesOf(JSONObject instructor) {
		JSONArray classes = new JSONArray();
		for (Object id : instructor.getJSONArray("classIds")) {
			classes.put(classJson((Integer) id));
		}
		return classes;
	}

	private static JSONObject userInfo(JSONObject user) {
		JSONObject info = new JSONObject(user.toMap());
		for (String key : NOT_USER_INFO) {
			info.remove(key);
		}
		return info;
	}

	private JSONObject detail(JSONObject user) {
		JSONObject d = students(List.of(user), true).getJSONObject(0);
		for (String key : new String[] {"address", "origin"}) {
			if (user.has(key)) {
				d.put(key, user.getJSONObject(key));
			}
		}
		if (user.has("collegeId")) {
			d.put("college", new JSONObject().put("id", user.getInt("collegeId"))
					.put("collegeName", find("colleges", user.getInt("collegeId")).getString("collegeName")));
		}
		if (user.has("classIds")) {
			d.put("classes", classesOf(user));
		}
		return d;
	}

	/** Each user as {userinfo}, with its class and dorm when detail is asked and it has them. */
	private JSONArray students(List<JSONObject> list, boolean detail) {
		JSONArray out = new JSONArray();
		for (JSONObject u : list) {
			JSONObject s = new JSONObject().put("userinfo", userInfo(u));
			if (detail && u.has("classId")) {
				s.put("class", classJson(u.getInt("classId")));
			}
			if (detail && u.has("dorm")) {
				s.put("dorm", u.getJSONObject("dorm"));
			}
			out.put(s);
		}
		return out;
	}

	private static JSONArray page(JSONArray all, JSONObject p) {
		int size = p.getInt("pagesize");
		int index = p.getInt("pageindex");
		if (size < 1 || index < 1) {
			throw new Fail(ServiceUtil.status_param_error);
		}
		JSONArray out = new JSONArray();
		for (int i = (index - 1) * size; i < all.length() && i < index * size; i++) {
			out.put(all.get(i));
		}
		return out;
	}
}

/*
 * Exercises each UserService call against the shared local server; the caller is identified only
 * by token strings that map to users in the store file. Most tests compare the user names joined
 * by names(), which checks order and membership in one assert. A few nested fields such as
 * address, class, dorm and college show which replies carry detail. Null is the expected result
 * for rejected calls.
 */
package org.velderia.icp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.velderia.icp.pojo.CollegeUser;
import org.velderia.icp.pojo.Instructor;
import org.velderia.icp.pojo.SchoolUser;
import org.velderia.icp.pojo.Student;
import org.velderia.icp.pojo.User;
import org.velderia.icp.pojo.UserType;

public class UserServiceTest {
	private final UserService service = new UserService();

	/**
	 * Joins userName values with commas in list order; an empty list gives an empty string.
	 */
	private static String names(List<? extends User> users) {
		List<String> names = new ArrayList<String>();
		for (User u : users) {
			names.add(u.getUserName());
		}
		return String.join(",", names);
	}

	@Test
	public void tokenUserByRole() throws Exception {
		SchoolUser su = service.getSchoolUser(Platform.auth("tok-school"));
		assertEquals("王校长", su.getRealName());
		assertEquals("南京市", su.getAddress().getCity());
		CollegeUser cu = service.getCollegeUser(Platform.auth("tok-fl-admin"));
		assertEquals(2, cu.getCollegeId());
		assertEquals("外国语学院", cu.getCollegeName());
		Instructor ins = service.getInstructorUser(Platform.auth("tok-zhao"));
		assertEquals("赵老师", ins.getRealName());
		assertEquals("英语1班", ins.getClasses().get(1).getClassName());
		Student stu = service.getStudentUser(Platform.auth("tok-stu01"));
		assertEquals(6, stu.getId());
		assertEquals("320102200601010011", stu.getIDCard());
		assertEquals(612, stu.getEntranceScore());
		// Compared as an exact millisecond instant, so any shift in how the date is parsed fails
		// here.
		assertEquals(new Date(1136073600000L), stu.getBirthday());
		assertEquals("安徽省", stu.getOrigin().getProvince());
		// Address leaves a field null for an absent, null or empty entry, so null is expected
		// here.
		assertNull(stu.getOrigin().getDetail());
		assertEquals("软件1班", stu.getClasses().getClassName());
		assertEquals("朝南", stu.getDorm().getRemark());
	}

	@Test
	public void userDetailByNameAndType() throws Exception {
		User u = service.getUserDetailInfomation(Platform.auth("tok-school"), "teacher_li", UserType.INSTRUCTOR_TYPE);
		assertEquals("李老师", u.getRealName());
		assertEquals(2, ((Instructor) u).getClasses().size());
	}

	@Test
	public void typeGate() throws Exception {
		// The same instructor name requested as another type gives null; so do an empty name and
		// the PRODUCT_ADMIN_TYPE value.
		assertNull(service.getUserDetailInfomation(Platform.auth("tok-school"), "teacher_li", UserType.STUDENT_TYPE));
		assertNull(service.getUserDetailInfomation(Platform.auth("tok-school"), "", UserType.INSTRUCTOR_TYPE));
		assertNull(service.getUserDetailInfomation(Platform.auth("tok-school"), "teacher_li", UserType.PRODUCT_ADMIN_TYPE));
		// A token whose user is not a student must make getStudentUser return null.
		assertNull(service.getStudentUser(Platform.auth("tok-li")));
	}

	@Test
	public void studentsOfClassesPaged() throws Exception {
		// The arguments after the class list are page size, then page index. Page 1 of size 2
		// holds items 0-1 (stu01, stu02), and page 2 holds items 2-3, where only stu03 is left. An
		// empty class list gives null, not an empty list.
		List<Student> first = service.getStudentUsers(Platform.auth("tok-li"), Arrays.asList(1, 2), 2, 1);
		assertEquals("stu01,stu02", names(first));
		assertEquals("软件1班", first.get(0).getClasses().getClassName());
		assertEquals("西区2栋", first.get(1).getDorm().getBuildingName());
		assertEquals("stu03", names(service.getStudentUsers(Platform.auth("tok-li"), Arrays.asList(1, 2), 2, 2)));
		assertNull(service.getStudentUsers(Platform.auth("tok-li"), new ArrayList<Integer>(), 2, 1));
	}

	@Test
	public void instructorsOfAStudent() throws Exception {
		assertEquals("teacher_li,teacher_zhao", names(service.getStudentInstructors(Platform.auth("tok-school"), 8)));
	}

	@Test
	public void myInstructorsWithClasses() throws Exception {
		List<Instructor> list = service.getMyInstructorList(Platform.auth("tok-stu05"));
		assertEquals("teacher_zhao", names(list));
		assertEquals(2, list.get(0).getClasses().size());
		assertEquals(4, list.get(0).getClasses().get(1).getClassId());
	}

	@Test
	public void myCollegeUsers() throws Exception {
		List<CollegeUser> list = service.getMyCollegeUserList(Platform.auth("tok-zhao"));
		assertEquals("cs_admin,fl_admin", names(list));
		assertEquals("外国语学院", list.get(1).getCollegeName());
	}

	@Test
	public void myStudentsWithAndWithoutDetail() throws Exception {
		// Without detail, each student carries only user info, so class and dorm are null. With
		// detail, the class is filled, but the fourth student's dorm stays null because it has
		// none.
		List<Student> bare = service.getMyStudentsList(Platform.auth("tok-cs-admin"), false, 10, 1);
		assertEquals("stu01,stu02,stu03,stu04", names(bare));
		assertNull(bare.get(0).getClasses());
		assertNull(bare.get(0).getDorm());
		List<Student> full = service.getMyStudentsList(Platform.auth("tok-cs-admin"), true, 10, 1);
		assertEquals("网络1班", full.get(3).getClasses().getClassName());
		assertEquals(101, full.get(0).getDorm().getRoomId());
		assertNull(full.get(3).getDorm());
	}

	@Test
	public void studentsByOrganisation() throws Exception {
		// The four leading ids select by organisation; with detail off, page size 10 and page 1,
		// only stu04 matches.
		assertEquals("stu04", names(service.getStudentsList(Platform.auth("tok-school"), 1, 1, 2, 0, false, 10, 1)));
	}

	@Test
	public void batchStudentsInListOrder() throws Exception {
		// Results follow the order of the requested names: stu05 is asked for first and comes back
		// first.
		List<Student> list = service.getBatchStudents(Platform.auth("tok-school"), Arrays.asList("stu05", "stu01"));
		assertEquals("stu05,stu01", names(list));
		assertEquals("孙七", list.get(0).getRealName());
		assertEquals("英语1班", list.get(0).getClasses().getClassName());
	}

	@Test
	public void studentsManagedByAUser() throws Exception {
		List<Student> list = service.getManageStudentList(Platform.auth("tok-school"), 3, true, 10, 1);
		assertEquals("stu05", names(list));
		assertEquals("外国语学院", list.get(0).getClasses().getCollegeName());
		assertEquals("stu01,stu02,stu03", names(service.getInstructorStudentList(Platform.auth("tok-school"), 4, false, 10, 1)));
	}

	@Test
	public void roleTypeAndUnknownToken() throws Exception {
		assertEquals(3, service.getUserRoleType(Platform.auth("tok-li")));
		// An unknown token gives -1 for the role and null from a list call.
		assertEquals(-1, service.getUserRoleType(Platform.auth("no-such-token")));
		assertNull(service.getMyStudentsList(Platform.auth("no-such-token"), false, 10, 1));
	}

	@Test
	public void schoolUsers() throws Exception {
		List<SchoolUser> list = service.getSchoolUsers(Platform.auth("tok-stu01"));
		assertEquals("school", names(list));
		assertEquals("school@example.edu", list.get(0).getEmail());
	}

	@Test
	public void otherCharset() throws Exception {
		// A separate instance is switched to GBK so the shared one keeps its default; names must
		// still come back intact.
		UserService gbk = new UserService();
		gbk.setCharactorEncoding("GBK");
		assertEquals("赵六", gbk.getStudentUser(Platform.auth("tok-stu04")).getRealName());
		assertEquals("李老师", gbk.getUserDetailInfomation(Platform.auth("tok-stu04"), "teacher_li", UserType.INSTRUCTOR_TYPE).getRealName());
	}
}

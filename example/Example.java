/*
 * Command-line demo that builds an ICPOAuth from the first two arguments, taking the base URL
 * first and the access token second. It prints every grade and college from OrganizationService,
 * then asks UserService for the caller's role and fetches the user record through the getter for
 * that role. A null grade list ends the program before any other request is made.
 */
import java.util.List;

import org.velderia.icp.pojo.College;
import org.velderia.icp.pojo.Grade;
import org.velderia.icp.pojo.ICPOAuth;
import org.velderia.icp.pojo.User;
import org.velderia.icp.pojo.UserType;
import org.velderia.icp.service.OrganizationService;
import org.velderia.icp.service.UserService;

public class Example {
	public static void main(String[] args) {
		ICPOAuth auth = new ICPOAuth();
		auth.setUrl(args[0]);
		auth.setAccessToken(args[1]);
		OrganizationService organ = new OrganizationService();
		List<Grade> grades = organ.getGradeList(auth);
		if (grades == null) {
			System.out.println("the server refused the request");
			return;
		}
		for (Grade g : grades) {
			System.out.println("grade " + g.getGradeId() + ": " + g.getGradeName() + (g.isGraduated() ? " (graduated)" : ""));
		}
		for (College c : organ.getCollegeList(auth)) {
			System.out.println("college " + c.getCollegeId() + ": " + c.getCollegeName());
		}
		UserService users = new UserService();
		int role = users.getUserRoleType(auth);
		System.out.println("role type: " + role);
		// Stays null when the role matches none of the four UserType constants, and then "-" is
		// printed instead of a name.
		User me = null;
		if (role == UserType.SCHOOL_TYPE) {
			me = users.getSchoolUser(auth);
		} else if (role == UserType.COLLEGE_TYPE) {
			me = users.getCollegeUser(auth);
		} else if (role == UserType.INSTRUCTOR_TYPE) {
			me = users.getInstructorUser(auth);
		} else if (role == UserType.STUDENT_TYPE) {
			me = users.getStudentUser(auth);
		}
		System.out.println("real name: " + (me == null ? "-" : me.getRealName()));
	}
}

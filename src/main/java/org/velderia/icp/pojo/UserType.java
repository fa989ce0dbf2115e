/*
 * Integer codes for user kinds; students use 100, kept apart from the administrative codes 0 to 4.
 */
package org.velderia.icp.pojo;

public class UserType {
	public final static int ADMIN_TYPE = 0;
	public final static int SCHOOL_TYPE = 1;
	public final static int COLLEGE_TYPE = 2;
	public final static int INSTRUCTOR_TYPE = 3;
	public final static int PRODUCT_ADMIN_TYPE = 4;
	public final static int STUDENT_TYPE = 100;
}

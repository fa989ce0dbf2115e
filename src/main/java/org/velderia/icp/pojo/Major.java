/*
 * Holds one major's id and name together with the id and name of its college and grade. Each pair
 * is stored as two independent fields, so whoever fills them must keep each id matched with its
 * name. Unset ids read 0 and unset names read null.
 */
package org.velderia.icp.pojo;

public class Major {
	private int majorId;
	private String majorName;
	private int collegeId;
	private String collegeName;
	private int gradeId;
	private String gradeName;

	public int getMajorId() {
		return majorId;
	}

	public void setMajorId(int majorId) {
		this.majorId = majorId;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public int getCollegeId() {
		return collegeId;
	}

	public void setCollegeId(int collegeId) {
		this.collegeId = collegeId;
	}

	public String getCollegeName() {
		return collegeName;
	}

	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

}

/*
 * Holds one class together with the ids and names of the major, grade and college it belongs to.
 * One object can therefore answer what would otherwise need separate lookups. Each id and its name
 * are separate fields with separate setters, so nothing here keeps them matched. Unset ids read 0
 * and unset names read null.
 */
package org.velderia.icp.pojo;

public class IcpClass {
	private int classId;
	private String className;
	private int gradeId;
	private String gradeName;
	private int majorId;
	private String majorName;
	private int collegeId;
	private String collegeName;

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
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

}

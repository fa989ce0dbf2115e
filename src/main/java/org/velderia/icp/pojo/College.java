/*
 * Plain holder for a college's numeric id and name; an unset id reads 0 and an unset name reads
 * null.
 */
package org.velderia.icp.pojo;

public class College {
	private int collegeId;
	private String collegeName;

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

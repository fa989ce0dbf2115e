/*
 * Plain holder for a grade's id, display name and graduated flag. A new instance reads 0, null and
 * false until its setters are called.
 */
package org.velderia.icp.pojo;

public class Grade {
	private int gradeId;
	private String gradeName;
	private boolean graduated;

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

	public boolean isGraduated() {
		return graduated;
	}

	public void setGraduated(boolean graduated) {
		this.graduated = graduated;
	}

}

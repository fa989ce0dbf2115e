/*
 * Checks each OrganizationService listing call against the shared local server. It covers grades
 * and colleges for a student token, majors selected by two ids, the classes of one major, and null
 * for an unknown token. Expected sizes, ids and names come from the store file the server loads,
 * so changing that file means changing these asserts.
 */
package org.velderia.icp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.velderia.icp.pojo.College;
import org.velderia.icp.pojo.Grade;
import org.velderia.icp.pojo.IcpClass;
import org.velderia.icp.pojo.Major;

public class OrganizationServiceTest {
	private final OrganizationService service = new OrganizationService();

	@Test
	public void gradeList() throws Exception {
		List<Grade> grades = service.getGradeList(Platform.auth("tok-stu01"));
		assertEquals(2, grades.size());
		assertEquals(1, grades.get(0).getGradeId());
		assertEquals("2025级", grades.get(0).getGradeName());
		assertFalse(grades.get(0).isGraduated());
		assertTrue(grades.get(1).isGraduated());
	}

	@Test
	public void collegeList() throws Exception {
		List<College> colleges = service.getCollegeList(Platform.auth("tok-stu01"));
		assertEquals(2, colleges.size());
		assertEquals(2, colleges.get(1).getCollegeId());
		assertEquals("外国语学院", colleges.get(1).getCollegeName());
	}

	@Test
	public void majorList() throws Exception {
		// The two 1s select the majors; the second major must come back with its college and grade
		// names filled in, not just its ids.
		List<Major> majors = service.getMajorList(Platform.auth("tok-li"), 1, 1);
		assertEquals(2, majors.size());
		assertEquals("网络工程", majors.get(1).getMajorName());
		assertEquals(2, majors.get(1).getMajorId());
		assertEquals("计算机学院", majors.get(1).getCollegeName());
		assertEquals("2025级", majors.get(1).getGradeName());
	}

	@Test
	public void classList() throws Exception {
		List<IcpClass> classes = service.getClassList(Platform.auth("tok-li"), 1);
		assertEquals(2, classes.size());
		assertEquals(2, classes.get(1).getClassId());
		assertEquals("软件2班", classes.get(1).getClassName());
		assertEquals("软件工程", classes.get(1).getMajorName());
		assertEquals(1, classes.get(1).getCollegeId());
	}

	@Test
	public void unknownTokenGivesNull() throws Exception {
		// An unrecognised token must give null, not an exception or an empty list.
		assertNull(service.getGradeList(Platform.auth("no-such-token")));
	}
}

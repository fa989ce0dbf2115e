/*
 * Base record for a platform account, holding identity, contact, personal and enrolment fields.
 * CollegeUser extends it, and the tests also handle SchoolUser, Instructor and Student results as
 * User. Every field is a plain slot with a getter and setter and no validation. Defaults are
 * Java's own: ints read 0 and references read null.
 */
package org.velderia.icp.pojo;

import java.util.Date;

public class User {
	private int id;
	private String userName;
	private String email;
	private String job;
	/**
	 * Numeric code with no constants defined in this class; 0 is also what an unset value reads.
	 */
	private int gender;
	/**
	 * Kept as a raw int rather than an enum, so any value can be stored here.
	 */
	private int userType;
	private String realName;
	private String mobile;
	private int peopleId;
	private String peopleName;
	private int politicalId;
	private String politicalName;
	private String bankCard;
	/**
	 * Kept as a String rather than a number, so leading zeros and the full length of the value are
	 * preserved.
	 */
	private String IDCard;
	private String incumbent;
	private String postcode;
	private int residenceType;
	private int schoolLength;
	private int entranceScore;
	/**
	 * Both Date fields are stored and returned by reference, so a caller that mutates the returned
	 * object changes this user's value too.
	 */
	private Date entranceTime;
	private Date birthday;
	/**
	 * Address and origin are independent Address objects held by reference; either stays null
	 * until it is set.
	 */
	private Address address;
	private Address origin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(int peopleId) {
		this.peopleId = peopleId;
	}

	public String getPeopleName() {
		return peopleName;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}

	public int getPoliticalId() {
		return politicalId;
	}

	public void setPoliticalId(int politicalId) {
		this.politicalId = politicalId;
	}

	public String getPoliticalName() {
		return politicalName;
	}

	public void setPoliticalName(String politicalName) {
		this.politicalName = politicalName;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getIDCard() {
		return IDCard;
	}

	public void setIDCard(String IDCard) {
		this.IDCard = IDCard;
	}

	public String getIncumbent() {
		return incumbent;
	}

	public void setIncumbent(String incumbent) {
		this.incumbent = incumbent;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public int getResidenceType() {
		return residenceType;
	}

	public void setResidenceType(int residenceType) {
		this.residenceType = residenceType;
	}

	public int getSchoolLength() {
		return schoolLength;
	}

	public void setSchoolLength(int schoolLength) {
		this.schoolLength = schoolLength;
	}

	public int getEntranceScore() {
		return entranceScore;
	}

	public void setEntranceScore(int entranceScore) {
		this.entranceScore = entranceScore;
	}

	public Date getEntranceTime() {
		return entranceTime;
	}

	public void setEntranceTime(Date entranceTime) {
		this.entranceTime = entranceTime;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Address getOrigin() {
		return origin;
	}

	public void setOrigin(Address origin) {
		this.origin = origin;
	}

}

/*
 * Describes a room: its building's id, name and numeric type, the room's own id and name, and a
 * free-text remark. The tests read it through Student.getDorm. Numeric fields default to 0 and
 * text fields to null, and no setter checks its value.
 */
package org.velderia.icp.pojo;

public class Room {
	private int buildingId;
	private String buildingName;
	private int roomId;
	private String roomName;
	private int buildingType;
	private String remark;

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(int buildingType) {
		this.buildingType = buildingType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}

/*
 * Student user linked to one class and one dormitory room, where the room can also be filled in
 * from a JSON object.
 */
package org.velderia.icp.pojo;

import org.velderia.icp.util.JSONUtil;
import org.json.JSONObject;

public class Student extends User {
	private IcpClass classes;
	private Room dorm;

	/**
	 * An existing room is reused, so a null or absent remark keeps its old value. The other keys
	 * are required, and getInt or getString throws if one is missing.
	 */
	public void setDormFromJson(JSONObject json){
		if(json == null){
			return;
		}
		if(dorm == null){
			dorm = new Room();
		}
		dorm.setBuildingId(json.getInt("buildingId"));
		dorm.setBuildingName(json.getString("buildingName"));
		dorm.setRoomId(json.getInt("roomId"));
		dorm.setRoomName(json.getString("roomName"));
		if(!JSONUtil.isJsonNull(json, "remark")){
			dorm.setRemark(json.getString("remark"));
		}
		dorm.setBuildingType(json.getInt("buildingType"));
	}
	
	public Room getDorm() {
		return dorm;
	}

	public void setDorm(Room dorm) {
		this.dorm = dorm;
	}

	public IcpClass getClasses() {
		return classes;
	}

	public void setClasses(IcpClass classes) {
		this.classes = classes;
	}

}

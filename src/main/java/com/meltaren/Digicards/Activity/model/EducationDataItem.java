/*
 * Gson model of one education entry: its id, name, duration, description and owning user id. Every
 * field is a String with a getter and a setter, so duration text such as a year range is kept as
 * sent, not parsed.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class EducationDataItem {

	@SerializedName("edu_description")
	private String eduDescription;

	@SerializedName("edu_id")
	private String eduId;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("edu_duration")
	private String eduDuration;

	@SerializedName("edu_name")
	private String eduName;

	public void setEduDescription(String eduDescription){
		this.eduDescription = eduDescription;
	}

	public String getEduDescription(){
		return eduDescription;
	}

	public void setEduId(String eduId){
		this.eduId = eduId;
	}

	public String getEduId(){
		return eduId;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setEduDuration(String eduDuration){
		this.eduDuration = eduDuration;
	}

	public String getEduDuration(){
		return eduDuration;
	}

	public void setEduName(String eduName){
		this.eduName = eduName;
	}

	public String getEduName(){
		return eduName;
	}
}

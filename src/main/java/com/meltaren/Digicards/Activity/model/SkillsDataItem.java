/*
 * Maps one skill entry from the JSON keys user_id, skill_name, skill_id and skill_value through
 * Gson, with a getter and setter for each, so callers can also build or edit an entry by hand.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SkillsDataItem{

	@SerializedName("user_id")
	private String userId;

	@SerializedName("skill_name")
	private String skillName;

	@SerializedName("skill_id")
	private String skillId;

	/**
	 * skill_value is a String, so any number it carries must be parsed by the caller before
	 * arithmetic.
	 */
	@SerializedName("skill_value")
	private String skillValue;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setSkillName(String skillName){
		this.skillName = skillName;
	}

	public String getSkillName(){
		return skillName;
	}

	public void setSkillId(String skillId){
		this.skillId = skillId;
	}

	public String getSkillId(){
		return skillId;
	}

	public void setSkillValue(String skillValue){
		this.skillValue = skillValue;
	}

	public String getSkillValue(){
		return skillValue;
	}
}

/*
 * Gson model of one achievement: its id, name, image, description and owning user id, each mapped
 * from a snake_case JSON key by @SerializedName. Gson fills the private fields directly, so the
 * setters matter only when the app builds or edits an item itself.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class AchievementDataItem {

	@SerializedName("achievement_name")
	private String achievementName;

	/**
	 * Unlike the other fields, this one keeps the JSON's snake_case name, and its accessors follow
	 * it.
	 */
	@SerializedName("achievement_id")
	private String achievement_id;

	@SerializedName("achievement_image")
	private String achievementImage;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("achievement_desc")
	private String achievementDesc;

	public void setAchievementName(String achievementName){
		this.achievementName = achievementName;
	}

	public void setAchievementImage(String achievementImage){
		this.achievementImage = achievementImage;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public void setAchievementDesc(String achievementDesc){
		this.achievementDesc = achievementDesc;
	}

	public String getAchievement_id() {
		return achievement_id;
	}

	public void setAchievement_id(String achievement_id) {
		this.achievement_id = achievement_id;
	}
	public String getAchievementName(){
		return achievementName;
	}

	public String getAchievementImage(){
		return achievementImage;
	}

	public String getUserId(){
		return userId;
	}

	public String getAchievementDesc(){
		return achievementDesc;
	}
}

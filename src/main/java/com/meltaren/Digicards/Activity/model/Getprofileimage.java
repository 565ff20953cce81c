/*
 * Carries one profile_image string and an int status, filled by Gson or through the setters. The
 * image value is returned exactly as received, with no checks.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class Getprofileimage {

	@SerializedName("profile_image")
	private String profileImage;

	@SerializedName("status")
	private int status;

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}

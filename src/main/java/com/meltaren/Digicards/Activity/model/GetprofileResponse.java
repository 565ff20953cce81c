/*
 * Wraps the user_data list of UserDataItem and an int status, so the profile arrives as a list
 * rather than a single object.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetprofileResponse {

	@SerializedName("user_data")
	private List<UserDataItem> userData;

	@SerializedName("status")
	private int status;

	public List<UserDataItem> getUserData(){
		return userData;
	}

	public int getStatus(){
		return status;
	}
}

/*
 * Wraps a JSON reply holding a list of SocialMediaDataItem under social_media_data and an integer
 * status.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialLinkResponse{

	@SerializedName("social_media_data")
	private List<SocialMediaDataItem> socialMediaData;

	/**
	 * status is an int, so a missing key leaves 0, and Gson fails the parse if the value is not a
	 * number.
	 */
	@SerializedName("status")
	private int status;

	public void setSocialMediaData(List<SocialMediaDataItem> socialMediaData){
		this.socialMediaData = socialMediaData;
	}

	public List<SocialMediaDataItem> getSocialMediaData(){
		return socialMediaData;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}

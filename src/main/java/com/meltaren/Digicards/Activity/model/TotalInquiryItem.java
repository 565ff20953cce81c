/*
 * Maps a user_id and its total_inquiry from JSON; the total arrives as a String, so callers must
 * parse it before any arithmetic.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class TotalInquiryItem{

	@SerializedName("user_id")
	private String userId;

	@SerializedName("total_inquiry")
	private String totalInquiry;

	public String getUserId(){
		return userId;
	}

	public String getTotalInquiry(){
		return totalInquiry;
	}
}

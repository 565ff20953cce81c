package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * status is a String here, so callers compare it with "1".
 */
public class LeadResponse {

	@SerializedName("status")
	private String status;

	public String getStatus(){
		return status;
	}
}

/*
 * Holds an int status and the url_click_count from JSON; the count is a String here, while
 * UserDataItem keeps the same key as Object.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class UrlcountResponse{

	@SerializedName("status")
	private int status;

	@SerializedName("url_click_count")
	private String urlClickCount;

	public String getUrlClickCount(){
		return urlClickCount;
	}

	public int getStatus(){
		return status;
	}
}

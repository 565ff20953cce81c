/*
 * Gson fills this from a search reply: "searchdata" becomes the list, which stays null when the
 * key is missing, and "status" is kept as text.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadSearchResponse{

	@SerializedName("searchdata")
	private List<SearchdataItem> searchdata;

	@SerializedName("status")
	private String status;

	public List<SearchdataItem> getSearchdata(){
		return searchdata;
	}

	public String getStatus(){
		return status;
	}
}

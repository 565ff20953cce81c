/*
 * Gson parses this reply: "inquiry_details" becomes a list of InquiryDetailsItem, null if missing,
 * and status an int that defaults to 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchInquiryResponse{

	@SerializedName("inquiry_details")
	private List<InquiryDetailsItem> inquiryDetails;

	@SerializedName("status")
	private int status;

	public List<InquiryDetailsItem> getInquiryDetails(){
		return inquiryDetails;
	}

	public int getStatus(){
		return status;
	}
}

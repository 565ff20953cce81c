/*
 * Wraps the lead_data list of LeadDataItem and an int status, both set only by Gson; the list is
 * null when its key is absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetListlistResponse {
	
	@SerializedName("lead_data")
	private List<LeadDataItem> leadData;

	@SerializedName("status")
	private int status;

	public List<LeadDataItem> getLeadData(){
		return leadData;
	}

	public int getStatus(){
		return status;
	}
}

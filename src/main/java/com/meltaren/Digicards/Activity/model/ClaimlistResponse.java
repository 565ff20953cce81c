/*
 * Gson wrapper for a claim list reply: the ClaimListItem list under "claim_list" and an integer
 * status.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimlistResponse {

	@SerializedName("claim_list")
	private List<ClaimListItem> claimList;

	@SerializedName("status")
	private int status;

	public List<ClaimListItem> getClaimList(){
		return claimList;
	}

	public int getStatus(){
		return status;
	}
}

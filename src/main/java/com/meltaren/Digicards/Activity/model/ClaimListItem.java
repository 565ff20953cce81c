/*
 * Read-only Gson model of one claim: its id, owner, status, amount and date.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ClaimListItem {

	@SerializedName("claim_status")
	private String claimStatus;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("claim_id")
	private String claimId;

	/**
	 * Amount and date stay raw strings, so any arithmetic or date comparison needs parsing first.
	 */
	@SerializedName("claim_amt")
	private String claimAmt;

	@SerializedName("claim_date")
	private String claimDate;

	public String getClaimStatus(){
		return claimStatus;
	}

	public String getUserId(){
		return userId;
	}

	public String getClaimId(){
		return claimId;
	}

	public String getClaimAmt(){
		return claimAmt;
	}

	public String getClaimDate(){
		return claimDate;
	}
}

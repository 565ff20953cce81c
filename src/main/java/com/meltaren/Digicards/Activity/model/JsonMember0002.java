/*
 * Has the same keys and field types as JsonMember0001, and Gson fills it the same way, matching
 * each JSON key to a field by its annotation.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonMember0002 {

	@SerializedName("inactive")
	private String inactive;

	/**
	 * Typed as Object, so Gson returns a String, a Double, a map or null depending on the JSON
	 * value. The count fields used_licence, remaining and total_licence are strings, so parse them
	 * before doing any arithmetic.
	 */
	@SerializedName("renewal_date")
	private Object renewalDate;

	@SerializedName("buy_date")
	private Object buyDate;

	@SerializedName("active")
	private String active;

	@SerializedName("licence_details")
	private List<LicenceDetailsItem> licenceDetails;

	@SerializedName("used_licence")
	private String usedLicence;

	@SerializedName("added_on")
	private String addedOn;

	@SerializedName("remaining")
	private String remaining;

	@SerializedName("total_licence")
	private String totalLicence;

	@SerializedName("expired_on")
	private Object expiredOn;

	public String getInactive(){
		return inactive;
	}

	public Object getRenewalDate(){
		return renewalDate;
	}

	public Object getBuyDate(){
		return buyDate;
	}

	public String getActive(){
		return active;
	}

	public List<LicenceDetailsItem> getLicenceDetails(){
		return licenceDetails;
	}

	public String getUsedLicence(){
		return usedLicence;
	}

	public String getAddedOn(){
		return addedOn;
	}

	public String getRemaining(){
		return remaining;
	}

	public String getTotalLicence(){
		return totalLicence;
	}

	public Object getExpiredOn(){
		return expiredOn;
	}
}

/*
 * Holds a licence summary reply parsed by Gson: counts arrive as strings, per-licence rows as a
 * list, and status as an int.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LicenceListResponse{

	/**
	 * Counts stay text, so a total of "10" and a used count of "3" must go through
	 * Integer.parseInt before arithmetic such as 10 - 3 = 7.
	 */
	@SerializedName("remaining_licence")
	private String remainingLicence;

	@SerializedName("licence_details")
	private List<LicenceDetailsItem> licenceDetails;

	@SerializedName("used_licence")
	private String usedLicence;

	@SerializedName("total_licence")
	private String totalLicence;

	public String getRemainingLicence(){
		return remainingLicence;
	}

	public List<LicenceDetailsItem> getLicenceDetails(){
		return licenceDetails;
	}

	public String getUsedLicence(){
		return usedLicence;
	}

	public String getTotalLicence(){
		return totalLicence;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * A reply without "status" leaves this at 0, the int default, which is indistinguishable from
	 * a status sent as 0.
	 */
	@SerializedName("status")
	private int status;


}

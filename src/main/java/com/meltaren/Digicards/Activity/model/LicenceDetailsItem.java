/*
 * Holds one licence entry from a licence list reply. All fields are strings and there are only
 * getters, so values come solely from Gson parsing.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class LicenceDetailsItem
{

	@SerializedName("renewal_date")
	private String renewalDate;

	private String userId;
	private String slotId;

	private String buyDate;
	private String licenceUniqueid;
	private String licenceFlag;
	private String expiredOn;

	public String getRenewalDate(){
		return renewalDate;
	}

	public String getUserId(){
		return userId;
	}

	public String getSlotId(){
		return slotId;
	}

	public String getBuyDate(){
		return buyDate;
	}

	public String getLicenceUniqueid(){
		return licenceUniqueid;
	}

	public String getLicenceFlag(){
		return licenceFlag;
	}

	public String getExpiredOn(){
		return expiredOn;
	}
}

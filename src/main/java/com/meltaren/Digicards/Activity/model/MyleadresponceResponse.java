/*
 * Gson fills the "subscription_details" list and an int status. A missing status reads as 0 and a
 * missing list as null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyleadresponceResponse{

	@SerializedName("subscription_details")
	private List<SubscriptionDetailsItem> subscriptionDetails;

	@SerializedName("status")
	private int status;

	public List<SubscriptionDetailsItem> getSubscriptionDetails(){
		return subscriptionDetails;
	}

	public int getStatus(){
		return status;
	}
}

/*
 * Holds one payment mode entry parsed by Gson. All six fields are strings with getters only, so
 * values come solely from the JSON.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class PaymentMediaDataItem
{

	@SerializedName("link_name")
	private String linkName;

	/**
	 * Unlike the other keys, "paymentModeImage" is camel case. The annotation must match that
	 * spelling exactly, or the field stays null.
	 */
	@SerializedName("paymentModeImage")
	private String paymentModeImage;

	@SerializedName("added_on")
	private String addedOn;

	@SerializedName("status")
	private String status;

	@SerializedName("link_id")
	private String linkId;

	@SerializedName("user_id")
	private String userId;

	public String getUserId(){
		return userId;
	}

	public String getLinkName(){
		return linkName;
	}

	public String getAddedOn(){
		return addedOn;
	}

	public String getLinkId(){
		return linkId;
	}

	public String getPaymentModeImage(){
		return paymentModeImage;
	}

	public String getStatus(){
		return status;
	}
}

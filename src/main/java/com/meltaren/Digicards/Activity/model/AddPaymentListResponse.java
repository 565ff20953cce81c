/*
 * Gson wrapper for a payment media reply: a list of PaymentMediaDataItem plus an integer status,
 * exposed only through getters.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddPaymentListResponse {

	@SerializedName("payment_media_data")
	private List<PaymentMediaDataItem> paymentMediaData;

	/**
	 * An int, so a reply without "status" leaves it at 0.
	 */
	@SerializedName("status")
	private int status;

	public List<PaymentMediaDataItem> getPaymentMediaData(){
		return paymentMediaData;
	}

	public int getStatus(){
		return status;
	}
}

/*
 * Gson fills the reply's "payment_media_data" array into a list of PaymentMediaDataItem. Status is
 * an int, 0 when absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentnameResponse
{

	@SerializedName("payment_media_data")
	private List<PaymentMediaDataItem> paymentMediaData;

	@SerializedName("status")
	private int status;

	public List<PaymentMediaDataItem> getPaymentMediaData(){
		return paymentMediaData;
	}

	public int getStatus(){
		return status;
	}
}

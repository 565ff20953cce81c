/*
 * Holds totalAmount, msg and status from JSON, all as Strings, so status here is text rather than
 * an int.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class Walletamount{

	@SerializedName("totalAmount")
	private String totalAmount;

	@SerializedName("msg")
	private String msg;

	@SerializedName("status")
	private String status;

	public String getMsg() {
		return msg;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public String getStatus() {
		return status;
	}
}

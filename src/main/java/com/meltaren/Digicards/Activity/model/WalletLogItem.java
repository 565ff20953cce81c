/*
 * Maps one wallet transaction from the wallet_log array through Gson, with getters only. Most
 * fields are Strings taken as sent. order_number, expiry_date, payment_id and remark are typed
 * Object, so each holds whatever JSON shape arrives, such as a String, a Double for a number, or
 * null. Callers must check the type before casting.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class WalletLogItem{

	@SerializedName("date")
	private String date;

	@SerializedName("status")
	private String status;

	@SerializedName("id")
	private String id;

	@SerializedName("updated_on")
	private String updatedOn;

	@SerializedName("order_number")
	private Object orderNumber;

	@SerializedName("expiry_date")
	private Object expiryDate;

	@SerializedName("payment_id")
	private Object paymentId;

	@SerializedName("remark")
	private Object remark;

	@SerializedName("offer_code")
	private String offerCode;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("txn_type")
	private String txnType;

	@SerializedName("txn_no")
	private String txnNo;

	/**
	 * wallet_amount is text, so summing entries needs a parse of each one; "100" and "50" give 150
	 * only after conversion.
	 */
	@SerializedName("wallet_amount")
	private String walletAmount;

	public String getDate(){
		return date;
	}

	public String getUpdatedOn(){
		return updatedOn;
	}

	public Object getOrderNumber(){
		return orderNumber;
	}

	public Object getExpiryDate(){
		return expiryDate;
	}

	public Object getRemark(){
		return remark;
	}

	public String getOfferCode(){
		return offerCode;
	}

	public String getUserId(){
		return userId;
	}

	public String getTxnType(){
		return txnType;
	}

	public String getTxnNo(){
		return txnNo;
	}

	public Object getPaymentId(){
		return paymentId;
	}

	public String getId(){
		return id;
	}

	public String getWalletAmount(){
		return walletAmount;
	}

	public String getStatus(){
		return status;
	}
}

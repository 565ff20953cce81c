/*
 * Read-only Gson model of a card's contact channels. Unlike ContactDataItem, it adds Facebook
 * Messenger and email, and has no ids or added date.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ContactInfoItem {

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("skype_id")
	private String skypeId;

	@SerializedName("address")
	private String address;

	@SerializedName("whatsapp_no")
	private String whatsappNo;

	@SerializedName("fb_messenger")
	private String fbMessenger;

	@SerializedName("email_id")
	private String emailId;

	public String getEmailId() {
		return emailId;
	}

	public String getSkypeId() {
		return skypeId;
	}

	public String getWhatsappNo() {
		return whatsappNo;
	}

	public String getAddress() {
		return address;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getFbMessenger() {
		return fbMessenger;
	}
}

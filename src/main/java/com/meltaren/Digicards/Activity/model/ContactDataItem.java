/*
 * Gson model of one saved contact record: address, mobile, WhatsApp and Skype details, together
 * with its contact id, owning user id and the time it was added. Every field is a String with both
 * a getter and a setter. The class can therefore be filled by Gson or built and edited locally.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ContactDataItem {

	@SerializedName("address")
	private String address;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("contact_id")
	private String contactId;

	@SerializedName("user_id")
	private String userId;

	/**
	 * Kept as the raw string from the reply; no date parsing happens here.
	 */
	@SerializedName("added_on")
	private String addedOn;

	@SerializedName("skype_id")
	private String skypeId;

	/**
	 * The WhatsApp number is a field of its own, separate from the mobile number.
	 */
	@SerializedName("whatsapp_no")
	private String whatsappNo;

	public void setSkypeId(String skypeId){
		this.skypeId = skypeId;
	}

	public String getSkypeId(){
		return skypeId;
	}

	public void setWhatsappNo(String whatsappNo){
		this.whatsappNo = whatsappNo;
	}

	public String getWhatsappNo(){
		return whatsappNo;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setContactId(String contactId){
		this.contactId = contactId;
	}

	public String getContactId(){
		return contactId;
	}

	public void setAddedOn(String addedOn){
		this.addedOn = addedOn;
	}

	public String getAddedOn(){
		return addedOn;
	}
}

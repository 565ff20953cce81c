/*
 * Holds the registration reply that Gson fills from JSON: organisation details, contact details, a
 * status and a message. Every field is a string with a plain getter and setter and no checks.
 * Values such as the employee count or GST number come back exactly as the server sent them, and
 * absent keys leave fields null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse{

	@SerializedName("org_name")
	private String orgName;

	/**
	 * Read from the key "nature_of_bussiness", spelled as written. The annotation must keep that
	 * spelling, or the field stays null.
	 */
	@SerializedName("nature_of_bussiness")
	private String natureOfBussiness;

	/**
	 * no_of_employee is text, so a count of "50" needs Integer.parseInt before it can be used as a
	 * number.
	 */
	@SerializedName("no_of_employee")
	private String noOfEmployee;

	@SerializedName("contact_person_name")
	private String contactPersonName;

	@SerializedName("corporate_user")
	private String corporateUser;

	@SerializedName("designation")
	private String designation;

	@SerializedName("gst")
	private String gst;

	@SerializedName("billing_address")
	private String billingAddress;

	/**
	 * status is a string here, unlike the int status in several list replies, so compare it with
	 * equals.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("user_id")
	private String userId;

	/**
	 * landlineNo and mobileNo stay strings, so characters such as leading zeros or a plus sign
	 * survive parsing.
	 */
	@SerializedName("landline_no")
	private String landlineNo;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("email_id")
	private String  emailId;

	/**
	 * msg holds the reply's message text as given; nothing here decides whether it reports success
	 * or failure.
	 */
	@SerializedName("msg")
	private String msg;


	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getEmailId() {
		return emailId;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String  getMsg() {
		return msg;
	}

	public void setNatureOfBussiness(String natureOfBussiness){
		this.natureOfBussiness = natureOfBussiness;
	}

	public String getNatureOfBussiness(){
		return natureOfBussiness;
	}

	public void setCorporateUser(String corporateUser){
		this.corporateUser = corporateUser;
	}

	public String getCorporateUser(){
		return corporateUser;
	}

	public void setNoOfEmployee(String noOfEmployee){
		this.noOfEmployee = noOfEmployee;
	}

	public String getNoOfEmployee(){
		return noOfEmployee;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setGst(String gst){
		this.gst = gst;
	}

	public String getGst(){
		return gst;
	}

	public void setBillingAddress(String billingAddress){
		this.billingAddress = billingAddress;
	}

	public String getBillingAddress(){
		return billingAddress;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setLandlineNo(String landlineNo){
		this.landlineNo = landlineNo;
	}

	public String getLandlineNo(){
		return landlineNo;
	}

	public void setContactPersonName(String contactPersonName){
		this.contactPersonName = contactPersonName;
	}

	public String getContactPersonName(){
		return contactPersonName;
	}

	public void setDesignation(String designation){
		this.designation = designation;
	}

	public String getDesignation(){
		return designation;
	}

	public void setOrgName(String orgName){
		this.orgName = orgName;
	}

	public String getOrgName(){
		return orgName;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}

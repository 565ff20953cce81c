/*
 * The constructor sets twelve String fields once, and they are only read back through getters.
 * There are no setters and no checks, so null or empty values pass through unchanged.
 */
package com.meltaren.Digicards.Activity.model;

/**
 * One row of the local saved_inquiry_lead table. The constructor takes the fields in the
 * order InquiryLeadDBHelper passes them, which is not the column order.
 */
public class OfflineInquiryLead {

	private String user_id;
	private String emp_id;
	private String emailId;
	private String inquiryId;
	private String comments;
	private String contactNo;
	private String companyName;
	private String contactUserName;
	private String productName;
	private String status;
	private String user_name;
	/**
	 * date is kept as the text given, with no parsing or format check.
	 */
	private String date;

	/**
	 * Every parameter is a String taken by position, so two swapped arguments still compile and
	 * land in the wrong fields. A new field must go at the same place here and in the caller.
	 */
	public OfflineInquiryLead(String user_id, String emp_id, String emailId, String inquiryId, String comments, String contactNo, String companyName, String contactUserName, String productName, String status, String user_name, String date){
		this.user_id = user_id;
		this.emp_id = emp_id;
		this.emailId = emailId;
		this.inquiryId = inquiryId;
		this.comments = comments;
		this.contactNo = contactNo;
		this.companyName = companyName;
		this.contactUserName = contactUserName;
		this.productName = productName;
		this.status = status;
		this.user_name = user_name;
		this.date = date;
	}

	public String getUser_id(){
		return user_id;
	}

	public String getEmp_id(){
		return emp_id;
	}

	public String getEmailId(){
		return emailId;
	}

	public String getInquiryId(){
		return inquiryId;
	}

	public String getComments(){
		return comments;
	}

	public String getContactNo(){
		return contactNo;
	}

	public String getCompanyName(){
		return companyName;
	}

	public String getContactUserName(){
		return contactUserName;
	}

	public String getProductName(){
		return productName;
	}

	public String getStatus(){
		return status;
	}

	public String getUser_name(){
		return user_name;
	}

	public String getDate(){
		return date;
	}
}

/*
 * Holds one inquiry record read by Gson. It has contact, company, product, comment and user fields
 * plus a status and an added_on value, all strings. There are no setters, so the getters only
 * expose what deserialization wrote, and any key absent from the JSON reads back as null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class InquiryDetailsItem {

    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("contact_user_name")
    private String contactUserName;

    @SerializedName("product_name")
    private String productName;

    /**
     * Status is a string in this record, not an int like the list response's status, so compare it
     * as text.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("inquiry_id")
    private String inquiryId;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("comments")
    private String comments;

    @SerializedName("added_on")
    private String added_on;

    public String getAdded_on() {
        return added_on;
    }


    public String getUser_name() {
        return user_name;
    }



    public String getEmailId() {
        return emailId;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public String getComments() {
        return comments;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }
}

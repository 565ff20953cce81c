/*
 * Wraps the inquiry_details list of InquiryDetailsItem and an int status. Each item's status is a
 * string, while this one is an int.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryListResponse {

    @SerializedName("inquiry_details")
    private List<InquiryDetailsItem> inquiryDetails;

    @SerializedName("status")
    private int status;

    public List<InquiryDetailsItem> getInquiryDetails() {
        return inquiryDetails;
    }

    public int getStatus() {
        return status;
    }
}

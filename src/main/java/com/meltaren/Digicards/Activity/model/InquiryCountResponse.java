/*
 * Wraps the totalInquiry list of TotalInquiryItem and an int status. This key is camel case,
 * unlike the snake case keys elsewhere, and must match the JSON exactly.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryCountResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("totalInquiry")
    private List<TotalInquiryItem> totalInquiry;

    public List<TotalInquiryItem> getTotalInquiry(){
        return totalInquiry;
    }

    public int getStatus(){
        return status;
    }
}

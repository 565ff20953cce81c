/*
 * Wraps the payment_link_data list of PaymentLinkDataItem and an int status. It has getters only,
 * so both values come from Gson deserialization.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPaymentlinkResponse {

    @SerializedName("payment_link_data")
    private List<PaymentLinkDataItem> paymentLinkData;

    @SerializedName("status")
    private int status;

    public List<PaymentLinkDataItem> getPaymentLinkData(){
        return paymentLinkData;
    }

    public int getStatus(){
        return status;
    }
}

/*
 * Carries the reply to a one-time code request: the code, an int status and a user id string.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ForgototpResponse {

    /**
     * Held as an int, so leading zeros are lost; 0421 reads back as 421.
     */
    @SerializedName("otp_code")
    private int otpCode;

    @SerializedName("status")
    private int status;

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public int getOtpCode() {
        return otpCode;
    }

    public int getStatus() {
        return status;
    }
}

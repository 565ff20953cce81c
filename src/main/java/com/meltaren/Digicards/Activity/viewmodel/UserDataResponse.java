/*
 * Top-level Gson target for the user-data reply: a status code and a list of card records.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class UserDataResponse {

    @SerializedName("card_user_data")
    private List<CardUserDataItem> cardUserData;

    /**
     * A primitive int, so a missing status key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public List<CardUserDataItem> getCardUserData() {
        return cardUserData;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds one set of contact details for a card. Each channel (phone, WhatsApp, email, Skype,
 * Messenger, postal address) is stored as the raw string Gson reads from the reply.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ContactInfoItem {

    /**
     * Numbers are held as text, so leading zeros or a plus sign stay as sent. Any channel absent
     * from the JSON stays null.
     */
    @SerializedName("whatsapp_no")
    private String whatsappNo;

    @SerializedName("address")
    private String address;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("skype_id")
    private String skypeId;

    @SerializedName("fb_messenger")
    private String fbMessenger;

    @SerializedName("mobile_no")
    private String mobileNo;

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

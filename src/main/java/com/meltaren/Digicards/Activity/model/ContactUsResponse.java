/*
 * Gson wrapper for a contact reply: the ContactDataItem list under "contact_data" and an integer
 * status, both settable as well as readable.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUsResponse  {

    @SerializedName("contact_data")
    private List<ContactDataItem> contactData;

    @SerializedName("status")
    private int status;

    public void setContactData(List<ContactDataItem> contactData){
        this.contactData = contactData;
    }

    public List<ContactDataItem> getContactData(){
        return contactData;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }
}

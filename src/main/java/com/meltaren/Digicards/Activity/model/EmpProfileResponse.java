/*
 * Carries a reply with one employee profile image value and an int status, and Gson leaves status
 * at 0 when its key is absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class EmpProfileResponse {

    @SerializedName("emp_profile_image")
    private String empProfileImage;

    @SerializedName("status")
    private int status;

    public String getEmpProfileImage() {
        return empProfileImage;
    }

    public int getStatus() {
        return status;
    }
}

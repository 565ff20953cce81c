/*
 * Wraps the education_data list of EducationDataItem and an int status. The getter returns the
 * held list itself, so changes a caller makes to it are seen by every other holder of this
 * response.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEducationResponse {

    @SerializedName("education_data")
    private List<EducationDataItem> educationData;

    @SerializedName("status")
    private int status;

    public void setEducationData(List<EducationDataItem> educationData) {
        this.educationData = educationData;
    }

    public List<EducationDataItem> getEducationData() {
        return educationData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

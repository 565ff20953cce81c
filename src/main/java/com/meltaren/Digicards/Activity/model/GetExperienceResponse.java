/*
 * Wraps the experience_data list of ExperienceDataItem and an int status, filled by Gson or
 * replaced through the setters. A list read from an empty JSON array is empty, while a missing key
 * leaves it null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExperienceResponse {

    @SerializedName("experience_data")
    private List<ExperienceDataItem> experienceData;

    @SerializedName("status")
    private int status;

    public void setExperienceData(List<ExperienceDataItem> experienceData) {
        this.experienceData = experienceData;
    }

    public List<ExperienceDataItem> getExperienceData() {
        return experienceData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

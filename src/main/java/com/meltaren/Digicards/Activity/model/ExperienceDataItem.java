/*
 * Holds one experience entry, filled by Gson from the annotated JSON keys or built by hand through
 * its setters. All five values are strings, including the duration, so no date or number parsing
 * happens here. The getters return exactly what was read or set.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ExperienceDataItem {

    @SerializedName("experience_desc")
    private String experienceDesc;

    @SerializedName("experience_id")
    private String experienceId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("experience_name")
    private String experienceName;

    @SerializedName("experience_duration")
    private String experienceDuration;



    /**
     * The setters let a caller fill or change an entry without JSON; Gson does not call them and
     * writes the fields directly.
     */
    public void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public void setExperienceDesc(String experienceDesc) {
        this.experienceDesc = experienceDesc;
    }

    public String getExperienceDesc() {
        return experienceDesc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceDuration(String experienceDuration) {
        this.experienceDuration = experienceDuration;
    }

    public String getExperienceDuration() {
        return experienceDuration;
    }
}

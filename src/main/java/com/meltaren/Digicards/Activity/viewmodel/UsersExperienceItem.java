/*
 * One work-experience entry made of a name, a duration and a description. Each is a plain string
 * that Gson writes by field and that the setters can overwrite later.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UsersExperienceItem {

    /**
     * A key absent from the JSON leaves the matching field null, so each getter can return null.
     */
    @SerializedName("experience_desc")
    private String experienceDesc;

    @SerializedName("experience_name")
    private String experienceName;

    /**
     * Duration is kept as the server's text, so sorting or comparing entries by time needs the
     * caller to parse it first.
     */
    @SerializedName("experience_duration")
    private String experienceDuration;

    public void setExperienceDesc(String experienceDesc) {
        this.experienceDesc = experienceDesc;
    }

    public String getExperienceDesc() {
        return experienceDesc;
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

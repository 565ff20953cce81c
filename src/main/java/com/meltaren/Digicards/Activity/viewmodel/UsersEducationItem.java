/*
 * One education entry with a name, a duration and a description, all plain strings bound by Gson
 * through their SerializedName keys. The setters let code fill or change entries outside parsing.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UsersEducationItem {

    @SerializedName("edu_description")
    private String eduDescription;

    /**
     * Duration stays free text as sent, so no date parsing or range checks happen here.
     */
    @SerializedName("edu_duration")
    private String eduDuration;

    @SerializedName("edu_name")
    private String eduName;

    public void setEduDescription(String eduDescription) {
        this.eduDescription = eduDescription;
    }

    public String getEduDescription() {
        return eduDescription;
    }

    public void setEduDuration(String eduDuration) {
        this.eduDuration = eduDuration;
    }

    public String getEduDuration() {
        return eduDuration;
    }

    public void setEduName(String eduName) {
        this.eduName = eduName;
    }

    public String getEduName() {
        return eduName;
    }
}

/*
 * Wraps the skills_data list of SkillsDataItem and an int status. The setters store the given
 * references without copying, and Gson writes the fields directly instead of calling them.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSkillResponse {

    @SerializedName("skills_data")
    private List<SkillsDataItem> skillsData;

    @SerializedName("status")
    private int status;

    public void setSkillsData(List<SkillsDataItem> skillsData) {
        this.skillsData = skillsData;
    }

    public List<SkillsDataItem> getSkillsData() {
        return skillsData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

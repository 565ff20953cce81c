/*
 * Pairs a skill name with its value, both strings as Gson reads them. The setters let code build
 * entries as well as parse them.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SkillsUserDataItem {

    @SerializedName("skill_name")
    private String skillName;

    /**
     * The value is text, so a numeric level must be parsed by the caller before it can be used as
     * a number.
     */
    @SerializedName("skill_value")
    private String skillValue;

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillValue(String skillValue) {
        this.skillValue = skillValue;
    }

    public String getSkillValue() {
        return skillValue;
    }
}

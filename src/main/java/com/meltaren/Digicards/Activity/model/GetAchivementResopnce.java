/*
 * Wraps the achievement_data list of AchievementDataItem and an int status. With no setters, both
 * come only from Gson, and a missing list stays null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAchivementResopnce {

    @SerializedName("achievement_data")
    private List<AchievementDataItem> achievementData;

    @SerializedName("status")
    private int status;

    public List<AchievementDataItem> getAchievementData() {
        return achievementData;
    }

    public int getStatus() {
        return status;
    }
}

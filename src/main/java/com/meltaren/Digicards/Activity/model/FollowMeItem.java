/*
 * Holds one link entry read by Gson: the link text, a name for it and a color code, all raw
 * strings. It has no setters, so they change only through deserialization.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class FollowMeItem {

    @SerializedName("social_media_link")
    private String socialMediaLink;

    @SerializedName("link_name")
    private String linkName;

    @SerializedName("color_code")
    private String colorCode;

    public String getSocialMediaLink() {
        return socialMediaLink;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getColorCode() {
        return colorCode;
    }
}

/*
 * Describes one social-media link on a card: the link target, a display name, an icon image and a
 * colour code, all parsed by Gson from the reply.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FollowMeItem {

    @SerializedName("social_media_link")
    private String socialMediaLink;

    /**
     * Unlike the other members, this field and its getter keep the JSON's snake_case name.
     * Renaming them leaves parsing unchanged, because Gson matches the SerializedName key, not the
     * field name.
     */
    @SerializedName("user_social_media_image")
    private String user_social_media_image;

    public String getUser_social_media_image() {
        return user_social_media_image;
    }

    @SerializedName("link_name")
    private String linkName;

    /**
     * The colour stays the server's string, and turning it into a colour value is left to callers.
     */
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

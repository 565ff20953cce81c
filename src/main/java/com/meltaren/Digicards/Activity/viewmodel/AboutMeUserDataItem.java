/*
 * Gson-mapped record of one about-me entry, pairing a free-text description with a social link.
 * Gson writes the private fields directly by reflection, so the setters are not needed for parsing
 * and only matter to code that builds or edits entries by hand.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AboutMeUserDataItem {

    @SerializedName("social_link")
    private String socialLink;

    @SerializedName("about_me")
    private String aboutMe;

    public void setSocialLink(String socialLink) {
        this.socialLink = socialLink;
    }

    public String getSocialLink() {
        return socialLink;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getAboutMe() {
        return aboutMe;
    }
}

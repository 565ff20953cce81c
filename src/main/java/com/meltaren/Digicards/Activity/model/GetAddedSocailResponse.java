/*
 * Wraps the social_link_data list of SocialLinkDataItem and an int status. The setters store the
 * given list reference as is rather than copying it, so later changes to the passed list show
 * through the getter.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddedSocailResponse {

    @SerializedName("social_link_data")
    private List<SocialLinkDataItem> socialLinkData;

    @SerializedName("status")
    private int status;

    public void setSocialLinkData(List<SocialLinkDataItem> socialLinkData) {
        this.socialLinkData = socialLinkData;
    }

    public List<SocialLinkDataItem> getSocialLinkData() {
        return socialLinkData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds one link entry parsed by Gson. There are only getters, so values come from the JSON alone.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class PaymentLinkDataItem {

    /**
     * This field is typed as Object, so Gson picks the runtime type from the JSON: an object
     * becomes a map, an array a list, a number a Double, and null stays null. Callers must check
     * the type before casting.
     */
    @SerializedName("user_social_media_image")
    private Object userSocialMediaImage;

    @SerializedName("link_name")
    private String linkName;

    @SerializedName("qr_image")
    private String qr_image;

    public String getQr_image() {
        return qr_image;
    }

    public String getColor_code() {
        return color_code;
    }

    /**
     * color_code is kept as raw text; no colour parsing happens here.
     */
    @SerializedName("color_code")
  private  String color_code;

    @SerializedName("social_id")
    private String socialId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("link_id")
    private String linkId;

    @SerializedName("social_media_link")
    private String socialMediaLink;

    public String getSocialId() {
        return socialId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSocialMediaLink() {
        return socialMediaLink;
    }

    public Object getUserSocialMediaImage() {
        return userSocialMediaImage;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkId() {
        return linkId;
    }
}

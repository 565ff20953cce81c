/*
 * One gallery picture for a card holder: the image path, its file name, the owning user id and a
 * gallery id, all filled by Gson from the reply.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GalleryImgDataItem {

    @SerializedName("gallery_image")
    private String galleryImage;

    @SerializedName("user_id")
    private String userId;

    /**
     * Typed as Object, so Gson stores whatever JSON type arrives, for example a number as a
     * Double. Callers must cast or convert it.
     */
    @SerializedName("gallery_id ")
    private Object galleryId;

    @SerializedName("gallery_image_name")
    private String galleryImageName;


    public Object getGalleryId() {
        return galleryId;
    }

    public String getGalleryImage() {
        return galleryImage;
    }


    public String getUserId() {
        return userId;
    }

    public String getGalleryImageName() {
        return galleryImageName;
    }
}

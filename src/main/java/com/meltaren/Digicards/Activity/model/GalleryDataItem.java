/*
 * Holds one gallery image entry with its image value, name, gallery id and user id, all strings.
 * Gson fills the fields by key from JSON, and the setters let a caller build or change an entry by
 * hand. Each getter returns the stored value unchanged, or null if the key never arrived.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class GalleryDataItem {

    @SerializedName("gallery_image")
    private String galleryImage;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("gallery_id")
    private String galleryId;

    @SerializedName("gallery_image_name")
    private String galleryImageName;



    public void setGalleryImage(String galleryImage) {
        this.galleryImage = galleryImage;
    }

    public String getGalleryImage() {
        return galleryImage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    public String getGalleryId() {
        return galleryId;
    }

    public void setGalleryImageName(String galleryImageName) {
        this.galleryImageName = galleryImageName;
    }

    public String getGalleryImageName() {
        return galleryImageName;
    }
}

/*
 * Wraps a list of GalleryDataItem entries and an int status as Gson reads them. The list is null
 * when the gallery_data key is missing and empty for an empty array, so check both cases before
 * use.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryimageResponse {

    @SerializedName("gallery_data")
    private List<GalleryDataItem> galleryData;

    @SerializedName("status")
    private int status;

    public void setGalleryData(List<GalleryDataItem> galleryData) {
        this.galleryData = galleryData;
    }

    public List<GalleryDataItem> getGalleryData() {
        return galleryData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

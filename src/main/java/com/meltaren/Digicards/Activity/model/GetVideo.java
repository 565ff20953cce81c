/*
 * Wraps the gallery_video_data list of GalleryVideoDataItem and an int status, filled by Gson or
 * set by hand. The list is null unless its key or a setter supplied it.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVideo {

	@SerializedName("gallery_video_data")
	private List<GalleryVideoDataItem> galleryVideoData;

	@SerializedName("status")
	private int status;

	public void setGalleryVideoData(List<GalleryVideoDataItem> galleryVideoData){
		this.galleryVideoData = galleryVideoData;
	}

	public List<GalleryVideoDataItem> getGalleryVideoData(){
		return galleryVideoData;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}

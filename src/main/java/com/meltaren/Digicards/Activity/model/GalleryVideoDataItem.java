/*
 * Gson maps one video entry's video_id, video_name and video_link_name keys onto strings. A key
 * absent from the JSON leaves its getter returning null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class GalleryVideoDataItem {

	@SerializedName("video_id")
	private String videoId;

	@SerializedName("video_name")
	private String videoName;

	@SerializedName("video_link_name")
	private String videoLinkName;

	public String getVideoId(){
		return videoId;
	}

	public String getVideoName(){
		return videoName;
	}

	public String getVideoLinkName(){
		return videoLinkName;
	}
}

/*
 * Maps one entry of the social_media_data list in SocialLinkResponse through Gson, with a setter
 * and a getter for each of its six String fields.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SocialMediaDataItem{

	@SerializedName("added_on")
	private String addedOn;

	@SerializedName("link_name")
	private String linkName;

	@SerializedName("link_id")
	private String linkId;

	/**
	 * status is text here, unlike the int status of the enclosing SocialLinkResponse, so the two
	 * are compared in different ways.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("image_name")
	private String image_name;

	/**
	 * image_name and social_media_image are separate keys, each filled on its own; neither is
	 * derived from the other.
	 */
	@SerializedName("social_media_image")
	private String social_media_image;

	public void setSocial_media_image(String social_media_image) {
		this.social_media_image = social_media_image;
	}

	public String getImage_name() {
		return image_name;
	}

	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}

	public String getSocial_media_image() {
		return social_media_image;
	}

	public void setLinkName(String linkName){
		this.linkName = linkName;
	}

	public String getLinkName(){
		return linkName;
	}

	public void setAddedOn(String addedOn){
		this.addedOn = addedOn;
	}

	public String getAddedOn(){
		return addedOn;
	}

	public void setLinkId(String linkId){
		this.linkId = linkId;
	}

	public String getLinkId(){
		return linkId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}

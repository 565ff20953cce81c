/*
 * Maps one social-link entry from JSON through Gson. Four fields have setters and getters; link_id
 * and user_social_media_image have getters only, so they change only through parsing.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SocialLinkDataItem{

	@SerializedName("link_name")
	private String linkName;

	@SerializedName("social_id")
	private String socialId;

	@SerializedName("social_media_link")
	private String socialMediaLink;

	/**
	 * link_id and social_media_image keep underscores in their field and getter names, unlike the
	 * camel-case fields beside them.
	 */
	@SerializedName("link_id")
	private String link_id;

	@SerializedName("user_id")
	private String userId;

	/**
	 * The JSON key is user_social_media_image, not the social_media_image the field name shows.
	 */
	@SerializedName("user_social_media_image")
	private String social_media_image;

	public String getLink_id() {
		return link_id;
	}

	public String getSocial_media_image() {
		return social_media_image;
	}

	public void setSocialId(String socialId){
		this.socialId = socialId;
	}

	public String getSocialId(){
		return socialId;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setSocialMediaLink(String socialMediaLink){
		this.socialMediaLink = socialMediaLink;
	}

	public String getSocialMediaLink(){
		return socialMediaLink;
	}

	public void setLinkName(String linkName){
		this.linkName = linkName;
	}

	public String getLinkName(){
		return linkName;
	}
}

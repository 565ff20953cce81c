/*
 * Maps one testimonial from JSON through Gson: tag line, user and testimonial ids, name, image and
 * message. Each is a String with a setter and a getter, so an entry can be parsed or built by
 * hand.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class TestimonialDataItem{

	@SerializedName("tag_line")
	private String tagLine;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("testimonial_name")
	private String testimonialName;

	/**
	 * testimonial_image holds whatever text the JSON sends for the image; this class neither loads
	 * nor checks it.
	 */
	@SerializedName("testimonial_image")
	private String testimonialImage;

	/**
	 * A missing key leaves its field null until a setter fills it.
	 */
	@SerializedName("testimonial_id")
	private String testimonialId;

	@SerializedName("message")
	private String message;


	public void setTestimonialImage(String testimonialImage) {
		this.testimonialImage = testimonialImage;
	}

	public String getTestimonialImage() {
		return testimonialImage;
	}

	public void setTestimonialId(String testimonialId){
		this.testimonialId = testimonialId;
	}

	public String getTestimonialId(){
		return testimonialId;
	}

	public void setTestimonialName(String testimonialName){
		this.testimonialName = testimonialName;
	}

	public String getTestimonialName(){
		return testimonialName;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setTagLine(String tagLine){
		this.tagLine = tagLine;
	}

	public String getTagLine(){
		return tagLine;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}
}

/*
 * Gson fills the "all_image" list and a text status. Productdesc uses the same keys but parses
 * status as an int.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDescResponse
{

	@SerializedName("all_image")
	private List<AllImageItem> allImage;

	/**
	 * As text, a status of "1" must be compared with equals, not ==.
	 */
	@SerializedName("status")
	private String status;

	public void setAllImage(List<AllImageItem> allImage){
		this.allImage = allImage;
	}

	public List<AllImageItem> getAllImage(){
		return allImage;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}

/*
 * Uses the same "all_image" and "status" keys as ProductDescResponse, but status is parsed as an
 * int, so a missing status reads as 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Productdesc{

	@SerializedName("all_image")
	private List<AllImageItem> allImage;

	@SerializedName("status")
	private int status;

	public void setAllImage(List<AllImageItem> allImage){
		this.allImage = allImage;
	}

	public List<AllImageItem> getAllImage(){
		return allImage;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}

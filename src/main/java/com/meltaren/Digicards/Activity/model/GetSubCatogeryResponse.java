/*
 * Wraps the subcategory_data list of SubcategoryDataItem and an int status. The order of the
 * fields here has no effect on parsing, because Gson matches each JSON key to a field by its
 * annotation.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubCatogeryResponse {

	@SerializedName("status")
	private int status;

	@SerializedName("subcategory_data")
	private List<SubcategoryDataItem> subcategoryData;

	public void setSubcategoryData(List<SubcategoryDataItem> subcategoryData){
		this.subcategoryData = subcategoryData;
	}

	public List<SubcategoryDataItem> getSubcategoryData(){
		return subcategoryData;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}

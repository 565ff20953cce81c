/*
 * Gson reply with a category_data list of CategoryDataItem and an int status. The list stays null
 * when its key is absent, and status reads 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCatogeryResponse {

	@SerializedName("category_data")
	private List<CategoryDataItem> categoryData;

	@SerializedName("status")
	private int status;

	public List<CategoryDataItem> getCategoryData(){
		return categoryData;
	}

	public int getStatus(){
		return status;
	}
}

/*
 * Gson fills one category from the category_id, category_name and category_image keys, all kept as
 * strings. A key absent from the JSON leaves its getter returning null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class CategoryDataItem {

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("category_image")
	private String categoryImage;

	public String getCategoryId(){
		return categoryId;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public String getCategoryImage(){
		return categoryImage;
	}
}

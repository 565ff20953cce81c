/*
 * Gson maps one subcategory's sub_category_id, name and image, plus category_id. CategoryDataItem
 * carries the same key, so a subcategory can be matched to its category by comparing the two ids.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SubcategoryDataItem {

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("sub_category_id")
	private String subCategoryId;

	@SerializedName("sub_category_name")
	private String subCategoryName;

	@SerializedName("sub_category_image")
	private String subCategoryImage;

	public String getCategoryId(){
		return categoryId;
	}

	public String getSubCategoryId(){
		return subCategoryId;
	}

	public String getSubCategoryName(){
		return subCategoryName;
	}

	public String getSubCategoryImage(){
		return subCategoryImage;
	}
}

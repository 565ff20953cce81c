/*
 * Gson model of a child category, the third level below a category and a sub-category. It holds
 * its own id, name and image together with the ids of both parents and a user id, so one item can
 * be placed in the tree without its parents. Every field is a String with a getter and a setter.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ChildCategoryDataItem {

	/**
	 * These two parent ids are kept as plain strings; nothing here checks that they point to
	 * existing entries.
	 */
	@SerializedName("sub_category_id")
	private String subCategoryId;

	@SerializedName("child_category_name")
	private String childCategoryName;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("child_category_id")
	private String childCategoryId;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("child_category_image")
	private String childCategoryImage;

	public void setChildCategoryImage(String childCategoryImage){
		this.childCategoryImage = childCategoryImage;
	}

	public String getChildCategoryImage(){
		return childCategoryImage;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setSubCategoryId(String subCategoryId){
		this.subCategoryId = subCategoryId;
	}

	public String getSubCategoryId(){
		return subCategoryId;
	}

	public void setChildCategoryName(String childCategoryName){
		this.childCategoryName = childCategoryName;
	}

	public String getChildCategoryName(){
		return childCategoryName;
	}

	public void setChildCategoryId(String childCategoryId){
		this.childCategoryId = childCategoryId;
	}

	public String getChildCategoryId(){
		return childCategoryId;
	}
}

/*
 * Gson model of a product: its id, name, brand and description, three image names, and the
 * category, sub-category and child category ids that place it in the catalogue. Brand and the
 * three category ids have only getters, so only Gson sets them. The other fields can also be
 * changed locally through setters.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class AllImageItem {

	@SerializedName("product_description")
	private String productDescription;

	@SerializedName("brand")
	private String brand;

	/**
	 * The three image slots are separate fields, not a list; a missing key leaves its slot null.
	 */
	@SerializedName("image_name3")
	private String imageName3;

	@SerializedName("image_name2")
	private String imageName2;

	@SerializedName("image_name1")
	private String imageName1;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("product_name")
	private String productName;

	public void setProductDescription(String productDescription){
		this.productDescription = productDescription;
	}

	public String getProductDescription(){
		return productDescription;
	}

	public String getBrand(){
		return brand;
	}

	public void setImageName3(String imageName3){
		this.imageName3 = imageName3;
	}

	public String getImageName3(){
		return imageName3;
	}

	public void setImageName2(String imageName2){
		this.imageName2 = imageName2;
	}

	public String getImageName2(){
		return imageName2;
	}

	public void setImageName1(String imageName1){
		this.imageName1 = imageName1;
	}

	public String getImageName1(){
		return imageName1;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	/**
	 * These fields are declared after the methods; Gson matches by annotation name, so their
	 * position changes nothing.
	 */
	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("sub_category_id")
	private String subCategoryId;

	@SerializedName("child_category_id")
	private String childCategoryId;

	public String getCategoryId(){
		return categoryId;
	}

	public String getSubCategoryId(){
		return subCategoryId;
	}

	public String getChildCategoryId(){
		return childCategoryId;
	}
}

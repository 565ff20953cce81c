/*
 * Holds one product record that Gson fills from a JSON object, with every field a string under the
 * key in its annotation. Each field has a plain getter and setter pair with no validation, so the
 * object can also be built or edited by hand. Absent keys leave fields null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ProductDataItem{

	/**
	 * imageName is read from the key "image_name1", not "image_name". The annotation, not the
	 * field name, decides the source, so it must stay in step with the server's key.
	 */
	@SerializedName("image_name1")
	private String imageName;

	@SerializedName("product_features")
	private String productFeatures;

	/**
	 * categoryId, subCategoryId and childCategoryId are stored separately as text. Nothing here
	 * checks that they belong together.
	 */
	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("vendor_sku1")
	private String vendorSku1;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("product_description")
	private String productDescription;

	/**
	 * hsn_sac_code is held as a string, so a code such as "0401" keeps its leading zero.
	 */
	@SerializedName("hsn_sac_code")
	private String hsnSacCode;

	@SerializedName("sub_category_id")
	private String subCategoryId;

	@SerializedName("child_category_id")
	private String childCategoryId;

	@SerializedName("brand")
	private String brand;

	public void setImageName(String imageName){
		this.imageName = imageName;
	}

	public String getImageName(){
		return imageName;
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

	public void setVendorSku1(String vendorSku1){
		this.vendorSku1 = vendorSku1;
	}

	public String getVendorSku1(){
		return vendorSku1;
	}

	public void setSubCategoryId(String subCategoryId){
		this.subCategoryId = subCategoryId;
	}

	public String getSubCategoryId(){
		return subCategoryId;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setProductFeatures(String productFeatures){
		this.productFeatures = productFeatures;
	}

	public String getProductFeatures(){
		return productFeatures;
	}

	public void setHsnSacCode(String hsnSacCode){
		this.hsnSacCode = hsnSacCode;
	}

	public String getHsnSacCode(){
		return hsnSacCode;
	}

	public void setProductDescription(String productDescription){
		this.productDescription = productDescription;
	}

	public String getProductDescription(){
		return productDescription;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	public void setBrand(String brand){
		this.brand = brand;
	}

	public String getBrand(){
		return brand;
	}

	public void setChildCategoryId(String childCategoryId){
		this.childCategoryId = childCategoryId;
	}

	public String getChildCategoryId(){
		return childCategoryId;
	}
}

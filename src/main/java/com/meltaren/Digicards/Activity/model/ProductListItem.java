/*
 * Holds one product list entry parsed by Gson. Name, id and flag are all strings, and each can be
 * set by hand.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ProductListItem{

	@SerializedName("product_name")
	private String productName;

	@SerializedName("product_id")
	private String productId;

	/**
	 * product_flag keeps its JSON key as its Java name. Its value is returned as received, with no
	 * mapping to a boolean.
	 */
	@SerializedName("product_flag")
	private String product_flag;

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProduct_flag() {
		return product_flag;
	}

	public void setProduct_flag(String product_flag) {
		this.product_flag = product_flag;
	}

	public String getProductId(){
		return productId;
	}

	public String getProductName(){
		return productName;
	}
}

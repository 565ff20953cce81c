/*
 * Gson reply with a product_data list of ProductDataItem and an int status. The list stays null
 * when its key is absent, and status reads 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductlistResponse {

	@SerializedName("product_data")
	private List<ProductDataItem> productData;

	@SerializedName("status")
	private int status;

	public List<ProductDataItem> getProductData(){
		return productData;
	}

	public int getStatus(){
		return status;
	}
}

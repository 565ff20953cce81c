/*
 * Gson fills "product_list" into a list of ProductListItem and status into an int that defaults to
 * 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductlistResponse{

	@SerializedName("product_list")
	private List<ProductListItem> productList;

	@SerializedName("status")
	private int status;

	public List<ProductListItem> getProductList(){
		return productList;
	}

	public int getStatus(){
		return status;
	}
}

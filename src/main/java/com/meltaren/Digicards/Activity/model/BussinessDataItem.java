/*
 * Gson model pairing a business id with its name. Both are strings, read from the keys
 * "bussiness_id" and "bussiness_name" exactly as those keys are spelled.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class BussinessDataItem {

	@SerializedName("bussiness_id")
	private String bussinessId;

	@SerializedName("bussiness_name")
	private String bussinessName;

	public void setBussinessId(String bussinessId){
		this.bussinessId = bussinessId;
	}

	public String getBussinessId(){
		return bussinessId;
	}

	public void setBussinessName(String bussinessName){
		this.bussinessName = bussinessName;
	}

	public String getBussinessName(){
		return bussinessName;
	}
}

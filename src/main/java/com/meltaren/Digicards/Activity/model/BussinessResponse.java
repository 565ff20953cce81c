/*
 * Gson wrapper for a business list reply: the BussinessDataItem list under "bussiness_data" and a
 * status. Both have setters as well as getters.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BussinessResponse{

	@SerializedName("bussiness_data")
	private List<BussinessDataItem> bussinessData;

	/**
	 * Status is a String here, while several other responses use int, so checks against it need
	 * string comparison.
	 */
	@SerializedName("status")
	private String status;

	public void setBussinessData(List<BussinessDataItem> bussinessData){
		this.bussinessData = bussinessData;
	}

	public List<BussinessDataItem> getBussinessData(){
		return bussinessData;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}

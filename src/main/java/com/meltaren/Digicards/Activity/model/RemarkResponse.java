/*
 * Gson fills "remarks" into a list of RemarksItem and status into an int, which is 0 if the key is
 * absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemarkResponse{

	@SerializedName("remarks")
	private List<RemarksItem> remarks;

	@SerializedName("status")
	private int status;

	public List<RemarksItem> getRemarks(){
		return remarks;
	}

	public int getStatus(){
		return status;
	}
}

package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of add_extra_licence. Only its status is known.
 */
public class GetlicencecostResponse {

	@SerializedName("status")
	private int status;

	public int getStatus(){
		return status;
	}
}

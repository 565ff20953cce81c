/*
 * Gson maps the JSON members keyed "0001" and "0002" onto the two fields; a missing key leaves its
 * getter returning null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class LicenceGroupItem{

	@SerializedName("0001")
	private JsonMember0001 jsonMember0001;

	@SerializedName("0002")
	private JsonMember0002 jsonMember0002;

	public JsonMember0002 getJsonMember0002(){
		return jsonMember0002;
	}

	public JsonMember0001 getJsonMember0001(){
		return jsonMember0001;
	}
}

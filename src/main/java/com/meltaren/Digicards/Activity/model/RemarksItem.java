/*
 * Holds one remark parsed by Gson, pairing its text with the lead_id it belongs to. Both are
 * strings with getters only.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class RemarksItem{

	@SerializedName("remark")
	private String remark;

	@SerializedName("lead_id")
	private String leadId;

	public String getRemark(){
		return remark;
	}

	public String getLeadId(){
		return leadId;
	}
}

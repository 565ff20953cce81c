/*
 * Read-only Gson pair of a template id and the colour code linked to it, both kept as strings.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class ColorCodeDataItem {

	@SerializedName("template_id")
	private String templateId;

	@SerializedName("color_code")
	private String colorCode;

	public String getTemplateId(){
		return templateId;
	}

	public String getColorCode(){
		return colorCode;
	}
}

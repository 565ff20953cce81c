/*
 * Gson model of a company logo reply: the logo string and an integer status, each with a getter
 * and a setter.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class CompanyLogoResponse {

	@SerializedName("company_logo")
	private String companyLogo;

	@SerializedName("status")
	private int status;

	public void setCompanyLogo(String companyLogo){
		this.companyLogo = companyLogo;
	}

	public String getCompanyLogo(){
		return companyLogo;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}

/*
 * Gson reply holding the company_data list and a numeric status. The list stays null if the key is
 * absent, and status reads 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComanyDataResponse {

	@SerializedName("company_data")
	private List<CompanyDataItem> companyData;

	@SerializedName("status")
	private int status;

	public List<CompanyDataItem> getCompanyData(){
		return companyData;
	}

	public int getStatus(){
		return status;
	}
}

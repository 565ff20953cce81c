/*
 * Groups a company_url and a location with a list of CompanyDataItem entries parsed from the
 * company_data array.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersCompanyDataItem{

	/**
	 * Null when company_data is absent; an empty array gives an empty list.
	 */
	@SerializedName("company_data")
	private List<CompanyDataItem> companyData;

	@SerializedName("company_url")
	private String companyUrl;

	@SerializedName("location")
	private String location;

	public String getCompanyUrl(){
		return companyUrl;
	}

	public String getLocation(){
		return location;
	}

	public List<CompanyDataItem> getCompanyData(){
		return companyData;
	}
}

/*
 * Holds one search-result record as Gson maps it from JSON. Each private field is filled from the
 * JSON key named in its @SerializedName annotation. The class offers only getters, so an instance
 * cannot be changed through its methods once parsed. Every field is a String, so dates such as
 * birthday, anniversary and added_on, as well as the identifiers and the ZIP code, reach callers
 * as unparsed text. A key absent from the JSON leaves its field null, so any getter can return
 * null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SearchdataItem{

	@SerializedName("address2")
	private String address2;

	@SerializedName("address1")
	private String address1;

	@SerializedName("birthday")
	private String birthday;

	@SerializedName("city")
	private String city;

	@SerializedName("product")
	private String product;

	@SerializedName("segment")
	private String segment;

	@SerializedName("remark")
	private String remark;

	/**
	 * userId and leadId come from separate keys, user_id and lead_id; the record carries both, and
	 * neither is checked or converted here.
	 */
	@SerializedName("user_id")
	private String userId;

	@SerializedName("company_name")
	private String companyName;

	@SerializedName("country_name")
	private String countryName;

	@SerializedName("leads_name")
	private String leadsName;

	@SerializedName("leads_mobile")
	private String leadsMobile;

	@SerializedName("leads_email")
	private String leadsEmail;

	@SerializedName("website")
	private String website;

	@SerializedName("position")
	private String position;

	@SerializedName("lead_id")
	private String leadId;

	@SerializedName("state")
	private String state;

	/**
	 * added_on is kept as raw text, in whatever date format the JSON supplies.
	 */
	@SerializedName("added_on")
	private String addedOn;

	@SerializedName("anniversary")
	private String anniversary;

	@SerializedName("zip_code")
	private String zipCode;

	@SerializedName("status")
	private String status;

	public String getBirthday(){
		return birthday;
	}

	public String getProduct(){
		return product;
	}

	public String getWebsite(){
		return website;
	}

	public String getAddress2(){
		return address2;
	}

	public String getCity(){
		return city;
	}

	public String getAddress1(){
		return address1;
	}

	public String getRemark(){
		return remark;
	}

	public String getZipCode(){
		return zipCode;
	}

	public String getUserId(){
		return userId;
	}

	public String getLeadsMobile(){
		return leadsMobile;
	}

	public String getLeadsEmail(){
		return leadsEmail;
	}

	public String getSegment(){
		return segment;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCountryName(){
		return countryName;
	}

	public String getLeadsName(){
		return leadsName;
	}

	public String getPosition(){
		return position;
	}

	public String getState(){
		return state;
	}

	public String getAddedOn(){
		return addedOn;
	}

	public String getLeadId(){
		return leadId;
	}

	public String getAnniversary(){
		return anniversary;
	}

	public String getStatus() {
		return status;
	}
}

/*
 * The constructor sets twenty-two String fields once, and only getters read them. Nothing is
 * parsed, trimmed or checked, so null, empty or malformed values pass through as given.
 */
package com.meltaren.Digicards.Activity.model;

/**
 * One row of the local saved_share_lead table, in column order (the row id left out).
 */
public class OfflineLeadModel {

	private String lead_id;
	private String user_id;
	private String leads_name;
	private String leads_email;
	/**
	 * The mobile number is kept as text, so a value such as "0123" keeps its leading zero.
	 */
	private String leads_mobile;
	private String segment;
	private String company_name;
	private String position;
	private String address1;
	private String address2;
	private String city;
	/**
	 * A zip code such as "01234" keeps its leading zero because it is stored as a String.
	 */
	private String zip_code;
	private String state;
	private String country_name;
	private String website;
	/**
	 * birthday, anniversary and lead_date have no date type. Any parsing or ordering is left to
	 * whoever reads them.
	 */
	private String birthday;
	private String anniversary;
	private String product;
	private String remark;
	/**
	 * Holds the status code as text. The lead filter sheet offers "0" to "4" for this value.
	 */
	private String lead_status;
	private String emp_id;
	private String lead_date;

	/**
	 * Parameters are matched by position only, so the compiler cannot catch two swapped Strings.
	 * Adding a column means adding it at the same place here, in the fields and at the call site.
	 */
	public OfflineLeadModel(String lead_id, String user_id, String leads_name, String leads_email, String leads_mobile, String segment, String company_name, String position, String address1, String address2, String city, String zip_code, String state, String country_name, String website, String birthday, String anniversary, String product, String remark, String lead_status, String emp_id, String lead_date){
		this.lead_id = lead_id;
		this.user_id = user_id;
		this.leads_name = leads_name;
		this.leads_email = leads_email;
		this.leads_mobile = leads_mobile;
		this.segment = segment;
		this.company_name = company_name;
		this.position = position;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.zip_code = zip_code;
		this.state = state;
		this.country_name = country_name;
		this.website = website;
		this.birthday = birthday;
		this.anniversary = anniversary;
		this.product = product;
		this.remark = remark;
		this.lead_status = lead_status;
		this.emp_id = emp_id;
		this.lead_date = lead_date;
	}

	public String getLead_id(){
		return lead_id;
	}

	public String getUser_id(){
		return user_id;
	}

	public String getLeads_name(){
		return leads_name;
	}

	public String getLeads_email(){
		return leads_email;
	}

	public String getLeads_mobile(){
		return leads_mobile;
	}

	public String getSegment(){
		return segment;
	}

	public String getCompany_name(){
		return company_name;
	}

	public String getPosition(){
		return position;
	}

	public String getAddress1(){
		return address1;
	}

	public String getAddress2(){
		return address2;
	}

	public String getCity(){
		return city;
	}

	public String getZip_code(){
		return zip_code;
	}

	public String getState(){
		return state;
	}

	public String getCountry_name(){
		return country_name;
	}

	public String getWebsite(){
		return website;
	}

	public String getBirthday(){
		return birthday;
	}

	public String getAnniversary(){
		return anniversary;
	}

	public String getProduct(){
		return product;
	}

	public String getRemark(){
		return remark;
	}

	public String getLead_status(){
		return lead_status;
	}

	public String getEmp_id(){
		return emp_id;
	}

	public String getLead_date(){
		return lead_date;
	}
}

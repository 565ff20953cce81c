/*
 * Read-only Gson model of a company profile: its name, tagline, about text, logo, website, map
 * link and YouTube link, all as strings.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class CompanyDataItem {

	/**
	 * Typed String here, whereas CardUserDataItem reads the same key as Object.
	 */
	@SerializedName("company_logo")
	private String companyLogo;

	@SerializedName("company_url")
	private String companyUrl;

	@SerializedName("about_company")
	private String aboutCompany;

	@SerializedName("map_link")
	private String mapLink;

	@SerializedName("company_name")
	private String companyName;

	@SerializedName("youtube_link")
	private String youtubeLink;

	@SerializedName("company_tag_line")
	private String companyTagLine;

	public String getYoutubeLink() {
		return youtubeLink;
	}

	public String getAboutCompany(){
		return aboutCompany;
	}

	public String getCompanyLogo(){
		return companyLogo;
	}

	public String getMapLink(){
		return mapLink;
	}

	public String getCompanyName(){
		return companyName;
	}

	public String getCompanyTagLine(){
		return companyTagLine;
	}

	public String getCompanyUrl(){
		return companyUrl;
	}
}

/*
 * Gson-mapped company record nested inside a user's company data. It carries the company's name,
 * tag line, description, logo, website, map link and video link as strings, which are read only
 * through getters.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CompanyDataItem {

    /**
     * This getter sits above its field. Gson binds by field and Java lets methods use fields
     * declared later, so member order has no effect on parsing.
     */
    public String getYoutubeLink() {
        return youtubeLink;
    }

    @SerializedName("youtube_link")
    private String youtubeLink;


    @SerializedName("about_company")
    private String aboutCompany;

    /**
     * Separate from CardUserDataItem's company_logo field, which maps the same key at the card
     * level.
     */
    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("map_link")
    private String mapLink;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_tag_line")
    private String companyTagLine;

    @SerializedName("company_url")
    private String companyUrl;

    public String getAboutCompany() {
        return aboutCompany;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getMapLink() {
        return mapLink;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTagLine() {
        return companyTagLine;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }
}

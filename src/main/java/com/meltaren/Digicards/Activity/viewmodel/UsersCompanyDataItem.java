/*
 * Links a card holder to companies: a location and URL at this level, plus a nested list of
 * CompanyDataItem records with the fuller company details.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class UsersCompanyDataItem {

    @SerializedName("company_data")
    private List<CompanyDataItem> companyData;

    /**
     * Both this class and CompanyDataItem map company_url, so the URL can be read at either level.
     */
    @SerializedName("company_url")
    private String companyUrl;

    @SerializedName("location")
    private String location;

    public String getCompanyUrl() {
        return companyUrl;
    }


    public String getLocation() {
        return location;
    }

    public List<CompanyDataItem> getCompanyData() {
        return companyData;
    }

}

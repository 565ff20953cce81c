/*
 * Holds one lead record that Gson fills from a JSON object, with every field a string taken from
 * the key in its @SerializedName annotation. Each getter returns the stored value as it stands and
 * each setter replaces it without checks or conversion. A value the JSON omits or sends as null
 * stays null until a setter runs.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class LeadDataItem
{

    /**
     * Declaration order does not matter to Gson. The annotation key, not the field's position or
     * Java name, decides which JSON member fills the field, so fields placed between the accessors
     * parse the same as those grouped below.
     */
    @SerializedName("added_on")
    private String added_on;

    public String getAdded_on() {
        return added_on;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public String getLeads_mobile() {
        return leads_mobile;
    }

    public void setLeads_mobile(String leads_mobile) {
        this.leads_mobile = leads_mobile;
    }

    /**
     * Kept as a String, so a mobile number sent as "09876543210" keeps its leading zero, which a
     * numeric field would drop.
     */
    @SerializedName("leads_mobile")
    private String leads_mobile;


    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
    }

    @SerializedName("lead_status")
    private String lead_status;

    /**
     * Dates such as birthday and anniversary are plain strings. No format is parsed or checked, so
     * the getters return whatever text the server sent.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("website")
    private String website;

    @SerializedName("address2")
    private String address2;

    @SerializedName("city")
    private String city;

    @SerializedName("address1")
    private String address1;

    /**
     * Java names here differ from the JSON keys; for example, zipCode is filled from "zip_code".
     * Renaming the field leaves parsing intact, but changing the annotation changes which key is
     * read.
     */
    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("leads_email")
    private String leadsEmail;

    @SerializedName("segment")
    private String segment;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("leads_name")
    private String leadsName;

    @SerializedName("position")
    private String position;

    @SerializedName("state")
    private String state;

    /**
     * leadId is text, so comparing two leads needs equals, and "007" is not the same value as "7".
     */
    @SerializedName("lead_id")
    private String leadId;

    @SerializedName("anniversary")
    private String anniversary;


    @SerializedName("product")
    private String product;

    @SerializedName("remark")
    private String remark;


    /**
     * Setters only assign: passing null clears the field and nothing checks the format. A lead
     * built by hand must carry values in the same text form the server uses.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLeadsEmail(String leadsEmail) {
        this.leadsEmail = leadsEmail;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLeadsName(String leadsName) {
        this.leadsName = leadsName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setAnniversary(String anniversary) {
        this.anniversary = anniversary;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBirthday(){
        return birthday;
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

    public String getZipCode(){
        return zipCode;
    }

    public String getUserId(){
        return userId;
    }

    public String getLeadsEmail(){
        return leadsEmail;
    }

    public String getSegment(){
        return segment;
    }

    public String getCompanyName(){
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

    public String getLeadId(){
        return leadId;
    }

    public String getAnniversary(){
        return anniversary;
    }
}

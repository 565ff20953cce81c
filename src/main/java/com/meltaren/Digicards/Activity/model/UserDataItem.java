/*
 * Maps one user profile from JSON through Gson, with getters only, so an instance cannot be
 * changed through its methods once parsed. Most fields are Strings taken as sent. url_click_count,
 * profile_image and company_logo are typed Object, so Gson fills them with whatever JSON shape
 * arrives: a String for text, a Double for a number, a Map for an object, a List for an array, or
 * null. Callers of those three getters must check the runtime type before casting. Any absent key
 * leaves its field null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class UserDataItem {

    @SerializedName("gst")
    private String gst;

    @SerializedName("template_id")
    private String templateId;

    @SerializedName("user_type")
    private String userType;

    @SerializedName("email_id")
    private String emailId;

    /**
     * corporate_user and user_type are text flags, not booleans, so callers compare them as
     * strings.
     */
    @SerializedName("corporate_user")
    private String corporateUser;

    @SerializedName("fb_messenger")
    private String fbMessenger;

    @SerializedName("landline_no")
    private String landlineNo;

    @SerializedName("skype_id")
    private String skypeId;

    @SerializedName("address")
    private String address;

    /**
     * no_of_licence and no_of_employee are Strings, so a count such as "25" must be parsed before
     * it is used in arithmetic.
     */
    @SerializedName("no_of_licence")
    private String noOfLicence;

    @SerializedName("status")
    private String status;

    @SerializedName("nature_of_bussiness")
    private String natureOfBussiness;

    @SerializedName("whatsapp_no")
    private String whatsappNo;

    @SerializedName("mobile_no")
    private String mobileNo;

    /**
     * password is held as the String the JSON sends and is returned unchanged by getPassword.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("social_link")
    private String socialLink;

    @SerializedName("contact_person_name")
    private String contactPersonName;

    @SerializedName("org_name")
    private String orgName;

    @SerializedName("user_id")
    private String userId;

    /**
     * Declared Object, not String: a JSON number such as 12 arrives as the Double 12.0, while a
     * quoted "12" arrives as a String, so the two need different handling.
     */
    @SerializedName("url_click_count")
    private Object urlClickCount;

    @SerializedName("company_uniqueid")
    private String companyUniqueid;

    @SerializedName("designation")
    private String designation;

    @SerializedName("user_name")
    private String userName;

    /**
     * profile_image and company_logo are also Object; a JSON null leaves them null, and a text
     * value arrives as a String.
     */
    @SerializedName("profile_image")
    private Object profileImage;

    /**
     * sponser_id keeps the key's spelling; the field can be renamed without effect, but the
     * annotation value must keep matching the JSON key.
     */
    @SerializedName("sponser_id")
    private String sponserId;

    /**
     * color_code is stored as sent, and no format is checked here.
     */
    @SerializedName("color_code")
    private String colorCode;

    @SerializedName("user_subscr_plan_id")
    private String userSubscrPlanId;

    @SerializedName("login_user_name")
    private String loginUserName;

    @SerializedName("about_me")
    private String aboutMe;

    @SerializedName("no_of_employee")
    private String noOfEmployee;

    @SerializedName("company_logo")
    private Object companyLogo;

    @SerializedName("billing_address")
    private String billingAddress;

    @SerializedName("profession")
    private String profession;

    public String getEmailId() {
        return emailId;
    }

    public String getNatureOfBussiness() {
        return natureOfBussiness;
    }

    public String getUserSubscrPlanId() {
        return userSubscrPlanId;
    }

    public String getUserName() {
        return userName;
    }

    public Object getUrlClickCount() {
        return urlClickCount;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getGst() {
        return gst;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getSkypeId() {
        return skypeId;
    }

    public String getPassword() {
        return password;
    }

    public Object getProfileImage() {
        return profileImage;
    }

    public String getUserType() {
        return userType;
    }

    public Object getCompanyLogo() {
        return companyLogo;
    }

    public String getSponserId() {
        return sponserId;
    }

    public String getLandlineNo() {
        return landlineNo;
    }

    public String getSocialLink() {
        return socialLink;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getCompanyUniqueid() {
        return companyUniqueid;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getProfession() {
        return profession;
    }

    public String getWhatsappNo() {
        return whatsappNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCorporateUser() {
        return corporateUser;
    }

    public String getNoOfEmployee() {
        return noOfEmployee;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getNoOfLicence() {
        return noOfLicence;
    }

    public String getFbMessenger() {
        return fbMessenger;
    }

    public String getUserId() {
        return userId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getDesignation() {
        return designation;
    }

    public String getStatus() {
        return status;
    }
}

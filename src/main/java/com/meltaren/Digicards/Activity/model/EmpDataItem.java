/*
 * Holds one employee record that Gson reads from JSON. Each field is filled from the key named in
 * its annotation and read back through its own getter. There are no setters or constructor, so
 * values come only from Gson writing the private fields by reflection. A key missing from the JSON
 * leaves its field null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class EmpDataItem {

    @SerializedName("password")
    private String password;

    /**
     * The annotation value must match the JSON key exactly, so changing its spelling here alone
     * would leave this field null after parsing.
     */
    @SerializedName("extention")
    private String extention;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("emp_name")
    private String empName;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("designation")
    private String designation;

    @SerializedName("landline")
    private String landline;

    @SerializedName("department")
    private String department;

    @SerializedName("email")
    private String email;

    @SerializedName("emp_id")
    private String empId;


    @SerializedName("whatsapp_no")
    private String whatsappNo;

    @SerializedName("skype_id")
    private String skypeId;

    @SerializedName("profile_image")
    private String profile_image;


    /**
     * Status is kept as a string here, unlike the int status of the response classes, so compare
     * it as text.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("user_name")
    private String user_name;

    /**
     * The getter sits above its field. Java allows this, and Gson still maps the login_user_name
     * key to the field below.
     */
    public String getLogin_user_name() {
        return login_user_name;
    }

    @SerializedName("login_user_name")
    private String login_user_name;

    public String getUser_name() {
        return user_name;
    }


    public String getStatus() {
        return status;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getSkypeId() {
        return skypeId;
    }

    public String getWhatsappNo() {
        return whatsappNo;
    }


    public String getPassword() {
        return password;
    }

    public String getExtention() {
        return extention;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getDesignation() {
        return designation;
    }

    public String getLandline() {
        return landline;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpId() {
        return empId;
    }
}

/*
 * Holds the login reply parsed by Gson, with every field a string taken from the key in its
 * @SerializedName annotation. Getters return stored values unchanged and setters overwrite them
 * without checks. Flags such as device_id_flag and corporate_user therefore carry whatever text
 * the server sent, and callers must compare them as strings.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * Fields sit between accessors in no set order. Gson matches by annotation key, so moving a
     * field or accessor does not change parsing.
     */
    @SerializedName("corporate_user")
    private String corporate_user;
    /**
     * device_id_flag has a getter but no setter, so only parsing can fill it.
     */
    public String getDevice_id_flag() {
        return device_id_flag;
    }

    @SerializedName("device_id_flag")
    private String device_id_flag;
    /**
     * status is text here, not an int, so a reply of "1" must be tested with equals("1"). A
     * missing key leaves it null rather than 0.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("emp_id")
    private String emp_id;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public void setCorporate_user(String corporate_user){
        this.corporate_user = corporate_user;
    }

    public void setCompany_uniqueid(String company_uniqueid){
        this.company_uniqueid = company_uniqueid;
    }

    public void setRole(String role){
        this.role = role;
    }

    public String getCompany_uniqueid(){
        return company_uniqueid;
    }

    public String getRole(){
        return role;
    }


    public void setUser_type(String user_type){
        this.user_type = user_type;
    }

    public String getUser_type(){
        return user_type;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getEmailId() {
        return emailId;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String  getMsg() {
        return msg;
    }




    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getCorporate_user() {
        return corporate_user;
    }

    @SerializedName("company_uniqueid")
    private String company_uniqueid;

    public String getTemplate_id() {
        return template_id;
    }

    @SerializedName("template_id")
    private String template_id;

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    @SerializedName("end_date")
    private String end_date;

    public String getSponser_id() {
        return sponser_id;
    }

    public void setSponser_id(String sponser_id) {
        this.sponser_id = sponser_id;
    }

    /**
     * The blank line between the annotation and the field has no effect. The annotation still
     * applies to sponser_id, which is filled from the key "sponser_id" spelled as written.
     */
    @SerializedName("sponser_id")

    private String sponser_id;

    @SerializedName("user_type")
    private String user_type;

    @SerializedName("role")
    private String role;

    @SerializedName("msg")
    private String msg;

    /**
     * userId comes from "user_id" and userName from "user_name". The Java names differ from the
     * keys, so renaming a field leaves parsing intact.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("email_id")
    private String  emailId;

}

/*
 * Gson model of one user's dashboard entry. It covers identity (id, name, profession, role, user
 * type), images (profile image, company logo), subscription details (plan id, end date, template
 * id), licence counts, card and renewal prices, a share message and two flags. Every field is a
 * String, including counts and prices. Most fields keep the JSON's snake_case names, while userId,
 * userName, profession and templateId use camelCase. Getters and setters are mixed: device_id_flag
 * has only a getter, and every other field can also be set.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class DashboardDataItem {

	@SerializedName("renew_price")
	private String renew_price;

	/**
	 * Getter declared before its field; Java methods may refer to fields declared later in the
	 * class.
	 */
	public String getDevice_id_flag() {
		return device_id_flag;
	}

	/**
	 * Role's setter sits up here, while its getter comes further down.
	 */
	public void setRole(String role) {
		this.role = role;
	}
	@SerializedName("device_id_flag")
	private String device_id_flag;

	/**
	 * Licence counts arrive as strings, e.g. "10" total and "3" remaining, so they need
	 * Integer.parseInt before any comparison or subtraction.
	 */
	@SerializedName("total_licence")
	private String total_licence;

	@SerializedName("remaining_licence")
	private String remaining_licence;

	@SerializedName("role")
	private String role;

	@SerializedName("end_date")
	private String end_date;

	@SerializedName("user_type")
	private String user_type;

	@SerializedName("profile_image")
	private String profile_image;

	@SerializedName("user_subscr_plan_id")
	private String user_subscr_plan_id;

	@SerializedName("template_id")
	private String templateId;

	/**
	 * Both flags here are strings, and this class gives their values no meaning; callers compare
	 * the raw text.
	 */
	@SerializedName("emp_audio_flag")
	private String emp_audio_flag;

	/**
	 * Card and renewal prices are strings too, so any sum or display format is left to the caller.
	 */
	@SerializedName("card_price")
	private String card_price;

	@SerializedName("company_logo")
	private String company_logo;

	@SerializedName("profession")
	private String profession;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("share_msg")
	private String share_msg;


	@SerializedName("user_name")
	private String userName;


	public void setTotal_licence(String total_licence) {
		this.total_licence = total_licence;
	}

	public void setRemaining_licence(String remaining_licence) {
		this.remaining_licence = remaining_licence;
	}

	public void setCard_price(String card_price) {
		this.card_price = card_price;
	}

	public void setRenew_price(String renew_price) {
		this.renew_price = renew_price;
	}

	public void setShare_msg(String share_msg) {
		this.share_msg = share_msg;
	}

	public String getEmp_audio_flag() {
		return emp_audio_flag;
	}

	public void setEmp_audio_flag(String emp_audio_flag) {
		this.emp_audio_flag = emp_audio_flag;
	}

	public String getRenew_price() {
		return renew_price;
	}

	public String getShare_msg() {
		return share_msg;
	}

	public String getCard_price() {
		return card_price;
	}

	public String getTotal_licence() {
		return total_licence;
	}

	public String getRemaining_licence() {
		return remaining_licence;
	}

	public String getRole() {
		return role;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getProfile_image() {
		return profile_image;
	}

	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}

	public String getCompany_logo() {
		return company_logo;
	}

	public void setCompany_logo(String company_logo) {
		this.company_logo = company_logo;
	}

	public String getUser_subscr_plan_id() {
		return user_subscr_plan_id;
	}

	public void setUser_subscr_plan_id(String user_subscr_plan_id) {
		this.user_subscr_plan_id = user_subscr_plan_id;
	}

	public void setProfession(String profession){
		this.profession = profession;
	}

	public String getProfession(){
		return profession;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setTemplateId(String templateId){
		this.templateId = templateId;
	}

	public String getTemplateId(){
		return templateId;
	}
}

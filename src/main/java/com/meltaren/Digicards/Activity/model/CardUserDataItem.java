/*
 * Gson model of everything one card shows for a user: name, profession, profile image and company
 * logo. It also holds lists of contact info, follow-me links (the FollowMeItem rows an adapter
 * such as ProfileDataAdapter displays), profile data, services, products and company entries. Each
 * list is whatever Gson built from its key, and is null if the key is absent. Only getters are
 * exposed.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardUserDataItem {

	/**
	 * Declared as Object so Gson accepts any JSON type here; a string becomes String, and an
	 * object becomes a map, so callers must check the type before use.
	 */
	@SerializedName("company_logo")
	private Object companyLogo;

	@SerializedName("profession")
	private String profession;

	@SerializedName("contact_info")
	private List<ContactInfoItem> contactInfo;

	@SerializedName("follow_me")
	private List<FollowMeItem> followMe;

	/**
	 * This getter sits before its field, which is declared further down under
	 * "users_company_data".
	 */
	public List<UsersCompanyDataItem> getUsersCompanyData() {
		return usersCompanyData;
	}
	@SerializedName("user_id")
	private String userId;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("profile_image")
	private String profileImage;

	@SerializedName("profile_data")
	private List<ProfileDataItem> profileData;

	@SerializedName("our_services")
	private List<OurServicesItem> ourServices;

	@SerializedName("users_product_data")
	private List<UsersProductDataItem> usersProductData;

	@SerializedName("users_company_data")
	private List<UsersCompanyDataItem> usersCompanyData;

	public String getProfession() {
		return profession;
	}

	public List<FollowMeItem> getFollowMe() {
		return followMe;
	}
	public String getProfileImage() {
		return profileImage;
	}

	public Object getCompanyLogo() {
		return companyLogo;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public List<OurServicesItem> getOurServices() {
		return ourServices;
	}

	public List<ContactInfoItem> getContactInfo() {
		return contactInfo;
	}

	public List<ProfileDataItem> getProfileData() {
		return profileData;
	}

	public List<UsersProductDataItem> getUsersProductData() {
		return usersProductData;
	}
}

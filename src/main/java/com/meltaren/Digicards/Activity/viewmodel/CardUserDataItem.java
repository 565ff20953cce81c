/*
 * Maps one card holder's record from the user-data reply, using Gson's SerializedName keys to bind
 * snake_case JSON names to camelCase fields. Scalar fields hold the holder's id, name, profession
 * and image paths. Each section of the card (gallery, payment links, companies, social links,
 * services, contacts, profile blocks, products) arrives as its own list of item objects. Only
 * getters are exposed, so every value comes from Gson's reflective field writes.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;
import com.meltaren.Digicards.Activity.model.PaymentLinkDataItem;

import java.util.List;

@SuppressWarnings("unused")
public class CardUserDataItem {

    /**
     * No field has an initializer, so a key missing from the JSON leaves its list null rather than
     * empty, and callers must null-check before iterating.
     */
    @SerializedName("gallery_img_data")
    private List<GalleryImgDataItem> galleryImgData;

    @SerializedName("payment_link_data")
    private List<PaymentLinkDataItem> paymentLinkData;

    @SerializedName("profession")
    private String profession;

    @SerializedName("users_company_data")
    private List<UsersCompanyDataItem> usersCompanyData;

    @SerializedName("follow_me")
    private List<FollowMeItem> followMe;

    /**
     * Image and logo are stored exactly as the server sends them, and no URL is built in this
     * class.
     */
    @SerializedName("profile_image")
    private String profileImage;

    @SerializedName("company_logo")
    private String companyLogo;

    /**
     * Kept as text, like the user_id in GalleryImgDataItem.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("our_services")
    private List<OurServicesItem> ourServices;

    @SerializedName("contact_info")
    private List<ContactInfoItem> contactInfo;

    @SerializedName("profile_data")
    private List<ProfileDataItem> profileData;

    @SerializedName("users_product_data")
    private List<UsersProductDataItem> usersProductData;

    public List<GalleryImgDataItem> getGalleryImgData() {
        return galleryImgData;
    }

    public List<PaymentLinkDataItem> getPaymentLinkData() {
        return paymentLinkData;
    }

    public String getProfession() {
        return profession;
    }

    public List<UsersCompanyDataItem> getUsersCompanyData() {
        return usersCompanyData;
    }


    public List<FollowMeItem> getFollowMe() {
        return followMe;
    }

    public String getProfileImage() {
        return profileImage;
    }


    public String getCompanyLogo() {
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

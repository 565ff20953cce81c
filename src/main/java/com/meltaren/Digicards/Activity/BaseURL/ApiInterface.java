/*
 * Declares the HTTP endpoints of one backend as Retrofit service methods, each mapping a relative
 * path to a typed Call. Reads use GET with @Query parameters, and many writes also travel as GET
 * query strings. Login, profile, contact, password and lead data are POSTed form-encoded, either
 * from a map or as single fields. Calls that need a parsed reply name a response model, while
 * those that only signal an outcome return the raw ResponseBody. Nothing reaches the network until
 * the caller executes or enqueues the returned Call, and each Call can run once, so a retry needs
 * clone().
 */
package com.meltaren.Digicards.Activity.BaseURL;

import com.meltaren.Digicards.Activity.model.ADD_Response;
import com.meltaren.Digicards.Activity.model.AddPaymentListResponse;
import com.meltaren.Digicards.Activity.model.BussinessResponse;
import com.meltaren.Digicards.Activity.model.ClaimlistResponse;
import com.meltaren.Digicards.Activity.model.ComanyDataResponse;
import com.meltaren.Digicards.Activity.model.CompanyLogoResponse;
import com.meltaren.Digicards.Activity.model.ContactUsResponse;
import com.meltaren.Digicards.Activity.model.DashboardResponse;
import com.meltaren.Digicards.Activity.model.EmpProfileResponse;
import com.meltaren.Digicards.Activity.model.EmployeeListResponse;
import com.meltaren.Digicards.Activity.model.ForgototpResponse;
import com.meltaren.Digicards.Activity.model.GalleryimageResponse;
import com.meltaren.Digicards.Activity.model.GetAchivementResopnce;
import com.meltaren.Digicards.Activity.model.GetAddedSocailResponse;
import com.meltaren.Digicards.Activity.model.GetCatogeryResponse;
import com.meltaren.Digicards.Activity.model.GetChildChatogeryResponse;
import com.meltaren.Digicards.Activity.model.GetColorCodeResponse;
import com.meltaren.Digicards.Activity.model.GetEducationResponse;
import com.meltaren.Digicards.Activity.model.GetExperienceResponse;
import com.meltaren.Digicards.Activity.model.GetListlistResponse;
import com.meltaren.Digicards.Activity.model.GetPaymentlinkResponse;
import com.meltaren.Digicards.Activity.model.GetProductlistResponse;
import com.meltaren.Digicards.Activity.model.GetSkillResponse;
import com.meltaren.Digicards.Activity.model.GetSubCatogeryResponse;
import com.meltaren.Digicards.Activity.model.GetTestimonalResponse;
import com.meltaren.Digicards.Activity.model.GetVideo;
import com.meltaren.Digicards.Activity.model.GetlicencecostResponse;
import com.meltaren.Digicards.Activity.model.GetprofileResponse;
import com.meltaren.Digicards.Activity.model.Getprofileimage;
import com.meltaren.Digicards.Activity.model.InquiryCountResponse;
import com.meltaren.Digicards.Activity.model.InquiryListResponse;
import com.meltaren.Digicards.Activity.model.KeepNoteResponse;
import com.meltaren.Digicards.Activity.model.LeadResponse;
import com.meltaren.Digicards.Activity.model.LeadSearchResponse;
import com.meltaren.Digicards.Activity.model.LicenceListResponse;
import com.meltaren.Digicards.Activity.model.LoginResponse;
import com.meltaren.Digicards.Activity.model.MyleadresponceResponse;
import com.meltaren.Digicards.Activity.model.ProductDescResponse;
import com.meltaren.Digicards.Activity.model.ProductlistResponse;
import com.meltaren.Digicards.Activity.model.RegistrationResponse;
import com.meltaren.Digicards.Activity.model.RemarkResponse;
import com.meltaren.Digicards.Activity.model.SaveTemplateListResponse;
import com.meltaren.Digicards.Activity.model.SearchInquiryResponse;
import com.meltaren.Digicards.Activity.model.SocialLinkResponse;
import com.meltaren.Digicards.Activity.model.SubSucessResponse;
import com.meltaren.Digicards.Activity.model.SubscriptionResponse;
import com.meltaren.Digicards.Activity.model.UrlcountResponse;
import com.meltaren.Digicards.Activity.model.WallerbalanceResponse;
import com.meltaren.Digicards.Activity.model.Walletamount;
import com.meltaren.Digicards.Activity.viewmodel.UserDataResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. Almost every parameter is a String, so the
 * compiler cannot catch arguments passed in the wrong order, and the annotation on each parameter,
 * not its Java name, decides which query or form name its value is sent under.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("validate_signin")
    Call<LoginResponse> login(@FieldMap Map<String, String> map);

    @GET("get_category")
    Call<GetCatogeryResponse> getcatogerylist(@Query("user_id") String user_id);

    @GET("get_sub_category")
    Call<GetSubCatogeryResponse> getsubcatogerylist(@Query("user_id") String user_id, @Query("category_id") String category_id);

    @GET("get_child_category")
    Call<GetChildChatogeryResponse> getchildcat(@Query("user_id") String user_id, @Query("category_id") String category_id, @Query("sub_category_id") String sub_category_id);

    @GET("get_product_list")
    Call<ProductlistResponse> getprodlist(@Query("user_id") String user_id);

    /**
     * device_id is also the parameter that updatedevice sends to updateDeviceId, together with the
     * user id.
     */
    @GET("dashboard")
    Call<DashboardResponse> getdashboard(@Query("user_id") String user_id, @Query("emp_id") String emp_id, @Query("device_id") String device_id);

    /**
     * Call<ResponseBody> skips conversion and hands back the raw body. The caller must read and
     * close it, or the underlying connection is not released back to the pool.
     */
    @FormUrlEncoded
    @POST("add_about_me")
    Call<ResponseBody> setAboutUs(@FieldMap Map<String, String> map);

    @GET("get_about_me")
    Call<GetprofileResponse> getprofile(@Query("user_id") String user_id);

    /**
     * The Java parameter sharemsg is sent as share_msg. Retrofit URL-encodes each value, so a
     * message containing spaces or ampersands still arrives as one parameter.
     */
    @GET("addShareMsg")
    Call<ResponseBody> sharemsg(@Query("emp_id") String emp_id, @Query("user_id") String user_id, @Query("share_msg") String sharemsg);

    @GET("updateDeviceId")
    Call<ResponseBody> updatedevice(@Query("user_id") String user_id, @Query("device_id") String device_id);

    @GET("get_product")
    Call<GetProductlistResponse> getcatproduct(@Query("user_id") String user_id, @Query("category_id") String category_id, @Query("sub_category_id") String sub_category_id, @Query("child_category_id") String child_category_id);

    /**
     * get_lead is keyed by both user id and employee id, the same pair used by the inquiry list
     * and count calls below.
     */
    @GET("get_lead")
    Call<GetListlistResponse> mylist(@Query("user_id") String user_id, @Query("emp_id") String emp_id);

    @GET("getPaymentList")
    Call<AddPaymentListResponse> getpayment(@Query("user_id") String user_id);

    @GET("getProductInquiry")
    Call<InquiryListResponse> getinquirylist(@Query("user_id") String user_id, @Query("emp_id") String emp_id);

    @GET("getProductInquiryCount")
    Call<InquiryCountResponse> getcount(@Query("user_id") String user_id, @Query("emp_id") String emp_id);

    @GET("searchInquiryLeads")
    Call<SearchInquiryResponse> getsearchinquirylist(@Query("user_id") String user_id, @Query("emp_id") String emp_id, @Query("key") String key);

    /**
     * The inquiry and lead status updates (updateinquirystatus, updatelaedstatus) share one
     * argument order: user id, status, record id, then employee id.
     */
    @GET("updateInquiryStatus")
    Call<ResponseBody> updateinquirystatus(@Query("user_id") String user_id, @Query("status") String status, @Query("inquiry_id") String inquiry_id, @Query("emp_id") String emp_id);

    @GET("get_remark")
    Call<RemarkResponse> get_remak(@Query("user_id") String user_id, @Query("emp_id") String emp_id, @Query("lead_id") String lead_id);

    @GET("empActiveDeactive")
    Call<ResponseBody> actvieemp(@Query("user_id") String user_id, @Query("flag") String flag, @Query("emp_id") String emp_id);

    @GET("update_lead_status")
    Call<ResponseBody> updatelaedstatus(@Query("user_id") String user_id, @Query("status") String status, @Query("lead_id") String lead_id, @Query("emp_id") String emp_id);

    /**
     * Deletes such as delete_lead and delete_employee are plain GETs with ids in the query string,
     * so re-executing a cloned Call issues the delete again.
     */
    @GET("delete_lead")
    Call<ResponseBody> deletelaed(@Query("user_id") String user_id, @Query("lead_id") String lead_id);

    /**
     * keepNote carries ten query parameters, including both lead_id and inquiry_id; passing null
     * for either drops it from the URL. Styling values such as text_color, font_style, background
     * and font_size go as plain strings, so any formatting the server expects must be applied
     * before the call.
     */
    @GET("keepNote")
    Call<ResponseBody> addnote(@Query("user_id") String user_id, @Query("lead_id") String lead_id, @Query("note") String note, @Query("emp_id") String emp_id, @Query("note_title") String noteTitle, @Query("text_color") String noteColor, @Query("font_style") String fontStyle, @Query("background") String background, @Query("font_size") String fontSize, @Query("inquiry_id") String inquiry_id);

    @GET("getNote")
    Call<KeepNoteResponse> getnote(@Query("user_id") String user_id, @Query("lead_id") String lead_id, @Query("emp_id") String emp_id, @Query("inquiry_id") String inquiry_id);

    @GET("get_employee")
    Call<EmployeeListResponse> getemp_list(@Query("user_id") String user_id, @Query("emp_id") String emp_id);

    @GET("add_remark")
    Call<ResponseBody> add_remak(@Query("remark") String remark, @Query("user_id") String user_id, @Query("emp_id") String emp_id, @Query("lead_id") String lead_id);

    /**
     * Unlike most endpoints here, get_employee_profile is keyed by emp_id alone, with no user_id.
     */
    @GET("get_employee_profile")
    Call<EmpProfileResponse> getemployee(@Query("emp_id") String emp_id);

    @GET("delete_employee")
    Call<ResponseBody> deletemployee(@Query("user_id") String user_id, @Query("emp_id") String emp_id);

    @GET("get_company_data")
    Call<ComanyDataResponse> getcompanydata(@Query("user_id") String user_id);

    /**
     * All seven company values, including free text and several URLs, travel in the query string.
     * Retrofit URL-encodes each one, so slashes and question marks inside a link do not split the
     * URL.
     */
    @GET("add_company")
    Call<ResponseBody> add_company(@Query("user_id") String user_id, @Query("company_name") String company_name, @Query("company_tag_line") String company_tag_line, @Query("about_company") String about_company, @Query("youtube_link") String youtube_link, @Query("map_link") String map_link, @Query("company_url") String company_url);

    @GET("get_social_media_list")
    Call<SocialLinkResponse> getsocail(@Query("user_id") String user_id);

    @GET("get_social_link")
    Call<GetAddedSocailResponse> getaddsocial(@Query("user_id") String user_id);

    @GET("add_social_media_name")
    Call<ResponseBody> addsocila(@Query("user_id") String user_id, @Query("link_name") String link_name);

    @GET("add_social_link")
    Call<ResponseBody> addsocial(@Query("user_id") String user_id, @Query("link_name") String link_name, @Query("social_media_link") String social_media_link, @Query("social_media_id") String social_media_id, @Query("image_name") String image_name);

    @GET("update_social_link")
    Call<ResponseBody> updatesocial(@Query("social_id") String social_id, @Query("user_id") String user_id, @Query("link_name") String link_name, @Query("social_media_link") String social_media_link, @Query("link_id") String link_id);

    @GET("delete_social_link")
    Call<ResponseBody> deletelink(@Query("user_id") String user_id, @Query("social_id") String social_id);

    @GET("get_experience")
    Call<GetExperienceResponse> getexp(@Query("user_id") String user_id);

    @GET("add_experience")
    Call<ResponseBody> add_expe(@Query("user_id") String user_id, @Query("experience_name") String experience_name, @Query("experience_duration") String experience_duration, @Query("experience_desc") String experience_desc);

    @GET("delete_experience")
    Call<ResponseBody> deleteexp(@Query("user_id") String user_id, @Query("experience_id") String experience_id);

    @GET("update_experience")
    Call<ResponseBody> update_exp(@Query("experience_id") String experience_id, @Query("user_id") String user_id, @Query("experience_name") String experience_name, @Query("experience_duration") String experience_duration, @Query("experience_desc") String experience_desc);

    @GET("delete_education")
    Call<ResponseBody> deleteedu(@Query("user_id") String user_id, @Query("edu_id") String edu_id);

    @GET("get_education")
    Call<GetEducationResponse> getedu(@Query("user_id") String user_id);

    @GET("update_education")
    Call<ResponseBody> update_education(@Query("edu_id") String edu_id, @Query("user_id") String user_id, @Query("edu_name") String edu_name, @Query("edu_duration") String edu_duration, @Query("edu_description") String edu_description);

    @GET("add_education")
    Call<ResponseBody> add_education(@Query("user_id") String user_id, @Query("edu_name") String edu_name, @Query("edu_duration") String edu_duration, @Query("edu_description") String edu_description);

    @GET("get_gallery")
    Call<GalleryimageResponse> getimage(@Query("user_id") String user_id);

    @GET("delete_gallery_photo")
    Call<ResponseBody> deletgallry(@Query("user_id") String user_id, @Query("gallery_id") String gallery_id);

    @FormUrlEncoded
    @POST("add_contact_details")
    Call<ResponseBody> setcontact(@FieldMap Map<String, String> map);

    @GET("get_contact_details")
    Call<ContactUsResponse> getcontact(@Query("user_id") String user_id);

    @GET("get_skills")
    Call<GetSkillResponse> getsikll(@Query("user_id") String user_id);

    /**
     * Unlike add_experience and add_education, which return the raw body, add_skills has its reply
     * parsed into ADD_Response.
     */
    @GET("add_skills")
    Call<ADD_Response> addskill(@Query("user_id") String user_id, @Query("skill_name") String skill_name, @Query("skill_value") String skill_value);

    @GET("delete_skills")
    Call<ResponseBody> deletsikll(@Query("user_id") String user_id, @Query("skill_id") String skill_id);

    @GET("update_skills")
    Call<ResponseBody> updateslkil(@Query("skill_id") String skill_id, @Query("user_id") String user_id, @Query("skill_name") String skill_name, @Query("skill_value") String skill_value);

    @GET("delete_category")
    Call<ResponseBody> deletecatogerylist(@Query("user_id") String user_id, @Query("category_id") String caterory_id);

    @GET("delete_subcategory")
    Call<ResponseBody> deletesubcatogerylist(@Query("user_id") String user_id, @Query("sub_category_id") String sub_category_id);

    @GET("delete_childcategory")
    Call<ResponseBody> deletechildcatogerylist(@Query("user_id") String user_id, @Query("child_category_id") String child_category_id);

    @GET("add_gallery_video")
    Call<ResponseBody> addvideo(@Query("user_id") String user_id, @Query("video_name") String video_name, @Query("video_link_name") String video_link_name);

    @GET("get_gallery_video")
    Call<GetVideo> getvideo(@Query("user_id") String user_id);

    @GET("update_gallery_video")
    Call<ResponseBody> updatevideo(@Query("video_id") String video_id, @Query("user_id") String user_id, @Query("video_name") String video_name, @Query("video_link_name") String video_link_name);

    @GET("delete_achievement")
    Call<ResponseBody> deleteachivement(@Query("user_id") String user_id, @Query("achievement_id") String achievement_id);

    @GET("get_testimonial")
    Call<GetTestimonalResponse> gettestimonal(@Query("user_id") String user_id);

    @GET("delete_testimonial")
    Call<ResponseBody> deletetestimonal(@Query("user_id") String user_id, @Query("testimonial_id") String testimonal_id);

    @GET("get_achievement")
    Call<GetAchivementResopnce> getachivement(@Query("user_id") String user_id);

    @GET("get_profile_photo")
    Call<Getprofileimage> getprofilephoto(@Query("user_id") String user_id);

    @GET("delete_product")
    Call<ResponseBody> deletproduct(@Query("user_id") String user_id, @Query("product_id") String product_id);

    @GET("get_product_image")
    Call<ProductDescResponse> getproductdesc(@Query("product_id") String product_id);

    /**
     * getpaymentlink is overloaded. This one-argument form reads links from getPaymentLink, while
     * the two-argument form below removes one through deletePaymentLink, so the argument count
     * alone decides whether a call reads or deletes.
     */
    @GET("getPaymentLink")
    Call<GetPaymentlinkResponse> getpaymentlink(@Query("user_id") String user_id);

    @GET("addPaymentLink")
    Call<ResponseBody> addpayment(@Query("user_id") String user_id, @Query("link_name") String link_name, @Query("social_media_link") String social_media_link, @Query("link_id") String link_id, @Query("image_name") String image_name, @Query("qr_image") String qr_image);

    @GET("updatePaymentLink")
    Call<ResponseBody> updatepayment(@Query("social_id") String social_id, @Query("user_id") String user_id, @Query("link_name") String link_name, @Query("social_media_link") String social_media_link, @Query("link_id") String link_id);

    /**
     * This form shares its name with the reader above. Here social_id selects which payment link
     * deletePaymentLink removes, and the reply is left as a raw body.
     */
    @GET("deletePaymentLink")
    Call<ResponseBody> getpaymentlink(@Query("user_id") String user_id, @Query("social_id") String social_id);

    @GET("getUsersWalletAmt")
    Call<Walletamount> walletamt(@Query("user_id") String userid);

    @GET("getLicenceDetails")
    Call<LicenceListResponse> getlicencelist(@Query("user_id") String userid);

    /**
     * Sends the requested licence count and cost to add_extra_licence and parses the reply into
     * GetlicencecostResponse. Both numbers travel as strings, so formatting them is up to the
     * caller.
     */
    @GET("add_extra_licence")
    Call<GetlicencecostResponse> getlicenceprice(@Query("user_id") String user_id, @Query("company_uniqueid") String comp_unique, @Query("no_of_licence") String no_of_ecce, @Query("licence_cost") String licence_cost);

    @GET("send_otp_forgot_password")
    Call<ForgototpResponse> forgot(@Query("email_id") String email_id);

    @FormUrlEncoded
    @POST("submit_forgot_password")
    Call<ResponseBody> newforgot(@Query("user_id") String user_id, @Field("password") String password);

    @GET("wallet_report")
    Call<WallerbalanceResponse> getwallet(@Query("user_id") String user_id);

    /**
     * get_bussiness_list takes no parameters, so the request is the bare path.
     */
    @GET("get_bussiness_list")
    Call<BussinessResponse> getbusseness();

    /**
     * get_users_all_data is parsed into UserDataResponse, a type from the viewmodel package rather
     * than the model package used by the other calls.
     */
    @GET("get_users_all_data")
    Call<UserDataResponse> getalldata(@Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("signup")
    Call<RegistrationResponse> registration(@Query("user_name") String user_name,
                                           @Query("mobile_no") String mobile_no,
                                           @Query("email_id") String email_id,
                                           @Field("password") String password,
                                           @Query("corporate_user") String corporate_user,
                                           @Query("nature_of_bussiness") String bussiness_typ,
                                           @Query("org_name") String bussiness_name,
                                           @Query("no_of_employee") String companysize,
                                           @Query("gst") String gstinnumber,
                                           @Query("billing_address") String bussinessaddress,
                                           @Query("designation") String designation,
                                           @Query("landline_no") String landlineno,
                                           @Query("sponser_id") String sponserid,
                                           @Query("login_user_name") String regusername,
                                           @Query("device_id") String device_id);

    /**
     * Two overloads hit change_user_type_flag. This one sends only the user and plan ids, and the
     * next also sends wallet_amount. Java picks between them by argument count, and both parse
     * SubSucessResponse.
     */
    @GET("change_user_type_flag")
    Call<SubSucessResponse> getpaysucc(@Query("user_id") String user_id, @Query("user_subscr_plan_id") String planid);

    /**
     * Passing null as wallet_amount produces the same request as the two-argument form, because
     * Retrofit omits null query values.
     */
    @GET("change_user_type_flag")
    Call<SubSucessResponse> getpaysucc(@Query("user_id") String user_id, @Query("user_subscr_plan_id") String planid, @Query("wallet_amount") String wallet_amount);

    @GET("get_subscription_plan_list")
    Call<SubscriptionResponse> getallplan(@Query("user_id") String user_id);

    @GET("subscription_details")
    Call<MyleadresponceResponse> myplanlist(@Query("user_id") String user_id, @Query("user_subscr_plan_id") String plan_id);

    @GET("claim_list")
    Call<ClaimlistResponse> claimlist(@Query("user_id") String user_id);

    @GET("add_claim_amount")
    Call<ResponseBody> claimwallet(@Query("user_id") String user_id, @Query("claim_amount") String climm);

    /**
     * search_leads, like searchInquiryLeads, takes the user id, the employee id and a free-text
     * key that Retrofit URL-encodes.
     */
    @GET("search_leads")
    Call<LeadSearchResponse> leadsearch(@Query("user_id") String userId, @Query("emp_id") String emp_id, @Query("key") String key);

    @GET("url_count")
    Call<UrlcountResponse> count(@Query("user_id") String user_id);

    @GET("remove_service_product")
    Call<ResponseBody> removeservices(@Query("user_id") String userId, @Query("product_id") String product_id);

    @GET("get_company_logo")
    Call<CompanyLogoResponse> getcompanylogo(@Query("user_id") String userid);

    @GET("get_color_code")
    Call<GetColorCodeResponse> getcolorcode(@Query("user_id") String userid);

    /**
     * add_color_code and add_template_id (setecttemp below) take identical parameters and differ
     * only in path.
     */
    @GET("add_color_code")
    Call<ResponseBody> colorcode(@Query("user_id") String user_id, @Query("template_id") String template_id, @Query("color_code") String color_code);

    @GET("add_template_id")
    Call<ResponseBody> setecttemp(@Query("user_id") String user_id, @Query("template_id") String template_id, @Query("color_code") String color_code);

    /**
     * addTemplate and edit_template both send message and subject in the query. edit_template also
     * takes template_id first, and deleteTemplate needs only that id.
     */
    @GET("addTemplate")
    Call<ResponseBody> addtamplate(@Query("user_id") String user_id, @Query("message") String message, @Query("subject") String subject, @Query("emp_id") String emp_id);

    @GET("edit_template")
    Call<ResponseBody> edittemp(@Query("template_id") String template_id, @Query("user_id") String user_id, @Query("message") String message, @Query("subject") String subject, @Query("emp_id") String emp_id);

    @GET("templateList")
    Call<SaveTemplateListResponse> gettamplist(@Query("user_id") String user_id, @Query("emp_id") String emp_id);

    @GET("deleteTemplate")
    Call<ResponseBody> deletetemp(@Query("template_id") String template_id);

    /**
     * add_lead_info and update_lead both post a field map and parse the reply into LeadResponse.
     * update_lead has no other parameter, so any lead identifier has to travel as an entry in the
     * map.
     */
    @FormUrlEncoded
    @POST("add_lead_info")
    Call<LeadResponse> addlead(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("update_lead")
    Call<LeadResponse> updatelaed(@FieldMap Map<String, String> map);

}

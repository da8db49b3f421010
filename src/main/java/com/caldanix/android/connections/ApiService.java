/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation: each method maps to one server path, its arguments become form fields, query
 * parameters, a path segment or a serialized body, and the reply is parsed into the declared
 * return type. Most methods return a Call that the caller runs with execute or enqueue, and one
 * returns an RxJava Single. The interface holds no state; most signed-in requests carry the user
 * id and api token as ordinary arguments. The last group takes a full URL on each call instead of
 * a fixed path.
 */
package com.caldanix.android.connections;

import com.google.gson.JsonObject;
import com.caldanix.android.database.entity.VideoWatchData;
import com.caldanix.android.domain.model.JavaApiResponse;
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.feed.data.remote.dto.GeneralDto;
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel;
import com.caldanix.android.models.CommonSuccessModel;
import com.caldanix.android.models.CouponSuccessModel;
import com.caldanix.android.models.DoubtSuccessModel;
import com.caldanix.android.models.DownloadNotificationSuccessModel;
import com.caldanix.android.models.EMIOrderSuccessModel;
import com.caldanix.android.models.EmiValiditySuccessModel;
import com.caldanix.android.models.ExploreModel.ExploreSuccessModel;
import com.caldanix.android.models.ExtendNotificationResponse;
import com.caldanix.android.models.FaqsSuccessModel;
import com.caldanix.android.models.FollowSuccessModel;
import com.caldanix.android.models.HomeCategorySuccessModel;
import com.caldanix.android.models.HomeMenuSuccess;
import com.caldanix.android.models.HomeResponse;
import com.caldanix.android.models.LoginSuccessModel;
import com.caldanix.android.models.MicroCourseSuccessModel;
import com.caldanix.android.models.MyLibrarySuccessModel;
import com.caldanix.android.models.MyListSuccessModel;
import com.caldanix.android.models.NotificationSuccessModel;
import com.caldanix.android.models.PinCodeSuccessModel;
import com.caldanix.android.models.QuizSuccessModel;
import com.caldanix.android.models.QuizUpdateModel;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;
import com.caldanix.android.models.SearchCourseResponse;
import com.caldanix.android.models.SmartCourseSuccesModel;
import com.caldanix.android.models.UserResponse;
import com.caldanix.android.models.UserSuccessModel;
import com.caldanix.android.models.UserVideoListSuccessModel;
import com.caldanix.android.models.VideoOTPModel;
import com.caldanix.android.models.course.SuccessMod;
import com.caldanix.android.models.course.SuccessNoteModel;
import com.caldanix.android.models.courseNotifications.CourseNotificationMenuData;
import com.caldanix.android.models.courseNotifications.QuizNotificationResponse;
import com.caldanix.android.models.courseNotifications.TxtNotificationModel;
import com.caldanix.android.models.courseNotifications.VcNotificationModel;
import com.caldanix.android.models.courseNotifications.results.CourseNotificationResponse;
import com.caldanix.android.models.course_data.CheckFreeCourse;
import com.caldanix.android.models.course_data.CourseDataResponse;
import com.caldanix.android.models.course_data.CourseLanguageResponse;
import com.caldanix.android.models.course_data.SaveUserCourseLanguageResponse;
import com.caldanix.android.models.exploreVideoCM.ExploreCourseTypeSuccess;
import com.caldanix.android.models.exploreVideoCM.ExploreVideoSuccessModel;
import com.caldanix.android.models.explore_upsc_iq.ExploreUpsciqDataResponse;
import com.caldanix.android.models.explore_upsc_iq.MonthResponse;
import com.caldanix.android.models.explore_upsc_iq.SubjectResponse;
import com.caldanix.android.models.leadsquareModels.CaptureActivity;
import com.caldanix.android.models.leadsquareModels.CaptureLead;
import com.caldanix.android.models.leadsquareModels.LeadSuccessModel;
import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel;
import com.caldanix.android.models.lessonResources.LessonResource;
import com.caldanix.android.models.myNotesList.MyNoteListModel;
import com.caldanix.android.models.paytm_data.PaytmPaymentStatus;
import com.caldanix.android.models.paytm_data.TokenResponse;
import com.caldanix.android.models.response.CouponValidate;
import com.caldanix.android.models.response.CoursePackageModel;
import com.caldanix.android.models.response.CoursePurchase;
import com.caldanix.android.models.response.GeneralResponse;
import com.caldanix.android.models.response.GenerateOrderId;
import com.caldanix.android.models.response.UserCourseDetails;
import com.caldanix.android.models.teachWithUs.TeachWithUsResponse;
import com.caldanix.android.models.userInfoFromNumber.GetDFromNumber;
import com.caldanix.android.models.userInfoFromNumber.GetUserDetailsRM;

import java.util.List;

import io.reactivex.Single;

import address.UpdateAddressResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * This interface is used to define all apis that are being hit in the app.
 */
public interface ApiService {

    /**
     * Overloaded with the user_login method below, and Java chooses between them by argument
     * types. A call with (String, String, int) posts to user_entry, and one with (int, String,
     * String, String) posts to user_login. Both overloads, and the register and resend methods,
     * parse into LoginSuccessModel.
     */
    @FormUrlEncoded
    @POST("user_entry")
    Call<LoginSuccessModel> apiUserLogin(@Field("mobile") String mobile, @Field("device_id") String device_id, @Field("action") int action);

    /**
     * The user_id is a primitive int, so it is always written to the form body. Only null String
     * fields such as email or otp are left out by Retrofit.
     */
    @FormUrlEncoded
    @POST("user_reg")
    Call<LoginSuccessModel> apiUserRegister(@Field("user_id") int user_id, @Field("name") String name, @Field("email") String email, @Field("otp") String otp, @Field("device_id") String device_id, @Field("user_device_details") String user_device_details);

    /**
     * Shares its name with the mobile-based overload above, so changing a parameter type here can
     * make a call site silently bind to the other endpoint.
     */
    @FormUrlEncoded
    @POST("user_login")
    Call<LoginSuccessModel> apiUserLogin(@Field("user_id") int user_id, @Field("otp") String otp, @Field("device_id") String device_id, @Field("user_device_details") String user_device_details);

    /**
     * Sends only the user id and the action code, so the server has to find the pending OTP from
     * the user id alone.
     */
    @FormUrlEncoded
    @POST("resend_otp")
    Call<LoginSuccessModel> apiResendOtp(@Field("user_id") int user_id, @Field("action") int action);

    /**
     * Builds exactly the same request as apiGetUserProfile below: same path, same two fields, same
     * response type.
     */
    @FormUrlEncoded
    @POST("user_profile")
    Call<UserSuccessModel> apiUserProfile(@Field("api_token") String api_token, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("user_profile")
    Call<UserSuccessModel> apiGetUserProfile(@Field("api_token") String api_token, @Field("user_id") int user_id);

    /**
     * Query parameters are appended in declaration order and URL-encoded. For example, token abc
     * and user 7 give home_categories?api_token=abc&user_id=7.
     */
    @GET("home_categories")
    Call<HomeCategorySuccessModel> apiHomeCategories(@Query("api_token") String api_token, @Query("user_id") int user_id);

    @GET("category_subcategory_course")
    Call<ExploreSuccessModel> apiSubCategoryCrse(@Query("category_id") int category_id, @Query("sub_category_id") int sub_category_id, @Query("api_token") String api_token, @Query("user_id") int user_id);

    /**
     * The page number is a primitive int, so every request carries a page value, including the
     * first page.
     */
    @GET("filter-course-list")
    Call<ExploreVideoSuccessModel> apiExploreVideo(@Query("category_id") int category_id, @Query("sub_category_id") int sub_category_id, @Query("course_type_id") int course_type_id, @Query("page") int page, @Query("api_token") String api_token, @Query("user_id") int user_id);

    @GET("course_types_list")
    Call<ExploreCourseTypeSuccess> apiCourseType(@Query("category_id") int category_id, @Query("sub_category_id") int sub_category_id, @Query("api_token") String api_token, @Query("user_id") int user_id);

    /**
     * The path string must match the server route character for character, because Retrofit sends
     * it unchanged.
     */
    @GET("show_micro_cources_by_course_id")
    Call<MicroCourseSuccessModel> apiShowMicroCourse(@Query("api_token") String api_token, @Query("course_id") int course_id, @Query("category_id") int category_id, @Query("sub_category_id") int sub_category_id, @Query("user_id") int user_id);

    @FormUrlEncoded
    @POST("save_free_course")
    Call<SaveFreeCourseSuccessModel> apiSaveFreeCourse(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id, @Field("language_id") int language_id);

    /**
     * Returns a raw JsonObject, so the reply's shape is not checked at parse time. Callers must
     * read each field by name and handle missing keys themselves.
     */
    @GET("my_course_video_detail")
    Call<JsonObject> apiVideoSnippets(@Query("user_id") int user_id, @Query("api_token") String api_token, @Query("video_lesson_id") int video_lesson_id);

    @GET("my_course_video_crux")
    Call<JsonObject> apiCrux(@Query("assigned_lesson_id") int assigned_lesson_id, @Query("api_token") String api_token, @Query("user_id") int user_id);

    @GET("supportfaqs")
    Call<FaqsSuccessModel> apiGetAppFaqs(@Query("user_id") int user_id, @Query("api_token") String api_token);

    /**
     * Sends the same user, mobile, email and action fields as the verifyotp method below; that
     * method also adds the otp.
     */
    @FormUrlEncoded
    @POST("varifymobile")
    Call<CommonSuccessModel> apiProfileUpdate(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("mobile") String mobile, @Field("email") String email, @Field("action") int action);

    @FormUrlEncoded
    @POST("verifyotp")
    Call<CommonSuccessModel> apiProfileUpdateVerify(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("mobile") String mobile, @Field("email") String email, @Field("otp") String otp, @Field("action") int action);

    /**
     * The video id is a String, while the course and language ids are ints. download_play is
     * passed through as an int code.
     */
    @FormUrlEncoded
    @POST("get_ralronia_video_otp")
    Call<VideoOTPModel> apiGetVideoOtp(@Field("video_id") String video_id, @Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("download_play") int download_play);

    @FormUrlEncoded
    @POST("get_user_emi_validity")
    Call<EmiValiditySuccessModel> apiEMiValidity(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id);

    /**
     * All eight fields are ints except the token. Two adjacent int arguments swapped at a call
     * site still compile, so the argument order must match the declaration.
     */
    @FormUrlEncoded
    @POST("generate_emi_order")
    Call<EMIOrderSuccessModel> apiGenerateEmiOrder(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("order_course_emi_id") int order_course_emi_id, @Field("emi_amount") int emi_amount, @Field("action") int action, @Field("payment_stream") int payment_stream);


    /**
     * Both this method and the status check below identify the order by the String order_id. The
     * amount is sent as a whole int.
     */
    @FormUrlEncoded
    @POST("initiate_token")
    Call<TokenResponse> apiGenerateToken(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("amount") int amount, @Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("paytm_payment_status")
    Call<PaytmPaymentStatus> getPaytmPStatus(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("order_id") String order_id);

    /**
     * Note text and video id are free Strings. If the caller passes null for either, Retrofit
     * drops that field from the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("user_note")
    Call<SuccessNoteModel> apiNotes(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("video_id") String video_id, @Field("course_id") int course_id, @Field("lesson_id") int lesson_id, @Field("notes") String notes);
    /**
     * Replies with an untyped JsonObject, unlike the follow and unfollow methods, which parse into
     * FollowSuccessModel.
     */
    @FormUrlEncoded
    @POST("delete_free_course")
    Call<JsonObject> apiDeleteCourseFromLibrary(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id, @Field("action") int action);

    @FormUrlEncoded
    @POST("save_follow_course")
    Call<FollowSuccessModel> apiFollowCourse(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id);

    @FormUrlEncoded
    @POST("unsave_follow_course")
    Call<FollowSuccessModel> apiUnFollowCourse(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id);

    /**
     * Sends only the api token, with no user id, unlike the surrounding methods.
     */
    @FormUrlEncoded
    @POST("notifaction")
    Call<NotificationSuccessModel> apiNotification(@Field("api_token") String api_token);

    /**
     * Posts one answer per call: the selected option index and the id of the question it answers.
     */
    @FormUrlEncoded
    @POST("user_mcq")
    Call<QuizUpdateModel> apiUpdateQuizData(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("user_option_selection") int user_option_selection, @Field("user_mcq_id") int user_mcq_id);

    /**
     * The attachment field is a String. A null attachment is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("user_doubt_add")
    Call<DoubtSuccessModel> apiSendDoubt(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id, @Field("doubt_question") String doubt_question, @Field("attachment") String attachment);

    @FormUrlEncoded
    @POST("user_doubt")
    Call<DoubtSuccessModel> apiUserDoubts(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id);

    /**
     * Both quiz loaders parse into QuizSuccessModel. This one is keyed by video_lesson_id, the
     * next by mcq_title_id.
     */
    @FormUrlEncoded
    @POST("mcq")
    Call<QuizSuccessModel> apiGetQuizData(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("video_lesson_id") int video_lesson_id);

    @FormUrlEncoded
    @POST("getquizmcqs")
    Call<QuizSuccessModel> apiGetMainQuizData(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("mcq_title_id") int mcq_title_id);

    @FormUrlEncoded
    @POST("my_course_add_video_to_list")
    Call<MyListSuccessModel> apiSavedList(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id);

    /**
     * A GET request, so the three values travel in the URL query string, not in a body.
     */
    @GET("getcourses")
    Call<SmartCourseSuccesModel> apiSmartCourse(@Query("user_id") int user_id,@Query("api_token")String api_token,@Query("category_id") int category_id);

    @FormUrlEncoded
    @POST("user_video_list_data")
    Call<UserVideoListSuccessModel> apiGetVideoList(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("video_list_id") int video_list_id);

    /**
     * Same path family as apiGetVideoList, plus del_id to pick the entry to remove; both parse
     * into UserVideoListSuccessModel.
     */
    @FormUrlEncoded
    @POST("user_video_list_data_delete")
    Call<UserVideoListSuccessModel> apiDeleteVideoFromList(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("video_list_id") int video_list_id, @Field("del_id") int del_id);

    /**
     * new_list_name is omitted when null, so the request then carries only the ids, including
     * list_id.
     */
    @FormUrlEncoded
    @POST("my_course_add_video_to_list_save")
    Call<JsonObject> apiSaveToList(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("video_lesson_id") int video_lesson_id, @Field("list_id") int list_id, @Field("course_id") int course_id, @Field("new_list_name") String new_list_name);

    @FormUrlEncoded
    @POST("update_user_profile")
    Call<JsonObject> apiUpdateProfile(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("first_name") String first_name, @Field("address") String address, @Field("city") String city, @Field("state") String state, @Field("pincode") String pincode, @Field("new_password") String new_password);

    /**
     * This uses the same endpoint and fields as apiUpdateProfile. Only the response type differs:
     * this method parses the reply into UpdateAddressResponse instead of JsonObject.
     */
    @FormUrlEncoded
    @POST("update_user_profile")
    Call<UpdateAddressResponse> apiUpdateAddress(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("first_name") String first_name, @Field("address") String address, @Field("city") String city, @Field("state") String state, @Field("pincode") String pincode, @Field("new_password") String new_password);
    /**
     * Identifies the note by user_note_id alone, together with the user and token.
     */
    @FormUrlEncoded
    @POST("deletenote")
    Call<JsonObject> deleteMyNote(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("user_note_id") int user_note_id);

    /**
     * Pages through a course's notes. The page number is always sent because it is a primitive
     * int.
     */
    @FormUrlEncoded
    @POST("user_notes_list")
    Call<MyNoteListModel> getCourseNotes(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("page") int page);

    /**
     * Sends both a numeric course_id and a course_slug String. A null slug is dropped from the
     * body.
     */
    @FormUrlEncoded
    @POST("course_detail")
    Call<SuccessMod> apiCourseDetails(@Field("course_id") int course_id, @Field("language_id") int language_id, @Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_slug") String course_slug);

    /**
     * The pincode is declared as an int, so it is sent in plain decimal form in the query string.
     */
    @GET("pincode")
    Call<PinCodeSuccessModel> apiPinCodeData(@Query("api_token") String api_token, @Query("user_id") int user_id, @Query("pincode") int pincode);

    @GET("our_offer")
    Call<CouponSuccessModel> apiGetCoupons(@Query("user_id") int user_id, @Query("api_token") String api_token, @Query("call_from") int call_from);

    /**
     * Carries no api token or user id. Passing null for parent_id produces the same form body as
     * getLessonDefaultListTSeries, because Retrofit omits null fields.
     */
    @FormUrlEncoded
    @POST("testseries_list")
    Call<LessonTSListSuccessModel> getLessonListTSeries(@Field("course_id") int course_id, @Field("language_id") int language_id, @Field("current_page") int current_page, @Field("parent_id") String parent_id);

    /**
     * Posts to the same testseries_list path as the method above but never includes a parent_id
     * field.
     */
    @FormUrlEncoded
    @POST("testseries_list")
    Call<LessonTSListSuccessModel> getLessonDefaultListTSeries(@Field("course_id") int course_id, @Field("language_id") int language_id, @Field("current_page") int current_page);

    @FormUrlEncoded
    @POST("get_my_library")
    Call<MyLibrarySuccessModel> apiMyLibrary(@Field("api_token") String api_token, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("downloadnotification")
    Call<DownloadNotificationSuccessModel> apiDownloadNotification(@Field("user_id") int user_id, @Field("api_token") String api_token);

    /**
     * The generic return type is handed to the response converter with its type argument intact,
     * so the data part of GeneralResponse is built as CouponValidate.
     */
    @FormUrlEncoded
    @POST("apply_coupon")
    Call<GeneralResponse<CouponValidate>> applyCoupon(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("package_id") int package_id, @Field("payment_type") int payment_type, @Field("action") int action, @Field("coupon_code") String coupon_code);

    /**
     * Declares sixteen fields, many of them adjacent Strings such as city, state and pincode.
     * Swapping two of those at a call site still compiles and would send values under the wrong
     * names.
     */
    @FormUrlEncoded
    @POST("course_purchase")
    Call<GeneralResponse<CoursePurchase>> coursePurchase(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("action") int action, @Field("package_id") int package_id, @Field("payment_type") int payment_type, @Field("coupon_code") String coupon_code, @Field("course_type_id") int course_type_id, @Field("fullname") String fullname, @Field("mobile") String mobile, @Field("emailaddress") String emailaddress, @Field("address") String address, @Field("city") String city, @Field("state") String state, @Field("pincode") String pincode);

    /**
     * A GET request with the same ids as the purchase call but no coupon or address. The reply is
     * wrapped in GeneralResponse<CoursePackageModel>.
     */
    @GET("course_package_list")
    Call<GeneralResponse<CoursePackageModel>> coursePackageList(@Query("api_token") String api_token, @Query("user_id") int user_id, @Query("course_id") int course_id, @Query("language_id") int language_id, @Query("action") int action);


    /**
     * order_via is a free String and payment_stream an int. The reply's data part is parsed as
     * GenerateOrderId.
     */
    @FormUrlEncoded
    @POST("payment_processing")
    Call<GeneralResponse<GenerateOrderId>> generateOrderId(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("order_initiate_id") int order_initiate_id, @Field("order_via") String order_via, @Field("payment_stream") int payment_stream);

    /**
     * The return type is Single rather than Call. Retrofit can only build this method if a call
     * adapter factory that handles Single is registered on the Retrofit instance. Without one,
     * creating the method fails the first time it is invoked.
     */
    @GET("searchcourses")
    Single<SearchCourseResponse> apiSearchCourse(@Query("user_id") int user_id, @Query("api_token") String api_token, @Query("keyword") String keyword);

    /**
     * Only the token and user id are sent. The path is kept exactly as spelled, since Retrofit
     * does not alter it.
     */
    @FormUrlEncoded
    @POST("getuserinfon")
    Call<UserResponse> getUserInfo(@Field("api_token") String api_token, @Field("user_id") int user_id);

    /**
     * Wraps UserCourseDetails in GeneralResponse, the same envelope used by the coupon and
     * purchase calls.
     */
    @FormUrlEncoded
    @POST("user_course_details")
    Call<GeneralResponse<UserCourseDetails>> getUserCourseDetails(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id);



    /**
     * The whole list is serialized as the request body, so there is no form encoding and no token
     * or user id field. The path, including its trailing question mark, is resolved against this
     * service's base URL.
     */
    @POST("LeadManagement.svc/Lead.Capture?")
    Call<LeadSuccessModel> captureLead(@Body List<CaptureLead> captureLead);

    /**
     * Same body-only style as captureLead, but sends a single CaptureActivity object instead of a
     * list. It parses into the same LeadSuccessModel.
     */
    @POST("ProspectActivity.svc/Create?")
    Call<LeadSuccessModel> captureUserActivity(@Body CaptureActivity captureActivity);

    /**
     * The action code is passed straight through as an int alongside the course and language ids.
     */
    @FormUrlEncoded
    @POST("getcourseoffer")
    Call<ExtendNotificationResponse> getExtendNotification(@Field("api_token") String api_token, @Field("user_id") int user_id, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("action") int action);

    @FormUrlEncoded
    @POST("get_course_data")
    Call<CheckFreeCourse> checkCourseData(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id);

    /**
     * Reads the available languages for a course. The save method below posts the same four fields
     * to a different path.
     */
    @FormUrlEncoded
    @POST("course_languages")
    Call<CourseLanguageResponse> getCourseLanguages(@Field("course_id") int course_id, @Field("language_id") int language_id, @Field("api_token") String api_token, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("user-order-custom-language")
    Call<SaveUserCourseLanguageResponse> saveCourseLanguage(@Field("course_id") int course_id, @Field("language_id") int language_id, @Field("api_token") String api_token, @Field("user_id") int user_id);


    /**
     * Both this method and getUserCourseContent take the same four query values and parse into
     * CourseDataResponse; only the path differs.
     */
    @GET("get_course_content_view")
    Call<CourseDataResponse> getCourseContentView(@Query("course_id") int couse_id,@Query("language_id") int language_id,@Query("api_token")String api_token,@Query("user_id") int user_id);
    @GET("get_user_course_content")
    Call<CourseDataResponse> getUserCourseContent(@Query("course_id") int couse_id,@Query("language_id") int language_id,@Query("api_token")String api_token,@Query("user_id") int user_id);

    /**
     * getHomeSection below adds a menu_id query parameter on top of the same token and user id.
     */
    @GET("get_homemenu")
    Call<HomeMenuSuccess> getHomeMenus(@Query("api_token") String api_token,@Query("user_id") int user_id);

    @GET("get_menu_section")
    Call<HomeResponse> getHomeSection(@Query("api_token") String api_token,@Query("user_id") int user_id,@Query("menu_id") int menu_id);

    /**
     * Returns the same HomeResponse type as getHomeSection and getTestSeriesData, so one parser
     * handles all three section replies.
     */
    @GET("books_menu_section")
    Call<HomeResponse> getBookData(@Query("api_token") String api_token,@Query("user_id") int user_id);

    @GET("testseries_menu_section")
    Call<HomeResponse> getTestSeriesData(@Query("api_token") String api_token,@Query("user_id") int user_id);

    /**
     * The query key is sent exactly as written, so it has to match the server's parameter name.
     */
    @GET("lesson_resource_list")
    Call<LessonResource> getLessonResources(@Query("user_id") int user_id, @Query("api_token") String apiToken,
                                                       @Query("lession_id") int lession_id);

    /**
     * Takes no parameters and sends no token. The reply is a JSON array parsed into a List of
     * SubjectResponse.
     */
    @GET("subjects")
    Call<List<SubjectResponse>> getExploreSubjectsData();


    /**
     * The boxed Integer allows null. A null id drops the articleid parameter, leaving a bare
     * articladata/ request.
     */
    @GET("articladata/")
    Call<ExploreUpsciqDataResponse> getArticleDetail(@Query("articleid") Integer article_id);

    /**
     * Each of the four boxed filters is omitted when null. For example, subject 3 with the rest
     * null gives exploredata/?subject=3.
     */
    @GET("exploredata/")
    Call<List<ExploreUpsciqDataResponse>> getUpscIqData(@Query("subject") Integer subjectId, @Query("topic") Integer topic_id,@Query("subtopic") Integer subtopicId,@Query(value = "month_year_id") Integer month_year_id);


    /**
     * The int replaces the {id} placeholder in the path. For example, getMonthData(4) requests
     * months/4.
     */
    @GET("months/{id}")
    Call<List<MonthResponse>> getMonthData(@Path("id") int monthId);

    @GET("index.php?route=api/information")
    Call<TeachWithUsResponse> getTeachWithUsResponse();


    @FormUrlEncoded
    @POST("course_update_types")
    Call<CourseNotificationMenuData> apiNotificationMenu(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id);

    /**
     * lesson_type is a String filter and page an int. A null lesson_type is left out of the form
     * body.
     */
    @FormUrlEncoded
    @POST("course_update_notification")
    Call<CourseNotificationResponse> apiCourseUpdateData(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("lesson_type") String lesson_type, @Field("page") int page);

    /**
     * The three notification methods send identical query parameters and differ only in path and
     * response type.
     */
    @GET("text_course_notification")
    Call<TxtNotificationModel> apiTextNotification(@Query("user_id") int user_id, @Query("api_token") String api_token,
                                                       @Query("course_id") int course_id,@Query("language_id") int language_id,
                                                  @Query("page") int page);

    @GET("quiz_course_notification")
    Call<QuizNotificationResponse> apiQuizNotification(@Query("user_id") int user_id, @Query("api_token") String api_token,
                                                       @Query("course_id") int course_id,@Query("language_id") int language_id,
                                                      @Query("page") int page);

    @GET("video_course_notification")
    Call<VcNotificationModel> apiVideoNotification(@Query("user_id") int user_id, @Query("api_token") String api_token,
                                                   @Query("course_id") int course_id,@Query("language_id") int language_id,
                                                  @Query("page") int page);



    @FormUrlEncoded
    @POST
    Call<LoginSuccessModel> verifyToken(
            @Url String url,
            @Field("user_id") int userId,
            @Field("api_token") String apiToken
    );

    /**
     * The request is the serialized GetUserDetailsRM body, with no form fields. The target URL
     * comes from the caller.
     */
    @POST
    Call<GetDFromNumber> javaApiCheckAccessStatus(
            @Url String url,
            @Body GetUserDetailsRM requestBody
    );

    /**
     * Sends one VideoWatchData record. The bulk variant below sends a list as a JSON array to a
     * caller-supplied URL.
     */
    @POST
    Call<JavaApiResponse<Object>> updateVideoWatchedStatus(
            @Url String url,
            @Body VideoWatchData requestBody
    );

    /**
     * Takes the whole batch as a single body, so one request covers every record in the list.
     */
    @POST
    Call<JavaApiResponse<Object>> updateVideoWatchedStatusBulk(
            @Url String url,
            @Body List<VideoWatchData> requestBody
    );
    /**
     * The nested generic return type reaches the converter intact, so the reply's data is read as
     * a list of FeedQuizStatusDto.
     */
    @POST
    Call<GeneralDto<List<FeedQuizStatusDto>>> getTestStatus(
            @Url String url,
            @Body QuizStatusRequestModel requestBody
    );
    
}

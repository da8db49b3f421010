/*
 * Declares the backend HTTP endpoints as a Retrofit interface, where each method describes one
 * request and Retrofit builds the URL, query string, form body or JSON body from the annotations.
 * Most form and query calls carry an api_token parameter, usually together with user_id. The
 * service-prefixed paths send a JSON @Body instead, and two of them also take a per-call token
 * header. Every method except searchCourses returns a Call, which runs once through execute or
 * enqueue and must be cloned to retry. Relative paths resolve against whatever base URL the
 * Retrofit builder was given.
 */
package app.api2;

import com.google.gson.JsonObject;
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AnsWritingModel;
import com.caldanix.android.activities.videoModule.answer_writing.model.request.AnsWritingRequestData;
import com.caldanix.android.database.entity.VideoWatchData;
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.feed.data.remote.dto.GeneralDto;
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel;
import com.caldanix.android.models.CheckFeedBackStatusResponse;
import com.caldanix.android.models.CommonSuccessModel;
import com.caldanix.android.models.DoubtSuccessModel;
import com.caldanix.android.models.DownloadNotificationSuccessModel;
import com.caldanix.android.models.EmiValiditySuccessModel;
import com.caldanix.android.models.ExtendNotificationResponse;
import com.caldanix.android.models.GetCourseLevelTabRes;
import com.caldanix.android.models.LoginSuccessModel;
import com.caldanix.android.models.MyListSuccessModel;
import com.caldanix.android.models.NotificationSuccessModel;
import com.caldanix.android.models.PinCodeSuccessModel;
import com.caldanix.android.models.QuizSuccessModel;
import com.caldanix.android.models.QuizUpdateModel;
import com.caldanix.android.models.RatingAllOptionData;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;
import com.caldanix.android.models.SearchCourseResponse;
import com.caldanix.android.models.UserResponse;
import com.caldanix.android.models.UserSuccessModel;
import com.caldanix.android.models.UserVideoListSuccessModel;
import com.caldanix.android.models.course.SuccessMod;
import com.caldanix.android.models.course.SuccessNoteModel;
import com.caldanix.android.models.courseNotifications.CourseNotificationMenuData;
import com.caldanix.android.models.courseNotifications.results.CourseNotificationResponse;
import com.caldanix.android.models.course_data.CheckFreeCourse;
import com.caldanix.android.models.course_data.CourseDataResponse;
import com.caldanix.android.models.course_data.CourseLanguageResponse;
import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel;
import com.caldanix.android.models.lessonResources.LessonResource;
import com.caldanix.android.models.myNotesList.MyNoteListModel;
import com.caldanix.android.models.paytm_data.PaytmPaymentStatus;
import com.caldanix.android.models.paytm_data.TokenResponse;
import com.caldanix.android.models.pdfTap.SavePdfReq;
import com.caldanix.android.models.pdfTap.SavePdfRes;
import com.caldanix.android.models.request.EmiRequestData;
import com.caldanix.android.models.response.CouponValidate;
import com.caldanix.android.models.response.CoursePackageModel;
import com.caldanix.android.models.response.CoursePurchase;
import com.caldanix.android.models.response.EmiResponseData;
import com.caldanix.android.models.response.GeneralResponse;
import com.caldanix.android.models.response.GenerateOrderId;
import com.caldanix.android.models.response.UserCourseDetails;
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq;
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeRes;
import com.caldanix.android.models.userInfoFromNumber.GetDFromNumber;
import com.caldanix.android.models.userInfoFromNumber.GetUserDetailsRM;

import com.caldanix.android.alsalor.domain.model.AddOnDetail;

import io.reactivex.Single;

import java.util.List;

import network.ApiSuccess;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * This is a GET, so all three values go into the query string. The server receives the third
     * one under the name lession_id, whatever the Java parameter is called.
     */
    @GET("lesson_resource_list")
    Call<LessonResource> getLessonResources(@Query("user_id") int user_id,
                                            @Query("api_token") String api_token,
                                            @Query("lession_id") int lession_id_resource
                 );


    @FormUrlEncoded
    @POST("verifyotp")
    Call<CommonSuccessModel> verifyOtp(@Field("user_id") int user_id,
                                        @Field("api_token") String api_token,
                                        @Field("mobile") String mobile,
                                        @Field("email") String email,
                                        @Field("otp") String otp,
                                        @Field("action") int action);

    /**
     * Form POST that identifies the user only by the api_token and user_id fields.
     */
    @FormUrlEncoded
    @POST("getuserinfon")
    Call<UserResponse> getUserInfo(@Field("api_token") String api_token,
                                    @Field("user_id") int user_id);

    /**
     * Sends the api_token field alone, with no user_id.
     */
    @FormUrlEncoded
    @POST("notifaction")
    Call<NotificationSuccessModel> getNotifications(@Field("api_token") String api_token);

    /**
     * Query names here are camelCase, unlike the snake_case legacy paths. offlineCentreId is a
     * boxed Integer: if it is null, Retrofit leaves the parameter out of the URL; a value adds it
     * as offlineCentreId=<n>.
     */
    @GET("app-content-ws/v2/course/get/courseLevelTabs")
    Call<GetCourseLevelTabRes> getCourseLevelTabs(@Query("courseId")int course_id,
                                                   @Query("languageId")int language_id,
                                                    @Query("offlineCentreId")Integer offlineCentreId);

    /**
     * Takes exactly the same parameters as getCourseContentView and returns the same
     * CourseDataResponse type; only the path differs. A null offlineCentreId is omitted from the
     * query.
     */
    @GET("get_user_course_content")
    Call<CourseDataResponse> getUserCourseContent(@Query("course_id") int course_id,
                                               @Query("language_id") int language_id,
                                               @Query("api_token") String token,
                                               @Query("user_id") int userId,
                                               @Query("offlineCentreId")Integer offlineCentreId);

    /**
     * Mirrors getUserCourseContent parameter for parameter but calls a different path.
     */
    @GET("get_course_content_view")
    Call<CourseDataResponse> getCourseContentView(@Query("course_id") int course_id,
                                                   @Query("language_id") int language_id,
                                                   @Query("api_token") String token,
                                                   @Query("user_id") int userId,
                                                   @Query("offlineCentreId")Integer offlineCentreId);

    /**
     * Sends the same path and fields as getUserProfileDetails.
     */
    @FormUrlEncoded
    @POST("user_profile")
    Call<UserSuccessModel> getUserProfile(@Field("api_token") String api_token,
                                           @Field("user_id") int user_id);


    /**
     * The Java parameter name is sent as first_name. If new_password is null, it is dropped from
     * the form body. The reply comes back as a raw Gson JsonObject, so the caller reads its fields
     * by key.
     */
    @FormUrlEncoded
    @POST("update_user_profile")
    Call<JsonObject> updateUserProfile(@Field("api_token") String api_token,
                                                 @Field("user_id") int userId,
                                                 @Field("first_name") String name,
                                                 @Field("address") String address,
                                                 @Field("city") String city,
                                                 @Field("state") String state,
                                                 @Field("pincode") String pincode,
                                                 @Field("new_password") String new_password);


    /**
     * Takes the same fields as verifyOtp except otp, and a null mobile or email is likewise left
     * out of the body.
     */
    @FormUrlEncoded
    @POST("varifymobile")
    Call<CommonSuccessModel> verifyMobile(@Field("user_id") int user_id,
                                           @Field("api_token") String api_token,
                                           @Field("mobile") String mobile,
                                           @Field("email") String email,
                                           @Field("action") int action);

    /**
     * Sends only the course id beside the credentials and returns MyListSuccessModel.
     */
    @FormUrlEncoded
    @POST("my_course_add_video_to_list")
    Call<MyListSuccessModel> addVideoToList(@Field("user_id") int user_id,
                                             @Field("api_token") String api_token,
                                             @Field("course_id") int course_id);

    /**
     * Both list_id and new_list_name are declared; a null new_list_name is omitted from the form,
     * while list_id, as a primitive, is always sent.
     */
    @FormUrlEncoded
    @POST("my_course_add_video_to_list_save")
    Call<JsonObject> saveVideoToList(@Field("user_id") int user_id,
                               @Field("api_token") String api_token,
                               @Field("video_lesson_id") int video_lesson_id,
                               @Field("list_id") int list_id,
                               @Field("course_id") int course_id,
                               @Field("new_list_name") String new_list_name
                               );

    /**
     * Returns an RxJava Single, so the request starts only on subscription, and a failure arrives
     * through onError rather than as a Call callback. This return type works only if an RxJava
     * call adapter factory is registered on Retrofit.
     */
    @GET("searchcourses")
    Single<SearchCourseResponse> searchCourses(@Query("user_id") int user_id,
                                                        @Query("api_token") String api_token,
                                                        @Query("keyword") String keyword);

    /**
     * The generic return type is kept in the method signature, so the converter can deserialize
     * the nested CoursePackageModel inside GeneralResponse. A null offlineCentreId is omitted from
     * the query.
     */
    @GET("course_package_list")
    Call<GeneralResponse<CoursePackageModel>> getCoursePackageList(@Query("api_token") String api_token,
                                                   @Query("user_id") int user_id,
                                                   @Query("course_id") int course_id,
                                                   @Query("language_id") int language_id,
                                                   @Query("action") int action,
                                                                    @Query("offlineCentreId")Integer offlineCentreId);


    /**
     * The Java parameter type is sent under the field name action. The payment and package ints
     * are always present, and a null offlineCentreId or coupon_code is dropped from the form.
     */
    @FormUrlEncoded
    @POST("apply_coupon")
    Call<GeneralResponse<CouponValidate>> applyCoupon(@Field("user_id") int user_id,
                                      @Field("api_token") String api_token,
                                      @Field("course_id") int course_id,
                                      @Field("language_id") int language_id,
                                      @Field("package_id") int package_id,
                                      @Field("payment_type") int payment_type,
                                      @Field("action") int type,
                                      @Field("coupon_code") String coupon_code,
                                                     @Field("offlineCentreId")Integer offlineCentreId);

    @POST("store-ws/v1/buyNow/apply/coupon/emi")
    Call<EmiResponseData> applyEmiCoupon(
            @Body EmiRequestData request
    );

    /**
     * Form POST keyed by course, language and action; the reply deserializes into
     * ExtendNotificationResponse.
     */
    @FormUrlEncoded
    @POST("getcourseoffer")
    Call<ExtendNotificationResponse> getCourseOffer(@Field("api_token") String api_token,
                                                     @Field("user_id") int user_id,
                                                     @Field("course_id") int course_id,
                                                     @Field("language_id") int language_id,
                                                     @Field("action") int action);
    /**
     * Posts the purchase form with credentials, selection, coupon and shipping details. Every int
     * is always sent, and any null String, for example an empty coupon, is left out. No
     * offlineCentreId field is sent on this variant.
     */
    @FormUrlEncoded
    @POST("course_purchase_list")
    Call<GeneralResponse<CoursePurchase>> getCoursePurchaseList(@Field("api_token") String api_token,
                                                           @Field("user_id") int user_id,
                                                           @Field("course_id") int course_id,
                                                           @Field("language_id") int language_id,
                                                           @Field("action") int action,
                                                           @Field("package_id") int package_id,
                                                           @Field("payment_type") int payment_type,
                                                           @Field("coupon_code") String coupon_code,
                                                           @Field("course_type_id") int course_type_id,
                                                           @Field("fullname") String fullname,
                                                           @Field("mobile") String mobile,
                                                           @Field("emailaddress") String emailaddress,
                                                           @Field("address") String address,
                                                           @Field("area") String area,
                                                           @Field("landmark") String landmark,
                                                           @Field("city") String city,
                                                           @Field("state") String state,
                                                           @Field("pincode") String pincode);
    /**
     * Same path and fields as getCoursePurchaseList plus offlineCentreId. Here that field is a
     * primitive int, so it is always present, unlike the nullable Integer used by the other
     * methods.
     */
    @FormUrlEncoded
    @POST("course_purchase_list")
    Call<GeneralResponse<CoursePurchase>> getCoursePurchaseListForCentre(@Field("api_token") String api_token,
                                                                 @Field("user_id") int user_id,
                                                                 @Field("course_id") int course_id,
                                                                 @Field("language_id") int language_id,
                                                                 @Field("action") int action,
                                                                 @Field("package_id") int package_id,
                                                                 @Field("payment_type") int payment_type,
                                                                 @Field("coupon_code") String coupon_code,
                                                                 @Field("course_type_id") int course_type_id,
                                                                 @Field("fullname") String fullname,
                                                                 @Field("mobile") String mobile,
                                                                 @Field("emailaddress") String emailaddress,
                                                                 @Field("address") String address,
                                                                 @Field("area") String area,
                                                                 @Field("landmark") String landmark,
                                                                 @Field("city") String city,
                                                                 @Field("state") String state,
                                                                 @Field("pincode") String pincode,
                                                                 @Field("offlineCentreId") int offlineCentreId);
    /**
     * Looks up a payment by its string order_id.
     */
    @FormUrlEncoded
    @POST("paytm_payment_status")
    Call<PaytmPaymentStatus> getPaytmPaymentStatus(@Field("api_token") String api_token,
                                                    @Field("user_id") int user_id,
                                                    @Field("order_id") String order_id);

    /**
     * Paged by the int page field and filtered by the lesson_type string, for one course and
     * language.
     */
    @FormUrlEncoded
    @POST("course_update_notification")
    Call<CourseNotificationResponse> getCourseUpdateNotifications(@Field("user_id") int user_id,
                                                                   @Field("api_token") String api_token,
                                                                   @Field("course_id") int course_id,
                                                                   @Field("language_id") int language_id,
                                                                   @Field("lesson_type") String lesson_type,
                                                                   @Field("page") int page);

    /**
     * Takes the course and language pair and returns the menu data for course updates.
     */
    @FormUrlEncoded
    @POST("course_update_types")
    Call<CourseNotificationMenuData> getCourseUpdateTypes(@Field("user_id") int user_id,
                                                         @Field("api_token") String api_token,
                                                         @Field("course_id") int course_id,
                                                         @Field("language_id") int language_id);

    /**
     * book_language_id and offlineCentreId are boxed Integers, so either one is omitted when null.
     * The int order_initiate_id and payment_stream are always sent, and null strings such as gaid
     * or tr_id are dropped.
     */
    @FormUrlEncoded
    @POST("payment_processing")
    Call<GeneralResponse<GenerateOrderId>> processPayment(@Field("api_token") String api_token,
                                                       @Field("user_id") int user_id,
                                                       @Field("order_initiate_id") int order_initiate_id,
                                                       @Field("order_via") String order_via,
                                                       @Field("payment_stream") int payment_stream,
                                                       @Field("book_language_id") Integer book_language_id,
                                                       @Field("tr_id") String tr_id,
                                                       @Field("gaid") String gaid,
                                                       @Field("source") String source,
                                                            @Field("offlineCentreId") Integer offlineCentreId);

    /**
     * Takes only the user, token and course id and returns CheckFreeCourse.
     */
    @FormUrlEncoded
    @POST("get_course_data")
    Call<CheckFreeCourse> getCourseData(
            @Field("user_id") int userId,
            @Field("api_token") String apiToken,
            @Field("course_id") int courseId
    );


    /**
     * Sends an identical request to getUserProfile, with the same path, fields and return type.
     */
    @FormUrlEncoded
    @POST("user_profile")
    Call<UserSuccessModel> getUserProfileDetails(@Field("api_token") String api_token,
                                                  @Field("user_id") int user_id);

    /**
     * Sends only the user credentials.
     */
    @FormUrlEncoded
    @POST("downloadnotification")
    Call<DownloadNotificationSuccessModel> getDownloadNotification(@Field("user_id") int user_id,
                                                              @Field("api_token") String api_token);

    /**
     * Form POST that is scoped to one course for the given user.
     */
    @FormUrlEncoded
    @POST("user_doubt")
    Call<DoubtSuccessModel> getUserDoubts(@Field("api_token") String api_token,
                                                        @Field("user_id") int user_id,
                                                        @Field("course_id") int course_id);

    /**
     * The attachment goes as a plain form string, not as a multipart file part.
     */
    @FormUrlEncoded
    @POST("user_doubt_add")
    Call<DoubtSuccessModel> addUserDoubt(@Field("api_token") String api_token,
                                               @Field("user_id") int user_id,
                                               @Field("course_id") int course_id,
                                               @Field("doubt_question") String doubt_question,
                                               @Field("attachment") String attachment);

    //user video list

    @FormUrlEncoded
    @POST("user_video_list_data")
    Call<UserVideoListSuccessModel> getUserVideoList(@Field("api_token") String api_token,
                                                      @Field("user_id") int user_id,
                                                      @Field("video_list_id") int video_list_id);
    /**
     * Same fields as getUserVideoList plus del_id, which chooses the entry to delete.
     */
    @FormUrlEncoded
    @POST("user_video_list_data_delete")
    Call<UserVideoListSuccessModel> deleteUserVideoListItem(@Field("api_token") String api_token,
                                                      @Field("user_id") int user_id,
                                                      @Field("video_list_id") int video_list_id,
                                                      @Field("del_id") int del_id);

    /**
     * video_id is a String while course_id and lesson_id are ints. The Java parameter note is sent
     * as notes.
     */
    @FormUrlEncoded
    @POST("user_note")
    Call<SuccessNoteModel> saveUserNote(@Field("user_id") int user_id,
                                         @Field("api_token") String api_token,
                                         @Field("video_id") String video_id,
                                         @Field("course_id") int course_id,
                                         @Field("lesson_id") int lesson_id,
                                         @Field("notes") String note);



    /**
     * Form POST for a course and language pair; the reply is SaveFreeCourseSuccessModel.
     */
    @FormUrlEncoded
    @POST("save_free_course")
    Call<SaveFreeCourseSuccessModel> saveFreeCourse(@Field("api_token") String api_token,
                                                     @Field("user_id") int user_id,
                                                     @Field("course_id") int course_id,
                                                     @Field("language_id") int language_id);


    /**
     * Sends no api_token or user_id, only course, language and the current_page int.
     */
    @FormUrlEncoded
    @POST("testseries_list")
    Call<LessonTSListSuccessModel> getTestSeriesList(@Field("course_id") int course_id,
                                                                  @Field("language_id") int language_id,
                                                                  @Field("current_page") int current_page);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. contentId is passed
     * as a String.
     */
    @GET("v1/review/fetch/all-options")
    Call<RatingAllOptionData> getRatingOptions(@Query("contentId") String content_id);

    /**
     * The Java parameter page_no is sent as the page field.
     */
    @FormUrlEncoded
    @POST("user_notes_list")
    Call<MyNoteListModel> getUserNotesList(@Field("user_id") int user_id,
                                                        @Field("api_token") String api_token,
                                                        @Field("course_id") int course_id,
                                                        @Field("page") int page_no);



    /**
     * Identifies the note by the user_note_id int; the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("deletenote")
    Call<JsonObject> deleteNote(@Field("user_id") int user_id,
                                          @Field("api_token") String api_token,
                                          @Field("user_note_id") int user_note_id);


    /**
     * Same path as getTestSeriesList plus a parent_id string. A null parent_id is omitted, which
     * makes the request identical to getTestSeriesList.
     */
    @FormUrlEncoded
    @POST("testseries_list")
    Call<LessonTSListSuccessModel> getTestSeriesListByParent(@Field("course_id") int course_id,
                                                                  @Field("language_id") int language_id,
                                                                  @Field("current_page") int current_page,
                                                                  @Field("parent_id") String parent_id);


    /**
     * Keyed by video_lesson_id, while getQuizMcqs uses mcq_title_id; both replies parse into
     * QuizSuccessModel.
     */
    @FormUrlEncoded
    @POST("mcq")
    Call<QuizSuccessModel> getVideoMcqs(@Field("api_token") String api_token,
                                         @Field("user_id") int user_id,
                                         @Field("video_lesson_id") int video_lesson_id);

    /**
     * Same token and user fields as getVideoMcqs, but it selects questions by mcq_title_id.
     */
    @FormUrlEncoded
    @POST("getquizmcqs")
    Call<QuizSuccessModel> getQuizMcqs(@Field("api_token") String api_token,
                                        @Field("user_id") int user_id,
                                        @Field("mcq_title_id") int mcq_title_id);

    /**
     * Sends the chosen option and the user_mcq_id as ints; the reply is QuizUpdateModel.
     */
    @FormUrlEncoded
    @POST("user_mcq")
    Call<QuizUpdateModel> submitUserMcq(@Field("api_token") String api_token,
                                         @Field("user_id") int user_id,
                                         @Field("user_option_selection") int user_option_selection,
                                         @Field("user_mcq_id") int user_mcq_id);


    /**
     * A null offlineCentreId is omitted from the form; the reply is wrapped in GeneralResponse.
     */
    @FormUrlEncoded
    @POST("user_course_details")
    Call<GeneralResponse<UserCourseDetails>> getUserCourseDetails(@Field("api_token") String api_token,
                                                       @Field("user_id") int user_id,
                                                       @Field("course_id") int course_id,
                                                       @Field("offlineCentreId") Integer offlineCentreId);

    /**
     * Sends course_id and language_id before the credentials; field order in the body follows the
     * parameter order.
     */
    @FormUrlEncoded
    @POST("course_languages")
    Call<CourseLanguageResponse> getCourseLanguages(@Field("course_id") int course_id,
                                                                  @Field("language_id") int language_id,
                                                                  @Field("api_token") String api_token,
                                                                  @Field("user_id") int user_id);

    /**
     * Form POST scoped to a course and language pair for one user.
     */
    @FormUrlEncoded
    @POST("get_user_emi_validity")
    Call<EmiValiditySuccessModel> getEmiValidity(@Field("user_id") int user_id,
                                                                @Field("api_token") String api_token,
                                                                @Field("course_id") int course_id,
                                                                @Field("language_id") int language_id);

    /**
     * The return type is written fully qualified because it is not imported. The amount is sent as
     * an int named emi_amount.
     */
    @FormUrlEncoded
    @POST("generate_emi_order")
    Call<com.caldanix.android.models.EMIOrderSuccessModel> generateEmiOrder(@Field("user_id") int user_id, @Field("api_token") String api_token, @Field("course_id") int course_id, @Field("language_id") int language_id, @Field("order_course_emi_id") int order_course_emi_id, @Field("emi_amount") int emi_amount, @Field("action") int action, @Field("payment_stream") int payment_stream);

    /**
     * A GET, so the token, user id and the int pincode all travel in the query string.
     */
    @GET("pincode")
    Call<PinCodeSuccessModel> getPincodeDetails(@Query("api_token") String api_token,
                                                           @Query("user_id") int user_id,
                                                           @Query("pincode") int pincode);

    /**
     * Sends course_slug beside course_id; a null slug or offlineCentreId is dropped from the form.
     */
    @FormUrlEncoded
    @POST("course_detail")
    Call<SuccessMod> getCourseDetail(
            @Field("course_id") int course_id,
            @Field("language_id") int language_id,
            @Field("api_token") String api_token,
            @Field("user_id") int user_id,
            @Field("course_slug") String course_slug,
            @Field("offlineCentreId") Integer offlineCentreId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and discard any path
     * the base URL has. Without the slash, the path would be appended to the base URL's path.
     */
    @GET("/app-content-ws/api/v1/getPurchasedCourse/schedule/rule")
    Call<CheckFeedBackStatusResponse> getFeedbackScheduleRule(
            @Query("courseId") int courseId,
            @Query("feedbackServiceId") int feedbackServiceId);

    //addOn courses
    @GET("addon_course_detail")
    Call<GeneralResponse<AddOnDetail>> getAddonCourseDetail(@Query("course_id") int course_id,
                                                             @Query("addon_course_id") int addOn_course_id);


    @POST
    Call<GeneralDto<List<FeedQuizStatusDto>>> getQuizStatus(
            @Url String endUrl,
            @Body QuizStatusRequestModel body
    );
    @POST
    Call<GetDFromNumber> getUserDetailsFromNumber(
            @Url String endUrl,
            @Body GetUserDetailsRM body
    );

    @FormUrlEncoded
    @POST
    Call<LoginSuccessModel> loginDynamic(
            @Url String endUrl,
            @Field("user_id") int userId,
            @Field("api_token") String api_token
    );
    /**
     * The VideoWatchData entity itself is serialized as the JSON body. The reply's data is typed
     * as Object, so only the wrapper fields are structured.
     */
    @POST
    Call<ApiSuccess<Object>> saveVideoWatchData(
            @Url String endUrl,
            @Body VideoWatchData body
    );

    /**
     * Returns raw JsonObject; the caller extracts fields by key.
     */
    @GET("my_course_video_detail")
    Call<JsonObject> getCourseVideoDetail(@Query("user_id") int user_id,
                                                    @Query("api_token") String api_token,
                                                    @Query("video_lesson_id") int video_lesson_id);

    /**
     * Keyed by assigned_lesson_id rather than video_lesson_id, and the id comes first in the
     * query.
     */
    @GET("my_course_video_crux")
    Call<JsonObject> getCourseVideoCrux(@Query("assigned_lesson_id") int assigned_lesson_id,
                                                  @Query("api_token") String api_token,
                                                  @Query("user_id") int user_id);

    /**
     * Sends the same query parameters as getCourseVideoDetail under different names order,
     * returning raw JSON.
     */
    @GET("my_course_video_ppt")
    Call<JsonObject> getCourseVideoPpt(@Query("video_lesson_id") int video_lesson_id,
                                                 @Query("api_token") String api_token,
                                                 @Query("user_id") int user_id);

    /**
     * The JSON body carries all the data; there is no token or user parameter at this level.
     */
    @POST("app-consumption-ws/api/v2/pdf/save")
    Call<SavePdfRes> savePdf(
            @Body SavePdfReq body
    );

    /**
     * The token goes as a header named token on each call, and a null value drops the header. Any
     * headers added by an interceptor are applied separately.
     */
    @POST("app-content-ws/answer/writing/assessmentList")
    Call<AnsWritingModel> getValriNoAssessments(
            @Header("token") String token,
            @Body AnsWritingRequestData body
    );


    /**
     * Same per-call token header as getValriNoAssessments.
     */
    @POST("user-analytics-ws/v1/mongo/save/video/status")
    Call<TotalWatchTimeRes> saveVideoWatchTime(
            @Header("token") String token,
            @Body TotalWatchTimeReq body
    );

    /**
     * amount is sent as an int and order_id as a string in the form body.
     */
    @FormUrlEncoded
    @POST("initiate_token")
    Call<TokenResponse> initiateToken(@Field("api_token") String api_token,
                                           @Field("user_id") int user_id,
                                           @Field("amount") int amount,
                                           @Field("order_id") String order_id);
}

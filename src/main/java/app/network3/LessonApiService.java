/*
 * Declares the network calls for lessons, quizzes, orders, address updates, progress and feedback.
 * Most methods report their outcome through a success callback and an error callback rather than a
 * return value. updateAddress is the exception: it takes a Continuation and yields an ApiResult.
 * The Function1-based error callbacks receive a String.
 */
package app.network3;

import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails;
import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel;
import com.caldanix.android.models.response.CouponValidate;
import com.caldanix.android.models.response.CoursePackageModel;
import com.caldanix.android.models.response.CoursePurchase;
import com.caldanix.android.models.response.GeneralResponse;

import app.briravio.CouponErrorHandlerPlain;
import app.briravio.EmiErrorHandler;
import app.briravio.EmiListMapper;
import app.briravio.UserSuccessHandler;

import app.core.ApiResult;

import payment.OrderErrorHandler;
import payment.OrderResponseHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface LessonApiService {
    /**
     * couponId is a boxed Integer and the only nullable numeric among the order inputs; the other
     * ids are primitive ints.
     */
    void createOrder(String variantId, int packId, int quantity, int planId, Integer couponId, String deviceId, String sourceType, int inviteeId, OrderResponseHandler successHandler, OrderErrorHandler errorHandler);

    void fetchLessonList(int courseId, String mediaType, UserSuccessHandler onSuccess, CouponErrorHandlerPlain onError);

    /**
     * Paged fetch: pageNumber and quantity select the page.
     */
    void fetchLessonTSeries(int lessonId, int pageNumber, int quantity, Function1<? super LessonTSListSuccessModel, Unit> onSuccess, Function1<? super String, Unit> onError);

    void fetchQuizList(int packId, String chapterTitle, int lessonId, String referralId, EmiListMapper onSuccess, EmiErrorHandler onError);

    /**
     * Same paging as fetchLessonTSeries, with an added mediaType filter.
     */
    void fetchTSeriesLessons(int lessonId, int pageNumber, int quantity, String mediaType, Function1<? super LessonTSListSuccessModel, Unit> onSuccess, Function1<? super String, Unit> onError);

    /**
     * Returns Object because this is the JVM form of a Kotlin suspend function: the return is
     * either the result or a suspension marker, and the ApiResult arrives through the
     * continuation.
     */
    Object updateAddress(String name, String mobile, String email, String address, String city, String state, String pincode, String landmark, int packId, Continuation<? super ApiResult<UpdateAddressDetails>> continuation);

    /**
     * firstSeconds and lastSeconds bound the watched span; position is a boxed Integer and so may
     * be null.
     */
    void updateProgress(int packId, String token, int courseId, int chapterId, int lessonId, int firstSeconds, int lastSeconds, String currentOfferType, Integer position, Function1<? super GeneralResponse<CouponValidate>, Unit> onSuccess, Function1<? super String, Unit> onError);

    /**
     * Takes many device and event strings in a fixed positional order; swapping two same-typed
     * String arguments still compiles but sends the wrong data.
     */
    void saveProgress(String token, int packId, int courseId, int chapterId, int lessonId, int firstSeconds, int lastSeconds, String lessonTitle, int attempt, String chapterTitle, String networkType, String deviceId, String deviceName, String appVersion, String osVersion, String eventTime, String sourceType, String mediaType, int duration, Function1<? super GeneralResponse<CoursePurchase>, Unit> onSuccess, Function1<? super String, Unit> onError);

    /**
     * status is sent as a plain int.
     */
    void sendFeedback(String token, int packId, int courseId, int chapterId, int lessonId, int status, Function1<? super GeneralResponse<CoursePackageModel>, Unit> onSuccess, Function1<? super String, Unit> onError);
}

/*
 * Turns each lesson, progress, coupon, address and order request into a call on an ApiService,
 * then routes the result to the caller's handlers. Every method except updateAddress enqueues a
 * Retrofit call and returns at once, and a response callback class later turns the reply into
 * onSuccess or onError. updateAddress instead suspends and returns an ApiResult. A value of -1
 * acts as a sentinel in three places: it either becomes a null address or selects a different
 * endpoint.
 */
package app.network3

import android.util.Log
import java.util.concurrent.CancellationException
import app.api2.ApiClient
import app.api2.ApiService
import app.core.ApiResult
import app.core.getBaseUrl
import app.briravio.EmiErrorHandler
import app.briravio.EmiListMapper
import app.briravio.UserSuccessHandler
import app.briravio.CouponErrorHandlerPlain
import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails
import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel
import com.caldanix.android.models.request.EmiRequestData
import com.caldanix.android.models.response.CouponValidate
import com.caldanix.android.models.response.CoursePackageModel
import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.models.response.GeneralResponse
import services.CouponApi
import payment.OrderErrorHandler
import payment.OrderResponseHandler

/**
 * The injected apiService serves every enqueued request except fetchQuizList, and updateAddress
 * builds its own client.
 */
class PackageApiClient(private val apiService: ApiService) : LessonApiService {


    override fun fetchLessonList(
        accountId: Int,
        apiToken: String,
        onSuccess: UserSuccessHandler,
        onError: CouponErrorHandlerPlain
    ) {
        // Requests the profile details for apiToken and accountId, and UserSuccessCallback
        // delivers the reply to the handlers.
        apiService.getUserProfileDetails(apiToken, accountId)
            .enqueue(UserSuccessCallback(onSuccess, onError))
    }

    override fun fetchQuizList(
        accountId: Int,
        packageId: String,
        courseId: Int,
        couponCode: String,
        onSuccess: EmiListMapper,
        onError: EmiErrorHandler
    ) {
        // This request goes through ApiClient.getApiService() rather than the constructor's
        // apiService, so replacing that service does not affect it. The request data carries a
        // fixed 2 between packageId and courseId.
        ApiClient.getApiService()
            .applyEmiCoupon(EmiRequestData(accountId, packageId, 2, courseId, couponCode))
            .enqueue(EmiResponseCallback(onSuccess, onError))

    }

    override fun fetchLessonTSeries(
        accountId: Int,
        courseId: Int,
        subjectId: Int,
        onSuccess: (LessonTSListSuccessModel) -> Unit,
        onError: (String) -> Unit
    ) {
        // LessonListCallback passes the model on only when its success flag is 1.
        apiService.getTestSeriesList(accountId, courseId, subjectId)
            .enqueue(LessonListCallback(onSuccess, onError))
    }

    override suspend fun updateAddress(
        firstName: String?,
        lastName: String?,
        pinCode: String?,
        phone: String?,
        flatNo: String?,
        city: String?,
        state: String?,
        coursePackageId: String?,
        userId: Int
    ): ApiResult<UpdateAddressDetails> {
        return try {
            // A new Retrofit instance is built for every call with addEnKey and isPost set, and a
            // CouponApi is created from it.
            val clientRetrofit = ApiClient
                .buildRetrofit(getBaseUrl(), addEnKey = true, isPost = true)
                .create(CouponApi::class.java)
            // The arguments are positional in a different order from this method's parameters. The
            // package and user come first, an empty string fills the eighth slot, and phone then
            // pinCode go last.
            val couponResponse = clientRetrofit.updateAddress(
                coursePackageId,
                userId,
                firstName,
                lastName,
                flatNo,
                city,
                state,
                "",
                phone, pinCode
            )
            // The whole response serves as the UpdateAddressDetails result. A success of 1 yields
            // Success, and any other value yields Error carrying msg.
            if (couponResponse.success == 1) {
                ApiResult.Success(couponResponse)
            } else {
                ApiResult.Error(couponResponse.msg)
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Without this,
            // the generic catch below would turn it into a Failure.
            throw e
        } catch (e: Exception) {
            // Network, conversion and other non-cancellation exceptions become Failure instead of
            // propagating to the caller.
            Log.e("exception", "${e.localizedMessage}")
            ApiResult.Failure(e)
        }

    }

    override fun saveProgress(
        apiToken: String,
        accountId: Int,
        quizTopicId: Int,
        quizQuestionId: Int,
        subjectId: Int,
        watchedSeconds: Int,
        totalSeconds: Int,
        couponCode: String,
        screenWidthPixels: Int,
        latitude: String?,
        longitude: String?,
        deviceId: String?,
        deviceModel: String?,
        osVersion: String?,
        appVersionCode: String?,
        appVersionName: String?,
        quizName: String?,
        topicName: String?,
        progressId: Int,
        onSuccess: (GeneralResponse<CoursePurchase>) -> Unit,
        onError: (String) -> Unit
    ) {
        // A real progressId selects the centre endpoint with progressId appended as the last
        // argument, while -1 means there is none. For example, 42 goes to
        // getCoursePurchaseListForCentre and -1 goes to getCoursePurchaseList. The two callback
        // classes treat the reply the same way.
        if (progressId != -1) {
            apiService.getCoursePurchaseListForCentre(
                apiToken, accountId, quizTopicId, quizQuestionId, subjectId, watchedSeconds, totalSeconds,
                couponCode,
                screenWidthPixels,
                latitude,
                longitude,
                deviceId,
                deviceModel,
                osVersion,
                appVersionCode,
                appVersionName,
                quizName, topicName,progressId
            ).enqueue(CoursePurchaseCallback(onSuccess, onError))
        } else {
            apiService.getCoursePurchaseList(
                apiToken, accountId, quizTopicId, quizQuestionId, subjectId, watchedSeconds, totalSeconds,
                couponCode,
                screenWidthPixels,
                latitude,
                longitude,
                deviceId,
                deviceModel,
                osVersion,
                appVersionCode,
                appVersionName,
                quizName, topicName
            ).enqueue(CoursePurchaseRetryCallback(onSuccess, onError))
        }

    }

    override fun updateProgress(
        accountId: Int,
        apiToken: String,
        quizTopicId: Int,
        questionId: Int,
        categoryId: Int,
        isCompleted: Int,
        selectionStatus: Int,
        couponCode: String,
        progressId: Int?,
        onSuccess: (GeneralResponse<CouponValidate>) -> Unit,
        onError: (String) -> Unit
    ) {
        // categoryId is passed seventh, after isCompleted and selectionStatus, so the argument
        // order differs from this method's parameter list. A null progressId is passed through
        // unchanged.
        apiService.applyCoupon(
            accountId,
            apiToken,
            quizTopicId,
            questionId,
            isCompleted,
            selectionStatus,
            categoryId,
            couponCode,
            progressId
        ).enqueue(CouponValidateCallback(onSuccess, onError))
    }

    override fun sendFeedback(
        apiToken: String,
        userId: Int,
        platform: Int,
        appVersion: Int,
        categoryId: Int,
        addressId: Int,
        onSuccess: (GeneralResponse<CoursePackageModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        // An addressId of -1 is sent as null and any other value is sent as is, so 7 stays 7.
        // CoursePackageCallback receives the reply.
        apiService.getCoursePackageList(
            apiToken,
            userId,
            platform,
            appVersion,
            categoryId,
            if (addressId == -1) null
            else addressId
        ).enqueue(CoursePackageCallback(onSuccess, onError))
    }

    /**
     * The reply reaches the order handlers through GenerateOrderIdCallback, which calls onSuccess
     * only for a body whose success flag is 1.
     */
    override fun createOrder(
        apiToken: String,
        courseId: Int,
        userId: Int,
        emiVendorId: Int,
        couponId: Int?,
        solsavikId: String,
        transactionId: String?,
        addressId: Int,
        onSuccess: OrderResponseHandler,
        onError: OrderErrorHandler
    ) {
        // "APP" and "SOLSAVIK" are fixed literals. couponId and transactionId pass through as
        // given, even if null, while an addressId of -1 becomes null.
        apiService.processPayment(
            apiToken,
            courseId,
            userId,
            "APP",
            emiVendorId,
            couponId,
            solsavikId,
            transactionId,
            "SOLSAVIK",
            if (addressId == -1) null
            else addressId
        ).enqueue(GenerateOrderIdCallback(onSuccess, onError))

    }

    override fun fetchTSeriesLessons(
        accountId: Int,
        courseId: Int,
        quizTopicId: Int,
        parentId: String,
        onSuccess: (LessonTSListSuccessModel) -> Unit,
        onError: (String) -> Unit
    ) {
        // Lessons under parentId for the given course and quiz topic are fetched, and
        // LessonListRetryCallback handles the reply.
        apiService.getTestSeriesListByParent(accountId, courseId, quizTopicId, parentId)
            .enqueue(LessonListRetryCallback(onSuccess, onError))
    }

}

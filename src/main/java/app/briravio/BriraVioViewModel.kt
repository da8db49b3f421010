/*
 * Holds the state and LiveData streams for a course package screen: listing packages, checking a
 * coupon and submitting a purchase. Each request method first publishes a loading Resource on its
 * stream. It then calls a LessonApiService method with the stored filter fields and two callbacks:
 * a success callback that publishes success or error, and a failure callback that publishes
 * failure. The mutable fields (courseId, categoryId, pageNumber, offerId, quantity and others) are
 * read when a request is made, so callers must set them beforehand. The small handler classes in
 * this package write their results into this view model's public LiveData fields.
 */
package app.briravio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiResult
import app.network3.LessonApiService
import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserSuccessModel
import com.caldanix.android.models.response.CouponValidate
import com.caldanix.android.models.response.CoursePackage
import com.caldanix.android.models.response.CoursePackageModel
import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.models.response.Emi
import com.caldanix.android.models.response.Offers
import app.core.Resource.Status as ApiStatus
import app.core.Resource
import kotlinx.coroutines.launch

class BriraVioViewModel(
    val repository: LessonApiService
) : ViewModel() {
    var courseId = 0
    var categoryId = 0
    var filterType = 0
    var coursePackageModel: CoursePackageModel? = null
    /**
     * Must be assigned before it is read; reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentPack: CoursePackage
    var paymentMode = 0
    var isPackLoaded = false
    var referralCode: String? = null
    var pageNumber = 1
    /**
     * -1 means no offer; validateCoupon sends it as null, while purchasePack and loadPackages pass
     * -1 through unchanged.
     */
    var offerId = -1
    var searchQuery = ""
    var sortOrder = ""
    var quantity = 1
    val prefManager = AppController.getInstance().preferences
    var couponCode = ""
    var isManual = ""
    var offerType = ""

    val updateAddressLiveData = MutableLiveData<ApiResult<UpdateAddressDetails>>()
    /**
     * Read-only view of updateAddressLiveData for observers.
     */
    val updateAddressResult: LiveData<ApiResult<UpdateAddressDetails>> = updateAddressLiveData
    val pageLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val packageLiveData = MutableLiveData<Resource<CoursePackageModel>>()
    val purchaseLiveData =
        MutableLiveData<app.contentui.SingleUseValue<Resource<CoursePurchase>>>()
    val couponLiveData =
        MutableLiveData<app.contentui.SingleUseValue<Resource<CouponValidate>>>()
    val emiLiveData =
        MutableLiveData<app.contentui.SingleUseValue<Resource<List<Emi>>>>()
    val userSuccessLiveData =
        MutableLiveData<app.contentui.SingleUseValue<Resource<UserSuccessModel>>>()
    val offersLiveData =
        MutableLiveData<app.contentui.SingleUseValue<Offers>>()

    fun purchasePack(
        coursePackageId: String?,
        name: String?,
        email: String?,
        countryCode: String?,
        mobile: String?,
        countryName: String?,
        pincode: String?,
        paymentMethod: String?,
        couponCodeParam: String?,
        paymentProofUrl: String?,
        quantityValue: Int?
    ) {
        // Loading is published before either request, so observers see it even when the address
        // update is skipped.
        purchaseLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.loading(null))
        // The address update runs only when both the proof URL and the quantity are given. It runs
        // in its own coroutine, and the purchase request below does not wait for it, so their
        // results can arrive in either order.
        if (quantityValue != null && paymentProofUrl != null) {
            viewModelScope.launch {
                val result = repository.updateAddress(
                    coursePackageId,
                    countryCode,
                    mobile,
                    countryName,
                    pincode,
                    paymentMethod,
                    couponCodeParam,
                    paymentProofUrl,
                    quantityValue
                )
                // postValue hands the result to observers on the main thread.
                updateAddressLiveData.postValue(result)
            }
        }
        // This request uses the stored quantity field, not quantityValue, and sends an empty
        // string when referralCode is null.
        repository.saveProgress(
            prefManager.apiToken,
            prefManager.userId,
            courseId,
            categoryId,
            pageNumber,
            filterType,
            quantity,
            referralCode ?: "",
            paymentMode,
            coursePackageId,
            name,
            email,
            countryCode,
            mobile,
            countryName,
            pincode,
            paymentMethod,
            couponCodeParam,
            offerId,
            { response ->
                val data = response.data
                // A response with null data becomes an error carrying the server message, while
                // the failure callback below reports a request that failed outright. The callbacks
                // set value directly, so they must run on the main thread.
                if (data != null) {
                    purchaseLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.success(data as CoursePurchase?))
                } else {
                    purchaseLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.error(null, response.message))
                }
            },
            { message -> purchaseLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.failure(null, message)) }
        )
    }

    fun loadPackages(context: Context) {
        packageLiveData.value = Resource.ApiResultFactory.loading(null)
        if (!app.utils.AppUtils.isNetworkAvailable(context)) {
            // Without a network this publishes INTERNET with no data or message and returns before
            // any request is made.
            packageLiveData.value = Resource(ApiStatus.INTERNET, null, null)
            return
        }
        repository.sendFeedback(
            prefManager.apiToken,
            prefManager.userId,
            courseId,
            categoryId,
            pageNumber,
            offerId,
            { response ->
                val data = response.data
                if (data != null) {
                    packageLiveData.value = Resource.ApiResultFactory.success(data as CoursePackageModel?)
                } else {
                    packageLiveData.value = Resource.ApiResultFactory.error(null, response.message)
                }
            },
            { message -> packageLiveData.value = Resource.ApiResultFactory.failure(null, message) }
        )
    }

    /**
     * The arguments are stored in fields so they can be read after this call.
     */
    fun validateCoupon(couponCode: String, isManual: String, offerType: String) {
        this.couponCode = couponCode
        this.isManual = isManual
        this.offerType = offerType
        couponLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.loading(null))
        val token = prefManager.apiToken
        // With a null token no request is made, and couponLiveData keeps the loading value set
        // above.
        if (token != null) {
            // The -1 sentinel is sent as null: offerId -1 sends null, offerId 7 sends 7.
            repository.updateProgress(
                prefManager.userId,
                token,
                courseId,
                categoryId,
                pageNumber,
                filterType,
                quantity,
                couponCode,
                if (offerId == -1) null else offerId,
                { response ->
                    val data = response.data
                    if (data != null) {
                        couponLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.success(data as CouponValidate?))
                    } else {
                        couponLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.error(null, response.message))
                    }
                },
                { message -> couponLiveData.value = app.contentui.SingleUseValue(Resource.ApiResultFactory.failure(null, message)) }
            )
        }
    }
}

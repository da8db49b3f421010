/*
 * Holds the payment screen's state and loads the user's profile. Construction reads the stored
 * user id and immediately calls loadUser. That request posts an ApiResult into paymentResult and,
 * on success, the user model into user. orderResult is written by the order handlers and observed
 * by PaymentFlowCoroutine. paymentStream, target and paymentUtility must be set by the screen
 * before an order succeeds.
 */
package payment

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiClient
import app.contentui.SingleUseValue
import app.core.ApiResult
import app.di.PrefManager
import app.network3.LessonApiService
import app.core.Resource
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserModl
import com.caldanix.android.models.UserSuccessModel
import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.models.response.GenerateOrderId
import com.caldanix.android.payment.PaymentUtilityClass
import kotlin.properties.Delegates
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentViewModel(val repository: LessonApiService) : ViewModel() {

    val prefManager: PrefManager = AppController.getInstance().preferences
    /**
     * Reading courseId, landId or action before assigning it throws IllegalStateException.
     */
    var courseId by Delegates.notNull<Int>()
    var landId by Delegates.notNull<Int>()
    var action by Delegates.notNull<Int>()
    var firstLoad = true
    var attemptCount = 1
    val paymentResult = MutableLiveData<ApiResult<UserSuccessModel>>()
    var orderId: String = ""
    var statusCode = -1
    val user = MutableLiveData<UserModl>()
    val orderResult = MutableLiveData<SingleUseValue<Resource<GenerateOrderId>>>()
    /**
     * Read once at construction, so later changes to the stored user id are not seen by this
     * instance.
     */
    val userId = AppController.getInstance().preferences.userId
    /**
     * Accessing it before assignment throws UninitializedPropertyAccessException, which
     * PaymentFlowHandler would hit on a successful order.
     */
    lateinit var paymentStream: PaymentStream
    var target: String? = null
    var coursePurchase: CoursePurchase? = null
    var paymentUtility: PaymentUtilityClass? = null


    /**
     * Every new instance starts a profile request, so creating the model with no stored user id
     * crashes at the !! in loadUser.
     */
    init {
        loadUser()
    }

    fun loadUser() {
        val apiService = ApiClient.getApiService()
        // Can be called again, as PaymentStatusObserver does, and each call posts a fresh result.
        apiService.getUserProfile(prefManager.apiToken, userId!!)
            .enqueue(object : Callback<UserSuccessModel> {
                override fun onResponse(
                    call: Call<UserSuccessModel>,
                    response: Response<UserSuccessModel>
                ) {
                    // Non-2xx responses post an Error carrying the server's error body.
                    if (response.raw().isSuccessful) {
                        // A 2xx reply with no body is reported as Error built from whatever
                        // errorBody holds, and user is left unchanged.
                        val body = response.body()
                        if (body != null) {
                            // postValue is used because LiveData accepts it from any thread.
                            paymentResult.postValue(ApiResult.Success(body))
                            user.postValue(body.userModel);
                        } else {
                            paymentResult.postValue(ApiResult.Error(response.errorBody()?.string()))
                        }
                    } else {
                        paymentResult.postValue(ApiResult.Error(response.errorBody()?.string()))
                    }
                }

                // Transport failures become Failure carrying the throwable; the message is logged
                // only when one exists.
                override fun onFailure(call: Call<UserSuccessModel>, throwable: Throwable) {
                    throwable.localizedMessage?.let { Log.e("failure", it) }
                    paymentResult.postValue(ApiResult.Failure(throwable))
                }

            })
    }
}

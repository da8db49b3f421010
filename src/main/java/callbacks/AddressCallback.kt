package callbacks

import com.caldanix.android.models.PinCodeSuccessModel
import retrofit2.Call
import retrofit2.Response

/** The address sheet's pin-code lookup: started for a pin code, answered with its district and state. */
interface AddressCallback {
    fun onSubmit(userId: Int)

    fun onError(userId: Int, t: Throwable)

    fun onPinCodeResponse(call: Call<PinCodeSuccessModel>, response: Response<PinCodeSuccessModel>, position: Int)
}

package callback

import com.caldanix.android.models.PinCodeSuccessModel
import retrofit2.Call
import retrofit2.Response

/** The package screen's pin-code lookup: started for a pin code, answered with its district and state. */
interface ApiCallback {
    fun onRequestStarted(requestId: Int)

    fun onRequestFailed(requestId: Int, t: Throwable)

    fun onPinCodeResponse(call: Call<PinCodeSuccessModel?>, response: Response<PinCodeSuccessModel?>, position: Int)
}

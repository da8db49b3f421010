package network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The reply of the consumption API's writes: a success flag, a message and the data. */
@Keep
data class ApiSuccess<T>(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T?,
)

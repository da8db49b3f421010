package app.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A user's report of a problem in a live class: the user, the class, and the issue picked. */
@Keep
data class ReportRequest(
    @SerializedName("userId") val userId: Int,
    @SerializedName("classId") val classId: String,
    @SerializedName("reason") val reason: String?
)

package app.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A user's rating of a live class: teacher, content and platform stars, the written review, and whether a part was not understood (null when unanswered). */
@Keep
data class FeedbackRequest(
    @SerializedName("userId") val userId: Int,
    @SerializedName("classId") val classId: Int,
    @SerializedName("teacherHelpfulness") val teacherHelpfulness: Int,
    @SerializedName("contentHelpfulness") val contentHelpfulness: Int,
    @SerializedName("platformRating") val platformRating: Int,
    @SerializedName("qualityOfTeaching") val qualityOfTeaching: String,
    @SerializedName("didntUnderstand") val didntUnderstand: Boolean?
)

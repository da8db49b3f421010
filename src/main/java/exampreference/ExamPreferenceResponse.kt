package exampreference

import com.google.gson.annotations.SerializedName

/** The exam_preference list: status 0 is an error carrying the message. */
data class ExamPreferenceResponse(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ArrayList<ExamItem>? = null,
)

/** One exam (goal) the user can choose; an item with a name alone is a section header. */
data class ExamItem(
    @SerializedName("name") val name: String = "",
    @SerializedName("id") val id: Int = 0,
)

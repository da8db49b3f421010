package app.mocktest.model

import com.google.gson.annotations.SerializedName

/** Registration information of one fixed mock test: its title, start time and guidelines. */
data class MockTestDetails(
    @SerializedName("title") val title: String? = null,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L,
    @SerializedName("guidelines") val guidelines: List<Guidelines> = emptyList()
)

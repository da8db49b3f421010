package com.caldanix.android.alsalor.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An add-on course offered before checkout (addon_course_detail): what the detail sheet shows,
 * with the list position and payment code the collectors tag it with.
 */
@Parcelize
data class AddOnDetail(
    @SerializedName("course_id") val courseId: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("html_description") val htmlDescription: String? = null,
    var position: Int = 0,
    var index: Int = 0
) : Parcelable

/*
 * Response envelope mapped from JSON: a success code, a message and a time value, with the "data"
 * array turned into course-type groups.
 */
package com.caldanix.android.mylibrary.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyLibrarySuccessModel(
    @SerializedName("success")
    var success:Int = 0,

    @SerializedName("msg")
    var msg:String? = null,

    @SerializedName("time")
    val time:Long = 0,

    @SerializedName("data")
    var list: ArrayList<MyLibrarySubModel>
)

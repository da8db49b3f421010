/*
 * Gson fills resultStatus, resultMsg and resultCode as strings from the resultInfo object of a
 * payment status response.
 */
package com.caldanix.android.models.paytm_data

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("resultStatus")
    val resultStatus:String,
        @SerializedName("resultMsg")
    val resultMsg:String,
        @SerializedName("resultCode")
    val resultCode:String,
)

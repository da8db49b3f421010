/*
 * Gson maps the JSON keys title, price and validity onto these renamed properties.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

data class Emi(
    @SerializedName("title")
    val emiName:String,
    @SerializedName("price")
    val emiValue:Int,
    @SerializedName("validity")
    val emiValidity:Int
)

/*
 * Gson maps a flat JSON object with upper-case keys such as STATUS, TXNID and TXNAMOUNT onto
 * string properties, one per key.
 */
package com.caldanix.android.models.paytm_data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, and keys missing from the JSON keep their empty-string values; amounts and dates stay as
 * raw strings.
 */
class PaytmOnActivityData(
    @SerializedName("BANKNAME")
    val bANKNAME : String = "",
    @SerializedName("BANKTXNID")
    val bANKTXNID : String = "",
    @SerializedName("CHECKSUMHASH")
    val cHECKSUMHASH : String = "",
    @SerializedName("CURRENCY")
    val cURRENCY : String = "",
    @SerializedName("GATEWAYNAME")
    val gATEWAYNAME : String = "",
    @SerializedName("MID")
    val mID : String = "",
    @SerializedName("ORDERID")
    val oRDERID : String = "",
    @SerializedName("PAYMENTMODE")
    val pAYMENTMODE : String = "",
    @SerializedName("RESPCODE")
    val rESPCODE : String = "",
    @SerializedName("RESPMSG")
    val rESPMSG : String = "",
    @SerializedName("STATUS")
    val sTATUS : String = "",
    @SerializedName("TXNAMOUNT")
    val tXNAMOUNT : String = "",
    @SerializedName("TXNDATE")
    val tXNDATE : String = "",
    @SerializedName("TXNID")
    val tXNID : String = ""
)

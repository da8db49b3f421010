package com.caldanix.android.models.paytm_data

import serialization.JsonKey

/**
 * Every field is a String defaulting to "", so any subset can be given and amount and date stay
 * unparsed. Names lowercase only the first letter; JsonKey keeps the exact key.
 */
class PaytmOnActivityData(
    @JsonKey("BANKNAME")
    val bANKNAME : String = "",
    @JsonKey("BANKTXNID")
    val bANKTXNID : String = "",
    @JsonKey("CHECKSUMHASH")
    val cHECKSUMHASH : String = "",
    @JsonKey("CURRENCY")
    val cURRENCY : String = "",
    @JsonKey("GATEWAYNAME")
    val gATEWAYNAME : String = "",
    @JsonKey("MID")
    val mID : String = "",
    @JsonKey("ORDERID")
    val oRDERID : String = "",
    @JsonKey("PAYMENTMODE")
    val pAYMENTMODE : String = "",
    @JsonKey("RESPCODE")
    val rESPCODE : String = "",
    @JsonKey("RESPMSG")
    val rESPMSG : String = "",
    @JsonKey("STATUS")
    val sTATUS : String = "",
    @JsonKey("TXNAMOUNT")
    val tXNAMOUNT : String = "",
    @JsonKey("TXNDATE")
    val tXNDATE : String = "",
    @JsonKey("TXNID")
    val tXNID : String = ""
)

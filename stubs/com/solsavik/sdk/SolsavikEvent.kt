// Stand-in for the Solsavik analytics SDK (not served): one event with its id, revenue and parameters.
package com.solsavik.sdk

data class SolsavikEvent(
    val eventId: String,
    var revenue: Double? = null,
    var orderId: String? = null,
    var discount: Float? = null,
    var ev: Map<String, Any>? = null,
    var param1: String? = null,
    var param2: String? = null,
    var param3: String? = null,
    var param4: String? = null,
    var param5: String? = null,
    var param6: String? = null,
    var param7: String? = null,
    var param8: String? = null,
    var param9: String? = null,
    var param10: String? = null,
)

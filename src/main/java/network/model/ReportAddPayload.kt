/*
 * Report batch data and its query parameters, both held as raw JSON objects.
 */
package network.model

import org.json.JSONObject

internal data class ReportAddPayload(
    val batchData: JSONObject,
    val queryParams: JSONObject
)

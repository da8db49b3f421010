/*
 * Report upload request whose base-request flag is taken from reportAddMeta.baseRequestFlag; it
 * also carries a request ID, a payload and a test-server flag.
 */
package network.model

import reports.ReportAddMeta

internal data class ReportAddRequest(
    val baseRequest: BaseRequest,
    val requestId: String,
    val reportAddPayload: ReportAddPayload,
    val shouldSendRequestToTestServer: Boolean,
    val reportAddMeta: ReportAddMeta
) : BaseRequest(baseRequest, reportAddMeta.baseRequestFlag)

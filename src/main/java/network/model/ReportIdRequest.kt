/*
 * Request carrying a request ID and a ConfigBundle payload on top of a base request.
 */
package network.model

import app.config4.ConfigBundle

class ReportIdRequest(baseRequest: BaseRequest, val requestId: String, val payload: ConfigBundle) :
    BaseRequest(baseRequest)

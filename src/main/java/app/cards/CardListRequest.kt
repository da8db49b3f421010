/*
 * Extends a base request, built from an existing one, with a request id, a timestamp and an
 * ordered list of card ids.
 */
package app.cards

import network.model.BaseRequest

internal class CardListRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val timestamp: Long,
    val cardIdList: List<String>,
) : BaseRequest(
    baseRequest
)

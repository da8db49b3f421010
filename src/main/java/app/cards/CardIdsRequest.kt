/*
 * Extends a base request, built from an existing one, with a set of card ids and a request id.
 */
package app.cards

import network.model.BaseRequest

internal class CardIdsRequest(
    baseRequest: BaseRequest,
    val cardIds: Set<String>,
    val requestId: String,
) : BaseRequest(baseRequest)

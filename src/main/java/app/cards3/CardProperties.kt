/*
 * Copies a card's category and each of its metadata entries onto event properties. The category
 * goes under the fixed key moe_card_category, and each metadata entry goes under its own key.
 */
package app.cards3

import app.state.EventProperties
import cards.model.Card

internal fun addCardCategory(card: Card, properties: EventProperties) {
    addMetadataProperties(card.cardMeta.metadata, card.category, properties)
}

internal fun addMetadataProperties(
    metadata: Map<String, Any?>, category: String,
    properties: EventProperties
) {
    properties.addAttribute(category, "moe_card_category")
    metadata.forEach { (key, value) ->
        properties.addAttribute(value, key)
    }
}

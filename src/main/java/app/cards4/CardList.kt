/*
 * Bundles one card sync result: the category list, an optional sync interval config, the deleted
 * campaign ids, the card snapshots and a refresh flag.
 */
package app.cards4

import org.json.JSONArray

class CardList(
    val categoriesList: JSONArray,
    val config: SyncInterval?,
    deletedCampaigns: HashSet<String>,
    cardList: ArrayList<CardSnapshot>,
    val isRefreshRequired: Boolean
) {
    val deletedCampaigns: Set<String> = deletedCampaigns
    val cardList: List<CardSnapshot> = cardList
}

/*
 * When run, builds a CardSyncRequest from the controller instance's account meta, the sync type
 * and the account-meta flag. It then passes the request to the callback's networkDataEncrypted on
 * the running thread.
 */
package app.cards3

import cards.listener.SyncCallback
import cards.model.CardSyncRequest
import cards.sync.SyncType
import core.utils.SdkUtils

internal class SyncCardsRunnable(
    private val syncCallback: SyncCallback,
    private val controller: CardController,
    private val syncType: SyncType,
    private val isAccountMetaSyncEnabled: Boolean
) : Runnable {
    override fun run() {
        val requestType = CardSyncRequest(
            SdkUtils.getAccountMeta(controller.instance),
            syncType,
            isAccountMetaSyncEnabled
        )
        syncCallback.networkDataEncrypted(requestType)
    }
}

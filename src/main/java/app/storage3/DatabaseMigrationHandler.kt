/*
 * Holds two TriggeredCampaignDao instances sharing one Context, one built from the unencrypted
 * SdkInstance and one from the encrypted SdkInstance, plus the encrypted DatabaseAdapter.
 */
package app.storage3

import android.content.Context
import campaign.store.TriggeredCampaignDao
import com.moengage.core.internal.model.SdkInstance
import database.DatabaseAdapter

internal class DatabaseMigrationHandler(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DatabaseAdapter,
    private val encryptedDbAdapter: DatabaseAdapter
) {

    /**
     * Both DAOs are created eagerly, as soon as the handler is constructed.
     */
    private val unencryptedStorage = TriggeredCampaignDao(context, unencryptedSdkInstance)
    private val encryptedStorage = TriggeredCampaignDao(context, encryptedSdkInstance)
}

/*
 * invoke() builds a clearNudgeInAppConfigCache() removal line from inAppCache.tag and
 * configMeta.campaignId at call time.
 */
package app.executor

import inapp.InAppConfigMeta

internal class ClearNudgeConfigRemovingLogMessage(
    private val inAppCache: InAppCache,
    private val configMeta: InAppConfigMeta
) : Function0<Any> {
    override fun invoke() = "${inAppCache.tag} clearNudgeInAppConfigCache(): Removing InApp, ${configMeta.campaignId}"
}

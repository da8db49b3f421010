/*
 * Runs one of several unrelated actions, chosen by kind, against target, which must be of the type
 * that branch casts it to. Kind 0 refreshes the chat fragment's raise-hand list. Kind 4 builds and
 * shows a dialog. Kind 6 subscribes the main activity to badge updates for its inbox menu item.
 * Kind 5 cleans up a campaign: it cancels each stored notification id, then removes the stored
 * records and cancels scheduled work, logging any failure instead of throwing it.
 */
package app.chat.handlers

import android.app.AlertDialog
import com.facebook.internal.a_2
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.material.search.SearchView
import com.caldanix.android.activities.main.MainActivity
import core.utils.SdkUtils
import engine.EngineInitTask
import altedor.CampaignHandler
import altedor.InstanceCacheRegistry

/**
 * A target whose type does not match its kind makes run() throw ClassCastException.
 */
class BaseFragment(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val f = target as ChatFragment
                f.raiseHandAdapter.notifyDataSetChanged()
            }
            1 -> {
                a_2.g(target as a_2)
            }
            2 -> {
                val m = target as SsMediaSource
                m.y()
            }
            3 -> {
                val s = target as SearchView
                s.i()
            }
            4 -> {
                val builder = target as AlertDialog.Builder
                builder.create().show()
            }
            5 -> {
                val campaignHandler = target as CampaignHandler
                // runCatching keeps a failing cleanup step from escaping run(); later steps are
                // skipped and the error is logged instead.
                runCatching {
                    val sdkInstance = campaignHandler.sdkInstance
                    val context = campaignHandler.context
                    val module = campaignHandler.campaign
                    sdkInstance.logger.log { "run() : cleaning up campaign" }
                    val dao = InstanceCacheRegistry.getRepository(context, sdkInstance)
                    // Ids are read before the remove call below so every stored notification can
                    // still be cancelled.
                    for (campaignId in dao.listIds(module)) {
                        SdkUtils.cancelNotification(campaignId.toInt(), context, sdkInstance)
                    }
                    dao.remove(module)
                    campaignHandler.scheduler.cancel(module)
                    sdkInstance.logger.log { "run() : campaign cleanup done" }
                }.onFailure {
                    campaignHandler.sdkInstance.logger.log(1, it) { "run() : campaign cleanup failed" }
                }
            }
            6 -> {
                val activity = target as MainActivity
                activity.subscribeBadgeUpdates(activity.inboxMenuItem)
            }
            else -> {
                val task = target as EngineInitTask
                task.loader.jni.prefetchDefaultFontManager()
            }
        }
    }
}

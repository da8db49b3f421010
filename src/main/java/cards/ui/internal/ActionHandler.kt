/*
 * Carries out the actions attached to a clicked card. performActions reports the click to
 * CardClickHandler and then passes each action to performAction, which acts only on navigation
 * types. navigationAction builds an Intent for an activity class, a deep link or the in-app web
 * view from the action plus its key-value pairs, and then starts it. Any exception is logged in
 * performActions and skips the actions after it.
 */
package cards.ui.internal

import actions.Action
import actions.NavigationAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cards2.CardClickHandler
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import model.Card
import types.ActionType
import types.NavigationType

internal class ActionHandler(val sdkInstance: SdkInstance) {

    /**
     * Call when a card is clicked.
     */
    fun performActions(activity: Activity, actionList: List<Action>, card: Card, position: Int) {
        try {
            CardClickHandler.onCardClicked(activity, card, position)

            // Actions run in list order under one try, so an action that throws stops the rest.
            actionList.forEach {
                performAction(activity, it, card)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$TAG onActionPerformed() : " }
        }
    }

    @Throws(ClassNotFoundException::class)
    fun performAction(activity: Activity, action: Action, card: Card) {
        // Only NAVIGATION is handled here; other action types do nothing.
        when (action.type) {
            ActionType.NAVIGATION -> {
                navigationAction(action, activity)
            }
        }
    }

    /**
     * Handle navigation actions
     *
     * @param action Action that contains data about navigation
     * @param context Android Context
     */
    @Throws(Exception::class)
    private fun navigationAction(action: Action, context: Context) {

        if (action is NavigationAction) {

            sdkInstance.logger.log { "$TAG navigationAction() : Navigation $action" }

            // This check applies to every navigation type, including WEB_VIEW, whose target is
            // read from url rather than value.
            if (action.value.isEmpty()) {
                sdkInstance.logger.log(1) { "$TAG navigationAction() : url cannot be empty. Aborting" }
                return
            }

            SdkUtils.accountMeta(sdkInstance)

            val data = action
            // Makes sure a StatsHandler exists for this app id before navigating; later calls
            // reuse the same handler.
            InstanceRegistry.initStats(sdkInstance)

            val queryParam = data.kvPairs
            var intent: Intent? = null

            when (data.navigationType) {
                NavigationType.ACTIVITY -> {
                    // value must be a fully qualified class name; otherwise Class.forName throws
                    // ClassNotFoundException, which performActions catches and logs.
                    val activityClass = Class.forName(action.value)
                    intent = Intent(context, activityClass)
                    val bundle = Bundle()
                    if (queryParam.isNotEmpty()) {
                        for ((key, value) in queryParam) {
                            // Each pair becomes a string extra through toString(); for example,
                            // key "id" with value 42 becomes the extra "id" = "42".
                            bundle.putString(key, value.toString())
                        }
                        if (!bundle.isEmpty) {
                            intent.putExtras(bundle)
                        }
                    }
                }
                NavigationType.DEEP_LINK -> {
                    val deeplink = action.value
                    var uri: Uri = SdkUtils.parseUri(deeplink)
                    // The key-value pairs go to SdkUtils.buildUri together with the parsed link,
                    // and the result is opened with ACTION_VIEW.
                    uri = SdkUtils.buildUri(uri, queryParam)
                    intent = Intent(Intent.ACTION_VIEW, uri)
                }
                NavigationType.WEB_VIEW -> {
                    if (SdkUtils.isWebViewEnabled(context.applicationContext)) {
                        intent =
                            Intent(context, MoEActivity::class.java)
                        var uriWebView: Uri = Uri.parse(data.url)
                        if (queryParam != null && !queryParam.isEmpty()) {
                            val builder: Uri.Builder = uriWebView.buildUpon()
                            for ((key, value) in queryParam) {
                                // Each pair is appended as a query parameter; for example, {x: 1}
                                // adds "x=1" to the url.
                                builder.appendQueryParameter(key, value.toString())
                            }
                            uriWebView = builder.build()
                        }
                        intent.putExtra("gcm_webUrl", uriWebView.toString())
                    } else {
                        sdkInstance.logger.log { "$TAG navigationAction() : WebView disabled." }
                    }
                }
            }

            // intent stays null when the web view is disabled, so nothing is started.
            intent?.let {
                context.startActivity(it)
            }
        } else {
            sdkInstance.logger.log {
                "$TAG navigationAction() : Action is not of type navigation. Aborting."
            }
        }
    }

    companion object {
        private const val TAG = "CardsUI_2.2.0_ActionHandler"
    }

}

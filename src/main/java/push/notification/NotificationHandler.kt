/*
 * Turns an incoming push payload Bundle into a posted Android notification, or into an inbox entry
 * when the campaign is not to be displayed. handleNotification is the entry point: under a lock it
 * checks the payload and SDK state, maps the Bundle to a NotificationPayload and runs the
 * validator gates. It then calls updateMultipleNotifications, storeCampaignId,
 * getNotificationIntent, buildNotification, postNotificationProcessing and buildTemplate in that
 * order. One NotificationCompat.Builder is shared across these steps: it is built and posted once,
 * then may be changed by the template step and reposted silently. The listener from
 * PushHandlerProvider receives callbacks at the received, create, customize, posted, cleared and
 * click points, and the last two are reached through notifyNotificationCleared and
 * onNotificationClick.
 */
package push.notification

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.model.action.NotificationMetaData
import app.model.action.RichPushTemplateState
import app.state.EventProperties
import com.amazonaws.ivs.broadcast.MixedSettingsRunnable
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.activities.PushClickDialogTracker
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.MoEPushReceiver
import com.moengage.pushbase.internal.MoEPushWorker
import com.moengage.pushbase.push.PushMessageListener
import core.tracking.EventTracker
import core.utils.SdkUtils
import org.json.JSONArray
import org.json.JSONObject
import push.firebase.FirebaseMessageManager
import push.payload.NotificationPayload
import push.silent.SilentPushHandler
import push.click.NotificationClickHandler
import push.template.PushTemplateHandler
import app.push.NotificationBundleMapper
import app.webview.MultiTaskRunnable

/**
 * Holds one SdkInstance and a CampaignValidator built from it; every step reads config, logger,
 * task handler and push storage through that instance.
 */
internal class NotificationHandler(private val sdkInstance: SdkInstance) {

    private val TAG = "PushBase_8.3.0_NotificationHandler "

    /**
     * Only handleNotification synchronizes on this monitor, so two payloads on one handler are
     * processed one after the other, while the other public methods run without it.
     */
    private val lock = Any()

    /**
     * Answers every gate question below: SDK state, payload validity, already-shown campaign,
     * environment match, template and rich push checks, and the last-shown-tag comparison.
     */
    private val validator = CampaignValidator(sdkInstance)

    /** Callback listener for push campaign */
    var pushMessageListener: PushMessageListener =
        PushHandlerProvider.getPushHandler(sdkInstance).pushMessageListener

    /**
     * Every rejection is signalled by throwing IllegalStateException, which the catch at the end
     * only logs, so a rejected payload ends quietly. The finally block runs on every path,
     * including the early returns inside the display branch. It removes the campaign through
     * InboxCampaignRemover once campaignTag has been set from the mapped payload. A failure before
     * mapping leaves campaignTag null and skips that removal.
     */
    @Suppress("LongMethod")
    fun handleNotification(context: Context, payload: Bundle) {
        synchronized(lock) {
            // Stays null until the Bundle has been mapped; the finally block relies on this to
            // know whether a campaign id exists.
            var campaignTag: String? = null
            try {
                sdkInstance.logger.log {
                    "${TAG}handleNotification() : Will process notification payload."
                }

                // Checked before anything else, so payloads that fail this test never reach the
                // mapper or the validator.
                if(!FirebaseMessageManager.instance.isMoEngagePayload(payload)) {
                    throw IllegalStateException("Not a MoEngage payload, will not process.")
                }

                if(!validator.isSdkStateValid(context)) {
                    throw IllegalStateException("Cannot show notification in current SDK state.")
                }

                // Most later checks use this mapped object, but a few reads, such as moe_app_id
                // and the second re-notify flag, still go to the raw Bundle.
                val notificationPayload = NotificationBundleMapper(sdkInstance)
                    .map(payload)

                campaignTag = notificationPayload.campaignId

                // Queued before the silent-push and validity checks, so this task is submitted for
                // every payload that maps, including silent and later-rejected ones.
                sdkInstance.taskHandler.submitRunnable(MultiTaskRunnable(
                    this,
                    context,
                    5,
                    notificationPayload))

                // Silent pushes go to SilentPushHandler and then end through the throw, so they
                // are never built or shown; the finally block still runs for them.
                if("gcm_silentNotification" == notificationPayload.pushType) {
                    SilentPushHandler(sdkInstance).handle(context, true)
                    throw IllegalStateException("Cannot show campaign, silent push")
                }

                if(!validator.isPayloadValid(notificationPayload)) {
                    throw IllegalStateException("Cannot show notification, either payload is " +
                            "invalid or not enough meta data to show campaign.")
                }

                if(validator.isCampaignShown(context, notificationPayload)) {
                    throw IllegalStateException("Campaign already shown, cannot show campaign again.")
                }

                // The app id comes from the raw Bundle and is null when the key is missing; the
                // validator judges it against this instance's test-environment flag.
                if(!validator.isCampaignApplicableForCurrentEnvironment(
                        payload.getString("moe_app_id", null),
                        sdkInstance.instanceMeta.isTestEnvironment
                    )) {
                    throw IllegalStateException("Campaign not suitable for currently set environment.")
                }

                // Re-read for every payload, so the callbacks below go to whatever listener the
                // provider holds now rather than the one captured at construction.
                pushMessageListener = PushHandlerProvider.getPushHandler(sdkInstance).pushMessageListener

                sdkInstance.logger.log {
                    "${TAG}handleNotification() : "
                }

                val notificationPayloadData: BaseBundle = notificationPayload.extras

                // On a first delivery, with moe_re_notify false or absent in the mapped extras,
                // the payload processor runs asynchronously through SdkUtils.execute;
                // re-notifications skip it.
                val isReNotification = notificationPayloadData.getBoolean("moe_re_notify", false)

                if (!isReNotification) {
                    SdkUtils.execute {
                        PushHandlerProvider.getPushHandler(sdkInstance)
                            .getPushPayloadProcessor().processPayload(context, notificationPayload.extras, sdkInstance)
                    }
                }

                pushMessageListener.onNotificationReceived(context, payload)
                // The flag is read again from the raw Bundle, and this second value, not the one
                // from the mapped extras, drives every later decision in the method.
                val isReNotification1 = payload.getBoolean("moe_re_notify", false)
                sdkInstance.logger.log { "${TAG}handleNotification() : isReNotification: $isReNotification1" }

                // Only first deliveries write the received time, so a re-notification does not
                // overwrite a time already in the Bundle.
                if (!isReNotification1) {
                    // time stamp of the received message
                    payload.putLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis())
                }

                // A re-notification is displayed even when the campaign is configured not to show;
                // otherwise a false shouldShowNotification sends the campaign down the inbox-only
                // branch.
                if (notificationPayload.generalConfig.shouldShowNotification || isReNotification1) {
                    // Runs before storeCampaignId, so the comparison sees the tag of the
                    // previously shown campaign instead of this one's.
                    updateMultipleNotifications(context, notificationPayload)

                    val notificationTag = NotificationUtils.getNotificationTag(
                        notificationPayload.campaignId
                    )

                    storeCampaignId(context, notificationPayload, false)

                    // fetch intent to handle notification click and build notification using builder
                    val intent = getNotificationIntent(context, notificationPayload)

                    val notificationData = NotificationData(context, notificationPayload, sdkInstance)

                    val builder = buildNotification(context, notificationPayload, notificationData, intent)

                    // The listener gets the builder before build(), so its changes appear in the
                    // first post and also in the later repost, which is built from the same
                    // builder.
                    pushMessageListener.customizeNotificationBuilder(builder, context, notificationPayload)

                    val notification = builder.build()

                    // Unlike customizeNotificationBuilder, this callback receives the raw Bundle,
                    // not the mapped payload.
                    pushMessageListener.customizeNotification(notification, context, payload)

                    // Posting is skipped only for a re-notification of an updatable campaign.
                    // Example: isNotificationUpdatable true and isReNotification1 true give false
                    // || false, so nothing is posted here; if either flag is false the
                    // notification is posted now.
                    if (!notificationPayload.generalConfig.isNotificationUpdatable || !isReNotification1) {
                        NotificationUtils.showNotification(context, notification, notificationTag)
                    }
                    // Runs after the first post, so the inbox step and the post-received callback
                    // happen even when the method later returns without a repost.
                    postNotificationProcessing(context, notificationPayload)

                    var isRichPush = false
                    // check is rich push and fetch templateState
                    if (validator.shouldBuildTemplate(context, notificationPayload)) {
                        val templateState = buildTemplate(
                            context, notificationPayload, builder, intent
                        )
                        sdkInstance.logger.log {
                            "${TAG}handleNotification() : Template State: $templateState"
                        }
                        isRichPush = validator.isRichPushValid(templateState)

                        // For a re-notification whose template state reports no backup re-render,
                        // the method returns here; the finally block still runs.
                        if (isReNotification1) {
                            if (!templateState.shouldReRenderBackupTemplate) {
                                sdkInstance.logger.log {
                                    TAG + "handleNotification() : " + "Re-Rendering backup not required"
                                }
                                // exit re-notification, if the Template Rendered Successfully
                                return
                            }
                        }
                    }

                    val imageUrl = notificationPayload.imageUrl

                    // Case choice: a non-rich payload with a non-blank image URL gets an image
                    // notification and is reposted. A non-rich payload without an image returns
                    // with only the first post. A rich payload falls through to the repost
                    // carrying the template changes. Example: isRichPush false and a blank
                    // imageUrl take the second branch and return.
                    if (!isRichPush && imageUrl != null && imageUrl.isNotBlank()) {
                        // create image notification
                        sdkInstance.logger.log { "${TAG}handleNotification() : Build image notification." }

                        notificationData.buildImageNotification(builder)
                    } else if (!isRichPush) {
                        sdkInstance.logger.log { TAG +"handleNotification() : " + "re-posting not required." }
                        // exit if the not a rich push, and has no image
                        return
                    }

                    // the repost is marked silent so the update does not alert again
                    builder.setSilent(true)

                    // Rebuilt from the shared builder, so the listener's builder changes carry
                    // over, but changes made by customizeNotification to the earlier Notification
                    // object are not part of this new object.
                    val notification1 = builder.build()

                    // Reposts under the same notificationTag that the first post used.
                    NotificationUtils.showNotification(context, notification1, notificationTag)
                } else {
                    sdkInstance.logger.log {
                        "${TAG}handleNotification() : Campaign should only be saved in inbox, will save " +
                                "and return."
                    }
                    sdkInstance.logger.log {
                        "${TAG}handleNotification(): will add a Campaign in Inbox"
                    }
                    // Inbox-only path: nothing is posted, the campaign is passed to the inbox
                    // through two calls, and storeCampaignId with true skips marking it shown.
                    CampaignInboxHelper
                        .addToInbox(context, notificationPayload.extras, sdkInstance)

                    NotificationUtils.storeCampaignInInbox(context, notificationPayload, sdkInstance)

                    storeCampaignId(context, notificationPayload, true)
                }
            } catch (e: Throwable) {
                // Catches the IllegalStateException gates above as well as any failure while
                // building or posting, so no exception leaves this method.
                sdkInstance.logger.log(1, e) { "${TAG}handleNotification() : " }
            } finally {
                if(campaignTag != null) {
                    InboxCampaignRemover(sdkInstance)
                        .removeCampaign(campaignTag)
                }
            }
        }
    }

    /**
     * Handles the notification updates if enabled/disabled
     */
    fun updateMultipleNotifications(
        context: Context,
        payload: NotificationPayload,
    ) {
        // Campaigns flagged skipMultipleUpdate leave any earlier notification untouched.
        if(payload.generalConfig.skipMultipleUpdate) {
            return
        }
        // Compares against the last-shown tag that storeCampaignId saves for non-silent campaigns;
        // only a different campaign leads to a cancel.
        val isCampaignDifferent = validator.isLastShownCampaignTagDifferent(
            context,
            payload
        )

        if (isCampaignDifferent) {
            sdkInstance.logger.log {
                "${TAG}handleShowMultipleNotification() : showMultipleNotification is disabled, " +
                        "cancelling notification update."
            }
            sdkInstance.logger.log {
                "${TAG}handleShowMultipleNotification() : Dismissing last shown notification."
            }
            // cancel existing notification
            val pushStorage = PushHandlerProvider.getPushStorage(context, sdkInstance)
            val lastShownCampaignId = pushStorage.localRepository.getLastShownTag() ?: ""

            val lastShownTag = NotificationUtils.getNotificationTag(lastShownCampaignId)

            pushStorage.sdkInstance.logger.log { "Will remove notification: $lastShownTag" }
            // A cancel happens only when a non-blank tag could be built from the stored id.
            if (lastShownTag.isNotBlank()) {
                NotificationUtils.cancelNotification(context, lastShownTag)
                val pushBaseStorage = pushStorage.localRepository
                // The stored tag is read again, and a null result skips the template step.
                val lastShownCampaignId1 = pushBaseStorage.getLastShownTag()
                if (lastShownCampaignId1 != null) {
                    // This local val shadows the function parameter, so from here on payload is
                    // the cancelled campaign's stored payload, not the incoming one.
                    val payload = pushStorage.getCampaignPayload(lastShownCampaignId1)
                    if (payload != null) {
                        // Stores the template of the cancelled earlier campaign from its own
                        // extras.
                        PushTemplateHandler.storeTemplate(context, payload.extras, sdkInstance)
                    }
                }
            }
        }
    }

    /**
     * Builds but does not post the notification. It fills a NotificationCompat.Builder from the
     * payload text, the app's push config, the actions, auto-dismiss, and the delete and content
     * intents. It returns the builder so that handleNotification can build it, customize it and
     * later rebuild it. Silent payloads skip onCreateNotification and the posted-time stamp, and
     * the builder is marked silent for them.
     */
    @Suppress("LongMethod")
    fun buildNotification(
        context: Context,
        payload: NotificationPayload,
        notificationData: NotificationData,
        intent: Intent,
    ): NotificationCompat.Builder {
        sdkInstance.logger.log { "${TAG}buildNotification() : " }

        val isSilent = NotificationUtils.isSilent(payload)

        if(!isSilent) {
            pushMessageListener.onCreateNotification(context, payload)
        }

        // From here on notificationData.payload is used instead of the parameter, except for the
        // posted-time extras at the end.
        val notificationPayload = notificationData.payload

        // if the provided channel is not available, the default moe channel is used.
        if (!NotificationUtils.isChannelAvailable(notificationData.context, notificationPayload.channelId)) {
            // The fallback is assigned onto the payload object itself, not only passed to the
            // builder, so later reads of channelId see the default channel.
            notificationPayload.channelId = "moe_default_channel"
        }

        val notificationContext = notificationData.context

        val notificationBuilder = NotificationCompat.Builder(notificationContext, notificationPayload.channelId)

        val textContent = notificationData.textContent

        notificationBuilder.setContentTitle(textContent.title)

        val message = textContent.message
        notificationBuilder.setContentText(message)

        val summary = textContent.summary
        if(summary.isNotBlank()) {
            notificationBuilder.setSubText(summary)
        }

        val notificationData1 = notificationData.sdkInstance

        val appConfig = notificationData1.initConfig

        val pushConfig = appConfig.push

        val notificationConfig = pushConfig.meta

        // A configured value of -1 skips setSmallIcon; the same -1 convention applies below to the
        // large icon resource and the color.
        notificationConfig.smallIcon.let { small ->
            if(small != -1) {
                notificationBuilder.setSmallIcon(small)
            }
        }

        // Large icon order: the payload image URL first, then the configured resource. A failure
        // in either is logged, and the notification continues without a large icon.
        if(notificationConfig.isLargeIconDisplayEnabled) {
            try {
                var largeIconBitmap: Bitmap? = null

                val general = notificationPayload.generalConfig
                if(general.imageUrl.isNotBlank()) {
                    val imageLoader = ImageLoader(notificationData1)
                    // Updatable notifications load the image with MEMORY caching, all others with
                    // NONE.
                    val cacheMode = if(general.isNotificationUpdatable) ImageCacheMode.MEMORY else ImageCacheMode.NONE
                    largeIconBitmap = imageLoader.load(
                        general.imageUrl,
                        cacheMode
                    )
                }

                if(largeIconBitmap == null) {
                    // Reached when there is no URL or the load returned null; the configured
                    // resource id is decoded from the app's own resources.
                    val configLevelUrl = appConfig.push.meta.largeIcon
                    if(configLevelUrl != -1) {
                        largeIconBitmap = BitmapFactory
                            .decodeResource(
                                notificationContext.resources,
                                configLevelUrl,
                                null
                            )
                    }
                }

                largeIconBitmap?.let { bitmap ->
                    notificationBuilder.setLargeIcon(bitmap)
                }
            } catch (e: Throwable) {
                notificationData1.logger.log(1, e) {
                    "Error building large icon."
                }
            }
        }

        appConfig.push.meta.notificationColor.let { color ->
            if(color != -1) {
                // The config value is a color resource id resolved through resources.getColor
                // before it is set on the builder.
                notificationBuilder.setColor(notificationContext.resources.getColor(color))
            }
        }

        // big text style with title, message and summary
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(textContent.title)
        bigTextStyle.bigText(message)

        // summary text is added only if available.
        if(summary.isNotBlank()) {
            bigTextStyle.setSummaryText(summary)
        }

        notificationBuilder.setStyle(bigTextStyle)

        // add actions if available
        if (notificationPayload.actions.isNotEmpty()) {
            // One try covers the whole loop, so an exception on one action stops that action and
            // every one after it, while the actions already added stay on the builder.
            try {
                notificationData1.logger.log {
                    "${TAG}buildNotification(): Adding Actions."
                }
                val actions = notificationPayload.actions
                for (item in actions) {
                    // Items whose action JSON is null are skipped without adding a button.
                    val actionData = item.action ?: continue
                    // getString throws when name is missing, which ends the loop through the
                    // catch.
                    val actionName = actionData.getString("name")
                    // remind later is routed through PushClickDialogTracker
                    val actionPendingIntent: PendingIntent?
                    if (actionName == "remindLater") {
                        // Remind-later opens PushClickDialogTracker in a cleared new task with the
                        // full payload extras. Every action intent also carries the action id and,
                        // under moe_action, the single action JSON.
                        val dismissIntent = Intent(notificationContext, PushClickDialogTracker::class.java)
                        dismissIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        dismissIntent.putExtras(notificationPayload.extras)
                        dismissIntent.putExtra("moe_action_id", item.actionId)
                        addActionExtras(dismissIntent, actionData)
                        actionPendingIntent = SdkUtils.getActivityPendingIntent(notificationContext, SdkUtils.getPendingIntentFlags(), dismissIntent)
                    } else {
                        // All other actions use the app launch intent built from the payload
                        // extras.
                        val launchIntentForAction = NotificationUtils.getLaunchIntent(notificationContext, notificationPayload.extras)
                        launchIntentForAction.putExtra("moe_action_id", item.actionId)
                        addActionExtras(launchIntentForAction, actionData)
                        actionPendingIntent = SdkUtils.getActivityPendingIntent(notificationContext, SdkUtils.getPendingIntentFlags(), launchIntentForAction)
                    }
                    // Icon 0 adds the button without an icon; the title comes from the payload
                    // item.
                    notificationBuilder
                        .addAction(
                            NotificationCompat.Action(
                                0,
                                item.title, actionPendingIntent
                            )
                        )
                }
            } catch (e: Throwable) {
                notificationData1.logger.log(1, e) {
                   "Failed to add actions."
                }
            }
        }

        // handle auto dismiss
        if (notificationPayload.generalConfig.autoDismissTime != -1L) {
            notificationData1.logger.log {
                "${TAG}buildNotification() : Auto Dismiss ${notificationPayload.generalConfig.autoDismissTime} " +
                        "seconds."
            }
            val autoDismissTime = notificationPayload.generalConfig.autoDismissTime * 1000
            // Below Android O, an alarm on RTC_WAKEUP sends MOE_ACTION_NOTIFICATION_AUTO_DISMISS
            // with the campaign id to MoEPushReceiver at autoDismissTime. From O on, the builder
            // timeout is set to autoDismissTime minus the current time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val pendingIntentFlags: Int = SdkUtils.getPendingIntentFlags()
                val autoDismissIntent = Intent(notificationContext, MoEPushReceiver::class.java)
                autoDismissIntent.putExtra("gcm_campaign_id", notificationPayload.campaignId)
                autoDismissIntent.action = "MOE_ACTION_NOTIFICATION_AUTO_DISMISS"
                val autoDismissPendingIntent =
                    SdkUtils.getBroadcastPendingIntent(notificationContext, pendingIntentFlags, autoDismissIntent)
                val alarmManager = notificationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.set(AlarmManager.RTC_WAKEUP, autoDismissTime, autoDismissPendingIntent)
            } else {
                notificationBuilder.setTimeoutAfter(autoDismissTime - System.currentTimeMillis())
            }
        }

        // Clear/dismiss of the notification is delivered to MoEPushWorker.
        val pendingIntentFlags: Int = SdkUtils.getPendingIntentFlags() or 501
        // Swiping the notification away fires this intent as a service PendingIntent carrying all
        // payload extras.
        val clearDismissIntent = Intent(notificationContext, MoEPushWorker::class.java)
        clearDismissIntent.putExtras(notificationPayload.extras)
        clearDismissIntent.action = "ACTION_NOTIFICATION_CLEARED"
        notificationBuilder.setDeleteIntent(SdkUtils.getServicePendingIntent(
            notificationContext, pendingIntentFlags, clearDismissIntent
        ))

        // Tapping the notification opens the intent from getNotificationIntent.
        notificationBuilder.setContentIntent(SdkUtils.getActivityPendingIntent(
            notificationContext,
            SdkUtils.getPendingIntentFlags(),
            intent
        ))

        // display time of notification is the posted time.
        val extras: BaseBundle = payload.extras
        // Only non-silent builds stamp moe_notification_posted_time. A silent build reads whatever
        // the extras already hold, and getLong gives 0 when the key is absent.
        if(!isSilent) {
            extras.putLong("moe_notification_posted_time", System.currentTimeMillis())
        }
        val posted = extras.getLong("moe_notification_posted_time")

        notificationBuilder.setWhen(posted)

        notificationBuilder.setSilent(isSilent)

        return notificationBuilder
    }

    /**
     * Asks PushTemplateHandler to render a rich template onto the shared builder and returns the
     * resulting state; when no handler instance exists, a default-constructed
     * RichPushTemplateState is returned. The builder is made ongoing only when the payload is
     * rich, the state is valid, and either the expanded template was built or the device runs
     * below Android S. A valid state for a non-silent payload tracks MOE_NOTIFICATION_SHOWN as a
     * non-trackable event with the campaign id and date attributes.
     */
    fun buildTemplate(
        context: Context,
        payload: NotificationPayload,
        builder: NotificationCompat.Builder,
        intent: Intent,
    ): RichPushTemplateState {
        val sdkInstance = sdkInstance

        sdkInstance.logger.log {
            "${TAG}buildTemplate() : Will try to build rich notification."
        }

        val notificationData = NotificationMetaData(payload, builder, intent)

        val templateState = PushTemplateHandler
            .instance
            ?.buildTemplate(context, notificationData, sdkInstance)
            ?: RichPushTemplateState()
        sdkInstance.logger.log { "${TAG}buildTemplate() : Template State: $templateState" }

        val isRichPush = payload.generalConfig.isRichPush
        val isRichPushValid = validator.isRichPushValid(templateState)

        var shouldBuildRichPush =
            isRichPush && isRichPushValid && (templateState
                .isExpandedTemplateBuilt || Build.VERSION.SDK_INT < Build.VERSION_CODES.S)

        validator.logRichPushEnabled(shouldBuildRichPush)

        if (shouldBuildRichPush) {
            builder.setOngoing(true)
        }

        if (isRichPushValid && !NotificationUtils.isSilent(payload)) {
            val properties = EventProperties()
            properties.addAttribute(payload.campaignId, "gcm_campaign_id")
            CampaignInboxHelper.addDateAttributes(payload.extras, properties, sdkInstance)
            properties.isTrackable = false
            EventTracker.trackEvent(context, properties, sdkInstance, "MOE_NOTIFICATION_SHOWN")
        }

        return templateState
    }

    /**
     * Called with false after handleNotification decides to display and with true on the
     * inbox-only path. The flag only controls markCampaignShown, so inbox-only campaigns are not
     * marked shown. The context is used only to reach push storage.
     */
    fun storeCampaignId(
        context: Context,
        payload: NotificationPayload,
        isAddedToInbox: Boolean,
    ) {
        val sdkInstance = sdkInstance


        sdkInstance.logger.log {
            "${TAG}storeCampaignId() : Storing campaign id: ${payload.campaignId}"
        }

        val pushStorage = PushHandlerProvider.getPushStorage(context, sdkInstance)

        val isSilent = NotificationUtils.isSilent(payload)

        val campaignId = payload.campaignId

        // A non-silent campaign is stored as the last shown one, whose notification a later
        // update cancels (updateMultipleNotifications).
        if(!isSilent) {
            pushStorage.storeLastShownTag(campaignId)
        }

        if (!isAddedToInbox) {
            pushStorage.markCampaignShown(campaignId)
        }

    }

    /**
     * Builds the tap intent targeting PushTracker with all payload extras. The action is the
     * current time in milliseconds as a string, so intents of different notifications differ under
     * Intent.filterEquals and their PendingIntents are not merged. FLAG_ACTIVITY_NEW_TASK is
     * needed because the activity is started from a non-Activity context.
     */
    fun getNotificationIntent(context: Context, payload: NotificationPayload): Intent {
        sdkInstance.logger.log {
            TAG + "getNotificationIntent() : Fetching notification intent."
        }
        val i = Intent(context, PushTracker::class.java)
        i.action = System.currentTimeMillis().toString() + ""
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtras(payload.extras)
        return i
    }


    /**
     * Wraps one action JSON in an array under actions and stores the serialised object as the
     * moe_action string extra. Example: {"name":"remindLater"} becomes
     * {"actions":[{"name":"remindLater"}]}.
     */
    private fun addActionExtras(
        intent: Intent,
        actionObjJson: JSONObject,
    ) {
        val jsonArray = JSONArray()
        jsonArray.put(actionObjJson)
        val jsonObject = JSONObject()
        jsonObject.put("actions", jsonArray)
        intent.putExtra("moe_action", jsonObject.toString())
    }

    /**
     * Forwards a clear or dismiss to the listener asynchronously through SdkUtils.execute. It
     * reads the listener from the provider at call time rather than from the field, and does no
     * other processing here.
     */
    fun notifyNotificationCleared(context: Context, payload: Bundle) {
        val sdkInstance = sdkInstance
        sdkInstance.logger.log {
            TAG + "notifyNotificationCleared() : Notifying notification Clear/dismiss"
        }
        SdkUtils.execute {
            PushHandlerProvider.getPushHandler(sdkInstance)
                .pushMessageListener.onNotificationCleared(context, payload)
        }
    }

    /**
     * The app's listener sees the click before NotificationClickHandler does. An exception from
     * the listener therefore skips the SDK's own click handling, and any failure is logged, not
     * rethrown.
     */
    fun onNotificationClick(activity: Activity, payload: Bundle) {
        val sdkInstance = sdkInstance
        try {
            sdkInstance.logger.log {
                TAG + "onNotificationClick() : Will process notification click."
            }
            PushHandlerProvider.getPushHandler(sdkInstance)
                .pushMessageListener.onNotificationClick(activity, payload)

            sdkInstance.logger.log {
                TAG + "onNotificationClick() : SDK processing notification click"
            }
            NotificationClickHandler(sdkInstance).handleClick(activity, payload)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { TAG + "onNotificationClick() : " }
        }
    }

    /**
     * Called by handleNotification right after the first post. Silent payloads only produce log
     * lines; for all others a task is queued, the campaign is added to the inbox, and
     * onPostNotificationReceived fires asynchronously.
     */
    fun postNotificationProcessing(context: Context, payload: NotificationPayload) {
        val sdkInstance = sdkInstance

        sdkInstance.logger.log { "${TAG}postNotificationProcessing() : " }

        if(!NotificationUtils.isSilent(payload)) {
            sdkInstance.logger.log {
                "${TAG}postNotificationProcessing() : Will add campaign to inbox if needed"
            }

            sdkInstance.taskHandler.submitRunnable(
                    MixedSettingsRunnable(context, this, 3, payload))

            CampaignInboxHelper.addToInbox(context, payload.extras, sdkInstance)

            sdkInstance.logger.log {
                "${TAG}postNotificationProcessing() : Passing onPostNotificationReceived() callback"
            }

            // Uses the pushMessageListener field, which handleNotification refreshed from the
            // provider before this call.
            SdkUtils.execute {
                pushMessageListener.onPostNotificationReceived(context, payload.extras)
            }
        }

        sdkInstance.logger.log {
            "${TAG}postNotificationProcessing() : completed postNotificationProcessing()"
        }

    }

}

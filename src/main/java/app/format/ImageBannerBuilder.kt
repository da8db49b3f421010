/*
 * Builds the RemoteViews for the image banner notification. The create methods pick collapsed,
 * expanded and expanded-text layouts depending on whether decorated style is supported, and return
 * them unfilled. populateHeader then writes the close button, app info, time, app name, push
 * actions and separator into whichever views the caller passes. The shouldShowRemindLaterOption
 * flag picks the with-dismiss expanded layouts and also, in populateHeader, gates the app info
 * block. Nothing is cached between calls: each method reads only the constructor's context,
 * template, metaData and sdkInstance.
 */
package app.format

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import app.model.action.NotificationData
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.utils.appName
import app.utils.isDecoratedStyleSupported
import app.utils.isLargeScreen
import app.utils.pickDecoratedLayoutId
import app.utils.pickLayoutId
import com.moengage.core.internal.model.SdkInstance
import java.util.Calendar
import widget.ImageBannerTemplate

/**
 * Builder class for Image banner template styles.
 *
 * This class is responsible for creating the image banner template styles.
 */
internal class ImageBannerBuilder(
    private val context: Context,
    private val template: ImageBannerTemplate,
    private val metaData: NotificationData,
    private val sdkInstance: SdkInstance
) {

    /**
     * Prefix for every message built by the ImageBanner log classes, which read it through their
     * builder reference.
     */
    val tag = "RichPush_5.1.0_ImageBannerBuilder"

    /**
     * Populates the header of the notification with the app info and actionable items.
     *
     * @param styleHelper The style helper for applying styles to views.
     * @param views The RemoteViews for the notification.
     * @param shouldShowRemindLaterOption Whether the app info and push actions are shown.
     */
    fun populateHeader(
        styleHelper: StyleHelper,
        views: RemoteViews,
        shouldShowRemindLaterOption:Boolean
    ) {
        // The close button is handled independently of shouldShowRemindLaterOption; when
        // hasCloseButton is false its view is left exactly as the layout declares it.
        val shouldShowCloseButton = metaData.payload.style.hasCloseButton
        val assetColor = template.assetColor
        if (shouldShowCloseButton) {
            views.setImageViewResource(
                ViewIds.closeButton,
                if ("darkGrey" == assetColor) {
                    DrawableIds.moe_rich_push_dark_cross
                } else {
                    DrawableIds.moe_rich_push_light_cross
                }
            )
            views.setViewVisibility(ViewIds.closeButton, View.VISIBLE)
            styleHelper.styleCloseButton(views, context, metaData)
        }

        val actionList = template.pushActions

        // When this is false, the app info, small icon, time, app name, push action and separator
        // views are never touched and keep their layout defaults.
        if (shouldShowRemindLaterOption) {
            views.setViewVisibility(ViewIds.appInfo, View.VISIBLE)

            views.setImageViewResource(
                ViewIds.smallIcon,
                sdkInstance.appConfig.notificationConfig.richPushConfig.smallIcon
            )
            // Tinting happens only for a positive accentColor; 0 or a negative value leaves the
            // small icon untinted. The value is resolved as a color resource id, and
            // RemoteViews.setInt calls ImageView.setColorFilter with the resulting ARGB int.
            if (sdkInstance.appConfig.notificationConfig.richPushConfig.accentColor > 0) {
                views.setInt(
                    ViewIds.smallIcon,
                    "setColorFilter",
                    context.resources.getColor(
                        sdkInstance.appConfig.notificationConfig.richPushConfig.accentColor
                    )
                )
            }
            // The time is captured once at build time as 12-hour hours and minutes plus an AM/PM
            // marker. setTextViewText makes it static text, so it does not advance while the
            // notification stays up; DateFormat.format returns a CharSequence, hence the cast.
            views.setTextViewText(
                ViewIds.time,
                DateFormat.format(
                    "hh:mm aaa",
                    Calendar.getInstance().time
                ) as String
            )
            views.setTextViewText(
                ViewIds.appName,
                context.appName()
            )
            styleHelper.addPushActions(views, actionList)
            // The separator drawable follows the same darkGrey rule as the close button, so a null
            // or other assetColor gives the light separator.
            views.setImageViewResource(
                ViewIds.separatorTime,
                if (template.assetColor == "darkGrey") {
                    DrawableIds.moe_rich_push_dark_separator
                } else {
                    DrawableIds.moe_rich_push_light_separator
                }
            )
        }
    }

    /**
     * Creates the collapsed RemoteViews for the notification.
     *
     * @return The collapsed RemoteViews.
     */
    fun createCollapsedRemoteViews(): RemoteViews {
        // Decorated-style devices get the decorated pair of collapsed layouts and others get the
        // plain pair. Within each pair, pickDecoratedLayoutId or pickLayoutId chooses one of the
        // two ids using sdkInstance.
        return if (isDecoratedStyleSupported()) {
            RemoteViews(
                context.packageName,
                pickDecoratedLayoutId(
                    LayoutIds.moe_rich_push_image_banner_collapsed_small_layout_decorated_style,
                    LayoutIds.moe_rich_push_image_banner_collapsed_layout_decorated_style,
                    sdkInstance
                )
            )
        } else {
            RemoteViews(
                context.packageName,
                pickLayoutId(
                    LayoutIds.moe_rich_push_image_banner_collapsed,
                    LayoutIds.moe_rich_push_image_banner_collapsed_layout_big,
                    sdkInstance
                )
            )
        }
    }

    /**
     * Creates the expanded RemoteViews for the notification.
     *
     * @return The expanded RemoteViews.
     */
    fun createExpandedRemoteViews(shouldShowRemindLaterOption: Boolean): RemoteViews {
        // Only the decorated-style branch has a with-dismiss variant. On the non-decorated path
        // shouldShowRemindLaterOption is ignored, and the layout depends only on pickLayoutId.
        return if (isDecoratedStyleSupported()) {
            if(shouldShowRemindLaterOption){
                RemoteViews(
                    context.packageName,
                    LayoutIds.moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss
                )
            }else{
                RemoteViews(
                    context.packageName,
                    LayoutIds.moe_rich_push_image_banner_expanded_layout_decorated_style
                )
            }
        } else {
            RemoteViews(
                context.packageName,
                pickLayoutId(
                    LayoutIds.moe_rich_push_image_banner_expanded,
                    LayoutIds.moe_rich_push_image_banner_expanded_layout_big,
                    sdkInstance
                )
            )
        }
    }

    /**
     * Creates the expanded text RemoteViews for the notification.
     *
     * @return The expanded text RemoteViews.
     */
    fun createExpandedTextRemoteViews(shouldShowRemindLaterOption: Boolean): RemoteViews {
        // This mirrors createExpandedRemoteViews using the text layouts: the flag matters only
        // when decorated style is supported.
        return if (isDecoratedStyleSupported()) {
            if(shouldShowRemindLaterOption){
                RemoteViews(
                    context.packageName,
                    LayoutIds.moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss
                )
            }
            else {
                RemoteViews(
                    context.packageName,
                    LayoutIds.moe_rich_push_image_banner_text_expanded_layout_decorated_style
                )
            }
        } else {
            RemoteViews(
                context.packageName,
                pickLayoutId(
                    LayoutIds.moe_rich_push_image_banner_text_expanded,
                    LayoutIds.moe_rich_push_image_banner_text_expanded_layout_big,
                    sdkInstance
                )
            )
        }
    }

    /**
     * Calculates the height of the banner based on the expanded state.
     *
     * @param isExpanded Whether the banner is expanded or not.
     * @return The height of the banner.
     */
    fun getBannerHeight(isExpanded: Boolean): Int {
        // Worked values: with isExpanded true this returns 100 on a large screen and 64 otherwise.
        // With isExpanded false it returns 286 or 256. The screen check comes from isLargeScreen
        // on sdkInstance.deviceProperties.
        return if (isExpanded) {
            if (isLargeScreen(sdkInstance.deviceProperties)) {
                100
            } else {
                64
            }
        } else {
            if (isLargeScreen(sdkInstance.deviceProperties)) {
                286
            } else {
                256
            }
        }
    }
}

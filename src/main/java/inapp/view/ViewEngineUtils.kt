/*
 * Helpers here build, style, focus and tear down in-app views. The styling helpers turn payload
 * percentages into pixels with transformToPixels, ColorModel values into ARGB ints with getColor,
 * and ViewAlignment or InAppPosition values into Gravity flags. Focus and back-key handling go to
 * FocusRequestTask and BackButtonKeyListener, and focus requests are posted to the main thread. On
 * TV platforms, removeViewOnAppBackgroundIfRequired walks the meta store and detaches each stored
 * view. It then resets InAppStateHolder and InAppCache, reports the dismissal and calls
 * closeInAppActivity. Several helpers read and change the shared singletons InAppStateHolder,
 * InAppMetaStore and InAppDbProvider.
 */
package inapp.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import core.utils.isTvPlatform
import core.utils.runOnMainThread
import app.executor.InAppCampaignHelper
import app.executor.InAppCache
import app.executor.InAppDbProvider
import app.executor.InAppStateHolder
import inapp.InAppConfigMeta
import inapp.layout.ViewDimension
import inapp.model.BorderStyle
import inapp.model.CampaignPayload
import inapp.model.ColorModel
import inapp.model.InAppPayload
import inapp.model.MarginStyle
import inapp.model.MarginValues
import inapp.model.WidgetModel
import inapp.model.style.TextStyle
import inapp.model.style.ViewStyle
import inapp.navigation.InAppNavigator
import inapp.position.InAppPosition
import inapp.store.InAppMetaStore
import inapp.types.DismissReason
import inapp.types.ViewAlignment
import inapp.types.ViewOrientation
import logging.AppLogger as Logger
import ui.actions.ContentAction

internal fun setupInAppFocus(
    context: Context,
    focusView: View,
    inAppView: View,
    sdkInstance: SdkInstance,
    payload: InAppPayload,
) {
    sdkInstance.logger.log {
        "InApp_8.6.0_ViewEngineUtils setupInAppFocus() : inAppView: $inAppView, focusView: $focusView"
    }
    // Non-intrusive campaigns return before any focus request, so they never take focus from the
    // host screen.
    if (payload.campaignType == "NON_INTRUSIVE") {
        return
    }

    // Focus work touches views, so it is posted to the main thread rather than run on the calling
    // thread.
    runOnMainThread(
        FocusRequestTask(
            context,
            focusView,
            inAppView,
            sdkInstance,
            payload,
        ),
    )
}

internal fun setupBackKeyListener(
    context: Context,
    focusView: View,
    inAppView: View,
    sdkInstance: SdkInstance,
    payload: InAppPayload,
) {
    // Key events go to the focused view, so this listener fires only while focusView holds focus.
    focusView.setOnKeyListener(
        BackButtonKeyListener(
            sdkInstance,
            payload,
            context,
            inAppView,
        ),
    )
}

fun updateTextSizeOnFocusChange(
    sdkInstance: SdkInstance,
    view: View,
    widget: WidgetModel,
    hasFocus: Boolean,
) {
    sdkInstance.logger.log { "InApp_8.6.0_ViewEngineUtils updateTextSizeOnFocusChange() : hasFocus:$hasFocus" }
    if (view is Button) {
        // The cast throws unless the widget's style is a TextStyle. On focus gain the focus font
        // size replaces the base size when focus attributes exist, and on focus loss the base size
        // comes back. For example, base 14 and focus 18 give 18 while focused and 14 otherwise.
        val textStyle = widget.component.style as TextStyle
        var size = textStyle.fontStyle.size
        if (hasFocus) {
            val focusAttributes = textStyle.focusAttributes
            if (focusAttributes != null) {
                size = focusAttributes.focusFont.size
            }
        }
        val textSize = size
        sdkInstance.logger.log { "InApp_8.6.0_ViewEngineUtils updateTextSizeOnFocusChange() : size $textSize" }
        view.setTextSize(textSize)
    }
}

/**
 * ColorStateList returns the first entry whose state set matches. The focused entry therefore has
 * to come before the empty state set, which matches every state and so acts as the fallback.
 */
fun getFontColorStateList(sdkInstance: SdkInstance, style: TextStyle): ColorStateList {
    sdkInstance.logger.log { "InApp_8.6.0_ViewEngineUtils getFontColorStateList() : " }
    // -1 marks a slot as unset. Slot 0 is for the focused state and slot 1 is for the default.
    val states: Array<IntArray> = arrayOf(intArrayOf(-1), intArrayOf(-1))
    val colors = arrayListOf<Int>()

    val focusAttributes = style.focusAttributes
    if (focusAttributes?.focusFont != null) {
        sdkInstance.logger.log {
            "InApp_8.6.0_ViewEngineUtils getFontColorStateList() : adding color"
        }
        colors.add(getColor(focusAttributes.focusFont.color))
        states[0] = intArrayOf(android.R.attr.state_focused)
    }

    val fontColor = style.fontStyle.color
    if (fontColor != null) {
        // An empty state set matches any state, so this color applies whenever the view is not
        // focused.
        states[1] = intArrayOf()
        colors.add(getColor(fontColor))
    }

    // Without a focus color only the default state is kept
    val finalStates = if (states[0][0] == -1) arrayOf(states[1]) else states
    // For example, a red focus color and a white font color give states [[state_focused],[]] with
    // colors [red, white]. With no focus font, states become [[]] with only white.
    val colorStateList = ColorStateList(finalStates, colors.toIntArray())
    sdkInstance.logger.log {
        "InApp_8.6.0_ViewEngineUtils getFontColorStateList() : states: ${finalStates.contentToString()}"
    }
    return colorStateList
}

internal fun removeViewOnAppBackgroundIfRequired(
    context: Context,
    sdkInstance: SdkInstance,
) {
    sdkInstance.logger.log { "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : " }
    // Views are removed here only on TV platforms; other platforms return at once.
    if (context.isTvPlatform().not()) {
        sdkInstance.logger.log {
            "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : platform type is not tv"
        }
        return
    }
    val inAppMetaStore = InAppMetaStore.metaMap(sdkInstance)
    for (entry in inAppMetaStore) {
        val campaignId = entry.key
        val inAppConfigMeta = entry.value
        sdkInstance.logger.log {
            "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : removing $campaignId"
        }
        val views = InAppMetaStore.views
        // Campaigns that have meta but no stored view are skipped.
        val view = views[campaignId] ?: continue
        // Detaching is posted to the main thread, so it may run after the state reset below.
        runOnMainThread {
            (view.parent as ViewGroup).removeView(view)
        }
        // A failure during the state reset or the lifecycle notification is only logged.
        // Navigation and activity closing below still run for this campaign.
        try {
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : dismissing in-app"
            }
            val eventTracker = InAppDbProvider.controller(sdkInstance).eventTracker
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : resetting in-app state"
            }
            InAppStateHolder.setInAppShowing(false)
            InAppCache.getInstance().reset()
            views.remove(inAppConfigMeta.campaignId)
            InAppDbProvider.controller(sdkInstance).notifyLifecycle(inAppConfigMeta, DismissReason.DISMISS)
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : in-app dismissed"
            }
            eventTracker.onInAppDismissed()
        } catch (t: Throwable) {
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : failed to dismiss in-app"
            }
        }
        // This runs whether or not the dismissal above succeeded.
        InAppNavigator.handleAppBackground(context, sdkInstance, inAppConfigMeta, "app_background")
        sdkInstance.logger.log {
            "InApp_8.6.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : view removed for $campaignId"
        }
        // closeInAppActivity is called once for each campaign that has a stored view, and it may
        // block, as that function shows.
        closeInAppActivity(context, sdkInstance)
    }
}

internal fun trackInAppView(
    sdkInstance: SdkInstance,
    inAppConfigMeta: InAppConfigMeta,
    context: Context,
) {
    val localRepository = InAppDbProvider.controller(sdkInstance)
    val pipelineGroupId = InAppStateHolder.currentCampaignId()

    // trackShown runs before trackCampaign, and both take the current campaign id from
    // InAppStateHolder.
    localRepository.eventTracker.apply {
        trackShown(context, inAppConfigMeta, pipelineGroupId)
        trackCampaign(InAppStateHolder.currentCampaignId(), inAppConfigMeta.campaignId)
    }
}

internal fun hideKeyboard(view: View?, sdkInstance: SdkInstance) {
    try {
        sdkInstance.logger.log {
            "InApp_8.6.0_ViewEngineUtils Hiding keyboard"
        }

        if (view == null) {
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils hideKeyboard(): view is null"
            }
            return
        }

        val context = view.context
        // The soft keyboard is hidden only on TV platforms. A null view or a non-TV context
        // returns before the input method service is looked up.
        if (context.isTvPlatform().not()) {
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils hideKeyboard(): Not a TV"
            }
            return
        }

        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    } catch (t: Throwable) {
        sdkInstance.logger.log {
            "InApp_8.6.0_ViewEngineUtils Can't hide keyboard"
        }
    }
}

fun removeNonIntrusiveNudge(
    sdkInstance: SdkInstance,
    campaignPayload: CampaignPayload
) {
    sdkInstance.logger.log { "InApp_8.6.0_ViewEngineUtils removeNonIntrusiveNudgeFromCache() : " }
    // Only NON_INTRUSIVE payloads reach the cast below, which takes such a payload to be an
    // InAppPayload. Other campaign types return without touching the cache.
    if (campaignPayload.campaignType != "NON_INTRUSIVE") return

    InAppCampaignHelper.removeNudgeFromCache(
        sdkInstance,
        (campaignPayload as InAppPayload).configMeta,
        campaignPayload.campaignId,
    )
}

fun closeInAppActivity(context: Context, sdkInstance: SdkInstance) {
    // Requires the SDK config flag and a TV platform
    if (sdkInstance.initConfig.h.b && context.isTvPlatform()) {
        val currentActivity = InAppStateHolder.currentActivity()
        if (currentActivity == null) {
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils closeInAppActivity() : current activity is null"
            }
            return
        }
        // The runtime class name is compared against the in-app activity class string.
        val packageName = currentActivity::class.java.name

        if (packageName == "com.moengage.inapp.internal.activity.MoEInAppActivity") {
            sdkInstance.logger.log {
                "InApp_8.6.0_ViewEngineUtils closeInAppActivity() : finishing MoEInAppActivity"
            }
            // finish is posted to the main thread. This thread then polls InAppStateHolder and
            // does not return until it reports a non-null activity under a different name.
            runOnMainThread(FinishActivityAction(currentActivity))
            // Wait until another named activity becomes the current one
            while (true) {
                val activityName = InAppStateHolder.currentActivityName()
                val activity = InAppStateHolder.currentActivity()
                // A null activity or name means no activity is current yet, so polling goes on
                // without pause.
                if (activity == null || activityName == null) continue
                if (activityName != "com.moengage.inapp.internal.activity.MoEInAppActivity") break
            }
        }
    }
}

fun setContentOnActions(content: String, actions: List<*>) {
    // Elements that are not ContentAction, nulls included, are ignored, and each ContentAction
    // gets the same content string.
    actions.filterIsInstance<ContentAction>().forEach { action ->
        action.content = content
    }
}

fun setMargins(
    layoutParams: LinearLayout.LayoutParams,
    style: ViewStyle,
    parentViewDimensions: ViewDimension,
) {
    val margin = style.margin
    // All four margins, top and bottom included, are taken as percentages of the parent width. For
    // example, 5.0 on a 1080 px wide parent gives 54 px.
    layoutParams.leftMargin = transformToPixels(margin.left, parentViewDimensions.width)
    layoutParams.rightMargin = transformToPixels(margin.right, parentViewDimensions.width)
    layoutParams.topMargin = transformToPixels(margin.top, parentViewDimensions.width)
    layoutParams.bottomMargin = transformToPixels(margin.bottom, parentViewDimensions.width)
}

fun setBackground(view: View, drawable: Drawable, templateType: String) {
    view.background = drawable
    // With the background outline and clipToOutline, rounded corners from the drawable also clip
    // the view's own drawing.
    view.outlineProvider = ViewOutlineProvider.BACKGROUND
    view.clipToOutline = true
}

fun applyBorder(border: BorderStyle, drawable: GradientDrawable, densityScale: Float) {
    // A zero radius leaves the drawable's corners as they are. Otherwise the radius is scaled, so
    // 8 at a densityScale of 2.75 gives 22 px corners.
    if (border.radius != 0.0) {
        drawable.cornerRadius = border.radius.toFloat() * densityScale
    }
    val color = border.color
    // A stroke is set only when there is both a color and a nonzero width. The scaled width is
    // truncated, so 1.0 at 2.75 gives 2 px.
    if (color != null && border.width != 0.0) {
        drawable.setStroke((border.width * densityScale).toInt(), getColor(color))
    }
}

fun getColor(color: ColorModel): Int {
    // Alpha is a fraction from 0 to 1, rounded to the 0 to 255 range; 0.5 gives (127.5 +
    // 0.5).toInt() = 128. Red, green and blue pass through unchanged.
    return Color.argb((color.alpha * 255.0f + 0.5f).toInt(), color.red, color.green, color.blue)
}

fun scaleBitmap(imageBitmap: Bitmap, bitmapDimension: ViewDimension): Bitmap {
    // Filtering is on, so the bitmap is smoothed when it is resized.
    return Bitmap.createScaledBitmap(imageBitmap, bitmapDimension.width, bitmapDimension.height, true)
}

fun getViewDimension(viewDimension: ViewDimension, style: ViewStyle): ViewDimension {
    // For example, a style of 50 x -2 on a 1080 x 1920 parent gives 540 x -2.
    return ViewDimension(
        transformToPixels(style.width, viewDimension.width),
        // -2 (wrap content) is passed through unchanged
        if (style.height == -2.0) -2 else transformToPixels(style.height, viewDimension.height),
    )
}

fun setContainerGravity(container: LinearLayout, viewAlignment: ViewAlignment) {
    val gravity = getGravity(viewAlignment)
    Logger.print {
        "InApp_8.6.0_ViewEngineUtils setContainerGravity(): viewAlignment: $viewAlignment, gravity: $gravity"
    }
    // NONE alignment gives null gravity, so the container falls back to CENTER_HORIZONTAL.
    container.gravity = gravity ?: Gravity.CENTER_HORIZONTAL
}

fun setLayoutGravity(
    layoutParams: LinearLayout.LayoutParams,
    parentOrientation: ViewOrientation,
    inAppStyle: ViewStyle,
) {
    val gravity = getGravity(inAppStyle.viewAlignment)
    // With NONE alignment, only a vertical parent gets CENTER_HORIZONTAL. Other orientations keep
    // whatever gravity the params already had.
    if (gravity == null) {
        if (ViewOrientation.VERTICAL == parentOrientation) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        }
    } else {
        layoutParams.gravity = gravity
    }
}

fun setLayoutGravityFromPosition(
    sdkInstance: SdkInstance,
    layoutParams: FrameLayout.LayoutParams,
    inAppPosition: InAppPosition,
) {
    sdkInstance.logger.log {
        "InApp_8.6.0_ViewEngineUtils getLayoutGravityFromPosition(): will try to provide gravity for position: $inAppPosition"
    }
    // Only TOP, BOTTOM, BOTTOM_LEFT and BOTTOM_RIGHT map to a gravity. Any other position throws
    // CouldNotCreateViewException, so callers have to handle view creation failing.
    val gravity = when (inAppPosition) {
        InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        else -> throw CouldNotCreateViewException("Unsupported InApp position: $inAppPosition")
    }
    sdkInstance.logger.log {
        "InApp_8.6.0_ViewEngineUtils getLayoutGravityFromPosition(): layout gravity: $gravity"
    }
    layoutParams.gravity = gravity
}

fun transformMargin(
    sdkInstance: SdkInstance,
    viewDimension: ViewDimension,
    margin: MarginStyle,
): MarginValues {
    // Left and right scale by the width, and top and bottom by the height. A zero margin is 0
    // without calling transformToPixels, and a top of 10 on a height of 1920 gives 192.
    val marginValues = MarginValues(
        if (margin.left == 0.0) 0 else transformToPixels(margin.left, viewDimension.width),
        if (margin.right == 0.0) 0 else transformToPixels(margin.right, viewDimension.width),
        if (margin.top == 0.0) 0 else transformToPixels(margin.top, viewDimension.height),
        if (margin.bottom == 0.0) 0 else transformToPixels(margin.bottom, viewDimension.height),
    )
    sdkInstance.logger.log { "InApp_8.6.0_ViewEngineUtils transformMargin() : Margin: $marginValues" }
    return marginValues
}

// Converts a percentage of the given dimension into an absolute value
fun transformToPixels(percentage: Double, dimension: Int): Int {
    // The result is truncated toward zero, so 33.3 of 1001 gives 333.
    return (percentage * dimension / 100).toInt()
}

fun getGravity(viewAlignment: ViewAlignment): Int? {
    // Only NONE maps to null, which lets callers choose their own default. The when covers every
    // enum value with no else branch, so a new alignment value has to be added here.
    return when (viewAlignment) {
        ViewAlignment.NONE -> null
        ViewAlignment.END -> Gravity.END
        ViewAlignment.START -> Gravity.START
        ViewAlignment.CENTER -> Gravity.CENTER
        ViewAlignment.TOP -> Gravity.TOP
        ViewAlignment.BOTTOM -> Gravity.BOTTOM
    }
}

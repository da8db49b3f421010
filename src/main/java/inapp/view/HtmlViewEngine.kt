/*
 * Extends BaseViewEngine with state: a public logTag that the log suppliers prefix, a display mode
 * and style config taken once from the creation meta, and a layout that starts null.
 */
package inapp.view

import android.content.Context
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import inapp.model.CampaignPayload
import inapp.model.ViewCreationMeta

internal class HtmlViewEngine(
    context: Context,
    private val sdkInstance: SdkInstance,
    private val payload: CampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : BaseViewEngine(context, payload, viewCreationMeta) {

    val logTag = "InApp_8.6.0_HtmlViewEngine"

    private val displayMode = viewCreationMeta.displayMode

    private val styleConfig = viewCreationMeta.styleConfig

    private var layout: RelativeLayout? = null
}

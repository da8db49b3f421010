/*
 * Clears AnalyticsConstants.isRequestPending whenever a result map arrives, ignoring the map's
 * contents.
 */
package com.cynerix.ivs.player.ui

import app.chat.ui.AnalyticsConstants
import v.b_2

internal object FlagResetCallback : b_2<Map<String, Boolean>> {

    override fun a(result: Map<String, Boolean>) {
        AnalyticsConstants.isRequestPending = false
    }
}

/*
 * Reports one module entry, "inbox-ui" with its version string, as a new list on every read.
 */
package com.moengage.inbox.ui.internal

import androidx.annotation.Keep
import inbox.handler.ModuleInfoProvider
import model.ModuleInfo

/**
 * @suppress
 */
@Keep
internal class InboxUIHandlerImpl: ModuleInfoProvider {
  override val moduleInfo: List<ModuleInfo>
    get() = listOf(
      ModuleInfo(
        "inbox-ui",
        "3.1.0"
      )
    )
}

/*
 * Ignores the DeviceInfo payload, so every emission just sets the view model's isShowingStickers
 * to true.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector
import app.chat.model.DeviceInfo

class ReadyFlagCollector(private val chat: ChatViewModel) : FlowCollector<DeviceInfo> {
    override suspend fun emit(value: DeviceInfo) {
        chat.isShowingStickers = true
    }
}

/*
 * Declares the host-side handler for two Flutter calls, toggle and isEnabled, and connects it to
 * platform channels through setUp. setUp registers one BasicMessageChannel per method, each using
 * the shared WakelockMessageCodec. Each handler replies with a list: [null] or [result] on
 * success, or what wrapError builds from a caught exception. Passing a null api clears both
 * handlers.
 */
package unnamed

import dev.fluttercommunity.plus.wakelock.NoActivityException
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface WakelockPlusApi {
  @Throws(NoActivityException::class)
  fun toggle(message: ToggleMessage)

  @Throws(NoActivityException::class)
  fun isEnabled(): IsEnabledMessage

  companion object {
    /** The codec used by WakelockPlusApi. */
    val codec: MessageCodec<Any?> by lazy {
      WakelockMessageCodec()
    }

    /**
     * Sets up an instance of `WakelockPlusApi` to handle messages through the `binaryMessenger`.
     */
    @JvmOverloads
    fun setUp(
      binaryMessenger: BinaryMessenger,
      api: WakelockPlusApi?,
      messageChannelSuffix: String = "",
    ) {
      // An empty suffix leaves the channel names as they are; suffix "a" turns a name ending in
      // ".toggle" into one ending in ".toggle.a", giving a separate channel for each suffix.
      val channelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel =
          BasicMessageChannel<Any?>(
            binaryMessenger,
            "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle$channelSuffix",
            codec,
          )
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val messageArg = args[0] as ToggleMessage
            var wrapped: List<Any?>
            try {
              api.toggle(messageArg)
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      run {
        val channel =
          BasicMessageChannel<Any?>(
            binaryMessenger,
            "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled$channelSuffix",
            codec,
          )
        if (api != null) {
          // The incoming message is ignored, since isEnabled takes no arguments.
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              wrapped = listOf<Any?>(api.isEnabled())
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}

/*
 * Extends Flutter's StandardMessageCodec with two message types. A ToggleMessage is written as tag
 * byte 129 and an IsEnabledMessage as 130, each followed by a one-element list holding its enabled
 * flag. Reading reverses this and rebuilds each message from the list's first element. Any other
 * tag or value goes through the standard encoding.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class WakelockMessageCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // If the value after the tag does not decode to a list, the safe cast yields null and no
      // message is built.
      129.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          ToggleMessage(
                it[0] as Boolean?,
              )
        }
      }
      130.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          IsEnabledMessage(
                it[0] as Boolean?,
              )
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }

  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is ToggleMessage -> {
        // This tag must match the branch in readValueOfType; the nested writeValue encodes the
        // list and the Boolean in it with the standard types.
        stream.write(129)
        writeValue(
          stream,
          listOf(
            value.enabled,
          ),
        )
      }
      is IsEnabledMessage -> {
        stream.write(130)
        writeValue(
          stream,
          listOf(
            value.enabled,
          ),
        )
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/*
 * Decodes a draw-vertices command: two ints each reduced by one, a count of colour groups of six
 * floats each, and a 32-bit offset widened to an unsigned Long.
 */
package app.core2

import app.telemetry.ChatSocketClient
import com.microsoft.clarity.models.display.commands.DrawVertices

class ColoredVerticesReader(
    @JvmField val source: ChatSocketClient
) : RightAttachmentClickListener() {


    override fun getSource(): ChatSocketClient = source

    override fun readDrawVertices(buffer: ByteReader): DrawVertices {
        val color = buffer.readInt() - 1

        // Read vertices data
        val vertexDataLength = buffer.readInt() - 1

        // Read color array length
        val colorArrayLength = buffer.readInt()

        // Read colors, six floats each
        val colors = (0..<colorArrayLength).map {
            (0..<6).map {
                buffer.readFloat()
            }
        }

        val offset = buffer.readUnsignedInt()

        // The mask keeps only the low 32 bits, so an Int of -1 becomes 4294967295.
        return DrawVertices(vertexDataLength, 0xffffffffL and offset.toLong(), color, colors)
    }
}

package app.core2

import app.telemetry.ChatSocketClient
import com.microsoft.clarity.models.display.commands.DrawVertices

class PlainVerticesReader(
    @JvmField val source: ChatSocketClient
) : RightAttachmentClickListener() {

    override fun getSource(): ChatSocketClient = source

    override fun readDrawVertices(buffer: ByteReader): DrawVertices {
        val color = buffer.readInt() - 1

        // Read vertices data
        val vertexDataLength = buffer.readInt() - 1

        // Read color array length (unused here)
        buffer.readInt()

        // Read offset as an unsigned value
        val offset = buffer.readUnsignedInt()

        return DrawVertices(vertexDataLength, offset.toLong() and 0xffffffffL, color, null)
    }
}

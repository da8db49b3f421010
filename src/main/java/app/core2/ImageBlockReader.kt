package app.core2

import app.callbacks2.ImageDefaults
import app.telemetry.ChatSocketClient
import com.microsoft.clarity.models.display.images.Image
import java.security.MessageDigest
import java.util.Base64

class ImageBlockReader(
    val source: ChatSocketClient,
) : BaseMessage(0) {

    override fun readImage(buffer: ByteReader): Image {
        val flags = buffer.readInt()

        // Read image data
        val imageDataLength = buffer.readUnsignedInt().toUInt()
        val imageData = if (imageDataLength > 0u) {
            // Data is padded to a multiple of four bytes
            val paddedLength = ((imageDataLength + 3u) shr 2) shl 2
            val data = buffer.readBytes(imageDataLength.toInt())
            buffer.skip((paddedLength - imageDataLength).toInt())
            data
        } else null

        // Read clip rect if present
        val clipRect = when {
            (flags and 0x100) != 0 -> buffer.readRect()
            else -> null
        }

        // Read blur data if present
        val blurData = if ((flags and 0x200) != 0) {
            val blurDataLength = buffer.readUnsignedInt().toUInt()
            if (blurDataLength > 0u) {
                val paddedLength = ((blurDataLength + 3u) shr 2) shl 2
                val data = buffer.readBytes(blurDataLength.toInt())
                buffer.skip((paddedLength - blurDataLength).toInt())
                data
            } else null
        } else null

        return imageData?.let {
            // Md5 hashing instance
            val digest = MessageDigest.getInstance("MD5")
            val md5Hash: ByteArray = digest.digest(digest.digest(it))

            // The id is the trimmed URL-safe Base64 form of the digest
            val encoder = Base64.getUrlEncoder()
            val hex = encoder.encodeToString(md5Hash).trim()
            Image(clipRect, imageData, hex, blurData)
        } ?: ImageDefaults.EMPTY
    }
}

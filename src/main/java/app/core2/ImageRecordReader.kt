package app.core2

import app.callbacks2.ImageDefaults
import app.telemetry.ChatSocketClient
import com.microsoft.clarity.models.display.images.Image
import java.security.MessageDigest
import java.util.Base64

class ImageRecordReader(
    val source: ChatSocketClient,
) : BaseMessage(0) {
    override fun readImage(buffer: ByteReader): Image {

        // Read clip rect
        val clipRect = buffer.readRect()

        // Read image data
        val imageDataLength = buffer.readUnsignedInt().toUInt()
        if (imageDataLength == 0u) return ImageDefaults.EMPTY
        // Data is padded to a multiple of four bytes
        val paddedLength = ((imageDataLength + 3u) shr 2) shl 2
        val imageData = buffer.readBytes(imageDataLength.toInt())

        // Md5 hashing instance
        val digest = MessageDigest.getInstance("MD5")
        val md5Hash: ByteArray = digest.digest(digest.digest(imageData))

        // The id is the trimmed URL-safe Base64 form of the digest
        val encoder = Base64.getUrlEncoder()
        val hex = encoder.encodeToString(md5Hash).trim()
        buffer.skip((paddedLength - imageDataLength).toInt())

        return Image(clipRect, imageData, hex, null)
    }
}

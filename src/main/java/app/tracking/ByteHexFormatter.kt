/*
 * Formats a byte as two lowercase hex digits, for example 10 gives "0a" and -1 gives "ff".
 */
package app.tracking

internal object ByteHexFormatter: (Byte) -> Any {
    override fun invoke(byte: Byte): Any {
        return "%02x".format(byte)
    }
}

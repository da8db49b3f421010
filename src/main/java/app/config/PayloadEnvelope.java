/*
 * Unwraps a framed payload: decode checks the MAGIC prefix, reads a big-endian header and a
 * length-prefixed data block into a PayloadEnvelope, and gunzips the data when the type is 2.
 * Input that does not fit the frame comes back unchanged.
 */
package app.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

public final class PayloadEnvelope {

    public static final byte[] MAGIC = {80, 85, 83, 72};

    /**
     * A type of 2 selects gzip in decode; length caps how many decompressed bytes are kept.
     */
    public final byte type;
    public final int length;
    public final byte[] data;

    public PayloadEnvelope(byte type, int length, byte[] data) {
        this.type = type;
        this.length = length;
        this.data = data;
    }

    public static final class PayloadDecoder {
        /**
         * Returns the input itself when it is too short, lacks MAGIC or declares an impossible
         * data length; otherwise returns the data block, decompressed for type 2 unless
         * decompression throws.
         */
        public static byte[]  decode(byte[] bytes) {
            // Payloads without the magic prefix are returned unchanged
            byte[] magic = MAGIC;
            if (bytes.length < magic.length) {
                return bytes;
            }

            for (int i = 0; i < magic.length; i++) {
                if (magic[i] != bytes[i]) {
                    return bytes;
                }
            }

            if (bytes.length < magic.length) {
                return bytes;
            }

            for (int i = 0; i < magic.length; i++) {
                if (magic[i] != bytes[i]) {
                    return bytes;
                }
            }
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // The fixed header is 15 bytes: 4 for the magic, 2 for a short, 1 for the type, 4 for
            // length and 4 for the data length.
            if (byteBuffer.remaining() < 15) {
                return bytes;
            }
            int dontcare = byteBuffer.getInt();
            short dontcare2 = byteBuffer.getShort();
            byte type = byteBuffer.get();
            int length = byteBuffer.getInt();

            int dataLength = byteBuffer.getInt();
            // A negative or too-large data length is rejected before allocation; any bytes after
            // the data block are ignored.
            if (dataLength < 0 || dataLength > byteBuffer.remaining()) {
                return bytes;
            }
            byte[] data = new byte[dataLength];
            byteBuffer.get(data);

            PayloadEnvelope envelope = new PayloadEnvelope(type, length, data);

            // Type 2 marks a gzip-compressed payload
            bytes = envelope.data;
            int nextType = envelope.type;
            if (nextType != 0) {
                if (nextType == 2 && envelope.length >= 0) {
                    int len = envelope.length;
                    GZIPInputStream in = null;
                    try {
                        in = new GZIPInputStream(new ByteArrayInputStream(bytes));
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Copies at most length bytes: length 10000 reads 4096, 4096, then 1808;
                        // an early end of stream keeps what was read, and length 0 gives an empty
                        // array.
                        int remaining = len;
                        while (remaining > 0) {
                            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
                            if (n < 0) {
                                break;
                            }
                            out.write(buffer, 0, n);
                            remaining -= n;
                        }
                        bytes = out.toByteArray();
                    } catch (IOException e) {
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }

            }

            return bytes;
        }
    }
}

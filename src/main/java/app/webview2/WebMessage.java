/*
 * Immutable message carrying either a string (type 0) or a byte array (type 1), plus an optional
 * port array. Each constructor sets the unused payload to null and fixes mDataType, and
 * checkDataType lets accessors reject a read of the wrong kind.
 */
package app.webview2;

import java.util.Objects;

public final class WebMessage {
    public final byte[] mArrayBufferData;
    public final int mDataType;
    public final MessagePort[] mPorts;
    public final String mStringData;

    /**
     * The string and the ports are stored as given, without null checks.
     */
    public WebMessage(String str, MessagePort[] messagePortArr) {
        this.mStringData = str;
        this.mArrayBufferData = null;
        this.mPorts = messagePortArr;
        this.mDataType = 0;
    }

    /**
     * Throws unless the requested type matches the stored type; 0 is String, 1 is ArrayBuffer,
     * anything else prints Unknown.
     */
    public final void checkDataType(int requestedType) {
        int storedType = this.mDataType;
        if (requestedType != storedType) {
            // For example, stored type 1 with requested type 0 gives the message "ArrayBuffer
            // expected, but got String".
            throw new IllegalStateException("Wrong data accessor type detected. " + (storedType != 0 ? storedType != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got " + (requestedType != 0 ? requestedType != 1 ? "Unknown" : "ArrayBuffer" : "String"));
        }
    }

    public WebMessage(byte[] bArr, MessagePort[] messagePortArr) {
        // Throws NullPointerException on a null array, so a type-1 message always holds bytes.
        Objects.requireNonNull(bArr);
        this.mArrayBufferData = bArr;
        this.mStringData = null;
        this.mPorts = messagePortArr;
        this.mDataType = 1;
    }
}

/*
 * Holds one config entry with a name, a value and an optional nested message, and converts it to
 * and from a tag-based binary form. mergeFrom reads fields until tag 0, getSerializedSize sums the
 * sizes of only the fields whose has-flag is set and stores the total, and getFixedSize reuses
 * that stored total.
 */
package app.config;

import app.core2.BaseMessage;

import com.xiaomi.push.c_2;

import java.io.IOException;

public final class ConfigEntry extends BaseMessage {
    public boolean hasName;
    public String name = "";

    public boolean hasValue;
    public String value = "";

    public boolean hasExtra;
    public NestedMessage extra = null;

    /**
     * Starts at -1 so getFixedSize knows no size has been computed yet; it is only refreshed when
     * getSerializedSize runs.
     */
    public int cachedSize = -1;

    public ConfigEntry() {
        super(13);
    }

    @Override
    public final int getFixedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final BaseMessage mergeFrom(ProtoReader reader) {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags pack field number and wire type: 10 is field 1 with type 2 (1<<3|2), 18 is
            // field 2 and 26 is field 3, all length-delimited.
            if (tag == 10) {
                name = reader.readString();
                hasName = true;
            } else if (tag == 18) {
                value = reader.readString();
                hasValue = true;
            } else if (tag == 26) {
                NestedMessage subMessage = new NestedMessage();
                reader.readMessage(subMessage);
                extra = subMessage;
                hasExtra = true;
            } else if (!reader.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeFields(c_2 writer) throws IOException {
        if (hasName) {
            writer.g(1, name);
        }
        if (hasValue) {
            writer.g(2, value);
        }
        if (hasExtra) {
            writer.f(3, extra);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasName) {
            size = c_2.c(1, name);
        }
        if (hasValue) {
            size += c_2.c(2, value);
        }
        if (hasExtra) {
            size += c_2.b(3, extra);
        }
        cachedSize = size;
        return size;
    }
}

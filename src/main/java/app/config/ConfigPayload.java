/*
 * Carries a ten-field config payload, each field paired with a has-flag that decides whether it is
 * read, written and counted in the size. mergeFrom dispatches on each tag until tag 0 or an
 * unskippable field, writeFields emits set fields in field-number order 1 to 10, and
 * getSerializedSize totals the same set fields and stores the result for getFixedSize. A repeated
 * tag simply overwrites the earlier value.
 */
package app.config;

import app.core2.BaseMessage;

import com.xiaomi.push.c_2;

import java.io.IOException;

public final class ConfigPayload extends BaseMessage {

    public boolean hasCode;
    public int code;

    public boolean hasTitle;
    /**
     * Unlike ConfigEntry, string fields here start null; they are only written when their has-flag
     * is set, so an unset field never reaches the writer.
     */
    public String title;

    public boolean hasUrl;
    public String url;

    public boolean hasToken;
    public String token;

    public boolean hasFlags;
    public int flags;

    public boolean hasLabel;
    public String label;

    public boolean hasRegion;
    public String region;

    public boolean hasLocale;
    public String locale;

    public boolean hasExtras;
    public NestedMessage extras;

    public boolean hasPriority;
    public int priority;

    /**
     * -1 marks the size as not yet computed; getFixedSize then calls getSerializedSize to fill it.
     */
    public int cachedSize = -1;

    /**
     * The version is passed straight to BaseMessage, whereas ConfigEntry always passes 13.
     */
    public ConfigPayload(int version) {
        super(version);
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
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0 (1<<3|0), a varint; string tags follow as
                // 8n+2, for example 18 for field 2 and 66 for field 8.
                case 8:
                    code = reader.readInt32();
                    hasCode = true;
                    continue;
                case 18:
                    title = reader.readString();
                    hasTitle = true;
                    continue;
                case 26:
                    url = reader.readString();
                    hasUrl = true;
                    continue;
                case 34:
                    token = reader.readString();
                    hasToken = true;
                    continue;
                // 40 is field 5 as a varint (5<<3).
                case 40:
                    flags = reader.readInt32();
                    hasFlags = true;
                    continue;
                case 50:
                    label = reader.readString();
                    hasLabel = true;
                    continue;
                case 58:
                    region = reader.readString();
                    hasRegion = true;
                    continue;
                case 66:
                    locale = reader.readString();
                    hasLocale = true;
                    continue;
                // 74 is field 9 length-delimited (9<<3|2); a fresh NestedMessage replaces any
                // earlier extras rather than merging into it.
                case 74:
                    NestedMessage subMessage = new NestedMessage();
                    reader.readMessage(subMessage);
                    extras = subMessage;
                    hasExtras = true;
                    continue;
                // 80 is field 10 as a varint (10<<3).
                case 80:
                    priority = reader.readInt32();
                    hasPriority = true;
                    continue;
                default:
                    // Unknown fields are skipped; if skipField reports it cannot, parsing ends and
                    // the partly filled payload is returned.
                    if (!reader.skipField(tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override
    public final void writeFields(c_2 writer) throws IOException {
        if (hasCode) {
            writer.m(1, 0);
            writer.o(code);
        }
        if (hasTitle) {
            writer.g(2, title);
        }
        if (hasUrl) {
            writer.g(3, url);
        }
        if (hasToken) {
            writer.g(4, token);
        }
        if (hasFlags) {
            writer.e(5, flags);
        }
        if (hasLabel) {
            writer.g(6, label);
        }
        if (hasRegion) {
            writer.g(7, region);
        }
        if (hasLocale) {
            writer.g(8, locale);
        }
        if (hasExtras) {
            writer.f(9, extras);
        }
        if (hasPriority) {
            writer.e(10, priority);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // The first set field assigns rather than adds, which gives the same total because size
        // starts at 0.
        if (hasCode) {
            size = c_2.n(code) + c_2.j(1);
        }
        if (hasTitle) {
            size += c_2.c(2, title);
        }
        if (hasUrl) {
            size += c_2.c(3, url);
        }
        if (hasToken) {
            size += c_2.c(4, token);
        }
        if (hasFlags) {
            size += c_2.a(5, flags);
        }
        if (hasLabel) {
            size += c_2.c(6, label);
        }
        if (hasRegion) {
            size += c_2.c(7, region);
        }
        if (hasLocale) {
            size += c_2.c(8, locale);
        }
        if (hasExtras) {
            size += c_2.b(9, extras);
        }
        if (hasPriority) {
            size += c_2.a(10, priority);
        }
        cachedSize = size;
        return size;
    }
}

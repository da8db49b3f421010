/*
 * Holds one boolean and three strings as a binary message, each with its own presence flag.
 * mergeFrom sets a value and its flag for each recognised tag. writeFields emits only the flagged
 * fields, in field-number order. getSerializedSize sums those same flagged fields and stores the
 * total in cachedSize, which getFixedSize reads back. The tags follow the protobuf key layout: 8
 * is field 1 as a varint, and 18, 26 and 34 are fields 2 to 4 as length-delimited strings.
 */
package app.config;

import com.xiaomi.push.c_2;

import app.core2.BaseMessage;

import java.io.IOException;

public final class MessageExtras extends BaseMessage
{

    public MessageExtras()
    {
        super(13);
        flag = false;
        text = "";
        label = "";
        tag = "";
        // -1 marks the size as not yet computed, and getFixedSize treats any negative value that
        // way; the presence flags stay false, so a new instance writes nothing.
        cachedSize = -1;
    }

    @Override
    public final int getFixedSize()
    {
        if (cachedSize < 0)
        {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final BaseMessage mergeFrom(ProtoReader input)
    {
        while (true)
        {
            // A tag of 0 ends the loop, and the message is returned as read so far.
            int tag = input.readTag();
            if (tag != 0)
            {
                if (tag == 8)
                {
                    // Any nonzero varint counts as true.
                    boolean readBoolean = input.readVarint32() != 0;
                    hasFlagSet = true;
                    flag = readBoolean;
                } else
                if (tag == 18)
                {
                    String readString = input.readString();
                    hasText = true;
                    text = readString;
                } else
                if (tag == 26)
                {
                    String readString2 = input.readString();
                    hasLabel = true;
                    label = readString2;
                } else
                if (tag == 34)
                {
                    String readString3 = input.readString();
                    hasTag = true;
                    this.tag = readString3;
                } else
                if (!input.skipField(tag))
                {
                    // Reached when skipField reports it could not pass over an unrecognised tag;
                    // parsing stops there and the partly filled message is returned.
                    return this;
                }
            } else
            {
                return this;
            }
        }
    }

    @Override
    public final void writeFields(c_2 output)
        throws IOException
    {
        // A value assigned to a field without setting its presence flag is left out of the output.
        if (hasFlagSet)
        {
            int b;
            if (flag)
            {
                b = 1;
            } else
            {
                b = 0;
            }
            output.m(1, 0);
            output.l(b);
        }
        if (hasText)
        {
            output.g(2, text);
        }
        if (hasLabel)
        {
            output.g(3, label);
        }
        if (hasTag)
        {
            output.g(4, tag);
        }
    }

    @Override
    public final int getSerializedSize()
    {
        int computeStringSize;
        int n;
        if (hasFlagSet)
        {
            n = c_2.j(1) + 1;
        } else
        {
            n = 0;
        }
        if (hasText)
        {
            n += c_2.c(2, text);
        }
        if (hasLabel)
        {
            n += c_2.c(3, label);
        }
        if (hasTag)
        {
            computeStringSize = n + c_2.c(4, tag);
        } else
        {
            computeStringSize = n;
        }
        // Recomputed on every call, so after changing a field call this again before relying on
        // getFixedSize.
        cachedSize = computeStringSize;
        return computeStringSize;
    }

    public boolean flag;
    public boolean hasFlagSet;
    public boolean hasLabel;
    public boolean hasTag;
    public boolean hasText;
    public String text;
    public int cachedSize;
    public String label;
    public String tag;
}

/*
 * Holds a named property with a numeric type tag and one value slot for each kind, and renders it
 * as text. toString prefixes the name and a colon through StyleStringHelper, then appends the slot
 * that type selects.
 */
package app.property;

import text.StringBuilders;

import runtime.StyleStringHelper;

import unnamed.ListJoiner;

public final class TypedProperty {
    public String name;
    public int type;
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean boolValue;

    @Override
    public final String toString() {
        StringBuilder name = new StringBuilder();
        String str = StyleStringHelper.appendName(name, this.name, ':');
        // Only the slot matching type is read and the others are ignored, so type and its value
        // must be set together.
        switch (type) {
            case 900:
                return StringBuilders.of(str).append(intValue).toString();

            case 901:
                return StringBuilders.of(str).append(floatValue).toString();

            case 902:
                // Left-pads to exactly eight hex digits: 255 becomes #000000ff, and -1, already
                // eight digits, becomes #ffffffff.
                String hexString = "00000000" + Integer.toHexString(intValue);
                return StringBuilders.of(str)
                        .append("#" + hexString.substring(hexString.length() - 8))
                        .toString();

            case 903:
                return StringBuilders.of(str).append(stringValue).toString();

            case 904:
                return StringBuilders.of(str).append(boolValue).toString();

            case 905:
                return StringBuilders.of(str).append(floatValue).toString();

            // An unknown type code joins the prefix with a fixed placeholder instead of any value
            // slot.
            default:
                return ListJoiner.join(str, "????");

        }
    }


}

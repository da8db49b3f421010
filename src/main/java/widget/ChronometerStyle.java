/*
 * Widget content that carries a text color string. It builds on WidgetContent, which it constructs
 * with an empty string.
 */
package widget;

import stringutil.StyleStringHelper;

public final class ChronometerStyle extends WidgetContent {
    public final String textColor;

    public ChronometerStyle(String textColor) {
        super("");
        this.textColor = textColor;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChronometerStyle(textColor=");
        sb.append(this.textColor);
        sb.append(", style=");
        // The parent's toString output is printed as the style part, and StyleStringHelper adds it
        // with the closing ')'.
        return StyleStringHelper.appendAndClose(sb, super.toString(), ')');
    }
}

/*
 * Holds two template strings; twoLineTemplate is heightTemplate, a newline and heightTemplate
 * again.
 */
package app.ui.text;

import kotlin.text.StringsKt;

public final class TextMeasureConstants {
    public static final String heightTemplate = StringsKt.x("H", 10);
    public static final String twoLineTemplate = TextMeasureConstants.heightTemplate + "\n" + TextMeasureConstants.heightTemplate;
}

/*
 * Holds bold, primary and italic typefaces, plus a static volatile instance slot starting null.
 */
package app.ui;

import android.graphics.Typeface;

public final class TypefaceHolder {
    public Typeface boldTypeface;
    public static volatile TypefaceHolder instance = null;
    public Typeface primaryTypeface;
    public Typeface italicTypeface;
}

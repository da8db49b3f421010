/*
 * Holds a ViewStructure and offers static setters that forward class name, content description,
 * dimensions, text and text style straight to the platform ViewStructure methods, without SDK
 * checks.
 */
package app.platform;

import android.view.ViewStructure;

public final class ViewStructureCompat {
    public final ViewStructure structure;

    public ViewStructureCompat(ViewStructure structure) {
        this.structure = structure;
    }

    public static final class ViewStructureApi {
        public static void setClassNameCompat(ViewStructure structure, String className) {
            structure.setClassName(className);
        }
        public static void setContentDescriptionCompat(ViewStructure structure, CharSequence contentDescription) {
            structure.setContentDescription(contentDescription);
        }
        /**
         * Argument order matches ViewStructure.setDimens: position first, then scroll offsets,
         * then size.
         */
        public static void setDimensCompat(ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
            structure.setDimens(left, top, scrollX, scrollY, width, height);
        }
        public static void setTextCompat(ViewStructure structure, CharSequence text) {
            structure.setText(text);
        }
        /**
         * sp is the text size, fgColor and bgColor are colour ints, and style holds style flags.
         */
        public static void setTextStyleCompat(ViewStructure structure, float sp, int fgColor, int bgColor, int style) {
            structure.setTextStyle(sp, fgColor, bgColor, style);
        }
    }
}

/*
 * Reads the translated value stored under the "android:text" key of a view translation response
 * and returns it as a TranslationResponseValue.
 */
package app.bridge3;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class ViewTranslationHelper {
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}

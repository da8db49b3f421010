/*
 * Reads the Parcelable list stored under "lang_list" from a Bundle, typed as Language elements.
 */
package app.address;

import android.os.Bundle;

import com.caldanix.android.models.response.Language;

import java.util.ArrayList;

public final class BundleLanguages {
    public static ArrayList getLanguageList(Bundle bundle) {
        return bundle.getParcelableArrayList("lang_list", Language.class);
    }
}

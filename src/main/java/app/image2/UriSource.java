/*
 * Source type that keeps an android Uri exactly as given.
 */
package app.image2;

import android.net.Uri;

public final class UriSource extends ImageSource.SourceType {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}

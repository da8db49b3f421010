/*
 * Holds a Uri with adjustable request settings: callback starts as UriResolver.DefaultResolver,
 * flags at 0, paths as null until assigned, and options as a fresh g_2.d_2.
 */
package app.share.intent;

import android.net.Uri;

import j0.g_2;

import java.util.List;

public final class UriRequestBuilder {
    public UriResolver callback;
    public int flags;
    public final g_2.d_2 options;
    public List<String> paths;
    public final Uri uri;

    public UriRequestBuilder(Uri uri) {
        g_2.d_2 options = new g_2.d_2();
        this.options = options;
        this.callback = new UriResolver.DefaultResolver();
        this.flags = 0;
        this.uri = uri;
    }
}

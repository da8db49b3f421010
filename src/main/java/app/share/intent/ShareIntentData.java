/*
 * Bundles an Intent with its Uri list in final fields; the list is stored as passed, not copied.
 */
package app.share.intent;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class ShareIntentData {
    public final Intent intent;
    public final List<Uri> uris;

    public ShareIntentData(Intent intent, List<Uri> uris) {
        this.intent = intent;
        this.uris = uris;
    }
}

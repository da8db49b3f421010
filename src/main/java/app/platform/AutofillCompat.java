/*
 * Static helpers that reach View autofill and content-capture APIs. wrapAutofillId checks the SDK
 * level and returns null below API 26, while the nested classes call the View methods directly.
 */
package app.platform;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class AutofillCompat {
    public static AutofillIdHolder wrapAutofillId(View view) {
        // SDK >= 26 (Oreo), autofill API introduced
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillId id = AutofillIdApi.getAutofillId(view);
            return new AutofillIdHolder(id);
        } else {
            return null;
        }
    }

    public static final class ViewContentCaptureCompatApi {
        /**
         * No version check here, so callers must only reach this on API levels where
         * setImportantForContentCapture exists.
         */
        public static void setImportantForContentCaptureCompat(View view, int importance) {
            view.setImportantForContentCapture(importance);
        }
    }

    public static final class ContentCaptureSessionApi {
        public static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }

    public static final class AutofillIdApi {
        public static AutofillId getAutofillId(View view) {
            return view.getAutofillId();
        }
    }
}

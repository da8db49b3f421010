/*
 * Pairs a content-capture session with its host view and forwards capture events to the platform
 * session. The session is stored as Object and cast back to ContentCaptureSession inside
 * newAutofillId, which derives virtual-child ids from the view's own autofill id. The nested
 * classes are thin static forwarders to ContentCaptureSession and ViewStructure methods.
 */
package app.platform;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;
import java.util.Objects;

public final class ContentCaptureSessionCompat {
    public final Object session;
    public final View view;

    public ContentCaptureSessionCompat(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    public final AutofillId newAutofillId(long virtualChildId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSession session = (ContentCaptureSession) this.session;
            // At API 29 and above the API-26 check inside wrapAutofillId also passes, so a holder
            // comes back; requireNonNull throws NullPointerException only if it does not.
            AutofillIdHolder wrapAutofillId = AutofillCompat.wrapAutofillId(this.view);
            Objects.requireNonNull(wrapAutofillId);
            // The view's autofill id becomes the parent, and virtualChildId names the virtual
            // child under it.
            return ContentCaptureApi.newAutofillId(session, (AutofillId) wrapAutofillId.autofillId, virtualChildId);
        }
        // Below API 29 no id is made and callers receive null.
        return null;
    }

    public static final class ContentCaptureApi {
        public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
            return session.newAutofillId(autofillId, virtualId);
        }
        public static ViewStructure newViewStructure(ContentCaptureSession session, View view) {
            return session.newViewStructure(view);
        }
        public static ViewStructure newVirtualViewStructure(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
            return session.newVirtualViewStructure(autofillId, virtualId);
        }
        public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure structure) {
            session.notifyViewAppeared(structure);
        }
        public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId autofillId, CharSequence text) {
            session.notifyViewTextChanged(autofillId, text);
        }
        /**
         * virtualIds lists, in one call, the virtual children under autofillId that are reported
         * as gone.
         */
        public static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId autofillId, long[] virtualIds) {
            session.notifyViewsDisappeared(autofillId, virtualIds);
        }
    }

    public static final class ContentCaptureViewsApi {
        public static void notifyViewsAppeared(ContentCaptureSession session, List<ViewStructure> structures) {
            session.notifyViewsAppeared(structures);
        }
    }

    public static final class ViewStructureExtrasApi {
        public static Bundle getExtras(ViewStructure structure) {
            return structure.getExtras();
        }
    }
}

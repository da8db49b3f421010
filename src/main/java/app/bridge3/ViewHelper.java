/*
 * Creates a translation request builder for an autofill id and a virtual child id. Also removes
 * any render effect from a RenderNode by passing null.
 */
package app.bridge3;

import android.graphics.RenderNode;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ViewHelper {
    public static ViewTranslationRequest.Builder newTranslationRequest(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }
}

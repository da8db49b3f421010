/*
 * Declares a coroutine-style fetch through a DownloadSession, plus a nested RequestHolder that
 * returns an ImageLoadRequest.
 */
package app.request2;

import app.imageload.ImageLoadRequest;
import kotlin.coroutines.Continuation;

public interface RequestSource {
    interface RequestHolder {
        ImageLoadRequest getRequest();
    }

    Object fetch(DownloadSession downloadSession, Continuation continuation);
}

/*
 * Contract for a component that is handed an Android Context to attach.
 */
package app.init;

import android.content.Context;

public interface ContextInitializer {
    void attachContext(Context context);
}

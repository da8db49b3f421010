/*
 * Looks up a back-press dispatcher owner by trying three sources in order: the
 * LocalBackDispatcherOwner value, a chain starting at the current view, and the context's wrapper
 * chain. It returns the first non-null hit, or null when all three fail, in which case BackHandler
 * raises an error.
 */
package backhandler

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import p1.w_2
import activity.backpress.d0_2
import activity.backpress.e0_2

internal val LocalBackDispatcherOwner = w_2.c(NullDispatcherOwnerDefault)

@Composable
public fun findDispatcherOwner(): OnBackPressedDispatcherOwner? {
    val dispatcherOwner = LocalBackDispatcherOwner.current as OnBackPressedDispatcherOwner?;
    if (dispatcherOwner != null) {
        return dispatcherOwner;
    }

    val view: View = LocalView.current;
    // Starts at LocalView and follows d0_2.a until it yields null, keeping the first non-null
    // e0_2.a result.
    val viewDispatcherOwner =
        generateSequence(view, d0_2.a).mapNotNull(e0_2.a)
            .firstOrNull();
    if (viewDispatcherOwner != null) {
        return viewDispatcherOwner;
    }

    var context: Context? = LocalContext.current;
    // Only ContextWrapper instances are examined, and unwrapping through baseContext stops at the
    // first context that is not a wrapper, including null.
    while (context is ContextWrapper) {
        if (context is OnBackPressedDispatcherOwner) {
            return context;
        }

        context = (context as ContextWrapper).baseContext;
    }

    return null;
}

/*
 * Adapts a Kotlin function to a back-press callback: the enabled flag goes to the superclass, and
 * each handleOnBackPressed call hands this callback itself to the stored function.
 */
package activity.backpress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionBackCallback extends BackPressedCallback {

    /// The callback to execute on back button presses.
    public final Function1<BackPressedCallback, Unit> callback;

    public FunctionBackCallback(final Function1 callback, final boolean isEnabled) {
        super(isEnabled);
        this.callback = callback;
    }

    @Override
    public final void handleOnBackPressed() {
        this.callback.invoke(this);
    }
}

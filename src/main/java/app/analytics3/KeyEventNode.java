/*
 * Routes key events to two optional callbacks. Each handler wraps the raw KeyEvent in a new
 * KeyEventWrapper and returns that callback's result. It returns false when the matching callback
 * is null.
 */
package app.analytics3;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventNode extends androidx.compose.ui.e.c_2 implements KeyEventHandler {
    /**
     * Both callback fields are public and mutable, so they can be replaced between events. Each
     * one is read again on every dispatch.
     */
    public Function1<? super KeyEventWrapper, Boolean> keyEventCallback;
    public Function1<? super KeyEventWrapper, Boolean> preKeyEventCallback;

    public KeyEventNode() {
        throw null;
    }

    public KeyEventNode(int unused) {}

    @Override
    public boolean onPreKeyEvent(KeyEvent keyEvent) {
        if (preKeyEventCallback != null) {
            return preKeyEventCallback.invoke(new KeyEventWrapper(keyEvent));
        }
        return false;
    }
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        if (keyEventCallback != null) {
            return keyEventCallback.invoke(new KeyEventWrapper(keyEvent));
        }
        return false;
    }
}

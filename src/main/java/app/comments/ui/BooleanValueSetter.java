/*
 * Kotlin one-argument callback that writes the inverse of a received Boolean into a Compose
 * MutableState; a null or non-Boolean argument fails on the cast before any write.
 */
package app.comments.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class BooleanValueSetter implements Function1 {
    public final MutableState<Boolean> state;

    public BooleanValueSetter(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object input) {
        Boolean isChecked = !(Boolean) input;
        // Stores the negation of the received value
        state.setValue(isChecked);
        return Unit.INSTANCE;
    }
}

/*
 * Holds the current input type in a Compose MutableState, built by h_2.k from an InputType
 * wrapping the constructor's int. getTypeCode reads the state's current value each call, so it
 * returns whatever InputType was last stored there.
 */
package app.input;

import com.google.gson.internal.h_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.MutableState;

public final class LazyInputType implements AttributeType {
    public Function1<InputType, Boolean> filter;
    public final MutableState inputType;

    public LazyInputType(int i, DefaultConstructorMarker marker) {
        this.inputType = h_2.k(new InputType(i));
    }

    @Override // app.input.AttributeType
    public final int getTypeCode() {
        return ((InputType) this.inputType.getValue()).value;
    }
}

/*
 * Holds the state of a slider: the coroutine scope and gesture state it works with, a callbacks
 * state, an expanded flag that starts false, an offset derived through an OffsetCalculator bound
 * to this object, and width values converted by StateUtils.toDp. Width and height start at 0,
 * while the maximum and minimum widths come from the constructor. The constructor takes the
 * minimum width before the maximum.
 */
package app.ui.layout;

import com.google.gson.internal.h_2;

import coroutines.CoroutineScope;

import gesture.GestureState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.DerivedState;
import runtime.DpValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.utils.StateUtils;

public final class SliderState {

    public final State<Function0<Unit>> callbacks;

    public final CoroutineScope scope;

    public final GestureState gestureState;

    public final MutableState expanded;

    public final DerivedState offset;

    public final DpValue width;

    public final DpValue height;

    public final DpValue maxWidth;

    public final DpValue minWidth;

    public SliderState(CoroutineScope scope, MutableState callbacks, float minWidthValue, float maxWidthValue) {
        this.scope = scope;
        this.callbacks = callbacks;
        offset = h_2.f(new OffsetCalculator(this));
        expanded = h_2.k(Boolean.FALSE);

        width = StateUtils.toDp(0.0F);
        height = StateUtils.toDp(0.0F);
        maxWidth = StateUtils.toDp(maxWidthValue);
        minWidth = StateUtils.toDp(minWidthValue);

        gestureState = new GestureState();
    }

    public final float getOffset() {
        // The derived offset is stored as a Number and converted to float on each read.
        return ((Number) offset.getValue()).floatValue();
    }

    public final float getMaxWidth() {
        return maxWidth.getFloatValue();
    }

    public final boolean isExpanded() {
        // Unboxes the current expanded flag; false until something sets it.
        return (Boolean) expanded.getValue();
    }
}

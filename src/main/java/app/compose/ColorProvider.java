/*
 * Contract for a component's colour lookups inside a composition, each returning state that holds
 * a colour chosen from boolean flags and, for tick colours, an InteractionSource. The two default
 * methods wrap the deprecated thumbColor and trackColor calls in their own replaceable group and
 * return the result as State. This lets callers use the State-returning form while an
 * implementation supplies only the older methods.
 */
package app.compose;

import app.bridge.BlendMode;
import app.collect.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public interface ColorProvider {

    MutableState borderColor(boolean z, Composer composer);

    MutableState checkmarkColor(Composer composer);

    MutableState iconColor(boolean z, Composer composer);

    MutableState labelColor(boolean z, Composer composer);

    @Deprecated
    MutableState thumbColor(boolean z, boolean z2, Composer composer);

    default State thumbColorState(boolean z, boolean z2, Composer composer) {
        // The group key is a fixed constant so the composer can match this call's slot on every
        // recomposition.
        composer.startReplaceableGroup(-1036335134);
        MutableState mutableStateThumbColor = thumbColor(z, z2, composer);
        composer.endReplaceableGroup();
        return mutableStateThumbColor;
    }

    MutableState tickColor(boolean z, boolean z2, InteractionSource interactionSource, Composer composer);

    State<BlendMode> tickColorState(boolean z, boolean z2, InteractionSource interactionSource, Composer composer, int i3);

    default State trackColorState(boolean z, boolean z2, Composer composer) {
        composer.startReplaceableGroup(454310320);
        MutableState mutableStateTrackColor = trackColor(z, z2, composer);
        composer.endReplaceableGroup();
        return mutableStateTrackColor;
    }

    @Deprecated
    MutableState trackColor(boolean z, boolean z2, Composer composer);
}

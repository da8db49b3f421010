/*
 * Holds twenty-one fixed colour longs and answers each ColorProvider lookup by choosing one of
 * them from its boolean flags. Every lookup opens a replaceable group with its own constant key,
 * wraps the chosen long in a BlendMode, passes it to h_2.n with the composer and closes the group
 * before returning, so calls must run inside a composition. tickColorState is the one lookup that
 * can animate, and only when z is true. equals and hashCode cover every field, so instances built
 * from the same longs compare equal.
 */
package app.compose;

import android.support.v4.media.b_2;
import app.animation.AnimationSpecs;
import app.bridge.BlendMode;
import app.collect.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.transition.ColorAnimatorTheme;
import app.util.math.MathUtils;
import com.google.gson.internal.h_2;
import kotlin.ULong;

public final class ComponentColors implements ColorProvider {
    /**
     * Colours are kept as raw longs and compared with ULong helpers, so equality is over the full
     * 64 bits.
     */
    public final long borderDisabled;
    public final long borderEnabled;
    public final long checkmarkColor;
    public final long iconChecked;
    public final long iconEnabled;
    public final long iconUnchecked;
    public final long labelChecked;
    public final long labelEnabled;
    public final long labelUnchecked;
    public final long thumbDisabledChecked;
    public final long thumbDisabledUnchecked;
    public final long thumbEnabledChecked;
    public final long thumbEnabledUnchecked;
    public final long tickChecked;
    public final long tickDisabled;
    public final long tickEnabled;
    public final long tickUnchecked;
    public final long trackChecked;
    public final long trackDisabled;
    public final long trackEnabled;
    public final long trackPressed;

    @Override // app.compose.ColorProvider
    public final MutableState borderColor(boolean z, Composer composer) {
        composer.startReplaceableGroup(9804418);
        long color = z ? this.thumbEnabledChecked : this.thumbDisabledChecked;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final MutableState checkmarkColor(Composer composer) {
        composer.startReplaceableGroup(-1423938813);
        MutableState mutableState = h_2.n(new BlendMode(this.checkmarkColor), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns early; the exact class check then rejects null and any other type
        // before the cast.
        if (this == obj) {
            return true;
        }
        if (obj == null || ComponentColors.class != obj.getClass()) {
            return false;
        }
        ComponentColors componentColors = (ComponentColors) obj;
        int i3 = BlendMode.hashSeed;
        // Every one of the 21 fields must match through ULong.equals_impl0, and the chain stops at
        // the first mismatch.
        return ULong.equals_impl0(this.thumbEnabledChecked, componentColors.thumbEnabledChecked) && ULong.equals_impl0(this.thumbDisabledChecked, componentColors.thumbDisabledChecked) && ULong.equals_impl0(this.thumbEnabledUnchecked, componentColors.thumbEnabledUnchecked) && ULong.equals_impl0(this.thumbDisabledUnchecked, componentColors.thumbDisabledUnchecked) && ULong.equals_impl0(this.borderEnabled, componentColors.borderEnabled) && ULong.equals_impl0(this.borderDisabled, componentColors.borderDisabled) && ULong.equals_impl0(this.trackEnabled, componentColors.trackEnabled) && ULong.equals_impl0(this.trackDisabled, componentColors.trackDisabled) && ULong.equals_impl0(this.iconEnabled, componentColors.iconEnabled) && ULong.equals_impl0(this.iconChecked, componentColors.iconChecked) && ULong.equals_impl0(this.iconUnchecked, componentColors.iconUnchecked) && ULong.equals_impl0(this.labelEnabled, componentColors.labelEnabled) && ULong.equals_impl0(this.trackPressed, componentColors.trackPressed) && ULong.equals_impl0(this.trackChecked, componentColors.trackChecked) && ULong.equals_impl0(this.checkmarkColor, componentColors.checkmarkColor) && ULong.equals_impl0(this.tickEnabled, componentColors.tickEnabled) && ULong.equals_impl0(this.tickDisabled, componentColors.tickDisabled) && ULong.equals_impl0(this.tickChecked, componentColors.tickChecked) && ULong.equals_impl0(this.tickUnchecked, componentColors.tickUnchecked) && ULong.equals_impl0(this.labelChecked, componentColors.labelChecked) && ULong.equals_impl0(this.labelUnchecked, componentColors.labelUnchecked);
    }

    @Override
    public final int hashCode() {
        int i3 = BlendMode.hashSeed;
        // Seeds with thumbEnabledChecked's hash times 31, threads the running value through nested
        // b_2.a calls, one per field with 31 as the last argument, and adds labelUnchecked's hash
        // last; it reads the same fields equals compares, so equal instances hash alike.
        return ULong.hashCode_impl(this.labelUnchecked) + b_2.a(this.labelChecked, b_2.a(this.tickUnchecked, b_2.a(this.tickChecked, b_2.a(this.tickDisabled, b_2.a(this.tickEnabled, b_2.a(this.checkmarkColor, b_2.a(this.trackChecked, b_2.a(this.trackPressed, b_2.a(this.labelEnabled, b_2.a(this.iconUnchecked, b_2.a(this.iconChecked, b_2.a(this.iconEnabled, b_2.a(this.trackDisabled, b_2.a(this.trackEnabled, b_2.a(this.borderDisabled, b_2.a(this.borderEnabled, b_2.a(this.thumbDisabledUnchecked, b_2.a(this.thumbEnabledUnchecked, b_2.a(this.thumbDisabledChecked, ULong.hashCode_impl(this.thumbEnabledChecked) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override // app.compose.ColorProvider
    public final MutableState iconColor(boolean z, Composer composer) {
        composer.startReplaceableGroup(264799724);
        long color = z ? this.labelChecked : this.labelUnchecked;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final MutableState labelColor(boolean z, Composer composer) {
        composer.startReplaceableGroup(-1446422485);
        // z true picks thumbDisabledUnchecked, z false picks thumbEnabledUnchecked.
        long color = z ? this.thumbDisabledUnchecked : this.thumbEnabledUnchecked;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final MutableState thumbColor(boolean z, boolean z2, Composer composer) {
        composer.startReplaceableGroup(1016171324);
        // Three-way choice: z false gives iconChecked whatever z2 is, z true with z2 true gives
        // iconUnchecked, and z true with z2 false gives iconEnabled.
        long color = !z ? this.iconChecked : z2 ? this.iconUnchecked : this.iconEnabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final State thumbColorState(boolean z, boolean z2, Composer composer) {
        composer.startReplaceableGroup(-1519634405);
        long color = !z ? this.iconChecked : z2 ? this.iconUnchecked : this.iconEnabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final MutableState tickColor(boolean z, boolean z2, InteractionSource interactionSource, Composer composer) {
        composer.startReplaceableGroup(727091888);
        // The Boolean from this state is read only when z is true and z2 false: true then gives
        // tickEnabled and false gives tickDisabled, while z false always gives tickChecked and z
        // true with z2 true gives tickUnchecked.
        State interactionState = MathUtils.rememberMutableState(interactionSource, composer, 0);
        long color = !z ? this.tickChecked : z2 ? this.tickUnchecked : ((Boolean) interactionState.getValue()).booleanValue() ? this.tickEnabled : this.tickDisabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final State<BlendMode> tickColorState(boolean z, boolean z2, InteractionSource interactionSource, Composer composer, int i3) {
        composer.startReplaceableGroup(998675979);
        // (i3 >> 6) & 14 moves bits 7 to 9 of i3 down to bits 1 to 3; for i3 = 896 this passes 14,
        // for i3 = 64 it passes 0.
        State interactionState = MathUtils.rememberMutableState(interactionSource, composer, (i3 >> 6) & 14);
        // z false gives trackDisabled, z true with z2 true gives trackEnabled, otherwise the
        // interaction Boolean picks borderEnabled when true and borderDisabled when false.
        long color = !z ? this.trackDisabled : z2 ? this.trackEnabled : ((Boolean) interactionState.getValue()).booleanValue() ? this.borderEnabled : this.borderDisabled;
        State colorState;
        // Only the enabled path animates, through ColorAnimatorTheme.animateColorAsState with
        // AnimationSpecs.tween(150, null, 6); the disabled path returns the chosen colour
        // unanimated.
        if (z) {
            // Each branch opens a group with a distinct key so the composer can tell the branches
            // apart when z changes between recompositions.
            composer.startReplaceableGroup(-2054188841);
            colorState = ColorAnimatorTheme.animateColorAsState(color, AnimationSpecs.tween(150, null, 6), composer, 48, 12);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-2054188736);
            colorState = h_2.n(new BlendMode(color), composer);
            composer.endReplaceableGroup();
        }
        // Closes the outer group opened at entry, after whichever inner group the branch opened
        // has been closed.
        composer.endReplaceableGroup();
        return colorState;
    }

    @Override // app.compose.ColorProvider
    public final MutableState trackColor(boolean z, boolean z2, Composer composer) {
        composer.startReplaceableGroup(225259054);
        // z false gives trackPressed, z true with z2 true gives trackChecked, z true with z2 false
        // gives labelEnabled.
        long color = !z ? this.trackPressed : z2 ? this.trackChecked : this.labelEnabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override // app.compose.ColorProvider
    public final State trackColorState(boolean z, boolean z2, Composer composer) {
        // Same choice as trackColor under its own key, replacing the interface default that would
        // call trackColor.
        composer.startReplaceableGroup(1383318157);
        long color = !z ? this.trackPressed : z2 ? this.trackChecked : this.labelEnabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    /**
     * Arguments are assigned in the order of the body below, not the field declaration order: j is
     * thumbEnabledChecked, j5 borderEnabled, j12 labelEnabled, j20 labelChecked and j21
     * labelUnchecked, so callers must follow this sequence.
     */
    public ComponentColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21) {
        this.thumbEnabledChecked = j;
        this.thumbDisabledChecked = j2;
        this.thumbEnabledUnchecked = j3;
        this.thumbDisabledUnchecked = j4;
        this.borderEnabled = j5;
        this.borderDisabled = j6;
        this.trackEnabled = j7;
        this.trackDisabled = j8;
        this.iconEnabled = j9;
        this.iconChecked = j10;
        this.iconUnchecked = j11;
        this.labelEnabled = j12;
        this.trackPressed = j13;
        this.trackChecked = j14;
        this.checkmarkColor = j15;
        this.tickEnabled = j16;
        this.tickDisabled = j17;
        this.tickChecked = j18;
        this.tickUnchecked = j19;
        this.labelChecked = j20;
        this.labelUnchecked = j21;
    }
}

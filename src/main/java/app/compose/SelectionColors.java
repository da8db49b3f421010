/*
 * Stores eight colour longs, an enabled and a disabled variant for each of four slots, and returns
 * one of them as composition state chosen by two boolean flags. containerColor reads only the
 * disabled variants and contentColor only the enabled ones, through the same nested choice. equals
 * and hashCode cover all eight fields.
 */
package app.compose;

import android.support.v4.media.b_2;
import app.bridge.BlendMode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.google.gson.internal.h_2;
import kotlin.ULong;

public final class SelectionColors implements ContainerColors {
    public final long primaryDisabled;
    public final long primaryEnabled;
    public final long quaternaryDisabled;
    public final long quaternaryEnabled;
    public final long secondaryDisabled;
    public final long secondaryEnabled;
    public final long tertiaryDisabled;
    public final long tertiaryEnabled;

    /**
     * Arguments alternate enabled then disabled per slot: j primaryEnabled, j2 primaryDisabled, on
     * to j7 quaternaryEnabled and j8 quaternaryDisabled.
     */
    public SelectionColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        this.primaryEnabled = j;
        this.primaryDisabled = j2;
        this.secondaryEnabled = j3;
        this.secondaryDisabled = j4;
        this.tertiaryEnabled = j5;
        this.tertiaryDisabled = j6;
        this.quaternaryEnabled = j7;
        this.quaternaryDisabled = j8;
    }

    @Override
    public final MutableState containerColor(boolean z, boolean z2, Composer composer) {
        composer.startReplaceableGroup(-1176343362);
        // Both flags true gives primary, z alone secondary, z2 alone tertiary, neither quaternary;
        // for example z true and z2 false yields secondaryDisabled.
        long color = z ? z2 ? this.primaryDisabled : this.secondaryDisabled : z2 ? this.tertiaryDisabled : this.quaternaryDisabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override
    public final MutableState contentColor(boolean z, boolean z2, Composer composer) {
        composer.startReplaceableGroup(-66424183);
        // Same four-way choice drawn from the enabled fields; z false and z2 true yields
        // tertiaryEnabled.
        long color = z ? z2 ? this.primaryEnabled : this.secondaryEnabled : z2 ? this.tertiaryEnabled : this.quaternaryEnabled;
        MutableState mutableState = h_2.n(new BlendMode(color), composer);
        composer.endReplaceableGroup();
        return mutableState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectionColors.class != obj.getClass()) {
            return false;
        }
        SelectionColors selectionColors = (SelectionColors) obj;
        int i3 = BlendMode.hashSeed;
        // All eight fields must match through ULong.equals_impl0.
        return ULong.equals_impl0(this.primaryEnabled, selectionColors.primaryEnabled) && ULong.equals_impl0(this.primaryDisabled, selectionColors.primaryDisabled) && ULong.equals_impl0(this.secondaryEnabled, selectionColors.secondaryEnabled) && ULong.equals_impl0(this.secondaryDisabled, selectionColors.secondaryDisabled) && ULong.equals_impl0(this.tertiaryEnabled, selectionColors.tertiaryEnabled) && ULong.equals_impl0(this.tertiaryDisabled, selectionColors.tertiaryDisabled) && ULong.equals_impl0(this.quaternaryEnabled, selectionColors.quaternaryEnabled) && ULong.equals_impl0(this.quaternaryDisabled, selectionColors.quaternaryDisabled);
    }

    @Override
    public final int hashCode() {
        int i3 = BlendMode.hashSeed;
        // Seeds with primaryEnabled's hash times 31, threads each later field through b_2.a with
        // 31, and adds quaternaryDisabled's hash, reading the same fields equals compares.
        return ULong.hashCode_impl(this.quaternaryDisabled) + b_2.a(this.quaternaryEnabled, b_2.a(this.tertiaryDisabled, b_2.a(this.tertiaryEnabled, b_2.a(this.secondaryDisabled, b_2.a(this.secondaryEnabled, b_2.a(this.primaryDisabled, ULong.hashCode_impl(this.primaryEnabled) * 31, 31), 31), 31), 31), 31), 31);
    }
}

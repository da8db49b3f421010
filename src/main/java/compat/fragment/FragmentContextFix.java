/*
 * Decides whether the fragment getContext fix is enabled, using an optional Boolean flag that a
 * FlagsProvider component supplies. With no flag bound the fix is on; otherwise the first value is
 * inverted, so a bound true turns it off.
 */
package compat.fragment;

import android.content.Context;

import androidx.collection.c_2;

import app.di.ComponentResolver;

import com.google.common.collect.j_2;

import iteration.ReadOnlyIterator;

public final class FragmentContextFix {

    public interface FlagsProvider {
        j_2 getFlags();
    }

    public static boolean isFragmentContextFixEnabled(Context context) {
        j_2 flags = ComponentResolver.get(context, FlagsProvider.class).getFlags();
        c_2.g(flags.t <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        // For example, a bound false gives true and the fix stays enabled.
        return !((Boolean) ((ReadOnlyIterator) flags.y_4()).next());
    }
}

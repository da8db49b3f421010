/*
 * Holds a hash-mixing helper and a listener consumer whose invoke only null-checks the cast
 * AttributeType.
 */
package app.bridge3;

import decoder.ReuseEvaluation;

import media.ListenerRegistry;

public final class ComputeCall implements ListenerRegistry.Consumer {
    public ComputeCall(AttributeType.EventInfo eventInfo, com.google.android.exoplayer2.n_2 format, ReuseEvaluation evaluation) {
    }

    /**
     * Adds seed to the float's bit-based hash and multiplies, wrapping on int overflow. For
     * example, value 0.0f with seed 7 and multiplier 31 gives (0 + 7) * 31 = 217.
     */
    public static int combineHash(float value, int seed, int multiplier) {
        return (Float.hashCode(value) + seed) * multiplier;
    }

    @Override
    public void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }
}

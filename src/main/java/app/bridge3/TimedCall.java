/*
 * A listener consumer whose invoke only casts to AttributeType and null-checks the result via
 * getClass.
 */
package app.bridge3;

import media.ListenerRegistry;

public final class TimedCall implements ListenerRegistry.Consumer {
    public TimedCall(int count, long elapsedMs, AttributeType.EventInfo eventInfo) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }
}

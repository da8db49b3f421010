/*
 * A listener consumer whose invoke casts its argument to AttributeType and calls getClass, which
 * throws NullPointerException on null.
 */
package app.bridge3;

import media.ListenerRegistry;

public final class StubAction implements ListenerRegistry.Consumer {
    public StubAction(AttributeType.EventInfo eventInfo, com.google.android.exoplayer2.r_2 item, int reason) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }
}

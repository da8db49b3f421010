/*
 * Keeps only the discontinuity reason from a position-change event. On invoke, after a getClass
 * null check, it passes that reason to the AttributeType listener's onDiscontinuity.
 */
package app.bridge3;

import media.ListenerRegistry;

public final class IntCall implements ListenerRegistry.Consumer {
    public final int reason;

    public IntCall(int reason, com.google.android.exoplayer2.x_2.d_2 oldPosition, com.google.android.exoplayer2.x_2.d_2 newPosition, AttributeType.EventInfo eventInfo) {
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        AttributeType attributeType = (AttributeType) obj;
        attributeType.getClass();
        attributeType.onDiscontinuity(this.reason);
    }
}

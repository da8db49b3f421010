/*
 * Captures a bandwidth sample's event info, load time in milliseconds and bytes loaded. When
 * invoke is called, it replays them into the AttributeType listener's onBandwidthSample.
 */
package app.bridge3;

import media.ListenerRegistry;

public final class LongCall implements ListenerRegistry.Consumer {
    public final AttributeType.EventInfo eventInfo;
    public final int totalLoadTimeMs;
    public final long totalBytesLoaded;

    public LongCall(AttributeType.EventInfo eventInfo, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        this.eventInfo = eventInfo;
        this.totalLoadTimeMs = totalLoadTimeMs;
        this.totalBytesLoaded = totalBytesLoaded;
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).onBandwidthSample(this.eventInfo, this.totalLoadTimeMs, this.totalBytesLoaded);
    }
}

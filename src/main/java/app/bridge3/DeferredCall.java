/*
 * Captures event info and load data at construction. When invoke is given an AttributeType
 * listener, it passes both to that listener's onDownstreamFormatChanged.
 */
package app.bridge3;

import media.ListenerRegistry;

import source.LoadData;

public final class DeferredCall implements ListenerRegistry.Consumer {
    public final AttributeType.EventInfo eventInfo;
    public final LoadData loadData;

    public DeferredCall(AttributeType.EventInfo eventInfo, LoadData loadData) {
        this.eventInfo = eventInfo;
        this.loadData = loadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).onDownstreamFormatChanged(this.eventInfo, this.loadData);
    }

}

/*
 * Keeps only the load data from a failed-load event. On invoke, it hands that data to the
 * AttributeType listener's onLoadFailed.
 */
package app.bridge3;

import media.ListenerRegistry;

import source.LoadData;
import source.LoadEvent;

import java.io.IOException;

public final class ErrorCall implements ListenerRegistry.Consumer {
    public final LoadData loadData;

    public ErrorCall(AttributeType.EventInfo eventInfo, LoadEvent loadEvent, LoadData loadData, IOException error, boolean wasCanceled) {
        this.loadData = loadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).onLoadFailed(this.loadData);
    }
}

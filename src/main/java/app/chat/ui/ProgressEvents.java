/*
 * Holds a shared mutable event channel and a second flow built from that channel; both are created
 * once, when the class loads.
 */
package app.chat.ui;

import com.google.android.gms.internal.measurement.l8_2;

import flows.BookmarkStateFlow;
import flows.EventFlows;
import flows.MutableEventFlow;

public final class ProgressEvents {
    public static final MutableEventFlow channel = EventFlows.create(0, 0, null, 7);
    public static final BookmarkStateFlow flow = l8_2.m(ProgressEvents.channel);
}

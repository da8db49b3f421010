// Stand-in for the IVS broadcast SDK (a device, not served): a stage renderer that is also told the stage's analytics events.
package com.amazonaws.ivs.broadcast;

public interface AnalyticsStageRenderer extends StageRenderer {
    void onAnalyticsEvent(String name, String properties);
}

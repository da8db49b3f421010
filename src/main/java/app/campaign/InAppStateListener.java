/*
 * Callback pair for campaign state: one method receives a changed set of campaign ids with its
 * CampaignDataStore, the other receives loaded campaigns keyed by string.
 */
package app.campaign;

import java.util.Map;
import java.util.Set;

import st.j_2;

public interface InAppStateListener {
    void onCampaignIdsChanged(CampaignDataStore campaignDataStore, Set<String> campaignIds);

    void onCampaignsLoaded(Map<String, j_2> campaigns);
}

/*
 * Declares storage for trigger campaign entities. It covers inserting and updating entities,
 * deleting by key, querying and removing by campaign module, renaming by id and reading or setting
 * a stored version number. No behaviour is defined here.
 */
package app.storage3;

import java.util.List;

import app.campaign.CampaignModule;
import trigger.TriggerCampaignEntity;

public interface ItemStore {
    void deleteByKey(String deleteKey);

    void insert(TriggerCampaignEntity insertValue);

    List<TriggerCampaignEntity> findAll(CampaignModule whereEventName);

    boolean exists(String updateKey);

    void rename(long updateId, String insertKey);

    void update(TriggerCampaignEntity insertValue);

    void remove(CampaignModule numToDelete);

    void setVersion(int version);

    List<Integer> listIds(CampaignModule query);

    int getVersion();
}

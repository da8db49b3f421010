/*
 * Stores a DRM video licence and looks one up by course, provider and URL.
 */
package app.download.db;

import app.downloads.model.DrmVideoLicenceEntity;

public interface DrmLicenceDao {
    void insert(DrmVideoLicenceEntity drmLicenceEntity);

    String findLicence(int courseId, String provider, String url);
}

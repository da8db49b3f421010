/*
 * Pairs the local content database with the remote service holder, so tasks and resources can
 * reach either source through one object.
 */
package app.repository2;

import testseries.db.ContentDatabase;
import app.content.util.ServiceHolder;

public final class DataSourceHolder {
    public final ContentDatabase local;
    public final ServiceHolder remote;

    public DataSourceHolder(ServiceHolder remote, ContentDatabase local) {
        this.remote = remote;
        this.local = local;
    }
}

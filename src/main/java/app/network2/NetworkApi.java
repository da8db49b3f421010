package app.network2;

import app.repository2.RepositoryBundle;

/**
 * The test-series network component as AppController hands it out; callers cast it to
 * NetworkComponent for the rest.
 */
public interface NetworkApi {
    RepositoryBundle getApiServices();
}

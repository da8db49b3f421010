/*
 * Contract for registering a SessionData object and later unregistering it.
 */
package app.lifecycle3;

import session.SessionData;

public interface ViewRegistrar {
    public void register(SessionData sessionData);

    public void unregister(SessionData sessionData);
}

// Stand-in for Firebase Performance Monitoring (not served): connections are returned as they are, unmeasured.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection itself; there is no performance trace to wrap it in. */
    public static Object instrument(Object connection) {
        return connection;
    }
}

// Stand-in for Firebase Remote Config (not served): a failure the service reports.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}

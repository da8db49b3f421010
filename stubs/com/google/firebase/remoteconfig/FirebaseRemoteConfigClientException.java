// Stand-in for Firebase Remote Config (not served): a failure the service reports.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }
}

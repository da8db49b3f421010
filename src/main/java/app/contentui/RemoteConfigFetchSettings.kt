/*
 * Limits Remote Config fetches to once per hour; earlier fetches use cached values.
 */
package app.contentui

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun RemoteConfigFetchSettings(builder: FirebaseRemoteConfigSettings.Builder) {
    builder.minimumFetchIntervalInSeconds = 3600 // seconds
}

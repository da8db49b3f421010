/*
 * Contract for a module plugged into the SDK. It has hooks for module initialisation, every
 * activity lifecycle stage from created to destroyed, app open, SDK enable and disable, data sync
 * and reset, clearing data, logout, push payloads, incoming j_2 events, and database migration.
 * Most hooks take a Context together with the SdkInstance they act on. The migration hook receives
 * two instances and two e0_2 values.
 */
package app.inapp.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.model.SdkInstance;

import org.json.JSONException;

import pu.e0_2;

import st.j_2;

public interface ModuleController extends ts.a_2 {
    void clearData(Context context, SdkInstance sdkInstance);

    void handleMessage(Context context, j_2 event, SdkInstance sdkInstance);

    void handlePushPayload(Context context, Bundle bundle, SdkInstance sdkInstance);

    void initialiseModule(Context context);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onAppOpen(Context context, SdkInstance sdkInstance);

    void onDatabaseMigration(Context context, SdkInstance sdkInstance, SdkInstance otherSdkInstance, e0_2 databaseAdapter, e0_2 otherDatabaseAdapter);

    void onSdkDisabled(Context context, SdkInstance sdkInstance);

    void onSdkEnabled(Context context, SdkInstance sdkInstance);

    void syncAndResetData(Context context, SdkInstance sdkInstance);

    /**
     * onLogout is the only method here that declares a checked JSONException, so every caller must
     * catch it or declare it.
     */
    void onLogout(Context context, SdkInstance sdkInstance) throws JSONException;
}

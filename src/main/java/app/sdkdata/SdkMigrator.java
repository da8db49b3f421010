/*
 * Module contract with two hooks: moving stored data from one SdkInstance and DatabaseAdapter pair
 * to another, and clearing the data of one SdkInstance.
 */
package app.sdkdata;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import app.modules.ModuleBase;
import app.storage.DatabaseAdapter;

public interface SdkMigrator extends ModuleBase {
    void onDatabaseMigration(
            Context context, SdkInstance fromInstance,
            SdkInstance toInstance, DatabaseAdapter fromAdapter,
            DatabaseAdapter toAdapter);

    void clearData(Context context, SdkInstance sdkInstance);
}

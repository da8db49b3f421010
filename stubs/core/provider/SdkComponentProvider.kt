// Stand-in for the engagement SDK's component provider (not served): each instance's local storage, one SQLite database an app id with the inbox's MESSAGES table.
package core.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

/** The SDK's per-instance components; here its local storage, one database an app id. */
object SdkComponentProvider {

    private val storages = ConcurrentHashMap<String, SQLiteOpenHelper>()

    fun getLocalStorage(context: Context, sdkInstance: SdkInstance): SQLiteOpenHelper =
        storages.getOrPut(sdkInstance.instanceMeta.instanceId) {
            LocalStorage(context.applicationContext, "MOEInteractions_" + sdkInstance.instanceMeta.instanceId)
        }

    private class LocalStorage(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, " +
                    "msg_clicked INTEGER DEFAULT 0, msg_tag TEXT, gtime INTEGER, msg_ttl INTEGER, msg TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}

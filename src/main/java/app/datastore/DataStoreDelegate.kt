/*
 * Property delegate on Context that builds its value on the first read, passing the application
 * context to produceMigrations and to a DataStoreFileLambda bound to this delegate, and returns
 * the stored instance on later reads.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val serializer: o5.b_2<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, r5.b_2> {
    val lock: Any = Any()

    @Volatile
    var INSTANCE: r5.b_2? = null

    override operator fun getValue(thisRef: Context, property: KProperty<*>): r5.b_2 {
        return INSTANCE ?: synchronized(lock) {
            // Checked again under the lock so that threads racing past the unlocked read build
            // only one instance.
            if (INSTANCE == null) {
                val applicationContext: Context = thisRef.applicationContext
                INSTANCE = fj.c_2.a(serializer, produceMigrations.invoke(applicationContext), scope, DataStoreFileLambda(applicationContext, this))
            }
            INSTANCE!!
        }
    }
}

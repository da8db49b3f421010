/*
 * A Context-to-migrations function that ignores its argument and returns an empty list; the shared
 * INSTANCE is built with arity 1, matching its single parameter.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.Lambda

class EmptyMigrationsLambda(arity: Int) : Lambda<List<DataMigration<Preferences>>>(arity), Function1<Context, List<DataMigration<Preferences>>> {
    override fun invoke(it: Context): List<DataMigration<Preferences>> {
        return emptyList()
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyMigrationsLambda = EmptyMigrationsLambda(1)
    }
}

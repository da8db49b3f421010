/*
 * Builds the Room database named IvsDatabase from the context that the factory, cast to a
 * provider, supplies. Each get() call builds a new instance; a missing migration, upgrade or
 * downgrade, drops and recreates the tables instead of failing.
 */
package app.database

import android.content.Context
import app.context.ContextFactory
import androidx.room.Room
import app.inject.Factory
import app.provider.Provider
import com.cynerix.ivs.db.IVSDatabase

class DatabaseProvider(
    val module: PushNotificationModule,
    contextFactory: ContextFactory
) : Factory<IVSDatabase?> {
    @Suppress("UNCHECKED_CAST")
    val contextProvider: Provider<Context?> = contextFactory as Provider<Context?>

    override fun get(): IVSDatabase? {
        val context = contextProvider.get()
        val builder = Room.databaseBuilder(context!!, IVSDatabase::class.java, "IvsDatabase")
        builder.fallbackToDestructiveMigration()
        builder.fallbackToDestructiveMigrationOnDowngrade()
        return builder.build() as IVSDatabase
    }
}

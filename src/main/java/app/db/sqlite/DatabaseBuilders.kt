/*
 * Creates a named Database.Builder, first rejecting a null, empty or whitespace-only name with
 * IllegalArgumentException from require.
 */
package app.db.sqlite

import android.content.Context

object DatabaseBuilders {
  @JvmStatic
  fun <T : Database> databaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String?,
  ): Database.Builder<T> {
    require(!name.isNullOrBlank()) {
      "Cannot build a database with null or empty name. " +
        "If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
    }
    return Database.Builder<T>(context, klass, name)
  }
}

/*
 * Wraps one AppDatabase instance in a plain holder class.
 */
package app.data

import com.caldanix.android.database.AppDatabase

class DatabaseHolder(val database: AppDatabase)

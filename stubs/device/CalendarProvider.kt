// Stand-in for the device's calendar provider (CalendarContract's, absent on the test host): its calendars, events,
// reminders and attendees tables kept in memory. A selection of the form "a = ? AND b = ?" picks the rows.
package device

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns

class CalendarProvider : ContentProvider() {
    private val tables = HashMap<String, MutableList<ContentValues>>()
    private var nextId = 1L

    override fun onCreate() = true

    /**
     * Rows are kept per full path, so a Uri ending in a row id, such as events/5, reaches its own
     * empty list here, while the calendar provider treats it as that one row.
     */
    private fun rows(uri: Uri) = tables.getOrPut(uri.path!!) { mutableListOf() }

    private fun selected(uri: Uri, selection: String?, args: Array<String>?) = rows(uri).filter { row ->
        selection == null || selection.split(" AND ").withIndex()
            .all { (i, term) -> row.getAsString(term.substringBefore("=").trim()) == args!![i] }
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        for (row in selected(uri, selection, args)) cursor.addRow(projection!!.map { row.get(it) })
        return cursor
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        if (!row.containsKey(BaseColumns._ID)) row.put(BaseColumns._ID, nextId++)
        rows(uri) += row
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong(BaseColumns._ID))
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        selected(uri, selection, args).onEach { it.putAll(values) }.size

    @Synchronized
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val gone = selected(uri, selection, args)
        rows(uri).removeAll { row -> gone.any { it === row } }
        return gone.size
    }

    override fun getType(uri: Uri): String? = null
}

// Stand-in for the engagement SDK's inbox repository (not served): the inbox messages of one instance in its local storage's MESSAGES table.
package app.content.store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import com.moengage.core.internal.model.SdkInstance
import inbox.model.InboxMessage
import org.json.JSONObject

/** The inbox store of one SDK instance, with what its own writers and counters need. */
interface LocalContentRepository : ContentRepository {

    /** Stores a received push [payload]; returns the new message's id. */
    fun insertMessage(campaignId: String, tag: String, receivedTime: Long, expiry: Long, payload: JSONObject): Long

    fun getUnclickedMessagesCount(): Long
}

/** The MESSAGES table of the instance's local storage; expired messages are not listed. */
class MessageRepository(
    private val context: Context,
    private val localStorage: SQLiteOpenHelper,
    private val sdkInstance: SdkInstance
) : LocalContentRepository {

    private val columns = arrayOf("_id", "campaign_id", "msg_clicked", "msg_tag", "gtime", "msg_ttl", "msg")

    override fun getAllMessages(): List<InboxMessage> = query(null, emptyArray())

    override fun getMessagesByTag(tag: String): List<InboxMessage> = query("msg_tag = ?", arrayOf(tag))

    /** Writes the message's clicked state. */
    override fun updateMessage(message: InboxMessage): Int {
        val values = ContentValues().apply { put("msg_clicked", if (message.isClicked) 1 else 0) }
        return localStorage.writableDatabase.update("MESSAGES", values, "_id = ?", arrayOf(message.id.toString()))
    }

    override fun deleteMessage(message: InboxMessage): Int =
        localStorage.writableDatabase.delete("MESSAGES", "_id = ?", arrayOf(message.id.toString()))

    /** The time the newest message came in; 0 with none. */
    override fun getLastSyncTime(): Long =
        localStorage.readableDatabase.rawQuery("SELECT MAX(gtime) FROM MESSAGES", null).use {
            if (it.moveToFirst()) it.getLong(0) else 0L
        }

    override fun clearAll() {
        localStorage.writableDatabase.delete("MESSAGES", null, null)
    }

    override fun insertMessage(campaignId: String, tag: String, receivedTime: Long, expiry: Long, payload: JSONObject): Long {
        val values = ContentValues().apply {
            put("campaign_id", campaignId)
            put("msg_clicked", 0)
            put("msg_tag", tag)
            put("gtime", receivedTime)
            put("msg_ttl", expiry)
            put("msg", payload.toString())
        }
        return localStorage.writableDatabase.insert("MESSAGES", null, values)
    }

    override fun getUnclickedMessagesCount(): Long =
        localStorage.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM MESSAGES WHERE msg_clicked = 0 AND msg_ttl > ?",
            arrayOf(System.currentTimeMillis().toString())
        ).use { if (it.moveToFirst()) it.getLong(0) else 0L }

    private fun query(selection: String?, args: Array<String>): List<InboxMessage> {
        val where = (if (selection == null) "" else "$selection AND ") + "msg_ttl > ?"
        return localStorage.readableDatabase.query(
            "MESSAGES", columns, where, args + System.currentTimeMillis().toString(), null, null, "gtime DESC"
        ).use { cursor ->
            val messages = ArrayList<InboxMessage>()
            while (cursor.moveToNext()) messages.add(fromCursor(cursor))
            messages
        }
    }

    private fun fromCursor(cursor: Cursor) = InboxMessage(
        id = cursor.getLong(0),
        campaignId = cursor.getString(1).orEmpty(),
        isClicked = cursor.getInt(2) == 1,
        tag = cursor.getString(3).orEmpty(),
        receivedTime = cursor.getLong(4),
        expiry = cursor.getLong(5),
        payload = JSONObject(cursor.getString(6))
    )
}

// Pieces of AppUtils.kt that nothing calls and that run on code not in the tree (the ads SDK's
// offline-signal proto classes, image models the tree lacks): kept here, out of the build.
package app.utils

import android.database.sqlite.SQLiteDatabase
import app.feature.ImageInfo
import app.feature.ImageSize
import com.google.android.gms.internal.ads.e10_2
import com.google.android.gms.internal.ads.uh_2
import com.google.android.gms.internal.ads.zzgqy

fun ImageInfo.toSizeModel(): ImageSize {
    return ImageSize(this.uri, this.thumbnail)
}

fun readOfflineSignals(database: SQLiteDatabase): ArrayList<Any?> {
    val protos = ArrayList<Any?>()
    val columns = arrayOf<String?>("serialized_proto_data")
    val cursor = database.query("offline_signal_contents", columns, null, null, null, null, null)
    // Rows are returned in query order. Rows that fail to parse are logged and skipped, not
    // returned.
    while (cursor.moveToNext()) {
        val serializedProto = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"))
        try {
            val proto = uh_2.I(serializedProto)
            protos.add(proto)
        } catch (e: zzgqy) {
            e10_2.d("Unable to deserialize proto from offline signals database:")
            e10_2.d(e.message)
        }
    }
    cursor.close()
    return protos
}


/*
 * Supplies the store's file: the owner's name plus ".preferences_pb" in a datastore folder under
 * the app files folder, so a name of "settings" gives datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Lambda

class DataStoreFileLambda(val context: Context, val owner: DataStoreDelegate) : Lambda<File>(0), Function0<File> {
    override fun invoke(): File {
        val fileName = owner.name + ".preferences_pb"
        return File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName)
    }
}

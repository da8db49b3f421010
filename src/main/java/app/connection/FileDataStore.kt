package app.connection

import androidx.datastore.core.okio.OkioSerializer
import java.io.FileNotFoundException
import n5.k0_2
import qf0.d0_2
import qf0.o_2
import qf0.z

internal open class FileDataStore<T> internal constructor(
    private val fileSystem: o_2,
    private val path: d0_2,
    private val serializer: OkioSerializer<T>,
): k0_2<T> {

    private val closeFlag = CloseFlag()

    /**
     * Reads data from disk handling the case where the file has been deleted.
     *
     * * if the file does not exist, the default value is returned.
     */
    override suspend fun d(): T {
        // Every read after close() fails.
        if(closeFlag.isClosed()){
            throw IllegalStateException(
                "This scope has already been closed."
            )
        }

        return try {
            z.b(fileSystem.n(path)).use { serializer.readFrom(it) }
        } catch (fileNotFound: FileNotFoundException) {
            // When g reports false, the default value is returned. Otherwise one more read is
            // tried, and any exception it throws propagates to the caller.
            if (!fileSystem.g(path)) {
                serializer.defaultValue
            } else { // The file exists, so read it once more.
                z.b(fileSystem.n(path)).use { serializer.readFrom(it) }
            }
        }
    }

    override fun close() {
        closeFlag.closeFlag()
    }
}

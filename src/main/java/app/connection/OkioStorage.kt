/*
 * Hands out a FileConnection for one file path while keeping a process-wide registry so that only
 * one connection per path string is open at a time. The path is produced, checked and normalized
 * once, on first use, through pathLazy. a() claims the path's string form in activeFiles under
 * activeFilesLock and passes FileConnection a trailing lambda that removes that same string. Until
 * that lambda has run, a second a() for the same path throws IllegalStateException.
 */
package app.connection

import app.core2.ConfigValueSupplier
import n5.h0_2
import n5.r0_2
import qf0.d0_2
import qf0.o_2
import qf0.x_2

internal class OkioStorage<T: Any>(
    fileSystem: x_2,
    producePath: () -> d0_2,
): r0_2<T> {
    private val fileSystem: o_2 = fileSystem
    private val coordinatorProducer: (d0_2, o_2) -> h0_2 = DefaultCoordinatorProducer
    private val producePath: () -> d0_2 = producePath

    /**
     * The path from [producePath], which must be absolute, in normalized form.
     */
    private val pathLazy = lazy {
        val file = producePath()
        // check throws IllegalStateException when this yields -1, so a bad producePath surfaces on
        // the first a() call rather than at construction.
        check(rf0.c_2.a(file) != -1) {
            "OkioStorage requires absolute paths, but did not get an absolute path from " +
                "producePath = $producePath, instead got $file"
        }

        d0_2.a_2.a(file.a.J(), true)
    }

    override fun a(): FileConnection<T> {

        val file = pathLazy.value
        val filePath = file.a.J()

        // The contains test and the add share one lock, so two threads cannot both pass the check
        // for the same path.
        synchronized(activeFilesLock) {
            check(!activeFiles.contains(filePath)) {
                "There are multiple DataStores active for the same file: $filePath. " +
                    "You should either maintain your DataStore as a singleton or confirm that " +
                    "there is no two DataStore's active on the same file (by confirming that " +
                    "the scope is cancelled)."
            }
            activeFiles.add(filePath)
        }

        val store = FileConnection(
            fileSystem = fileSystem,
            file = pathLazy.value,
            serializer = r5.g_2.a,
            coordinatorProducer = coordinatorProducer(pathLazy.value, fileSystem),
        ) {
            // Takes the lock again because the lambda runs later, outside the block above, and
            // removes the same normalized string that was added, so the entry matches.
            synchronized(activeFilesLock) {
                activeFiles.remove(pathLazy.value.a.J())
            }
        }
        return store
    }

    internal companion object {
        /**
         * The in-memory set of file paths that are actively used by DataStores, used to
         * prevent two active DataStores on the same file.
         *
         * Access it only while holding [activeFilesLock].
         */
        internal val activeFiles = mutableSetOf<String>()

        /**
         * Used only as the monitor object for synchronized blocks guarding activeFiles.
         */
        internal val activeFilesLock = ConfigValueSupplier(1)
    }
}

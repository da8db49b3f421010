/*
 * Returns the shared application context's cache directory each time it is called.
 */
package app.util3

import app.context.AppContextHolder
import java.io.File
import java.util.concurrent.Callable

class CacheDirCallable : Callable<File> {
    override fun call(): File {
        return AppContextHolder.appContext.cacheDir
    }
}

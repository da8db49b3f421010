/*
 * Starts Fresco initialisation on a background coroutine, so create returns at once and startup
 * does not wait for Fresco to finish.
 */
package com.caldanix.android.core.data

import android.content.Context
import androidx.startup.Initializer
import com.facebook.drawee.backends.pipeline.Fresco
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class FrescoInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        // Runs on Dispatchers.Default, off the main thread; the launched job is not kept or
        // awaited.
        GlobalScope.launch(Dispatchers.Default) {
           Fresco.initialize(context)
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
return ArrayList()
    }

}

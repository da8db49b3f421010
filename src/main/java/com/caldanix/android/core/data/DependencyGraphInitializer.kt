/*
 * Resolves the Hilt VideoSyncCallback entry point from the application during startup;
 * SyncVideoInitaliser lists this class as a dependency, so this runs before it.
 */
package com.caldanix.android.core.data

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import app.sync.VideoSyncCallback

class DependencyGraphInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        // Hilt entry points are looked up from the application context, so a null one stops
        // startup with an exception.
        val app = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(app, VideoSyncCallback::class.java)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

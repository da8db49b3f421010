/*
 * Runs video sync setup at startup after DependencyGraphInitializer. Hilt fills the injected
 * fields through the VideoSyncCallback entry point, and these fields must be set before anything
 * reads them. A background sync is then launched. Unless the downloads migration flag is set, the
 * code binds DownloadsSyncService, and once the service connects it runs the migration on an IO
 * coroutine and unbinds.
 */
package com.caldanix.android.core.data

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.startup.Initializer
import com.caldanix.android.downloads.domain.service.DownloadsSyncService
import logging.CrashLogger
import dagger.hilt.android.EntryPointAccessors
import app.sync.VideoSyncCallback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.di.PrefManager
import sync.SyncManager
import sync.SyncScheduler

class SyncVideoInitaliser: Initializer<Unit>{
    /**
     * These fields are set by initVideoSync(this), not by a constructor; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var syncScheduler: SyncScheduler
    @Inject
    lateinit var syncManager: SyncManager
    @Inject
    lateinit var prefManager: PrefManager
    /**
     * Keeps the context used for bindService so the unbind happens on that same context.
     */
    private var boundContext: Context? = null
    override fun create(context: Context) {
        val app = context.applicationContext ?: throw IllegalStateException()

        EntryPointAccessors.fromApplication(
            app,
            VideoSyncCallback::class.java
        ).initVideoSync(this)

        // The try covers only starting the coroutine; an exception thrown by sync() inside the
        // coroutine does not reach this catch.
        try {
            GlobalScope.launch(Dispatchers.Default) {
                syncManager.sync()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            CrashLogger.getInstance().recordException(e)
        }
        // A missing flag reads as false, so the service is bound on each startup until something
        // stores true.
        if (!prefManager.prefs.getBoolean("downloads_migrated", false)) {
            val serviceIntent = Intent(context, DownloadsSyncService::class.java)
            boundContext = context
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

    }

    /**
     * Property initialisers run when the object is constructed, before create, so this connection
     * already exists when bindService uses it.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {

            // Other binder types, or a null downloadsService, skip the migration and leave the
            // service bound.
            if (service is DownloadsSyncService.LocalBinder) {
                service.downloadsService?.let {
                    // Captured here because inside launch, this refers to the coroutine scope, not
                    // the connection.
                    val connection = this
                    CoroutineScope(Dispatchers.IO)
                        .launch {
                            try {
                                it.migrateAndStop()
                            } finally {
                                // Runs even if migrateAndStop throws, so the binding is always
                                // released after an attempt.
                                boundContext?.unbindService(connection)
                            }
                        }
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.e("App", "onServiceDisconnected")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
       // Makes startup run DependencyGraphInitializer before this initializer.
       return listOf(DependencyGraphInitializer::class.java)
    }
}

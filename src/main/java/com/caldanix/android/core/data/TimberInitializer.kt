/*
 * Plants an ErrorReportingTree in Timber at startup, so Timber log calls made afterwards go
 * through it.
 */
package com.caldanix.android.core.data

import android.content.Context
import androidx.startup.Initializer
import java.util.ArrayList
import app.contentui.ErrorReportingTree
import timber.log.Timber

class TimberInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        Timber.plant(ErrorReportingTree())
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
return ArrayList()
    }

}

package com.caldanix.android.core.data

import android.content.Context
import androidx.startup.Initializer
import com.solsavik.sdk.SolsavikSDK

class SolsavikInitializer : Initializer<Unit> {
    /**
     * Starts the analytics SDK with the application context; AppController reads the install id
     * right after this runs.
     */
    override fun create(context: Context) {
        SolsavikSDK.initialize(context.applicationContext, "YOUR_SOLSAVIK_API_KEY")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

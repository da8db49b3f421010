/*
 * Forces the ContentDatabase singleton to initialise during app startup, with no other initializer
 * required to run before it.
 */
package com.caldanix.android.core.data

import android.content.Context
import androidx.startup.Initializer
import java.util.ArrayList
import testseries.db.ContentDatabase

class DbInitialiser: Initializer<Unit> {
    override fun create(context: Context) {
        // Referencing the object runs its initialisation
        ContentDatabase.instance
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {

        // An empty list lets startup run this initializer in any order.
        return ArrayList()
    }

}

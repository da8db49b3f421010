/*
 * Each call returns the activity's ViewModelStore, typed as Any.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.activity.ComponentActivity

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.viewModelStore
}

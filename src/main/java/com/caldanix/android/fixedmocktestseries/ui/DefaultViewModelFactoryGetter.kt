/*
 * Each call returns the activity's default ViewModel provider factory, typed as Any rather than
 * the factory type.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.activity.ComponentActivity

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Each call returns the activity's default ViewModel creation extras, typed as Any.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.activity.ComponentActivity

class DefaultCreationExtrasGetter(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelCreationExtras
}

/*
 * Forwards a view click to the package activity's EMI section setup.
 */
package com.caldanix.android.activities.ui.pack

import android.view.View

class PackageActivityClickAction(private val activity: PackageActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.setupEmiSection()
    }
}

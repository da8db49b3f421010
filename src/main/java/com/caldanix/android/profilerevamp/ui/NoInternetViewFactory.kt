/*
 * Inflates the no-internet layout with no parent and without attaching it, so AndroidView can use
 * it as its view factory; StatusScreenBinder then fills it in.
 */
package com.caldanix.android.profilerevamp.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.caldanix.android.R

object NoInternetViewFactory : (Context) -> View {
    override fun invoke(context: Context): View {
        return LayoutInflater
            .from(context)
            .inflate(R.layout.no_internet_screen, null, false)
    }
}

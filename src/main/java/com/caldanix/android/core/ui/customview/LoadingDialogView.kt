/*
 * Loading indicator that inflates its layout into itself when constructed and switches that
 * layout's loadingContainer between GONE and VISIBLE through hide and show.
 */
package com.caldanix.android.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.RootLayoutBinding

class LoadingDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Attached to this view during inflation, so the bound views exist as soon as the constructor
     * returns.
     */
    val binding: RootLayoutBinding =
        RootLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // hides the dialog
    fun hide() {
        binding.loadingContainer.visibility = View.GONE
    }

    //shows the dialog
    fun show() {
        binding.loadingContainer.visibility = View.VISIBLE
    }
}

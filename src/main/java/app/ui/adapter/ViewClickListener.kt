/*
 * Runs one of three click actions selected by the type code. One forwards a selector row's
 * position, one hides the keyboard and dismisses a popup, and the default opens a secondary quiz
 * for the stored content. Owner and data are cast inside each branch, so mismatched arguments only
 * fail when clicked.
 */
package app.ui.adapter

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import app.utils.AppUtils
import app.course.content.QuizFragment
import app.emi.CouponCodeFragment
import com.caldanix.android.activities.videoModule.QuizActivity
import com.caldanix.android.app.AppController

/**
 * Type 0 expects SelectorAdapter with its holder, 1 a View with an AlertDialog, anything else
 * QuizFragment with a View.
 */
class ViewClickListener(type : Int , owner : Any , data : Any) : View.OnClickListener{
    private val type = type
    private val owner : Any = owner
    private val data : Any = data

    override fun onClick(view: View) {
        when(type){
            0 -> {
                val cAdapter = owner as  SelectorAdapter
                val sHolder = data as SelectorAdapter.SelectorViewHolder
                // The position is read at click time, so it reflects any moves since binding.
                cAdapter.listener.onItemClick(sHolder.absoluteAdapterPosition)
            }
            1 -> {
                val mContext = owner as View
                val mPopUp = data as AlertDialog
                val mData = CouponCodeFragment.offers
                // The keyboard is hidden before the popup is dismissed.
                AppUtils.hideKeyboard(view.context , mContext)
                mPopUp.dismiss()
            }
            else -> {
                val fragment =  owner as QuizFragment
                val mContext = data as View
                val video = AppController.getInstance().getPreferences().content
                // A null content or an id of -1 means no video is selected, and a toast is shown
                // instead.
                if (video != null && video.id != -1) {
                    // The intent is built with the data view's context but started from the
                    // fragment.
                    fragment.startActivity(
                        QuizActivity.createIntent(
                            mContext.context, video.id,
                            QuizActivity.QuizType.SECONDARY
                        )
                    )
                } else {
                    AppUtils.showToast(fragment.activity, "Please Select a Video", Toast.LENGTH_LONG)
                }
            }

        }

    }
}

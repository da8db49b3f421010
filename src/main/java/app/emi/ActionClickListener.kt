/*
 * Handles two separate clicks, chosen by type: type 0 applies a coupon typed into a dialog, and
 * any other value applies a bookmark category filter. The untyped constructor values are cast
 * differently in each branch, so a caller must put the matching objects in the matching slots or a
 * cast throws. For a coupon, the text goes into the fragment's coupon input, then validation runs
 * through the fragment's view model. For bookmarks, the selection moves into the activity and
 * bookmarks reload for the chosen category ids.
 */
package app.emi

import android.app.AlertDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.caldanix.android.R
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel

/**
 * For type 0, view is the coupon field, target the fragment, callback the view passed to
 * hideKeyboard and extra the dialog; otherwise target is the sheet, callback the bookmark activity
 * and extra the selected set.
 */
class ActionClickListener(
    val view: TextView,
    val target: Any,
    val callback: KeyEvent.Callback,
    val extra: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: apply the coupon typed in the dialog; otherwise: apply the bookmark filter selection
        when (type) {
            0 -> {
                val input = view as TextInputEditText?
                val fragment = target as CouponCodeFragment
                val keyboardView = callback as View
                val dialog = extra as AlertDialog
                // Trimming drops spaces and control characters, so input of only spaces counts as
                // empty and takes the error branch.
                val text = input?.text.toString().trim { it <= ' ' }
                with(AppUtils) {
                    if (!TextUtils.isEmpty(text)) {
                        fragment.binding.couponInput.setText(text)
                        AppUtils.hideKeyboard(v.context, keyboardView)
                        dialog.dismiss()
                        with(fragment) {
                            activity?.let {
                                if (AppUtils.isNetworkAvailable(it).not()) {
                                    AppUtils.showToast(it, "Please connect to internet", 0)
                                    // With no network this returns before dismiss(), so the coupon
                                    // fragment stays open; with no activity it skips validation
                                    // but still dismisses.
                                    return
                                } else {
                                    val text = binding.couponInput.text
                                    viewModel.value.validateCoupon(
                                        text.toString().trim(),
                                        "yes",
                                        ""
                                    )
                                }

                            }

                            dismiss()
                        }
                    } else {
                        fragment?.run {
                            if (activity != null && isAdded && input != null) {
                                input.error = requireActivity().resources.getString(R.string.coupon_code_required)
                            }
                        }
                    }
                }
            }
            else -> {
                val sheet = target as BottomSheetDialog
                val activity = callback as BookmarkActivity
                val selected = extra as MutableSet<BookmarkActivity.BookmarkCategory>
                activity.run {
                    // Nothing happens unless the view is in the selected state.
                    if (view.isSelected) {

                        activity?.run {
                            sheet.dismiss()
                            // Copies before clearing, so the activity keeps the choice while the
                            // shared set is emptied.
                            selectedCategories = selected.toMutableSet()
                            selected.clear()

                            feedViewModel.run {
                                val listOfCategoryId: ArrayList<Int> = ArrayList()
                                for (item in selectedCategories) {
                                    listOfCategoryId.add(item.categoryId)
                                }
                                loadBookmarks(BookmarkListRequestModel(listOfCategoryId))
                            }
                        }
                    }
                }
            }
        }
    }
}

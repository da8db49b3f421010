/*
 * Closes a screen when a dialog button is pressed: kind 0 dismisses the dialog and finishes the
 * target activity, and any other kind sets ignorePageChange on the target fragment, then finishes
 * its host activity.
 */
package app.flutter.bridge

import android.content.DialogInterface
import com.caldanix.android.flutter.MainFlutterActivity
import app.testanalysis.StorefrontQuestionsContainerFragment

class DialogClickHandler(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {

            0 -> {
                dialog.dismiss()
                (target as MainFlutterActivity).finish()
            }

            else -> {
                val fragment = target as StorefrontQuestionsContainerFragment
                fragment.ignorePageChange = true
                fragment.activity.finish()
            }
        }
    }
}

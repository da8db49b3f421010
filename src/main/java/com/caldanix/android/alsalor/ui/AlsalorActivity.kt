/*
 * Hosts the add-on screen for a purchase that has already been initiated. start packs the
 * purchase, course, language and payment details into intent extras. Through SavedStateHandle,
 * AlsalorViewModel reads those extras under the same keys. onCreate sets Compose content that gets
 * that view model from Hilt and draws AlsalorScreenContent inside AppTheme, passing the view model
 * and the activity itself. The public flags and paymentLauncher are not set in this file.
 */
package com.caldanix.android.alsalor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel

import dagger.hilt.android.AndroidEntryPoint

import com.caldanix.android.models.response.CoursePurchase

import theme.AppTheme

@AndroidEntryPoint
class AlsalorActivity : Hilt_AlsalorActivity() {

    @JvmField var isDialogShown: Boolean = false
    var isBackPressed: Boolean = false
    /** Whether any add-on is in the order, as the screen last drew it. */
    var isAddOnIncluded: Boolean = false
    var paymentLauncher: CheckoutBackCallback? = null

    companion object {
        const val DEFAULT_FLAG = 0

        /** Opens the add-ons screen for an initiated purchase; the extras are what AlsalorViewModel reads. */
        fun start(
            context: Context, coursePurchase: CoursePurchase, courseId: Int, courseTypeId: Int,
            courseType: String, courseCategory: String, languageId: Int, selectedLanguage: String,
            paymentType: Int, action: Int, showAddressBs: Boolean, offlineId: Int,
            courseName: String?, source: String?
        ) {
            // Each key must match what AlsalorViewModel reads. courseName and source may be null:
            // a null courseName becomes "" in the view model, and source stays null.
            context.startActivity(Intent(context, AlsalorActivity::class.java)
                .putExtra("key_course_purchase", coursePurchase).putExtra("key_course_id", courseId)
                .putExtra("key_course_type_id", courseTypeId).putExtra("key_course_type", courseType)
                .putExtra("key_course_category", courseCategory).putExtra("key_language_id", languageId)
                .putExtra("key_language_selected", selectedLanguage).putExtra("key_payment_type", paymentType)
                .putExtra("key_action", action).putExtra("show_address_bs", showAddressBs)
                .putExtra("offline_id", offlineId).putExtra("key_course_name", courseName)
                .putExtra("key_source", source))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Despite its name, this holds the view model, not a CoursePurchase.
            val coursePurchase = hiltViewModel<AlsalorViewModel>()
            AppTheme {
                // The trailing () invokes what AlsalorScreenContent returns, inside the
                // composition.
                AlsalorScreenContent(coursePurchase, this@AlsalorActivity)()
            }
        }
    }
}

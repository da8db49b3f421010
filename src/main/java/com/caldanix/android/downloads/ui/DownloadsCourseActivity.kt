/*
 * Shows the user's downloaded courses on a Compose screen, lets them renew a course or pay an EMI
 * from a list row, and handles the payment results that come back. onCreate sets up composition
 * through NavigationController. renderDownloadsScreen turns the view model's downloaded-content
 * status into a loading, empty, error or list view, and renderDownloadsList draws the list and
 * wires each row's actions. A PAY_EMI action creates a PaymentUtilityClass bound to a result
 * launcher and stores courseId and languageId. The launcher result, onActivityResult,
 * onPaymentResult and onPaymentFailed later read those values to build confirmation screens and
 * analytics events. A flag on the view model makes the landed analytics event go out once per view
 * model.
 */
package com.caldanix.android.downloads.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast.LENGTH_LONG

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.analytics.AnalyticsTracker

import actions.CourseAction

import com.caldanix.android.R
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import com.caldanix.android.payment.PaymentUtilityClass

import app.downloads.compose.NoDataState

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope

import app.downloads.compose.LottieLoading

import logging.AppLogger

import downloaditems.DownloadItem as DownloadedCourse

import androidx.compose.ui.platform.testTag as addTestTag

import app.core.NetworkChecker

import app.download.migration.DownloadMigrator

import app.core.Resource.Status

import theme.AppTheme
import androidx.compose.ui.text.font.FontFamily

import app.utils.AppUtils

import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory

import app.content.util.ToastUtil

@AndroidEntryPoint
class DownloadsCourseActivity : Hilt_DownloadsCourseActivity(), PaymentUtilityClass.OnPaymentCallback {

   val createdAt = System.currentTimeMillis()
   /**
    * Filled from the SOURCE_SCREEN intent extra in onCreate, or left empty when the extra is
    * absent, and sent with every landed analytics event.
    */
   var sourceScreen: String = ""

   var viewModelFactory: ViewModelFactory? = null
   /**
    * Created on the first PAY_EMI action and reused after that; while it is still null,
    * onActivityResult skips the status check.
    */
   var paymentUtility: PaymentUtilityClass? = null
   var downloadMigrator: DownloadMigrator? = null
   /**
    * Course and language of the latest PAY_EMI action, or -1 until one happens; the payment
    * callbacks copy these into the confirmation intent and the failure event instead of reading
    * them from a model.
    */
   var courseId = -1;
   var languageId = -1;
   var hasLoaded = false;
   var backPressedCallback: OnBackPressedCallback? = null

   /**
    * Draws a note banner above a lazy list with one row per downloaded course, and builds the
    * action handler each row calls; it also registers the result launcher that the EMI payment
    * flow uses.
    */
   @Composable
    fun renderDownloadsList(
        fetchedCourse: List<DownloadedCourse>,
        viewModel: DownloadViewModel,
    ) {
        val context = LocalContext.current

        // The launcher is handed to PaymentUtilityClass when that utility is created, so results
        // of a payment it starts come back here rather than to onActivityResult.
        val ccVenueLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                // A successful result without a data intent opens nothing and logs no event.
                val resultData = activityResult.data
                if (resultData != null) {
                    AppLogger.log("CcVenue passing params to Confirmation activity")
                    // Status and order id fall back to empty strings and the amount to 0 when the
                    // extras are missing; course and language come from the last PAY_EMI action.
                    startActivity(
                        PaymentConfirmation.createIntent(
                            applicationContext,
                            resultData.getStringExtra("status") ?: "",
                            resultData.getStringExtra("orderId") ?: "",
                            courseId,
                            3,
                            languageId,
                            "ccavenue",
                            null,
                            null,
                            null,
                            0,
                            resultData.getFloatExtra("payment_amount", 0.00F),
                            ArrayList(),
                            null
                        )
                    )
                }
            } else {
                // Every non-OK result code, including a plain cancel, counts as aborted: the user
                // sees a toast, and an Aborted payment event is tracked with the amount from the
                // result data, or 0 when there is none.
                AppUtils.showToast(this@DownloadsCourseActivity.applicationContext, "Payment Aborted!", LENGTH_LONG)
                val nowPaymentStatus = MoEngageEvent.PaymentStatus(
                    "downloads",
                    "paytm",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "ccavenue",
                    "Aborted",
                    "",
                    false,
                    "downloads",
                    null,
                    null,
                    ArrayList(),
                    activityResult.data?.getFloatExtra(
                        "payment_amount",
                        0.00F
                    ) ?: 0.00F
                )
                AnalyticsTracker.trackMoEngageEvent(nowPaymentStatus)
            }
        }

        // remember keeps one state list across recompositions; clearing and refilling it on every
        // call makes it mirror the latest fetchedCourse exactly.
        val downloadsList = remember { mutableStateListOf<DownloadedCourse>() }

        downloadsList.clear()
        downloadsList.addAll(fetchedCourse)

        // Top padding separates the note banner from whatever is drawn above this column.
        Column(modifier = Modifier.padding(top = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.note_background), RectangleShape)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.note_colon),
                    modifier = Modifier.addTestTag("tv_note_label"),
                    color = colorResource(id = R.color.black50),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
                Text(
                    text = stringResource(R.string.download_note),
                    modifier = Modifier.padding(start = 4.dp).addTestTag("tv_note_text"),
                    color = colorResource(id = R.color.black50),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                    lineHeight = 14.64.sp
                )
            }

            // Both actions need a connection, so an offline device only gets a toast. RENEW opens
            // the package screen and tracks a renew event. PAY_EMI stores the ids and opens the
            // EMI dialog. Any other action type does nothing.
            val onCourseAction: (MyLibraryCourseModelEntity, CourseAction.Type) -> Unit = { model, action ->
                if (NetworkChecker.isConnected(context)) {
                    if (action == CourseAction.Type.RENEW) {
                        context.startActivity(
                            PackageActivity.createIntent(this@DownloadsCourseActivity, model.courseId, model.languageId, 2)
                        )
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.RenewCourse(
                                "downloads",
                                model.courseId,
                                model.courseTitle,
                                model.validityDate,
                                model.courseCat
                            )
                        )
                    } else if (action == CourseAction.Type.PAY_EMI) {
                        // Built only on the first PAY_EMI tap, so later taps reuse the same
                        // utility and launcher; the cast assumes the composition's context is an
                        // Activity.
                        if (paymentUtility == null) {
                            val utility = PaymentUtilityClass(context as Activity)
                            paymentUtility = utility
                            utility.paymentLauncher = ccVenueLauncher
                        }
                        // Assigned before the dialog opens, so any payment result that follows
                        // refers to this course and language.
                        courseId = model.courseId
                        languageId = model.languageId
                        paymentUtility?.showEmiDialog(model.courseId, model.languageId)
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.PayEMI(
                                "downloads",
                                model.courseId,
                                model.courseTitle,
                                model.validityDate,
                                model.courseCat
                            )
                        )
                    }
                } else {
                    // Shown instead of either action, and no analytics event is tracked.
                    ToastUtil.show(
                        context,
                        context.getString(R.string.please_connect_to_the_internet_and_retry)
                    )
                }
            }

            LazyColumn(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
                state = rememberLazyListState()
            ) {
                // Rows are keyed by course id, so each id may appear only once in the list,
                // because LazyColumn rejects duplicate keys.
                items(downloadsList, key = { it.course.courseId }) { downloadedCourse ->
                    DownloadedCourseItem(
                        downloadedCourse = downloadedCourse,
                        onCourseAction = onCourseAction,
                        activity = this@DownloadsCourseActivity,
                        viewModel = viewModel,
                        context = context
                    )
                }
                // Trailing space keeps the last row clear of the bottom edge.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }


   /**
    * Collects the downloaded-content flow in the given scope's context and redraws on each new
    * status. LOADING shows an animation, SUCCESS shows the list or an empty state, ERROR shows an
    * error state, and INTERNET draws nothing. Every branch except LOADING and INTERNET sends the
    * landed event the first time it runs.
    */
   @Composable
    fun renderDownloadsScreen(
        viewModel: DownloadViewModel,
        coroutineScope: CoroutineScope,
    ) {
        val downloadedContentFlow =
            viewModel.downloadedContentFlow.collectAsState(context = coroutineScope.coroutineContext)
        when (downloadedContentFlow.value.status) {
            Status.LOADING -> {
                LottieLoading()
            }

            Status.SUCCESS -> {
                (downloadedContentFlow.value.data as List<DownloadedCourse>?)?.let { fetchedCourse ->
                    if (fetchedCourse.isEmpty()) {
                        val title = getString(R.string.no_downloads_yet)
                        val message = getString(R.string.your_downloads_will_appear_here)
                        val actionButtonText = getString(R.string.continue_learning)

                        // The custom action returns RESULT_OK with isFinish set to true and then
                        // closes this screen, so the caller can finish as well.
                        NoDataState(
                            headingText = title,
                            subtitle = message,
                            actionText = actionButtonText,
                            isCustomAction = true,
                            dispatcher = onBackPressedDispatcher,
                            onAction = {
                                val result = Intent()
                                result.putExtra("isFinish", true)
                                setResult(RESULT_OK, result)
                                finish()
                            },
                        )
                        // The view model flag is set before tracking, so recompositions and later
                        // statuses send no second landed event; an empty list reports zero for all
                        // three counts.
                        if (!viewModel.scrollState) {
                            viewModel.scrollState = true
                            AnalyticsTracker.trackMoEngageEvent(
                                MoEngageEvent.DownloadsLanded(
                                    DEFAULT_INDEX,
                                    DEFAULT_INDEX,
                                    DEFAULT_INDEX,
                                    sourceScreen
                                )
                            )
                        }
                    } else {
                        // The landed event is sent only once
                        if (!viewModel.scrollState) {
                            viewModel.scrollState = true
                            // Sends the total, the count of lapsed courses and the count due
                            // within 15 days. A type 1 course with -3 days left counts as lapsed.
                            // For a type 2 course with -10 days left whose EMIs
                            // AppUtils.isAllEmisPaid reports as paid, the outcome depends on
                            // courseRemovalDays: with 7 it is skipped, because -10 < -7, and with
                            // 30 it counts. The second count takes 0 to 15 days inclusive, so 15
                            // counts and 16 or -1 do not.
                            AnalyticsTracker.trackMoEngageEvent(
                                MoEngageEvent.DownloadsLanded(
                                    fetchedCourse.size,
                                    fetchedCourse.count {
                                        (it.course.paymentType == 1 &&
                                                it.course.validityDaysLeft < 0) ||
                                                (it.course.paymentType == 2 &&
                                                        it.course.validityDaysLeft < 0 &&
                                                        !(AppUtils.isAllEmisPaid(
                                                            it.course.totalEmi,
                                                            it.course.totalPaidEmi
                                                        ) && it.course.validityDaysLeft < -it.course.courseRemovalDays))
                                    },
                                    fetchedCourse.count {
                                        (it.course.paymentType == 1 &&
                                                it.course.validityDaysLeft >= 0 &&
                                                it.course.validityDaysLeft <= 15) ||
                                                (it.course.paymentType == 2 &&
                                                        it.course.validityDaysLeft >= 0 &&
                                                        it.course.validityDaysLeft <= 15)
                                    },
                                    sourceScreen
                                )
                            )
                        }
                        // Drawn after the landed check, on every recomposition that has a
                        // non-empty list.
                        renderDownloadsList(
                            fetchedCourse = fetchedCourse,
                            viewModel = viewModel
                        )
                    }
                }
            }

            // Unlike the empty state, this one uses no custom action and only gets the back-press
            // dispatcher.
            Status.ERROR -> {
                val title = getString(R.string.sorry)
                val message = getString(R.string.some_error_occurred)
                val actionButtonText = getString(R.string.go_back)
                NoDataState(
                    headingText = title,
                    subtitle = message,
                    actionText = actionButtonText,
                    dispatcher = onBackPressedDispatcher
                )
                if (!viewModel.scrollState) {
                    viewModel.scrollState = true
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.DownloadsLanded(
                            DEFAULT_INDEX,
                            DEFAULT_INDEX,
                            DEFAULT_INDEX,
                            sourceScreen
                        )
                    )
                }
            }

            // Nothing is drawn for this status.
            Status.INTERNET -> {
                // do nothing
            }
        }
    }

    /**
     * Reads the source screen and a stored filter value, then composes the theme and
     * NavigationController with courseId fixed at -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Broadcast on every creation, before any content is set.
        sendBroadcast(Intent("com.caldanix.android.videoplayer.ui.DownloadsCourseActivity.notify"))
        // Stored coachmark filter, or -1 when the key has never been saved.
        val filter =
            AppController.getInstance().preferences.sharedPreferences.getInt("coachmark_downloads_filter", -1)
        intent?.let {
            sourceScreen = it.getStringExtra("SOURCE_SCREEN") ?: ""
        }
        setContent {
            AppTheme {
                NavigationController(
                    viewModelFactory = viewModelFactory,
                    courseId = -1,
                    filter = filter
                )
            }
        }
    }

    /**
     * Only request code 9999 is handled. A null data intent is ignored. A cancel message in the
     * result shows an aborted toast, and any other message triggers a status check through the
     * payment utility.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 9999) {
            AppLogger.log("*****[onActivityResult] paytm callback from PAYTM app*****")
            if (data != null) {
                // Only this exact message counts as a cancel; every other message, including a
                // missing one, goes to the status check.
                if (data.getStringExtra("nativeSdkForMerchantMessage") ==
                    "onBackPressedCancelTransaction"
                ) {
                    AppUtils.showToast(this, "Payment Aborted!", LENGTH_LONG)

                } else {
                    paymentUtility?.checkPaytmStatus()
                }
            }

        }
    }
    // Payment callback
    override fun onPaymentResult(status: Int, orderId: String, paymentAmount: Float) {
        // Maps the status code to a label before opening the confirmation screen: 1 becomes
        // Success, 810 becomes Aborted, and any other value becomes Failure. The course and
        // language are the ones stored by the last PAY_EMI action.
        startActivity(
            PaymentConfirmation.createIntent(
                applicationContext,
                when (status) {
                    1 -> "Success"
                    810 -> "Aborted"
                    else -> "Failure"
                },
                orderId ?: "",
                courseId,
                3,
                languageId,
                "paytm",
                "home",
                null,
                null,
                0,
                paymentAmount,
                ArrayList(),
                null
            )
        )
    }

    /**
     * Shows the failure message as a toast and tracks a payment event built from the stored course
     * id and the given stream, order id and amount.
     */
    override fun onPaymentFailed(
        paymentStream: String,
        msg: String,
        orderId: String,
        paymentAmount: Float
    ) {
        AppUtils.showToast(applicationContext, msg, LENGTH_LONG)
        // The event is labelled Aborted only when msg contains the text "Payment Aborted!"; any
        // other message is labelled Failure.
        val nowPaymentStatus = MoEngageEvent.PaymentStatus(
            "downloads",
            paymentStream,
            null,
            courseId.toString(),
            null,
            null,
            null,
            null,
            null,
            null,
            "paytm",
            if (msg?.contains("Payment Aborted!") == true
            ) "Aborted"
            else "Failure",
            orderId,
            false,
            "downloads",
            null,
            null,
            ArrayList(),
            paymentAmount
        )
        AnalyticsTracker.trackMoEngageEvent(nowPaymentStatus)
    }

    companion object {
        /**
         * Zero value used for all three counts of the landed event when there is no list to count,
         * on the empty and error paths.
         */
        const val DEFAULT_INDEX = 0
    }
}

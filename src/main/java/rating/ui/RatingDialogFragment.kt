/*
 * Shows a rate-the-app dialog and decides when it may appear. The companion's scheduleShow waits
 * on a background coroutine, switches to the main thread and calls showIfEligible. That method
 * requires a network connection, then either shows the dialog at once for a manual request or
 * checks a remote JSON config and the time since the stored last showing. Inside the dialog, the
 * title records a decline and dismisses, the action opens the store listing, and the message text
 * gets a separate feedback listener; a key listener decides what the back button does.
 */
package rating.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.databinding2.RatingDialogBinding
import app.di.PrefManager
import app.rating.RatingConfig
import com.google.gson.GsonBuilder
import com.caldanix.android.R
import com.caldanix.android.utils.rating.ui.RatingDialogViewModel
import android.widget.Toast
import app.extensions.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class RatingDialogFragment : BaseFragment() {

    val viewModel by viewModels<RatingDialogViewModel>()
    lateinit var binding: RatingDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside never closes it; back only passes through to the dialog when offline,
        // because RatingDialogKeyListener consumes it otherwise.
        dialog.setCanceledOnTouchOutside(false)
        // Window features must be requested before content is set, which is why this happens here,
        // before the fragment's view is attached.
        dialog.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        dialog.setOnKeyListener(RatingDialogKeyListener(this))
        // A transparent window lets the rounded white GradientDrawable on the root layout show its
        // corners.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RatingDialogBinding.inflate(inflater, container, false).also {
            it.rootLayout.background = GradientDrawable().apply {
                cornerRadius = AppUtils.dpToPx(6)
                setColor(Color.WHITE)
            }
            it.titleText.onClick {
                viewModel.onNoThanks()
                // Dismissing after the state is saved would throw, so the dialog only closes while
                // it is added, not being removed and still attached.
                if(!isStateSaved && isAdded && !isRemoving && context!=null) {
                    dismiss()
                }
            }
            it.actionText.onClick {
                // Offline taps only show a toast and leave the dialog open.
                if (!AppUtils.isNetworkAvailable(requireContext())) {
                    AppUtils.showToast(context, getString(R.string.internet_unavailable), Toast.LENGTH_SHORT)
                    return@onClick
                }
                if(!isStateSaved && isAdded && !isRemoving && context!=null) {
                    // The market: URI opens a store app; if no app handles it, the
                    // ActivityNotFoundException branch opens the web page instead, and NO_HISTORY
                    // keeps the store screen out of the back stack once left.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldanix.android"))
                            .addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.caldanix.android")))
                    }
                    viewModel.onNoThanks() // Mark as shown
                    dismiss()
                }
            }
            it.messageText.onClick(RatingSendFeedbackListener(this))
        }

        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the width tracks current display metrics: screen width minus
        // AppUtils.dpToPx(32), with height wrapping the content.
        dialog?.window?.setLayout(
            requireContext().resources.displayMetrics.widthPixels - AppUtils.dpToPx(32).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Giving the binding the view's lifecycle owner lets layout expressions follow
            // lifecycle-aware values in the view model and stop with the view.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@RatingDialogFragment.viewModel
        }
    }

    companion object RatingDialogLauncher {

        fun scheduleShowDefault(
            context: Context,
            fragmentManager: FragmentManager,
            prefManager: PrefManager
        ) {
            // Uses a fixed delay of 1000 ms.
            scheduleShow(context, fragmentManager, prefManager, 1000L)
        }

        fun scheduleShow(
            context: Context,
            fragmentManager: FragmentManager,
            prefManager: PrefManager,
            delayMillis: Long
        ) {
            // This scope belongs to no lifecycle, so the isDestroyed check after the delay is what
            // keeps a torn-down manager from being used; the screen passed is always
            // RatingScreenHome.
            CoroutineScope(Dispatchers.IO).launch {
                delay(delayMillis)
                withContext(Dispatchers.Main) {
                    if (fragmentManager != null && !fragmentManager.isDestroyed) {
                        showIfEligible(context, fragmentManager, RatingScreen.RatingScreenHome, prefManager)
                    }
                }
            }
        }

        fun showIfEligible(
            context: Context,
            fragmentManager: FragmentManager,
            screen: RatingScreen,
            prefManager: PrefManager
        ) {
            try {
                // Offline is silent for automatic triggers; only a manual request explains itself
                // with a toast.
                val isConnected = AppUtils.isNetworkAvailable(context)

                if (!isConnected) {
                    if (screen == RatingScreen.RatingScreenManual) {
                        // Notify user to check internet if manual
                        AppUtils.showToast(context, context.getString(R.string.internet_unavailable), Toast.LENGTH_SHORT)
                    }
                    return
                }

                // Case 1: Manual trigger
                if (screen == RatingScreen.RatingScreenManual) {
                    // Manual requests skip both the remote config and the time gate.
                    if (!fragmentManager.isDestroyed) {
                        val dialog = RatingDialogFragment()
                        dialog.show(fragmentManager, "RatingDialog")
                    }
                    return
                }

                // Case 2: Auto condition-based trigger
                val lastTime = prefManager.prefs.getLong("last_rating_shown_time", 0L)

                // With no stored time, the default 0 makes timeDiff equal the current epoch time,
                // so the gap check passes on the first automatic attempt.
                val currentTime = System.currentTimeMillis()
                val timeDiff = currentTime - lastTime
                // A missing or malformed config yields null and ends the check without showing, so
                // automatic prompts stay off until the remote value parses.
                val config = try {
                    GsonBuilder().create().fromJson(
                        FeatureFlags.remoteConfig.getString("rating_dialog_config"),
                        RatingConfig::class.java
                    )
                } catch (_: Exception) {
                    null
                } ?: return

                // For example, dayDifference 7 gives 604,800,000 ms: a dialog last shown 6 days
                // ago fails the check, and one shown 8 days ago passes.
                val dayDifferenceInMillis = TimeUnit.DAYS.toMillis(config.dayDifference.toLong())

                // Each config flag enables exactly one screen; RatingScreenManual has already
                // returned above, and a screen whose flag is false never shows, however much time
                // has passed.
                val canShow = timeDiff >= dayDifferenceInMillis &&
                        (config.isOnVideo && screen == RatingScreen.RatingScreenHome ||
                                config.isOnCurrentAffair && screen == RatingScreen.RatingScreenSession ||
                                config.isOnPaymentSuccess && screen == RatingScreen.RatingScreenLesson ||
                                config.isOnLiveClass && screen == RatingScreen.RatingScreenPurchase)

                if (canShow) {
                    if (!fragmentManager.isDestroyed) {
                        val dialog = RatingDialogFragment()
                        dialog.show(fragmentManager, "RatingDialog")
                    }
                }

            } catch (e: Exception) {
                // Any failure, including one thrown by show, is printed and swallowed, so callers
                // never see an exception.
                e.printStackTrace()
            }

        }
    }


    // Screen Interfaces
    sealed interface RatingScreen {
        /**
         * Callers name the trigger with one of these objects, and showIfEligible compares them
         * with ==.
         */
        object RatingScreenPurchase : RatingScreen
        object RatingScreenLesson : RatingScreen
        object RatingScreenSession : RatingScreen
        object RatingScreenHome : RatingScreen
        object RatingScreenManual : RatingScreen
    }

}

/*
 * Shows a drop-down style dialog listing languages, marks the one matching selectedLanguage, and
 * restarts the dashboard activity when the user picks a different one. onCreateView builds the
 * binding and the grid, and animateOut and the show listener both read that binding. Back press,
 * cancel and dismiss each call animateOut. The card's out-animation listener then closes the
 * dialog once the animation ends. A picked item comes back from the adapter through
 * onItemSelected, which closes the dialog first and then decides whether to relaunch.
 */
package fentetix

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import app.utils.AppUtils
import app.databinding2.FenteTixDialogBinding
import app.feed.FenteTix

import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity

/**
 * onLangClick must be a MyDashboardActivity, because onItemSelected casts it and throws otherwise.
 * The defaults are what a dialog the system recreates gets: it then opens with no languages.
 */
class LanguageDialogFragment(private val selectedLanguage: String? = null, private val list: List<FenteTix> = emptyList(),
                             private val onLangClick: LanguageDialogFragment.OnLanguageClickListener? = null) : DialogFragment(),
        FenteTixAdapter.OnSelectionCallback {

    /**
     * Declares no methods; onItemSelected uses the listener only by casting it to the activity.
     */
    interface OnLanguageClickListener

    private val flow = "flow_dashboard"

    /**
     * Set in onCreateView; animateOut and DialogShowListener read it, and reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FenteTixDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which builds the dialog from the theme set here.
        setStyle(STYLE_NO_TITLE, R.style.DropDownDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FenteTixDialogBinding.inflate(inflater, null, false)
        // Dismisses at once; the dismiss listener then calls animateOut.
        binding.closeIcon.setOnClickListener { dismiss() }

        // Uses two columns when there is more than one language, so three languages fill a row of
        // two and a row of one. A single language gets one full-width column.
        val layoutManager = GridLayoutManager(context, if (list.size > 1) 2 else 1)
        binding.languageList.layoutManager = layoutManager
        binding.languageList.adapter = FenteTixAdapter(this).apply {
            // Marks matches on the FenteTix objects of the passed list itself before submitting.
            // It only ever sets the flag, so items already selected stay selected. With a null or
            // empty selectedLanguage nothing is marked.
            if (!selectedLanguage.isNullOrEmpty()){
                list.map {
                    if (it.id.equals(selectedLanguage)) {
                        it.isSelected = true
                    }
                }
            }
            submitList(list)
        }

        if (flow == "flow_dashboard") {
            binding.descriptionText.text = getString(R.string.consume_language_in_your_preferred_language)
        } else {
            binding.descriptionText.text = getString(R.string.feed_will_be_sorted_based_on_your_language_selection)
        }
        return binding.root
    }

    /**
     * Starts the exit: the card plays its out animation, whose listener dismisses the dialog when
     * it ends, while the root plays the background out animation alongside. When state is saved,
     * the fragment is detached or there is no context, nothing is played and nothing is dismissed
     * here.
     */
    fun animateOut() {
        if (!isStateSaved && !isDetached && context != null) {
            val anim = AnimationUtils.loadAnimation(requireActivity().applicationContext,
                    R.anim.toolbar_drop_down_card_out)
            anim.setAnimationListener(DismissAnimationListener(this))
            binding.container.startAnimation(anim)
            binding.root.startAnimation(AnimationUtils.loadAnimation(requireActivity().applicationContext,
                    R.anim.toolbar_drop_down_bg_out))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press plays the exit animation instead of the default immediate cancel, and the
        // dialog closes only when that animation ends.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                animateOut()
            }
        }.apply {
            // Show runs the entry animations, while dismiss and cancel both route to animateOut.
            setOnShowListener(DialogShowListener(this@LanguageDialogFragment))
            setOnDismissListener(DialogDismissListener(this@LanguageDialogFragment))
            setOnCancelListener(DialogCancelListener(this@LanguageDialogFragment))
        }
    }

    override fun onItemSelected(fenteTix: FenteTix) {
        // Closes the dialog before any relaunch, so the dismiss listener's animateOut runs
        // whatever the choice.
        dialog?.dismiss()
        // Nothing happens beyond closing when the picked language id equals selectedLanguage.
        if (!selectedLanguage.equals(fenteTix.id)) {
            (onLangClick as MyDashboardActivity).let {
                // Without a network the user only gets a toast and the dashboard is not restarted.
                if (AppUtils.isNetworkAvailable(it.applicationContext)) {
                    // The id must parse as an Int, or toInt throws NumberFormatException. This is
                    // a second check, against the activity's own languageId. For example,
                    // selectedLanguage "2", picked id "3" and activity languageId 3 passes the
                    // first check but stops here with no restart.
                    if (fenteTix.id.toInt() != it.languageId) {
                        // These values carry the current course context into the relaunched
                        // dashboard unchanged; only language_id takes the new value.
                        val courseId = it.courseId
                        val courseName = it.courseName
                        val languageId = fenteTix.id.toInt()
                        val courseDayLeft = it.courseDayLeft
                        // This value and course_validity are copied from the activity's current
                        // intent extras rather than its fields, so they pass through as they
                        // arrived.
                        val isAllEmisPaid = it.intent.getBooleanExtra("is_all_emis_paid", false)
                        val orderCourseType = it.orderCourseType
                        val userEnrolledFreeCourse = it.userEnrolledFreeCourse
                        val isFreeCourse = it.isFreeCourse
                        val courseCategory = it.courseCategory
                        val courseFolder = it.courseFolder
                        val courseValidity = it.intent.getStringExtra("course_validity")
                        val source_screen = it.sourceScreen
                        val courseTypeId = it.courseTypeId
                        val liveClassTab = it.liveClassTab
                        val mentorSupportEnabled = it.mentorSupportEnabled

                        // Restart the dashboard with the newly chosen language
                        val intent = Intent(it, MyDashboardActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("course_id", courseId)
                                .putExtra("course_name", courseName)
                                .putExtra("language_id", languageId)
                                .putExtra("course_day_left", courseDayLeft)
                                .putExtra("is_all_emis_paid", isAllEmisPaid)
                                .putExtra("order_course_type", orderCourseType)
                                .putExtra("course_type_id", courseTypeId)
                                .putExtra("user_enrolled_free_course", userEnrolledFreeCourse)
                                .putExtra("is_free_course", isFreeCourse)
                                .putExtra("course_cat", courseCategory)
                                .putExtra("course_folder", courseFolder)
                                .putExtra("course_validity", courseValidity)
                                .putExtra("live_class_tab", liveClassTab)
                                .putExtra("mentor_support_enabled", mentorSupportEnabled)
                                .putExtra("source_screen", source_screen)
                        // With NEW_TASK and CLEAR_TOP but no SINGLE_TOP, an existing dashboard
                        // instance in the task is finished along with anything above it and
                        // recreated with these extras.
                        it.startActivity(intent)
                    }
                } else {
                    AppUtils.showToast(it, "Please connect to internet", 0)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_LANGUAGE_ID: Int = 0
    }
}

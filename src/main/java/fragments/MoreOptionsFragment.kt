/*
 * Builds a per-course options menu whose rows open help, EMI handling, the store page, a course
 * share link and a validity extension purchase. onCreate reads course and order values from the
 * arguments, onCreateView shows or hides the validity rows by order type, and onClick sends each
 * row tap to its target. The EMI handler is the host activity: it is taken in onStart when the
 * activity implements PaymentUtilityClass.EmiActionListener and dropped in onStop, so the validity
 * row acts only while the fragment is started.
 */
package fragments

import com.caldanix.android.activities.ui.pack.PackageActivity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.caldanix.android.R
import com.caldanix.android.activities.ui.helpAndSupport.HelpAndSupport
import com.caldanix.android.flutter.PdpStoreActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.payment.PaymentUtilityClass
import app.utils.AppUtils
import app.contentui.ViewLoadingOverlay
import app.analytics.AnalyticsTracker

class MoreOptionsFragment : Fragment(), View.OnClickListener {

    private var courseId = DEFAULT_VALUE
    private var languageId = DEFAULT_VALUE

    private var orderCourseType = DEFAULT_VALUE

    private var isFreeCourse = DEFAULT_VALUE

    /**
     * Non-null only between onStart and onStop, and only when the host activity implements the
     * interface.
     */
    private var listener: PaymentUtilityClass.EmiActionListener? = null

    private var isAllEmisPaid = false

    internal lateinit var loadingHelper : ViewLoadingOverlay
    companion object{
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments !=null) {
            // getInt without a default also yields 0 for a missing key, which matches
            // DEFAULT_VALUE.
            courseId = requireArguments().getInt("course_id")
            languageId = requireArguments().getInt("language_id")
            isFreeCourse = requireArguments().getInt("is_free_course", DEFAULT_VALUE)
            isAllEmisPaid = requireArguments().getBoolean("is_all_emis_paid", false)
            orderCourseType = requireArguments().getInt("order_course_type", DEFAULT_VALUE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView : View = inflater.inflate(R.layout.fragment_my_more,container,false)
        // Installs an empty VM policy, which turns off every StrictMode VM check for the whole
        // process, not just for this screen; this runs on each view creation.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        loadingHelper = ViewLoadingOverlay(rootView)
        val rlValidity = rootView.findViewById<RelativeLayout>(R.id.rl_more_validity)
        val validityExtension = rootView.findViewById<RelativeLayout>(R.id.rl_more_validity_extension)
        val storeLink = rootView.findViewById<RelativeLayout>(R.id.rl_more_buy_now)
        val rlHelpAndSupport = rootView.findViewById<RelativeLayout>(R.id.rl_more_support)
        val share = rootView.findViewById<RelativeLayout>(R.id.rl_share)
        rlValidity.setOnClickListener(this)
        validityExtension.setOnClickListener(this)
        storeLink.setOnClickListener(this)
        rlHelpAndSupport.setOnClickListener(this)
        share.setOnClickListener(this)

        // Order type 0 hides both validity rows. Type 3 also hides them and forces the store row
        // visible. Type 2 shows validity and shows the extension row only when all EMIs are paid,
        // so isAllEmisPaid false leaves it gone. Any other value, such as 1, shows both rows. The
        // store row keeps its layout visibility except for type 3.
        when (orderCourseType) {
            0 -> {
                rlValidity.visibility = View.GONE
                validityExtension.visibility = View.GONE
            }
            3 -> {
                rlValidity.visibility = View.GONE
                validityExtension.visibility = View.GONE
                storeLink.visibility = View.VISIBLE
            }
            2 -> {
                rlValidity.visibility = View.VISIBLE
                validityExtension.visibility = if (isAllEmisPaid) View.VISIBLE else View.GONE
            }
            else -> {
                rlValidity.visibility = View.VISIBLE
                validityExtension.visibility = View.VISIBLE
            }

        }

        return rootView
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.rl_more_support -> {
                if (!AppUtils.isNetworkAvailable(requireContext())) {
                    AppUtils.showToast(requireContext(), "Please connect to internet", Toast.LENGTH_LONG)
                } else {
                    val hostActivity = requireActivity()
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.HelpAndSupport)
                    startActivity(Intent(hostActivity, HelpAndSupport::class.java))
                }
            }
            R.id.rl_more_validity -> {
                if (!AppUtils.isNetworkAvailable(requireContext())) {
                    AppUtils.showToast(requireContext(), "Please connect to internet", Toast.LENGTH_LONG)
                } else {
                    // Does nothing when no listener is set, for example when the host activity
                    // doesn't implement EmiActionListener.
                    listener?.onEmiSelected(courseId, languageId)
                }
            }
            R.id.rl_more_buy_now -> {
                // Opens the store page in PdpStoreActivity; the ids are passed as strings, while
                // action is passed as an Int.
                startActivity(
                    Intent(requireContext(), PdpStoreActivity::class.java)
                        .putExtra("route", "/storePdpView")
                        .putExtra(
                            "background_mode",
                            "opaque"
                        )
                        .putExtra("destroy_engine_with_activity", true)
                        .putExtra(
                            "from",
                            "1"
                        )
                        .putExtra(
                            "fromDeepLink",
                            "1"
                        )
                        .putExtra("courseId", courseId.toString())
                        .putExtra("action", 4)
                        .putExtra("languageId", languageId.toString())
                )
            }
            R.id.rl_share -> {
                if (!AppUtils.isNetworkAvailable(requireActivity())) {
                    AppUtils.showToast(
                        requireContext(),
                        getString(R.string.internet_unavailable),
                        Toast.LENGTH_LONG
                    )
                } else {
                    // The overlay shows while the share link is prepared; ShareLinkListener
                    // receives this fragment as its target.
                    loadingHelper.show()
                    AppUtils.shareCourseLink(requireActivity(), courseId, ShareLinkListener(this))
                }
            }
            R.id.rl_more_validity_extension ->{
                // Unlike the other rows that need the network, this one has no connectivity check;
                // Continue opens PackageActivity for the same course and language.
                AlertDialog.Builder(getContext())
                    .setMessage("Please note that the validity will be extended from the date of expiry of your current package.")
                    .setPositiveButton("Continue") { dialog, _ ->
                        dialog.dismiss()
                        startActivity(PackageActivity.createIntent(requireActivity(), courseId, languageId, 2))
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The null check keeps a listener that is already set; onStop clears it, so each start
        // takes the activity again.
        if (activity is PaymentUtilityClass.EmiActionListener && listener == null) {
            listener = activity as PaymentUtilityClass.EmiActionListener?
        }
    }

    override fun onStop() {
        super.onStop()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        AppUtils.handleResume(activity)
    }

}

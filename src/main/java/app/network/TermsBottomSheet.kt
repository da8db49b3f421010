/*
 * Loads terms HTML over Volley into a bottom sheet and shows it either in a WebView or in a
 * message panel. onCreateDialog attaches SheetShowListener, which sizes the sheet when the dialog
 * appears. onViewCreated wires the close button and scroll listener, shows progress, and sends an
 * ApiRequest for CourseActions.termsUrl. Both the success callback and the error callback hide the
 * progress bar and end in showTermsContent.
 */
package app.network

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.OfferTermBaseBinding
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.bottomsheet.TermConditionRes
import courses.CourseActions

class TermsBottomSheet : BottomSheetDialogFragment() {

    /**
     * A plain field so SheetStateCallback can read it; while above zero, dragging the sheet snaps
     * it back to expanded.
     */
    @JvmField
    var retryCount = 0

    /**
     * Kept so onDestroyView can stop it; cleared so a later view creates a fresh queue.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * Assigned in onCreateView; setLoadingVisible and showTermsContent throw if called before
     * that.
     */
    lateinit var binding: OfferTermBaseBinding

    fun setLoadingVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the theme won't
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(SheetShowListener(this))

        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the dialog decides where the root is placed.
        binding = OfferTermBaseBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the queue's dispatching once the view is gone.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }

        val listener = ScrollStateListener(this)
        binding.webView.onScrollChangedCallback = listener



        setLoadingVisible(true)

        // Creates a new request queue each time the view is created; it is stopped in onDestroyView.
        val queue = Volley.newRequestQueue(binding.root.context)
        requestQueue = queue
        queue.add(
            ApiRequest(
                0,
                CourseActions.termsUrl,
                { response ->
                    setLoadingVisible(false)
                    try {
                        // Any parse failure, including malformed JSON, falls into the catch and
                        // shows the generic message.
                        val termsconditionres = Gson().fromJson(response, TermConditionRes::class.java)
                        val htmlContent = termsconditionres.data?.htmlContent
                        // Content is shown only when success is exactly 1 and htmlContent is
                        // present; otherwise the server's message is shown, and a null message
                        // appears as the text "null".
                        if (termsconditionres.success != 1 || htmlContent == null) {
                            showTermsContent(null, termsconditionres.message)
                        } else {
                            showTermsContent(htmlContent, null)
                        }
                    } catch (error: Exception) {
                        showTermsContent(null, "Server error! please try again.")
                    }
                },
                {
                    // The error details are not used; the same generic message as a failed parse
                    // is shown.
                    setLoadingVisible(false)
                    showTermsContent(null, "Server error! please try again.")
                }
            ).apply {
                // Sets a 30000 ms initial timeout with Volley's default retry count and backoff
                // multiplier.
                retryPolicy = DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            }
        )
    }

    /**
     * Exactly one of the WebView and the message panel is visible afterwards, and non-null HTML
     * always wins: (null, "Failed") shows the panel with "Failed".
     */
    fun showTermsContent(htmlFragment: String?, rawContent: String?) {
        if (htmlFragment == null) {
            binding.webView.visibility = View.GONE
            binding.included.rootLayout.visibility = View.VISIBLE
            binding.included.messageText.text = rawContent.toString()

        } else {
            binding.included.rootLayout.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            // With a null base URL, relative links in the fragment have nothing to resolve
            // against.
            binding.webView.loadDataWithBaseURL(null, htmlFragment, "text/html", "UTF-8", null)

        }

    }

}

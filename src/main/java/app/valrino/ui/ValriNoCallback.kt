/*
 * Loads one lesson's assessment list into a ValriNoFragment from an asynchronous Retrofit reply.
 * Each outcome first stops the fragment's loading indicator. Then it either fills the fragment's
 * adapter or hides the list and shows the message panel with an error text. The fragment builds a
 * new instance for every request in onResume, and the only state touched is the fragment's binding
 * and adapter.
 */
package app.valrino.ui

import android.util.Log
import android.view.View
import android.widget.Toast
import app.utils.AppUtils
import com.caldanix.android.R
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AnsWritingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the list of [ValriNoFragment] from the answer-writing assessments response,
 * or shows its error view.
 */
class ValriNoCallback(
    private val fragment: ValriNoFragment
) : Callback<AnsWritingModel> {

    /**
     * Network or conversion failure: hides the list and shows the generic error text, with no
     * toast.
     */
    override fun onFailure(call: Call<AnsWritingModel>, t: Throwable) {
        // The reply can arrive after the fragment is detached or after onDestroyView has nulled
        // binding. Without this check the binding!! calls below would throw.
        if (fragment.activity == null || !fragment.isAdded || fragment.binding == null) return
        fragment.setLoading(false)
        Log.d("AnsWritingFragment", "onFailure")

        fragment.binding!!.apply {
            rvBaseList.visibility = View.GONE
            messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
            messageStatePanelLayout.messageText.text = fragment.resources.getString(R.string.some_error_occurred)
        }
    }

    override fun onResponse(call: Call<AnsWritingModel>, response: Response<AnsWritingModel>) {
        val fragment = this.fragment

        // The same lifecycle guard as onFailure. If it fails, the reply is dropped and no view or
        // loading state changes.
        if (fragment.activity != null && fragment.isAdded && fragment.binding != null) {
            fragment.setLoading(false)
            Log.d("AnsWritingFragment", "onResponse " + response.body())

            // A non-2xx HTTP status shows the server error text both as a toast and in the panel.
            if (!response.isSuccessful) {
                AppUtils.logErrorResponse(call, response)
                fragment.binding!!.rvBaseList.visibility = View.GONE
                AppUtils.showToast(fragment.requireContext(), fragment.resources.getString(R.string.server_error), Toast.LENGTH_LONG)
                fragment.binding!!.messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
                fragment.binding!!.messageStatePanelLayout.messageText.text = fragment.resources.getString(R.string.server_error)
                return
            }

            // A 2xx reply can still have no parsable body. It is handled the same way as a failed
            // status.
            val resp = response.body()
            if (resp == null) {
                AppUtils.logErrorResponse(call, response)
                fragment.binding!!.rvBaseList.visibility = View.GONE
                AppUtils.showToast(fragment.requireContext(), fragment.resources.getString(R.string.server_error), Toast.LENGTH_LONG)
                fragment.binding!!.messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
                fragment.binding!!.messageStatePanelLayout.messageText.text = fragment.resources.getString(R.string.server_error)
                return
            }

            // A false success flag and a success with a null or empty data list end the same way.
            // Both use the server-supplied resp.response as the toast and panel text.
            if (resp.success) {
                if (resp.data != null && !resp.data.isNullOrEmpty()) {
                    // If the fragment has no adapter yet, the data is ignored and the views keep
                    // their current visibility.
                    fragment.adapter?.let { adapter ->
                        fragment.binding!!.messageStatePanelLayout.rootLayout.visibility = View.GONE
                        fragment.binding!!.rvBaseList.visibility = View.VISIBLE

                        // The list is cleared before refilling because onResume repeats the
                        // request. For example, 3 old items and 2 new ones give a full refresh to
                        // empty, then inserts at positions 0 and 1 instead of 5 rows.
                        if (adapter.items.isNotEmpty() && adapter.items.size != 0) {
                            adapter.items.clear()
                            adapter.notifyDataSetChanged()
                        }

                        // Each item is announced as inserted at the index it just took, size - 1.
                        resp.data!!.forEach { assessmentData ->
                            adapter.items.add(assessmentData)
                            adapter.notifyItemInserted(adapter.items.size - 1)
                        }
                    }
                } else {
                    AppUtils.logErrorResponse(call, response)
                    AppUtils.showToast(fragment.requireContext(), resp.response, Toast.LENGTH_LONG)
                    fragment.binding!!.rvBaseList.visibility = View.GONE
                    fragment.binding!!.messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
                    fragment.binding!!.messageStatePanelLayout.messageText.text = resp.response
                }
            } else {
                AppUtils.logErrorResponse(call, response)
                AppUtils.showToast(fragment.requireContext(), resp.response, Toast.LENGTH_LONG)
                fragment.binding!!.rvBaseList.visibility = View.GONE
                fragment.binding!!.messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
                fragment.binding!!.messageStatePanelLayout.messageText.text = resp.response
            }
        }
    }
}

/*
 * Lets the user add the current course to one of their saved lists, or to a new list typed by
 * name. onResume uses the free-course flag and AppUtils.userEnrolled to choose between the form
 * and an enrollment message, then loadLists fetches the user's lists into the parallel listIds and
 * listNames, which back the spinner through spinnerAdapter. The submit button sends either the
 * selected list id or a typed name through addToList, which reloads the lists once the server
 * answers. A text view toggles between UP and DOWN and posts "open" or "close" on the default
 * EventBus, with mextend holding the current state.
 */
package app.course.content

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.api2.ApiClient
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.contentui.ViewLoadingOverlay
import app.course.CourseViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.MyListSuccessModel
import com.caldanix.android.models.moEngage.MoEngageEvent

class AddToListFragment : Fragment(), View.OnClickListener {
    var spinnerAdapter: ArrayAdapter<String>? = null
    /**
     * Ids of the spinner rows, kept index-aligned with listNames because both are filled in the
     * same order, so a spinner position indexes either list directly.
     */
    val listIds: MutableList<Int> = ArrayList()
    /**
     * Backing list of spinnerAdapter: it is cleared and refilled in place before
     * notifyDataSetChanged, so it has to remain the same instance the adapter was built with.
     */
    val listNames: MutableList<String> = ArrayList()
    var courseId = 0;
    var isFreeCourse = 0;
    var mainLayout: ConstraintLayout? = null
    var noDataLayout: ConstraintLayout? = null
    var noDataText: TextView? = null
    var userEnrolledFreeCourse = 0;

    var loader: ViewLoadingOverlay? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as 0, so a fragment without arguments is treated as a course that is
        // not free, with course id 0.
        arguments?.let {
            courseId = it.getInt("course_id")
            isFreeCourse = it.getInt("is_free_course")
            userEnrolledFreeCourse = it.getInt("user_enrolled_free_course")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view =
            inflater.inflate(R.layout.fragment_add_video_to_list, container, false)
        loader = ViewLoadingOverlay(view)
        val viewModel =
            androidx.lifecycle.ViewModelProvider(requireActivity())[CourseViewModel::class.java]
        // The activity-scoped view model drives the same overlay that loadLists and addToList also
        // show and hide directly.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loader!!.show()
            } else {
                loader!!.hide()
            }

        }
        listSpinner = view.findViewById(R.id.sp_saved_lists)
        newListInput = view.findViewById(R.id.et_new_list)
        upDownText = view.findViewById(R.id.up_down_tv)
        mainLayout = view.findViewById(R.id.cl_main_add_to_list)
        noDataLayout = view.findViewById(R.id.const_no_data)
        noDataText = view.findViewById(R.id.txt_no_data)
        noDataText!!.setText(R.string.enroll_to_access)

        spinnerAdapter =
            ArrayAdapter<String>(
                view.context,
                R.layout.spinner_text_view,
                listNames
            )
        listSpinner!!.adapter = spinnerAdapter

        val btnSubmit = view.findViewById<View>(R.id.btnSubmit)
        btnSubmit.setOnClickListener(this)
        newListInput!!.setOnClickListener(this)
        upDownText!!.setOnClickListener(this)

        return view
    }

    var listSpinner: Spinner? = null
    @JvmField var newListInput: TextInputEditText? = null

    override fun onResume() {
        super.onResume()

        // For free courses, AppUtils.userEnrolled overwrites the enrollment value from the
        // arguments on each resume, so enrollment that happens after creation is picked up. A list
        // request is made only for enrolled users or for courses that are not free.
        if (isFreeCourse == 1) {
            userEnrolledFreeCourse = AppUtils.userEnrolled
            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)
            if (userEnrolledFreeCourse == 1) {
                AppLogger.tree.log("enrolled  show data ")
                setContentVisible(true)
                loadLists()
            } else {
                setContentVisible(false)
                AppLogger.tree.log("not enrolled  show msg ")
            }
        } else {
            setContentVisible(true)
            loadLists()
        }

        // Each resume resets the panel to expanded and announces it, so the label, mextend and
        // EventBus subscribers start out in agreement.
        mextend = true
        EventBus.getDefault().post("open")
        upDownText!!.text = "UP"
    }

    fun setContentVisible(isVisible: Boolean) {
        mainLayout!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        noDataLayout!!.visibility = if (isVisible) View.GONE else View.VISIBLE

        // The message is cleared while its layout is hidden and restored when the layout is shown
        // again.
        if (isVisible) {
            noDataText!!.text = ""
        } else {
            noDataText!!.setText(R.string.enroll_to_access)
        }
    }


    fun loadLists() {
        // Offline, the rows are replaced by a placeholder with id 0 so the spinner always has a
        // row, and submitting it gives the "create new list" prompt instead of a request. With no
        // context the check is skipped and the request still goes out.
        if (context != null && !AppUtils.isNetworkAvailable(context)) {
            listIds.clear()
            listNames.clear()
            listNames.add("No list found!")
            listIds.add(0)
            spinnerAdapter?.notifyDataSetChanged()
            AppUtils.showToast(context, "Please connect to internet", 0)
            return
        }
        loader!!.show()
        // Sends the user id and token from preferences with courseId, and the answer replaces both
        // lists wholesale.
        ApiClient.service()
            .addVideoToList(AppController.getInstance().getPreferences().userId, AppController.getInstance().getPreferences().apiToken, courseId)
            .enqueue(object : Callback<MyListSuccessModel> {
                override fun onResponse(
                    call: Call<MyListSuccessModel>,
                    response: Response<MyListSuccessModel>
                ) {
                    loader!!.hide()
                    // On an HTTP error both lists are left untouched, so the spinner keeps its
                    // previous rows.
                    if (!response.raw().isSuccessful) {
                        AppUtils.handleError(call, response)
                        return
                    }
                    val body = response.body()
                    listIds.clear()
                    listNames.clear()
                    // A missing body or a success value other than 1 still leaves one placeholder
                    // row before the error is reported.
                    if (body == null || body.success != 1) {
                        listNames.add("No list found!")
                        listIds.add(0)
                        AppUtils.handleError(call, response)
                    } else {
                        if (body.myList.isEmpty()) {
                            listNames.add("No list found!")
                            listIds.add(0)
                        } else {
                            // Example: lists 7 'A' and 9 'B' give listNames ['Select list : ',
                            // 'A', 'B'] and listIds [0, 7, 9], so spinner position 2 maps to id 9.
                            listNames.add("Select list : ")
                            listIds.add(0)
                            for (list in body.myList) {
                                listIds.add(list.id)
                                listNames.add(list.listName)
                            }
                        }
                    }
                    spinnerAdapter!!.notifyDataSetChanged()
                }

                // On failure the loader is hidden and the error is logged; the spinner rows stay
                // unchanged.
                override fun onFailure(call: Call<MyListSuccessModel>, t: Throwable) {
                    loader!!.hide()
                    AppLogger.tree.tag(javaClass.simpleName)
                    AppLogger.tree.logThrowable(
                        t,
                        "userId :%s, courseId :%s",
                        AppController.getInstance().getPreferences().userId,
                        courseId
                    )
                }
            })
    }

    /**
     * spinnerPosition is read only when listName is null. A non-null listName is sent together
     * with NO_LIST_ID instead of a selected id.
     */
    fun addToList(spinnerPosition: Int, listName: String?) {
        loader!!.show()
        // This value is the id of the content stored in preferences, or -1 when there is none. It
        // goes to analytics and to the request, and the account's user id is sent separately.
        val userId = AppController.getInstance().getPreferences().content?.id ?: -1
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.AddedToList("add_to_list", courseId, userId, listName ?: listNames[spinnerPosition])
        )
        // The request is skipped only when no name is given and listIds is empty.
        if (listName != null || listIds.size > 0) {
            ApiClient.service().saveVideoToList(
                AppController.getInstance().getPreferences().userId, AppController.getInstance().getPreferences().apiToken, userId, if (listName != null) NO_LIST_ID else listIds[spinnerPosition],
                courseId, listName
            ).enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        loader!!.hide()
                        if (!response.raw().isSuccessful) {
                            AppUtils.handleError(call, response)
                            return
                        }
                        // A null body returns right after the loader is hidden, with no toast and
                        // no reload.
                        val jsonObject = response.body() ?: return
                        // Only success 1 clears the typed name. The server's msg is shown and the
                        // lists are reloaded either way, so a newly created list shows up in the
                        // spinner.
                        if (jsonObject.get("success").asInt == 1) {
                            newListInput!!.setText("")
                        }
                        AppUtils.showToast(context, jsonObject.get("msg").asString, 1)
                        loadLists()
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        loader!!.hide()
                        AppLogger.tree.tag(javaClass.simpleName)
                        AppLogger.tree.logThrowable(t, "contentId :%s, courseId :%s", userId, courseId)
                    }
                })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.et_new_list -> {
                // Characters up to and including space are trimmed from both ends, and a non-empty
                // result pre-fills the dialog field.
                val etListName = newListInput!!.text.toString().trim { it <= ' ' }
                AppLogger.tree.log("etListName %s", etListName)
                val convertView = requireActivity().layoutInflater
                    .inflate(R.layout.custom_input_layout, null)
                val dialog = AlertDialog.Builder(activity, R.style.Theme_Dialog)
                dialog.setView(convertView)
                val alertDialog = dialog.create()
                // Back presses and outside touches do not dismiss the dialog, so it closes only
                // through code such as the cancel button's handler.
                alertDialog.setCancelable(false)
                val inputTV = convertView.findViewById<TextInputEditText>(R.id.et_list_name)
                AppLogger.tree.log("etListName %s", etListName)
                if (!TextUtils.isEmpty(etListName)) inputTV.setText(etListName)
                AppLogger.tree.log(
                    "etListName %s",
                    inputTV.text.toString().trim { it <= ' ' })

                // Handling of the done button goes to CreateListClickListener, which receives this
                // fragment, the dialog's input field, its view and the dialog.
                convertView.findViewById<View>(R.id.list_added_done)
                    .setOnClickListener(
                        CreateListClickListener(
                            this,
                            inputTV,
                            convertView,
                            alertDialog
                        )
                    )
                convertView.findViewById<View>(R.id.list_added_cancel)
                    .setOnClickListener { view ->
                        AppUtils.hideKeyboard(view.context, convertView)
                        alertDialog.dismiss()
                    }
                // These are applied before show, so the dialog opens without a title and pinned to
                // the bottom of the screen.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                alertDialog.window!!.attributes.gravity = Gravity.BOTTOM
                inputTV.requestFocus()
                // The input is focused and the keyboard forced open, so the user can type straight
                // away.
                val imgr = convertView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                alertDialog.show()
            }

            R.id.btnSubmit -> {
                val input = newListInput!!.text!!
                // Any typed name takes priority; only an empty field falls back to the spinner
                // selection.
                if (TextUtils.isEmpty(input.toString())) {
                    if (listSpinner!!.selectedItemPosition >= 0) {
                        // The selected position is also the index into listIds, since both lists
                        // were filled together.
                        if (listIds[listSpinner!!.selectedItemPosition] == 0) AppUtils
                            .showToast(v.context, "Please create new list!", 1)
                        else {
                            AppUtils.hideKeyboard(activity, v)
                            addToList(
                                listSpinner!!.selectedItemPosition, null
                            )
                        }
                    }
                } else {
                    AppUtils.hideKeyboard(activity, v)
                    // Position 0 only fills the parameter; with a name given, addToList never
                    // indexes the lists.
                    addToList(0, newListInput!!.text.toString().trim { it <= ' ' })
                }
            }
            // Each tap flips mextend, updates the label and posts the new state as "open" or
            // "close" on the default EventBus.
            R.id.up_down_tv ->
                if (mextend) {
                    mextend = false
                    upDownText!!.text = "DOWN"
                    EventBus.getDefault().post("close")
                } else {
                    mextend = true
                    upDownText!!.text = "UP"
                    EventBus.getDefault().post("open")
                }
        }
    }

    var upDownText: TextView? = null
    /**
     * True while the panel counts as expanded; onResume resets it to true.
     */
    var mextend: Boolean = true

    companion object {
        /**
         * List id sent together with a typed list name; it equals the id given to placeholder rows
         * in listIds.
         */
        const val NO_LIST_ID: Int = 0
    }
}

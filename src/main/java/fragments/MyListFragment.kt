/*
 * Shows the user's lists for a course in a RecyclerView; a tap fetches that list's videos and
 * shows them in a dialog where each video can be played or deleted. onResume starts loadMyList,
 * which fills MyListAdapter and wires a touch listener that calls loadListVideos. That call does
 * not open the dialog itself: it stores the response in the activity-scoped MyDashboardViewModel's
 * myListData, and the observer registered in onCreateView passes it to showListVideos. openListId
 * carries the tapped list id across that hop, so the dialog's adapter deletes from the right list.
 */
package fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.models.MyListSubModel
import com.caldanix.android.models.MyListSuccessModel
import com.caldanix.android.models.UserVideoListSubModel
import app.utils.AppUtils
import app.contentui.RecyclerItemClickListener
import app.dashboard.MyDashboardViewModel
import app.dashboard.DashboardViewModelFactory
import com.caldanix.android.models.UserVideoListSuccessModel
import retrofit2.Response
import retrofit2.Callback
import retrofit2.Call
import callbacks.CourseNotificationHost
import adapters.MyListAdapter
import app.api2.ApiClient
import logging.AppLogger

/**
 * Shows the user's list for courseId. For free courses, the list is fetched only once
 * AppUtils.userEnrolled is 1. The no-internet layout is reused for the offline, empty and
 * server-error states by swapping its title, text, image and retry button.
 */
class MyListFragment : Fragment(){

    private var courseId = DEFAULT_VALUE
    private var isFreeCourse = DEFAULT_VALUE
    /**
     * Overwritten from AppUtils.userEnrolled on every resume of a free course, so the argument
     * value only matters until the first onResume.
     */
    private var userEnrolledFreeCourse = DEFAULT_VALUE
    /**
     * Holds the latest delete confirmation; all rows share it, so each callback dismisses
     * whichever dialog was opened last.
     */
    var alertDialog: AlertDialog? = null
    /** The list whose videos were last fetched (the one the videos dialog shows). */
    private var openListId = DEFAULT_VALUE
    /**
     * Scoped to the activity, so myListData outlives this fragment's view and is read again by
     * each new view's observer.
     */
    private lateinit var viewModel: MyDashboardViewModel
    /**
     * Nullable so that setLoading does nothing when the layout has no loadingScreen view.
     */
    private var loadingView: LoadingDialogView? = null
    private lateinit var noInternetLayout: View
    private lateinit var noInternetTitle: TextView
    private lateinit var noInternetDescription: TextView
    private lateinit var noInternetImage: ImageView
    private lateinit var retryButton: Button
    private lateinit var myListRecyclerView: RecyclerView
    /**
     * Kept so that each reload can remove the previous listener before adding a new one; without
     * that, one tap would open the videos of every past load's list at that position.
     */
    private var itemTouchListener: RecyclerItemClickListener? = null


    companion object{
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity needs the fragment to be attached, which holds in onCreate.
        viewModel = ViewModelProvider(
            requireActivity(),
            DashboardViewModelFactory()
        )[MyDashboardViewModel::class.java]

        if(arguments !=null){
            courseId = requireArguments().getInt("course_id")
            isFreeCourse = requireArguments().getInt("is_free_course", DEFAULT_VALUE)
            userEnrolledFreeCourse = requireArguments().getInt("user_enrolled_free_course",
                DEFAULT_VALUE)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView : View = inflater.inflate(R.layout.fragment_my_list,container,false)
        noInternetLayout = rootView.findViewById(R.id.list_no_internet_screen)
        noInternetTitle = noInternetLayout.findViewById(R.id.no_internet_title)
        noInternetDescription = noInternetLayout.findViewById(R.id.no_internet_description)
        noInternetImage = noInternetLayout.findViewById(R.id.no_internet_image)
        retryButton = noInternetLayout.findViewById(R.id.retry_button)
        myListRecyclerView = rootView.findViewById(R.id.rv_mylist)
        loadingView = rootView.findViewById(R.id.loadingScreen)

        // The observer is tied to the view lifecycle, so a recreated view observes again and
        // LiveData hands it the current value; the dialog opens only when take() returns non-null.
        viewModel.myListData.observe(viewLifecycleOwner) { value -> value?.take()?.let { showListVideos(it) } }

        return rootView

    }

    /**
     * Fetches the course's lists and renders one of four states: filled list, empty, offline or
     * server error, with all but the first shown in the shared layout.
     */
    fun loadMyList(){
        // When offline, the shared layout shows the no-internet message with a retry that re-runs
        // this method, which checks the network again.
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            myListRecyclerView.visibility = View.GONE
            noInternetTitle.text = getString(R.string.no_internet_message)
            noInternetDescription.text= getString(R.string.no_internet_description)
            noInternetDescription.visibility = View.VISIBLE
            noInternetImage.background = activity!!.getDrawable(R.drawable.ic_no_internet)
            retryButton.visibility = View.VISIBLE
            // The retry listener is replaced on each offline or error pass, so one tap starts
            // exactly one reload.
            retryButton.setOnClickListener {
               loadMyList()
            }
            noInternetLayout.visibility = View.VISIBLE
            return
        }
        setLoading(true)
        val userId = AppController.getInstance().getPreferences().userId
        val freeValiditySource: String? = AppController.getInstance().getPreferences().apiToken

            // The response, a MyListSuccessModel, carries the lists through getMyList; apiToken
            // goes as the second parameter.
            ApiClient.getService().addVideoToList(userId, freeValiditySource, courseId)
            .enqueue(object : Callback<MyListSuccessModel> {

                override fun onResponse(call: Call<MyListSuccessModel>, response: Response<MyListSuccessModel>) {

                    // Returns only when all three detach signals agree; if any one still shows the
                    // fragment as attached, handling goes on.
                    if (activity == null && !isAdded && context == null) {
                        return
                    }
                    if (activity != null) {
                        setLoading(false)
                    }
                    // Any 2xx reply counts; a 2xx with a null body returns with loading hidden and
                    // the screen unchanged.
                    if (response.raw().isSuccessful) {
                        val model1 = response.body() ?: return
                        // success 1 fills the list and success 0 shows the server message as a
                        // toast; any other value changes nothing on screen.
                        if (model1.getSuccess() == 1) {
                            val myListSubModelList: List<MyListSubModel> = model1.getMyList()
                            if (activity != null || isAdded || context != null) {
                                if (myListSubModelList.isNotEmpty()) {
                                    noInternetLayout.visibility = View.GONE
                                    myListRecyclerView.setVisibility(View.VISIBLE)
                                    // A fresh adapter is built per load; its list is the same one
                                    // the click handler indexes below.
                                    val adapter = MyListAdapter(myListSubModelList)
                                    myListRecyclerView.setAdapter(adapter)
                                    myListRecyclerView.setLayoutManager(
                                        LinearLayoutManager(
                                            context,
                                            RecyclerView.VERTICAL,
                                            false
                                        )
                                    )
                                    itemTouchListener?.let { myListRecyclerView.removeOnItemTouchListener(it) }
                                    itemTouchListener =
                                        RecyclerItemClickListener(
                                            context,
                                            myListRecyclerView,
                                            object : RecyclerItemClickListener.OnItemClickListener {
                                                override fun onItemLongClick() {}
                                                override fun onItemClick(position: Int) {
                                                    // position indexes the list the adapter shows, so a
                                                    // tap on row 2 opens myListSubModelList[2].id.
                                                    loadListVideos(myListSubModelList[position].id)
                                                }
                                            }
                                        )
                                    myListRecyclerView.addOnItemTouchListener(itemTouchListener!!)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    // An empty result shows the sorry/no data state without a
                                    // retry button.
                                    if (context != null) {
                                        myListRecyclerView.setVisibility(View.GONE)
                                        noInternetTitle.setText(getString(R.string.sorry))
                                        noInternetDescription.setText(getString(R.string.no_data))
                                        noInternetDescription.visibility = View.VISIBLE
                                        noInternetImage.setBackground(activity!!.getDrawable(R.drawable.ic_no_data))
                                        retryButton.setVisibility(View.GONE)
                                        noInternetLayout.visibility = View.VISIBLE
                                    }
                                }
                            }

                        } else if (model1.getSuccess() == 0) {
                            AppUtils.showToast(
                                context,
                                model1.getMessage(),
                                Toast.LENGTH_LONG
                            )
                            AppUtils.handleErrorResponse(call, response)
                        }
                    } else {
                        // A non-2xx reply shows the server-error state with retry, then hands the
                        // call to the shared error handler and logs the user and course.
                        myListRecyclerView.visibility = View.GONE
                        noInternetTitle.text = getString(R.string.server_error_message)
                        noInternetDescription.visibility = View.GONE
                        noInternetImage.background = activity!!.getDrawable(R.drawable.ic_server_error)
                        retryButton.visibility = View.VISIBLE
                        retryButton.setOnClickListener {
                            loadMyList()
                        }
                        noInternetLayout.visibility = View.VISIBLE

                        AppUtils.handleErrorResponse(call, response)
                        AppLogger.tree.tag(javaClass.simpleName)
                        AppLogger.tree.logThrowable(Exception("${response.errorBody()}"), "userId :%s, courseId :%s", userId, courseId)
                    }
                }

                override fun onFailure(call: Call<MyListSuccessModel>, t: Throwable) {
                    if (activity == null && !isAdded && context == null) {
                        return
                    }
                    if (activity != null) {
                        setLoading(false)
                    }
                    // Transport failures get the same server-error state and retry as a non-2xx
                    // reply.
                    myListRecyclerView.visibility = View.GONE
                    noInternetTitle.text = getString(R.string.server_error_message)
                    noInternetDescription.visibility = View.GONE
                    noInternetImage.background = activity!!.getDrawable(R.drawable.ic_server_error)
                    retryButton.visibility = View.VISIBLE
                    retryButton.setOnClickListener {
                        loadMyList()
                    }
                    noInternetLayout.visibility = View.VISIBLE
                    AppLogger.tree.tag(javaClass.simpleName)
                    AppLogger.tree.logThrowable(t, "userId :%s, courseId :%s", userId, courseId)

                }

            })

    }

    /** A tapped list's videos are fetched; the dialog shows them when they arrive. */
    fun loadListVideos(listId: Int) {
        // Taps while offline return silently, with no message.
        if (!AppUtils.isNetworkAvailable(requireContext())) return
        setLoading(true)
        // Set before the request so that showListVideos, which runs later through the observer,
        // reads this id; a second tap before the first reply changes it.
        openListId = listId
        val prefs = AppController.getInstance().getPreferences()
        ApiClient.getService().getUserVideoList(prefs.apiToken, prefs.userId, listId)
            .enqueue(object : Callback<UserVideoListSuccessModel> {
                override fun onResponse(call: Call<UserVideoListSuccessModel>, response: Response<UserVideoListSuccessModel>) {
                    setLoading(false)
                    val body = response.body()
                    // Needs HTTP success, a body and success 1; otherwise the body's msg is
                    // toasted, and that msg is null when there is no body.
                    if (response.isSuccessful && body != null && body.success == 1) {
                        viewModel.myListData.value = app.contentui.SingleUseValue(body)
                    } else {
                        AppUtils.showToast(context, body?.msg, Toast.LENGTH_LONG)
                    }
                }

                override fun onFailure(call: Call<UserVideoListSuccessModel>, t: Throwable) {
                    // A failed request only hides the loading view; no message is shown.
                    setLoading(false)
                }
            })
    }

    /** The videos of one list, each playable and removable, in a dialog. */
    fun showListVideos(data: UserVideoListSuccessModel) {
        // Returns without a dialog when the fragment has no context.
        val context = context ?: return
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // toMutableList copies modelList, so deletions remove rows from this copy only; a null
        // modelList gives an adapter with zero rows.
        list.adapter = ListenerHolder(requireActivity(), data.modelList?.toMutableList(), openListId)
        AlertDialog.Builder(context).setView(list).show()
    }

    override fun onResume() {
        super.onResume()
        // The enrolment flag is reread on every resume, so a change in AppUtils.userEnrolled takes
        // effect on the next resume; every other course reloads the list on each resume.
        if (isFreeCourse == 1) {
            userEnrolledFreeCourse  = AppUtils.userEnrolled
            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)
            if (userEnrolledFreeCourse  == 1) {
                AppLogger.tree.log("enrolled  show data ")
                setContentVisible(true)
                loadMyList()

            } else {
                AppLogger.tree.log("not enrolled  show msg ")
                setContentVisible(false)
            }
        } else {
            loadMyList()
        }
    }

    /**
     * true shows the list and hides the shared layout; false shows that layout in the sorry/no
     * data state without retry.
     */
    fun setContentVisible(show: Boolean?) {
        if (show!!) {
            myListRecyclerView.visibility = View.VISIBLE
            noInternetLayout.visibility = View.GONE
        } else {
            myListRecyclerView.visibility = View.GONE
            noInternetTitle.text = getString(R.string.sorry)
            noInternetDescription.text = getString(R.string.no_data)
            noInternetDescription.visibility = View.VISIBLE
            noInternetImage.background = activity!!.getDrawable(R.drawable.ic_no_data)
            retryButton.visibility = View.GONE
            noInternetLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Shows or hides the loading view, and does nothing if the layout had none.
     */
    fun setLoading(loading: Boolean) {
        loadingView?.apply {
            if (loading) show() else hide()
        }
    }

    /**
     * Declared inner so that it can use the fragment's alertDialog, context and getString.
     */
    inner class ListenerHolder(
        context: Context,
        val items: MutableList<UserVideoListSubModel>?,
        private val listId: Int
    ) : RecyclerView.Adapter<ListenerHolder.VideoViewHolder>() {

        /**
         * The context passed in must implement CourseNotificationHost; otherwise construction
         * throws ClassCastException.
         */
        private val host = context as CourseNotificationHost

        inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
             var videoName: TextView = itemView.findViewById(R.id.txt_video_name)
            var deleteButton: ImageView = itemView.findViewById(R.id.delete_video)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            return VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_video_list, parent, false))
        }

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            // items is non-null whenever this runs, since getItemCount reports 0 rows for a null
            // list.
            val userVideoListSubModel: UserVideoListSubModel = items!![position]
            if(userVideoListSubModel.getVideoName()!=null){
                holder.videoName.text = userVideoListSubModel.getVideoName()
            }else{
                holder.videoName.text = "N/A"
            }
            holder.deleteButton.setOnClickListener {
                showDeleteDialog(userVideoListSubModel)
            }
            holder.itemView.setOnClickListener {
                // Playback is handed to the host activity along with the tapped item.
                host.onCourseNotificationPlayVideo(userVideoListSubModel)
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        private fun showDeleteDialog(userVideoListSubModel: UserVideoListSubModel) {
            // context here is the fragment's, since the adapter's context parameter is not a
            // property.
            val alertDialogBuilder = AlertDialog.Builder(context)
            val inflater : LayoutInflater =
                alertDialogBuilder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var dialogLayout = inflater.inflate(R.layout.delete_video_popup, null)
            var confirm = dialogLayout.findViewById<Button>(R.id.btn_yes)
            var cancel = dialogLayout.findViewById<Button>(R.id.btn_no)
            alertDialogBuilder.setView(dialogLayout)
            // Stored in the fragment field, replacing any earlier dialog reference.
            alertDialog = alertDialogBuilder.create()
            alertDialog!!.show()
            confirm.setOnClickListener {
                // Both buttons stay disabled until the reply dismisses the dialog, so a second tap
                // can't send a duplicate delete.
                cancel.isEnabled = false
                cancel.isClickable = false
                confirm.isEnabled = false
                confirm.isClickable = false
                // The server drops the video (by its del_id) from the list; then the row goes.
                val prefs = AppController.getInstance().getPreferences()
                // The delete targets listId, which was fixed when this adapter was built.
                ApiClient.getService().deleteUserVideoListItem(prefs.apiToken, prefs.userId, listId, userVideoListSubModel.delId)
                    .enqueue(object : Callback<UserVideoListSuccessModel> {
                        override fun onResponse(call: Call<UserVideoListSuccessModel>, response: Response<UserVideoListSuccessModel>) {
                            alertDialog?.dismiss()
                            if (response.isSuccessful && response.body()?.success == 1) {
                                // Removes the row from the adapter's copy by equality and redraws;
                                // the list kept in the ViewModel is not changed.
                                items!!.remove(userVideoListSubModel)
                                notifyDataSetChanged()
                            } else {
                                AppUtils.handleErrorResponse(call, response)
                            }
                        }

                        override fun onFailure(call: Call<UserVideoListSuccessModel>, t: Throwable) {
                            alertDialog?.dismiss()
                            // getString needs the fragment to still be attached when the failure
                            // arrives.
                            AppUtils.showToast(context, getString(R.string.server_error_message), Toast.LENGTH_LONG)
                        }
                    })
            }
            cancel.setOnClickListener {
                alertDialog!!.dismiss()
            }
        }
    }

}

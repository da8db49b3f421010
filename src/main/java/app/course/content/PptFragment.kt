/*
 * Shows a lesson's PPT file as a PDF and lets the user save it, for the content item stored in
 * AppController preferences. onStart copies that item into content and registers for download
 * events keyed "<id>_ppt". onResume runs the enrollment check, and loadPptData requests the file
 * URL through PptUrlCallback. showPdf then loads a stream through the shared CourseViewModel and
 * hands it to PdfStreamObserver. fileUrl is the shared state: while non-empty it keeps loadPptData
 * from requesting again.
 */
package app.course.content

import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.github.barteksc.pdfviewer.PDFView
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.course_data.Content
import org.greenrobot.eventbus.EventBus
import com.tonyodev.fetch2.Download
import app.api2.ApiClient
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.ViewLoadingOverlay
import app.course.CourseViewModel
import app.download10.ContentDownloadManager
import app.download10.FileCipher
import logging.AppLogger
import app.repository.CourseRepository
import javax.inject.Inject

class PptFragment : HiltBaseFragmentAlt(), ContentDownloadManager.FetchListener {

    @JvmField var courseId = 0
    lateinit var dataLayout: ConstraintLayout
    lateinit var noDataLayout: ConstraintLayout
    lateinit var loader: ViewLoadingOverlay
    @JvmField var languageId = 0
    var isFreeCourse = 0
    @JvmField var userEnrolledFreeCourse = 0

    lateinit var viewModel: CourseViewModel
    @JvmField var content: Content? = null

    @Inject
    lateinit var downloadTracker: ContentDownloadManager

    @Inject
    lateinit var downloader: FileCipher

    lateinit var repository: CourseRepository

    lateinit var pdfView: PDFView
    lateinit var downloadButton: View
    /**
     * URL of the PPT file; onStart clears it when the content id changes, and while non-empty it
     * stops loadPptData from requesting.
     */
    @JvmField var fileUrl: String? = null
    lateinit var noDataText: TextView


    override fun onAdded(download: Download) {

    }

    override fun onDismissed(download: Download) {

    }

    override fun onStarted(download: Download) {

    }

    override fun onProgress(download: Download) {

    }

    override fun onCompleted(download: Download) {

    }

    override fun onError(download: Download) {

    }

    override fun onUpdated(download: Download) {
        // Shown for each update event delivered to this listener; 1 is Toast.LENGTH_LONG.
        AppUtils.showToast(context, "Cannot download PPT. Please try again later!", 1)
    }

    override fun onDeleted(download: Download) {
        // Only the download whose url equals fileUrl is passed on, so with fileUrl null every
        // deletion is ignored.
        if (fileUrl != download.url) {
            return
        }

        // The file goes through encryptAsync, and its result goes to ContentResetFunction for this
        // fragment.
        downloader.encryptAsync(download.file) { ContentResetFunction(this).invoke(it) }
    }

    override fun onCancelled(download: Download) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

            // Missing keys read as 0 through getInt.
            courseId = requireArguments().getInt("course_id")
            languageId = requireArguments().getInt("language_id")
            isFreeCourse = requireArguments().getInt("is_free_course")
            userEnrolledFreeCourse = requireArguments().getInt("user_enrolled_free_course")

        }
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View {
        // Replaces the process-wide VM policy with one built without any detections, each time the
        // view is created.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val root: View = inflater.inflate(R.layout.fragment_ppt, container, false)
        repository = CourseRepository(requireActivity().application)
        viewModel = ViewModelProvider(requireActivity()).get(
            CourseViewModel::class.java
        )
        // ReadyObserver is tied to the view lifecycle, so it stops with the view.
        viewModel.isLoading.observe(getViewLifecycleOwner(), ReadyObserver(this))
        dataLayout = root.findViewById(R.id.const_data)
        noDataLayout = root.findViewById(R.id.const_no_data)
        pdfView = root.findViewById(R.id.pdf_view)
        loader = ViewLoadingOverlay(root)
        noDataText = root.findViewById(R.id.txt_no_data)

        downloadButton = root.findViewById(R.id.btn_download_pdf)

        if (FeatureFlags.isShowOldPdfFlowEnabled()) {
            downloadButton.visibility = View.VISIBLE
        }

        // The old PDF flow saves the file through the system download manager; otherwise it is
        // queued on downloadTracker, tagged with the url's hash (storage permission first below
        // API 29).
        downloadButton.setOnClickListener {
            val url = fileUrl
            // Below API 29 only the AppUtils storage permission is checked, yet both it and read
            // access are requested with code 99; the click then ends without downloading.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q && androidx.core.content.ContextCompat.checkSelfPermission(
                    requireContext(), AppUtils.getStoragePermission()) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(AppUtils.getStoragePermission(), android.Manifest.permission.READ_EXTERNAL_STORAGE), 99)
            } else if (url == null) {
                // A missing URL is reported only once the permission check has passed.
                AppUtils.showToast(root.context, "PPT url is empty, please try again.", android.widget.Toast.LENGTH_LONG)
            } else if (AppUtils.isConnected(root.context) && FeatureFlags.isShowOldPdfFlowEnabled()) {
                // The saved name is the text after the last '/', e.g. "a/b/deck.pdf" gives
                // "deck.pdf".
                app.contentui.PdfDownloader.downloadPdf(requireActivity(), url, url.substring(url.lastIndexOf('/') + 1))
            } else if (AppUtils.isConnected(root.context)) {
                // Reached only when connected with the old flow off; offline, no branch runs and
                // nothing is shown. content must have been set by onStart, and the url's hashCode
                // seeds the file path and serves as id and tag.
                CourseRepository.enqueueDownload(downloadTracker, url, "PPT - ${content!!.name}",
                    downloads.ContentType.ContentTypeFactory.fromId(content!!.elementContentType)
                        .resolveFilePath(requireContext().filesDir, url.hashCode()),
                    url.hashCode(), url.hashCode().toString())
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Posts the string event "open" on the default EventBus before each enrollment check.
        EventBus.getDefault().post("open")
        updateEnrollmentView()
    }

    override fun onStart() {
        super.onStart()
        val updated: Content? = AppController.getInstance().getPreferences().content

        // Switching to another content id also clears fileUrl so the next load fetches again.
        // content always takes the stored value, including null.
        if (content != null && updated != null && content?.id != updated.id) {
            fileUrl = null
        }
        content = updated

        if (content != null) {
            // Download events are keyed by content id and file kind
            val id: String =
                content?.id.toString() + "_ppt"
            // With the old PDF flow on, the button does not queue on downloadTracker, so no
            // listener is added and onStop skips removal too.
            if (!FeatureFlags.isShowOldPdfFlowEnabled()) {
                downloadTracker.addListener(
                    id,
                    this
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (content != null) {
            val id: String =
                content?.id.toString() + "_ppt"
            // Removal uses the key built from content, which matches the one from onStart as long
            // as content is unchanged in between.
            if (!FeatureFlags.isShowOldPdfFlowEnabled()) {
                downloadTracker.removeListener(
                    id
                )
            }
        }
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun updateEnrollmentView() {

        // Free courses reread the global enrollment flag on every resume; other courses always
        // show and load.
        if (isFreeCourse == 1) {

            userEnrolledFreeCourse = AppUtils.userEnrolled

            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)

            if (userEnrolledFreeCourse == 1) {
                setContentVisible(true)
                loadPptData()
                // Set after loadPptData so this message applies whichever path shows the no-data
                // layout.
                noDataText.text = "No ppt data available"
                AppLogger.tree.log("enrolled  show data ")

            } else {
                setContentVisible(false)
                AppLogger.tree.log("not enrolled  show msg ")
                noDataText.setText(R.string.enroll_to_access)
            }

        } else {
            setContentVisible(true)
            loadPptData()
            noDataText.text = "No ppt data available"
        }
    }


    fun loadPptData() {
        AppLogger.tree.log("PPTFragment %s", "PPTLoading")
        // Reads the stored preference rather than the content field; missing content shows the
        // no-data layout without touching fileUrl.
        if (AppController.getInstance().getPreferences().content == null) {
            noDataLayout.visibility = View.VISIBLE
            dataLayout.visibility = View.GONE
            return
        }

        val selectedContent = AppController.getInstance().getPreferences().content
        // -1 marks content without an assigned lesson, although the request below is made with the
        // content id.
        if (selectedContent.assignedLessonId == -1) {
            noDataLayout.visibility = View.VISIBLE
            dataLayout.visibility = View.GONE
            return
        }

        val contentId = selectedContent.id
        val ppt = AppController.getInstance().getPreferences().content
        // Only an empty fileUrl triggers the request; a known URL is kept, e.g. a second resume of
        // the same content fetches nothing.
        if (TextUtils.isEmpty(fileUrl)) {
            loader.show()
            val userId = AppController.getInstance().getPreferences().getUserId()
            val call = ApiClient.getService().getCourseVideoPpt(
                contentId,
                AppController.getInstance().getPreferences().getApiToken(),
                userId
            )

            // The content id sent in the request is also the callback's video id.
            call.enqueue(PptUrlCallback(this, ppt, userId, contentId))
        }
    }


    fun setContentVisible(visible: Boolean) {
        // Exactly one of the two layouts is visible after this call.
        dataLayout.visibility = if (visible) View.VISIBLE else View.GONE
        noDataLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    companion object {
        const val DEFAULT_INT = 0

        // Shows the file behind the URL only while the fragment can still display it
        @JvmStatic
        fun showPdf(fragment: PptFragment, url: String?) {
            // Every condition must hold, so a URL arriving after the activity is destroyed, the
            // view is gone or state is saved is dropped.
            if (!TextUtils.isEmpty(url) && fragment.activity != null && !fragment.activity!!.isDestroyed &&
                fragment.isAdded && fragment.view != null && !fragment.isStateSaved
            ) {
                // The stream LiveData is observed on the view lifecycle, so PdfStreamObserver
                // stops receiving once the view is destroyed.
                fragment.viewModel.loadPdf(fragment.downloader, url!!)
                    .observe(fragment.getViewLifecycleOwner(), PdfStreamObserver(fragment))
            }
        }
    }
}

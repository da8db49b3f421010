/*
 * Shows a lesson's crux document as a PDF and lets the user save it, for the content item stored
 * in AppController preferences. onStart takes that item and registers for download events.
 * onResume runs the enrollment check and calls loadCruxData, which requests the file URL through
 * CruxUrlCallback; showPdf then streams the file into pdfView through the shared CourseViewModel.
 * fileUrl is the state these steps share: a non-empty value stops loadCruxData from requesting
 * again, and missing or switched content clears it. The download button either hands the URL to
 * PdfDownloader or queues it on downloadTracker, depending on FeatureFlags.
 */
package app.course.content

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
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
import app.contentui.PdfDownloader
import app.contentui.ViewLoadingOverlay
import app.course.CourseViewModel
import app.download10.ContentDownloadManager
import app.download10.FileCipher
import logging.AppLogger
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import app.repository.CourseRepository
import downloads.ContentType
import javax.inject.Inject

/**
 * Of the ten download callbacks only onUpdated and onDeleted act; the listener is registered only
 * while started and with the old PDF flow off.
 */
class CruxFragment : HiltBaseFragment(), ContentDownloadManager.FetchListener {

    @JvmField var courseId = 0
    lateinit var dataLayout: ConstraintLayout
    lateinit var noDataLayout: ConstraintLayout
    lateinit var loader: ViewLoadingOverlay
    @JvmField var languageId = 0
    /**
     * 1 marks a free course, which makes updateEnrollmentView gate content on enrollment; any
     * other value shows content without that check.
     */
    var isFreeCourse = 0
    /**
     * Starts from the arguments but is overwritten from AppUtils.userEnrolled on each enrollment
     * check of a free course; 1 means enrolled.
     */
    @JvmField var userEnrolledFreeCourse = 0

    lateinit var viewModel: CourseViewModel
    @JvmField var content: Content? = null

    @Inject
    lateinit var downloadTracker: ContentDownloadManager

    @Inject lateinit var downloader: FileCipher

    lateinit var repository: CourseRepository

    lateinit var pdfView: PDFView
    lateinit var downloadButton: View
    /**
     * URL of the crux file; while non-empty it makes loadCruxData skip the network request, so it
     * is nulled when content is missing, has no lesson, or changes id.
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
        // Shown for each update event delivered to this listener; the last argument 1 is
        // Toast.LENGTH_LONG.
        AppUtils.showToast(context, "Cannot download Crux. Please try again later!", 1)
    }

    override fun onDeleted(download: Download) {
        // Only a download whose url equals the current fileUrl is passed on, so with fileUrl null
        // every deletion is ignored.
        if (fileUrl != download.url) {
            return
        }

        downloader.encryptAsync(download.file) { DeleteContentAction(this).invoke(it) }
    }

    override fun onCancelled(download: Download) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {


            // getInt returns 0 for a missing key, so absent flags read as not free and not
            // enrolled.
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
        viewModel = ViewModelProvider(requireActivity()).get(
            CourseViewModel::class.java
        )
        viewModel.isLoading.observe(getViewLifecycleOwner(), StateObserver(this))
        val root: View = inflater.inflate(R.layout.fragment_crux, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(
            CourseViewModel::class.java
        )
        dataLayout = root.findViewById(R.id.const_data)
        noDataLayout = root.findViewById(R.id.const_no_data)
        pdfView = root.findViewById(R.id.pdf_view)
        noDataText = root.findViewById(R.id.txt_no_data)
        loader = ViewLoadingOverlay(root)
        repository = CourseRepository(requireActivity().application)
        downloadButton = root.findViewById(R.id.btn_download_pdf)

        if (FeatureFlags.isShowOldPdfFlowEnabled()) {
            downloadButton.visibility = View.VISIBLE
        }

        downloadButton.setOnClickListener {
            val fragment = this
            // Messages use this view's context, not the clicked one's.
            val anchor = root
            // When the device is offline this lambda does nothing and shows no message.
            val download = {
                if (fragment.fileUrl == null) {
                    AppUtils.showToast(
                        anchor.context,
                        "Crux url is empty, please try again.",
                        Toast.LENGTH_LONG,
                    )
                } else if (AppUtils.isConnected(anchor.context)) {

                    val fileUrl = fragment.fileUrl!!
                    // The saved name is the text after the last '/', e.g. "a/b/crux12.pdf" gives
                    // "crux12.pdf"; without any '/' lastIndexOf returns -1, so the whole URL is
                    // used.
                    val fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)

                    if (FeatureFlags.isShowOldPdfFlowEnabled()) {
                        PdfDownloader.downloadPdf(
                            fragment.requireActivity(),
                            fragment.fileUrl!!,
                            fileName,
                        )
                    } else {

                        // content must already be set by onStart. The url's hashCode seeds the
                        // file path and also serves as download id and tag, so the same URL always
                        // maps to the same entry.
                        CourseRepository.enqueueDownload(
                            fragment.downloadTracker,
                            fragment.fileUrl!!,
                            "Crux - ${fragment.content!!.name}",
                            ContentType.ContentTypeFactory
                                .fromId(fragment.content!!.elementContentType)
                                .resolveFilePath(
                                    fragment.requireContext().filesDir,
                                    fragment.fileUrl!!.hashCode(),
                                ),
                            fragment.fileUrl!!.hashCode(),
                            (fragment.fileUrl!!.hashCode()).toString(),
                        )
                    }
                }
            }
            // On API 29 and above no permission is checked, and the download steps run directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val writePermission = androidx.core.content.ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    AppUtils.getStoragePermission(),
                )
                val readPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                )
                // Both the AppUtils storage permission and read access must be granted; otherwise
                // both are requested with code 99 and this click ends without calling download().
                if (writePermission == PackageManager.PERMISSION_GRANTED &&
                    readPermission == PackageManager.PERMISSION_GRANTED
                ) {
                    download()
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(
                            AppUtils.getStoragePermission(),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        ),
                        99,
                    )
                }
            } else {
                download()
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

        // When the stored item has a different id, only fileUrl is cleared and content keeps its
        // earlier value; in every other case content takes the stored value, which may be null.
        if (content != null && updated != null && content?.id != updated.id) {
            fileUrl = null
        } else {
            content = updated
        }
        if (content != null) {
            // Download events are keyed by content id and file kind
            val id: String =
                content?.id.toString() + "_crux"
            // With the old PDF flow on, no listener is added, and onStop skips removal to match.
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
                content?.id.toString() + "_crux"
            if (!FeatureFlags.isShowOldPdfFlowEnabled()) {
                // Removal uses the key built from content, which matches the one from onStart as
                // long as content is unchanged in between.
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

        if (isFreeCourse == 1) {

            userEnrolledFreeCourse = AppUtils.userEnrolled

            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)

            if (userEnrolledFreeCourse == 1) {
                setContentVisible(true)
                loadCruxData()
                // Set after loadCruxData so this message replaces any enrollment text whichever
                // path shows the no-data layout.
                noDataText.text = "No crux data available"
                AppLogger.tree.log("enrolled  show data ")

            } else {
                setContentVisible(false)
                AppLogger.tree.log("not enrolled  show msg ")
                noDataText.setText(R.string.enroll_to_access)
            }

        } else {
            setContentVisible(true)
            loadCruxData()
            noDataText.text = "No crux data available"
        }
    }


    fun loadCruxData() {
        AppLogger.tree.log("getItemPosition %s", "CruxLoading")
        // Missing content clears fileUrl and shows the no-data layout, since showNoData treats
        // null as empty.
        val selectedContent: Content = content ?: run {
            fileUrl = null
            showNoData(null)
            return
        }
        val assignedLessonId: Int = selectedContent.assignedLessonId
        // -1 marks content without an assigned lesson; otherwise this lesson id is what the crux
        // request is made for.
        if (assignedLessonId == -1) {
            fileUrl = null
            showNoData(null)
            return
        }

        // A known URL skips the request, e.g. a second resume of the same content makes no API
        // call.
        if (!TextUtils.isEmpty(fileUrl)) {
            return
        }

        loader.show()

                val userId: Int = AppController.getInstance().getPreferences().getUserId()
        val call = ApiClient
            .getService()
            .getCourseVideoCrux(
                assignedLessonId,
                AppController.getInstance().getPreferences().getApiToken(),
                userId
            )

        call.enqueue(CruxUrlCallback(this, selectedContent, userId, assignedLessonId))
    }

    fun showNoData(msg: String?) {
        // Only whether msg is empty matters: null or "" shows the no-data layout, any other text
        // shows the data layout, and msg itself is never displayed.
        if (TextUtils.isEmpty(msg)) {
            noDataLayout.setVisibility(View.VISIBLE)
            dataLayout.setVisibility(View.GONE)
        } else {
            noDataLayout.setVisibility(View.GONE)
            dataLayout.setVisibility(View.VISIBLE)
        }
    }

    companion object {

        const val DEFAULT_INT = 0

        // Shows the file behind the URL only while the fragment can still display it
        @JvmStatic
        fun showPdf(fragment: CruxFragment, url: String?) {
            // Every condition must hold, so a URL arriving after the activity is destroyed, the
            // view is gone or state is saved is dropped.
            if (!TextUtils.isEmpty(url) && fragment.activity != null && !fragment.activity!!.isDestroyed &&
                fragment.isAdded && fragment.view != null && !fragment.isStateSaved
            ) {
                // The stream LiveData is observed on the view lifecycle, so it stops delivering
                // once the view is destroyed.
                fragment.viewModel.loadPdf(fragment.downloader, url!!)
                    .observe(fragment.getViewLifecycleOwner()) { stream ->
                        // Nothing is shown once the fragment has gone, or when the file couldn't
                        // be opened.
                        if (stream == null || fragment.activity == null || !fragment.isAdded || fragment.isStateSaved) {
                            return@observe
                        }
                        // Pages are spaced 12 apart and fitted in both directions, with a scroll
                        // handle, swipe and double-tap zoom; the loader is hidden when loading
                        // completes.
                        fragment.pdfView.fromStream(stream)
                            .spacing(12)
                            .pageFitPolicy(FitPolicy.BOTH)
                            .scrollHandle(DefaultScrollHandle(fragment.requireContext(), false))
                            .enableSwipe(true)
                            .enableDoubletap(true)
                            .onLoad { fragment.loader.hide() }
                            .load()
                    }
            }
        }

    }

    fun setContentVisible(visible: Boolean) {
        dataLayout.visibility = if (visible) View.VISIBLE else View.GONE
        noDataLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }


}

/*
 * Previews a document URL, choosing the viewer by the URL's ending: an image view, a PDF view fed
 * by a stream from PdfViewModel, or a WebView that embeds the Google Docs viewer. loadDocument
 * stores the URL and file name in the view model, so the download button and a recreated view both
 * reuse them. The download button enqueues the URL with DownloadManager, asking for the
 * notification permission first on Android 13 and later. A receiver, registered on the activity
 * from onCreate to onDestroy, shows a toast when that download completes. loadDocument and the PDF
 * callbacks dereference binding, so they must run only while the view exists.
 */
package com.cynerix.ivs.content.ui

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.Cleanable
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import app.chat.ui.AnalyticsConstants
import app.chat.ui.ViewModelFactory
import app.chat.ui.setVisible
import app.compat.CompatHelpers
import app.compat.PdfWebViewClient
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionContract
import databinding.ContentTab
import com.github.barteksc.pdfviewer.listener.OnErrorListener as OnPdfErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener as OnPdfLoadedListener
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import chat.repository.ChatRepository
import resources.DimenIds
import app.resources.StringIds
import viewmodel.PdfViewModel
import java.net.URLEncoder

/**
 * The fragment is its own PDF load and error listener, and both callbacks just hide the progress
 * bar.
 */
class PDFViewFragment : Fragment(), OnPdfLoadedListener, OnPdfErrorListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
     * throws.
     */
    var binding: ContentTab? = null

    /**
     * Points to the newest WebView built by loadDocument's fallback branch; each such call adds
     * another one to the frame layout.
     */
    private var webView: WebView? = null

    /**
     * Set in onCreate, and the lazy viewModel factory reads it, so viewModel must not be touched
     * before onCreate.
     */
    private lateinit var repository: ChatRepository

    /**
     * Null when the activity is not Cleanable, in which case the exit button and the
     * preview-failure path do nothing.
     */
    private var host: Cleanable? = null

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver lives on the activity and can fire while the fragment is detached,
            // where requireContext and getString would throw.
            if (isAdded) {
                // The id defaults to -1 when the extra is missing. downloadManager stays null
                // until startDownload runs, so broadcasts before any download give a null uri and
                // are ignored.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val uri = downloadManager?.getUriForDownloadedFile(id)

                if (uri == null) return

                // Only the id most recently enqueued through startDownload earns the toast.
                if (viewModel.downloadId == id) {
                    Toast.makeText(
                        requireContext(),
                        getString(StringIds.download_completed_ivs),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private var downloadManager: DownloadManager? = null

    // Registering the launcher. The download manager needs no notification permission, so the
    // download starts whatever the answer.
    val permissionLauncher = registerForActivityResult(
        RequestPermissionContract()
    ) { _ ->
        DEFAULT_INDEX.let { }
        startDownload()
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the url, fileName and downloadId it
     * holds outlive view recreation.
     */
    val viewModel: PdfViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { PdfViewModel(repository) })[PdfViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelpers.registerReceiver(
                requireActivity(),
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } else {
            requireActivity().registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
        // The cast throws ClassCastException unless the application implements
        // IVSPlayerComponentProvider.
        repository = (requireActivity().application as IVSPlayerComponentProvider).getComponent().repositoryProvider.get()
        (requireActivity() as? Cleanable)?.let { host = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return ContentTab.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Registered on the activity in onCreate, so it is released from there.
        requireActivity().unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.imageView.setPlaceholder(AnalyticsConstants.placeholder)
        binding!!.btnDownload.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
            // download straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val hasPermission = ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

                if (hasPermission) {
                    startDownload()
                } else {
                    // permissionLauncher handles the answer and starts the download whether or not
                    // it is granted.
                    permissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            } else {
                startDownload()
            }
        }

        binding!!.btnExit.setOnClickListener {
            host?.clean()
        }

        // Only a recreation restores the last document from the view model; on first creation, the
        // caller must call loadDocument itself.
        if (savedInstanceState != null) {
            viewModel.url?.let { loadDocument(it, viewModel.fileName) }
        }
    }

    /**
     * Rebuilds the exit button's params pinned to the top-end of parentLayout. The height and top
     * margin come from dimension resources, while the end margins of 190 for web and 36 otherwise
     * are raw pixels.
     */
    fun updateButtonLayout(isWeb: Boolean) {
        binding ?: return
        if (isWeb) {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                resources.getDimension(DimenIds.height_35).toInt()
            ).apply {
                endToEnd = binding!!.parentLayout.id
                topToTop = binding!!.parentLayout.id
                setMargins(
                    0, resources.getDimension(DimenIds.margin_12).toInt(), 190, 0
                )
            }
            binding!!.btnExit.layoutParams = layoutParams
        } else {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                resources.getDimension(DimenIds.height_35).toInt()
            ).apply {
                endToEnd = binding!!.parentLayout.id
                topToTop = binding!!.parentLayout.id
                setMargins(
                    0, resources.getDimension(DimenIds.margin_12).toInt(), 36, 0
                )
            }
            binding!!.btnExit.layoutParams = layoutParams
        }
    }

    /**
     * The suffix checks are case-sensitive and see the whole string: "a.pdf" opens in the PDF
     * view, while "a.PDF" or "a.pdf?x=1" fall through to the web branch.
     */
    fun loadDocument(
        docUrl: String, filename: String?
    ) {
        binding!!.progressBar.setVisible(true)
        viewModel.url = docUrl
        viewModel.fileName = filename
        when {
            // The progress bar is hidden before the image is requested, because no load callback
            // is wired up here.
            docUrl.endsWith(".jpg") || docUrl.endsWith(".jpeg") || docUrl.endsWith(".png") -> {
                binding!!.viewFlipper.displayedChild = 1
                binding!!.progressBar.setVisible(false)
                binding!!.imageView.loadImage(docUrl)
            }

            docUrl.endsWith(".pdf") -> {
                binding!!.viewFlipper.displayedChild = 2
                // Observed with viewLifecycleOwner, so each emitted stream reloads pdfView, and
                // loadComplete or onError hides the progress bar.
                viewModel.fetchPdfAsStream(docUrl)
                    .observe(viewLifecycleOwner) { inputStream ->
                        binding!!.pdfView.fromStream(inputStream)
                            .scrollHandle(DefaultScrollHandle(requireContext()))
                            .onLoad(this)
                            .onError(this)
                            .enableSwipe(true)
                            .enableDoubletap(true)
                            .load()
                    }
            }

            else -> {
                binding!!.viewFlipper.displayedChild = 0
                try {
                    // The progress bar stays visible here; nothing in this branch hides it, and
                    // the client receives this fragment.
                    val webView_ = WebView(requireContext()).apply {
                        settings.javaScriptEnabled = true
                        settings.allowContentAccess = true
                        settings.allowFileAccess = true
                        settings.domStorageEnabled = true
                        binding!!.progressBar.visibility = View.VISIBLE
                        webViewClient = PdfWebViewClient(this@PDFViewFragment)
                        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                    }

                    webView = webView_

                    binding!!.webViewFrameLayout.addView(webView)

                    // Encoding keeps the document URL's own ? and & inside the url parameter; for
                    // example, "a b&c" becomes "a+b%26c".
                    val encodedDocUrl = URLEncoder.encode(docUrl, "UTF-8")
                    val iframe =
                        "<iframe src='https://docs.google.com/gview?embedded=true&url=$encodedDocUrl' width='100%' height='100%' style='border: none;'></iframe>"
                    // A null base URL makes WebView use about:blank as the page's origin.
                    webView?.loadDataWithBaseURL(null, iframe, "text/html", "UTF-8", null)

                } catch (e: Exception) {
                    // Any exception while building or loading the WebView shows a no-preview toast
                    // and asks the host to clean up.
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(StringIds.no_preview),
                        Toast.LENGTH_SHORT
                    ).show()
                    host?.clean()
                }
            }
        }
    }

    /**
     * Like loadComplete, only hides the progress bar; both assume the view still exists.
     */
    override fun onError(t: Throwable) {
        binding!!.progressBar.setVisible(false)
    }

    override fun loadComplete(nbPages: Int) {
        binding!!.progressBar.setVisible(false)
    }

    /**
     * The "started" toast appears even when url is null, in which case nothing is enqueued.
     */
    private fun startDownload() {
        Toast.makeText(requireContext(), getString(StringIds.downloading_started), Toast.LENGTH_SHORT)
            .show()
        viewModel.url?.let { url ->

            downloadManager =
                requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val uriInit = Uri.parse(url)

            // The DownloadManager.Request constructor throws IllegalArgumentException for
            // non-HTTP(S) URIs, and that ends here with only the earlier toast shown.
            try {

                val downloadRequest = DownloadManager.Request(uriInit).apply {
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS.toString(), getFileName(uriInit)
                    )
                    setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                }

                // The id is kept so downloadReceiver can match the completion broadcast.
                viewModel.downloadId = downloadManager?.enqueue(downloadRequest) ?: 0L
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Example: fileName "My Report" with a last path segment of "doc.pdf" gives "My_Report.pdf".
     * With no dot in the segment, it gives "My_Report". A null or empty fileName returns the
     * segment itself, such as "doc.pdf". Only the text after the last dot is kept, so "a.tar.gz"
     * adds ".gz", and split('/') keeps the part before any slash in the decoded segment.
     */
    private fun getFileName(uri: Uri): String? {
        return viewModel.fileName?.takeIf { it.isNotEmpty() }?.toString()?.replace(" ", "_")?.let {
            it + (uri.lastPathSegment?.split(
                '/'
            )?.get(0) ?: "").let {
                if (it.contains('.')) {
                    it.substring(it.lastIndexOf('.'))
                } else {
                    ""
                }
            }
        } ?: uri.lastPathSegment
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}

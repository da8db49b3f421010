/*
 * Reads its arguments from the saved state, then on creation runs a page-index step followed by a
 * PDF fetch, and hands the resulting resource flow to PdfLoadCoroutine. Analytics records sent to
 * pageChannel are throttled, and each one that passes is saved in the background, with failures
 * logged. Download commands start, pause, resume or cancel a single download job. That job's flow
 * feeds downloadState and isDownloadComplete, and it clears downloadJob when it ends. onCleared
 * closes the channel and any stream held in pdfState.
 */
package com.caldanix.android.pdfviewer.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.loader.DeleteRepoHolder
import app.content.loader.FileResolver
import app.content.loader.QueryRepoHolder
import app.content.loader.ReadRepoHolder
import app.content.loader.StorageRepoHolder
import app.content.loader.StreamOpener
import app.content.loader.SyncRepoHolder
import app.content.loader.WriteRepoHolder
import app.download5.DownloadCommand
import app.download5.DownloadState
import app.download5.SavePdfAnalyticsRequestData
import app.utils.AppUtils
import app.pdfviewer.coroutines.PdfFetchCoroutine
import app.pdfviewer.coroutines.PdfLoadCoroutine
import app.pdfviewer.coroutines.PdfPageIndexCoroutine
import com.caldanix.android.app.AppController
import com.caldanix.android.models.course_data.Content
import app.core.Resource.Status as ResourceStatus
import app.core.Resource
import downloads.ContentType
import flows.FlowBuilder
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Each repository or resolver parameter is called like a function, from init or onDownloadAction.
 */
class PDFViewerViewModel(
    savedStateHandle: SavedStateHandle,
    val filesDir: File,
    val downloadPDF: ReadRepoHolder,
    val getPageNumber: WriteRepoHolder,
    val savePageNumber: QueryRepoHolder,
    val loadPDFFromUri: StreamOpener,
    val getPdfPrintablePath: FileResolver,
    val pauseDownloadPDF: DeleteRepoHolder,
    val resumeDownloadPDF: SyncRepoHolder,
    val savePdfAnalyticsData: StorageRepoHolder
) : ViewModel() {

    var currentPage: Int = 0
    /**
     * A missing "arg_content" makes construction fail, so every later use of content can rely on
     * it being present.
     */
    val content: Content = savedStateHandle.get("arg_content") ?: throw IllegalArgumentException(
        "Please provide the required argument!"
    )

    /**
     * Absent ids become -1 and are still passed to the page-index step and the download.
     */
    val courseId: Int = savedStateHandle.get("course_id") ?: -1
    val languageId: Int = savedStateHandle.get("language_id") ?: -1

    val isLocalDbLoad: Boolean = savedStateHandle.get("arg_is_local_db_load") ?: false
    /**
     * The default capacity is rendezvous, so a sender suspends until the analytics flow takes the
     * record.
     */
    val pageChannel = Channel<SavePdfAnalyticsRequestData>()
    val pdfState = MutableStateFlow<Resource<*>>(Resource.loading<Any?>())
    /**
     * Non-null while a download is tracked, and Download commands are refused in that state.
     */
    var downloadJob: Job? = null
    val downloadState = MutableStateFlow<DownloadState>(DownloadState.NotDownloaded())
    val isDownloadComplete = MutableStateFlow(false)

    init {

        try{
            // Analytics requests are throttled and saved one after another in the background
            val analyticsFlow = pageChannel.receiveAsFlow()
                .flowOn(Dispatchers.Default)
                .conflate()
                .onEach {
                    // Combined with conflate, records that arrive during this second collapse to
                    // the newest. For example, three records sent within one second save the first
                    // and then only the third.
                    delay(1000)
                }
                .catch {
                    AppLogger.e(it)
                }
            viewModelScope.launch {
                analyticsFlow.collectLatest { data ->
                    val saveFlow = FlowBuilder.resourceFlow { savePdfAnalyticsData(data) }
                    // The save is launched in viewModelScope, not inside the collectLatest block,
                    // so a newer record does not cancel a save already running.
                    viewModelScope.launch {
                        saveFlow.collectLatest { resource ->
                            if (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.INTERNET) {
                                // Only ERROR and INTERNET statuses are logged, and other statuses
                                // are ignored.
                                AppLogger.log(resource.message)
                            }
                        }
                    }
                }
            }

        }
        catch (e:Exception){
            // Only exceptions thrown while building the flow and launching reach this handler, not
            // failures inside the launched coroutines.
            AppLogger.e(e)
        }
        val contentId = content.id
        val elementContentType = content.elementContentType
        // A missing upload URL is passed on as an empty string.
        val textUploadUrl = content.textUploadUrl ?: ""
        val pdfFlow = FlowBuilder.resourceFlow(
            PdfFetchCoroutine(this, contentId, textUploadUrl, isLocalDbLoad)::invoke
        ).onStart {
            // Runs the page-index step before the fetch each time pdfFlow is collected.
            PdfPageIndexCoroutine(this@PDFViewerViewModel, contentId, courseId, languageId, elementContentType).run()
        }
        viewModelScope.launch { PdfLoadCoroutine(pdfFlow, this@PDFViewerViewModel).run() }
    }

    fun onDownloadAction(id: Int, action: DownloadCommand) {
        when (action) {
            is DownloadCommand.Pause -> {
                pauseDownloadPDF(id)
            }
            is DownloadCommand.Resume -> {
                resumeDownloadPDF(id)

            }
            is DownloadCommand.Download -> {
                // Prevents two download jobs from writing the same file at once.
                if (downloadJob != null) {
                    AppUtils.showToast(
                        AppController.getInstance(),
                        "File is already downloading",
                        1
                    )
                    return
                }

                // The job is started lazily so that downloadJob is assigned before the body runs,
                // because onCompletion and the NotDownloaded branch read that field. Its own scope
                // is not tied to viewModelScope.
                val job = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                    .launch(start = CoroutineStart.LAZY) {
                        val pdfDetail = content.pdfDetailDTO
                        // The destination comes from the PDF detail's content type when present,
                        // otherwise from the content's elementContentType id.
                        val destinationUrl = pdfDetail?.elementContentType?.resolveFilePath(filesDir, id)
                            ?: ContentType.fromId(content.elementContentType).resolveFilePath(filesDir, id)


                        val downloadFlow = downloadPDF(
                            content,
                            content.textUploadUrl ?: "",
                            courseId,
                            languageId,
                            pdfDetail,
                            destinationUrl
                        ).onCompletion {
                            // Clearing the job when the flow finishes lets a later Download
                            // command start a new one.
                            downloadJob?.cancel()
                            downloadJob = null
                        }
                        launch {
                            downloadFlow.collectLatest {
                                downloadState.value = it

                                // Stays true after completion, even if later states are emitted.
                                if (it == DownloadState.Downloaded){
                                    isDownloadComplete.value = true
                                }


                                when (it) {
                                    is DownloadState.NotDownloaded -> {
                                        // A NotDownloaded state ends tracking of the job.
                                        downloadJob?.cancel()
                                        downloadJob = null
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }
                downloadJob = job
                job.start()
            }

            is DownloadCommand.Cancel -> {
                downloadJob?.cancel()
                downloadJob = null
                // Sets the state directly, because the cancelled flow may not emit a final state.
                downloadState.value = DownloadState.NotDownloaded(
                    errorMessage = "User cancelled the download"
                )
            }

        }
    }



    override fun onCleared() {
        try {
            // Closing the channel completes the analytics flow.
            pageChannel.close()
            // A fresh scope runs the close on IO while the ViewModel is being cleared.
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.IO){
                    // data is null while loading, and a non-stream value makes the cast throw,
                    // which is caught and logged here.
                    try {
                        (pdfState.value.data as InputStream?)?.close()
                    } catch (e: Exception) {
                        AppLogger.e(e)
                    }
                }
            }
        }
        catch (ioException:IOException){
            ioException.printStackTrace()
        }


    }

}

/*
 * Drives a video player screen: it reads navigation arguments from SavedStateHandle, loads
 * download details for the current video, keeps the downloaded videos of one course folder, and
 * records watch progress. argVideo feeds currentVideo, which fills videoDetails as a side effect.
 * fetchContents must be called before contentItems holds anything. currentContent, nextContents
 * and previousContents are all derived from contentItems and argPosition. The DRM methods look up,
 * check or download licences through VideoRepoImpl. updateWatchTime saves progress locally and
 * reports the progress since the previous call, using lastWatchedPosition.
 */
package com.caldanix.android.videoplayer.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldanix.android.database.entity.VideoWatchData
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq
import logging.CrashLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.player.pager.PlayerPagerItem
import r70.AttributeType
import r70.ByteReader
import r70.CallbackType
import r70.ChatSocketClient
import r70.CheckDrmLicenceFromLocal
import r70.DownloadSession
import r70.GetDrmLicenceFromLocal
import com.google.android.exoplayer2.offline.Download as DownloadInfo
import downloads.DownloadedContent as PlaylistItem
import downloads.ContentType
import app.course.licence.LicenceCheck
import app.course.licence.LicenceDownloader
import app.course.licence.VideoRepoImpl
import app.videoplayer.FilterNewVideoContentsLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.download9.ContentFlowFactory
import kotlin.math.abs

/**
 * Each injected use case is reached only through its repository property; the DRM ones cast that
 * repository to VideoRepoImpl.
 */
class VideoPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    private val fetchCourseContentList: ContentFlowFactory,
    private val getVideoDetails: ByteReader,
    val getUserSecurityDetails: ChatSocketClient,
    private val updateVideoWatchTime: DownloadSession,
    private val updateVideoTotalWatchTime: CallbackType,
    private val checkDrmLicenceFromLocal: CheckDrmLicenceFromLocal,
    private val getDrmLicenceFromLocal: GetDrmLicenceFromLocal,
    private val fetchDrmLicence: AttributeType
) : ViewModel() {

    /**
     * -1 means no position was passed, and currentContent then replaces it with the index of
     * argVideo in the list.
     */
    val argPosition: MutableStateFlow<Int> = MutableStateFlow(savedStateHandle.get<Int>(ARG_KEY_POSITION) ?: -1)
    val courseType = savedStateHandle.get<String>("course_type")
    val courseName = savedStateHandle.get<String>("course_title")
    val courseCatId = savedStateHandle.get<String>("course_category")
    val courseId: Int = savedStateHandle.get<Int>("course_id") ?: 0
    val courseLang: Int = savedStateHandle.get<Int>("language_id") ?: 0
    val parentId: Int = savedStateHandle.get<Int>(ARG_KEY_PARENT_ID) ?: 0
    val orderCourseType: Int = savedStateHandle.get<Int>("order_course_type") ?: 0
    val sourceScreen: String = savedStateHandle.get<String>("SOURCE_SCREEN") ?: ""
    /**
     * Set by loadMediaInfo; stays null until that finishes, or when no download info is found.
     */
    var videoDetails: DownloadInfo? = null
    /**
     * Builds new PlayerPagerItem objects from the defaults, so changes to this list leave
     * PlayerPagerItem.defaultItems unchanged.
     */
    val animatedContentList: ArrayList<PlayerPagerItem> = ArrayList(PlayerPagerItem.defaultItems.map {
        PlayerPagerItem(it.name, it.errorMessage, it.errorImage, it.data)
    })
    val argVideo: MutableStateFlow<Content?> = MutableStateFlow(savedStateHandle[ARG_KEY_VIDEO])

    /**
     * The onEach runs only while currentVideo has a subscriber, and sharing stops 5 seconds after
     * the last one leaves. Each emitted content launches its own coroutine that writes
     * videoDetails.
     */
    val currentVideo = argVideo
        .onEach { content ->
            viewModelScope.launch { loadMediaInfo(content) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private suspend fun loadMediaInfo(content: Content?) {
        // Takes the first non-null of mediaId, s3Url and embed_code; a null content, or all three
        // null, returns early and leaves videoDetails as it was.
        val mediaId = content?.mediaId ?: content?.s3Url ?: content?.embed_code ?: return
        val session = getVideoDetails.repository.courseStatusHolder
        // A null courseStatusHolder sets videoDetails to null.
        videoDetails = session?.getDownloadInfo(mediaId)
    }

    val contentItems: MutableStateFlow<List<PlaylistItem>> = MutableStateFlow(emptyList())

    /**
     * The downloaded videos of the folder [parentId] of the course, the player's up-next and
     * previous lists; videos replaced by a newer upload are left out.
     */
    fun fetchContents(courseId: Int, parentId: Int) {
        // The collection lasts until viewModelScope is cancelled, and each call starts its own
        // collector writing contentItems.
        viewModelScope.launch {
            fetchCourseContentList.contentFlow(courseId, listOf(ContentType.VideoType), parentId).collect {
                contentItems.value = FilterNewVideoContentsLambda()(it)
            }
        }
    }

    /** Emits true when the stored licence of the video has (nearly) run out and a new one is needed. */
    fun checkDRMLicence(courseId: Int, drmProvider: String?, s3Url: String?, oldDownloadedLicence: ByteArray): Flow<Boolean> =
        LicenceCheck(checkDrmLicenceFromLocal.repository as VideoRepoImpl, courseId, drmProvider.orEmpty(), s3Url.orEmpty(), oldDownloadedLicence).check()

    /** The stored licence of the video, or null when none is stored. */
    suspend fun fetchLicence(courseId: Int, drmProvider: String?, s3Url: String?): String? = withContext(Dispatchers.IO) {
        (getDrmLicenceFromLocal.repository as VideoRepoImpl).drmVideoLicenceDao.findLicence(courseId, drmProvider, s3Url)
    }

    /** A new licence from the licence server, stored and emitted; empty when the server refuses. */
    fun downLoadS3LicenseKey(courseId: Int, uuid: String?, drmProvider: String?, s3Url: String?): Flow<String?> = flow {
        // The flow is cold, so the download runs once for every collection of the returned flow.
        emit(LicenceDownloader(fetchDrmLicence.repository as VideoRepoImpl, courseId, uuid.orEmpty(), drmProvider.orEmpty(), s3Url.orEmpty()).download())
    }

    // Without a position argument, the start position is the index of the video argument in the list.
    val currentContent = contentItems
        .onEach { items ->
            if (argPosition.value < 0) {
                // When argVideo is not in the list, indexOfFirst gives -1, and the lookup is tried
                // again on the next emitted list. This onEach runs only while currentContent is
                // collected.
                argPosition.value = items.indexOfFirst { it.content.id == argVideo.value?.id }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Items after the position: position 2 in a list of 5 gives indexes 3 and 4, and position -1
     * gives the whole list. minOf keeps the start within bounds, so a position at or past the end
     * gives an empty list.
     */
    val nextContents = combine(argPosition, contentItems) { position, contentList ->
        contentList.subList(minOf(position + 1, contentList.size), contentList.size)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Items before the position: position 2 gives indexes 0 and 1, -1 gives an empty list, and a
     * position past the end is clamped to give the whole list.
     */
    val previousContents = combine(argPosition, contentItems) { position, contentList ->
        contentList.subList(0, position.coerceIn(0, (contentList.size)))
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    companion object {
        private const val ARG_KEY_VIDEO = "arg_key_video"
        private const val ARG_KEY_POSITION = "arg_key_position"
        private const val ARG_KEY_PARENT_ID = "arg_key_parent_id"
    }

    fun updateWatchTime(content: Content, watchedTime: Long, totalTime: Long) {
        // Clamps the position into 0..totalTime; for example, 120 with a total of 100 becomes 100.
        val sanitizedWatchedTime = watchedTime.coerceAtMost(totalTime).coerceAtLeast(0)


        // Skips unknown durations and unchanged progress. It updates the Content object in place,
        // so the next identical call does nothing.
        if (totalTime > 0 && (sanitizedWatchedTime != content.watchedTime || totalTime != content.totalTime)) {
            content.watchedTime = sanitizedWatchedTime
            content.totalTime = totalTime

            // ✅ Calculate how much this watch session actually progressed
            val previousPosition = lastWatchedPosition

            // Kept for the next call's delta. It has the same value as sanitizedWatchedTime, since
            // totalTime is positive here.
            lastWatchedPosition = watchedTime
                .coerceIn(0, totalTime)

            // A fresh scope not tied to viewModelScope, so these writes are not cancelled when the
            // ViewModel is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                // Runs the local save and the server update concurrently. Each one catches and
                // logs its own exceptions, so awaitAll does not fail because of them.
                coroutineScope {
                    listOf(
                        async { saveWatchDataLocally(content, watchedTime = sanitizedWatchedTime, totalDuration = totalTime) },
                        async {
                            // The distance from the previous position, either way: going from 30
                            // to 90, or seeking back from 90 to 30, both give 60. On the first
                            // call, previousPosition is 0.
                            val watchedDelta =
                                abs(watchedTime - previousPosition)
                                    .coerceIn(0, totalTime)
                            saveTotalWatchTime(content, watchedDelta.toInt())
                        }
                    ).awaitAll()
                }
            }
        }

    }

    var lastWatchedPosition: Long = 0

    /**
     * Failures are logged with CrashLogger and not rethrown, so the caller never sees them.
     */
    private suspend fun saveWatchDataLocally(content: Content, watchedTime: Long, totalDuration: Long) {
        try {
            // VideoWatchData's constructor, in its order: course type, course id, course type id,
            // watched time, lesson id, video id, total time, synced, content id, assigned lesson,
            // lesson name, video type, language, trackable (not given).
            val videoWatchData = VideoWatchData(
                "VD", courseId, orderCourseType, watchedTime, content.id, content.defaultVideoId,
                totalDuration, false, content.id, content.assignedLessonId, content.name,
                content.videoTypeId, courseLang, null
            )

            updateVideoWatchTime.repository.saveVideoWatchData(videoWatchData, true)
        } catch (e: Exception) {
            CrashLogger.getInstance().logException("model_key", content.toString(), e)
        }
    }

    /**
     * watchTime is the progress since the previous report, not the position; failures are logged
     * and swallowed.
     */
    suspend fun saveTotalWatchTime(content: Content, watchTime: Int) {
        try {

            val totalWatchTimeReq = TotalWatchTimeReq(
                assignedLessonId = content.assignedLessonId,
                contentType = content.elementContentType.toString(),
                courseId = courseId,
                lessonId = content.id,
                totalWatchTime = watchTime,
                videoId = content.defaultVideoId
            )

            updateVideoTotalWatchTime.repository.updateTotalWatchTime(totalWatchTimeReq)
        } catch (e: Exception) {
            CrashLogger.getInstance().logException("model_key", content.toString(), e)
        }
    }


}

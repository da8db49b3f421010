/*
 * Picks out downloads that are not old-style videos and returns them in their input order in a new
 * list.
 */
package app.videoplayer

import downloads.DownloadedContent

class FilterNewVideoContentsLambda {

    suspend operator fun invoke(contents: List<DownloadedContent>): List<DownloadedContent> {
        val contentList = arrayListOf<DownloadedContent>()
        contents.forEach { download ->
            val content = download.content
            val isOldVideo = !content.oldVideoUrl.isNullOrEmpty()
            // An item with either old-video field set, or with playing type 1, is dropped.
            if (!isOldVideo && content.oldVideoId.isNullOrEmpty() && content.playingVideoTypeId != 1) {

                contentList.add(download)
            }
        }

        return contentList
    }
}

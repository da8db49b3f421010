/*
 * Looks up a locally stored DRM licence for the given pid, video id and token through the view
 * model's repository.
 */
package app.videoplayer

import com.caldanix.android.videoplayer.ui.VideoPlayerViewModel
import app.course.licence.VideoRepoImpl

class LoadVideoDetailsLambda(
    private val viewModel: VideoPlayerViewModel,
    private val pid: Int,
    private val videoId: String,
    private val token: String,
) {


   /**
    * The cast throws unless that repository is a VideoRepoImpl.
    */
   suspend operator fun invoke() =
       (viewModel.getDrmLicenceFromLocal.repository as VideoRepoImpl).getDrmLicenceFromLocal(pid, videoId, token)
}

/*
 * Routes a click to one of two actions by kind, casting primary and secondary to the types that
 * action needs. Kind 0 opens a chat message's hangout attachment through the adapter when a link
 * is present. Any other kind treats the pair as a video list row: it closes the fragment's open
 * dialog, copies the track into a new Content and hands that to the adapter's host with action
 * NULL and no list.
 */
package app.chat.listeners

import android.view.View
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.caldanix.android.models.UserVideoListSubModel
import com.caldanix.android.models.course_data.Content
import actions.CourseActions
import fragments.MyListFragment

/** Click listener shared by several call sites; `kind` selects the action. */
class SecondaryClickListener(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // Opens the hangout attachment; fires only when
                // `attributes.hangOutAttachmentLink` is non-null.
                val hangoutPod = primary as ChatMessageResponse
                val adapter = secondary as ChatMessageAdapter
                // With no attributes or no link, the click is ignored.
                val link = hangoutPod.attributes?.hangOutAttachmentLink
                if (link != null) {
                    adapter.onOpenDocuments(link, hangoutPod.content)
                }
            }
            else -> { // Row tap: closes the fragment's dialog, builds a `Content`
                // from the track field by field and hands it to handleContent.
                val adapter = primary as MyListFragment.VideoListAdapter
                val track = secondary as UserVideoListSubModel

                // The dialog may be null or already hidden, and only one that is showing gets
                // dismissed.
                val dialog = adapter.fragment.alertDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }

                // A null videoType throws here. The comparison ignores case, so any casing of the
                // literal gives a drm flag of 1 and any other type gives 0.
                val drmEnabled = track.videoType!!.equals("videocipher", ignoreCase = true)
                // The arguments are positional and must follow the order of Content's constructor;
                // the fifth one carries the drm flag as 1 or 0.
                val content = Content(
                    3,
                    track.id,
                    track.lessionId,
                    track.videoName,
                    if (drmEnabled) 1 else 0,
                    track.videoId,
                    track.embedCode,
                    track.snippet_status,
                    track.crux_status,
                    track.ppt_status,
                    track.quiz_status,
                    track.resource_status,
                    track.s3Enabled,
                    track.s3Url,
                )
                // These fields have no constructor parameter, so they are set afterwards and
                // before handleContent, so that the receiver sees them; assessmentStatus is stored
                // as the assessment id list without any change.
                content.setIs_drm_enabled(track.is_drm_enabled)
                content.setUuid(track.uuid)
                content.setDrmProvider(track.drmProvider)
                content.setAssessmentIdList(track.assessmentStatus)
                content.setMediaId(track.mediaId)

                adapter.host.handleContent(
                    content,
                    CourseActions.Action.NULL,
                    null,
                )
            }
        }
    }
}

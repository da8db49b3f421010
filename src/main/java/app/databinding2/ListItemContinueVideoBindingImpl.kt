/*
 * Binds a continue-watching video card to a ContinueVideo, filling the thumbnail image, duration,
 * progress bar, percent label and lesson title. setVideo, reached directly or through setVariable
 * id 9, stores the video, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the lock and derives display values, using
 * defaults for a null video. It then loads the thumbnail through Glide with a center-crop
 * transform and pushes the text and progress into the views.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.caldanix.android.R
import com.caldanix.android.mylibrary.domain.model.ContinueVideo

class ListItemContinueVideoBindingImpl private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : ContinueVideoBinding(
    _bindingComponent,
    _root,
    bindings[1] as AppCompatImageView?,
    bindings[3] as ProgressBar?,
    bindings[4] as TextView?,
    bindings[5] as TextView?
)  {
    /**
     * Bit 0x1 means the video was replaced and bit 0x2 means a full invalidate; every section of
     * executeBindings tests the 0x3 mask.
     */
    @JvmField
    var _dirtyFlags = -1L

    @JvmField
    val durationText2: TextView

    /**
     * Seven slots: indices 0 to 5 are tagged views and index 6 is the untagged button found by id.
     */
    constructor(view: View, component: DataBindingComponent?) :
            this(component, view, mapBindings(component, view, 7, null, sViewsWithIds))

    init  {
        val btnContinueVideo = bindings[6] as TextView?
        thumbnail.tag = null
        val mboundView0 = bindings[0] as CardView
        mboundView0.tag = null
        this.durationText2 = bindings[2] as TextView
        this.durationText2.tag = null
        progressBar.tag = null
        durationText.tag = null
        titleText.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun hasPendingBindings()= synchronized(this) {
            if(_dirtyFlags != 0x0L)
                true
            else false

    }

    override public fun invalidateAll(){
        synchronized(this) {
                _dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange( localFieldId: Int ,  object_: Any? , fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when(variableId) {
            // video variable
            9 ->
                setVideo(variable as ContinueVideo?)
            else
            -> variableSet = false
        }
        return variableSet
    }

    override fun setVideo( Video: ContinueVideo?) {
        // Null is allowed; executeBindings then shows zero progress and empty title text.
        this.video = Video
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1L
        }
        // Notifies listeners of the video property under id 9, the same id that setVariable
        // dispatches on.
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val video = this.video
        var videoLessonNameNull = false
        var transformation: BitmapTransformation? = null
        val javaLangStringVideoDisplayTime: String?
        val javaLangStringVideoGetCourseThumbnail: String?
        var javaLangStringVideoGetLessonName: String?
        val androidLangIntPercentCompleted: Int
        val percentCompletedText: String?

        if ((dirtyFlags and 0x3L) != 0L) {
            if (video != null) {
                javaLangStringVideoDisplayTime = video.displayTime
                javaLangStringVideoGetCourseThumbnail = video.courseThumbnail
                javaLangStringVideoGetLessonName = video.lessonName
                androidLangIntPercentCompleted = video.percentCompleted
            } else {
                // A null video falls back to 0 percent and null strings, so the label still reads
                // "0% Completed".
                androidLangIntPercentCompleted = 0
                javaLangStringVideoDisplayTime = null
                javaLangStringVideoGetCourseThumbnail = null
                javaLangStringVideoGetLessonName = null
            }
            if (javaLangStringVideoGetLessonName == null) {
                videoLessonNameNull = true
            }
            // For example, percentCompleted 45 gives "45% Completed".
            percentCompletedText = "$androidLangIntPercentCompleted% Completed"
            if ((dirtyFlags and 0x3L) != 0L) {
                // The 0x4 and 0x8 bits only record, in the local copy, which lesson-name branch
                // was taken; _dirtyFlags is not affected.
                dirtyFlags = dirtyFlags or if (videoLessonNameNull) 0x8L else 0x4L
            }
        } else {
            androidLangIntPercentCompleted = 0
            javaLangStringVideoDisplayTime = null
            javaLangStringVideoGetCourseThumbnail = null
            javaLangStringVideoGetLessonName = null
            percentCompletedText = null
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // A missing lesson name is shown as empty text
            if (videoLessonNameNull) {
                javaLangStringVideoGetLessonName = ""
            }
        } else {
            javaLangStringVideoGetLessonName = null
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val imageView = this.thumbnail
            // The scale type is fixed at CENTER_CROP, so the when below selects CenterCrop.
            val scaleType = ImageView.ScaleType.CENTER_CROP
            when (scaleType) {
                ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER -> {
                    transformation = CenterCrop()
                }
                ImageView.ScaleType.CENTER_INSIDE -> {
                    transformation = CenterInside()
                }
                ImageView.ScaleType.FIT_CENTER -> {
                    transformation = FitCenter()
                }
                else -> {
                }
            }
            // A null thumbnail URL becomes an empty string, so Glide is always given a non-null
            // model.
            val builder = Glide.with(imageView).load((javaLangStringVideoGetCourseThumbnail ?: "") as Any)
            if (transformation != null) {
                builder.transform(transformation)
            }
            builder.into(imageView)

            TextViewBindingAdapter.setText(this.durationText2, javaLangStringVideoDisplayTime)
            // The percentage is passed unchanged as the progress value.
            progressBar.setProgress(androidLangIntPercentCompleted)
            TextViewBindingAdapter.setText(durationText, percentCompletedText)
            // Applied after a null lesson name has been replaced with empty text.
            TextViewBindingAdapter.setText(titleText, javaLangStringVideoGetLessonName)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.btn_continue_video, 6)
        }
    }
}

/*
 * Builds the controls and animations that switch a media nudge between minimised and fullscreen
 * sizes. addScreenControllers creates two overlapping buttons with getControllerButton. Each click
 * builds a fresh AnimatorSet with getResizeValueAnimator, attaches a transition listener and
 * starts it. The set runs two 0-to-1 value animators for 300 ms, and their update listeners turn
 * each fraction into layout sizes through updateViewAnimatedDimension. Transition listeners call
 * the optional listener with unregister(size being left) at the start and register(size reached)
 * at the end, then swap which button is visible. showController separately fades a controller
 * overlay in and can hide it again after a delay.
 */
package app.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.lifecycle3.ViewRegistrar
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import inapp.view.BitmapGeneratedLogMessage
import inapp.view.BitmapResLogMessage
import inapp.view.ControllerButtonErrorLog
import inapp.view.ViewEngineUtils
import app.inapp.res.AnimationRes
import app.inapp.res.InAppDrawableRes
import qv.InAppPayload
import qv.ViewCreationMeta
import st.ViewDimension
import uv.SessionData

internal abstract class ResizeableNudgeBuilder(
    density: Float,
    val context: Context,
    sdkInstance: SdkInstance,
    payload: InAppPayload,
    viewCreationMeta: ViewCreationMeta
) : TypefaceSpanFactory(sdkInstance, viewCreationMeta, payload, density) {

    /**
     * Optional observer of size transitions. When it is null, the transition listeners skip
     * notification through safe calls. When set, it gets unregister with the old size as an
     * animation starts and register with the new size as it ends.
     */
    var listener: ViewRegistrar? = null

    /**
     * Declared lateinit, so reading it before it is assigned throws. addScreenControllers has its
     * own displaySize parameter, which shadows this property and does not set it.
     */
    lateinit var displaySize: SessionData

    /**
     * Prefix for log messages here and in the log helper classes that receive this builder.
     */
    val tag = "InApp_8.6.0_ResizeableNudgeBuilder"

    /**
     * The media view passed here is the one resized by the animators and recentred when each
     * transition ends.
     */
    fun addScreenControllers(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: SessionData,
        controllerContainer: FrameLayout,
        mediaView: View
    ) {
        moduleInfo.logger.log { "$tag addScreenControllers(): Will try to add displaySize controllers to media controller" }
        // Both buttons use the same bottom-end gravity, so they sit on top of each other. Only
        // visibility decides which one the user sees.
        val fullscreenButton = getControllerButton(Gravity.BOTTOM or Gravity.END, InAppDrawableRes.moengage_inapp_fullscreen)
        val minimiseButton = getControllerButton(Gravity.BOTTOM or Gravity.END, InAppDrawableRes.moengage_inapp_minimise)
        // The animator is built at click time, not up front, so its starting size is read from the
        // container's current layout params. That is wherever the previous transition left it.
        fullscreenButton.setOnClickListener {
            val valueAnimator = getResizeValueAnimator(
                primaryContainer,
                mediaContainer,
                mediaDimension,
                SessionData.FULLSCREEN,
                mediaView
            )
            valueAnimator.addListener(
                FullscreenTransitionListener(
                    this,
                    primaryContainer,
                    mediaContainer,
                    fullscreenButton,
                    minimiseButton,
                    valueAnimator,
                    mediaView
                )
            )
            valueAnimator.start()
        }
        controllerContainer.addView(fullscreenButton)

        // MinimiseTransitionListener receives the minimise button in its fullscreenButton
        // parameter and the fullscreen button in its minimiseButton parameter. Its visibility swap
        // therefore hides the minimise button and shows the fullscreen one.
        minimiseButton.setOnClickListener {
            val valueAnimator = getResizeValueAnimator(
                primaryContainer,
                mediaContainer,
                mediaDimension,
                SessionData.MINIMISED,
                mediaView
            )
            valueAnimator.addListener(
                MinimiseTransitionListener(
                    this,
                    primaryContainer,
                    minimiseButton,
                    fullscreenButton,
                    valueAnimator,
                    mediaView
                )
            )
            valueAnimator.start()
        }
        controllerContainer.addView(minimiseButton)
        // Shows only the button that leads away from the current size. For example, FULLSCREEN
        // shows minimise. The when has no else, so these two cases cover every SessionData value.
        when (displaySize) {
            SessionData.FULLSCREEN -> {
                minimiseButton.visibility = View.VISIBLE
                fullscreenButton.visibility = View.GONE
            }
            SessionData.MINIMISED -> {
                minimiseButton.visibility = View.GONE
                fullscreenButton.visibility = View.VISIBLE
            }
        }
        moduleInfo.logger.log { "$tag addScreenControllers(): displaySize controllers added " + "successfully. Default displaySize: $displaySize" }
    }


    /**
     * Renders the drawable into an ARGB_8888 bitmap at its intrinsic size and puts it in a
     * clickable ImageView. The view is 48 dp square with 8 dp padding, truncated to whole pixels.
     * At density 2.75 that gives 132 px and 22 px of padding. The bitmap stays null if the
     * drawable is missing or rendering throws, and the check below then throws
     * IllegalStateException.
     */
    fun getControllerButton(gravity: Int, @DrawableRes drawableId: Int): ImageView {
        moduleInfo.logger.log { "$tag getControllerButton() : " }
        var imageBitmap: Bitmap? = null
        try {
            moduleInfo.logger.log(message = BitmapResLogMessage(drawableId))
            val drawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, drawableId)
            drawable?.let {
                // Drawable.draw paints inside the drawable's bounds. Matching them to the bitmap
                // size makes the icon fill the whole bitmap.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // createBitmap rejects a zero or negative size, such as the -1 intrinsic size of a
                // drawable without one. The catch below absorbs that case.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                moduleInfo.logger.log(message = BitmapGeneratedLogMessage(drawableId))
                imageBitmap = bitmap
            }
        } catch (e: Throwable) {
            // The failure is logged, not rethrown, so imageBitmap stays null and the checkNotNull
            // after the try reports it.
            moduleInfo.logger.log(1, e, message = ControllerButtonErrorLog)
        }
        checkNotNull(imageBitmap) { "getControllerButton() : Couldn't create controller button," + " imageBitmap is null." }
        val controllerButton = ImageView(context)
        val sizeInPx = (48 * displayDensity).toInt()
        controllerButton.setImageBitmap(imageBitmap)
        val layoutParams = FrameLayout.LayoutParams(sizeInPx, sizeInPx)
        layoutParams.gravity = gravity
        val padding = (8 * displayDensity).toInt()
        controllerButton.setPadding(padding, padding, padding, padding)
        controllerButton.layoutParams = layoutParams
        controllerButton.isClickable = true
        moduleInfo.logger.log { "$tag getControllerButton() : completed" }
        return controllerButton
    }

    /**
     * Returns an unstarted 300 ms AnimatorSet. It throws CouldNotCreateViewException when
     * baseContainer has no primary container. The start size comes from the layout's params, with
     * WRAP_CONTENT or MATCH_PARENT heights turned into pixels. The media view animates between a
     * minimised size and a maximised size, each rescaled to the video's aspect ratio. The
     * container animates toward the style-derived size for the requested displaySize.
     */
    fun getResizeValueAnimator(
        primaryContainerLayout: RelativeLayout,
        videoContainer: FrameLayout,
        videoDimension: ViewDimension,
        displaySize: SessionData,
        mediaController: View
    ): AnimatorSet {
        moduleInfo.logger.log { "$tag getResizeValueAnimator(): will try build animator according to " + "displaySize=$displaySize" }
        val primaryContainer = baseContainer.primaryContainer
            ?: throw CouldNotCreateViewException("primary container not defined")
        val initialWidth = primaryContainerLayout.layoutParams.width
        val initialHeight = primaryContainerLayout.layoutParams.height
        val initialDimension = ViewDimension(initialWidth, initialHeight)

        if (initialHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // replace wrap content with the measured height
            primaryContainerLayout.measure(0, 0)
            initialDimension.height = primaryContainerLayout.measuredHeight
        } else if (initialHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            // replace match parent with the laid-out height
            initialDimension.height = primaryContainerLayout.height
        }
        moduleInfo.logger.log { "$tag getResizeValueAnimator(): initial view dimension=$initialDimension" }
        val containerStyle = primaryContainer.style
        val maximisedDimen = computeMaximisedDimension(containerStyle)
        // Keeps the video's aspect ratio at the maximised width, multiplying before dividing so
        // integers truncate once. A 1920x1080 video at width 1000 gives 1080*1000/1920 = 562. A
        // zero video width throws ArithmeticException.
        maximisedDimen.height = videoDimension.height * maximisedDimen.width / videoDimension.width
        moduleInfo.logger.log { "$tag getResizeValueAnimator(): fullscreen video dimension=$maximisedDimen" }
        val minimisedDimen = ViewEngineUtils.computeViewDimension(
            viewCreationMeta.context,
            containerStyle
        )
        moduleInfo.logger.log { "$tag getResizeValueAnimator(): minimised video dimension=$minimisedDimen" }
        // Same aspect fit at the minimised width. For a 1920x1080 video, width 600 gives 337.
        minimisedDimen.height = videoDimension.height * minimisedDimen.width / videoDimension.width
        val targetViewDimension = when (displaySize) {
            // Computed again instead of reusing maximisedDimen, whose height was just replaced.
            // The container target keeps the style-derived height, while the media view uses the
            // aspect-fitted one.
            SessionData.FULLSCREEN -> computeMaximisedDimension(containerStyle)
            SessionData.MINIMISED -> ViewEngineUtils.computeViewDimension(
                viewCreationMeta.context,
                containerStyle
            )
        }
        moduleInfo.logger.log { "$tag getResizeValueAnimator(): target view dimension=$targetViewDimension" }
        // Both animators only produce a 0-to-1 fraction. The update listeners map it to pixels.
        val widthAnimator = ValueAnimator.ofFloat(0f, 1f)
        widthAnimator.addUpdateListener(
            getWidthAnimatorUpdateListener(
                primaryContainerLayout,
                videoContainer,
                initialDimension,
                targetViewDimension,
                displaySize
            )
        )
        val videoContainerAnimator = ValueAnimator.ofFloat(0f, 1f)
        videoContainerAnimator.addUpdateListener(
            getVideoContainerAnimatorListener(
                displaySize,
                mediaController,
                minimisedDimen,
                maximisedDimen
            )
        )
        moduleInfo.logger.log { "$tag getResizeValueAnimator(): completed" }
        // The set's interpolator and 300 ms duration are applied to both child animators, so
        // container and media view resize in step.
        return AnimatorSet().apply {
            playTogether(widthAnimator, videoContainerAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
        }
    }

    /**
     * Despite the name, each frame sets both width and height, first for the primary container and
     * then for the video container. Both use the same fraction and target, so they end at the same
     * size.
     */
    private fun getWidthAnimatorUpdateListener(
        primaryContainerLayout: RelativeLayout,
        videoContainer: FrameLayout,
        initialViewDimension: ViewDimension,
        finalViewDimension: ViewDimension,
        displaySize: SessionData
    ): ValueAnimator.AnimatorUpdateListener {
        return ValueAnimator.AnimatorUpdateListener {
            // The cast holds because the animator was created with ofFloat.
            val animatedValue = it.animatedValue as Float
            updateViewAnimatedDimension(
                primaryContainerLayout,
                initialViewDimension,
                finalViewDimension,
                animatedValue
            )
            // Entering FULLSCREEN grows the video container from 0x0. Entering MINIMISED resizes
            // it from the container's starting size to the target size.
            when (displaySize) {
                SessionData.FULLSCREEN -> updateViewAnimatedDimension(
                    videoContainer,
                    ViewDimension(0, 0),
                    finalViewDimension,
                    animatedValue
                )
                SessionData.MINIMISED -> updateViewAnimatedDimension(
                    videoContainer,
                    initialViewDimension,
                    finalViewDimension,
                    animatedValue
                )
            }
        }
    }

    /**
     * Resizes the media view between the two aspect-fitted sizes: minimised to maximised for
     * FULLSCREEN, and the reverse for MINIMISED.
     */
    private fun getVideoContainerAnimatorListener(
        displaySize: SessionData,
        mediaController: View,
        minimisedDimen: ViewDimension,
        maximisedDimen: ViewDimension
    ): ValueAnimator.AnimatorUpdateListener {
        return ValueAnimator.AnimatorUpdateListener {
            val animatedValue = it.animatedValue as Float
            when (displaySize) {
                SessionData.FULLSCREEN -> updateViewAnimatedDimension(
                    mediaController,
                    minimisedDimen,
                    maximisedDimen,
                    animatedValue
                )
                SessionData.MINIMISED -> updateViewAnimatedDimension(
                    mediaController,
                    maximisedDimen,
                    minimisedDimen,
                    animatedValue
                )
            }
        }
    }

    /**
     * A call while the controller is already visible returns early. It neither replays the fade-in
     * nor schedules another auto-hide.
     */
    fun showController(controllerView: FrameLayout, autoHide: Boolean) {
        moduleInfo.logger.log(message = ShowMediaControllerLog(this))
        if (controllerView.visibility == View.VISIBLE) {
            return // Controller is already visible.
        }
        val alphaAnimation = AnimationUtils.loadAnimation(context, AnimationRes.fade_in)
        alphaAnimation.duration = 300
        // fillAfter keeps the fade-in's end state after the 300 ms animation finishes.
        alphaAnimation.fillAfter = true
        controllerView.animation = alphaAnimation
        // Needed because a previous auto-hide left alpha at 0. Without this reset the controller
        // would be VISIBLE but fully transparent.
        controllerView.alpha = 1f
        controllerView.visibility = View.VISIBLE
        if (autoHide) {
            try {
                // After 1500 ms, fades alpha to 0 over 500 ms and then sets GONE. The try covers
                // only posting the runnable, since the fade itself runs later on the view's
                // message queue.
                controllerView.postDelayed({
                    controllerView.animate().alpha(0f).setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                super.onAnimationStart(animation)
                                controllerView.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Setting GONE lets the next showController pass the visibility
                                // check and show the controller again.
                                controllerView.visibility = View.GONE
                            }
                        })
                }, 1500)
            } catch (exception: Throwable) {
                moduleInfo.logger.log(1, exception, message = ShowMediaControllerStartLog(this))
            }
        }
        moduleInfo.logger.log(message = ShowMediaControllerCompletedLog(this))
    }

    /**
     * Linearly interpolates from the initial to the final size and truncates to whole pixels. From
     * 400x300 to 1000x800 at fraction 0.5 it gives 700x550. The view's layout params must be
     * FrameLayout.LayoutParams, otherwise the cast throws ClassCastException. Gravity is forced to
     * CENTER on every call, so the view resizes around its centre.
     */
    fun updateViewAnimatedDimension(
        view: View,
        initialViewDimension: ViewDimension,
        finalViewDimension: ViewDimension,
        animatedValue: Float
    ) {
        val newWidth: Int =
            ((finalViewDimension.width - initialViewDimension.width) * animatedValue + initialViewDimension.width).toInt()
        val newHeight: Int =
            ((finalViewDimension.height - initialViewDimension.height) * animatedValue + initialViewDimension.height).toInt()
        moduleInfo.logger.log {
            "$tag updateViewAnimatedDimension(): currentWidth= $newWidth " + "currentHeight=$newHeight"
        }
        val infoViewLayout = view.layoutParams as FrameLayout.LayoutParams
        infoViewLayout.gravity = Gravity.CENTER
        infoViewLayout.width = newWidth
        infoViewLayout.height = newHeight
        // Reassigning the params requests a new layout, so the size applies on this frame.
        view.layoutParams = infoViewLayout
    }

    /**
     * Constructor parameter names are swapped relative to the caller: fullscreenButton holds the
     * minimise button and minimiseButton holds the fullscreen button.
     */
    private class MinimiseTransitionListener(
        private val baseBuilder: ResizeableNudgeBuilder,
        private val primaryContainer: RelativeLayout,
        private val fullscreenButton: ImageView,
        private val minimiseButton: ImageView,
        private val animatorSet: AnimatorSet,
        private val controllerTrigger: View
    ) : Animator.AnimatorListener {

        /**
         * Reapplies the gravity for baseContainer.position before shrinking and reports that
         * FULLSCREEN is being left.
         */
        override fun onAnimationStart(animation: Animator) {
            val infoViewLayout = primaryContainer.layoutParams as FrameLayout.LayoutParams
            ViewEngineUtils.applyPositionGravity(
                baseBuilder.moduleInfo,
                infoViewLayout,
                baseBuilder.baseContainer.position
            )
            baseBuilder.listener?.unregister(SessionData.FULLSCREEN)
        }

        override fun onAnimationEnd(animation: Animator) {
            fullscreenButton.visibility = View.GONE
            minimiseButton.visibility = View.VISIBLE
            // Detaches this listener from the set once it finishes. Each click builds a new set
            // with its own listener.
            animatorSet.removeListener(this)
            // With a DisplaySizeListener attached, registering MINIMISED hides its background
            // image.
            baseBuilder.listener?.register(SessionData.MINIMISED)
            val controllerLayoutParams =
                controllerTrigger.layoutParams as FrameLayout.LayoutParams
            controllerLayoutParams.gravity = Gravity.CENTER
            controllerTrigger.layoutParams = controllerLayoutParams
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Unlike the minimise listener, its constructor parameters match their names at the call site.
     */
    private class FullscreenTransitionListener(
        private val baseBuilder: ResizeableNudgeBuilder,
        private val primaryContainer: RelativeLayout,
        private val videoContainer: FrameLayout,
        private val fullscreenButton: ImageView,
        private val minimiseButton: ImageView,
        private val animatorSet: AnimatorSet,
        private val controllerTrigger: View
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            baseBuilder.listener?.unregister(SessionData.MINIMISED)
        }

        /**
         * After growing, the container is anchored to the top while keeping its horizontal gravity
         * bits. Its height becomes MATCH_PARENT, replacing the fixed pixel height that the
         * animation wrote.
         */
        override fun onAnimationEnd(animation: Animator) {
            val infoViewLayout = primaryContainer.layoutParams as FrameLayout.LayoutParams
            infoViewLayout.gravity = infoViewLayout.gravity or Gravity.TOP
            infoViewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT
            primaryContainer.layoutParams = infoViewLayout
            (videoContainer.parent as View).apply {
                val layoutParams = layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams = layoutParams
            }
            fullscreenButton.visibility = View.GONE
            minimiseButton.visibility = View.VISIBLE
            animatorSet.removeListener(this)
            baseBuilder.listener?.register(SessionData.FULLSCREEN)
            val layoutParams = controllerTrigger.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            controllerTrigger.layoutParams = layoutParams
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {

        /**
         * Exactly one of the two icons is visible afterwards. Muted shows the unmute icon, and
         * unmuted shows the mute icon.
         */
        fun updateMuteButtons(isMute: Boolean, muteIcon: ImageView, unmuteIcon: ImageView) {
            if (isMute) {
                muteIcon.visibility = View.GONE
                unmuteIcon.visibility = View.VISIBLE
            } else {
                muteIcon.visibility = View.VISIBLE
                unmuteIcon.visibility = View.GONE
            }
        }
    }
}

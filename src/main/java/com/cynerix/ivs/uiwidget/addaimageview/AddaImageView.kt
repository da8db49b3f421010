/*
 * Image view that reads rounding, placeholder, blur and aspect settings from XML attributes once,
 * at construction, and keeps them in one RoundingProperties object. The setters change that
 * object, and loadImage passes it to a new PropertiesApplier on an image request queued through
 * Coil with this view as its target, so setter changes are seen only by requests made after them.
 * When the sixteen-by-nine attribute is set, measuring forces the height from the width.
 */
package com.cynerix.ivs.uiwidget.addaimageview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import app.resources.StyleableIds
import app.drawee.PropertiesApplier
import app.drawee.RoundingProperties

open class AddaImageView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatImageView(context, attrs, defStyle) {
    /**
     * Shared by the setters and by every loadImage call, which is why it is built once and changed
     * in place.
     */
    private val properties: RoundingProperties
    private val sixteenByNine: Boolean

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableIds.AddaImageView, defStyle, 0
        )
        val roundedCornerRadius =
            attributes.getDimension(StyleableIds.AddaImageView_roundedCornerRadius, 0f)
        val placeholderDrawable =
            attributes.getDrawable(StyleableIds.AddaImageView_placeholderImage)
        val roundAsCircle = attributes.getBoolean(StyleableIds.AddaImageView_roundAsCircle, false)
        sixteenByNine = attributes.getBoolean(StyleableIds.AddaImageView_sixteenByNineView, false)
        val roundTopStart = attributes.getBoolean(StyleableIds.AddaImageView_roundTopStart, true)
        val roundTopEnd = attributes.getBoolean(StyleableIds.AddaImageView_roundTopEnd, true)
        val roundBottomStart =
            attributes.getBoolean(StyleableIds.AddaImageView_roundBottomStart, true)
        val roundBottomEnd = attributes.getBoolean(StyleableIds.AddaImageView_roundBottomEnd, true)
        val blurRadius = attributes.getInt(StyleableIds.AddaImageView_blurRadius, 0)
        // Maps the start and end flags to physical sides: in RTL, roundTopEnd governs the left
        // corner and roundTopStart the right one.
        val startMatters = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) roundTopEnd else roundTopStart
        val endMatters = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) roundTopStart else roundTopEnd
        // A corner is rounded only if both its start or end flag and its physical flag are true,
        // and both default to true; for example, roundTopStart set to false in LTR turns off the
        // top-left corner even if roundTopLeft is true.
        val roundTopLeft =
            startMatters && attributes.getBoolean(StyleableIds.AddaImageView_roundTopLeft, true)
        val roundTopRight =
            endMatters && attributes.getBoolean(StyleableIds.AddaImageView_roundTopRight, true)
        val startMattersRb = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) roundBottomEnd else roundBottomStart
        val endMattersRb = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) roundBottomStart else roundBottomEnd
        val roundBottomLeft =
            startMattersRb && attributes.getBoolean(StyleableIds.AddaImageView_roundBottomLeft, true)
        val roundBottomRight =
            endMattersRb && attributes.getBoolean(StyleableIds.AddaImageView_roundBottomRight, true)
        // Recycled after the last read, because the typed array must not be used once it is
        // returned.
        attributes.recycle()

        properties = RoundingProperties(
            roundAsCircle = roundAsCircle,
            roundingRadius = roundedCornerRadius,
            roundTopLeft = roundTopLeft,
            roundTopRight = roundTopRight,
            roundBottomLeft = roundBottomLeft,
            roundBottomRight = roundBottomRight,
            placeholderDrawable = placeholderDrawable,
            blurRadius = blurRadius
        )
    }

    /**
     * Changes only the stored properties, so it affects the next loadImage call and not an image
     * that is already shown.
     */
    fun setImageRotation(imageRotation: Float) {
        properties.imageRotation = imageRotation
    }

    fun setPlaceholder(drawableResId: Int) {
        properties.placeholderDrawable =
            ContextCompat.getDrawable(context, drawableResId)
    }

    /**
     * A new applier is made for each request but reads the same properties object, so settings
     * made earlier apply to this load.
     */
    fun loadImage(url: String) {
        val applier = PropertiesApplier(properties)

        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .apply(applier)
                .build()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (sixteenByNine) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Integer math truncates: a width of 320 gives 180, and 100 gives 56. The incoming
            // height spec is ignored in this branch.
            val newHeight = width * 9 / 16
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}

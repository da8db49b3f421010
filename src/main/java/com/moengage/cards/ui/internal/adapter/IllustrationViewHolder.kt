/*
 * Binds a card to the illustration layout, which has an image, a header, a message, a
 * call-to-action button and pin, unclicked and time indicators. onBind first resets the optional
 * views, because holders are reused between cards. It then reads the widgets of the card's first
 * container, matching each by id and type. Finally it wires a tap that runs the container action
 * and a long press that offers deletion through the adapter. Images show a placeholder first; GIFs
 * go through Glide, and other images go through ImageLoader, which hands bitmaps back to
 * scaleBitmapAndLoadImage for sizing.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import cardlist.CardListAdapter
import cardlist.CardViewHolder
import cardsupport.CardClickHandler
import cardsupport.ImageLoader
import cardsupport.TimeFormatter
import com.bumptech.glide.Glide
import com.moengage.cards.ui.widgets.MoEUnClickedIndicator
import sdkmodel.SdkInstance
import sdkmodel.ViewDimension
import coreutils.MediaUtils
import coreutils.Utils
import v4.TextFormatter
import cardmodel.Card
import cardmodel.CardContainer
import cardmodel.CardWidget
import cardwidget.WidgetType
import cardresources.R
import coreresources.R as CoreR

/**
 *
 *
 * **TAG**: CardsUI_1.6.1_IllustrationViewHolder
 *
 */
@Keep
internal class IllustrationViewHolder(val view: View, private val sdkInstance: SdkInstance) :
    CardViewHolder(view) {

    private val tag = "CardsUI_1.6.1_IllustrationViewHolder"
    private val image: ImageView = view.findViewById(R.id.imageView)
    private val header: TextView = view.findViewById(R.id.header)

    private val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(R.id.unClickedIndicator)

    private val message: TextView = view.findViewById(R.id.message)
    private val time: TextView = view.findViewById(R.id.time)
    private val ctaButton: Button = view.findViewById(R.id.ctaButton)
    private val pinIndicator: ImageView = view.findViewById(R.id.pin)

    /**
     * Computes the image box as screen width minus 8dp on each side. Portrait uses that full width
     * with half of it as height. Tablets and landscape use a width of width/2.25 and half of that
     * as height.
     */
    private fun getImageViewDimensions(context: Context): ViewDimension {
        val deviceDimensions =
            Utils.getDeviceDimensions(context)
        // With 8dp rounded to whole pixels, e.g. 21px at density 2.625, 42px in total is
        // subtracted.
        val paddingToaDd =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt() * 2

        val imageWidth = deviceDimensions.width - paddingToaDd
        sdkInstance.logger.log { "$tag getImageViewDimensions() : Device Dimension: $deviceDimensions" }

        return if (Utils.isTablet(context) || context.resources.getBoolean(CoreR.bool.moeIsLand)) {
            sdkInstance.logger.log { "$tag getImageViewDimensions() : Device is either " +
                    "in landscape mode or it is a tablet." }
            // ViewDimension takes width first, as with the bitmap size below, so this value is the
            // width. For example, 1038 gives a 461 × 230 box here, against 1038 × 519 in portrait.
            val height = (imageWidth / 2.25).toInt()
            ViewDimension(height, height / 2)
        } else {
            sdkInstance.logger.log { "$tag getImageViewDimensions() : Device is in portrait mode." }
            ViewDimension(imageWidth, imageWidth / 2)
        }.also{
            sdkInstance.logger.log { "$tag getImageViewDimensions() : ImageView Dimension: $it" }
        }
    }

    /**
     * Hides every optional view and restores the default background, so nothing from a previously
     * bound card stays visible; onBind shows each one again only when the new card supplies it.
     */
    private fun resetDefaultState(context: Context) {
        unClickedIndicator.visibility = View.GONE
        message.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        view.setBackgroundColor(context.resources.getColor(R.color.moe_card_background_color))
    }

    /**
     * Keeps the bitmap's aspect ratio. Tall or square images are scaled to the box height and wide
     * ones to the box width. With a 1038 × 519 box, a 500 × 1000 bitmap becomes 259 × 519, and a
     * 2000 × 1000 bitmap becomes 1038 × 519.
     */
    private fun scaleBitmapAndLoadImage(
        imageView: ImageView,
        bitmap: Bitmap, imageViewDimension: ViewDimension
    ) {
        try {
            val imageDimension = ViewDimension(bitmap.width, bitmap.height)
            val imageBitmap: Bitmap
            if (imageDimension.height >= imageDimension.width) {
                val height = imageViewDimension.height
                val width = height * imageDimension.width / imageDimension.height
                imageBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            } else {
                val width = imageViewDimension.width
                val height = width * imageDimension.height / imageDimension.width
                imageBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            }

            // The bitmap is set through the main looper, so the view is touched on the UI thread
            // whatever thread calls this. Only tall or square images switch to FIT_CENTER.
            Handler(Looper.getMainLooper()).post {
                imageView.setImageBitmap(imageBitmap)
                if (imageDimension.height >= imageDimension.width) {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        } catch (e: Exception) {
            // A failure while scaling, such as a zero-sized bitmap making the division throw, is
            // logged, and the placeholder stays in place.
            sdkInstance.logger.log(1, e) { tag + " scaleBitmapAndLoadImage() : " }
        }
    }

    private fun setupCta(
        widget: CardWidget,
        activity: Activity,
        card: Card
    ) {
        // With empty text the button keeps the GONE state set by resetDefaultState.
        if (widget.text.isEmpty()) {
            sdkInstance.logger.log { "$tag setupCta() : Widget text missing will not show widget." }
            return
        }

        ctaButton.text = TextFormatter.format(widget.text, 63)
        ctaButton.visibility = View.VISIBLE
        // A button tap hides the unclicked dot at once and passes the widget's own action and id,
        // unlike a whole-card tap.
        ctaButton.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardClickHandler(sdkInstance).handleClick(activity, widget.action, card, widget.widgetId)
        }
    }

    private fun setupImage(
        activity: Activity,
        widget: CardWidget,
        imageLoader: ImageLoader,
        card: Card
    ) {
        val imageViewDimension = getImageViewDimensions(activity)
        // The layout params are sized before loading, so the placeholder and the loaded image
        // occupy the same box.
        image.layoutParams.height = imageViewDimension.height
        image.layoutParams.width = imageViewDimension.width

        var placeholderId =
            sdkInstance.remoteConfig.cardConfig.placeholderRes
        // A configured value of -1 or below means no placeholder was set remotely, so the bundled
        // drawable is used.
        if (placeholderId <= -1) {
            placeholderId = R.drawable.moe_card_placeholder
        }
        image.setImageResource(placeholderId)

        // Animated GIFs are loaded by Glide only where GIF support is reported; any other image,
        // or a GIF without support, goes to ImageLoader, sized to the computed box, with
        // scaleBitmapAndLoadImage as its callback.
        if (Utils.isGifUrl(widget.text) && MediaUtils.isGifSupported()) {
            Glide.with(activity).asGif()
                    .load(widget.text)
                    .placeholder(placeholderId)
                    .into(image)
        } else {
            imageLoader.handleImageLoading(
                activity.applicationContext,
                widget.text,
                image,
                imageViewDimension,
                card.id,
                ::scaleBitmapAndLoadImage
            )
        }
    }

    internal fun onBind(
        activity: Activity,
        card: Card,
        imageLoader: ImageLoader,
        position: Int,
        cardListAdapter: CardListAdapter
    ) {
        val context = activity.applicationContext
        resetDefaultState(context)
        val containers: List<CardContainer> = card.payload.containers
        // Only the first container is read; an empty container list makes this index throw.
        val container: CardContainer = containers[0]
        val widgets: List<CardWidget> = container.widgets
        // Widgets whose id and type do not match one of the cases below are skipped. A later
        // widget with the same id overwrites an earlier one.
        for (widget in widgets) {
            sdkInstance.logger.log { "$tag onBind() : Widget: $widget" }
            // widget ids: 0 image, 1 header, 2 message, 3 call-to-action button
            when {
                widget.widgetId == 0 && widget.type == WidgetType.IMAGE -> {
                    setupImage(activity, widget, imageLoader, card)
                }

                widget.widgetId == 1 && widget.type == WidgetType.TEXT -> {
                    header.text = TextFormatter.format(widget.text, 63)
                }

                widget.widgetId == 2 && widget.type == WidgetType.TEXT -> {
                    if (widget.text.isEmpty()) {
                        sdkInstance.logger.log { "$tag onBind() : Widget text missing will not show widget" }
                        // Skips to the next widget, leaving the message hidden from the reset.
                        continue
                    }
                    message.text = TextFormatter.format(widget.text, 63)
                    message.visibility = View.VISIBLE
                }

                widget.widgetId == 3 && widget.type == WidgetType.BUTTON -> {
                    setupCta(widget, activity, card)
                }
            }
        }

        // The pin icon appears only for a pinned card bound in the first position.
        if (card.meta.isPinned && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }

        if (!card.meta.flags.isClicked) {
            unClickedIndicator.visibility = View.VISIBLE
        }
        // A tap on the card body uses the container action and passes -1 in place of a widget id.
        view.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardClickHandler(sdkInstance).handleClick(activity, container.action, card, -1)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (container.style?.backgroundColor?.isNotEmpty() == true) {
            view.setBackgroundColor(Color.parseColor(container.style?.backgroundColor))
        }
        // The long press offers a single delete item. It removes the card at the position captured
        // when this card was bound, and returns true to consume the press.
        view.setOnLongClickListener {
            sdkInstance.logger.log { "$tag onBind() : Long click callback" }
            val items = arrayOf<CharSequence>(context.getString(R.string.moe_card_delete_title))
            val builder = AlertDialog.Builder(activity)
            builder.setItems(items) { _, _ ->
                cardListAdapter.removeCard(position, card)
            }
            builder.create().show()
            true
        }

        // expiryTime is multiplied by 1000 before formatting, so a value of 90 is passed as 90000.
        time.text = TimeFormatter.format(sdkInstance, card.meta.expiryTime * 1000)
    }
}

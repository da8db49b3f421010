/*
 * Binds inbox messages to RecyclerView rows, taking title, body and image from the richPush
 * section of the payload's moeFeatures and falling back to the message details and content image.
 * onCreateViewHolder inflates each row and makes the adapter the row's click listener.
 * onBindViewHolder fills the views, shows or hides the image according to selectedPosition,
 * formats a relative age, and stores the position in the row tags. onClick reads that tag back,
 * marks the item as read, tracks the click and starts an intent that buildNotificationIntent
 * builds from the payload, with toBundle copying payload values into its extras.
 */
package app.inbox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.caldanix.android.R

import inbox.InboxHelper
import logging.DebugLog
import com.moengage.core.internal.SdkInstanceManager
import unnamed.StringUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class InboxAdapter(@JvmField val context: Context, @JvmField var items: List<PendingInboxItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    // Matches HTML tags so they can be stripped from rich push text
    private val htmlTagPattern = "\\<.*?\\>"

    /**
     * With -1, every row hides its image. Otherwise, only the row at this position shows its image
     * and an up arrow, and other rows show a down arrow.
     */
    @JvmField var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(itemHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = itemHolder as InboxViewHolder
        var imageURL: String? = null
        var body: String? = null
        var title: String? = null
        val item = items[position]
        val message = item.source
        try {
            val payload = message.payload
            var moeFeatures: JSONObject? = null
            if (payload.has("moeFeatures")) {
                // The value is read with getString and then parsed, so moeFeatures is accepted
                // whether the payload stores it as JSON text or as a nested object.
                moeFeatures = JSONObject(payload.getString("moeFeatures"))
            }
            if (moeFeatures != null && moeFeatures.has("richPush")) {
                val richPush = moeFeatures.getJSONObject("richPush")
                if (richPush.has("body")) {
                    // The tag pattern is non-greedy, so each tag is removed on its own. For
                    // example, "<b>Sale</b> today" becomes "Sale today".
                    body = richPush.getString("body").replace(htmlTagPattern.toRegex(), "")
                    DebugLog.log()
                }
                if (richPush.has("title")) {
                    DebugLog.log()
                    title = richPush.getString("title").replace(htmlTagPattern.toRegex(), "")
                }
                if (richPush.has("expanded")) {
                    val expanded = JSONObject(richPush.getString("expanded"))
                    if (expanded.has("cards")) {
                        val cards = JSONArray(expanded.getString("cards"))
                        // Only the first card and its first widget are read. An empty array makes
                        // getJSONObject(0) throw, which is caught below and leaves imageURL null.
                        val cardsObject = cards.getJSONObject(0)
                        if (cardsObject.has("widgets")) {
                            val widgets = JSONArray(cardsObject.getString("widgets"))
                            val widgetsObject = widgets.getJSONObject(0)
                            if (widgetsObject.has("content")) {
                                imageURL = widgetsObject.getString("content")
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Any JSON failure keeps the title, body and image already found before it. The
            // fallbacks below fill in whatever is still missing.
            e.printStackTrace()
        }
        if (imageURL == null) {
            // With no content the image becomes an empty string, which hides both the details
            // frame and the image below.
            imageURL = if (message.content != null) message.content!!.image else ""
        }
        // An empty rich-push title counts as missing, so the title from the message details is
        // shown instead.
        if (title == null || title.isEmpty()) {
            viewHolder.messageTitle.text = message.details.title
        } else {
            viewHolder.messageTitle.text = title
        }
        if (body == null || body.isEmpty()) {
            // The body goes into dateContainer, which onCreateViewHolder binds to the message
            // view. The relative age goes into messageDate.
            viewHolder.dateContainer.text = message.details.subtitle
        } else {
            viewHolder.dateContainer.text = body
        }
        val notificationDetailsFrame = viewHolder.detailsFrame
        // With no image there is nothing to expand, so the whole details frame is hidden.
        if (TextUtils.isEmpty(imageURL)) {
            notificationDetailsFrame.visibility = View.GONE
        } else {
            notificationDetailsFrame.visibility = View.VISIBLE
        }
        val isImageEmpty = TextUtils.isEmpty(imageURL)
        val notificationImage = viewHolder.image
        if (!isImageEmpty) {
            notificationImage.setImageURI(imageURL)
            // The image URI is set even while the image is hidden, so it is already loaded when
            // the row expands.
            if (selectedPosition == -1) {
                notificationImage.visibility = View.GONE
            } else {
                val toggleIcon = viewHolder.toggleIcon
                if (selectedPosition == position) {
                    toggleIcon.setImageResource(R.drawable.ic_drop_up)
                    notificationImage.visibility = View.VISIBLE
                } else {
                    toggleIcon.setImageResource(R.drawable.ic_drop_down)
                    notificationImage.visibility = View.GONE
                }
            }
        } else {
            notificationImage.visibility = View.GONE
        }
        // A new listener is set on every bind, so it carries this row's current position and image
        // URL.
        notificationDetailsFrame.setOnClickListener(ExpandClickListener(this, imageURL, viewHolder, position))
        val readStatus = item.enabled
        // The enabled flag serves as the read state. onClick sets it to true, so a clicked row
        // switches to the read background and date colours.
        if (readStatus) {
            viewHolder.container.setBackgroundColor(context.resources.getColor(R.color.notification_bg_color))
            viewHolder.messageDate.setTextColor(context.resources.getColor(R.color.notification_date))
        } else {
            viewHolder.container.setBackgroundColor(context.resources.getColor(R.color.notification_bg))
            viewHolder.messageDate.setTextColor(context.resources.getColor(R.color.notification_date_un_read_color))
        }
        // The timestamp must be in epoch milliseconds. A timestamp in the future gives a negative
        // difference, which falls into the first branch and shows "just now".
        val difference = System.currentTimeMillis() - item.timestamp
        val diff = StringBuilder()
        when {
            difference < 1000 -> diff.append(context.getString(R.string.just_now))
            // For example, 45,000 ms gives sec = 45 and the plural unit. A count of exactly 1
            // selects the singular resource.
            difference < 60 * 1000 -> {
                val sec = difference / 1000
                if (sec == 1L) {
                    diff.append(StringUtils.appendAndGetResources(diff, sec, " ", context).getString(R.string.sec))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                } else {
                    diff.append(StringUtils.appendAndGetResources(diff, sec, " ", context).getString(R.string.secs))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                }
            }
            difference < 60 * 60 * 1000 -> {
                // Integer division truncates, so 150,000 ms gives min = 2.
                val min = difference / (60 * 1000)
                if (min == 1L) {
                    diff.append(StringUtils.appendAndGetResources(diff, min, " ", context).getString(R.string.min))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                } else {
                    diff.append(StringUtils.appendAndGetResources(diff, min, " ", context).getString(R.string.mins))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                }
            }
            difference < 24 * 60 * 60 * 1000 -> {
                val hours = difference / (60 * 60 * 1000)
                if (hours == 1L) {
                    diff.append(StringUtils.appendAndGetResources(diff, hours, " ", context).getString(R.string.hr))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                } else {
                    diff.append(StringUtils.appendAndGetResources(diff, hours, " ", context).getString(R.string.hrs))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                }
            }
            difference < 30L * 24 * 60 * 60 * 1000 -> {
                // This branch covers up to 29 days. For example, 5,400,000,000 ms (62.5 days)
                // skips it and reaches the month branch.
                val day = difference / (24 * 60 * 60 * 1000)
                if (day == 1L) {
                    diff.append(StringUtils.appendAndGetResources(diff, day, " ", context).getString(R.string.day))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                } else {
                    diff.append(StringUtils.appendAndGetResources(diff, day, " ", context).getString(R.string.days))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                }
            }
            difference < 365L * 24 * 60 * 60 * 1000 -> {
                // Months are counted as 30 days, so 45 days gives 1 month and 364 days gives 12
                // months.
                val month = difference / (30L * 24 * 60 * 60 * 1000)
                if (month == 1L) {
                    diff.append(StringUtils.appendAndGetResources(diff, month, " ", context).getString(R.string.month))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                } else {
                    diff.append(StringUtils.appendAndGetResources(diff, month, " ", context).getString(R.string.months))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                }
            }
            else -> {
                // Years are counted as 365 days, and leap days are ignored.
                val year = difference / (365L * 24 * 60 * 60 * 1000)
                if (year == 1L) {
                    diff.append(StringUtils.appendAndGetResources(diff, year, " ", context).getString(R.string.year))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                } else {
                    diff.append(StringUtils.appendAndGetResources(diff, year, " ", context).getString(R.string.years))
                    diff.append(" ")
                    diff.append(context.resources.getString(R.string.ago))
                }
            }
        }
        // The trim removes leading and trailing spaces and control characters, meaning every char
        // up to ' '.
        viewHolder.messageDate.text = diff.toString().trim { it <= ' ' }
        notificationImage.tag = position
        // onClick casts this tag to Int to find the item. Because it is reset on every bind, a
        // recycled view always points at its current row.
        viewHolder.itemView.tag = position
    }

    /**
     * Runs for a row click only, since onCreateViewHolder registers the adapter as a listener on
     * itemView and nowhere else.
     */
    override fun onClick(v: View) {
        val position = v.tag as Int
        // A tag can point past the end of a list that has since shrunk, so such clicks are
        // ignored.
        if (position < 0 || position >= items.size) {
            return
        }
        val item = items[position] ?: return
        // The item is marked read and rebound before launching, so it stays read even if the code
        // below throws.
        item.enabled = true
        notifyItemChanged(position)
        try {
            val inboxHelper = InboxHelper.getInstance()
            val message = item.source
            // The click is tracked only when an SDK instance exists. Otherwise the launch still
            // goes ahead.
            SdkInstanceManager.sdkInstance?.let { sdkInstance ->
                inboxHelper.trackMessageClick(context, sdkInstance, message)
            }
            val payload = message.payload
            // Each getString here throws if its key is absent. gcm_webUrl is read with optString,
            // so a payload without it can still launch an activity.
            val notificationType = payload.getString("gcm_notificationType")
            payload.toString()
            DebugLog.log()
            payload.optString("gcm_webUrl")
            DebugLog.log()
            val notificationIntent = buildNotificationIntent(context, payload, notificationType)
            context.startActivity(notificationIntent)
        } catch (e: Exception) {
            e.message
            DebugLog.log()
        }
    }

    /**
     * Each row is inflated without being attached to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.custom_moe_single_item, parent, false)
        val viewHolder = InboxViewHolder(itemView)
        val notificationContainer = itemView.findViewById<ConstraintLayout>(R.id.constraint_layout)
        viewHolder.container = notificationContainer
        val title = itemView.findViewById<TextView>(com.razorpay.R.id.title)
        viewHolder.messageTitle = title
        val message = itemView.findViewById<TextView>(com.razorpay.R.id.message)
        viewHolder.dateContainer = message
        val date = itemView.findViewById<TextView>(R.id.date)
        viewHolder.messageDate = date
        val image = itemView.findViewById<SimpleDraweeView>(R.id.notification_image)
        viewHolder.image = image
        val notificationIcon = itemView.findViewById<ImageView>(R.id.notification_icon)
        val userProfileImage = itemView.findViewById<SimpleDraweeView>(R.id.user_thumb)
        val feedbackIcon = itemView.findViewById<ImageView>(R.id.arrow_down)
        viewHolder.toggleIcon = feedbackIcon
        val detailsFrame = itemView.findViewById<FrameLayout>(R.id.frame_layout)
        viewHolder.detailsFrame = detailsFrame
        itemView.isClickable = true
        // A single adapter instance handles clicks for every row and tells the rows apart by the
        // position tag set in onBindViewHolder.
        itemView.setOnClickListener(this)
        return viewHolder
    }

    companion object {
        /**
         * Copies only top-level Int, Boolean, String, Byte, Char, Double, Float, Long and Short
         * values. Nested objects, arrays and JSONObject.NULL are skipped.
         */
        private fun toBundle(jsonObject: JSONObject): Bundle? {
            var bundle: Bundle? = null
            try {
                jsonObject.run {
                    val keySetIterator: Iterator<*> = keys()
                    bundle = Bundle()
                    while (keySetIterator.hasNext()) {
                        // A key that is not a String is passed on as null.
                        val key = keySetIterator.next() as? String
                        val value: Any? = get(key)
                        when (value) {
                            is Int -> bundle?.putInt(key, value)
                            is Boolean -> bundle?.putBoolean(key, value)
                            is String -> bundle?.putString(key, value)
                            is Byte -> bundle?.putByte(key, value)
                            is Char -> bundle?.putChar(key, value)
                            is Double -> bundle?.putDouble(key, value)
                            is Float -> bundle?.putFloat(key, value)
                            is Long -> bundle?.putLong(key, value)
                            is Short -> bundle?.putShort(key, value)
                        }
                    }
                }
            } catch (e: Throwable) {
                // On failure, whatever keys were copied so far are returned. The result is null
                // only if the failure happened before the Bundle was created.
                return bundle
            }
            return bundle
        }

        /**
         * For "gcm_webNotification" it returns an ACTION_VIEW intent for gcm_webUrl, limited to
         * this app's package. For any other type it loads the activity class named by
         * gcm_activityName through reflection. It returns null when that name is absent or the
         * class cannot be found.
         */
        private fun buildNotificationIntent(context: Context, notificationPayload: JSONObject, notificationType: String): Intent? {
            var notificationIntent: Intent? = null
            try {
                if (notificationType == "gcm_webNotification") {
                    // getString throws if gcm_webUrl is missing, and the outer catch then makes
                    // the method return null.
                    return Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(notificationPayload.getString("gcm_webUrl"))
                    ).setPackage(context.packageName)
                }
                val launchActivityClassName = notificationPayload.getString("gcm_activityName")
                try {
                    val activityClass = Class.forName(launchActivityClassName)
                    notificationIntent = Intent(context, activityClass)
                    val bundle = toBundle(notificationPayload)
                    notificationIntent?.putExtras(bundle)
                    // The current time in milliseconds becomes the action, so each intent built
                    // here has a distinct action string.
                    notificationIntent?.action = System.currentTimeMillis().toString()
                    // This is put after the payload extras, so it overrides any payload key named
                    // "source".
                    notificationIntent?.putExtra("source", "inbox")
                } catch (exception: Exception) {
                    exception.localizedMessage
                    DebugLog.log()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return notificationIntent
        }
    }
}

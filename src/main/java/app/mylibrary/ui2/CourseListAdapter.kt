/*
 * Binds each MyLibraryCourseModel in `courses` to a course card and picks its badges, validity
 * text and action buttons from paymentType and validityDaysLeft. onBindViewHolder first clears the
 * color filter and hides the status views a recycled row may still show from an earlier course. It
 * then branches on payment type and passes expiry text to the view holder's showExpiringStatus or
 * showValidUntil. Each clickable view gets a click-action object built from the holder, the course
 * and the CourseListener. The companion handleClick maps the same payment rules to a
 * CourseActions.CourseAction.
 */
package app.mylibrary.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.extensions.dp
import app.extensions.toBooleanValue

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.caldanix.android.R
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

import app.context.AppContextHolder
import app.utils.AppUtils
import app.databinding2.CourseListItemBinding
import app.presenter.CourseListener
import app.extensions.onClick
import app.mylibrary.actions.CourseActions
import app.extensions.hide
import app.extensions.show

/**
 * showActions controls the notification badge and the bell button. When it is false, both stay
 * hidden whatever the subscription status is.
 */
class CourseListAdapter(
    private val customCourseListener: CourseListener,
    private val showActions: Boolean,
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly. Assigning a new list does not
     * call any notify method here, so the caller must refresh the adapter itself.
     */
    var courses: List<MyLibraryCourseModel> = emptyList()

    val extraItems = ArrayList<Any>()

    /**
     * Holds the row binding and the helpers that fill the validity text for one course card.
     */
    class CourseViewHolder(val binding: CourseListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun applyGrayscale() {
            // Saturation 0 turns the thumbnail grayscale. onBindViewHolder clears the filter
            // before it loads each image, so a recycled row only stays gray when an expired branch
            // applies the filter again.
            val matrix = ColorMatrix().also { it.setSaturation(0f) }
            binding.courseStatusImage.colorFilter = ColorMatrixColorFilter(matrix)
        }

        // Builds a two-part text: a grey label followed by a red day count. With validityDaysLeft
        // 0 it shows expiring plus today, with 1 it shows expire_in plus placeholder_day, and with
        // 7 it shows expires_in plus placeholder_days formatted with 7. The callers in
        // onBindViewHolder only reach it with values from 0 to 15.
        fun showExpiringStatus(course: MyLibraryCourseModel) {
            val expiryStatus = binding.validStatusText

            val expStatus: SpannableStringBuilder = SpannableStringBuilder()
            val validityTextColor = ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.grey_color)
            )
            // The builder is empty, so this is 0. Keeping the start lets the grey span cover
            // exactly the label and its trailing space.
            val labelStart = expStatus.length
            expStatus.append(
                when (course.validityDaysLeft) {
                    0 -> itemView.context.getString(R.string.expiring)
                    1 -> itemView.context.getString(R.string.expire_in)
                    else -> itemView.context.getString(R.string.expires_in)
                }
            ).append(" ")
            // Because the span end is exclusive, the day text appended next does not pick up the
            // grey color.
            expStatus.setSpan(
                validityTextColor,
                labelStart,
                expStatus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )


            val colorSpan = ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.expire_status_red_color)
            )
            // The red span starts where the label ended, so the two colors never overlap.
            val daysStart = expStatus.length
            expStatus.append(
                when (course.validityDaysLeft) {
                    0 -> itemView.context.getString(R.string.today)
                    1 -> itemView.context.getString(R.string.placeholder_day, course.validityDaysLeft)
                    else -> itemView.context.getString(
                        R.string.placeholder_days,
                        course.validityDaysLeft
                    )
                }
            )
            expStatus.setSpan(colorSpan, daysStart, expStatus.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // SpannedString makes an immutable copy of the text and its spans, so later changes to
            // the builder cannot alter the shown text.
            expiryStatus.text = SpannedString(expStatus)

            // courseStatus, marginView and validStatusText were hidden at the start of the bind.
            // They only become visible again through this call or an expired branch.
            binding.courseStatus.apply {
                setBackgroundResource(R.drawable.ic_expire_soon)
                show()
            }
            binding.marginView.show()
            binding.validStatusText.show()
        }

        // Writes a grey valid_upto label followed by the date formatted by AppUtils.formatDate in
        // the badge_plat color. For batch courses that have a message, it also shows an info icon
        // that opens a tooltip.
        fun showValidUntil(course: MyLibraryCourseModel) {
            val validityStatus = binding.dateText
            val validityStatus2: SpannableStringBuilder = SpannableStringBuilder()
            val validityTextColor = ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.grey_color)
            )


            val validityColor = ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.badge_plat)
            )

            val labelStart = validityStatus2.length
            validityStatus2.append(
                itemView.context.getString(R.string.valid_upto)
            ).append(" ")
            validityStatus2.setSpan(validityTextColor, labelStart, validityStatus2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val dateStart = validityStatus2.length
            validityStatus2.append(AppUtils.formatDate(course.validityDate))
            validityStatus2.setSpan(validityColor, dateStart, validityStatus2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            validityStatus.text = SpannedString(validityStatus2)
            binding.dateText.show()
            // Only validFromPurchase values 0 and 1 count as batching. Any other value never
            // offers the tooltip icon.
            val isBatching =
                (course.validFromPurchase == 0) || (course.validFromPurchase == 1)

            if (isBatching && !course.batchDateMessage.isNullOrBlank()) {
                binding.courseStatusImage2.show()
                // Each tap builds a new PopupWindow and inflates a new layout. Nothing is kept
                // between taps.
                binding.courseStatusImage2.onClick { anchorView ->
                    // Tooltip with the batch date message, shown below the expiry text
                    val appContext = AppContextHolder.appContext
                    val popupWindow = PopupWindow(appContext)
                    val layoutInflater =
                        appContext.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    // Inflating with a null root drops the layout's own root size params. The
                    // popup's width and height set below decide the size instead.
                    val popupTooltipLayout = layoutInflater.inflate(
                        R.layout.course_purchase_info,
                        null
                    )

                    // Set the text dynamically
                    popupTooltipLayout.findViewById<TextView>(R.id.course_purchase_info_text)
                        .text = course.batchDateMessage

                    popupWindow.apply {
                        // getDimension returns pixels as a float, and toInt truncates any
                        // fraction.
                        width =
                            appContext.resources.getDimension(R.dimen.dimen_150dp).toInt()
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setBackgroundDrawable(
                            appContext.getDrawable(R.drawable.bg_rectangle)
                        )
                        // A focusable popup with a background drawable can be dismissed by
                        // touching outside it or pressing back.
                        isFocusable = true
                        contentView = popupTooltipLayout

                        // The popup anchors to dateText but offsets by the tapped icon's size.
                        // A 20x10 px icon shifts it 30 px right and 40 px up.
                        showAsDropDown(
                            binding.dateText,
                            (anchorView.width * 1.5).toInt(),
                            anchorView.height * -4,
                            Gravity.CENTER
                        )
                    }
                }
            }

        }

        companion object {
            /**
             * Runs the course's action through onAction. It gives one of KNOW_MORE, RENEW or
             * PAY_EMI, or nothing when there is no network or the paymentType is not handled.
             */
            fun handleClick(
                holder: CourseViewHolder,
                course: MyLibraryCourseModel,
                onAction: (CourseActions.CourseAction) -> Unit
            ) {
                val courseId = course.courseId

                val appContext = AppContextHolder.appContext
                // prepare runs on every call, before the network check and whatever its result.
                AppUtils.prepare(appContext)


                // An action is dispatched only while a network is available.
                if (AppUtils.isNetworkAvailable(appContext)) {
                    // Rules: paymentType 0 always starts. Types 1 and 2 start while
                    // validityDaysLeft is 0 or more. Once negative, type 1 renews and type 2
                    // renews if fully paid, otherwise pays EMI. Other types dispatch nothing.
                    if (course.paymentType == 0 || (course.paymentType == 1 && course.validityDaysLeft >= 0) || (course.paymentType == 2 && course.validityDaysLeft >= 0)) {
                        // Examples: paymentType 2 with validityDaysLeft 3 gives KNOW_MORE.
                        // paymentType 2 with -1 gives RENEW when isAllEmisPaid returns true and
                        // PAY_EMI when it returns false. paymentType 1 with -1 gives RENEW.
                        onAction(CourseActions.CourseAction.KNOW_MORE)
                    } else if (course.paymentType == 1) {
                        onAction(CourseActions.CourseAction.RENEW)

                    } else if (course.paymentType == 2) {

                        if (AppUtils.isAllEmisPaid(
                                course.totalEmi,
                                course.totalPaidEmi
                            )
                        ) {
                            onAction(CourseActions.CourseAction.RENEW)

                        } else {
                            onAction(CourseActions.CourseAction.PAY_EMI)
                        }
                    }
                }
            }
        }

    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself. The parent is
     * passed only so its layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding: CourseListItemBinding =
            CourseListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CourseViewHolder(binding)
    }

    override fun getItemCount() = courses.size

    /**
     * Each bind builds new drawables and click actions for the row. Nothing from an earlier course
     * is reused except the views themselves.
     */
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val course = courses[position]
        val listener = customCourseListener
        holder.binding.apply {
            val appContext = AppContextHolder.appContext

            //Render the card frame background
            val cardBg = GradientDrawable().apply {
                // The card gets a 1 dp black30 outline with 13 dp corners.
                setStroke(1.dp.toInt(), ContextCompat.getColor(appContext, R.color.black30))
                cornerRadius = 13.dp
            }
            cardView.background = cardBg

            // The inner layout gets the same 13 dp radius with no fill or stroke, so its corners
            // match the card outline.
            val drawable = GradientDrawable().apply {
                cornerRadius = 13.dp
            }
            courseListLayout.background = drawable


            // Set rounded background for notification subscribe badge
            val badgeDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(appContext, R.color.green_notification_bg))
                cornerRadius = 4.dp
            }

            notificationLabel.background = badgeDrawable
            // The badge needs both a subscribed status and showActions. Either one being false
            // hides it.
            notificationLabel.isVisible = (course.notificationSubscribeStatus.toBooleanValue() && showActions)

            // load image
            courseStatusImage.clearColorFilter()
            // Glide first loads the same URL at one tenth of its size as a quick preview, then
            // cross-fades to the full image. centerCrop runs before RoundedCorners, so the 15 px
            // corners are cut from the cropped image.
            Glide.with(root.context)
                .load(course.thumbnail)
                .thumbnail(
                    Glide.with(root.context).asDrawable().load(course.thumbnail).sizeMultiplier(
                        0.1f
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.course_thumbnail_placeholder)
                .centerCrop()
                .transform(RoundedCorners(15))
                .into(courseStatusImage)

            // load title
            val title = course.courseTitle ?: ""
            // A null title becomes an empty string, so the previous row's title is always
            // replaced.
            courseStatusText.text = title
            notificationStateImage.onClick(EmiCourseClickAction(holder, course, listener))
            // The bell's tint and icon follow the same subscribe flag as the badge. Both branches
            // set the tint and the icon, so a recycled row never mixes states.
            if (course.notificationSubscribeStatus.toBooleanValue()) {
                notificationStateImage.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(notificationStateImage.context, R.color.green_notification))
                notificationStateImage.setImageResource(R.drawable.vd_notification_bell_active)
            } else {
                notificationStateImage.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(notificationStateImage.context, R.color.unread_bg))
                notificationStateImage.setImageResource(R.drawable.vd_notification_bell)
            }
            notificationStateImage.isVisible = showActions
            // Only the value 1 shows the live icon. The expired branches below hide it again even
            // when the value is 1.
            liveStatusImage.isVisible =
                (course.liveClassActive == 1)


            // load test count
            if (course.referenceCount > 0) {
                // For a referenceCount of 12, the view reads "12" in darker_grey followed by a
                // space and the tests string in store_grey.
                val testCountText = SpannableString(course.referenceCount.toString()).also {
                    it.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.darker_grey)),
                        0,
                        it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                numberOfTests.text = testCountText

                val stuff = SpannableStringBuilder(" ")
                    .append(numberOfTests.context.getString(R.string.tests))
                stuff.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.store_grey)),
                    0,
                    stuff.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // append adds the suffix after the count set just above, so the count must be set
                // first.
                numberOfTests.append(stuff)

                numberOfTests.show()
            } else {
                numberOfTests.hide()
            }

            // These views are hidden before branching because a recycled row may still show the
            // buttons or expiry state of a previous course.
            renewNowText.hide()
            emiText.hide()
            courseStatus.hide()
            marginView.hide()
            validStatusText.hide()

            // paymentType 0 shows the label and the remove option without any validity text.
            if (course.paymentType == 0) {
                courseStatusLabel.show()
                removeCourseText.show()
            } else if (course.paymentType == 1 && course.validityDaysLeft < 0) {

                // An expired type 1 course is shown grayscale with the expired icon and the renew
                // button, and its remove option is hidden.
                holder.applyGrayscale()
                removeCourseText.hide()
                liveStatusImage.hide()
                courseStatus.setBackgroundResource(R.drawable.ic_expired)
                courseStatusText.setTextColor(ContextCompat.getColor(courseStatusText.context, R.color.colorBackgroundTransparent))


                renewNowText.show()
                courseStatus.show()
                marginView.show()
            } else if (course.paymentType == 1) {
                removeCourseText.hide()
                // From 0 to 15 days left, the card shows the expiring text and the renew button.
                // At 16 days or more it shows the valid-until date instead.
                if (course.validityDaysLeft <= 15) {
                    holder.showExpiringStatus(course)
                    renewNowText.show()
                } else holder.showValidUntil(course)
            } else if (course.paymentType == 2 && course.validityDaysLeft < 0) {
                if (AppUtils.isAllEmisPaid(course.totalEmi, course.totalPaidEmi)) {
                    // This checks whether the course is past its removal window. With
                    // courseRemovalDays 30, a validityDaysLeft of -31 is less than -30, so remove
                    // is shown. At -30 the check is false and the renew layout is used.
                    if (course.validityDaysLeft < -(course.courseRemovalDays)) {
                        removeCourseText.show()
                        dateText.hide()
                    } else {
                        holder.applyGrayscale()
                        liveStatusImage.hide()
                        courseStatus.setBackgroundResource(R.drawable.ic_expired)
                        courseStatusText.setTextColor(ContextCompat.getColor(appContext, R.color.colorBackgroundTransparent))

                        // show renew button
                        renewNowText.show()
                        courseStatus.show()
                        marginView.show()
                    }
                } else {
                    // An expired course with EMIs still unpaid shows the pay EMI button instead of
                    // renew and hides the label and the date.
                    holder.applyGrayscale()
                    liveStatusImage.hide()
                    courseStatus.setBackgroundResource(R.drawable.ic_expired)
                    courseStatusText.setTextColor(ContextCompat.getColor(appContext, R.color.colorBackgroundTransparent))

                    courseStatusLabel.hide()
                    dateText.hide()
                    // show pay emi button
                    emiText.show()
                    courseStatus.show()
                    marginView.show()
                }
            } else if (course.paymentType == 2) {
                // An active type 2 course within 15 days shows the expiring text and the pay EMI
                // button. Later dates show the valid-until date.
                if (course.validityDaysLeft <= 15) {
                    holder.showExpiringStatus(course)
                    courseStatusLabel.hide()
                    dateText.hide()
                    // show pay emi button
                    emiText.show()
                } else {
                    holder.showValidUntil(course)
                }
            }

            // The click actions are rebound on every bind whatever branch ran, so each view's
            // handler holds this row's course and not the one from a recycled view.
            courseStatusLayout.onClick(EmiCourseActionForward(holder, course, listener))

            dateText.onClick(RemoveCourseClickAction(holder, course, listener))

            // remove course
            removeCourseText.onClick(RemoveClickAction(listener, course))

            renewNowText.onClick(RenewClickAction(listener, course))

            emiText.onClick(PayEmiClickAction(listener, course))

        }

    }
}

/*
 * Turns a chat message response into HTML-rendered text, cut to a character limit and followed by
 * a read-more or show-less label, then places it in a TextView. buildMessageText chooses a string
 * template from the sender's role and the join or leave flags, and returns the Spanned.
 * applyMessage adds clickable links for role "1" senders. After a view post, it also attaches
 * CollapseSpan or ExpandSpan to the trailing label, so a tap calls applyMessage again with the
 * opposite expanded state. The object also holds a network reachability check and a helper that
 * wraps a context configured for AnalyticsConstants.languageCode.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.StringIds
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object ChatMessageFormatter {

    @JvmStatic
    fun buildMessageText(
        response: ChatMessageResponse,
        context: Context,
        limit: Int,
        isExpanded: Boolean
    ): Spanned {
        val readMoreCta = context.getString(StringIds.read_more_ivs)
        val showLessCta = context.getString(StringIds.show_less_ivs)
        // Both labels are read on every call, but only one becomes the suffix. It is appended
        // after truncation, so it is never cut off. applyMessage later finds it with lastIndexOf.
        val messageDisplayType = if (isExpanded) " $showLessCta" else "... $readMoreCta"

        // User fields are HTML-encoded before they go into the templates. For example, "<b>"
        // arrives as "&lt;b&gt;" and shows literally instead of being parsed by Html.fromHtml.
        val userName = htmlText(response.sender.userName)
        val content = htmlText(response.content)

        // Branches are checked in order. A role "1" sender always uses teacher_message, even for
        // join or leave events. A join or leave event from the current user uses the sender
        // template, which has no user name.
        val messageText = when {
            response.sender.roleKey == "1" -> context.getString(
                StringIds.teacher_message,
                userName,
                content
            )
            response.isCurrentActiveUser && response.isJoinedOrLeftMessage -> 
                context.getString(StringIds.sender_joined_message, content)
            response.isJoinedOrLeftMessage -> 
                context.getString(StringIds.receiver_joined_message, userName, content)
            response.isCurrentActiveUser -> 
                context.getString(StringIds.sender_message, content)
            else -> 
                context.getString(StringIds.receiver_message, userName, content)
        }

        // Keeps only the first `limit` characters of the message
        val messageSubText = messageText
            .removeRange(limit, messageText.length)

        // limit must lie between 0 and the formatted message length, or removeRange throws. For a
        // 50-character message and a limit of 20, characters 20 to 49 are dropped and the suffix
        // follows character 19. The cut is made on the HTML source, so the count includes tags and
        // entities from the template and the encoded fields.
        return Html.fromHtml("$messageSubText$messageDisplayType")
    }

    /**
     * A null value becomes the literal text "null" through toString before encoding. Non-string
     * values are encoded from their toString output.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Returns true when any network reported by the connectivity service is connected or
     * connecting. Returns false for a null context or when the service is unavailable. Returns
     * true if the lookup throws.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        return try {
            val cm = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) ?: return false
            cm.allNetworkInfo.any { it.getState() == NetworkInfo.State.CONNECTED || it.getState() == NetworkInfo.State.CONNECTING }
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * A null view makes the call do nothing, and any Exception is printed instead of thrown. With
     * skipPost true, the call stops once the text is set, and no label span is attached.
     */
    fun applyMessage(
        message: Spanned,
        context: Context,
        view: TextView?,
        response: ChatMessageResponse,
        isExpanded: Boolean,
        skipPost: Boolean
    ) {
        try {
            if (view != null) {
                val spannableString = SpannableString(message)

                // Only role "1" messages get clickable links. The view first shows the plain
                // message; below, it is replaced by the copy that holds the spans.
                if (response.sender.roleKey == "1") {
                    // Build a URL matcher.
                    val urlPattern: Pattern = Patterns.WEB_URL

                    // The view will display the text of the input.
                    view.text = message

                    // See if the matcher can find matches in the input text.
                    val urlMatcher: Matcher = urlPattern.matcher(message)

                    while (urlMatcher.find()) {
                        // Matching runs over message while spans go on spannableString. Both hold
                        // the same characters, so the indices carry over. The link starts at group
                        // 1 of Patterns.WEB_URL and ends at the end of the whole match.
                        val matchStart = urlMatcher.start(1)
                        val matchEnd = urlMatcher.end()
                        var url = message.subSequence(matchStart, matchEnd).toString()
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "https://$url"
                        }

                        // Opens the matched link in an activity that can handle it
                        spannableString.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    // check to make sure there is an Activity available to handle this intent
                                    val packageManager = context.packageManager
                                    // The resolveActivity check prevents startActivity from
                                    // throwing when no app can handle the link.
                                    if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                                        context.startActivity(intent)
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = ContextCompat.getColor(context, ColorIds.readMore)
                                }
                            },
                            matchStart,
                            matchEnd,
                            33
                        )
                    }
                }

                view.text = spannableString
                if (!skipPost) {
                    if (!isExpanded) {
                        try {
                            // The label span is added in a posted runnable, which runs later on
                            // the UI thread. lastIndexOf takes the suffix that buildMessageText
                            // appended, not an earlier occurrence of the same words in the
                            // message. If the label is missing, the text stays without a tap
                            // target.
                            view.post {
                                val readMoreCta = context.getString(StringIds.read_more_ivs)
                                val ctaStart = spannableString.lastIndexOf(readMoreCta)
                                if (ctaStart >= 0) {
                                    // CollapseSpan receives this formatter and the original
                                    // message, so its tap can run applyMessage again with
                                    // isExpanded true.
                                    spannableString.setSpan(
                                        CollapseSpan(context, spannableString, message, view, response, this),
                                        ctaStart,
                                        ctaStart + readMoreCta.length,
                                        33
                                    )
                                    // Text is reassigned so the view shows the span that was added
                                    // after the first assignment.
                                    view.text = spannableString
                                }
                            }
                        } catch (err: Throwable) {
                            // Only a throw from view.post itself reaches this block. Exceptions
                            // inside the runnable happen later and are not caught here.
                            Log.d("IVSPlayerView", "Error happened: ${err.localizedMessage}")
                        }
                    } else {
                        try {
                            view.post {
                                val showLessCta = context.getString(StringIds.show_less_ivs)
                                val ctaStart = spannableString.lastIndexOf(showLessCta)
                                if (ctaStart >= 0) {
                                    // ExpandSpan receives the spannable text, not the original
                                    // message, and a tap passes it back with isExpanded false.
                                    spannableString.setSpan(
                                        ExpandSpan(context, spannableString, view, response, this),
                                        ctaStart,
                                        ctaStart + showLessCta.length,
                                        33
                                    )
                                    view.text = spannableString
                                }
                            }
                        } catch (err: Throwable) {
                            Log.d("IVSPlayerView", "Error happened: ${err.localizedMessage}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the process-wide default Locale and LocaleList, not just the returned context's. On SDK
     * 25 and above, a new configuration context is wrapped. Below that, the existing resources are
     * updated in place and the original context is wrapped. Any error is logged, and the context
     * reached so far is wrapped.
     */
    @JvmStatic
    fun wrapWithLocale(context: Context): PlayerContext {
        val languageCode = AnalyticsConstants.languageCode
        val newLocale = Locale(languageCode)
        var localizedContext = context
        try {
            Locale.setDefault(newLocale)
            val resources = context.resources
            val configuration = resources?.configuration
            if (configuration != null) {
                val sdkInt = Build.VERSION.SDK_INT
                val localeList = LocaleList(*arrayOf(newLocale))
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                configuration.setLayoutDirection(newLocale)
                if (sdkInt >= 25) {
                    localizedContext = context.createConfigurationContext(configuration)
                } else {
                    resources.updateConfiguration(
                        configuration,
                        resources.displayMetrics
                    )
                }
            }
        } catch (err: Throwable) {
            Log.d("IVSPlayerView", "Error happened: ${err.localizedMessage}")
        }
        return PlayerContext(localizedContext)
    }
}

/*
 * Renders a bottom-sheet style panel of share targets for a link and builds the send intent behind
 * each messaging target. On first composition the composable checks which of two messaging
 * packages are installed, and it shows a row only for those, plus a copy row. Tapping a messaging
 * row calls createShareIntent, closes the sheet, then hands the intent to shareCallback, so the
 * caller owns launching it. The copy row writes the remembered link to the system clipboard and
 * shows a short toast.
 */
package app.comments.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import theme.appFontFamily

@Composable
fun ShareSheet(
    closeSheet: () -> Unit,
    shareLink: String? = "https://www.edu-app.example/",
    context: Context,
    shareCallback: (Intent) -> Unit,
) {
    // The service lookup runs only on first composition, and later recompositions reuse the same
    // manager.
    val clipboardManager =
        remember { mutableStateOf(context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) }
    // remember has no keys, so the copied text stays fixed at the value from first composition,
    // while the messaging rows read shareLink on each rebuild. A null link falls back to the
    // default address.
    val annotatedLink = remember {
        mutableStateOf(
            if (shareLink != null) AnnotatedString(shareLink)
            else AnnotatedString("https://www.edu-app.example/")
        )
    }
    val FACEBOOK_PACKAGE = remember { "com.facebook.katana" }
    val WHATSAPP_PACKAGE = remember { "com.whatsapp" }
    val TELEGRAM_PACKAGE = remember { "org.telegram.messenger" }
    // getPackageInfo throws NameNotFoundException when the package is absent, which maps to false.
    // The result is cached, so installing the app while the sheet is shown does not add its row.
    val isWhatsappInstalled: Boolean = remember {
        try {
            context.packageManager.getPackageInfo(WHATSAPP_PACKAGE, 0)
            true
        } catch (ignore: PackageManager.NameNotFoundException) {
            false
        }
    }
    val isTelegramInstalled: Boolean = remember {
        try {
            context.packageManager.getPackageInfo(TELEGRAM_PACKAGE, 0)
            true
        } catch (ignore: PackageManager.NameNotFoundException) {
            false
        }
    }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.white),
                shape = RectangleShape
            )
            .padding(start = 18.dp, top = 5.dp, end = 16.dp, bottom = 20.dp)
    ) {

        // Drag handle at the top of the sheet
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = 86.dp, height = 4.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(color = colorResource(id = R.color.grey_line), shape = RectangleShape)
        )

        // The semantics block applies the description from ShareSemantics without merging child
        // semantics.
        Text(
            text = "Share via",
            modifier = Modifier
                .padding(top = 14.dp)
                .semantics(mergeDescendants = false, properties = ShareSemantics),
            color = colorResource(id = R.color.black),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily
        )


        Spacer(modifier = Modifier.size(width = 0.dp, height = 18.dp))

        // Each messaging row appears only when its package was found above.
        if (isWhatsappInstalled) {
            ActionRow.Show(
                icon = painterResource(id = R.drawable.ic_share_whatsapp_green),
                text = "Whatsapp",
                callback = remember(WHATSAPP_PACKAGE, shareLink, closeSheet, shareCallback) {
                    { _: Unit ->
                        val whatsappIntent: Intent? =
                            createShareIntent(WHATSAPP_PACKAGE, shareLink ?: "https://www.edu-app.example/")
                        // A null intent skips both calls, so the sheet stays open and nothing is
                        // shared.
                        whatsappIntent?.let {
                            closeSheet()
                            shareCallback.invoke(it)
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.width(20.dp))
        }

        if (isTelegramInstalled) {
            ActionRow.Show(
                icon = painterResource(id = R.drawable.ic_share_telegram),
                text = "Telegram",
                callback = remember(TELEGRAM_PACKAGE, shareLink, closeSheet, shareCallback) {
                    { _: Unit ->
                        val telegramIntent: Intent? =
                            createShareIntent(TELEGRAM_PACKAGE, shareLink ?: "https://www.edu-app.example/")
                        telegramIntent?.let {
                            // The sheet is closed before the intent is passed on, so the order
                            // matches the other messaging row.
                            closeSheet()
                            shareCallback.invoke(it)
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.width(20.dp))
        }



        // This row has no install check, so the sheet always offers at least this action.
        ActionRow.Show(
            icon = painterResource(id = R.drawable.ic_share_clipboard),
            text = "Copy to clipboard",
            callback = {
                val clip: ClipData = ClipData.newPlainText("Open Link", annotatedLink.value)
                clipboardManager.value.setPrimaryClip(clip)
                Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
            }
        )



    }
}

/**
 * Builds a plain-text send intent for packageName but starts nothing, leaving the launch to the
 * caller.
 */
fun createShareIntent(packageName: String?, link: String?): Intent? {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // A non-null package limits resolution to that one app. A null packageName leaves the
        // intent open to any app that accepts plain-text sends.
        shareIntent.setPackage(packageName)
        // For example, link "x" gives the text "Feed\nx", and a null link is appended as the text
        // null.
        val shareBody = "Feed" + "\n" + link
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // Open the selected app in a new task, clearing any existing task
        shareIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return shareIntent
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }

    return null
}

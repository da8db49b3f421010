/*
 * Shows a reminder-settings dialog whose whole content is built in Compose inside the ComposeView
 * that onCreateView returns. A Hilt view model supplies two flows: the subscription state, which
 * drives the toggle and decides whether the calendar-sync row exists, and the sync-checked state
 * shown by the checkbox. Each flow is turned into a StateFlow with stateIn in the view model's
 * scope, remembered per view-model instance and collected as Compose state. The toggle reports
 * changes to onSubscriptionChanged. The checkbox passes changes to onSyncWithCalendarChanged once
 * both calendar permissions are granted; until then it requests them and hands the result to
 * onCalendarPermissionResult. onCreateView makes the window background transparent, and onResume
 * then sizes the window so the rounded white card spans the full width.
 */
package app.notification.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.caldanix.android.R
import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import theme.appFontFamily
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import tags.resourceTag as testTagResource

/**
 * Keeps no fields of its own; everything the dialog displays is read from the view model during
 * composition.
 */
class NotificationSubscriptionDialogFragment : BaseFragment() {

    /**
     * Runs on every resume, so the full-width, content-height layout is applied again each time
     * the fragment returns to the foreground; the null-safe calls skip it when there is no dialog
     * window.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets only the Column's rounded white shape show as the
        // dialog card.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        return ComposeView(requireContext()).apply {
            setContent {
                // hiltViewModel resolves against the owner the ComposeView is attached to, so
                // recompositions reuse the same instance rather than creating a new one.
                val viewModel: NotificationSubscriptionViewModel = hiltViewModel()

                // Modifier order matters here: the first padding sits outside the white rounded
                // background and acts as a 17dp side margin, while the last padding adds 4dp of
                // vertical space inside the card.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 17.dp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(top = 4.dp, bottom = 4.dp)
                ) {
                    // The title is centred in the Box and the close icon is aligned to the end of
                    // the same Box, so the two overlap one row instead of stacking.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(id = R.string.set_reminder),
                            modifier = Modifier
                                .testTagResource(R.string.tv_dialog_title)
                                .padding(horizontal = 12.dp)
                                .align(Alignment.Center),
                            color = colorResource(id = R.color.black14142b),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily,
                            letterSpacing = 0.25.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 32.sp
                        )

                        // The 12dp padding comes after size and clickable, so the whole 48dp
                        // square takes taps while the icon is drawn in the inner 24dp;
                        // dismissAllowingStateLoss also dismisses after the fragment's state has
                        // been saved.
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "close_button",
                            modifier = Modifier
                                .testTagResource(R.string.iv_close)
                                .size(48.dp)
                                .align(Alignment.CenterEnd)
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = ripple(),
                                    onClick = { dismissAllowingStateLoss() })
                                .padding(12.dp)
                        )
                    }

                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(top = 4.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.divider_grey)
                    )

                    Text(
                        text = buildAnnotatedString {
                            // One base style is copied twice so the label and the description
                            // differ only in weight: a bold note label, then normal text.
                            val noteStyle = SpanStyle(
                                color = Color(0xFF14142B),
                                fontSize = 14.sp,
                                fontFamily = appFontFamily,
                                letterSpacing = 0.25.sp
                            )
                            withStyle(style = noteStyle.copy(fontWeight = FontWeight.Bold)) {
                                append(stringResource(id = R.string.note_colon))
                            }
                            withStyle(style = noteStyle.copy(fontWeight = FontWeight.Normal)) {
                                // The separating space sits inside the normal-weight span, so it
                                // is not drawn bold.
                                append(" ")
                                append(stringResource(id = R.string.notify_live_class_subscription_description))
                            }
                        },
                        modifier = Modifier
                            .testTagResource(R.string.tv_description)
                            .padding(horizontal = 12.dp)
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                    )

                    // The context is read here during composition because the toggle callback
                    // below runs outside composition, where LocalContext cannot be read.
                    val context = LocalContext.current

                    // remember(viewModel) makes stateIn run once per view model rather than on
                    // every recomposition; WhileSubscribed(5000) keeps the upstream active for 5
                    // seconds after the last collector stops; seeding with subscriptionState.value
                    // makes the first frame match the current state.
                    val isCalendarSyncLogEventSent by remember(viewModel) {
                        viewModel.subscriptionState
                            .stateIn(
                                viewModel.viewModelScope,
                                SharingStarted.WhileSubscribed(5000),
                                viewModel.subscriptionState.value
                            )
                    }
                        .collectAsState()
                    // Bottom padding depends on the subscription: when it is true the padding is
                    // 0dp because the sync row follows directly, and when it is false it is 12dp
                    // so the card closes below this row.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(top = 12.dp, bottom = if (isCalendarSyncLogEventSent) 0.dp else 12.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFECEEFE), RoundedCornerShape(6.dp))
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.notify_live_class_subscription_message),
                            modifier = Modifier
                                .testTagResource(R.string.tv_sub_description)
                                .padding(end = 16.dp)
                                .weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily,
                            letterSpacing = 0.25.sp
                        )

                        // The toggle is handed the collected value, so what it shows follows the
                        // flow; each change is sent with the captured context to
                        // onSubscriptionChanged.
                        NotificationToggle(
                            isCalendarSyncLogEventSent,
                            { checked -> viewModel.onSubscriptionChanged(context, checked) }
                        )
                    }

                    // Until the flow emits, the stored calendar-access preference is shown
                    val isAllLoveClassesRadioChecked by remember(viewModel) {
                        // WhileSubscribed(1000) stops the upstream one second after collection
                        // ends; the preference is read from SharedPreferences once, when the value
                        // is first remembered, and defaults to false if the key is absent.
                        viewModel.isAllLoveClassesRadioChecked
                            .stateIn(
                                viewModel.viewModelScope,
                                SharingStarted.WhileSubscribed(1000),
                                viewModel.repository.prefManager.sharedPreferences
                                    .getBoolean("pref_allow_calendar_access", false)
                            )
                    }
                        .collectAsState()

                    // The sync row is composed only while the subscription is on; when the
                    // subscription turns off, the row and its remembered permission state leave
                    // composition.
                    if (isCalendarSyncLogEventSent) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both read and write calendar permissions are tracked together, and
                            // the result of a request (the per-permission map) is passed to the
                            // view model.
                            val permissionStates = rememberMultiplePermissionsState(
                                permissions = listOf(
                                    Manifest.permission.READ_CALENDAR,
                                    Manifest.permission.WRITE_CALENDAR
                                ),
                                onPermissionsResult = { result ->
                                    viewModel.onCalendarPermissionResult(result)
                                }
                            )

                            // The checkbox shows as checked only when both the flow value and the
                            // permissions hold; for example, if the value is true but one
                            // permission is denied, it appears unchecked. When permissions are
                            // missing, a tap only launches the request and the tapped value is
                            // discarded.
                            Checkbox(
                                checked = isAllLoveClassesRadioChecked && permissionStates.allPermissionsGranted,
                                onCheckedChange = { checked ->
                                    if (permissionStates.allPermissionsGranted) {
                                        viewModel.onSyncWithCalendarChanged(checked)
                                    } else {
                                        permissionStates.launchMultiplePermissionRequest()
                                    }
                                },
                                modifier = Modifier.testTagResource(R.string.cb_checkbox),
                                colors = CheckboxDefaults.colors(
                                    checkedColor = colorResource(id = R.color.colorBlueBg)
                                )
                            )

                            // weight(1f) lets the label take whatever width the checkbox leaves,
                            // so long translations wrap instead of pushing the checkbox off the
                            // row.
                            Text(
                                text = stringResource(id = R.string.sync_all_love_classes_with_calendar),
                                modifier = Modifier
                                    .testTagResource(R.string.tv_sync)
                                    .weight(1f),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily,
                                letterSpacing = 0.25.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

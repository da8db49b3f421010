/*
 * Loads a mock test's details and registration status, then shows a screen where the user can open
 * an email sheet, submit an email and get registered. Data moves through a chain of view-model
 * flows. testListFlow yields the test details, which trigger loadTestStatus, and submissionFlow
 * yields the status that drives the card and the sheet. A successful statusFlow response triggers
 * registerForMockTest, and registrationFlow's outcome opens FixedMockTestListActivity. Each stage
 * is observed by its own composable, which is only composed once the stage before it has
 * succeeded, and onResume reloads the details on every return to the screen.
 */
package com.caldanix.android.fixedmocktestseries.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.caldanix.android.R
import com.caldanix.android.fixedmocktestseries.domain.model.EmailUpdateApiResponse
import com.caldanix.android.flutter.QuizFlutterActivity
import app.ui.components.DashedDivider as DashedVerticalLine
import app.ui.components.EmptyState
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.mocktest.model.Guidelines as Guideline
import app.mocktest.model.MockTestDetails as RegistrationInfoData
import app.mocktest.model.FixedMockTestRegistrationResponse as RegistrationResult
import app.mocktest.model.FixedMockTestStatus as RegistrationStatus
import app.core.Resource.Status
import androidx.compose.ui.platform.testTag as withTestTag
import theme.AppTheme
import theme.appFontFamily
import theme.rippleColor
import app.utils.AppUtils as Utils

/**
 * Hilt-injected activity whose Compose content is rebuilt from the view model's flows. Apart from
 * the last handled email response, it holds no screen data itself.
 */
@AndroidEntryPoint
class FixedMockTestRegistrationActivity : Hilt_FixedMockTestRegistrationActivity() {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes, while the Compose tree collects its flows afresh.
     */
    private val viewModel: FixedMockTestViewModel by viewModels()
    /**
     * Identity of the last email-update response that already triggered registration;
     * ObserveEmailUpdate compares against it with !==. It is a plain field, so it resets when the
     * activity object is recreated.
     */
    private var handledEmailUpdate: EmailUpdateApiResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                ObserveRegistrationState(intent = intent, viewModel = viewModel)
            }
        }
    }

    /**
     * Reloading here, not only in onCreate, refreshes the details each time the screen returns to
     * the foreground, for example after coming back from the listing screen. A missing "id" extra
     * is sent as -1.
     */
    override fun onResume() {
        super.onResume()
        intent?.let {
            viewModel.loadRegistrationInfo(it.getIntExtra("id", -1))
        }
    }

    companion object {
        /**
         * Builds the time, the day, a small raised ordinal suffix and the short month. For 9:05 PM
         * on the 3rd of March in the device time zone with an English default locale, the text is
         * "09:05 PM, 3", then whatever Utils.getDayOrdinal(3) returns in the raised style, then "
         * Mar".
         */
        fun buildTimeLabel(timestamp: Long): AnnotatedString {
            // hh gives a 12-hour value from 01 to 12, and a adds the AM/PM marker. With no locale
            // passed, the formatter uses the default locale and default time zone, as the Calendar
            // below does.
            val timeFormatter = SimpleDateFormat("hh:mm a")
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }

            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val suffix = Utils.getDayOrdinal(day)
            val timeString = timeFormatter.format(calendar.time)
            // getDisplayName can return null when the locale has no short name for the field; that
            // case is handled by the null check when appending.
            val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())

            // Small raised span for the day suffix
            val spanStyle = SpanStyle(
                color = Color.Black,
                fontSize = 6.sp,
                baselineShift = BaselineShift(0.5f)
            )

            // Only the suffix gets the span style; the time, day and month take the Text's own
            // style.
            return buildAnnotatedString {
                append("$timeString, ")
                append(day.toString())
                withStyle(spanStyle) {
                    append(suffix)
                }
                monthName?.let {
                    append(" $it")
                }
            }
        }
    }

    /**
     * First stage, the state switch for the details request, called from setContent. Every new
     * emission of testListFlow recomposes the whole screen beneath it.
     */
    @Composable
    fun ObserveRegistrationState(intent: Intent, viewModel: FixedMockTestViewModel) {
        val coroutineScope = rememberCoroutineScope()

        val statusState = viewModel.testListFlow.collectAsState(coroutineScope.coroutineContext).value

        // Only SUCCESS with non-null data goes further. A SUCCESS carrying null data, or any
        // status not listed, renders nothing.
        when (statusState.status) {
            Status.SUCCESS -> {
                (statusState.data as RegistrationInfoData?)?.let { data ->
                    val testId = data.id
                    // The test's registration status goes to submissionFlow. ObserveRegistrationInfo
                    // below reads it and shows a loader until it leaves LOADING.
                    LaunchedEffect(testId) {
                        // Keyed on testId, so the call is not repeated on every recomposition. It
                        // does run again whenever this SUCCESS branch re-enters composition, such
                        // as after the LOADING state that an onResume reload may produce.
                        viewModel.loadTestStatus(testId)
                    }
                    ObserveRegistrationInfo(viewModel, data)
                }
            }

            // Retry re-requests the details with the same intent id that onResume uses.
            Status.ERROR -> {
                Scaffold { padding ->
                    Box(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Button(onClick = { viewModel.loadRegistrationInfo(intent.getIntExtra("id", -1)) }) {
                            Text(stringResource(R.string.retry))
                        }
                    }
                }
            }

            Status.LOADING -> {
                LoadingIndicator()
            }

            // EmptyState's retry action reloads only when Utils.isInternetAvailable reports a
            // connection. Otherwise the tap has no effect and the screen stays as it is.
            Status.INTERNET -> {
                EmptyState(
                    R.drawable.ic_no_internet,
                    stringResource(R.string.no_internet_message),
                    stringResource(R.string.no_internet_description),
                    stringResource(R.string.retry)
                ) {
                    if (Utils.isInternetAvailable(baseContext)) {
                        intent.getIntExtra("id", -1).let {
                            viewModel.loadRegistrationInfo(it)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Body of the lower card: shows only the formatted start time and writes its measured height,
     * in pixels, to the caller-owned heightIs on each layout pass.
     */
    @Composable
    fun ScrollableSheetContent(
        data: RegistrationInfoData,
        heightIs: MutableState<Int>
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 12.dp, end = 6.dp, bottom = 12.dp)
                .fillMaxWidth()
                .onGloballyPositioned { heightIs.value = it.size.height }
        ) {
            val timeRef = createRef()
            Text(
                text = buildTimeLabel(data.startTime),
                modifier = Modifier.constrainAs(timeRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
        }
    }

    /**
     * Title card with two notch images laid over it. The Box takes the minimum intrinsic height
     * the card needs, and the Row of notches is drawn on top of the card in the same Box.
     */
    @Composable
    fun RegistrationHeaderContent(data: RegistrationInfoData, modifier: Modifier = Modifier) {
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            Card(
                modifier = modifier
                    .height(IntrinsicSize.Min)
                    .border(0.dp, Color.LightGray, RoundedCornerShape(4))
            ) {
                Text(
                    text = "${data.title}",
                    modifier = modifier.padding(16.dp),
                    color = Color.Black
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The -8dp vertical offset lifts each notch above the card's top edge, and
                // SpaceEvenly spreads the two across the full width.
                Image(
                    painter = painterResource(R.drawable.ic_top_notch),
                    contentDescription = "notch_1",
                    modifier = Modifier.offset(0.dp, (-8).dp)
                )
                Image(
                    painter = painterResource(R.drawable.ic_top_notch),
                    contentDescription = "notch_2",
                    modifier = Modifier.offset(0.dp, (-8).dp)
                )
            }
        }
    }

    /**
     * App bar with a back arrow and a title read from a MutableState, so changing title.value
     * recomposes this bar; onClick defaults to doing nothing.
     */
    @Composable
    fun TitleButton(title: MutableState<String>, onClick: () -> Unit = {}) {
        TopAppBar(
            backgroundColor = Color.White,
            contentPadding = PaddingValues(0.dp)
        ) {
            IconButton(onClick = onClick) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(text = title.value)
        }
    }

    /**
     * Renders nothing when the guideline list is empty. For three guidelines, indices 0 and 1 get
     * true and draw a connector, and index 2 gets false, so the last numbered circle has no dashed
     * line under it.
     */
    @Composable
    fun GuidelinesSection(data: RegistrationInfoData) {
        val guidelines = data.guidelines
        if (guidelines.isNotEmpty()) {
            Card(
                modifier = Modifier.padding(vertical = 16.dp),
                elevation = 2.dp
            ) {
                Column {
                    guidelines.forEachIndexed { index, item ->
                        GuidelineItem(index, item, index < guidelines.lastIndex)
                    }
                }
            }
        }
    }

    /**
     * One numbered step: a circle showing index + 1, an optional dashed line below it, and the
     * title and description to the right. The dashed line's length follows the height of the text
     * column, which is only known after layout.
     */
    @Composable
    fun GuidelineItem(index: Int, guidlines: Guideline, isInstructionsTab: Boolean) {
        // Height of the text column in pixels. It starts at 0, so the first frame draws a
        // zero-height line, and the real length appears on the recomposition after measuring.
        val heightIs = remember { mutableStateOf(0) }
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.width(IntrinsicSize.Min),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Surface(
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = CircleShape,
                    contentColor = Color(0xFFFFFFFF),
                    elevation = 4.dp
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(text = "${index + 1}", color = Color(0xFF423DCF), fontSize = 12.sp)
                    }
                }
                // Example of the conversion: on a 480 dpi screen, densityDpi / 160 is 3, so a 300
                // px text column yields a 100 dp line.
                if (isInstructionsTab) {
                    val context = LocalContext.current
                    // Measured height is in pixels, the line height is in dp
                    DashedVerticalLine(
                        intervals = floatArrayOf(16f, 8f),
                        thickness = 2f,
                        color = Color(0xFF423DCF),
                        modifier = Modifier.height(
                            (heightIs.value / (context.resources.displayMetrics.densityDpi / 160f)).dp
                        )
                    )
                }
            }
            // onGloballyPositioned comes after padding in the chain, so the reported height is the
            // text content alone, without the 16dp bottom padding. A null title or description
            // shows as an empty string.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, bottom = 16.dp)
                    .onGloballyPositioned { heightIs.value = it.size.height }
            ) {
                Text(
                    text = guidlines.title ?: "",
                    modifier = Modifier.withTestTag("guideline_title"),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 18.sp
                )
                Text(
                    text = guidlines.description ?: "",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .withTestTag("guideline_description"),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 18.sp
                )
            }
        }
    }

    /**
     * Hosts the registration card inside a modal sheet that starts hidden. confirmValueChange
     * rejects HalfExpanded, so the sheet only moves between hidden and fully expanded.
     * isEmailRequired, which the caller fills from the status's registered flag, reaches
     * TestSeriesCard as isLogin.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun RegistrationBottomSheet(data: RegistrationInfoData, viewModel: FixedMockTestViewModel, coroutineScope: CoroutineScope, isEmailRequired: Boolean) {
        val state = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
        ModalBottomSheetLayout(
            sheetContent = { EmailSheetContent(viewModel, coroutineScope, state, data) },
            sheetState = state,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = Color.White
        ) {
            TestSeriesCard(data, viewModel, coroutineScope, state, isEmailRequired)
        }
    }

    /**
     * Fixed 250dp sheet with a title, a close icon, a note, an email field and a submit button.
     * Both the close icon and submit hide the sheet through the caller's coroutine scope, since
     * hide() is a suspend call.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun EmailSheetContent(
        viewModel: FixedMockTestViewModel,
        coroutineScope: CoroutineScope,
        state: ModalBottomSheetState,
        data: RegistrationInfoData,
    ) {
        Box(
            modifier = Modifier
                .height(250.dp)
                .background(Color(0xFFFFFFFF), RectangleShape)
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RectangleShape),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title
                    Text(
                        text = LocalContext.current.getString(R.string.email_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .withTestTag("email_address_title"),
                        lineHeight = 17.sp,
                        style = LocalTextStyle.current.merge(
                            SpanStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = appFontFamily
                            )
                        )
                    )
                    // The remembered interaction source keeps the ripple's press state across
                    // recompositions of the sheet.
                    Image(
                        painter = painterResource(R.drawable.ic_cross_black),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = rippleColor),
                                onClick = { coroutineScope.launch { state.hide() } }
                            )
                    )
                }
                Image(
                    painter = painterResource(R.drawable.dashed_line_email_popup),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                )
                Text(
                    text = "All the updates and communication regarding ${data.title} will be shared via email",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .withTestTag("test_info_message"),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Left,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                // The typed email lives only in this composable's remembered state; it is lost if
                // the sheet content leaves composition.
                val userEmail = remember { mutableStateOf("") }
                OutlinedTextField(
                    value = userEmail.value,
                    onValueChange = { userEmail.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .withTestTag("user_email_id_field"),
                    label = { Text("Email") },
                    singleLine = true,
                    shape = RoundedCornerShape(5),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = Color.Black,
                        cursorColor = Color.Black,
                        focusedBorderColor = Color.Black,
                        unfocusedBorderColor = Color(0xCCEEEFF0)
                    )
                )
                // The text goes to setUserEmail exactly as typed, and then the sheet is hidden.
                // ObserveEmailUpdate separately watches statusFlow for the email-update response.
                Button(
                    onClick = {
                        viewModel.setUserEmail(userEmail.value)
                        coroutineScope.launch { state.hide() }
                    },
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF423DCF))
                ) {
                    Text("Submit")
                }
            }
        }
    }

    /**
     * Full-size white loader. Padding comes before fillMaxSize, so the 64dp bottom padding shrinks
     * the centring area and places the spinner 32dp above the screen's middle. The same modifier
     * is applied to both the Box and the spinner.
     */
    @Composable
    fun LoadingIndicator(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .background(Color.White, RectangleShape)
                .padding(bottom = 64.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = modifier.size(64.dp),
                color = colorResource(R.color.colorBlueBg)
            )
        }
    }

    /**
     * Second stage: once submissionFlow carries the registration status, this composes the sheet
     * and card and the two later observers. d.mappingId is the value ObserveEmailUpdate later
     * passes to registerForMockTest.
     */
    @Composable
    fun ObserveRegistrationInfo(
        viewModel: FixedMockTestViewModel,
        registrationInfoApiResponseData: RegistrationInfoData
    ) {
        val scope = rememberCoroutineScope()
        val info = viewModel.submissionFlow.collectAsState(scope.coroutineContext)

        // LOADING replaces the whole screen with the loader. Any status other than SUCCESS or
        // LOADING shows a long toast, and a SUCCESS with null data shows nothing.
        when (info.value.status) {
            Status.SUCCESS -> {
                (info.value.data as RegistrationStatus?)?.let { d ->
                    RegistrationBottomSheet(registrationInfoApiResponseData, viewModel, scope, d.registered)
                    // Both observers are composed beside the sheet, so they only start collecting
                    // once a status is known.
                    ObserveEmailUpdate(viewModel, d.mappingId)
                    ObserveRegistrationResult(viewModel)
                }
            }
            Status.LOADING -> {
                LoadingIndicator()
            }
            else -> {
                Toast.makeText(
                    LocalContext.current,
                    LocalContext.current.getString(R.string.err_something_wrong_please_try_again),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Third stage: watches statusFlow, and on a SUCCESS whose message is non-empty, registers the
     * user with the mapping id received here as message.
     */
    @Composable
    fun ObserveEmailUpdate(
        viewModel: FixedMockTestViewModel,
        message: Int
    ) {
        val scope = rememberCoroutineScope()
        val info = viewModel.statusFlow.collectAsState(scope.coroutineContext)
        when (info.value.status) {
            Status.SUCCESS -> {
                val data = info.value.data as EmailUpdateApiResponse?
                LaunchedEffect(data) {
                    // The effect is keyed on the response object and relaunches whenever this
                    // branch re-enters composition. The !== check against handledEmailUpdate stops
                    // an already handled object from calling registerForMockTest again, while a
                    // new object with equal content still passes.
                    if (data?.message?.isNotEmpty() == true && data !== handledEmailUpdate) {
                        // Recorded before the call, so any later relaunch for the same object is
                        // skipped.
                        handledEmailUpdate = data
                        viewModel.registerForMockTest(message)
                    }
                }
            }
            Status.LOADING -> LoadingIndicator()
            else -> {
                Toast.makeText(
                    LocalContext.current,
                    LocalContext.current.getString(R.string.err_something_wrong_please_try_again),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Final stage: handles the registration outcome from registrationFlow's current value and
     * opens the listing screen on success.
     */
    @Composable
    fun ObserveRegistrationResult(viewModel: FixedMockTestViewModel) {
        val scope = rememberCoroutineScope()
        // Only a non-null result of take() is handled; null renders nothing.
        val result = viewModel.registrationFlow.collectAsState(scope.coroutineContext).value.take()
        result?.let { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    (res.data as RegistrationResult?)?.let { success ->
                        val bundle = Bundle().apply {
                            // The listing screen receives isRegistrationSuccessful set to true,
                            // plus the title, start time and end time from the registration
                            // response. These keys must match the ones FixedMockTestListActivity
                            // reads.
                            putBoolean("isRegistrationSuccessful", true)
                            putString("title", success.title)
                            putLong("startTime", success.startTime)
                            putLong("endTime", success.endTime)
                        }
                        // This activity is not finished, so it stays on the back stack beneath the
                        // listing screen.
                        startActivity(Intent(applicationContext, FixedMockTestListActivity::class.java).apply {
                            putExtras(bundle)
                        })
                    }
                }
                Status.LOADING -> LoadingIndicator()
                else -> {
                    // The toast prefers the message carried by the result and falls back to the
                    // generic error string.
                    Toast.makeText(
                        LocalContext.current,
                        res.message ?: LocalContext.current.getString(R.string.err_something_wrong_please_try_again),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Main scrolling content: header card, register button, link to the full test list, the
     * start-time card and the guidelines. isLogin carries the registered flag from the status
     * response.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun TestSeriesCard(
        data: RegistrationInfoData,
        viewModel: FixedMockTestViewModel,
        scope: CoroutineScope,
        state: ModalBottomSheetState,
        isLogin: Boolean
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            Card(elevation = 0.dp) {
                RegistrationHeaderContent(data)
            }
            // Registration is open only before the test starts and while not registered
            val registrationOpen = !isLogin && data.startTime > System.currentTimeMillis()
            // The button stays clickable when registration is closed, but it then does nothing and
            // only its colour changes. Example: not registered with the start one hour away gives
            // purple, and a tap opens the sheet; once the start time passes or the user is
            // registered, it turns gray.
            Button(
                onClick = {
                    if (registrationOpen) {
                        scope.launch { state.show() }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (registrationOpen) Color(0xFF423DCF) else Color.Gray
                )
            ) {
                // The label depends only on isLogin, so an unregistered user after the start time
                // still sees "Register Now" on a gray button.
                Text(if (isLogin) "Registered" else "Register Now")
            }
            Text(
                text = LocalContext.current.getString(R.string.view_all_test),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .withTestTag("view_all_test_button")
                    .clickable {
                        // quizParams is a map reached through the class itself. Clearing it first
                        // drops entries left by earlier launches before the listing route is set.
                        QuizFlutterActivity.quizParams.clear()
                        QuizFlutterActivity.quizParams["route"] = "/fmt_listing"
                        // The intent carries its own route extra, /quizApp, while /fmt_listing
                        // travels in quizParams; the two values are set separately.
                        val intent = Intent(baseContext, QuizFlutterActivity::class.java)
                            .putExtra("route", "/quizApp")
                            .putExtra("background_mode", "opaque")
                            .putExtra("destroy_engine_with_activity", true)
                        startActivity(intent)
                    },
                color = Color(0xFF423DCF),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
            // Passed to ScrollableSheetContent, which writes the card body's measured height into
            // it in pixels.
            val heightIs = remember { mutableStateOf(0) }
            Box {
                Card(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    elevation = 2.dp
                ) {
                    ScrollableSheetContent(data, heightIs)
                }
                // The image is drawn after the Card in the same Box, so it sits on top. The offset
                // moves it 7dp left and 20dp down, over the card's top-left corner, since the card
                // starts 24dp down.
                Image(
                    painter = painterResource(R.drawable.ic_join_now),
                    contentDescription = "Free image",
                    modifier = Modifier
                        .offset((-7).dp, 20.dp)
                        .width(50.dp)
                        .height(50.dp)
                )
            }
            // The guidelines come last and scroll with the rest of the column.
            GuidelinesSection(data)
        }
    }
}

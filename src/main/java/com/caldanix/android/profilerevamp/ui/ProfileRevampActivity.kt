/*
 * Shows and edits the user's profile with Compose. ProfileViewModel holds every field's text,
 * error flag and message; the activity only lays them out and forwards edits. A profile status
 * flow is collected into a screen state: LOADING keeps the form on screen, while ERROR or INTERNET
 * swaps it for the inflated no-internet view, whose retry button fetches again. The update button
 * runs ProfileFormValidator, and the photo button chains a storage permission request, an image
 * picker and a cropper into the model. The viewModel field must be assigned in onCreate before any
 * of these read it.
 */
package com.caldanix.android.profilerevamp.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.caldanix.android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.profile2.FieldKey as ProfileField
import app.ui.components.LoadingIndicator as ProfileLoadingIndicator
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import app.core.Resource.Status as ResourceStatus
import tags.resourceTag
import androidx.compose.ui.platform.testTag
import theme.AppTheme
import theme.appFontFamily
import app.utils.AppUtils
import app.profile2.ProfileScaffoldContent

@AndroidEntryPoint
class ProfileRevampActivity : Hilt_ProfileRevampActivity() {

    /**
     * Assigned inside setContent and read by ProfileStateCollector, StatusScreenBinder and
     * observeScreenState. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The statements below run when this content composes. viewModel is assigned before
        // ProfileScreen so that every later read finds it set.
        setContent {
            // hiltViewModel returns the instance scoped to this activity, so the same model is
            // found again on recomposition.
            val model: ProfileViewModel = hiltViewModel()
            viewModel = model
            // Registered as a lifecycle observer, so the model receives the activity's lifecycle
            // events.
            lifecycle.addObserver(viewModel)
            val model2 = viewModel
            // launchWhenCreated starts observeProfileUpdates only once the lifecycle is at least
            // CREATED, and it uses the local copy model2.
            lifecycleScope.launchWhenCreated {
                model2.observeProfileUpdates(this@ProfileRevampActivity)
            }
            AppTheme {
                ProfileScreen(viewModel)
            }

            // Trigger initial profile load
            viewModel.fetchProfile()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any exception from AppUtils.refresh is swallowed, so a failed refresh leaves the resumed
        // screen as it is.
        try {
            AppUtils.refresh(this)
        } catch (e: Exception) {
            return
        }
    }


    /**
     * Shown in place of the form for ERROR and INTERNET. The same no-internet layout serves both,
     * and StatusScreenBinder rewrites its texts for the given status.
     */
    @Composable
    fun renderState(value: ResourceStatus) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The factory inflates the view. The binder, built with the status passed in, runs as
            // the update callback once the view exists.
            AndroidView(
                factory = NoInternetViewFactory,
                update = StatusScreenBinder(value, this@ProfileRevampActivity)
            )
        }
    }

    /**
     * Draws the top bar plus a body chosen by the screen state: LOADING shows the form, and any
     * other status shows renderState. ProfileStateCollector never writes SUCCESS, so the form
     * stays up after a successful load. For example, LOADING then SUCCESS keeps the form, now
     * filled with the fetched texts. ERROR replaces the form until a retry emits LOADING again.
     */
    @Composable
    fun ProfileScreen(model: ProfileViewModel) {
        val defaultTitle = stringResource(R.string.title_profile)
        // Held in remembered state seeded with the string resource. Nothing here changes it, so
        // the bar keeps that title.
        val title = remember { mutableStateOf(defaultTitle) }
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopBarTitleContent(title, this@ProfileRevampActivity, defaultTitle)
            }
        ) { _ ->
            val showScreen = remember { mutableStateOf(ResourceStatus.LOADING) }
            // Starts collecting the profile status flow into showScreen. Its effect is keyed on
            // Unit, so collection starts once when this body enters composition.
            observeScreenState(showScreen)
            if (showScreen.value != ResourceStatus.LOADING) {
                renderState(showScreen.value)
            } else {
                // The form scrolls vertically inside this white box, with 20 dp of bottom padding.
                Box(
                    modifier = Modifier
                        .background(colorResource(R.color.white))
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 20.dp)
                ) {
                    // Children stack in emission order, so the gradient lies under the card. The
                    // gradient's end x of Float.POSITIVE_INFINITY stretches it across the box's
                    // full width.
                    Box {
                        // Gradient header behind the profile card
                        Box(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
                                .background(
                                    Brush.linearGradient(
                                        colors = listOf(Color(0xFFA996FF), Color(0x33A996FF)),
                                        start = Offset(0f, 0f),
                                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                                    )
                                )
                        )
                        // showSnackbar on SnackbarHostState suspends. The callback handed to
                        // profileContent therefore launches it in a scope tied to this
                        // composition.
                        val scope = rememberCoroutineScope()
                        profileContent(model, showScreen) { message, actionLabel, duration ->
                            scope.launch {
                                scaffoldState.snackbarHostState.showSnackbar(message, actionLabel, duration)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the validator itself as onClick, since ProfileFormValidator is a () -> Unit.
     */
    @Composable
    fun UpdateButton(model: ProfileViewModel) {
        Button(
            onClick = ProfileFormValidator(model),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(46.dp)
                .resourceTag(R.string.update_profile_button),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.colorBlueBg))
        ) {
            Text(stringResource(R.string.update_profile_button))
        }
    }

    /**
     * Lays out the image card, the form's fields and the update button. The loading indicator and
     * error toast are emitted afterwards into the same parent Box.
     */
    @Composable
    fun profileContent(
        model: ProfileViewModel,
        showScreen: MutableState<ResourceStatus>,
        showSnackbar: (String, String?, SnackbarDuration) -> Unit = { _, _, _ -> }
    ) {
        // Children are centred horizontally, and the card and every field share the 16 dp side and
        // 12 dp top padding.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                // A card with 4 dp elevation and 8 dp corners holds the avatar and its edit
                // button.
                Card(
                    modifier = Modifier
                        .background(colorResource(R.color.white), RoundedCornerShape(12.dp))
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = colorResource(R.color.white),
                    contentColor = colorResource(R.color.white),
                    elevation = 4.dp
                ) {
                    ProfileImageSection(
                        model = model,
                        showSnackbar = showSnackbar
                    )
                }
            }
            // The form's fields: the name, the pincode and the address lines edit the model's texts,
            // whose error flags and messages ProfileFormValidator sets.
            val focus = remember { List(9) { FocusRequester() } }
            // The name field keeps a TextFieldValue, which also holds the cursor; the other fields
            // take the model's String directly. For example, a loaded name "abcd" differs from the
            // empty initial value, so it becomes the text with the cursor at index 4.
            val name = remember { mutableStateOf(TextFieldValue()) }
            // The name loaded from the server replaces the field's text; a typed one is already there.
            if (name.value.text != model.nameText) name.value = TextFieldValue(model.nameText, TextRange(model.nameText.length))
            // Shared by the name field and the five free-text address fields.
            val text = KeyboardOptions(keyboardType = KeyboardType.Text)
            Column(modifier = Modifier.fillMaxWidth()) {
                // Caps the name at 30 characters and uses focus[0]. Its onFocusChange only clears
                // the error flag, because the field calls it with false after an edit made while
                // in error.
                EditableProfileField(label = stringResource(R.string.name), keyboardOptions = text, maxLength = 30,
                    showEditIcon = true, isEnabled = true, onValueChange = { model.nameText = it },
                    isError = model.isNameEditing.value, onFocusChange = { model.isNameEditing.value = it },
                    supportingText = model.nameErrorText, focusRequester = focus[0], field = ProfileField.NAME,
                    testTag = stringResource(R.string.et_name), viewModel = model, value = name)
                // The mobile and the e-mail only show here: each changes through its OTP screen, which
                // the field's edit icon opens.
                EditableAddressField(label = stringResource(R.string.phone), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    maxLength = null, showEditIcon = true, isEnabled = false, value = model.mobileText, isError = false,
                    focusRequester = focus[1], field = ProfileField.MOBILE, testTag = stringResource(R.string.et_phone), viewModel = model)
                EditableAddressField(label = stringResource(R.string.email_label), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    maxLength = null, showEditIcon = true, isEnabled = false, value = model.emailText, isError = false,
                    focusRequester = focus[2], field = ProfileField.EMAIL, testTag = stringResource(R.string.et_email), viewModel = model)
                // Accepts six characters at most. PinCodeField clears its own error flag on each
                // accepted edit, so it takes no error or focus callbacks.
                PinCodeField(label = stringResource(R.string.your_pin_code), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    maxLength = 6, showEditIcon = true, isEnabled = true, value = model.pincodeText,
                    onValueChange = { model.pincodeText = it }, viewModel = model, focusRequester = focus[3])
                // Address, area, city and state each show the model's error flag and message. An
                // edit made while in error clears the flag through onFocusChange(false).
                EditableAddressField(label = stringResource(R.string.flat_house_no_building_company), keyboardOptions = text,
                    maxLength = null, showEditIcon = true, isEnabled = true, value = model.addressText, onValueChange = { model.addressText = it },
                    isError = model.isAddressEditing.value, onFocusChange = { model.isAddressEditing.value = it }, supportingText = model.addressErrorText,
                    focusRequester = focus[4], field = ProfileField.ADDRESS, testTag = stringResource(R.string.et_flat_number), viewModel = model)
                EditableAddressField(label = stringResource(R.string.area_colony_street_sector_village), keyboardOptions = text,
                    maxLength = null, showEditIcon = true, isEnabled = true, value = model.areaText, onValueChange = { model.areaText = it },
                    isError = model.isAreaEditing.value, onFocusChange = { model.isAreaEditing.value = it }, supportingText = model.areaErrorText,
                    focusRequester = focus[5], field = ProfileField.AREA, testTag = stringResource(R.string.et_area_colony), viewModel = model)
                // ProfileFormValidator checks no landmark rule and no supporting text is passed,
                // so the landmark's error line, when shown, is empty.
                EditableAddressField(label = stringResource(R.string.landmark), keyboardOptions = text,
                    maxLength = null, showEditIcon = true, isEnabled = true, value = model.landmarkText, onValueChange = { model.landmarkText = it },
                    isError = model.isLandmarkEditing.value, onFocusChange = { model.isLandmarkEditing.value = it },
                    focusRequester = focus[6], field = ProfileField.LANDMARK, testTag = stringResource(R.string.et_landmark), viewModel = model)
                EditableAddressField(label = stringResource(R.string.your_city), keyboardOptions = text,
                    maxLength = null, showEditIcon = true, isEnabled = true, value = model.cityText, onValueChange = { model.cityText = it },
                    isError = model.isCityEditing.value, onFocusChange = { model.isCityEditing.value = it }, supportingText = model.cityErrorText,
                    focusRequester = focus[7], field = ProfileField.CITY, testTag = stringResource(R.string.et_city), viewModel = model)
                EditableAddressField(label = stringResource(R.string.your_state), keyboardOptions = text,
                    maxLength = null, showEditIcon = true, isEnabled = true, value = model.stateText, onValueChange = { model.stateText = it },
                    isError = model.isStateFieldEditing.value, onFocusChange = { model.isStateFieldEditing.value = it }, supportingText = model.stateErrorText,
                    focusRequester = focus[8], field = ProfileField.STATE, testTag = stringResource(R.string.et_state), viewModel = model)
            }
            // Pressing it validates all fields, and submits them when none fails.
            UpdateButton(
                model = model
            )
        }

        // The validator raises isLoading before a submit, and so does a LOADING emission.
        // ProfileStateCollector lowers it on SUCCESS, ERROR or INTERNET. The indicator is stacked
        // over the form.
        if (model.isLoading.value) {
            ProfileLoadingIndicator()
        }
        val errorMessage = model.errorMessage.value
        // The toast is raised from an effect keyed on errorMessage, so it appears once per distinct
        // message rather than on every recomposition. Nothing in this function resets errorMessage.
        LaunchedEffect(errorMessage) {
            // An empty message, such as the initial one, shows nothing.
            if (errorMessage.isNotEmpty()) {
                AppUtils.showToast(
                    this@ProfileRevampActivity,
                    errorMessage,
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    /**
     * Shows the avatar with an edit button that leads to the cropper. The button checks or
     * requests storage read permission, the picker returns a content URI, and the cropper's result
     * goes to model.onImageCropped.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ProfileImageSection(
        model: ProfileViewModel,
        showSnackbar: (String, String?, SnackbarDuration) -> Unit = { _, _, _ -> }
    ) {
        val context = LocalContext.current
        // The last step of the chain, declared first so that the picker's callback can launch it.
        val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { result ->
            model.onImageCropped(this@ProfileRevampActivity, context, result)
        }
        // A null URI means nothing was picked, and then the cropper is not launched.
        val imagePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                cropLauncher.launch(CropImageContractOptions(uri, CropImageOptions()))
            }
        }
        // Reached only below TIRAMISU when the permission is missing. A grant opens the picker; a
        // denial shows a short snackbar through the caller's callback.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                imagePickerLauncher.launch("image/*")
            } else {
                showSnackbar("Permission denied", null, SnackbarDuration.Short)
            }
        }
        // A loaded photo URL wins over a locally picked image
        val imageSource: Any = if (!model.photoUrl.value.isNullOrBlank()) {
            // The cast holds because isNullOrBlank has just ruled out null.
            model.photoUrl.value as String
        } else {
            // Suppose photoUrl is "", which the collector stores when the profile has no image,
            // and no URI was picked. The default drawable is then shown.
            model.selectedImageUri.value ?: R.drawable.default_profile
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                // Coil loads whichever source was chosen (a URL string, a URI or a drawable
                // resource id) and decodes it as ARGB_8888.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(imageSource)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                // The 90 dp image is clipped to a circle, and the 2 dp border is then drawn along
                // the same circle.
                Image(
                    painter = rememberAsyncImagePainter(request),
                    contentDescription = null,
                    modifier = Modifier
                        .size(90.dp)
                        .background(colorResource(R.color.white))
                        .clip(CircleShape)
                        .border(BorderStroke(2.dp, colorResource(R.color.colorBlueBg)), CircleShape)
                        .resourceTag(R.string.profile_image),
                    contentScale = ContentScale.Crop
                )
                val keyboardController = LocalSoftwareKeyboardController.current
                // Sits at the box's bottom end, over the avatar's lower-right corner. A press
                // hides the keyboard first. It then opens the picker directly on TIRAMISU and
                // later, or when READ_EXTERNAL_STORAGE is already granted; otherwise it asks for
                // that permission.
                OutlinedButton(
                    onClick = {
                        keyboardController?.hide()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            imagePickerLauncher.launch("image/*")
                        } else {
                            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                    },
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.BottomEnd)
                        .resourceTag(R.string.profile_image_select_button),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.color.purple_bg)),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                }
            }
        }
    }

    /**
     * The caller owns the TextFieldValue state; this field updates it in place and mirrors its
     * text into the model. An edit longer than maxLength is dropped whole. For example, with a cap
     * of 30, pasting up to 31 characters leaves the old text.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun EditableProfileField(
        label: String,
        keyboardOptions: KeyboardOptions,
        maxLength: Int?,
        showEditIcon: Boolean,
        isEnabled: Boolean,
        onValueChange: (String) -> Unit,
        isEditing: Boolean = false,
        isVerified: Boolean = false,
        isError: Boolean,
        onFocusChange: (Boolean) -> Unit,
        supportingText: String = "",
        focusRequester: FocusRequester,
        field: ProfileField,
        testTag: String,
        viewModel: ProfileViewModel = hiltViewModel(),
        value: MutableState<TextFieldValue>
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val editIcon = painterResource(R.drawable.ic_edit_grey)
        val trailingIcon: @Composable () -> Unit = {
            Icon(painter = editIcon, contentDescription = null)
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
            color = colorResource(R.color.alpha_60_black),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
        // Every focus change is reported to viewModel.onFieldFocusChanged with this field's key,
        // separately from onFocusChange.
        OutlinedTextField(
            value = value.value,
            onValueChange = { newValue ->
                if (maxLength == null || newValue.text.length <= maxLength) {
                    // Local state is written before the model. An edit made while in error then
                    // calls onFocusChange(false) to clear the error flag.
                    value.value = newValue
                    onValueChange(newValue.text)
                    if (isError) {
                        onFocusChange(false)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(testTag)
                .focusRequester(focusRequester)
                .onFocusChanged { viewModel.onFieldFocusChanged(field, it.isFocused) },
            enabled = isEnabled,
            readOnly = false,
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            ),
            trailingIcon = if (showEditIcon) trailingIcon else null,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(R.color.background_grey),
                cursorColor = colorResource(R.color.colorBlueBg),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            )
        )
        // Keyed on Unit, so it hides the soft keyboard once, when the field first composes.
        LaunchedEffect(Unit) {
            keyboardController?.hide()
        }
        // The message line appears only while the error flag is set. An empty supportingText gives
        // an empty line.
        if (isError) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }


    /**
     * Binds to model.pincodeText, with isPincodeEditing as the error flag. Any accepted edit
     * lowers that flag, so a validator error disappears as soon as the user types. Edits past
     * maxLength are dropped whole. The Number keyboard type only picks the keyboard, and this
     * callback checks only length.
     */
    @Composable
    fun PinCodeField(
        label: String,
        keyboardOptions: KeyboardOptions,
        maxLength: Int?,
        showEditIcon: Boolean,
        isEnabled: Boolean,
        value: String,
        onValueChange: (String) -> Unit,
        viewModel: ProfileViewModel,
        focusRequester: FocusRequester
    ) {
        val editIcon = painterResource(R.drawable.ic_edit_grey)
        val trailingIcon: @Composable () -> Unit = {
            Icon(painter = editIcon, contentDescription = null)
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            color = colorResource(R.color.alpha_60_black),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
        OutlinedTextField(
            value = value,
            onValueChange = { newValue ->
                if (maxLength == null || newValue.length <= maxLength) {
                    onValueChange(newValue)
                    viewModel.isPincodeEditing.value = false
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .resourceTag(R.string.et_pin_code),
            enabled = isEnabled,
            readOnly = false,
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            ),
            trailingIcon = if (showEditIcon) trailingIcon else null,
            isError = viewModel.isPincodeEditing.value,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(R.color.background_grey),
                cursorColor = colorResource(R.color.colorBlueBg),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            )
        )

        // The error text is the fixed pincode message resource, because the validator sets no
        // pincode message.
        if (viewModel.isPincodeEditing.value) {
            Text(
                text = stringResource(R.string.enter_valid_pincode_msg),
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 4.dp)
                    .resourceTag(R.string.tv_pin_code_error),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }

        // Keyed on Unit, so observePincodeLookup starts once when this field enters composition,
        // and its coroutine is cancelled when the field leaves.
        LaunchedEffect(Unit) {
            viewModel.observePincodeLookup(this@ProfileRevampActivity)
        }
    }

    /**
     * Used for the disabled mobile and e-mail fields and for the address lines. value is the
     * model's String, so the shown text changes only when onValueChange writes it back. The
     * default callback does nothing, so a field without one keeps its value.
     */
    @Composable
    fun EditableAddressField(
        label: String,
        keyboardOptions: KeyboardOptions,
        maxLength: Int?,
        showEditIcon: Boolean,
        isEnabled: Boolean,
        value: String,
        onValueChange: (String) -> Unit = {},
        isEditing: Boolean = false,
        isVerified: Boolean = false,
        isError: Boolean,
        onFocusChange: (Boolean) -> Unit = {},
        supportingText: String = "",
        focusRequester: FocusRequester,
        field: ProfileField,
        testTag: String,
        viewModel: ProfileViewModel = hiltViewModel()
    ) {
        val editIcon = painterResource(R.drawable.ic_edit_grey)
        val context = LocalContext.current
        // For EMAIL and MOBILE, the icon is the composable returned by ProfileScaffoldContent,
        // called at once. Every other field shows the grey edit icon.
        val trailingIcon: @Composable () -> Unit = {
            // The e-mail's and the mobile's edit icon opens their change screen (EditFlowNavigator).
            if (field == ProfileField.EMAIL || field == ProfileField.MOBILE) ProfileScaffoldContent(field == ProfileField.EMAIL, viewModel, context, true, Icons.Filled.Edit)()
            else Icon(painter = editIcon, contentDescription = null)
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
            color = colorResource(R.color.alpha_60_black),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
        // Follows the same length rule and error clearing as EditableProfileField, but here the
        // model's String is the only copy of the text.
        OutlinedTextField(
            value = value,
            onValueChange = { newValue ->
                if (maxLength == null || newValue.length <= maxLength) {
                    onValueChange(newValue)
                    if (isError) {
                        onFocusChange(false)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(testTag)
                .focusRequester(focusRequester)
                .onFocusChanged { viewModel.onFieldFocusChanged(field, it.isFocused) },
            enabled = isEnabled,
            readOnly = false,
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            ),
            trailingIcon = if (showEditIcon) trailingIcon else null,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(R.color.background_grey),
                cursorColor = colorResource(R.color.colorBlueBg),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            )
        )
        // Shows supportingText only while isError is true.
        if (isError) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }

    /**
     * Reads the activity's viewModel field rather than a parameter, so it depends on the
     * assignment in onCreate. The effect keyed on Unit collects for as long as this stays in
     * composition.
     */
    @Composable
    fun observeScreenState(showScreen: MutableState<ResourceStatus>) {
        LaunchedEffect(Unit) {
            // Each emission goes to ProfileStateCollector, which updates showScreen and the
            // model's fields.
            viewModel.profileStateFlow.collect(
                ProfileStateCollector(this@ProfileRevampActivity, showScreen)
            )
        }
    }

}

/*
 * Renders the comment composer bar: the user's avatar, a text field, a camera button, and a send
 * button that turns into a loading image while an upload runs. The caller owns the shared state
 * through MutableState parameters. Typing writes both textFieldValueState and commentText, and the
 * send button hands commentText to onSendClick. Tapping the camera requests camera and media
 * permissions; showCameraAndGallery is flipped only when both are granted, and otherwise a
 * snackbar offers to open the app's settings. When requestFocus is true, TextStateEffect focuses
 * the field and prefills the mention name.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.response.UserData
import kotlinx.coroutines.launch
import theme.appFontFamily
import app.contentui.ImageLoaderSingleton

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CommentInput(requestFocus: Boolean = false, data: UserData? = null, isEnabled: Boolean = true, showImageUploadProgress: MutableState<Boolean>, modifier: Modifier, comment: MutableState<Boolean>, showCameraAndGallery: MutableState<Boolean>, focusRequester: MutableState<FocusRequester>, commentText: MutableState<String>, state: LazyListState, imageUri: MutableState<List<ImageTypeData>>,
            isReply: Boolean,
            textFieldValueState: MutableState<TextFieldValue>, scaffoldState: ScaffoldState, onSendClick: (String) -> Unit) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    
    // Both permissions must come back true in the result map. On API 33 (TIRAMISU) and above the
    // media key is READ_MEDIA_VIDEO; below it is READ_EXTERNAL_STORAGE. This choice must stay
    // identical to the one in the camera click handler, or the lookup finds no entry and always
    // fails.
    val cameraAndLibraryPermission = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions(), onResult = { permissionsGranted ->
            if (permissionsGranted[Manifest.permission.CAMERA] == true && permissionsGranted[if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
                // The flag is toggled rather than set, so each fully granted request flips the
                // picker visibility from whatever it was.
                showCameraAndGallery.value = !showCameraAndGallery.value
            } else {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // so it runs in the composition-bound coroutine scope.
                coroutineScope.launch {
                    val openSettingsResult = scaffoldState.snackbarHostState.showSnackbar("Please grant the required permission to access this feature.", "Open Settings", SnackbarDuration.Long)
                    // The settings screen opens only if the user taps "Open Settings"; a timeout
                    // or swipe does nothing.
                    if (openSettingsResult == SnackbarResult.ActionPerformed) {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme with this app's package name targets this app's own
                    // details page, where permissions can be changed by hand.
                    val uri: Uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                        context.startActivity(intent)
                    }
            }
            }
        })

    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(color = Color.White, border = BorderStroke(1.dp, Color(0xCCDADADA))) {
        Row(modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A non-empty stored picture URL is shown as a 36dp circular crop. A null or empty URL
            // falls back to initials built from the stored first name. When that name is also
            // null, no avatar is drawn.
            val profileImage = AppController.getInstance().preferences.profilePicUrl
            if (!profileImage.isNullOrEmpty()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(profileImage)
                        .scale(Scale.FILL)
                        .allowHardware(false)
                        .build(),
                    contentDescription = "profileImage",
                    modifier = Modifier
                        .size(36.dp)
                        .background(colorResource(id = R.color.white), RectangleShape)
                        .clip(CircleShape)
                        .border(BorderStroke(0.dp, colorResource(id = R.color.purchase_list_course_bg_color)), CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                val userName = AppController.getInstance().preferences.userFirstName
                if (userName != null) {
                    // substringBefore returns the whole string when there is no space. For
                    // example, "Mary Jane Doe" gives "Mary" and "Jane Doe", while "Mary" gives
                    // "Mary" and "".
                    val firstWord = userName.substringBefore(" ")
                    val remainingString = if (userName.indexOf(" ") > -1) userName.substringAfter(" ") else ""
                    renderInitialsAvatar(firstWord, remainingString)
                }
            }

            val nameString = data?.firstName ?: ""
            val lastNameString = data?.lastName ?: ""
            // The names are joined without a space, so "Ann" and "Lee" give "@AnnLee". With null
            // data the result is just "@".
            val name = "@$nameString$lastNameString"

            if (requestFocus) {
                // Because the only key is Unit, the effect runs once each time this branch enters
                // composition, not on every recomposition. Later changes to name or isEnabled do
                // not re-run it while requestFocus stays true.
                DisposableEffect(Unit, remember<DisposableEffectScope.() -> DisposableEffectResult>(focusRequester, isEnabled, name, textFieldValueState) {
                    {
                        TextStateEffect(focusRequester, textFieldValueState, name, isEnabled)
                        onDispose { }
                    }
                })
            }

            TextField(modifier = modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .focusRequester(focusRequester.value)
                .semantics { testTagsAsResourceId = true },
                value = textFieldValueState.value ,
                onValueChange = remember(isEnabled, name, textFieldValueState, commentText) {
                    { newValue: TextFieldValue ->
                        textFieldValueState.value = newValue
                        // commentText mirrors the field's plain text. The send handler reads
                        // commentText, not textFieldValueState, so both must be updated together.
                        commentText.value = newValue.text
                    }
                },
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 16.sp
                ),
                placeholder = { Text(text = "Add a comment...") },
                maxLines = 5,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                ))

            Spacer(modifier = Modifier.padding(start = 4.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = "cameraIcon",
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        // The keyboard is hidden first so it is not left open behind the
                        // permission dialog or the picker that follows.
                        keyboardController?.hide()
                        cameraAndLibraryPermission.launch(arrayOf(Manifest.permission.CAMERA, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE))
                    }
                    .semantics { testTagsAsResourceId = true })

            Spacer(modifier = Modifier.padding(start = 16.dp))

            // While an upload is in progress the send icon is replaced by a non-clickable image,
            // so no comment can be sent until the flag goes false.
            if (showImageUploadProgress.value) {
                // The image_uploader drawable is loaded at its original size through the loader
                // from ImageLoaderSingleton rather than with painterResource.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(R.drawable.image_uploader)
                            .size(Size.ORIGINAL)
                            .build(),
                        imageLoader = ImageLoaderSingleton.getImageLoader(LocalContext.current)
                    ),
                    contentDescription = null,
                    modifier = modifier.size(30.dp)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.lcs_ic_send),
                    contentDescription = "sendIcon",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(5.dp)
                        .clickable {
                            // Focus is cleared and the keyboard hidden before onSendClick receives
                            // the current text. The text itself is not cleared here; that is left
                            // to the caller through the shared state.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            onSendClick(commentText.value)
                        }
                        .semantics { testTagsAsResourceId = true })
            }
        }
    }
}

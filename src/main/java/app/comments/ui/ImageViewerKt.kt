/*
 * Shows a list of comment attachments in a full-screen dialog, and draws one attachment image that
 * can be pinch-zoomed and dragged. showAttachmentDialog remembers the page index, current
 * attachment, scale, rotation and pan states and passes them all to ViewerContent. attachmentImage
 * receives zoom, angle and offsets as MutableState parameters, so its gestures write straight into
 * state owned by its caller. Any composable reading that state then recomposes.
 */
package app.comments.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import kotlinx.coroutines.CoroutineScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The opt-in is required by rememberPagerState, which belongs to the experimental foundation pager
 * API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showAttachmentDialog(
    coroutineScope: CoroutineScope,
    model: List<CommentAttachmentBody>,
    dialogOpen: MutableState<Boolean>,
    onVisibilityChange: (Boolean) -> Unit = {},
) {
    // These remembered states survive recomposition, but they are created anew whenever this
    // composable leaves and re-enters composition.
    val currentAttachmentState = remember {
        mutableStateOf<CommentAttachmentBody?>(null)
    }

    val pageIndex = remember { mutableStateOf(0) }
    // These two assignments run on every recomposition, not only when the dialog first opens, so
    // other writes to these states are overwritten on the next pass. The model must be non-empty,
    // or model[0] throws.
    pageIndex.value = 0
    currentAttachmentState.value = model[0]
    val pagerState = rememberPagerState()
    // The transform starts at identity: scale 1, no rotation and no pan. It is not reset on
    // dismiss, so reopening the dialog keeps the last zoom and pan.
    val scaleState = remember { mutableStateOf(1f) }
    val rotationState = remember { mutableStateOf(0f) }
    val panXState = remember { mutableStateOf(0f) }
    val panYState = remember { mutableStateOf(0f) }


    if (dialogOpen.value) {
        // Dismissing resets the page and reports false through onVisibilityChange, but never
        // writes dialogOpen, so the dialog stays up until the caller clears that flag.
        // usePlatformDefaultWidth is false so that the Surface can fill the whole screen.
        Dialog(
            onDismissRequest = {
                pageIndex.value = 0
                onVisibilityChange(false)
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = false
            ),
        ) {
            Surface(modifier = Modifier.fillMaxSize()) {
                ViewerContent(
                    attachments = model,
                    pagerState = pagerState,
                    currentAttachmentState = currentAttachmentState,
                    scaleState = scaleState,
                    panXState = panXState,
                    panYState = panYState,
                    rotation = rotationState,
                    onVisibilityChange = onVisibilityChange,
                    coroutineScope = coroutineScope,
                    pageIndex = pageIndex
                )
            }
        }
    }
}

@Composable
fun attachmentImage(
    url: String,
    angle: MutableState<Float>,
    zoom: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
) {
    // Holds the Row's last measured size in pixels. It is Zero until the first layout, so the pan
    // limits are zero before then.
    var size by remember { mutableStateOf(IntSize.Zero) }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clip(RectangleShape)
            .background(Color.Black, RectangleShape)
            .onSizeChanged { size = it }
    ) {
        Image(
            modifier = Modifier
                .fillMaxSize()
                .offset {
                    // The offset comes before graphicsLayer, so the translation moves the layout
                    // box and the scale and rotation then act around the centre of the moved box.
                    IntOffset(
                        offsetX.value.roundToInt(),
                        offsetY.value.roundToInt()
                    )
                }
                .graphicsLayer(
                    scaleX = zoom.value,
                    scaleY = zoom.value,
                    rotationZ = angle.value
                )
                .pointerInput(Unit) {
                    // Only pan and zoom are used, and the gesture's own rotation is ignored, so
                    // angle is only read here. Zoom is clamped to the range 1 to 4: for example, 2
                    // × 3 = 6 becomes 4.
                    detectTransformGestures(
                        onGesture = { _, pan, gestureZoom, _ ->
                            zoom.value = (zoom.value * gestureZoom).coerceIn(1f, 4f)
                            if (zoom.value > 1f) {
                                // The pan is scaled by zoom so a drag moves the image further when
                                // zoomed in. At zoom 2, a 10-pixel drag adds 20.
                                val pan = pan * zoom.value
                                // Rotate the pan by the current image angle
                                val radians = angle.value.toDouble() * PI / 180
                                val x = (cos(radians) * pan.x - sin(radians) * pan.y).toFloat()
                                // Each offset is limited to plus or minus zoom times the Row's
                                // width or height converted to dp values.
                                val minX =
                                    -(zoom.value * size.width.toDp().value)
                                val maxX =
                                    zoom.value * size.width.toDp().value
                                offsetX.value =
                                    (offsetX.value + x).coerceIn(minX, maxX)
                                val y = (sin(radians) * pan.x + cos(radians) * pan.y).toFloat()
                                val minY =
                                    -(zoom.value * size.height.toDp().value)
                                val maxY =
                                    zoom.value * size.height.toDp().value
                                offsetY.value =
                                    (offsetY.value + y).coerceIn(minY, maxY)
                            } else {
                                // At zoom 1 the image snaps back to centre, so panning works only
                                // while zoomed in.
                                offsetX.value = 0f
                                offsetY.value = 0f
                            }
                        }
                    )
                },
            painter = rememberAsyncImagePainter(url),
            contentDescription = "attachmentImage",
            contentScale = ContentScale.Fit
        )
    }
}

/*
 * Draws a shadowed white card holding a scrollable list of add-ons, with an optional sticky title
 * and a badge image placed on the card's top-right corner. The title comes from the view model's
 * course purchase. Each row is built by AddOnItemsContent, which gets the shared add-on list, the
 * view model, the click callback and the detail-visibility state, and is then invoked with the
 * list scope and the row index. A trailing spacer item ends the list.
 */
package app.addon

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.alsalor.ui.AlsalorViewModel
import tags.resourceTag
import theme.appFontFamily

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddOnsSection(
    addOns: SnapshotStateList<AddOns>,
    viewModel: AlsalorViewModel,
    isDetailVisible: MutableState<Boolean>,
    onAddOnClick: (AddOns) -> Unit = { /* Default empty implementation */ }
) {
    // The Box lets the badge image overlap the card; it is declared after the Column, so it is
    // drawn on top of it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The shadow modifier comes before the background, so the shadow is drawn around the
        // rounded white fill rather than clipped inside it.
        Column(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 64.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = 6.dp,
                    shape = RoundedCornerShape(5.dp),
                    spotColor = Color.Black.copy(alpha = 0.8f)
                )
                .background(Color.White, RoundedCornerShape(5.dp))
        ) {
            // The context is read here, in composable scope, because the LazyColumn builder lambda
            // is not composable and cannot read LocalContext itself.
            val context = LocalContext.current
            LazyColumn(
                state = rememberLazyListState()
            ) {
                // The header is added only when the title is neither null nor empty. The same
                // title string serves as the header's key and content type.
                val title = viewModel.coursePurchase.addOnTitle
                if (!title.isNullOrEmpty()) {
                    stickyHeader(
                        key = viewModel.coursePurchase.addOnTitle,
                        contentType = viewModel.coursePurchase.addOnTitle
                    ) {
                        Column {
                            // The white background keeps rows that scroll under the pinned header
                            // from showing through it.
                            Text(
                                text = viewModel.coursePurchase.addOnTitle ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .padding(start = 12.dp, top = 6.dp, bottom = 6.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily,
                                lineHeight = 17.5.sp
                            )
                            // Fading shadow below the sticky header
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(12.dp)
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(
                                                colorResource(R.color.white_d6d6).copy(alpha = 0.6f),
                                                Color.Transparent
                                            )
                                        )
                                    )
                            )
                        }
                    }
                }

                // Keys come from AddOnsKeyFunction, which uses each item's hash code. The list
                // must therefore not hold two items with equal hash codes, because lazy list keys
                // have to be unique.
                itemsIndexed(
                    items = addOns,
                    key = AddOnsKeyFunction,
                    itemContent = { index, _ ->
                        AddOnItemsContent(addOns, viewModel, onAddOnClick, 0, addOns, isDetailVisible, context)(this, index)
                    }
                )

                // A final item built from SpacerComposables.spacerItemLambda follows the add-on
                // rows.
                item(content = SpacerComposables.spacerItemLambda)
            }
        }

        // The badge is aligned to the Box's top-right with 6.dp top padding, while the card starts
        // 10.dp down. The badge's top therefore sits 4.dp above the card's top edge.
        Image(
            painter = painterResource(R.drawable.vd_best_deal),
            contentDescription = stringResource(R.string.frequently_brought_together),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 6.dp)
                .resourceTag(R.string.i_frequently_bought)
        )
    }
}

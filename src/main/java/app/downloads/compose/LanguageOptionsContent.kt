/*
 * Builds the per-cell composable for the language grid. Each call looks up the IdLabel at the grid
 * index and draws a full-width bordered card with its name, plus a tick when it is selected. The
 * clickable comes before the card's padding, background and border, so the tap area includes the 6
 * dp margin around the card. The row, the name and the tick each get a test tag from resourceTag.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import theme.appFontFamily
import app.downloads.model.IdLabel
import tags.resourceTag

// Grid cell for one language option; the selected one shows a tick
fun LanguageOptionsContent(
    items: List<IdLabel>,
    onItemClick: (Int) -> Unit,
    selectedPosition: Int
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(6.dp)
        .clickable { onItemClick(item.getId()) }
    Row(
        modifier = (rowModifier
                .background(Color.White, RoundedCornerShape(4.dp))
                .border(1.dp, colorResource(R.color.main_bottom_nav_divider), RoundedCornerShape(4.dp))
                .padding(12.dp)).resourceTag(R.string.rv_list_item_language),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all the width the tick does not use, so the tick stays at the
        // row's end however long the name is.
        Text(
            text = item.getName(),
            modifier = (Modifier.weight(1f)).resourceTag(R.string.tv_language_name),
            color = colorResource(R.color.adda_black),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
        // Both this check and onItemClick use item.getId(), not the grid index, so selectedPosition
        // must hold a code. Every item with that code gets a tick, and none does if no code
        // matches.
        if (item.getId() == selectedPosition) {
            // The padding comes before size and background, so the white circle matches the 14 dp
            // icon and has 2 dp of space around it, 18 dp in all.
            Image(
                painter = painterResource(R.drawable.ic_tick_selected_icon),
                contentDescription = stringResource(R.string.correct),
                modifier = (Modifier
                        .padding(2.dp)
                        .size(14.dp)
                        .background(Color.White, CircleShape)).resourceTag(R.string.iv_selection_image)
            )
        }
    }
}

package colors

import androidx.compose.ui.graphics.Color

/** Secondary text drawn faded, such as a struck-through list price. */
val FadedTextColor = Color(0x99000000)

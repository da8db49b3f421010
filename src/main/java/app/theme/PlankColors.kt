package app.theme

import androidx.compose.ui.graphics.Color

/** The pale yellows the offer plank's gradient runs through. */
val lightYellow = Color(0xFFFFF9E6)
val mediumYellow = Color(0xFFFFEDB8)
val lightYellowTwo = Color(0xFFFFF4D4)

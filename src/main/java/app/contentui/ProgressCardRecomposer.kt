/*
 * Passes title and quizId straight to the launcher's PlayerContent composable.
 */
package app.contentui

import androidx.compose.runtime.Composable

@Composable
fun ProgressCardRecomposer(
    quiz1: IvsPlayerLauncher,
    title: String,
    quizId: String
) {
    quiz1.PlayerContent(title, quizId)
}

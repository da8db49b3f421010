/*
 * Reusable constrain block that pins a composable to all four parent edges and stretches its width
 * to fill the space between the start and end links.
 */
package app.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstraintsBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.end.linkTo(scope.parent.end)
            scope.bottom.linkTo(scope.parent.bottom)
            scope.start.linkTo(scope.parent.start)
            scope.top.linkTo(scope.parent.top)
        scope.width = Dimension.fillToConstraints
    }
}

/*
 * A no-argument callback that empties the shared action state, so composables reading that
 * MutableState see null afterwards.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.comment2.CommentUpdateTarget

// Clears the current action state
class ClearStateLambda(
    val actionState: MutableState<CommentUpdateTarget?>
) : Function0<kotlin.Unit> {

    override fun invoke( ) {
actionState.value = null
   }



}

/*
 * Moves the user camera tile to a corner of the stage. Given one of four corner strings, it finds
 * the StageFragment hosted in the player activity and records side and target values for
 * userLayout on a new constraint set. It then starts a 200 ms ChangeBounds transition on
 * screenShareLayout and passes that layout to b.
 */
package app.chat.handlers

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.animation.AnticipateOvershootInterpolator
import app.ivs.stage.StageFragment
import app.resources.R_dimen
import app.resources.ViewIds
import com.cynerix.ivs.player.ui.IVSPlayerActivity

// Side and id values passed to the constraint set
private const val CONSTRAINT_SET_UNSET = -1
private const val CONSTRAINT_SET_PARENT = 0
private const val CONSTRAINT_SET_TOP = 3
private const val CONSTRAINT_SET_BOTTOM = 4
private const val CONSTRAINT_SET_START = 6
private const val CONSTRAINT_SET_END = 7

internal class CameraPositionApplier(
    private val chatFragment: ChatFragment
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        // requireActivity throws when the fragment is detached, while a host of another activity
        // type yields null and ends the call with no change.
        when (val activity = chatFragment.requireActivity() as? IVSPlayerActivity) {
            null -> return
            else -> {
                val fragment = activity.supportFragmentManager
                    .findFragmentById(ViewIds.ivsStagesFragmentContainer)

                (fragment as? StageFragment)?.run {
                    // A fresh set is built on each call, so no position carries over from a
                    // previous value.
                    val constraintSet = androidx.constraintlayout.widget.b_2()
                    // A string outside these four cases makes no calls on the set, yet the
                    // transition and b below still run.
                    when (value) {
                        "top_left" -> {
                            constraintSet.apply {
                                e(binding.screenShareLayout)
                                val id = binding.userLayout.id
                                // Top left names the parent as the target for the top side and
                                // UNSET for the end and bottom sides.
                                g(id, CONSTRAINT_SET_END, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_END)
                                // getDimension returns pixels as a float and toInt truncates it,
                                // so 34.7 becomes 34.
                                f(
                                    id,
                                    CONSTRAINT_SET_PARENT,
                                    CONSTRAINT_SET_START,
                                    resources.getDimension(R_dimen.margin_34).toInt()
                                )
                                g(id, CONSTRAINT_SET_TOP, CONSTRAINT_SET_PARENT, CONSTRAINT_SET_TOP)
                                g(id, CONSTRAINT_SET_BOTTOM, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_BOTTOM)
                            }
                        }

                        "top_right" -> {
                            constraintSet.apply {
                                e(binding.screenShareLayout)
                                val id = binding.userLayout.id
                                // Top right names the parent for the end and top sides, UNSET for
                                // start and bottom, and has no margin call.
                                g(id, CONSTRAINT_SET_END, CONSTRAINT_SET_PARENT, CONSTRAINT_SET_END)
                                g(id, CONSTRAINT_SET_START, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_START)
                                g(id, CONSTRAINT_SET_TOP, CONSTRAINT_SET_PARENT, CONSTRAINT_SET_TOP)
                                g(id, CONSTRAINT_SET_BOTTOM, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_BOTTOM)
                            }
                        }

                        "bottom_right" -> {
                            constraintSet.apply {
                                e(binding.screenShareLayout)
                                val id = binding.userLayout.id
                                // Differs from top right only in moving the parent target from the
                                // top side to the bottom side.
                                g(id, CONSTRAINT_SET_END, CONSTRAINT_SET_PARENT, CONSTRAINT_SET_END)
                                g(id, CONSTRAINT_SET_START, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_START)
                                g(id, CONSTRAINT_SET_TOP, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_TOP)
                                g(id, CONSTRAINT_SET_BOTTOM, CONSTRAINT_SET_PARENT, CONSTRAINT_SET_BOTTOM)
                            }
                        }

                        "bottom_left" -> {
                            constraintSet.apply {
                                e(binding.screenShareLayout)
                                val id = binding.userLayout.id
                                g(id, CONSTRAINT_SET_END, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_END)
                                // Bottom left passes audioToggle's id as the target in place of
                                // the parent, with the same truncated margin.
                                f(
                                    id,
                                    binding.audioToggle.id,
                                    CONSTRAINT_SET_END,
                                    resources.getDimension(R_dimen.margin_34).toInt()
                                )
                                g(id, CONSTRAINT_SET_TOP, CONSTRAINT_SET_UNSET, CONSTRAINT_SET_TOP)
                                g(id, CONSTRAINT_SET_BOTTOM, CONSTRAINT_SET_PARENT, CONSTRAINT_SET_BOTTOM)
                            }
                        }
                    }

                    val animationTransition = ChangeBounds().apply {
                        // A tension of 1.0 sets how far the motion pulls back before moving and
                        // overshoots after it; the duration is in milliseconds.
                        interpolator = AnticipateOvershootInterpolator(1.0f)
                        duration = 200
                    }
                    // This must run before b so that the layout changes which follow are animated
                    // instead of jumping.
                    TransitionManager.beginDelayedTransition(binding.screenShareLayout, animationTransition)
                    constraintSet.b(binding.screenShareLayout)
                }
            }
        }

    }
}

/*
 * Observes chat events for the fragment's view lifecycle and routes each one by ordinal: ordinals
 * 1 to 3 refresh pinned messages, chat messages or handouts. Ordinal 0 decides between showing a
 * new-messages banner and clearing it. All view access goes through the fragment's binding, so
 * events must only arrive while the view exists.
 */
package app.chat.handlers

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.setVisible
import app.resources.R

class NewMessagesCollector(val f: ChatFragment, val layoutManager: RecyclerView.LayoutManager?) {
    fun collect() {
        f.viewModel.chatEvents.observe(f.viewLifecycleOwner, ChatFragment.LambdaObserver { tab ->
            // dispatch on the event's ordinal
            when (tab?.ordinal) {
                1 -> f.refreshPinnedMessages()
                2 -> f.refreshChatMessages()
                3 -> f.refreshHandouts()
                0 -> {
                    val llm = layoutManager as? LinearLayoutManager
                    val lastVisible = llm?.b1()
                    // The banner path runs only when the user is more than six items above the end
                    // and auto-scroll is on. Example: with 50 messages, last visible 40 is below
                    // 44 and takes this path, while 45 takes the else path.
                    if (lastVisible != null && lastVisible != -1 &&
                        lastVisible < f.viewModel.messages.size - 6 && !f.viewModel.isLoadingOlder && f.isAutoScrolling
                    ) {

                        // A firstUnreadIndex of 0 is treated as unset, so it is pinned to the
                        // newest message once new messages exist.
                        if (f.viewModel.firstUnreadIndex == 0 && f.viewModel.newMessageCount > 0) {
                            f.viewModel.firstUnreadIndex = f.viewModel.messages.size - 1
                        }

                        f.binding!!.newMessagesTv.text = f.getString(R.string.new_messages, f.viewModel.newMessageCount)

                        if (f.binding!!.newMessagesTv.visibility != View.VISIBLE && f.viewModel.newMessageCount > 0 && !f.viewModel.isLoadingOlder) {
                            val animVal = AnimationUtils.loadAnimation(f.context, R.anim.slide_in_up)
                            // The animation runs only while chat is shown; the visibility flag
                            // follows the same rule.
                            if (!f.viewModel.isChatHidden) f.binding!!.newMessagesTv.startAnimation(animVal)
                            f.binding!!.newMessagesTv.setVisible(!f.viewModel.isChatHidden)
                        }

                        if (f.viewModel.followLatest && f.binding!!.newMessagesTv.visibility == View.GONE) {
                            f.refreshNewMessageMarkers()
                        }

                    } else {
                        // Near the bottom, the count resets and the banner turns INVISIBLE, which
                        // keeps its layout space.
                        f.viewModel.newMessageCount = 0
                        f.binding!!.newMessagesTv.visibility = View.INVISIBLE
                        if (f.viewModel.followLatest) {
                            f.refreshNewMessageMarkers()
                            // The last index is passed only when the adapter list holds at least
                            // two items.
                            if (f.chatAdapter.a.f.size - 1 > 0) {
                                f.binding!!.handRaiseRecycler.o0(f.chatAdapter.a.f.size - 1)
                            }
                        }
                    }
                }
            }
        })
    }
}

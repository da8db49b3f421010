/*
 * Passes size minus one of chatAdapter.a.f to o0 on handRaiseRecycler; an empty list gives -1.
 */
package app.chat.handlers

class ScrollToLastParticipant(
    private val fragment: ChatFragment
) : () -> Unit {

    override fun invoke() {
        fragment.binding!!.handRaiseRecycler.o0(
            fragment.chatAdapter.a.f.size - 1
        )
    }
}

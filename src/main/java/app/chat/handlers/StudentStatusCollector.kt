package app.chat.handlers

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects student online status events and sends the online status when the event is for the current user.
 */
class StudentStatusCollector(private val fragment: ChatFragment) {

    suspend fun collect() {
        fragment.viewModel.studentStatusState.collect(StudentStatusHandler(fragment))
    }

    private class StudentStatusHandler(private val fragment: ChatFragment) : FlowCollector<String> {
        /**
         * Events for other user ids are ignored; every matching event sends the online status
         * again, repeats included.
         */
        override suspend fun emit(value: String) {
            if (value == fragment.viewModel.getUserId()) {
                fragment.viewModel.sendStudentOnlineStatus()
            }
        }
    }
}

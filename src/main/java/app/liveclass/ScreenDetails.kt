package app.liveclass

import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab

/** What the class schedule screen shows: its tabs, or a status screen (no data, no internet, error). */
sealed class ScreenDetails {
    data class Tabs(val tabs: List<RenleRelTab>) : ScreenDetails()
    data class State(val status: app.core.Resource.Status) : ScreenDetails()
}

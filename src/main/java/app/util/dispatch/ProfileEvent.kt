package app.util.dispatch

import app.profile2.FieldKey

/** One-off events of the profile screen: the loading overlay, the edit sheet and the field to focus. */
sealed class ProfileEvent {
    object HideLoading : ProfileEvent()
    object ResetEvent : ProfileEvent()
    data class SheetToggled(val show: Boolean) : ProfileEvent()
    data class ButtonClicked(val target: FieldKey) : ProfileEvent()
}

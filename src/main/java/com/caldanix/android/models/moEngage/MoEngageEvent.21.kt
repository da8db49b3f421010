package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class MoEngageEvent {

    // LIBRARY EVENTS
    data class LibraryClicked(
        val sourceScreen: String?,
        val courseCategory: String?,
        val active_count : Int?,
        val expired_count : Int?,
        ) : MoEngageEvent()

    // LOGIN events




    /**
     * onBoardingType and status are non-null, so callers must always supply both.
     */
    data class LoginSuccess(
        val screenName : String?,

        var onBoardingType : String,
        var status : String
    ) :MoEngageEvent()



    // SETTINGS
    data class LogOutClicked(
        val screenName : String?,
        val source : String?,
        val action : String?

    ) :MoEngageEvent()

    data class LoginClicked(
        val screenName: String?,
        val source: String?

    ): MoEngageEvent()


    /**
     * source is private, so outside code sees it only through properties under "source_screen";
     * equals and copy still include it.
     */
    data class MeTapped(
        private val source: String
    ): MoEngageEvent() {
        override val eventName: String = "me_tapped"

        /**
         * Built anew on every read, so each access returns a separate store holding the current
         * source.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore().apply {
                    putAttribute(source, "source_screen")
                }

                return attributeStore
            }
    }

}

package app.navigation

/**
 * App-wide navigation state shared by the library, dashboard and Flutter bridges: the language
 * picked for the open course and the library's reload state (-1 means none).
 */
object NavigationState {
    @JvmField var selectedLanguageId = 0
    @JvmField var currentLanguageId = 0
    @JvmField var languageId = 0
    @JvmField var changedLanguageId = 0
    @JvmField var currentState = -1
    @JvmField var appliedState = -1
}

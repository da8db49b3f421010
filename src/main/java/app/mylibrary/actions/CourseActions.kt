package app.mylibrary.actions

/**
 * What a library course card offers: open it, renew it, pay its next EMI or remove it.
 */
object CourseActions {
    enum class CourseAction { KNOW_MORE, RENEW, PAY_EMI, REMOVE_COURSE }
}

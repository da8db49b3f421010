package actions

/** What a downloaded course's card asks for. */
object CourseAction {
    /** Renew the course's expired access, or pay its next EMI. */
    enum class Type { RENEW, PAY_EMI }
}

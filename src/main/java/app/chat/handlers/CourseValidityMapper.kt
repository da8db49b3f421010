package app.chat.handlers

/** Which of the chat screen's lists a socket message changed. */
enum class CourseValidityMapper { CHAT_LISTING, DOUBTS_LISTING, PIN_LISTING, HANDOUT_LISTING }

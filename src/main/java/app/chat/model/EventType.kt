package app.chat.model

/** The kind of frame the chat socket sends (its "Type"). */
enum class EventType { MESSAGE, EVENT, ERROR }

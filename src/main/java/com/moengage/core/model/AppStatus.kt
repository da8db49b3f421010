package com.moengage.core.model

/** Whether the app was just installed or updated, tracked once at start. */
enum class AppStatus {
    INSTALL,
    UPDATE
}

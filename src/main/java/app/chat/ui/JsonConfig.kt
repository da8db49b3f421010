package app.chat.ui

import we0.e
import we0.s_2
import we0.t_2

/**
 * Shared JSON configuration.
 */
internal object JsonConfig {

    private val JsonSettings: e.() -> Unit = {
        c = true
        a = true
        d = true
    }

    /**
     * Built once and shared; reuse it instead of building a new format per call.
     */
    val jsonFormat: s_2 = t_2.a(JsonSettings)
}

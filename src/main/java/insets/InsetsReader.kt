package insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

/**
 * Reads the current window insets of a context as WindowInsetsCompat.
 */
object InsetsReader {

    fun readWindowInsets(context: Context): WindowInsetsCompat {
        val platformInsets = context
            .getSystemService(WindowManager::class.java)
            .currentWindowMetrics
            .windowInsets

        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets)
    }
}

package app.context

import android.content.Context
import com.caldanix.android.app.AppController

/** The application context, for code that holds none of its own. */
object AppContextHolder {
    val appContext: Context
        get() = AppController.getInstance()
}

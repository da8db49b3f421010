package app.core

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.MainFlutterActivity

/**
 * Saves the environment picked in the switch dialog and restarts the app on it, as Flutter's
 * setEnvironment does.
 */
class EnvSwitchListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppController.getInstance().getPreferences().saveSelectedEnv(getEnvIdByName(AppEnvironment.values()[which].name))
        dialog.dismiss()
        context.startActivity(MainFlutterActivity.newIntent(context, null))
        (context as? Activity)?.finishAffinity()
    }
}

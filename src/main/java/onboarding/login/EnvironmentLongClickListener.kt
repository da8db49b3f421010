/*
 * Long-press handler on an onboarding slide that opens a dialog listing every AppEnvironment
 * value, with the one stored in preferences marked. A tap on an entry is handled by
 * EnvSwitchListener.
 */
package onboarding.login

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.core.AppEnvironment
import app.core.getEnvIdByName
import app.core.EnvSwitchListener
import app.core.NamedToggle
import app.feed.ui.ItemAdapter
import com.caldanix.android.R
import com.caldanix.android.app.AppController

class EnvironmentLongClickListener(val fragment: OnboardingSlideFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View)= fragment.requireContext().let {
        val builder = AlertDialog.Builder(it)
        builder.setTitle(it.getString(R.string.choose_environment))

        // When the stored id is -1, or matches no environment, every toggle is false and nothing
        // shows as selected. Otherwise only the entries whose getEnvIdByName result equals the
        // stored id get true.
        val selectedEnv: Int = AppController.getInstance().getPreferences().getSelectedEnv()
        val environments = AppEnvironment.values().mapIndexed { index, env ->
            if (selectedEnv != -1 && selectedEnv == getEnvIdByName(env.name)) {
                NamedToggle(env.name, true)
            } else {
                NamedToggle(env.name, false)
            }
        }

        val itemAdapter = ItemAdapter(it, ArrayList(environments))
        val onClickListener = EnvSwitchListener(it)

        builder.setAdapter(itemAdapter, onClickListener)
        builder.create().show()

        // Returning false means the view treats the long press as not consumed.
        false
    }

}

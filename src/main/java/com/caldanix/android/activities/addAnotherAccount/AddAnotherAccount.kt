package com.caldanix.android.activities.addAnotherAccount

import app.ui2.ActivityActionClickListener
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import app.databinding2.FormBinding2
import app.chat.handlers.ClickListener
import app.chat.handlers.SwitchClickListener
import app.utils.AppUtils

class AddAnotherAccount : AppCompatActivity() {

    private lateinit var binding: FormBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before setContentView and before any helper below reads it,
        // since it is lateinit.
        binding = FormBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // The loading view starts hidden.
        setLoadingState(loading = false)

        setSupportActionBar(binding.toolbar)
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_action_back_arrow)
            setNavigationOnClickListener(
                ActivityActionClickListener(
                    this@AddAnotherAccount,
                    3
                )
            )
        }
        binding.submitButton.setOnClickListener(
            ClickListener(
                this@AddAnotherAccount,
                4
            )
        )
        binding.avatarImage.setOnClickListener(
            SwitchClickListener(
                this@AddAnotherAccount, 3
            )
        )
        // The form is shown only while no secondary session token is stored
        updateImpersonationUi(isImpersonating = AppController.getInstance2().preferences.sharedPreferences.getString("api_token_secondary", null) == null)
    }

    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    /**
     * Despite the name, true means no secondary token is stored, so the form shows and the root
     * layout hides. False shows the stored secondary mobile as the title, swaps the layouts and
     * shows a toast.
     */
    private fun updateImpersonationUi(isImpersonating: Boolean) {
        if (!isImpersonating) {
            // A missing value leaves the title empty.
            binding.titleText.text =
                AppController.getInstance2().preferences.sharedPreferences.getString("user_mob_secondary", null)
            binding.formLayout.visibility = View.GONE
            binding.rootLayout.visibility = View.VISIBLE
            AppUtils.showToast(
                applicationContext,
                "Loggedin into impersonate profile",
                Toast.LENGTH_LONG
            )
        } else {
            binding.formLayout.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.GONE
        }
    }

}

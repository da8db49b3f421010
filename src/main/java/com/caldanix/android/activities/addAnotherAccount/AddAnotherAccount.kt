/*
 * Lets the user switch into a second account found by mobile number, and sign out of it again.
 * onCreate builds the screen and wires the back arrow, the submit button to addAccount and the
 * avatar to removeAccount. It then picks the visible layout from whether "api_token_secondary" is
 * in the app preferences. addAccount checks the input and posts the lookup, whose reply goes to
 * NumberLookupCallback. removeAccount clears the three secondary keys, shows the form again,
 * returns result 102 and closes. All shared state lives in the preferences reached through
 * AppController.
 */
package com.caldanix.android.activities.addAnotherAccount

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import app.databinding2.ActivityAddAnotherAccountBinding
import accountlink.NumberLookupCallback
import app.api2.ApiClient
import app.core.getBackendUrl
import app.utils.AppUtils
import com.caldanix.android.models.userInfoFromNumber.GetUserDetailsRM

class AddAnotherAccount : AppCompatActivity() {

    /**
     * Set in onCreate before any other method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAddAnotherAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAnotherAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loading view starts hidden and is turned on only by addAccount.
        setLoadingState(loading = false)

        setSupportActionBar(binding.toolbar)
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_action_back_arrow)
            setNavigationOnClickListener { onBackPressed() }
        }
        binding.submitButton.setOnClickListener { addAccount() }
        binding.avatarImage.setOnClickListener { removeAccount() }
        // The form is shown only while no secondary session token is stored
        updateImpersonationUi(isImpersonating = AppController.getInstance().getPreferences().prefs.getString("api_token_secondary", null) == null)
    }

    fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    /**
     * Passing false shows the stored secondary mobile in the title, hides the form, shows
     * rootLayout and toasts. Passing true does the reverse: the form shows and rootLayout hides.
     */
    fun updateImpersonationUi(isImpersonating: Boolean) {
        if (!isImpersonating) {
            binding.titleText.text =
                AppController.getInstance().getPreferences().prefs.getString("user_mob_secondary", null)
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

    /** Asks the server for the token of the account with the entered mobile number. */
    private fun addAccount() {
        // Leading and trailing spaces are dropped before the checks.
        val userNumber = binding.emailInput.text.toString().trim()
        // Checks run in order and stop at the first failure, so an empty entry never reaches the
        // length check.
        when {
            TextUtils.isEmpty(userNumber) -> {
                binding.emailInput.error = "Mobile number required!"
                AppUtils.showToast(applicationContext, "Please enter mobile number", Toast.LENGTH_LONG)
            }
            // Only the length is tested, after trimming: " 9876543210 " trims to 10 characters and
            // passes, while "987654321" has 9 and is rejected.
            userNumber.length != 10 -> {
                binding.emailInput.error = "Enter valid number!"
                AppUtils.showToast(applicationContext, "Please enter valid number!", Toast.LENGTH_LONG)
            }
            !AppUtils.isNetworkAvailable(this) -> {
                AppUtils.showToast(applicationContext, getString(R.string.network_error), Toast.LENGTH_LONG)
            }
            else -> {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
                // Nothing here hides the loading view again, so it stays shown after the request
                // is queued.
                setLoadingState(true)
                // The path is appended straight after getBackendUrl() with no separator added.
                val url = "${getBackendUrl()}user-auth-ws/v1/auth/requestusertoken"
                ApiClient.getService().getUserDetailsFromNumber(url, GetUserDetailsRM(userNumber, "APP"))
                    .enqueue(NumberLookupCallback(this, userNumber))
            }
        }
    }

    /** Signs out of the other account: its token, id and mobile are cleared and the caller gets 102. */
    private fun removeAccount() {
        val preferences = AppController.getInstance().getPreferences()
        val editor = preferences.editor
        editor.putString("api_token_secondary", null)
        editor.commit()
        // The id is reset to 0 rather than removed.
        editor.putInt("user_id_secondary", 0)
        editor.commit()
        editor.putString("user_mob_secondary", null)
        editor.commit()
        updateImpersonationUi(preferences.prefs.getString("api_token_secondary", null) == null)
        // 1 is the value of Toast.LENGTH_LONG.
        AppUtils.showToast(applicationContext, "Logged out from impersonated profile", 1)
        setResult(102)
        finish()
    }
}

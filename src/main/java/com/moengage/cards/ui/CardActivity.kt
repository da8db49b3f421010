/*
 * Hosts the cards feed screen. It resolves which SDK instance to use from the launching intent,
 * sets up a toolbar with up navigation, and places a CardFragment in the feed container, passing
 * it that instance's app id. The other lifecycle callbacks only log through the resolved
 * instance's logger, so they depend on onCreate having assigned sdkInstance first.
 */
package com.moengage.cards.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit

import com.moengage.core.internal.model.SdkInstance

import app.cards2.CardFragment
import app.cards2.MoeLayoutRes
import app.cards2.ViewIdRes

import com.moengage.core.internal.SdkInstanceManager

internal class CardActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any logging; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdkInstance: SdkInstance

    private val tag = "CardsUI_2.2.0_CardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MoeLayoutRes.moe_activity_card)

        // A missing bundle or extra yields null, and an empty string is treated the same way: both
        // fall back to the default instance.
        val appId = intent.extras?.getString("moe_app_id", "")

        // Each branch throws IllegalStateException rather than continuing without an instance, so
        // the activity launch fails.
        sdkInstance = if (appId.isNullOrEmpty()) {
            SdkInstanceManager.defaultInstance
                ?: throw IllegalStateException("Either pass instance Id or initialise default Instance")
        } else {
            SdkInstanceManager.getInstance(appId) ?: throw IllegalStateException(
                "SDK not initialised with given App-id"
            )
        }

        sdkInstance.logger.log {
            "$tag onCreate() : "
        }

        // The lookup may give null; setSupportActionBar accepts null, and the safe calls below
        // then skip the up button setup.
        val toolbar: Toolbar? = findViewById(ViewIdRes.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Runs on every onCreate, including recreation, so it replaces any fragment restored into
        // the container.
        supportFragmentManager.commit {
            val cardFragment = CardFragment().apply {
                arguments = Bundle().apply {
                    // Sends the resolved instance's app id rather than the raw extra, so the
                    // fragment receives a concrete id even when the default instance was used.
                    putString("moe_app_id", sdkInstance.initConfig.appId)
                }
            }

            replace(
                ViewIdRes.feedFragment,
                cardFragment,
                null
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log {
            "$tag onDestroy() : "
        }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log {
            "$tag onPause() : "
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        sdkInstance.logger.log {
            "$tag onRestoreInstanceState() : "
        }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log {
            "$tag onResume() : "
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sdkInstance.logger.log {
            "$tag onSaveInstanceState() : "
        }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log {
            "$tag onStart() : "
        }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log {
            "$tag onStop() : "
        }
    }

    /**
     * Up navigation acts like the back button; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

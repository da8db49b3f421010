package com.caldanix.android.alsalor.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel

import dagger.hilt.android.AndroidEntryPoint

import payment.PaymentLauncher

import theme.AppTheme

@AndroidEntryPoint
class AlsalorActivity : Hilt_AlsalorActivity() {

    var isDialogShown: Boolean = false
    var isBackPressed: Boolean = false
    lateinit var paymentLauncher: PaymentLauncher

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // hiltViewModel scopes the view model to this activity, so it outlives recomposition
            // and configuration changes.
            val coursePurchase = hiltViewModel<AlsalorViewModel>()
            AppTheme {
                AlsalorScreenContent(coursePurchase, this@AlsalorActivity)
            }
        }
    }
}

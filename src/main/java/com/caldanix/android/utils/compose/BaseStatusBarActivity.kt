/*
 * Applies the Compose activity theme before super.onCreate, so the theme is in place before the
 * activity builds its window.
 */
package com.caldanix.android.utils.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.caldanix.android.R

abstract class BaseStatusBarActivity : ComponentActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_ComposeActivity)
        super.onCreate(savedInstanceState)
    }

}

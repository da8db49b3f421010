/*
 * Shows the fixed mock test list in Compose. onCreate gets the view model and sets the content.
 * MockTestListContent asks for page 1 once, then redraws from resultFlow as it changes: a spinner
 * while loading, each bean's title and user status on success, and the message otherwise. When the
 * launching intent has isRegistrationSuccessful set, its title extra sits above all three.
 */
package com.caldanix.android.fixedmocktestseries.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.core.Resource.Status
import app.di.PrefManager
import app.mocktest.model.FixedMockTestListApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme

/**
 * The list of fixed-time mock tests. Opened after a registration with the extras
 * isRegistrationSuccessful, title, startTime and endTime.
 */
@AndroidEntryPoint
class FixedMockTestListActivity : Hilt_FixedMockTestListActivity() {
    lateinit var prefManager: PrefManager
    lateinit var viewModel: FixedMockTestViewModel
    var entryReceived = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[FixedMockTestViewModel::class.java]
        setContent {
            AppTheme {
                MockTestListContent(Modifier.fillMaxSize())
            }
        }
    }

    @Composable
    fun MockTestListContent(modifier: Modifier) {
        // Keyed on Unit, so this runs only when the composable first enters composition.
        // Recompositions caused by new results do not ask for page 1 again.
        LaunchedEffect(Unit) { viewModel.submitPageCount(PageCount(1)) }
        // The current value is read on every recomposition, so each new Resource in resultFlow
        // redraws the branch below.
        val state = viewModel.resultFlow.collectAsState().value
        Column(modifier) {
            // After a registration the registered test's title heads the list.
            if (intent?.getBooleanExtra("isRegistrationSuccessful", false) == true) {
                // A missing title extra shows an empty line rather than failing.
                Text(intent.getStringExtra("title") ?: "", Modifier.padding(16.dp))
            }
            when (state.status) {
                Status.LOADING -> CircularProgressIndicator(Modifier.padding(16.dp))
                Status.SUCCESS -> LazyColumn {
                    // Null data, or a response whose beans are null, gives an empty list, so
                    // success with nothing in it draws no rows.
                    items((state.data as FixedMockTestListApiResponse?)?.beans.orEmpty()) { item ->
                        Column(Modifier.padding(16.dp)) {
                            Text(item.title)
                            Text(item.userTestStatus)
                        }
                    }
                }
                else -> Text(state.message ?: "", Modifier.padding(16.dp))
            }
        }
    }
}

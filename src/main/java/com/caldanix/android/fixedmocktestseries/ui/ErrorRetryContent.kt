/*
 * Composable content for an error state. Unless the guard below sends it to composer.F(), it shows
 * ErrorStates.EmptyState with the server-error drawable, the localized something-wrong and retry
 * strings, and a FixedMockTestIdLoader built from the intent and view model.
 */
package com.caldanix.android.fixedmocktestseries.ui

import android.content.Intent
import app.layout.insets.g1_2
import errors.ErrorStates
import app.util2.e2_2
import p1.i_2

class ErrorRetryContent(
    val intent: Intent, val viewModel: FixedMockTestViewModel
) : Function3<g1_2, i_2, Int, Unit> {
    override fun invoke(it: g1_2, composer: i_2, i: Int) {
        // The mask 81 keeps bits 0, 4 and 6 of i. Rendering happens when they differ from 16 (for
        // example i = 0) or when composer.i() is false; i = 16 with composer.i() true falls
        // through to composer.F().
        if ((i and 81) != 16 || !composer.i()) {
            ErrorStates.EmptyState(
                com.caldanix.android.R.drawable.ic_server_error,
                e2_2.m(
                    com.caldanix.android.R.string.err_something_wrong_please_try_again,
                    composer
                ),
                null,
                e2_2.m(com.caldanix.android.R.string.retry, composer), null,
                FixedMockTestIdLoader(intent, viewModel), composer, 0,
                20
            )
            return
        }
        composer.F()
    }
}

/*
 * Defers dismissal of a QuizDialog so it can be posted to a Handler and run later; a null dialog
 * makes run do nothing.
 */
package com.caldanix.android.testseries.quizlist;

import base.DismissibleDialog;

import dialog.QuizDialog;

public final class DismissDialogRunnable implements Runnable {
    public final QuizDialog dialog;

    public DismissDialogRunnable(QuizDialog quizDialog) {
        this.dialog = quizDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DismissibleDialog dismissibleDialog = this.dialog;
        if (dismissibleDialog != null) {
            dismissibleDialog.dismiss();
        }
    }
}

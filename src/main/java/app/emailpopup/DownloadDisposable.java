/*
 * Compose disposable-effect result that cancels the held bookmark-dialog task when the effect is
 * disposed, whether it leaves composition or its keys change.
 */
package app.emailpopup;

import androidx.compose.runtime.DisposableEffectResult;

public final class DownloadDisposable implements DisposableEffectResult {
    public final BookmarkDialogAction.Task task;

    public DownloadDisposable(BookmarkDialogAction.Task task) {
        this.task = task;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        this.task.cancel();
    }
}

package app.emailpopup;

import runtime.DisposableHandle;

public final class DownloadDisposable implements DisposableHandle {
    public final BookmarkDialogAction.Task task;

    public DownloadDisposable(BookmarkDialogAction.Task task) {
        this.task = task;
    }

    @Override // runtime.DisposableHandle
    public final void dispose() {
        // Disposing the handle cancels the wrapped task; nothing else is released here.
        this.task.cancel();
    }
}

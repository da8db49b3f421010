/*
 * Abstract transfer contract: check readiness, submit a Batch, and write asynchronously to a file
 * stream using an executor, with a boolean result. A nested holder keeps one shared
 * FileTransferImpl.
 */
package app.webview2;

import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

import webcompat.FileTransferImpl;

public abstract class FileTransfer {
    public static final class TransferHolder {
        public static final FileTransferImpl instance = new FileTransferImpl();
    }

    public abstract boolean isReady();

    public abstract void submit(Batch batch);

    public abstract boolean writeAsync(FileOutputStream fileOutputStream, ExecutorService executorService);
}

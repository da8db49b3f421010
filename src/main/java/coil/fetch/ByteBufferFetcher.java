/*
 * Turns an in-memory ByteBuffer into a buffered image source. fetch copies the buffer's bytes into
 * a DataBuffer, attaches metadata from the options' context, and returns a memory-sourced
 * SourceResult with no MIME type.
 */
package coil.fetch;

import android.content.Context;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import streams.DataBuffer;

import app.imageload.Options;
import app.imagesource.BufferedImageSource;
import app.imagesource.ContextMetadata;
import app.imagesource.DataSource;

public final class ByteBufferFetcher implements Fetcher {
    public final ByteBuffer buffer;
    public final Options options;

    public ByteBufferFetcher(ByteBuffer buffer, Options options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        try {
            ByteBuffer buffer = this.buffer;
            DataBuffer dataBuffer;
            try {
                dataBuffer = new DataBuffer();
                // The finally block puts the position back to 0 whether or not the copy succeeds,
                // so the caller's buffer is left at its start for any later read.
                dataBuffer.write(buffer);
            } finally {
                ((Buffer) buffer).position(0);
            }
            Context context = this.options.context;
            return new SourceResult(new BufferedImageSource(dataBuffer, new ContextMetadata(context), null), null,
                    DataSource.MEMORY);
        } catch (Throwable throwable) {
            // Any failure, checked or unchecked, is rethrown unchanged, because fetch declares no
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements Fetcher.Factory<ByteBuffer> {
        @Override
        public final Fetcher create(Object data, Options options) {
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferFetcher(buffer, options);
        }
    }
}

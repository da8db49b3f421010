/*
 * Wraps a delegate source and edits frame delays as data streams through. Each read fills buffer,
 * copies bytes to the sink up to each GRAPHIC_CONTROL match, then inspects the bytes after the
 * match. In this class, ensureBuffered is the only path that pulls from the delegate.
 */
package app.image2;

import java.io.IOException;

import kotlin.ranges.RangesKt;

// Graphic control extensions with a frame delay below 2 get a delay of 10.
public final class GifFrameSkipper extends qf0.r_2 {
    public final qf0.g_2 buffer = new qf0.g_2();
    public static final qf0.k_2 GRAPHIC_CONTROL;

    @Override
    public long read(qf0.g_2 sink, long byteCount) throws IOException {
        long totalBytesRead;

        ensureBuffered(byteCount);
        long buffered = buffer.b;
        // Nothing is buffered, so the read returns -1, or 0 when zero bytes were requested.
        if (buffered == 0) {
            return byteCount != 0 ? -1 : 0;
        }

        totalBytesRead = 0;
        do {
            long offset = -1;
            long limit = Long.MAX_VALUE;
            do {
                // The search resumes at offset + 1 whenever a first-byte hit isn't a full match or
                // the whole pattern can't be buffered.
                offset = buffer.C(GRAPHIC_CONTROL.a[0], offset + 1, limit);
            }
            while (offset != -1 && !(ensureBuffered(GRAPHIC_CONTROL.a.length) && buffer.h1(offset, GRAPHIC_CONTROL)));

            if (offset != -1) {
                // Copies everything before the match plus four more bytes. The clamp at 0 keeps a
                // -1 from read from lowering the count.
                totalBytesRead += RangesKt.coerceAtLeast(buffer.read(sink, 4 + offset), 0L);

                if (ensureBuffered(5) && buffer.A(4) == 0) {
                    // Example: with A(1) as 0x01 and A(2) as 0x00, the delay is 1. A(0) is copied,
                    // 10 and 0 follow, and skip(3) drops the three original bytes. A delay of
                    // 0x0100, which is 256, is left alone.
                    int high = (int) (buffer.A(2) & 0xff) << 8;
                    int low = (int) (buffer.A(1) & 0xff);
                    int delay = high + low;
                    if (delay < 2) {
                        sink.E0(buffer.A(0));
                        sink.E0(10);
                        sink.E0(0);
                        buffer.skip(3);
                    }
                }
            } else {
                break;
            }
        }
        while (true);

        if (totalBytesRead < byteCount) {
            totalBytesRead += RangesKt.coerceAtLeast(buffer.read(sink, byteCount - totalBytesRead), 0L);
        }

        totalBytesRead = totalBytesRead > 0 ? totalBytesRead : -1;
        return totalBytesRead;
    }

    public final boolean ensureBuffered(long j) throws IOException {
        qf0.g_2 buf = this.buffer;
        if (buf.b >= j) {
            return true;
        }
        // Example: with 3 bytes buffered and 5 needed, it asks the delegate for 2 and returns true
        // only if both arrive.
        long jSize = j - this.buffer.b;
        return super.read(this.buffer, jSize) == jSize;
    }

    public GifFrameSkipper(qf0.j_2 delegate) {
        super(delegate);
    }
    
    static {
        qf0.k_2 bytes = qf0.k_2.d_4;
        GRAPHIC_CONTROL = qf0.k_2.a_2.b("0021F904");
    }
}

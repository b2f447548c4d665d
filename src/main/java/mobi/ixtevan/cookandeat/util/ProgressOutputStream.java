/*
 * Wraps an output stream, counts the bytes that pass through and reports the running total to the
 * listener after each write. Once cancel is called, the next write closes the stream instead of
 * writing.
 */
package mobi.ixtevan.cookandeat.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {

    private final ProgressListener listener;

    private long bytesWritten;

    public boolean cancelled = false;

    public ProgressOutputStream(OutputStream out, ProgressListener listener) {
        super(out);
        this.listener = listener;
        bytesWritten = 0;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void write(int oneByte) throws IOException {
        if (cancelled) {
            close();
        } else {
            out.write(oneByte);
            // The total is counted before the report, so the listener sees 1 after the first byte.
            bytesWritten++;
            this.listener.onProgress(bytesWritten);
        }
    }

    /**
     * Overridden so the whole range is written in one call and counted as length.
     * FilterOutputStream's own version would push each byte through write(int) and report progress
     * once per byte.
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        if (cancelled) {
            close();
        } else {
            out.write(buffer, offset, length);
            bytesWritten += length;
            this.listener.onProgress(bytesWritten);
        }
    }
}

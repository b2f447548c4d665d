/*
 * A multipart upload body that can be stopped part way. writeTo wraps the real output in a
 * ProgressOutputStream that carries the listener, and cancel flags both this entity and that
 * stream.
 */
package mobi.ixtevan.cookandeat.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class CancellableUploadEntity extends MultipartEntity {

    private ProgressListener listener;

    private ProgressOutputStream stream;

    public boolean cancelled = false;

    public void cancel() {
        cancelled = true;
        stream.cancel();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Once cancelled, nothing is written.
        if (!cancelled) {
            this.stream = new ProgressOutputStream(out, listener);
            super.writeTo(stream);
        }
    }
}

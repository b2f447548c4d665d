/*
 * A JUnit rule that gives every test its own BackendServer. The server starts before the test and
 * its origin is exposed through the "cookandeat.backend" system property; afterwards the property
 * is removed and the server stopped. waitFor lets tests block until asynchronous app work shows up
 * on the main thread.
 */
package mobi.ixtevan.cookandeat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it through the
 * "cookandeat.backend" setting.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the operating system choose a free port, so getOrigin carries the port
        // actually bound.
        server = new BackendServer().start(0);
        System.setProperty("cookandeat.backend", server.getOrigin());
    }

    @Override
    protected void after() {
        // Removing the property keeps later tests in the same JVM from seeing an origin whose
        // server is gone.
        System.clearProperty("cookandeat.backend");
        server.stop();
    }

    /** Runs the main looper until the condition holds: requests run on real background threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s. Because the condition is checked before the deadline, a condition
        // that is already true returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // The short sleep gives the background request threads time to post their results
            // before the next idle.
            Thread.sleep(20);
        }
    }
}

/*
 * A queued task that saves SessionStore to disk. The profile fields go to the "cookandeat_prefs"
 * preferences, and the item list is serialized to the private file data.dat, which
 * SessionStore.loadItems reads back. saveToDisk runs these tasks one at a time on a single thread,
 * in call order. Failures are printed and dropped.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatra.util.log.Logger;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

class SessionSaver implements Runnable {

    final SessionStore session;

    /**
     * Copied on the caller's thread, so later changes to the session's list can't break the write.
     */
    final ArrayList items;

    SessionSaver(SessionStore session) {
        this.session = session;
        this.items = new ArrayList(session.items);
    }

    @Override
    public void run() {
        Logger.log("jdoe save2");
        try {
            SharedPreferences prefs = session.context.getSharedPreferences(
                    "cookandeat_prefs", Context.MODE_PRIVATE);
            // Profile fields are read from the session when the task runs, not when it was queued,
            // unlike the copied item list.
            session.savePrefs(prefs);

            // Context.MODE_PRIVATE replaces the file rather than appending to it.
            FileOutputStream fos = session.context.openFileOutput(
                    "data.dat", Context.MODE_PRIVATE);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(items);
                oos.flush();
                fos.flush();
                oos.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

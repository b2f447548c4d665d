package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatra.util.log.Logger;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Persists a SessionStore: profile fields first, then the items list to "data.dat".
 */
class SessionSaver implements Runnable {

    final SessionStore session;

    SessionSaver(SessionStore session) {
        this.session = session;
    }

    @Override
    public void run() {
        Logger.log("jdoe save2");
        try {
            SharedPreferences prefs = session.context.getSharedPreferences(
                    "cookandeat_prefs", Context.MODE_PRIVATE);
            session.savePrefs(prefs);

            // Mode 0 is Context.MODE_PRIVATE, which replaces the file rather than appending to it.
            FileOutputStream fos = session.context.openFileOutput(
                    "data.dat", 0);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(session.items);
            oos.flush();
            fos.flush();
            oos.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

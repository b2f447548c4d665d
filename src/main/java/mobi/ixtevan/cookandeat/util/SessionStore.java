package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatra.util.log.Logger;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide holder of the user's profile fields and saved items. On first getInstance it loads
 * items from data.dat and fields from "cookandeat_prefs". Each mutator calls saveToDisk, which
 * queues a SessionSaver on a lazily created single-thread executor, so disk writes run off the
 * caller's thread and in order. Public fields set directly reach disk only at the next saveToDisk.
 */
public class SessionStore {

    private static SessionStore instance;

    private static ExecutorService executorService;

    public ArrayList items = new ArrayList();


    
    public String userId = null;
    public String firstName = null;
    public String lastName = null;
    public String image = null;
    public String cookPoints = null;
    public String eatPoints = null;
    
    Context context;

    public static SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    private SessionStore(Context context) {
        // Keeping the application context means the singleton does not retain the Activity passed
        // in by its first caller.
        this.context = context.getApplicationContext();
        items = loadItems(this.context);

        SharedPreferences prefs = this.context.getSharedPreferences("cookandeat_prefs",
                Context.MODE_PRIVATE);
        loadPrefs(prefs);
    }

    private void loadPrefs(SharedPreferences prefs) {
        userId = prefs.getString("userid", null);
        firstName = prefs.getString("firstName", null);
        lastName = prefs.getString("lastName", null);
        image = prefs.getString("image", null);
        cookPoints =  prefs.getString("cookPoints", null);
        eatPoints = prefs.getString("eatPoints", null);
    }

    /**
     * Any failure, including a missing data.dat on first run, yields an empty list, so items
     * starts out non-null.
     */
    private ArrayList loadItems(Context context) {
        ArrayList items;
        Logger.log("jdoe load1");
        try {
            FileInputStream fis = context.openFileInput("data.dat");
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                items = (ArrayList) ois.readObject();
                ois.close();
            } finally {
                fis.close();
            }
            Logger.log("jdoe load2");
        } catch (Exception ex) {
            Logger.log("jdoe ex");
            ex.printStackTrace();
            items = new ArrayList();
        }

        return items;
    }

    /**
     * A null field makes putString remove its key, so loadPrefs reads null back and isLoggedIn
     * stays false.
     */
    boolean savePrefs(SharedPreferences prefs) {
        return prefs.edit()
        		.putString("userid", userId)
        		.putString("firstName", firstName)
        		.putString("lastName", lastName)
        		.putString("image", image)
        		.putString("cookPoints", cookPoints)
        		.putString("eatPoints", eatPoints)
        		.commit();
    }

    public ArrayList getItems() {
        if (items == null) {
            return new ArrayList();
        }
        return items;
    }

    /**
     * index must be inside the list, or ArrayList.remove throws IndexOutOfBoundsException before
     * anything is saved.
     */
    public ArrayList removeItem(int index) {
        if (items == null) {
            return new ArrayList();
        }

        items.remove(index);
        saveToDisk();
        return items;
    }

    public ArrayList addItem(String base64Image) {
        if (items == null) {
            items = new ArrayList();
        }
        items.add(base64Image);
        saveToDisk();
        return items;
    }

    /**
     * Saves even when the list was already empty, and returns true whatever the outcome of the
     * queued write.
     */
    public boolean clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
        saveToDisk();
        return true;
    }

    
    
    public boolean isLoggedIn() {
        return userId != null;
    }

	public String getImage() {
		return image;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getCookPoints() {
		return cookPoints;
	}

	public String getEatPoints() {
		return eatPoints;
	}

	public String getUserId() {
		return userId;
	}
	
	public void logout() {
        userId = null;
        firstName = null;
        lastName = null;
        image = null;
        cookPoints = null;
        eatPoints = null;
        saveToDisk();
	}
	
    public void saveToDisk() {
        Logger.log("jdoe save1");
        // One thread serves every save, so queued saves run one at a time in the order they were
        // requested.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        executorService.execute(new SessionSaver(this));
    }

}

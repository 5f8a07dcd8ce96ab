/*
 * A process-wide record of open screens and of live objects counted by class. The screen list is
 * static and locked on itself. The per-class counts live in the lazily created singleton and are
 * locked on that instance. register and unregister must be called in pairs for the counts to mean
 * anything.
 */
package core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens that are open, oldest first, and a count of the screen objects still alive: an
 * object is registered when made and unregistered when the garbage collector takes it.
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();
    public static ActivityStack instance;

    /**
     * Keys are full class names, kept in first-registration order. A name stays in the map only
     * while its count is at least 1.
     */
    public final Map<String, Integer> liveObjects = new LinkedHashMap<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    public synchronized void register(Object object) {
        String name = object.getClass().getName();
        Integer count = liveObjects.get(name);
        // Example: registering two objects of one class gives a count of 2, and unregistering both
        // removes the key.
        liveObjects.put(name, count == null ? 1 : count + 1);
    }

    public synchronized void unregister(Object object) {
        String name = object.getClass().getName();
        Integer count = liveObjects.get(name);
        if (count == null) {
            // Unregistering a class that was never registered is ignored, so no count goes to zero
            // or below.
            return;
        }
        if (count <= 1) {
            liveObjects.remove(name);
        } else {
            liveObjects.put(name, count - 1);
        }
    }
}

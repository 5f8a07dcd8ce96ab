/*
 * Maps each event key to an ordered list of listeners, guarded by the instance lock; register and
 * unregister change that map. Every send-style method ends in post. post copies the key's list
 * under the lock, then hands one shared message to each listener in registration order on the main
 * thread, stopping at the first that returns true. The four static fields all refer to the same
 * single instance.
 */
package app.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util2.ThreadUtils;

/**
 * The app's event bus: listeners register for a key, and sending on that key hands an
 * {@link EventListener.EventMessage} to each of them on the main thread, until one returns true.
 * Senders use put, send, save, track, remove or postNotification; all of them send.
 */
public class EventCenter {

    public static final EventCenter INSTANCE = new EventCenter();
    public static final EventCenter instance = INSTANCE;
    public static final EventCenter events = INSTANCE;
    public static final EventCenter defaultCenter = INSTANCE;

    /**
     * LinkedHashMap keeps keys in first-registration order. A list that becomes empty is removed,
     * so a key without listeners is absent rather than mapped to an empty list.
     */
    public final Map<String, List<EventListener>> listeners = new LinkedHashMap<>();

    public synchronized void register(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // Registering the same listener (by equals) twice under one key is ignored, so it runs
        // once per post; the same listener can still be listed under several keys.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addListener(String key, EventListener listener) {
        register(key, listener);
    }

    /**
     * Removes the listener from every key.
     */
    public synchronized void unregister(EventListener listener) {
        // The iterator lets empty lists be dropped while walking the map without a
        // ConcurrentModificationException.
        Iterator<List<EventListener>> it = listeners.values().iterator();
        while (it.hasNext()) {
            List<EventListener> list = it.next();
            list.remove(listener);
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    public synchronized void unregister(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(key);
            }
        }
    }

    public void removeListener(String key, EventListener listener) {
        unregister(key, listener);
    }

    public void send(String key) {
        post(key, null, null);
    }

    public void send(String key, Object value) {
        post(key, value, null);
    }

    public void send(String key, Object value, Object extra) {
        post(key, value, extra);
    }

    public void put(String key, Object value) {
        post(key, value, null);
    }

    public void put(String key, Object value, Object extra) {
        post(key, value, extra);
    }

    public void save(String key) {
        post(key, null, null);
    }

    public void track(String key) {
        post(key, null, null);
    }

    public void remove(String key) {
        post(key, null, null);
    }

    public void postNotification(String key, Object value) {
        post(key, value, null);
    }

    public void postNotification(String key, Object value, Object extra) {
        post(key, value, extra);
    }

    public void post(String key, Object value, Object extra) {
        final EventListener.EventMessage message = new EventListener.EventMessage(key, value, extra);
        final List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                // With no listener for the key, nothing is scheduled and the event is lost; events
                // are never kept for listeners that register later.
                return;
            }
            // The copy is taken under the lock, so the main-thread loop runs without it, and
            // registering or unregistering during delivery does not change this round.
            targets = new ArrayList<>(list);
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : targets) {
                    // A true return consumes the event, and later listeners in the list never see
                    // it.
                    if (listener.onEvent(message)) {
                        break;
                    }
                }
            }
        });
    }
}

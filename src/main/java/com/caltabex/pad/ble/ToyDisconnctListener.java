/*
 * Holds a static list of DisconnectListener callbacks shared by the whole process; add and remove
 * work without an instance, and toDisconnect() on any instance passes its flag to each non-null
 * listener in the order added.
 */
package com.caltabex.pad.ble;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ToyDisconnctListener {
    private static Context context;
    private static List<DisconnectListener> listeners = new ArrayList<>();
    public ToyDisconnctListener(Context context) {
        ToyDisconnctListener.context = context;
    }

    public void toDisconnect(boolean toDo) {
        for (DisconnectListener listener : listeners) {
            if (null != listener) {
                listener.disconnect(toDo);
            }
        }
    }

    public static void addOnDisconnectListener(DisconnectListener listener) {
        listeners.add(listener);
    }

    public static void removeOnDisconnectListener(DisconnectListener listener) {
        listeners.remove(listener);
    }

    public interface DisconnectListener {
        public void disconnect(boolean toDo);
    }
}

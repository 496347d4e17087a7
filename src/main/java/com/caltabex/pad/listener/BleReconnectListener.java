/*
 * Broadcasts a boolean to every ReconnectListener registered through the static add method, in
 * registration order. Because the list is static, toReconnectBle on any instance reaches all of
 * them, and registrations persist until removed.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BleReconnectListener {
    private static List<ReconnectListener> listeners = new ArrayList<>();
    private   static  Context context;

    public BleReconnectListener(Context context) {
        // Writes the static field, so each new instance replaces the context shared by all
        // instances.
        this.context=context;
    }

    public interface ReconnectListener {
       void toReconnect(boolean isReconnect);

    }

    public void  toReconnectBle(boolean isReconnect) {
        for (ReconnectListener listener:listeners) {
            if (listener != null) {
              listener.toReconnect(isReconnect);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnReconnectListener(ReconnectListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnReconnectListener(ReconnectListener listener) {
        listeners.remove(listener);
    }

}

/*
 * Passes a boolean from whoever calls toChange to all ChangeListener objects registered through
 * the static add method, in registration order; the list is shared across instances and keeps
 * entries until they are removed.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DeviceChangeListener {
    private static List<ChangeListener> listeners = new ArrayList<>();
    private   static  Context context;

    public DeviceChangeListener(Context context) {
        this.context=context;
    }

    public interface ChangeListener {
       void change(boolean isChange);

    }

    public void  toChange(boolean isChange) {
        for (ChangeListener listener:listeners) {
            if (listener != null) {
              listener.change(isChange);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnDeviceChangeListener(ChangeListener listener) {
        // Adding the same listener twice makes it run twice per event.
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnDeviceChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

}

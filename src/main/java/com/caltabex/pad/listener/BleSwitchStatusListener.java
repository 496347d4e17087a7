/*
 * Fans out a boolean: listeners join a static list via addOnBleSwitchListener, and toOffSwitch on
 * any instance calls each of them with the same value, in the order added. A listener stays
 * registered until removeOnBleSwitchListener is called with it.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BleSwitchStatusListener {
    private static List<BleSwitchListener> listeners = new ArrayList<>();
    private   static  Context context;

    public BleSwitchStatusListener(Context context) {
        this.context=context;

    }

    public interface BleSwitchListener {
       void toOffSwitch(boolean isOffSwitch);

    }

    public void  toOffSwitch(boolean isOffSwitch) {
        for (BleSwitchListener listener:listeners) {
            // Null entries, which add accepts, are skipped rather than called.
            if (listener != null) {
              listener.toOffSwitch(isOffSwitch);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnBleSwitchListener(BleSwitchListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnBleSwitchListener(BleSwitchListener listener) {
        listeners.remove(listener);
    }

}

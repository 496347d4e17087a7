/*
 * Dispatches a boolean from toOutlogin to all OutListener objects added via addOnOutLoginListener,
 * in registration order, skipping nulls. The static list keeps each listener until
 * removeOnOutLoginListener removes it.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OutLoginlListener {
    private static List<OutListener> listeners = new ArrayList<>();
    private   static  Context context;

    public OutLoginlListener(Context context) {
        this.context=context;
    }

    public interface OutListener {
       void out(boolean isQiehuan);

    }

    public void  toOutlogin(boolean isQiehuan) {
        for (OutListener listener:listeners) {
            if (listener != null) {
              listener.out(isQiehuan);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnOutLoginListener(OutListener listener) {
        // There is no duplicate check, so a listener added twice is called twice per dispatch.
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnOutLoginListener(OutListener listener) {
        listeners.remove(listener);
    }

}

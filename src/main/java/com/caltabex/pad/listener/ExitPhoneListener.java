/*
 * Notifies every registered ExitListener when toExit is called, passing the caller's flag
 * unchanged; the listener list is static, so an instance only serves as a way to trigger dispatch.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ExitPhoneListener {
    private static List<ExitListener> listeners = new ArrayList<>();
    private   static  Context context;

    public ExitPhoneListener(Context context) {
        this.context=context;
    }

    public interface ExitListener {
       void exit(boolean isQiehuan);

    }

    public void  toExit(boolean isQiehuan) {
        for (ExitListener listener:listeners) {
            if (listener != null) {
              listener.exit(isQiehuan);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnExitListener(ExitListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnExitListener(ExitListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice stays
        // registered once.
        listeners.remove(listener);
    }

}

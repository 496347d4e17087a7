/*
 * Broadcasts a boolean: toFresh on any instance calls toFresh on each FreshListener registered
 * through the static add method, in order. The list is static, so registrations outlive instances
 * until removed.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ToFreshListener {
    private static List<FreshListener> listeners = new ArrayList<>();
    private   static  Context context;

    public ToFreshListener(Context context) {
        this.context=context;
    }

    public interface FreshListener {
       void toFresh(boolean isFresh);

    }

    public void  toFresh(boolean isFresh) {
        for (FreshListener listener:listeners) {
            if (listener != null) {
              listener.toFresh(isFresh);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnFreshListener(FreshListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnFreshListener(FreshListener listener) {
        // Matches by equals and removes only the first occurrence.
        listeners.remove(listener);
    }

}

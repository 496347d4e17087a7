/*
 * Relays a boolean: success on any instance calls every SuccessListener registered via
 * addOnSuccessListener with that value, skipping null entries. Registrations live in a static list
 * until removeOnSuccessListener removes them.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirewareSuccessListener {
    private static List<SuccessListener> listeners = new ArrayList<>();
    private   static  Context context;

    public FirewareSuccessListener(Context context) {
        this.context=context;
    }

    public interface SuccessListener {
       void success(boolean isSuccess);

    }

    /**
     * Shares its name with the interface method but only forwards the value to the registered
     * listeners.
     */
    public void  success(boolean isSuccess) {
        for (SuccessListener listener:listeners) {
            if (listener != null) {
              listener.success(isSuccess);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnSuccessListener(SuccessListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnSuccessListener(SuccessListener listener) {
        listeners.remove(listener);
    }

}

/*
 * Relays a boolean to every finishActivityListener added through addOnFinishListener, in the order
 * added. Listeners are held in a static list, so they keep being called until
 * removeOnFinishListener takes them out.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FinishPageListener {
    private static List<finishActivityListener> listeners = new ArrayList<>();
    private   static  Context context;

    public FinishPageListener(Context context) {
        this.context=context;
    }

    public interface finishActivityListener {
       void toFinish(boolean isFinish);

    }

    public void  toFinish(boolean isFinish) {
        for (finishActivityListener listener:listeners) {
            if (listener != null) {
              listener.toFinish(isFinish);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnFinishListener(finishActivityListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnFinishListener(finishActivityListener listener) {
        // Removal matches by equals, so the object passed to add must be the one passed here.
        listeners.remove(listener);
    }

}

/*
 * Sends a boolean from toFresh to each PageFreshListener in the static list, in the order they
 * were added. Because the list is static, a listener added anywhere is called through any instance
 * until it is removed.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JumpBabyFreshListener {
    private static List<PageFreshListener> listeners = new ArrayList<>();
    private   static  Context context;

    public JumpBabyFreshListener(Context context) {
        this.context=context;
    }

    public interface PageFreshListener {
       void toFreshPage(boolean isFresh);

    }

    public void  toFresh(boolean isFresh) {
        for (PageFreshListener listener:listeners) {
            if (listener != null) {
              // Null entries are passed over.
              listener.toFreshPage(isFresh);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnPageFreshListener(PageFreshListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnPageFreshListener(PageFreshListener listener) {
        listeners.remove(listener);
    }

}

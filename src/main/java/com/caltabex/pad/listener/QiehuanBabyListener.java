/*
 * Calls qiehuan with the given flag on every QiehuanListener in a static list when toQiehuan runs
 * on any instance, in the order they were added. Listeners stay registered until
 * removeOnQiehuanListener is called with them.
 */
package com.caltabex.pad.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class QiehuanBabyListener {
    private static List<QiehuanListener> listeners = new ArrayList<>();
    private   static  Context context;

    public QiehuanBabyListener(Context context) {
        // Each construction overwrites the shared static context.
        this.context=context;
    }

    public interface QiehuanListener {
       void qiehuan(boolean isQiehuan);

    }

    public void  toQiehuan(boolean isQiehuan) {
        for (QiehuanListener listener:listeners) {
            if (listener != null) {
              listener.qiehuan(isQiehuan);
            }
        }
    }

    /**
     * 添加监听
     * @param listener
     */
    public static void addOnQiehuanListener(QiehuanListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnQiehuanListener(QiehuanListener listener) {
        listeners.remove(listener);
    }

}

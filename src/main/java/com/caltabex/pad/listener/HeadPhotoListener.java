/*
 * Hands a Bitmap to every registered PhotoListener, in the order added, when toSetPhoto is called.
 * Registration is static, shared by all instances, and lasts until removeOnPhotoListener is
 * called.
 */
package com.caltabex.pad.listener;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class HeadPhotoListener {
    private static List<PhotoListener> listeners = new ArrayList<>();
    private   static  Context context;

    public HeadPhotoListener(Context context) {
        this.context=context;
    }

    public interface PhotoListener {
       void toPhoto(Bitmap bitmap);

    }

    public void  toSetPhoto(Bitmap bitmap) {
        for (PhotoListener listener:listeners) {
            if (listener != null) {
              // Every listener receives the same Bitmap reference, so changes one makes to it are
              // seen by the rest.
              listener.toPhoto(bitmap);
            }
        }
    }


    /**
     * 添加监听
     * @param listener
     */
    public static void addOnPhotoListener(PhotoListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public static void removeOnPhotoListener(PhotoListener listener) {
        listeners.remove(listener);
    }

}

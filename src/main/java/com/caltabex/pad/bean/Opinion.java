package com.caltabex.pad.bean;

import android.graphics.Bitmap;

/**
 * One tile of the feedback photo row: a photo (type 1) or the add tile (type 0) that opens the
 * camera/album chooser.
 */
public class Opinion {
    private int type;
    private Bitmap bitmap;

    public Opinion(int type, Bitmap bitmap) {
        this.type = type;
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

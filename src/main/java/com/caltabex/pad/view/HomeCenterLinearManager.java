package com.caltabex.pad.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of the home, feedback and class lists.
 */
public class HomeCenterLinearManager extends LinearLayoutManager {

    public HomeCenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

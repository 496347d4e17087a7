package com.caltabex.pad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The child's name on the Train tab (hptrain_fragment nameTextView); a TextView styled by the
 * layout.
 */
public class HpTrainTextView extends AppCompatTextView {

    public HpTrainTextView(Context context) {
        super(context);
    }

    public HpTrainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HpTrainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

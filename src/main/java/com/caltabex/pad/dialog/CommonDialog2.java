/*
 * Shows a fixed three-choice dialog whose layout supplies all text. onCreate, run by the first
 * show, wires the top, bottom and close views to the matching listener methods. Back key and
 * outside touch are ignored, so the dialog only goes away when code dismisses it.
 */
package com.caltabex.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.caltabex.pad.R;

/**
 * Choice of training mode (layout common_dialog2): the top button is relax training, the bottom
 * one focus training, and the cross in the corner closes. Closing is left to the listener.
 */
public class CommonDialog2 extends Dialog {

    private OnClickBottomListener onClickBottomListener;

    public CommonDialog2(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog2);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.top_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, each of the three clicks does nothing and the dialog
                // remains shown.
                if (onClickBottomListener != null) {
                    onClickBottomListener.ontop();
                }
            }
        });
        findViewById(R.id.bottom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onbottom();
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onClose();
                }
            }
        });
    }

    /**
     * May be called before or after show, because the click handlers read the field at click time
     * rather than capturing it in onCreate.
     */
    public CommonDialog2 setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        //上面的选项：放松训练
        void ontop();

        //下面的选项：专注训练
        void onbottom();

        //关闭
        void onClose();
    }
}

/*
 * Shows a one- or two-button prompt whose texts wait in fields until display. Callers chain the
 * setters, then call show. Dialog's show builds the content on first use through onCreate, which
 * looks up the four views and wires both buttons to the listener, and only then does refreshView
 * copy the stored texts into them. Neither the back key nor an outside touch cancels it, so it
 * stays up until code dismisses it.
 */
package com.caltabex.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltabex.pad.R;

/**
 * Prompt with a title, a message and one or two buttons (layout common_dialog). The setters
 * return this so they can be chained; the texts are applied when the dialog is shown. With
 * setSingle(true) only the positive button stays. Closing is left to the listener.
 */
public class CommonDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView negtiveBn;
    private TextView positiveBn;

    private String title;
    private String message;
    private String negtive;
    private boolean isSingle = false;

    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        //点击外部和返回键都不关闭，只能点按钮
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Must run after super.show(), because the first show triggers onCreate, which finds
        // titleTv and the other views; before that they are null. Setters called while the dialog
        // is up take effect only at the next show.
        refreshView();
    }

    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // A null message shows empty text; unlike the title, this view's visibility is never
        // changed here.
        messageTv.setText(message);
        // An empty or null negative text keeps the layout's own label. The positive button's label
        // is never set from code.
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
        //只显示一个按钮
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Overloads rather than overrides Dialog's setTitle(CharSequence). A String argument picks
     * this method and only stores the text for the custom title view, while an argument typed as
     * CharSequence would go to Dialog's own window title instead.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public interface OnClickBottomListener {
        //点击确定按钮
        void onPositiveClick();

        //点击取消按钮
        void onNegtiveClick();
    }
}

/*
 * Builds the whole gate in code: init adds the hint, the number line, three digit boxes and a
 * four-row keypad. Each key tap then goes through onKey into the shared input buffer, and
 * updateGrid redraws the boxes from that buffer. The stored answer only sets how many digits end
 * the entry; checking them is left to the listener.
 */
package com.caltabex.pad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Parental gate (dialog_show_password, id pay_view). It shows a number written in Chinese
 * numerals, boxes for the digits typed so far and a number pad. When as many digits as the answer
 * has are typed, onPassFinish gets them; the caller compares and, on a wrong entry, clears the
 * boxes, sets a new number and calls updateGrid. The dialog closes by back or an outside tap.
 */
public class PassView extends LinearLayout {

    private static final int MAIN_COLOR = Color.parseColor("#FF4A90E2");
    private static final int TEXT_COLOR = Color.parseColor("#FF333333");
    private static final int LINE_COLOR = Color.parseColor("#FFDDDDDD");

    private TextView numberText;
    /**
     * The three boxes also cap the input, so no more than three digits are kept.
     */
    private final TextView[] tvList = new TextView[3];
    private final StringBuilder input = new StringBuilder();
    /**
     * Stays empty until setPasswordText gives an answer; while it is empty, the entry ends at
     * three digits.
     */
    private String answer = "";
    private OnPayClickListener listener;

    public PassView(Context context) {
        this(context, null);
    }

    public PassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        //标题和底色在弹窗布局里
        TextView hint = text(context, "请输入下面数字对应的阿拉伯数字", 14, Color.parseColor("#FF888888"));
        addView(hint, margins(0));
        numberText = text(context, "", 28, MAIN_COLOR);
        numberText.setLetterSpacing(0.3f);
        addView(numberText, margins(dp(12)));

        //输入框
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(HORIZONTAL);
        for (int i = 0; i < tvList.length; i++) {
            TextView tv = text(context, "", 24, TEXT_COLOR);
            tv.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(dp(52), dp(52));
            lp.setMargins(dp(6), 0, dp(6), 0);
            boxes.addView(tv, lp);
            tvList[i] = tv;
        }
        addView(boxes, margins(dp(16)));

        //数字键盘：1-9，空，0，删除
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        // Null until the first key, since index 0 opens a new row.
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key starts a row, so the twelve keys fill four rows of three.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, margins(dp(8)));
            }
            final String key = keys[i];
            TextView keyView = text(context, key, 22, TEXT_COLOR);
            keyView.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(dp(88), dp(52));
            lp.setMargins(dp(4), 0, dp(4), 0);
            // The blank key gets no background and no click listener, leaving an inert gap to the
            // left of 0.
            if (key.length() > 0) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#FFF2F6FC"));
                bg.setCornerRadius(dp(8));
                keyView.setBackground(bg);
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            row.addView(keyView, lp);
        }
        // Draws the empty boxes once, with the first box highlighted.
        updateGrid();
    }

    private void onKey(String key) {
        // Delete on an empty input does nothing but redraw.
        if ("删除".equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
            updateGrid();
            return;
        }
        //已输满，等待调用方处理
        if (input.length() >= tvList.length) {
            return;
        }
        input.append(key);
        updateGrid();
        // With answer "25" the entry ends at two digits; with no answer it ends at three.
        int length = answer.length() > 0 ? answer.length() : tvList.length;
        // This is an equality check, not a lower bound, so the callback fires when the count is
        // reached and not for later digits, until a delete or cleanAllTv brings the count below it
        // again.
        if (input.length() == length) {
            if (listener != null) {
                listener.onPassFinish(input.toString());
            }
        }
    }

    //清空已输入的数字
    public void cleanAllTv() {
        // Keeps the same builder and just truncates it, then redraws so all boxes are blank and
        // the first is highlighted.
        input.setLength(0);
        updateGrid();
    }

    /**
     * Shows the number to type (in Chinese numerals) and keeps the answer, whose length ends
     * the input.
     */
    public void setPasswordText(String text, String answer) {
        numberText.setText(text);
        // A null answer is stored as empty, which falls back to the three-box length.
        this.answer = answer == null ? "" : answer;
    }

    //刷新输入框：显示已输入的数字，下一个要输入的框高亮
    public void updateGrid() {
        for (int i = 0; i < tvList.length; i++) {
            // Box i shows the i-th typed digit, or nothing.
            tvList[i].setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            // The box at the input's length gets the main colour, marking where the next digit
            // goes; once all three are filled, no box is highlighted.
            bg.setStroke(dp(2), i == input.length() ? MAIN_COLOR : LINE_COLOR);
            tvList[i].setBackground(bg);
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    private TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Wrap-content params with only a top margin, used to space each stacked part.
     */
    private LayoutParams margins(int top) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = top;
        return lp;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 1.5, dp(3) is 4.5 plus 0.5, so 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPayClickListener {
        //输入完成
        void onPassFinish(String passContent);

        //关闭
        void onPayClose();

        //忘记密码
        void onPayForget();
    }
}

package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import xyz.doikki.videocontroller.R;

/**
 * The app's control bar for the study videos: dkplayer's VodControlView (play/pause, times, seek
 * bar, full screen) with a speed button before the full-screen button. Each tap on it moves to
 * the next speed and applies it; setPlaySpeed() applies the chosen speed again, since the player
 * starts every new video at normal speed.
 */
public class StudyVodControlView extends VodControlView {

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};
    private int speedIndex = 0;
    private TextView speedText;

    public StudyVodControlView(Context context) {
        super(context);
        initSpeed(context);
    }

    public StudyVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpeed(context);
    }

    public StudyVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpeed(context);
    }

    private void initSpeed(Context context) {
        LinearLayout bottomContainer = findViewById(R.id.bottom_container);
        speedText = new TextView(context);
        speedText.setTextColor(Color.WHITE);
        speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        speedText.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        speedText.setPadding(padding, 0, padding, 0);
        speedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                setPlaySpeed();
            }
        });
        //放在全屏按钮前面
        int index = bottomContainer.indexOfChild(findViewById(R.id.fullscreen));
        bottomContainer.addView(speedText, index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        showSpeed();
    }

    //把选择的倍速设置给播放器
    public void setPlaySpeed() {
        if (mControlWrapper != null) {
            mControlWrapper.setSpeed(SPEEDS[speedIndex]);
        }
        showSpeed();
    }

    private void showSpeed() {
        speedText.setText(String.format(Locale.CHINA, "%.2fX", SPEEDS[speedIndex]).replace("0X", "X"));
    }
}

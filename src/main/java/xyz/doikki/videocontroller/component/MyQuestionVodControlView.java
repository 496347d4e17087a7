package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The control bar of the FAQ videos (QuestionFragment1): dkplayer's VodControlView with
 * play/pause, times, seek bar and full screen.
 */
public class MyQuestionVodControlView extends VodControlView {

    public MyQuestionVodControlView(Context context) {
        super(context);
    }

    public MyQuestionVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyQuestionVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

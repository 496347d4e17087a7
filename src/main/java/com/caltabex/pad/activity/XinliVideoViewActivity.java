/*
 * Plays a section's lesson video when its cover is tapped, then, on the start button, drops the
 * video, loops the section's music and counts `time` seconds down on that button before posting
 * the result to the server. The `isTraining` flag links these steps. `startTrain` sets it and only
 * the report's reply clears it. While it is set, cover and start taps do nothing and back asks for
 * confirmation. `initData` reads `image_url`, which `initView` fills from the intent, so it relies
 * on `initView` running first. `onDestroy` cancels the timer, music and player, so leaving in the
 * middle of training posts nothing.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.XinliVideoviewActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.FinishPageListener;
import com.caltabex.pad.manager.HttpChannel;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.tools.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 心理主题小节：先看课程视频，再跟着音乐训练 time 秒，训练完成后上报并关闭课程详情页
 */
public class XinliVideoViewActivity extends BaseActivity<XinliVideoviewActivityBinding> {

    private static final String TAG = "XinliVideoViewActivity";
    /**
     * Copied from intent extras in `initView`. The strings start empty but become null when an
     * extra is absent, because `getStringExtra` returns null then. `id` is sent as `catalogue_id`
     * in the report.
     */
    private int id;
    private String name = "";
    private String video_url = "";
    private String music_name = "";
    private String music_url = "";
    /**
     * Training length in seconds, sent as `time`. With 0 the `CountDownTimer` calls `onFinish` at
     * once, so the report goes out straight after the tap.
     */
    private int time;
    private String image_url = "";

    /**
     * Built once in `initVideoView` and only put into the layout by `startPlay`, so it has no
     * parent until the first cover tap.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;

    /**
     * Non-null only from `startTrain` until `stopMusic`, which nulls it after release.
     */
    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    //是否在训练中
    private boolean isTraining = false;
    private FinishPageListener finishPageListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing intent leaves every field at its default, so the title and music name show
        // empty values.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            name = intent.getStringExtra("name");
            video_url = intent.getStringExtra("video_url");
            music_name = intent.getStringExtra("music_name");
            music_url = intent.getStringExtra("music_url");
            time = intent.getIntExtra("time", 0);
            image_url = intent.getStringExtra("image_url");
        }
        dataBindingUtil.titleTextView.setText("" + name);
        // Shows nothing rather than the text "null" when no music name was passed.
        dataBindingUtil.musicName.setText(TextUtils.isEmpty(music_name) ? "" : music_name);
        initVideoView();
    }

    /**
     * Builds the player and a controller that has error, complete, title, seek-bar and gesture
     * components. The title is blanked and orientation following is turned off.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new StandardVideoController(this);
        mController.addControlComponent(new ErrorView(this));
        mController.addControlComponent(new CompleteView(this));
        TitleView titleView = new TitleView(this);
        titleView.setTitle("");
        mController.addControlComponent(titleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void initData() {
        finishPageListener = new FinishPageListener(getApplicationContext());
        // The permission area is hidden unconditionally on this page.
        dataBindingUtil.permissRoot.setVisibility(View.GONE);

        // The thumb lives inside the player layout that `startPlay` later registers with the
        // controller. Without an image URL it keeps whatever the layout sets.
        ImageView thumb = dataBindingUtil.player.findViewById(R.id.thumb);
        if (!TextUtils.isEmpty(image_url)) {
            Glide.with(this).load(image_url).into(thumb);
        }

        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toBack();
            }
        });

        //点击封面播放课程视频
        ToolUtil.throttleClick(dataBindingUtil.playerRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // After `startTrain` the video is released, so a cover tap while training is
                // ignored rather than restarting it.
                if (isTraining) {
                    return;
                }
                if (TextUtils.isEmpty(video_url)) {
                    MyToast.showModelToast(XinliVideoViewActivity.this, "视频地址为空");
                    return;
                }
                startPlay();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.startStudy, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isTraining) {
                    return;
                }
                // Checked up front because the result is posted when the countdown ends. A later
                // network failure is still handled in `onError`.
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(XinliVideoViewActivity.this, getResources().getString(R.string.train_nonetwork));
                    return;
                }
                startTrain();
            }
        });
    }

    /**
     * Sets the URL on every tap, then registers the layout's player view as a control component so
     * it reacts to player state.
     */
    private void startPlay() {
        mVideoView.setUrl(video_url);
        mController.addControlComponent(dataBindingUtil.player, true);
        // Detaches the video view from any earlier parent, because `addView` throws on a view that
        // already has one, as on a second tap. Index 0 places the video under the other children
        // of `playerRoot`.
        Utils.removeViewFormParent(mVideoView);
        dataBindingUtil.playerRoot.addView(mVideoView, 0);
        mVideoView.start();
    }

    /**
     * 开始训练：停止视频，循环播放训练音乐并倒计时，时间到后上报
     */
    private void startTrain() {
        // Set before any setup so that cover and start taps arriving during it are already
        // ignored.
        isTraining = true;
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Without a music URL the countdown still runs and the report is still sent, just in
        // silence.
        if (!TextUtils.isEmpty(music_url)) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
                mediaPlayer.setDataSource(music_url);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Preparation is asynchronous, and the prepared listener starts playback. A
                // failing data source is only logged, and the timer below still starts.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.i(TAG, "startTrain: " + e.toString());
            }
        }
        // `time * 1000L` is computed in long, so a large `time` cannot overflow int milliseconds.
        // Ticks come once per second.
        countDownTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so the label reaches 00:00 only at finish. For
                // example 59400 ms gives (59400 + 999) / 1000 = 60, shown as "训练中 01:00".
                int left = (int) ((millisUntilFinished + 999) / 1000);
                dataBindingUtil.startStudy.setText("训练中 " + String.format("%02d:%02d", left / 60, left % 60));
            }

            @Override
            public void onFinish() {
                // Music stops and the label changes before the report, so the music does not keep
                // playing while the request is pending.
                stopMusic();
                dataBindingUtil.startStudy.setText("训练完成");
                submitTrain();
            }
        }.start();
    }

    /**
     * `stop` is wrapped because `MediaPlayer` throws `IllegalStateException` in states where stop
     * is not allowed. Release still runs, and nulling the field makes a second call, as from
     * `onDestroy` after `onFinish`, do nothing.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.i(TAG, "stopMusic: " + e.toString());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 上报本小节的训练（api/v1/subject-train），成功后关闭本页和课程详情页
     */
    private void submitTrain() {
        // The loading view stays up until `onNext` or `onError` hides it.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Map<String, String> map = new HashMap<>();
        // The child id comes from preferences, and the catalogue id and seconds are sent as
        // strings.
        map.put("baby_id", SharedPreferencesUtil.getBobyId(MyApplication.getInstance()) + "");
        map.put("catalogue_id", id + "");
        map.put("time", time + "");
        // The request runs on the io scheduler, and results come back on the main thread because
        // the handlers touch views.
        HttpChannel.getInstance().getRetrofitService().toXinliDataBodyForPost(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "submitTrain onSubscribe: ");
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        // Cleared on every reply, so the start button works again whatever the
                        // status.
                        isTraining = false;
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "submitTrain onNext: " + jsonObject.toString());
                            // A missing `status` or `msg` throws `JSONException`, which is only
                            // printed, so the button keeps "训练完成" and the page stays open.
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                MyToast.showModelToast(XinliVideoViewActivity.this, "训练完成");
                                // Only status 1 counts as success. The listener is told first,
                                // then this page closes.
                                finishPageListener.toFinish(true);
                                finish();
                            } else {
                                // Resets the label so a new tap on the start button runs a full
                                // new countdown and report.
                                dataBindingUtil.startStudy.setText("开始训练");
                                MyToast.showModelToast(XinliVideoViewActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "submitTrain onError: " + e.toString());
                        // Same reset as a failed status, but with the no-network message.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        isTraining = false;
                        dataBindingUtil.startStudy.setText("开始训练");
                        MyToast.showModelToast(XinliVideoViewActivity.this, getResources().getString(R.string.train_nonetwork));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 训练中返回需确认，确认后不上报直接退出
     */
    private void toBack() {
        // Outside training, back simply closes the page. During training the dialog's OK closes
        // it, and `onDestroy` then cancels the timer and music, so no report is made.
        if (!isTraining) {
            finish();
            return;
        }
        Dialog dialog = MyDialog.nonCancelDialog(XinliVideoViewActivity.this, R.layout.dialog_isover_game);
        TextView titletext = dialog.findViewById(R.id.titleTextView);
        titletext.setText("确定要结束本次训练吗？");
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Back first leaves fullscreen video. Otherwise it goes through `toBack`, and the key is
     * consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoView != null && mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
                return true;
            }
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the video pauses here. Training music and the countdown keep running while the page is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Cancelling the timer stops `onFinish` from playing with released views or posting a report
     * after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopMusic();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Window flags are applied here so the page is fullscreen before its layout is returned.
     * Cutout mode exists only from API 28, so older devices get just the system-UI flags.
     */
    @Override
    protected int getLayoutId() {
        //全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.xinli_videoview_activity;
    }
}

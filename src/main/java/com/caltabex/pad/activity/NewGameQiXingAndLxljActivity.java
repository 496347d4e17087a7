/*
 * Runs a ring-controlled web game: initData reads the launch extras, fills the intro screen and
 * starts connecting the head ring, whose callbacks flip ringReady and relabel the start button.
 * Once ready, startGame swaps the intro for the web view and loads the game page. The broadcast
 * receiver feeds each attention/meditation sample into gameRecord and the page only while
 * isPlaying is true. The page's game-over callback closes the ring and submits the collected
 * record, and onDestroy undoes the receiver, ring and web view.
 */
package com.caltabex.pad.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.ble.BleDataResponseUtil;
import com.caltabex.pad.databinding.NewGameQixingActivityBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 智脑骑行（game_type 5）和旅行蓝鲸（game_type 9）：必须连接头环，专注度控制网页游戏，
 * 结束后上传记录并进入报告页。连接、记录和上传与 NewGameActivity 相同
 */
public class NewGameQiXingAndLxljActivity extends BaseActivity<NewGameQixingActivityBinding> {

    private static final String TAG = "NewGameQiXingAndLxljActivity";

    /**
     * Replaced by the intent extras whenever an intent exists; type is passed through unchanged
     * into the submitted record.
     */
    private String game_name = "";
    private int game_type = 5;
    private int type = 2;

    /**
     * Read from shared preferences in initData, then handed to both the ring connection and the
     * submitted record.
     */
    private String ringCode = "";
    private NewGameActivity.GameRing gameRing;
    /**
     * Set only by the ring callbacks; decides whether the start button starts the game or
     * reconnects.
     */
    private boolean ringReady = false;
    /**
     * True from startGame until gameOver or a confirmed quit; gates sample recording, record
     * submission and the quit prompt.
     */
    private boolean isPlaying = false;
    /**
     * Whole seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000.
     */
    private long startTime;
    private NewGameActivity.GameRecord gameRecord = new NewGameActivity.GameRecord();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            game_name = intent.getStringExtra("game_name");
            game_type = intent.getIntExtra("game_type", 5);
            type = intent.getIntExtra("type", 2);
        }
        Log.i(TAG, "initData: " + game_name + "__" + game_type);
        ringCode = SharedPreferencesUtil.getRingCode(MyApplication.getInstance());

        // The name, rule and image arrays are indexed by game_type - 1, so game_type 5 reads index
        // 4; game_type must be at least 1 and within the arrays.
        dataBindingUtil.title.setText(NewGameActivity.GAME_NAMES[game_type - 1]);
        dataBindingUtil.detailText.setText(NewGameActivity.GAME_RULES[game_type - 1]);
        dataBindingUtil.rightImg.setImageResource(NewGameActivity.GAME_IMAGES[game_type - 1]);
        dataBindingUtil.gameReadyImg.setImageResource(R.mipmap.image_game3);
        // The web view stays hidden until startGame shows it.
        dataBindingUtil.webviewRoot.setVisibility(View.GONE);
        dataBindingUtil.ringParamRoot.setVisibility(View.VISIBLE);

        ToolUtil.throttleClick(dataBindingUtil.backGame, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toBack();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.startGame, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // While not ready, a press starts a new connection unless one is already in
                // progress, in which case it is ignored.
                if (!ringReady) {
                    if (!gameRing.isConnecting()) {
                        connectRing();
                    }
                    return;
                }
                startGame();
            }
        });

        NewGameActivity.initGameWebView(this, dataBindingUtil.webview, new NewGameActivity.GameOver() {
            @Override
            public void onGameOver(JSONObject data) {
                gameOver(data);
            }
        });

        // Registered before connecting so battery and data broadcasts are caught from the first
        // one.
        regisBroadCastRecerver();
        gameRing = new NewGameActivity.GameRing(this, ringCode, new NewGameActivity.GameRing.Callback() {
            @Override
            public void onRingReady() {
                ringReady = true;
                dataBindingUtil.wearImg.setVisibility(View.GONE);
                dataBindingUtil.text1.setText("头环已连接，请戴好头环");
                dataBindingUtil.startGame.setText("开始游戏");
            }

            @Override
            public void onRingFail(String msg) {
                ringReady = false;
                MyToast.showModelToast(NewGameQiXingAndLxljActivity.this, msg);
                dataBindingUtil.wearImg.setVisibility(View.VISIBLE);
                dataBindingUtil.wearImg.setImageResource(R.mipmap.qixingring_disconnect_img);
                dataBindingUtil.text1.setText(msg);
                dataBindingUtil.startGame.setText("重新连接");
            }
        });
        // Connection starts as soon as the screen opens, without waiting for a press.
        connectRing();
    }

    private void connectRing() {
        dataBindingUtil.text1.setText("正在连接头环…");
        dataBindingUtil.startGame.setText("连接中…");
        gameRing.connect();
    }

    private void startGame() {
        isPlaying = true;
        startTime = System.currentTimeMillis() / 1000;
        // Cleared on every start so samples from an earlier round are not submitted again.
        gameRecord.clear();
        dataBindingUtil.freeRoot.setVisibility(View.GONE);
        dataBindingUtil.startGame.setVisibility(View.GONE);
        dataBindingUtil.webviewRoot.setVisibility(View.VISIBLE);
        String url = NewGameActivity.getGameUrl(game_type, 1);
        Log.i(TAG, "startGame: " + url);
        dataBindingUtil.webview.loadUrl(url);
    }

    private void gameOver(JSONObject data) {
        // Only the first game-over of a round submits; repeated callbacks or ones after a
        // confirmed quit are ignored.
        if (!isPlaying) {
            return;
        }
        isPlaying = false;
        // The ring is closed before the record is sent, so no more samples arrive for this round.
        gameRing.close();
        NewGameActivity.submitRecord(this, gameRecord.toMap(game_type, game_name, 1, type, ringCode, startTime, data));
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST.equals(action)) {
                // A nonzero okDai zeroes both values and swaps the wear image; e.g. okDai 1 with
                // att 60 records and sends att 0.
                int okDai = intent.getIntExtra("okDai", 0);
                int att = okDai == 0 ? intent.getIntExtra("att", 0) : 0;
                int med = okDai == 0 ? intent.getIntExtra("med", 0) : 0;
                dataBindingUtil.detailWearView.setImageResource(okDai == 0 ? R.mipmap.image_game3 : R.mipmap.qixing_nookdai_img);
                // Before the game starts only the wear image updates; samples are recorded and
                // forwarded only during play.
                if (isPlaying) {
                    gameRecord.add(att, med);
                    NewGameActivity.GameRing.sendToPage(dataBindingUtil.webview, att, med);
                }
            } else if (BleDataResponseUtil.TRAINMAP_RING_POWER_ACTION_BROCAST.equals(action)) {
                int ringPower = intent.getIntExtra("ringPower", 0);
                dataBindingUtil.powerText.setText(ringPower + "%");
                dataBindingUtil.gamePower.setImageResource(NewGameActivity.getPowerImage(ringPower));
            }
        }
    };

    private void regisBroadCastRecerver() {
        registerReceiver(mBroadcastReceiver, NewGameActivity.ringFilter());
    }

    private void toBack() {
        // Outside a round the screen closes at once; during a round quitting needs confirmation,
        // and clearing isPlaying first means no record is submitted for that round.
        if (!isPlaying) {
            finish();
            return;
        }
        NewGameActivity.confirmQuit(this, new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same quit path and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        unregisterReceiver(mBroadcastReceiver);
        // gameRing is created in initData, so it is checked before closing.
        if (gameRing != null) {
            gameRing.close();
        }
        dataBindingUtil.webview.destroy();
    }

    /**
     * Besides returning the layout, applies immersive full-screen flags to the window before the
     * content is set.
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
        // Short-edge cutout mode exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.new_game_qixing_activity;
    }
}

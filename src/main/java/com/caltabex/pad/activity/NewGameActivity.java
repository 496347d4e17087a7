/*
 * Runs one round of a brain game in three stages: a rule pager with a start button, an optional
 * ring connection, and the game web page. initData reads the game type, level and ring choice from
 * extras. With the ring, GameRing connects (scanning first when the ring is not already connected)
 * and runs a handshake. mBroadcastReceiver then takes the wear state, attention and relaxation
 * values and battery power from broadcasts; while isPlaying it stores the values in GameRecord and
 * passes them to the page. When the page reports the end through the "android" JavaScript bridge,
 * gameOver closes the ring and builds the record map, and submitRecord uploads it before opening
 * the report screen.
 */
package com.caltabex.pad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.GameViewPagerAdapter;
import com.caltabex.pad.ble.BleDataResponseUtil;
import com.caltabex.pad.ble.BleRingOperator;
import com.caltabex.pad.ble.OneCmdTimerTask;
import com.caltabex.pad.databinding.NewGameActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.Constant;
import com.caltabex.pad.manager.HttpChannel;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.WorkWebView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 脑力游戏：先看规则，可选连接头环（佩戴状态和电量来自头环广播），再在网页中玩所选难度的游戏，
 * 网页结束后上传记录（api/v1/add-record）并进入报告页
 */
public class NewGameActivity extends BaseActivity<NewGameActivityBinding> {

    private static final String TAG = "NewGameActivity";

    /** 游戏名，下标为 game_type - 1 */
    public static final String[] GAME_NAMES = {"数字舒尔特", "变形大师", "走马观花", "扶摇直上", "智脑骑行", "变色大师",
            "变脸大师", "火眼精灵", "旅行蓝鲸", "缤纷水果", "卡牌消消乐", "图形达人"};

    /** 游戏图，下标为 game_type - 1 */
    public static final int[] GAME_IMAGES = {R.mipmap.newgame_sziste_img, R.mipmap.newgame_bxds_img, R.mipmap.newgame_zmgh_img,
            R.mipmap.newgame_fyzs_img, R.mipmap.newgame_znqx_img, R.mipmap.newgame_bsds_img, R.mipmap.newgame_blds_img,
            R.mipmap.newgame_hyjl_img, R.mipmap.newgame_lxlj_img, R.mipmap.newgame_bfgz_img, R.mipmap.newgame_kpxxl_img,
            R.mipmap.newgame_txdr_img};

    /** 游戏规则，下标为 game_type - 1 */
    public static final String[] GAME_RULES = {
            "按从小到大的顺序，依次点击方格中的数字，用时越短成绩越好。",
            "观察图形的变化规律，选出变形后正确的图形。",
            "记住依次出现的图案，再按出现的顺序把它们找出来。",
            "集中注意力，控制小鸟向上飞，避开途中的障碍。",
            "戴好头环，专注度越高，骑行速度越快。",
            "说出文字的颜色，而不是文字本身的意思。",
            "记住每张脸的表情，找出发生变化的那一张。",
            "在画面中找出与目标相同的图案。",
            "戴好头环，专注度越高，蓝鲸游得越远。",
            "水果落下时快速点击接住，注意避开炸弹。",
            "翻开卡牌，找出两张相同的卡牌将它们消除。",
            "在一组图形中找出与示例相同的图形。"};

    /**
     * Indexed by game_level - 1, so game_level must be 1, 2 or 3.
     */
    private static final String[] LEVEL_NAMES = {"简单", "中等", "困难"};

    /**
     * 游戏网页地址：Constant.<游戏>GameUrl_level<n>；骑行和旅行蓝鲸只有一个难度
     */
    public static String getGameUrl(int gameType, int level) {
        // Unknown levels fall back to level 1, and unknown types go to the default branch.
        // Examples: (1, 3) gives ShuteerfanggeGameUrl_level3; (5, 3) gives ZnqxGameUrl_level1
        // because the level is ignored; (12, 2) and (99, 2) both give TuxingdarenGameUrl_level2.
        switch (gameType) {
            case 1:
                return level == 3 ? Constant.ShuteerfanggeGameUrl_level3 : level == 2 ? Constant.ShuteerfanggeGameUrl_level2 : Constant.ShuteerfanggeGameUrl_level1;
            case 2:
                return level == 3 ? Constant.BxdsGameUrl_level3 : level == 2 ? Constant.BxdsGameUrl_level2 : Constant.BxdsGameUrl_level1;
            case 3:
                return level == 3 ? Constant.ZmghGameUrl_level3 : level == 2 ? Constant.ZmghGameUrl_level2 : Constant.ZmghGameUrl_level1;
            case 4:
                return level == 3 ? Constant.FyzsGameUrl_level3 : level == 2 ? Constant.FyzsGameUrl_level2 : Constant.FyzsGameUrl_level1;
            case 5:
                return Constant.ZnqxGameUrl_level1;
            case 6:
                return level == 3 ? Constant.BiansedashiGameUrl_level3 : level == 2 ? Constant.BiansedashiGameUrl_level2 : Constant.BiansedashiGameUrl_level1;
            case 7:
                return level == 3 ? Constant.BianliandashiGameUrl_level3 : level == 2 ? Constant.BianliandashiGameUrl_level2 : Constant.BianliandashiGameUrl_level1;
            case 8:
                return level == 3 ? Constant.HuoyanjinglingGameUrl_level3 : level == 2 ? Constant.HuoyanjinglingGameUrl_level2 : Constant.HuoyanjinglingGameUrl_level1;
            case 9:
                return Constant.LxljGameUrl_level1;
            case 10:
                return level == 3 ? Constant.BinfenguozhiGameUrl_level3 : level == 2 ? Constant.BinfenguozhiGameUrl_level2 : Constant.BinfenguozhiGameUrl_level1;
            case 11:
                return level == 3 ? Constant.KapaixiaoxiaoleGameUrl_level3 : level == 2 ? Constant.KapaixiaoxiaoleGameUrl_level2 : Constant.KapaixiaoxiaoleGameUrl_level1;
            default:
                return level == 3 ? Constant.TuxingdarenGameUrl_level3 : level == 2 ? Constant.TuxingdarenGameUrl_level2 : Constant.TuxingdarenGameUrl_level1;
        }
    }

    /**
     * 电量图标 game_power1..9，电量越高序号越大
     */
    public static int getPowerImage(int power) {
        int[] images = {R.mipmap.game_power1, R.mipmap.game_power2, R.mipmap.game_power3, R.mipmap.game_power4,
                R.mipmap.game_power5, R.mipmap.game_power6, R.mipmap.game_power7, R.mipmap.game_power8, R.mipmap.game_power9};
        // Integer division spreads 0..100 over nine icons. Example: power 100 gives 900 / 101 = 8,
        // the last icon; 50 gives 450 / 101 = 4, game_power5; 11 gives 99 / 101 = 0. The clamp
        // keeps values below 0 or above 100 on the first or last icon: 120 gives 10, which is cut
        // to 8.
        int index = power * images.length / 101;
        return images[Math.max(0, Math.min(images.length - 1, index))];
    }

    /**
     * Defaults apply only when there is no intent or an extra is missing. game_type must be 1..12
     * for the lookups in GAME_NAMES, GAME_IMAGES and GAME_RULES.
     */
    private int game_level = 1;
    private String game_name = "";
    private int game_type = 1;
    private boolean needConnectRing = false;
    /**
     * Passed unchanged into the record map's "type" field.
     */
    private int type = 2;

    private String ringCode = "";
    /**
     * Created only when needConnectRing is true; null otherwise.
     */
    private GameRing gameRing;
    /**
     * Set by the GameRing callbacks. While it is false and the ring is required, the start button
     * retries the connection instead of starting.
     */
    private boolean ringReady = false;
    /**
     * True from startGame until gameOver or a confirmed quit. It gates the recording of ring
     * values, the single upload and the back confirmation.
     */
    private boolean isPlaying = false;
    /**
     * Unix seconds, written into the record's start_time.
     */
    private long startTime;
    /**
     * One instance is reused for each round; startGame clears it.
     */
    private GameRecord gameRecord = new GameRecord();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            game_level = intent.getIntExtra("game_level", 1);
            // game_name is the enum name sent by the caller and goes into the record; the title
            // uses GAME_NAMES instead.
            game_name = intent.getStringExtra("game_name");
            game_type = intent.getIntExtra("game_type", 1);
            needConnectRing = intent.getBooleanExtra("needConnectRing", false);
            type = intent.getIntExtra("type", 2);
        }
        Log.i(TAG, "initData: " + game_name + "__" + game_type + "__" + game_level + "__" + needConnectRing);
        // Read from preferences, not from the intent.
        ringCode = SharedPreferencesUtil.getRingCode(MyApplication.getInstance());

        dataBindingUtil.title.setText(GAME_NAMES[game_type - 1]);
        dataBindingUtil.detailText.setText("游戏规则（难度：" + LEVEL_NAMES[game_level - 1] + "）");
        dataBindingUtil.gameReadyImg.setImageResource(GAME_IMAGES[game_type - 1]);
        // The page stays hidden until startGame, so the rules show first.
        dataBindingUtil.webviewRoot.setVisibility(View.GONE);
        initRulePages();

        ToolUtil.throttleClick(dataBindingUtil.backGame, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toBack();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.startGame, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // While the ring is required but not ready, the button acts as a retry. It
                // reconnects only after a failure has cleared connecting, and ignores the click
                // otherwise.
                if (needConnectRing && !ringReady) {
                    // 连接失败后点击重新连接
                    if (gameRing != null && !gameRing.isConnecting()) {
                        connectRing();
                    }
                    return;
                }
                startGame();
            }
        });

        // The bridge is installed before any URL loads, so the page can call
        // android.android_message from its first script.
        initGameWebView(this, dataBindingUtil.webview, new GameOver() {
            @Override
            public void onGameOver(JSONObject data) {
                gameOver(data);
            }
        });

        if (needConnectRing) {
            dataBindingUtil.ringParamRoot.setVisibility(View.VISIBLE);
            // The receiver is registered only on this path.
            regisBroadCastRecerver();
            gameRing = new GameRing(this, ringCode, new GameRing.Callback() {
                @Override
                public void onRingReady() {
                    ringReady = true;
                    dataBindingUtil.text1.setText("头环已连接，请戴好头环");
                    dataBindingUtil.startGame.setText("开始游戏");
                }

                @Override
                public void onRingFail(String msg) {
                    // Also reached after a dropped connection, which turns the button back into a
                    // retry.
                    ringReady = false;
                    MyToast.showModelToast(NewGameActivity.this, msg);
                    dataBindingUtil.text1.setText(msg);
                    dataBindingUtil.startGame.setText("重新连接");
                }
            });
            // connectRing needs gameRing to be set, so it comes after the constructor.
            connectRing();
        } else {
            dataBindingUtil.ringParamRoot.setVisibility(View.GONE);
            dataBindingUtil.text1.setText("本次游戏不连接头环");
        }
    }

    private void connectRing() {
        dataBindingUtil.text1.setText("正在连接头环…");
        dataBindingUtil.startGame.setText("连接中…");
        gameRing.connect();
    }

    /**
     * 规则页：游戏规则，连接头环时再加一页佩戴说明
     */
    private void initRulePages() {
        int[] images;
        String[] texts;
        if (needConnectRing) {
            // With the ring, a second page explains how to wear it. The indicator count follows
            // the array length: one dot or two.
            images = new int[]{GAME_IMAGES[game_type - 1], R.mipmap.image_game3};
            texts = new String[]{GAME_RULES[game_type - 1], "请戴好头环，保持头环贴紧额头，游戏中专注度会实时显示在游戏里。"};
        } else {
            images = new int[]{GAME_IMAGES[game_type - 1]};
            texts = new String[]{GAME_RULES[game_type - 1]};
        }
        dataBindingUtil.slideViewPager.setAdapter(new GameViewPagerAdapter(this, images, texts));
        initIndicator(dataBindingUtil.indicatorLayout, images.length, 0);
        // Each page change redraws all dots with the new current index.
        dataBindingUtil.slideViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initIndicator(dataBindingUtil.indicatorLayout, images.length, position);
            }
        });
    }

    /**
     * 规则页指示点，当前页为深色
     */
    private void initIndicator(LinearLayout indicatorLayout, int count, int current) {
        // Old dots are removed first, so a redraw never adds extra ones.
        indicatorLayout.removeAllViews();
        int size = ToolUtil.dp2px(this, 8);
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is size pixels wide with half that as margin on each side; size is 8 dp
            // converted to pixels.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            dot.setBackgroundColor(i == current ? 0xFF4A90E2 : 0xFFCCCCCC);
            indicatorLayout.addView(dot);
        }
    }

    /**
     * 隐藏规则，加载游戏网页
     */
    private void startGame() {
        isPlaying = true;
        // Seconds since the epoch, matching the end_time computed in GameRecord.toMap.
        startTime = System.currentTimeMillis() / 1000;
        // Clearing here drops any values from an earlier round before new ones arrive.
        gameRecord.clear();
        dataBindingUtil.freeRoot.setVisibility(View.GONE);
        dataBindingUtil.startGame.setVisibility(View.GONE);
        dataBindingUtil.webviewRoot.setVisibility(View.VISIBLE);
        // Example: game_type 3 at level 2 loads ZmghGameUrl_level2.
        String url = getGameUrl(game_type, game_level);
        Log.i(TAG, "startGame: " + url);
        dataBindingUtil.webview.loadUrl(url);
    }

    /** 游戏结束时在主线程收到网页给出的本局成绩 */
    interface GameOver {
        void onGameOver(JSONObject data);
    }

    /**
     * 两个游戏页共用的网页设置（JS、DOM 存储和自动播放由 WorkWebView 打开）：链接在本页打开，
     * 网页通过 android.android_message 发来消息，code 1 为游戏结束，data 为本局成绩
     */
    static void initGameWebView(final Activity activity, WorkWebView webView, final GameOver gameOver) {
        // The object is exposed to page scripts as window.android. Methods annotated with
        // @JavascriptInterface run on a WebView background thread, not the main thread, which is
        // why the result hops to the UI thread below before any view work.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String android_message(String v) {
                Log.i(TAG, "android_message: " + v);
                try {
                    JSONObject jsonObject = new JSONObject(v);
                    // Only code 1 ends the game. A missing code reads as -1, and other messages
                    // are only logged; invalid JSON is caught and printed. Example:
                    // {"code":1,"data":{"score":80}} reaches gameOver with {"score":80}.
                    if (jsonObject.optInt("code", -1) == 1) {
                        // data is null when the message has no object under "data"; toMap accepts
                        // null.
                        final JSONObject data = jsonObject.optJSONObject("data");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gameOver.onGameOver(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page always receives an empty string back.
                return "";
            }
        }, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in the same WebView and returning true keeps navigation
                // inside the game view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void gameOver(JSONObject data) {
        // Only the first end report while playing is uploaded. Later reports, or one that arrives
        // after a confirmed quit, return here.
        if (!isPlaying) {
            return;
        }
        isPlaying = false;
        // The ring code is sent as sn only when this round used the ring; otherwise sn is empty.
        Map<String, String> map = gameRecord.toMap(game_type, game_name, game_level, type, needConnectRing ? ringCode : "", startTime, data);
        if (gameRing != null) {
            // Closed before the upload. close returns early when called again, so the later call
            // in onDestroy has no effect.
            gameRing.close();
        }
        submitRecord(this, map);
    }

    /**
     * 上传游戏记录，成功后进入报告页并关闭游戏页
     */
    public static void submitRecord(Activity activity, Map<String, String> map) {
        // On status 1, the record id from data.game_record_id opens the report screen and the game
        // screen finishes. On any other status the server's msg is shown and the user stays on the
        // page.
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        HttpChannel.getInstance().getRetrofitService().toAddRecordDataBodyForPost(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "submitRecord onSubscribe: ");
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "submitRecord onNext: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                // Concatenating with "" turns a numeric or text id into a string
                                // extra. A missing data object or id throws, and the catch below
                                // only prints it.
                                String recordId = jsonObject.getJSONObject("data").get("game_record_id") + "";
                                Intent intent = new Intent(activity, NewGameReportActivity.class);
                                intent.putExtra("record_id", recordId);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                MyToast.showModelToast(activity, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "submitRecord onError: " + e.toString());
                        // A network failure shows the no-network text and leaves the game screen
                        // open, with no retry.
                        MyToast.showModelToast(activity, activity.getResources().getString(R.string.train_nonetwork));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Registered only when the ring is used. okDai 0 is treated as a good reading: the normal wear
     * image shows, the warning image hides, and att and med are taken from the extras. Any other
     * okDai records 0 for both; for example, okDai 2 with att 70 stores 0, 0 while playing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST.equals(action)) {
                int okDai = intent.getIntExtra("okDai", 0);
                int att = okDai == 0 ? intent.getIntExtra("att", 0) : 0;
                int med = okDai == 0 ? intent.getIntExtra("med", 0) : 0;
                dataBindingUtil.detailWearView.setImageResource(okDai == 0 ? R.mipmap.image_game3 : R.mipmap.image_game_fail);
                dataBindingUtil.wearImg1.setVisibility(okDai == 0 ? View.GONE : View.VISIBLE);
                // Values are kept and forwarded only during play, so readings on the rule screen
                // only update the wear images.
                if (isPlaying) {
                    gameRecord.add(att, med);
                    GameRing.sendToPage(dataBindingUtil.webview, att, med);
                }
            } else if (BleDataResponseUtil.TRAINMAP_RING_POWER_ACTION_BROCAST.equals(action)) {
                int ringPower = intent.getIntExtra("ringPower", 0);
                dataBindingUtil.powerText.setText(ringPower + "%");
                // Example: 35% shows "35%" and icon index 35 * 9 / 101 = 3, which is game_power4.
                dataBindingUtil.gamePower.setImageResource(getPowerImage(ringPower));
            }
        }
    };

    private void regisBroadCastRecerver() {
        registerReceiver(mBroadcastReceiver, ringFilter());
    }

    /** 头环佩戴与电量的广播，两个游戏页共用 */
    static IntentFilter ringFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST);
        intentFilter.addAction(BleDataResponseUtil.TRAINMAP_RING_POWER_ACTION_BROCAST);
        return intentFilter;
    }

    private void toBack() {
        // Before play or after the end, Back closes at once with no record.
        if (!isPlaying) {
            finish();
            return;
        }
        confirmQuit(this, new Runnable() {
            @Override
            public void run() {
                // Clearing isPlaying first makes any end report that arrives during finishing do
                // nothing, so a quit round is never uploaded.
                isPlaying = false;
                finish();
            }
        });
    }

    /**
     * 游戏中返回需确认，不上传记录；两个游戏页共用
     */
    static void confirmQuit(Activity activity, Runnable quit) {
        Dialog dialog = MyDialog.nonCancelDialog(activity, R.layout.dialog_isover_game);
        TextView titletext = dialog.findViewById(R.id.titleTextView);
        titletext.setText("确定要退出本次游戏吗？");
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
                // The dialog is dismissed before quit runs, so it is not left attached when the
                // activity finishes.
                quit.run();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through toBack, so the page's own history is never
        // used here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so this follows the same
        // condition as the registration in initData.
        if (needConnectRing) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (gameRing != null) {
            // Covers leaving without a finished round; after gameOver, this call returns early.
            gameRing.close();
        }
        // The WebView is released last, after the ring and the receiver no longer feed it.
        dataBindingUtil.webview.destroy();
    }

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
        return R.layout.new_game_activity;
    }

    /**
     * 一局游戏中头环的专注、放松值，结束时和网页成绩一起组成 add-record 的内容
     */
    public static class GameRecord {
        /**
         * Parallel lists: index i of each holds one broadcast's attention and relaxation values.
         */
        private final List<Integer> attList = new ArrayList<>();
        private final List<Integer> medList = new ArrayList<>();

        public void clear() {
            attList.clear();
            medList.clear();
        }

        public void add(int att, int med) {
            attList.add(att);
            medList.add(med);
        }

        public Map<String, String> toMap(int gameType, String gameName, int level, int type, String sn, long startTime, JSONObject data) {
            Map<String, String> map = new HashMap<>();
            map.put("baby_id", SharedPreferencesUtil.getBobyId(MyApplication.getInstance()) + "");
            map.put("game_type", gameType + "");
            map.put("game_name", gameName + "");
            map.put("game_level", level + "");
            map.put("type", type + "");
            // 带头环编号即为连接头环玩的
            map.put("sn", sn);
            map.put("start_time", startTime + "");
            // end_time is taken when the map is built, in seconds like start_time.
            map.put("end_time", System.currentTimeMillis() / 1000 + "");
            // Example: att values 40, 55 and 60 become "40,55,60"; a round without ring values
            // gives empty strings.
            map.put("line", TextUtils.join(",", attList));
            map.put("line_med", TextUtils.join(",", medList));
            // 网页给出的成绩（如 score）原样带上
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Page keys are added last, so one named like a fixed key, such as game_type,
                    // replaces that value. Each value becomes text; for example, {"score":88} adds
                    // score "88".
                    map.put(key, data.opt(key) + "");
                }
            }
            return map;
        }
    }

    /**
     * 游戏用的头环连接：按头环编号扫描、连接、打开通知，再用专注模式握手；
     * 握手成功后头环持续发出数据，BleDataResponseUtil 把电量和大包数据转成广播
     */
    public static class GameRing implements BleRingOperator.BleConnectDetail {

        public interface Callback {
            void onRingReady();

            void onRingFail(String msg);
        }

        /** 与首页的连接类型 1 区分，首页的广播接收只处理类型 1 */
        private static final int TYPE_GAME = 3;

        private final Activity activity;
        private final String ringCode;
        private final Callback callback;
        private final BleRingOperator bleRingOperator;
        /**
         * Runs the delayed scan, connect, notify and close steps on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Sends the handshake; it is stopped on failure and on close.
         */
        private OneCmdTimerTask oneCmdTimerTask;
        /**
         * Set when the scan finds the ring, so onScanFinished can tell a miss from a hit.
         */
        private boolean isScaned = false;
        /**
         * True from connect until a failure, the ready reply or close. The start button retries
         * only while it is false.
         */
        private boolean connecting = false;
        /**
         * Once true, the callbacks below and the fail receiver ignore events, and close returns
         * early.
         */
        private boolean closed = false;

        /**
         * The fail receiver is registered here, once per instance, and unregistered only in close.
         */
        public GameRing(Activity activity, String ringCode, Callback callback) {
            this.activity = activity;
            this.ringCode = ringCode;
            this.callback = callback;
            bleRingOperator = BleRingOperator.getInstance(MyApplication.getInstance());
            oneCmdTimerTask = new OneCmdTimerTask(MyApplication.getInstance());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BleDataResponseUtil.TRAINMAP_TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST);
            intentFilter.addAction(BleDataResponseUtil.TRAINMAP_START_COTROL_FAIL_ACTION_BROCAST);
            intentFilter.addAction(BleDataResponseUtil.TRAINMAP_RING_POWER_CLOSE);
            activity.registerReceiver(failReceiver, intentFilter);
        }

        public boolean isConnecting() {
            return connecting;
        }

        /**
         * A power-off fails the connection whatever its type. The other two actions fail it only
         * when their "type" extra equals this class's type 3, so failures of other connections,
         * such as the home screen's type 1, are ignored.
         */
        private final BroadcastReceiver failReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (closed) {
                    return;
                }
                if (BleDataResponseUtil.TRAINMAP_RING_POWER_CLOSE.equals(intent.getAction())) {
                    fail("头环已关机");
                } else if (intent.getIntExtra("type", 0) == TYPE_GAME) {
                    fail("连接失败，请重启头环");
                }
            }
        };

        /**
         * 专注模式握手（OneCmdTimerTask 按 selectToyType 0 发送）
         */
        public void connect() {
            // Resets the per-attempt flags so a retry after a failure starts clean.
            closed = false;
            connecting = true;
            isScaned = false;
            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 0);
            // The operator is a shared instance, so on every attempt this object is set as its
            // listener before any scan or connect.
            bleRingOperator.setOnConnectDetailListener(this);
            BleDevice device = bleRingOperator.getRing_Device(ringCode);
            // A ring still connected from earlier skips scanning and goes straight to the
            // handshake. Otherwise a scan tagged with type 3 starts, and onScanning takes over.
            if (device != null && BleManager.getInstance().isConnected(device)) {
                oneCmdTimerTask.start(1, ringCode, TYPE_GAME, null, null);
            } else {
                bleRingOperator.setBleDeviceScan(TYPE_GAME);
            }
        }

        /**
         * Stopping the timer ends the handshake sending; the callback then turns the start button
         * into a retry.
         */
        private void fail(String msg) {
            connecting = false;
            oneCmdTimerTask.stop();
            callback.onRingFail(msg);
        }

        /**
         * 关闭脑控并断开头环
         */
        public void close() {
            if (closed) {
                return;
            }
            closed = true;
            connecting = false;
            oneCmdTimerTask.stop();
            // Unregistering a receiver that is already gone throws IllegalArgumentException, which
            // is only logged.
            try {
                activity.unregisterReceiver(failReceiver);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "close: " + e.toString());
            }
            BleDevice device = bleRingOperator.getRing_Device(ringCode);
            if (device != null) {
                // The close command is sent first, and the disconnect follows 500 ms later on the
                // handler, so the command is issued before the link drops.
                bleRingOperator.sendCmdToMcuByRing(device, BleRingOperator.HEAD, BleRingOperator.Ring_CMD_CLOSE, false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleRingOperator.disconnectAllRing(device);
                        bleRingOperator.setAllDeviceNull();
                    }
                }, 500);
            } else {
                // Without a cached device there is no link to close, so only a running scan is
                // cancelled.
                BleManager.getInstance().cancelScan();
            }
        }

        /**
         * 把头环数据交给游戏网页（网页定义了 onRingData 时）
         */
        public static void sendToPage(WebView webView, int att, int med) {
            // The typeof guard makes the call do nothing on pages without onRingData, and the
            // result is ignored. Example: att 60 and med 40 run onRingData(60,40).
            webView.evaluateJavascript("typeof onRingData === 'function' && onRingData(" + att + "," + med + ")", null);
        }

        @Override
        public void onScanStarted(boolean success, int type) {
        }

        @Override
        public void onLeScan(BleDevice bleDevice, int type) {
        }

        @Override
        public void onScanning(BleDevice bleDevice, int type) {
            // Only type 3 scan results with a named device are considered, and only an exact name
            // match with ringCode is used.
            if (type != TYPE_GAME || closed || bleDevice == null || TextUtils.isEmpty(bleDevice.getName())) {
                return;
            }
            if (bleDevice.getName().equals(ringCode)) {
                isScaned = true;
                bleRingOperator.setRingDeviceHashMap(bleDevice.getName(), bleDevice);
                // Scanning stops before connecting, and the connect is posted 200 ms later.
                BleManager.getInstance().cancelScan();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleRingOperator.setBleDeviceServiceAndConnect(bleDevice, TYPE_GAME);
                    }
                }, 200);
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList, int type) {
            // A scan that ends without a match fails the attempt, unless close has already run.
            if (type == TYPE_GAME && !isScaned && !closed) {
                fail("未搜索到头环，请确认头环已开机");
            }
        }

        @Override
        public void onStartConnect(int type) {
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, int type, BleException exception) {
            if (type == TYPE_GAME && !closed) {
                fail("头环连接失败，请重启头环");
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, int type, BluetoothGatt gatt, int status) {
            // Only type 3 results for an open attempt whose device name passes checkChar go on to
            // setup.
            if (type != TYPE_GAME || closed || bleDevice == null || !bleRingOperator.checkChar(bleDevice.getName())) {
                return;
            }
            BleRingOperator.mBluetoothGatt = gatt;
            String serviceUUID = bleRingOperator.getServiceUUID();
            bleRingOperator.setBleDeviceNotify(bleDevice, serviceUUID, bleRingOperator.getNotifyUUID(), TYPE_GAME);
            // Order of steps: the first notify is requested at once, a second notify channel at
            // 300 ms only when getNotifyUUID1 returns one, and the handshake at 600 ms, after
            // both.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String notifyUUID1 = bleRingOperator.getNotifyUUID1();
                    if (!TextUtils.isEmpty(notifyUUID1)) {
                        bleRingOperator.setBleDeviceNotify(bleDevice, serviceUUID, notifyUUID1, TYPE_GAME);
                    }
                }
            }, 300);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checked because close can run during the 600 ms delay.
                    if (!closed) {
                        oneCmdTimerTask.start(1, bleDevice.getName(), TYPE_GAME, null, null);
                    }
                }
            }, 600);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, int type, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // Any type 3 disconnect before close counts as a failure, including one after the ring
            // was ready.
            if (type == TYPE_GAME && !closed) {
                fail("头环已断开");
            }
        }

        @Override
        public void onSetMtuFail(BleDevice bleDevice, int type, BluetoothGatt gatt, int status) {
        }

        @Override
        public void onNotifySuccess(BleDevice bleDevice, int type) {
        }

        @Override
        public void onNotifyFailure(BleException exception, int type) {
        }

        @Override
        public void onCharacteristicChanged(BleDevice bleDevice, byte[] data, int type) {
            if (type != TYPE_GAME || closed) {
                return;
            }
            // The raw bytes become a hex string for BleDataResponseUtil, which parses the reply
            // and reports a successful handshake through okConnect.
            String value = HexUtil.formatHexString(data);
            BleDataResponseUtil.getInstance(MyApplication.getInstance()).detectResponseData(MyApplication.getInstance(), type, bleDevice, value, oneCmdTimerTask, null, new BleDataResponseUtil.BleCmdListener() {
                @Override
                public void okConnect(boolean isOk, String name, int power) {
                    if (isOk && !closed) {
                        // Clearing connecting and calling onRingReady sets ringReady in the
                        // activity, so the next click starts the game.
                        connecting = false;
                        callback.onRingReady();
                    }
                }
            });
        }

        @Override
        public void sendLog(BleDevice bleDevice, byte[] log) {
        }
    }
}

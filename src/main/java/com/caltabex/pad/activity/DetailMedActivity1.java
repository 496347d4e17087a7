/*
 * Runs one relax-training session on a ring device. A broadcast receiver passes readings to
 * parseBigData, and once the music countdown has started each reading updates the dials, plots
 * relax and a derived tension value on a scrolling chart, and is appended to two text buffers.
 * initData sets the LED, wires the exit dialogs and the chart, then httpGetMusic loads the first
 * track, whose length drives a CountDownTimer. Each end-of-session trigger (dialog confirm, ring
 * power-off broadcast, toy disconnect, countdown end) calls exitClose, which releases the player
 * and then uploads the buffers through overHttpData. A successful upload opens the report. Shared
 * state includes the isStartSendSocket gate, the buffers, currentTime and the nullable
 * closeRingTimer.
 */
package com.caltabex.pad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.ble.BleRingOperator;
import com.caltabex.pad.ble.ToyDisconnctListener;
import com.caltabex.pad.databinding.ModelDetailMedBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.fragment.HpTrainFragment;
import com.caltabex.pad.listener.BleReconnectListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relax training screen. It reads ring readings from broadcasts and shows relax and derived
 * tension on dials and a scrolling chart, with music from api/v1/mindful-lists. When the music's
 * time runs out or on exit it turns the LED on, shuts down the ring, uploads the session and opens the report.
 */
public class DetailMedActivity1 extends BaseActivity<ModelDetailMedBinding> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, OnChartValueSelectedListener {

    private static final String TAG = "DetailMedActivity";

    private static volatile boolean isConnectSuccess;

    //接口初始化
    private BleReconnectListener bleReconnectListener;
    /**
     * Shared BLE helper obtained in initData; every LED, ring close, toy-power and disconnect
     * command goes through it, with the ring looked up by ringcode.
     */
    private BleRingOperator bleRingOperator;

    /**
     * Ring serial read from preferences in initView; used for every ring device lookup and sent as
     * sn in the upload.
     */
    private String ringcode = "";
    /**
     * Device type from the launching intent, 0 when absent; the value 10 enables the toy power
     * row, the periodic toy-power request and the toy-disconnect exit.
     */
    private int device_id = 0;
    /**
     * Initial toy power from the intent, shown once when device_id is 10; later values arrive by
     * broadcast.
     */
    private int toyPower = 0;
    private int course_id = 0;

    //发送数据标志位 判断是否退出
    private boolean isStartSendSocket = false;

    private int study_type;

    //是否手动选择
    private boolean isManual = false;


    //mp3允许调用对象
    private MediaPlayer mediaPlayer = new MediaPlayer();
    //    音乐时长
    private int musicTime = 0;
    /**
     * Counts countdown ticks for device 10 so that toy power is requested on every third tick (3,
     * 6, 9 ...).
     */
    private int powerCount = 0;
    //    判断游戏进行时间
    private int currentTime = 0;

    /**
     * Track length in seconds from the music list; sets the countdown length, the progress bar
     * maximum and the total time label.
     */
    private int time;
    /**
     * Record id returned by a successful upload and passed to the report screen.
     */
    private String game_record_id;

    /**
     * Session countdown created in startTimer; cancelled and set to null in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Id of the first music list item, stored when the list arrives.
     */
    private int section_id = 0;

    /**
     * 广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered this way runs on the main thread, so parseBigData may change
            // views directly.
            parseBigData(intent);
        }
    };

    /**
     * Called once from initData; onDestroy unregisters the same receiver.
     */
    private void regisBroadCastRecerver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TRAINMAP_TOY_POWER_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_RING_POWER_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_DEVICE_RING_POWER_CLOSE");
        intentFilter.addAction("TRAINMAP_RING_BIGDATA_BROCAST");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * 大包数据解析  8个 波形的值  4个 专注 放松值  信号强弱值
     *
     * @param intent
     */
    private void parseBigData(Intent intent) {
        // Dispatches on the action name; an action not listed here does nothing.
        String action = intent.getAction();
        if ("TRAINMAP_RING_BIGDATA_BROCAST".equals(action)) {

            int delta = intent.getIntExtra("delta_websocketdata", 0);
            int theta = intent.getIntExtra("theta_websocketdata", 0);
            int low_alpha = intent.getIntExtra("low_alpha_websocketdata", 0);
            int high_alpha = intent.getIntExtra("high_alpha_websocketdata", 0);
            int low_beta = intent.getIntExtra("low_beta_websocketdata", 0);
            int high_beta = intent.getIntExtra("high_beta_websocketdata", 0);
            int low_gamma = intent.getIntExtra("low_gamma_websocketdata", 0);
            int middle_gamma = intent.getIntExtra("middle_gamma_websocketdata", 0);

            // 0 selects the worn-well status in updateFangsongText; any other value zeroes both
            // readings below.
            int okDai = intent.getIntExtra("okDai", 0);

            int att = intent.getIntExtra("att", 0);
            int med = intent.getIntExtra("med", 0);

            int deltaIntent = intent.getIntExtra("delta", 0);
            int thetaIntent = intent.getIntExtra("theta", 0);
            int low_alphaIntent = intent.getIntExtra("low_alpha", 0);
            int high_alphaIntent = intent.getIntExtra("high_alpha", 0);
            int low_betaIntent = intent.getIntExtra("low_beta", 0);
            int high_betaIntent = intent.getIntExtra("high_beta", 0);
            int low_gammaIntent = intent.getIntExtra("low_gamma", 0);
            int middle_gammaIntent = intent.getIntExtra("middle_gamma", 0);
            int ampIntent = intent.getIntExtra("amp", 0);
            int attData = 0;
            int medData = 0;
            // Example: okDai 0 with att 55 and med 70 keeps 55 and 70; okDai 1 turns both into 0,
            // which then gives a tension of 100.
            if (okDai == 0) {
                attData = att;
                medData = med;
            } else {
                attData = 0;
                medData = 0;
            }

            // Readings are dropped until startTimer sets this flag after the music list arrives,
            // and again after onDestroy clears it, so the buffers hold only samples taken during
            // the countdown.
            if (isStartSendSocket) {
                // 100-放松指数的平方/100
                int shud = (100 - medData) * (100 - medData) / 100;
                Log.i(TAG, "onTicdk: 开始传数据" + shud);
                Log.i(TAG, "大包数据 广播接收到数据 : " + okDai + "__" + attData + "__" + medData + "__" + deltaIntent + "__" + thetaIntent + "__" + low_alphaIntent + "__" + high_alphaIntent + "__" + low_betaIntent + "__" + high_betaIntent + "__" + low_gammaIntent + "__" + middle_gammaIntent);
                // Dials and status text are updated first, then the point is plotted; the buffers
                // get att and med, not the derived tension.
                updateFangsongText(okDai, medData, shud);
                addData(medData, shud);
                // Builds comma-terminated lists, so readings 55 then 60 give "55,60,";
                // overHttpData sends them as line and line_med.
                lines.append(attData).append(",");
                lineMeds.append(medData).append(",");
            } else {
                Log.i(TAG, "onTicdk: 没有开始传数据");
            }
        } else if ("TRAINMAP_TOY_POWER_ACTION_BROCAST".equals(action)) {
            // This local toyPower shadows the field; values above 100 are dropped without touching
            // the row.
            int toyPower = intent.getIntExtra("toyPower", 0);
            Log.i(TAG, "广播过来的教具电量: " + toyPower);
            if (toyPower <= 100) {
                showToyPower(toyPower);
            }
        } else if ("TRAINMAP_RING_POWER_ACTION_BROCAST".equals(action)) {
            // Same 100 cap as toy power; the number and progress bar are always set together.
            int ringPower = intent.getIntExtra("ringPower", 0);
            Log.i(TAG, "大包数据 广播接收到数据 电量 : " + ringPower);
            if (ringPower <= 100) {
                dataBindingUtil.detailCirclePowerTextView.setText(ringPower + "");
                dataBindingUtil.detailCirclePowerProgressBar.setProgress(ringPower);
            }
        } else if ("TRAINMAP_DEVICE_RING_POWER_CLOSE".equals(action)) {
            // The ring reported power-off, so the session ends the way a confirmed user exit does,
            // with flag 0.
            MyToast.showModelToast1(DetailMedActivity1.this, "示例脑机已关机");
            exitClose(0);
        } else if ("TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST".equals(action)) {
            //关闭所有设备
            Log.i(TAG, "关闭脑控应答指令 parseBigData: 广播");
            // The ring answered the close command. The LED open command is sent at once and again
            // after 200 ms. At 500 ms the ring is disconnected, the session is uploaded and the
            // retry timer is cancelled, so its fifth tick does not run a second upload.
            bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
            dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "结束游戏 led灯:打开 ");
                    bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                }
            }, 200);
            dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringcode));
                    bleRingOperator.setAllDeviceNull();
                    overHttpData();
                    if (closeRingTimer != null) {
                        Log.i(TAG, "关闭脑控应答指令: 关闭定时器");
                        closeRingTimer.cancel();
                        closeRingTimer = null;
                    }
                }
            }, 500);
        }
    }

    /**
     * Holds the exitClose argument: 1 when the countdown finished, 0 for every other exit.
     */
    private int overGameClosure = 0;

    /**
     * 关闭所有连接
     *
     * @param overGameClosure
     */
    private void exitClose(int overGameClosure) {
        Log.i(TAG, "结束游戏 led灯:打开 ");
        this.overGameClosure = overGameClosure;
        // Read by httpGetMusic's onNext.
        isManual = true;
        // The player is released before any BLE work. A second exitClose call reaches releasePlay
        // with an already released player; there isPlaying throws IllegalStateException and the
        // catch logs it.
        releasePlay();
        // A non-null timer means no close response has arrived yet. The timer is set to null
        // wherever it is cancelled, because scheduling on a cancelled Timer throws
        // IllegalStateException.
        if (closeRingTimer != null) {
            // Runs on the Timer thread after 10 ms and then every 1000 ms. Ticks 1 to 4 resend the
            // ring close command. Tick 5, about 4.01 s after this call, stops waiting and runs the
            // same LED, disconnect and upload sequence as the close response broadcast.
            closeRingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    closeRingCount++;
                    Log.i(TAG, "关闭脑控应答指令 closeRingCount: " + closeRingCount);
                    if (closeRingCount == 5) {
                        Log.i(TAG, "关闭脑控应答指令 : 超过5次了");
                        closeRingCount = 0;
                        bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                        // View.postDelayed moves the delayed LED and disconnect steps from the
                        // Timer thread onto the main thread.
                        dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "结束游戏 led灯:打开 ");
                                bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                            }
                        }, 200);
                        dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringcode));
                                bleRingOperator.setAllDeviceNull();
                                overHttpData();
                            }
                        }, 500);
                    } else {
                        Log.i(TAG, "关闭脑控应答指令 : 继续关闭脑控指令" + ringcode + "__" + bleRingOperator.getRing_Device(ringcode));
                        Log.i(TAG, "ble响应: closeRingTimer");
                        // Sent without waiting for a reply; any reply arrives as the close
                        // response broadcast handled in parseBigData.
                        bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(ringcode), bleRingOperator.HEAD, bleRingOperator.Ring_CMD_CLOSE, false);
                    }
                }
            }, 10, 1000);
        } else {
            // Without a retry timer the ring close command is not sent. Only the LED is set, and
            // the session is uploaded after 500 ms without a disconnect here; onDestroy
            // disconnects the ring later.
            bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
            dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "结束游戏 led灯:打开 ");
                    bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                }
            }, 200);
            dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    overHttpData();
                }
            }, 500);
        }
    }

    /**
     * Number of close-retry ticks; the fallback path runs when it reaches 5.
     */
    private int closeRingCount = 0;
    //专注、放松数据，结束时上传
    private final StringBuilder lines = new StringBuilder();
    private final StringBuilder lineMeds = new StringBuilder();
    /**
     * Created with the activity; set to null by the close response, by an upload error and by
     * onDestroy.
     */
    private Timer closeRingTimer = new Timer();

    private int courseType = 1;
    private boolean isJump = false;

    /**
     * mp3播放
     */
    private void initMediaPlayer(String musicPath) {
        // The synchronous prepare blocks the calling thread until the source is ready; here that
        // is the main thread, from onNext. Any failure is only printed.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(DetailMedActivity1.this, Uri.parse(musicPath));
            // Looping replays the track, so the session end comes from the countdown in
            // startTimer, not from the track, and onCompletion is left empty.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare(); // 准备一下。
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the screen only closes through the confirm
        // dialog's exitClose path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog dialog = MyDialog.nonCancelDialog(DetailMedActivity1.this, R.layout.dialog_isover_game);
            TextView titletext = dialog.findViewById(R.id.titleTextView);
            titletext.setText("" + getResources().getString(R.string.is_over_mx));
            dialog.show();
            //取消
            dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //确定
            dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    exitClose(0);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 教具电量显示
     *
     * @param toyPower
     */
    private void showToyPower(int toyPower) {
        // Called with the intent value from initData and with broadcast values capped at 100.
        dataBindingUtil.detailToyPowerProgressBar.setProgress(toyPower);
        dataBindingUtil.detailToyPowerTextView.setText(toyPower + "");
    }


    @Override
    protected void initData() {

        // Obtained first because the LED commands below and every later handler use it.
        bleRingOperator = BleRingOperator.getInstance(MyApplication.getInstance());

        //在这个页面设置led灯状态
        int ledStatus = SharedPreferencesUtil.getLedStatus(MyApplication.getInstance());
        // Stored LED preference: 1 sends the open command, any other value the close command, each
        // sent at once and again after 200 ms.
        if (ledStatus == 1) {
            Log.i(TAG, "发送led灯 开:");
            bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
            dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "发送led灯 开:");
                    bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                }
            }, 200);
        } else {
            Log.i(TAG, "发送led灯 关:");
            bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
            dataBindingUtil.stopTimeTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "发送led灯 关:");
                    bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
                }
            }, 200);
        }

        Intent intent = getIntent();
        // Extras default to 0, so a missing device_id hides the toy row.
        if (null != intent) {
            device_id = intent.getIntExtra("device_id", 0);
            toyPower = intent.getIntExtra("toyPower", 0);
        }

        // 10 is the only device id that shows toy power; the same check gates toy polling and the
        // disconnect exit.
        if (device_id == 10) {
            dataBindingUtil.toyPowerLinearLayout.setVisibility(View.VISIBLE);
            showToyPower(toyPower);
        } else {
            dataBindingUtil.toyPowerLinearLayout.setVisibility(View.GONE);
        }

        // Removed again in onDestroy; the callback ends the session only for device 10.
        ToyDisconnctListener.addOnDisconnectListener(disconnectListener);
        isConnectSuccess = true;

        isManual = false;

        bleReconnectListener = new BleReconnectListener(getApplicationContext());

        // Registered before the music loads, but readings are dropped until startTimer opens the
        // isStartSendSocket gate.
        regisBroadCastRecerver();

        // The back arrow, the stop button and hardware back all show the same confirm dialog; OK
        // ends the session with flag 0 and Cancel only closes the dialog.
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = MyDialog.nonCancelDialog(DetailMedActivity1.this, R.layout.dialog_isover_game);
                TextView titletext = dialog.findViewById(R.id.titleTextView);
                titletext.setText("" + getResources().getString(R.string.is_over_mx));
                // Skips showing the dialog when the activity is already finishing.
                if (!DetailMedActivity1.this.isFinishing()) {
                    dialog.show();
                }
                //取消
                dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //确定
                dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        exitClose(0);
                    }
                });
            }
        });

        dataBindingUtil.stopTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = MyDialog.nonCancelDialog(DetailMedActivity1.this, R.layout.dialog_isover_game);
                TextView titletext = dialog.findViewById(R.id.titleTextView);
                titletext.setText("" + getResources().getString(R.string.is_over_mx));
                dialog.show();
                //取消
                dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //确定
                dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        exitClose(0);
                    }
                });
            }
        });

        // addEntry returns early while data is null, so the chart is built before the request that
        // can start the countdown.
        initChar();

        // The session starts only once this request answers; if it fails, nothing starts and the
        // screen waits for an exit.
        httpGetMusic();
    }

    /**
     * jumpReport lets the report open at most once, even if this is called again; finish runs on
     * every call.
     */
    private void jumpReportActivity(int course_type, int complete) {
        Log.i(TAG, "resposde jumpReportActivity: " + complete);
        if (jumpReport) {
            jumpReport = false;
            Intent intent = new Intent(DetailMedActivity1.this, ReportActivity.class);
            intent.putExtra("record_id", game_record_id);
            intent.putExtra("mode", course_type);
            intent.putExtra("complete", complete);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Cleared on the first report launch.
     */
    private boolean jumpReport = true;

    //    监听对象
    ToyDisconnctListener.DisconnectListener disconnectListener = new ToyDisconnctListener.DisconnectListener() {
        @Override
        public void disconnect(boolean isDisconnected) {
            // Only device 10 sessions end on toy disconnect; other device types ignore the
            // callback.
            if (device_id == 10) {
                MyToast.showModelToast(DetailMedActivity1.this, getResources().getString(R.string.toy_disconnect));
                exitClose(0);
            }
        }
    };

    //    画图变量
    private ArrayList<ILineDataSet> dataSets;
    /**
     * Backing list for chartDataSet, which is data set 0 and carries the relax line.
     */
    private ArrayList<Entry> values;
    /**
     * Built in initChartData as index 0 of data; addEntry finds it there and plots the relax value
     * on it.
     */
    private LineDataSet chartDataSet;
    /**
     * Chart data holding both lines; null until initChartData, and addEntry skips points while it
     * is null.
     */
    private LineData data;

    /**
     * 放松状态  焦虑状态
     *
     * @param fangsongValue
     * @param jiaoluValue
     */
    private void updateFangsongText(int okDai, int fangsongValue, int jiaoluValue) {

        // okDai 0 shows the worn-well text and image; any other value shows the wear prompt.
        if (okDai == 0) {
            dataBindingUtil.detailWearStatusTextView.setText(getResources().getString(R.string.already_wear_well));
            dataBindingUtil.detailWearStatusImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_game3));
        } else {
            dataBindingUtil.detailWearStatusTextView.setText(getResources().getString(R.string.please_wear_circle));
            dataBindingUtil.detailWearStatusImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_game_fail));
        }

        // Relax bands are 0-39, 40-59, 60-79 and 80 and up; a negative value leaves the text
        // unchanged. Example: 70 falls in the 60-79 band.
        if (fangsongValue >= 0 && fangsongValue < 40) {
            dataBindingUtil.fangsongText.setText(getResources().getString(R.string.fangsongbuzu) + "");
        } else if (fangsongValue >= 40 && fangsongValue < 60) {
            dataBindingUtil.fangsongText.setText(getResources().getString(R.string.fangsongyiban) + "");
        } else if (fangsongValue >= 60 && fangsongValue < 80) {
            dataBindingUtil.fangsongText.setText(getResources().getString(R.string.fangsonggaodu) + "");
        } else if (fangsongValue >= 80) {
            dataBindingUtil.fangsongText.setText(getResources().getString(R.string.fangsongsd) + "");
        }

        // Dial and number update only for values up to 100; a larger value still changes the text
        // band but not the dial.
        if (fangsongValue <= 100) {
            dataBindingUtil.relaxCircularProgressBar.setProgress(fangsongValue, true);
            dataBindingUtil.detailMedTextView.setText(fangsongValue + "");
        }

        // Tension bands are exactly 0, 1-39, 40-59 and 60-100. Example: med 70 gives tension 9,
        // which is the 1-39 band; med 100 gives 0 and med 0 gives 100.
        if (jiaoluValue == 0) {
            dataBindingUtil.anxietyText.setText(getResources().getString(R.string.qswy) + "");
        } else if (jiaoluValue > 0 && jiaoluValue < 40) {
            dataBindingUtil.anxietyText.setText(getResources().getString(R.string.qingweijinzhang) + "");
        } else if (jiaoluValue >= 40 && jiaoluValue < 60) {
            dataBindingUtil.anxietyText.setText(getResources().getString(R.string.yibanjinzhang) + "");
        } else if (jiaoluValue >= 60 && jiaoluValue <= 100) {
            dataBindingUtil.anxietyText.setText(getResources().getString(R.string.gaodujinzhang) + "");
        }

        if (jiaoluValue <= 100) {
            dataBindingUtil.nevousProgressBar.setProgress(jiaoluValue, true);
            dataBindingUtil.anxietyValue.setText(jiaoluValue + "");
        }

    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback once the player reports it is ready; play() skips start if the player is
        // already playing.
        play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    //    画图
    private void addData(float synValue, int buffer) {
        // Each reading starts a new thread whose only job is to post addEntry to the UI thread.
        // Interrupting the previous thread does not remove a runnable it has already posted, so
        // every reading is still plotted.
        if (thread != null)
            thread.interrupt();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                addEntry(synValue, buffer);
            }
        };

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DetailMedActivity1.this.runOnUiThread(runnable);
            }
        });
        thread.start();
    }

    /**
     * Both points take the current entry count as their x value, so x runs 0, 1, 2 ..., one step
     * per reading.
     */
    private void addEntry(float synValue, float ptsValue) {
        if (data == null)
            return;

        // getDataSetByIndex returns null for an index that does not exist yet. Set 0 already
        // exists from initChartData, so only the tension set at index 1 is created, on the first
        // reading.
        ILineDataSet set1 = data.getDataSetByIndex(0);

        if (set1 == null) {
            set1 = createSet(1);
            data.addDataSet(set1);
        }

        ILineDataSet set2 = data.getDataSetByIndex(1);

        if (set2 == null) {
            set2 = createSet(2);
            data.addDataSet(set2);
        }

        // The relax value goes to set 0 and the tension value to set 1, at the same x.
        data.addEntry(new Entry(set1.getEntryCount(), synValue), 0);
        data.addEntry(new Entry(set2.getEntryCount(), ptsValue), 1);
        // The data and then the chart are notified before the range calls, so the new x maximum is
        // known when the window is resized and moved.
        data.notifyDataChanged();
        dataBindingUtil.mxMedLineChart.notifyDataSetChanged();
        // Setting minimum and maximum to 50 fixes the visible window at 50 readings; moveViewToX
        // then scrolls it to the newest point.
        dataBindingUtil.mxMedLineChart.setVisibleXRangeMinimum(50);
        dataBindingUtil.mxMedLineChart.setVisibleXRangeMaximum(50);
        dataBindingUtil.mxMedLineChart.moveViewToX(set1.getEntryCount());//将最新的数据显示
    }

    /**
     * Styles a new line by type: 1 green, 2 the hex colour, 3 blue, and any other value keeps the
     * library defaults. Because initChartData already supplies set 0, addEntry in effect asks only
     * for type 2.
     */
    private LineDataSet createSet(int type) {
        Log.i(TAG, "createSet: " + type);
        // With a null entry list the library starts an empty list, which addEntry then fills.
        LineDataSet set = new LineDataSet(null, "");
        set.setCircleColor(Color.TRANSPARENT);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setLineWidth(1f);
        set.setCircleRadius(1f);
        set.setFillAlpha(65);
        if (type == 1) {
            Log.i(TAG, "createSet: type == 1");
            set.setColor(Color.GREEN);
            set.setFillColor(Color.GREEN);
            set.setValueTextColor(Color.GREEN);
        } else if (type == 2) {
            Log.i(TAG, "createSet: type == 2");
            set.setColor(Color.parseColor("#00CCFF"));
            set.setFillColor(Color.parseColor("#00CCFF"));
            set.setValueTextColor(Color.parseColor("#00CCFF"));
        } else if (type == 3) {
            Log.i(TAG, "createSet: type == 3");
            set.setColor(Color.BLUE);
            set.setFillColor(Color.BLUE);
            set.setValueTextColor(Color.BLUE);
        }
        set.setValueTextSize(TextSize);
        set.setDrawValues(true);
        return set;
    }

    /**
     * Last helper thread started by addData; it is interrupted on the next reading and in
     * onDestroy.
     */
    private Thread thread;
    /**
     * Value label size used by both line styles.
     */
    private final float TextSize = 9f;

    private void initChar() {
        dataBindingUtil.mxMedLineChart.setOnChartValueSelectedListener(this);
        dataBindingUtil.mxMedLineChart.setBackgroundColor(Color.TRANSPARENT);
        dataBindingUtil.mxMedLineChart.setDrawGridBackground(false);
        //隐藏右下角的小图标
        dataBindingUtil.mxMedLineChart.getDescription().setEnabled(false);
        dataBindingUtil.mxMedLineChart.setDrawBorders(false);
        //        y轴
        dataBindingUtil.mxMedLineChart.getAxisLeft().setEnabled(false);
//该轴有没有轴线
        dataBindingUtil.mxMedLineChart.getAxisRight().setDrawAxisLine(false);
//该轴有没有网格线
        dataBindingUtil.mxMedLineChart.getAxisRight().setDrawGridLines(false);

        dataBindingUtil.mxMedLineChart.getXAxis().setDrawAxisLine(false);
        dataBindingUtil.mxMedLineChart.getXAxis().setDrawGridLines(false);

        // With touch off the chart ignores all gestures, so the drag and scale settings below have
        // no effect for the user.
        dataBindingUtil.mxMedLineChart.setTouchEnabled(false);
        // enable scaling and dragging
        dataBindingUtil.mxMedLineChart.setDragEnabled(true);
        dataBindingUtil.mxMedLineChart.setScaleEnabled(true);
        dataBindingUtil.mxMedLineChart.setPinchZoom(false);

        dataBindingUtil.mxMedLineChart.getXAxis().setEnabled(false);
        YAxis yAxis = dataBindingUtil.mxMedLineChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setTextColor(Color.parseColor("#6D87C2"));
        // A fixed 0-100 scale, the range of relax and tension values, keeps both lines at a steady
        // height while the axis itself stays hidden.
        yAxis.setAxisMaximum(100f);
        yAxis.setAxisMinimum(0f);
        yAxis.setEnabled(false);
        dataBindingUtil.mxMedLineChart.getAxisRight().setEnabled(false);
        Legend l = dataBindingUtil.mxMedLineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.RED);
        l.setDrawInside(false);
        l.setEnabled(false);
        initChartData();
    }

    private void initChartData() {

        dataSets = new ArrayList<ILineDataSet>();

        values = new ArrayList<Entry>();


        // 设置折线名字、颜色、线宽
        chartDataSet = new LineDataSet(values, "DataSet ");
        chartDataSet.setLineWidth(1f);
        chartDataSet.setCircleRadius(1f);
        chartDataSet.setDrawCircles(false);
        chartDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        chartDataSet.setColor(Color.GREEN);
        chartDataSet.setValueTextSize(TextSize);
        chartDataSet.setValueTextColor(Color.GREEN);
        chartDataSet.setCircleColor(Color.GREEN);
        chartDataSet.setDrawValues(false);
        // Added first, so this set is index 0 and carries the relax line; addEntry appends the
        // tension set as index 1.
        dataSets.add(chartDataSet);

        // create a data object with the datasets
        data = new LineData(dataSets);
        // From here on data is non-null, so addEntry's early return no longer applies.
        data.notifyDataChanged();
        // set data
        dataBindingUtil.mxMedLineChart.setData(data);
    }

    /**
     * Left empty; with touch disabled, taps raise no selection.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Sent every third tick for device 10; the answer comes back as the toy power broadcast.
     */
    private void getToyPower() {
        bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(ringcode), bleRingOperator.HEAD, bleRingOperator.Get_Toy_CMD, false);
    }


    /**
     * 播放、暂停、停止
     */
    private void play() {
        // Each of these three helpers checks isPlaying first, so it acts only when the player is
        // in the matching state.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Resets only a playing player; a paused player keeps its source.
     */
    private void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
        }
    }

    /**
     * 释放资源
     */
    private void releasePlay() {
        // The field keeps the released object and is never set to null, so later calls reach
        // isPlaying on a released player and end in the catch.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
            Log.i(TAG, "releasePlay: exception");
            e.printStackTrace();
        }
    }

    /**
     * Teardown stops readings and helper threads, cancels both timers, drops the disconnect
     * listener, then disconnects the ring and unregisters the receiver. This runs even when no
     * upload happened, for example after Cancel in the upload error dialog.
     */
    protected void onDestroy() {
        super.onDestroy();

        isJump = false;
        isStartSendSocket = false;

        if (thread != null) {
            thread.interrupt();
        }
        // Static flag on HpTrainFragment, cleared as this screen goes away.
        HpTrainFragment.isJump_DetailMed = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // With the timer set to null, a late exitClose call skips the retry schedule.
        if (closeRingTimer != null) {
            Log.i(TAG, "ondestroy 关闭脑控应答指令: 关闭定时器");
            closeRingTimer.cancel();
            closeRingTimer = null;
        }

        ToyDisconnctListener.removeOnDisconnectListener(disconnectListener);

        // Disconnects even when a close path already has; the ring is looked up by ringcode.
        bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringcode));
        bleRingOperator.setAllDeviceNull();

        // Matches the registration in initData.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBar(DetailMedActivity1.this, R.color.rant);
        // Reads the stored ring serial that every later ring lookup and the upload use.
        ringcode = SharedPreferencesUtil.getRingCode(getApplicationContext());
        Log.i(TAG, "getRingCode: " + ringcode);

    }

    /**
     * On API 21 and up, clears the translucent status flag, has the window draw the bar background
     * in the given colour, and ORs the light navigation bar flag into the current flags so the
     * existing flags stay.
     */
    public void initSystemBar(final Context context, final int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(context, colorId));
            View decorView = window.getDecorView();
            int options = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(options);
        }
    }

    /**
     * API 21 and up lays out behind a transparent status bar; API 19-20 sets the translucent
     * status flag; below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Sets immersive sticky full screen on the window before the layout id is returned.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On API 28 and up, content may extend into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.model_detail_med;
    }

    /**
     * Writes the flags and the colour only when they differ from the current ones; unlike
     * initSystemBar, this replaces the flags instead of ORing them.
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (option != decorView.getSystemUiVisibility()) {
                decorView.setSystemUiVisibility(option);
            }
            if (statusColor != activity.getWindow().getStatusBarColor()) {
                activity.getWindow().setStatusBarColor(statusColor);
            }
        }

    }

    public void httpGetMusic() {
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        // Subscribes on the IO scheduler and delivers on the main thread, so onNext may change
        // views and the player.
        retrofitService.getMindFulListsInfoRx(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // After exitClose the player is released and the session is closing, so a list
                // that comes back late neither plays nor starts the countdown.
                if (isManual) {
                    return;
                }
                //第一首音乐，训练时长为音乐的时长（秒）
                JsonObject music = jsonObject.getAsJsonArray("data").get(0).getAsJsonObject();
                // Stores the item id and the track length in seconds; for example, 300 gives a
                // 05:00 countdown.
                section_id = music.get("id").getAsInt();
                time = music.get("time").getAsInt();
                // Prepares, starts playback and then the countdown, in that order, so readings are
                // accepted only after the track has been set up.
                initMediaPlayer(music.get("musicUrl").getAsString());
                play();
                startTimer();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the countdown never starts and readings stay ignored; a later exit
                // uploads empty lists with a zero duration.
                Log.i(TAG, "httpGetMusic onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Opening the gate first means readings count from the first second of the countdown.
     */
    private void startTimer() {
        isStartSendSocket = true;
        // Example: time 300 gives maxProgress "05:00" and a progress maximum of 300.
        dataBindingUtil.maxProgress.setText(String.format("%02d:%02d", time / 60, time % 60));
        dataBindingUtil.musicProgress.setMax(time);
        // Ticks every second for time seconds; onFinish ends the session with flag 1.
        countDownTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每隔3秒，请求教具电量
                if (device_id == 10 && ++powerCount % 3 == 0) {
                    getToyPower();
                }
                // Elapsed whole seconds: with time 300 and 297000 ms left, (300000 - 297000) /
                // 1000 = 3, shown as 00:03.
                currentTime = (int) ((time * 1000L - millisUntilFinished) / 1000);
                dataBindingUtil.musicCurrentTime.setText(String.format("%02d:%02d", currentTime / 60, currentTime % 60));
                dataBindingUtil.musicProgress.setProgress(currentTime);
            }

            @Override
            public void onFinish() {
                // Uses the full track length so that the uploaded duration equals the track
                // length.
                currentTime = time;
                exitClose(1);
            }
        }.start();
    }

    //上传训练数据，然后打开报告
    private void overHttpData() {
        // Seconds since the epoch, and start_time is set back by currentTime. Example: end 1000300
        // with currentTime 300 gives start_time 1000000.
        long endTime = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        // Both buffers are sent as they stand, trailing comma included. They are not cleared, so a
        // retry from the error dialog sends the same data.
        params.put("line", lines.toString());
        params.put("line_med", lineMeds.toString());
        params.put("device_id", device_id + "");
        params.put("baby_id", SharedPreferencesUtil.getBobyId(MyApplication.getInstance()) + "");
        params.put("start_time", (endTime - currentTime) + "");
        params.put("end_time", endTime + "");
        params.put("sn", ringcode);
        // type and play_game_type are sent as 0 for this screen.
        params.put("type", "0");
        params.put("play_game_type", "0");
        RetrofitService apiServer = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        apiServer.toBasicDataBodyForPost(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Status 1 carries the record id and the completion flag; mode 2 is passed to the
                // report.
                if (jsonObject.get("status").getAsInt() == 1) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    game_record_id = data.get("game_record_id").getAsString();
                    jumpReportActivity(2, data.get("complete").getAsInt());
                } else {
                    // Any other status shows the server message and closes without a report.
                    MyToast.showModelToast(DetailMedActivity1.this, jsonObject.get("msg").getAsString());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The session stays in lines and lineMeds: OK sends it again, Cancel closes the
                // screen without uploading. The close retry timer stops here, so that it sends no
                // upload of its own while the dialog is up.
                if (closeRingTimer != null) {
                    closeRingTimer.cancel();
                    closeRingTimer = null;
                }
                final Dialog nonetworkDialog = MyDialog.nonCancelDialog(DetailMedActivity1.this, R.layout.dialog_nonetwork_game);
                nonetworkDialog.show();
                nonetworkDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nonetworkDialog.dismiss();
                        // Each retry computes end_time again, so start and end both shift by the
                        // time spent in the dialog while the duration stays currentTime.
                        overHttpData();
                    }
                });
                nonetworkDialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nonetworkDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

}

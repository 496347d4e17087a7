/*
 * Runs one timed training session on a ring device. The session's frames arrive by broadcast with
 * band values and att/med readings. Each frame is drawn on two gauges and a scrolling two-line
 * chart while isGameing is true. It is also queued to a background HandlerThread that writes it to
 * a local database table. The session can end by countdown, exit dialog, toy disconnect or a close
 * broadcast; overGame then stops the timer and posts a query of the stored rows to the same
 * looper, where they become comma-separated strings for one server upload. The server's reply
 * opens a result dialog or the report screen. The DAO, the StringBuilders and dataBeanLists are
 * used from both the main thread and the RING_LOOPER thread, so the order of work on that looper
 * matters.
 */
package com.caltabex.pad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.BasicData;
import com.caltabex.pad.ble.BleRingOperator;
import com.caltabex.pad.ble.OverTimerTask;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.ble.ToyDisconnctListener;
import com.caltabex.pad.databinding.DetailConcentrationActivityBinding;
import com.caltabex.pad.db.DBDataBean;
import com.caltabex.pad.db.DbDataDao;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.fragment.HpTrainFragment;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Implements the chart selection listener only so it can register itself on the chart; both
 * callbacks are empty.
 */
public class DetailConcentrationActivity extends BaseActivity<DetailConcentrationActivityBinding> implements OnChartValueSelectedListener {

    private static final String TAG = "DetailConcentration";
    /**
     * Read from shared preferences in initView. It is used to look up the ring device for every
     * command, as the key for the end-of-session database query, and as the uploaded sn.
     */
    private String ringcode = "";
    /**
     * Backing list of the first chart data set, built in initChartData; later points are added
     * through LineData rather than through this list.
     */
    private ArrayList<Entry> values;
    private LineData data;
    private LineDataSet lineDataSet;
    private ArrayList<ILineDataSet> dataSets;
    /**
     * Most recent helper thread started by addData; it is interrupted before the next one starts
     * and again in onDestroy.
     */
    private Thread thread;
    private BleRingOperator bleRingOperator;
    private final float TextSize = 9f;
    private boolean isToy = false;      //是否是教具
    /**
     * Taken from the launching intent (default 0) and sent back to the server unchanged as
     * study_type.
     */
    private int study_type = 0;
    private int toyPower = 0;       //教具电量
    private String toyCode = "";
    /**
     * Epoch seconds, set in initData; with endTime, which overGame sets, it gives the session
     * length that overHttpData logs and uploads.
     */
    private long startTime;         //开始时间
    private long endTime;           //结束时间
    private Dialog bleSwitchOffDilog;
    private Dialog poweroffDialog;
    private Dialog disconnectDialog;
    /**
     * Falls back to 7 when the intent has no device_id extra; sent to the server as device_id.
     */
    private int device_id = 7;   //游戏id
    /**
     * Runs the close command started by sendCloseDataCmd; it is stopped when a close response,
     * close failure, disconnect, ring power-close or Bluetooth turning-off broadcast arrives.
     */
    private OverTimerTask overTimerTask;
    private Dialog exitDialog;
    /**
     * 600 seconds makes startTimer count down 600000 ms in 1000 ms ticks.
     */
    private int playTime = 600;     //游戏时间  秒为单位
    /**
     * Elapsed whole seconds, recomputed on each tick and used only to format the mm:ss display.
     */
    private int currentTime = 0;
    /**
     * Used on RING_LOOPER for inserts and the upload query, and on the main thread for deleteAll
     * in initData, after a server reply and in onDestroy.
     */
    private DbDataDao basicDataDao;

    /**
     * Spinner dialog shown after the exit confirmation while the close command is pending; each
     * close, disconnect, power-close and Bluetooth-off broadcast dismisses it.
     */
    private Dialog backDialog;

    /**
     * Counts countdown ticks in toy sessions; it goes back to 0 when it reaches 3, so a toy power
     * request is sent on every third tick.
     */
    private int powerPowerCount = 0;
    private boolean isBackFinishClick = false;
    private String token = "";
    /**
     * True from initData until overGame. While false, incoming frames are logged but neither drawn
     * nor stored, and disconnect broadcasts only stop the close task.
     */
    private boolean isGameing = false;
    /**
     * Replaced, not filled, by the list each 888 message carries; it is read only on RING_LOOPER.
     */
    private ArrayList<DBDataBean> dataBeanLists = new ArrayList<>(); //要上传的数据集合
    /**
     * Handler on the RING_LOOPER thread. Frame inserts (666), the posted upload query and the
     * string building (888) run one after another on it, in the order they were queued.
     */
    private RingDataHandler ringDataHandler;
    private HandlerThread ringDataHandlerThread = null;
    private CountDownTimer countDownTimer;

    /**
     * One builder per uploaded field. Each holds that field's values from all stored rows, joined
     * by commas. They are filled on RING_LOOPER and emptied by deleteStringBuildData.
     */
    private StringBuilder linerrays = new StringBuilder();
    private StringBuilder line_medrrays = new StringBuilder();
    private StringBuilder amprrays = new StringBuilder();
    private StringBuilder deltarrays = new StringBuilder();
    private StringBuilder thetarrays = new StringBuilder();
    private StringBuilder low_alpharrays = new StringBuilder();
    private StringBuilder high_alpharrays = new StringBuilder();
    private StringBuilder low_betarrays = new StringBuilder();
    private StringBuilder high_betarrays = new StringBuilder();
    private StringBuilder intenserrays = new StringBuilder();
    private StringBuilder delta_basicrrays = new StringBuilder();
    private StringBuilder theta_basicrrays = new StringBuilder();
    private StringBuilder low_alpha_basicrrays = new StringBuilder();
    private StringBuilder high_alpha_basicrrays = new StringBuilder();
    private StringBuilder low_beta_basicrrays = new StringBuilder();
    private StringBuilder high_beta_basicrrays = new StringBuilder();
    private StringBuilder low_gamma_basic_basicrrays = new StringBuilder();
    private StringBuilder middle_gamma_basicrrays = new StringBuilder();

    /**
     * Every registered action goes to parseBigData; since no scheduler handler is given at
     * registration, onReceive runs on the main thread.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            parseBigData(intent);
        }
    };

    /**
     * Registered in initData and removed in onDestroy. When a toy disconnect is reported, the
     * countdown is stopped and the normal close command is started; the normal flag is not
     * checked.
     */
    private ToyDisconnctListener.DisconnectListener disconnectListener = new ToyDisconnctListener.DisconnectListener() {
        @Override
        public void disconnect(boolean normal) {
            // Cancelling and nulling the timer here keeps onFinish from starting a second close
            // command later.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            sendCloseDataCmd();
        }
    };

    /**
     * Reads the launch extras and sets up the toy panel. Toy sessions show the battery row with
     * the passed-in power and an icon chosen from toyCode; other sessions hide the row.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ringcode = SharedPreferencesUtil.getRingCode(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to false, 0, 7 and 0; toyCode has no default and may be
            // null, which the isEmpty check below handles.
            isToy = intent.getBooleanExtra("isToy", false);
            toyCode = intent.getStringExtra("toyCode");
            toyPower = intent.getIntExtra("toyPower", 0);
            device_id = intent.getIntExtra("device_id", 7);
            study_type = intent.getIntExtra("study_type", 0);
            Log.i(TAG, "get_params:   " + device_id + "::" + study_type);
        }
        if (isToy) {
            Log.i(TAG, "initViedw: 是教具");
            dataBindingUtil.toyPowerLinearLayout.setVisibility(View.VISIBLE);
            Log.i(TAG, "传递过来 教具电量: " + toyPower);
            showToyPower(2, toyPower);

            // The checks run in order and the first substring that matches wins. A code that
            // matches none keeps index 0 and so shows the first icon.
            if (!TextUtils.isEmpty(toyCode)) {
                Log.i(TAG, "initVdiew: " + toyCode);
                int toyImage_type = 0;
                //根据教具编号选择图标
                if (toyCode.contains("SW")) {
                    toyImage_type = 0;
                } else if (toyCode.contains("SC")) {
                    toyImage_type = 1;
                } else if (toyCode.contains("SU")) {
                    toyImage_type = 2;
                } else if (toyCode.contains("UF")) {
                    toyImage_type = 3;
                } else if (toyCode.contains("PP")) {
                    toyImage_type = 4;
                } else if (toyCode.contains("KL")) {
                    toyImage_type = 5;
                } else if (toyCode.contains("JM")) {
                    toyImage_type = 6;
                } else if (toyCode.contains("QM")) {
                    toyImage_type = 7;
                } else if (toyCode.contains("ZQ")) {
                    toyImage_type = 8;
                } else if (toyCode.contains("BM")) {
                    toyImage_type = 9;
                } else if (toyCode.contains("WJ")) {
                    toyImage_type = 10;
                }
                // toyImage_type ranges from 0 to 10 and indexes RingOperator.toyImage_icon, so
                // that array needs at least 11 entries.
                dataBindingUtil.toyImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), RingOperator.toyImage_icon[toyImage_type]));
                // These three codes get a 70 * 0.4 = 28 dp wide icon; every other code gets 125 *
                // 0.4 = 50 dp. Both are converted to pixels before the layout params are set back.
                if (toyCode.contains("SW") || toyCode.contains("ZQ") || toyCode.contains("BM")) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dataBindingUtil.toyImageView.getLayoutParams();
                    marginLayoutParams.width = ToolUtil.dp2px(getApplicationContext(), 70 * 0.4f);
                    dataBindingUtil.toyImageView.setLayoutParams(marginLayoutParams);
                } else {
                    Log.i(TAG, "initVidew: 22");
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dataBindingUtil.toyImageView.getLayoutParams();
                    marginLayoutParams.width = ToolUtil.dp2px(getApplicationContext(), 125 * 0.4f);
                    dataBindingUtil.toyImageView.setLayoutParams(marginLayoutParams);
                }

            }

        } else {
            Log.i(TAG, "initViedw: 不是教具");
            dataBindingUtil.toyPowerLinearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Besides returning the layout id, this applies sticky immersive full-screen flags each time
     * it is called. On Android 9 and later it also lets the window extend into a short-edge
     * display cutout.
     */
    @Override
    protected int getLayoutId() {
        //沉浸式全屏，隐藏状态栏和导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.detail_concentration_activity;
    }

    @Override
    protected void initData() {
        // Session state is reset before anything can deliver a frame. Builders and stored rows
        // from an earlier session would otherwise be mixed into this session's upload.
        isBackFinishClick = false;
        deleteStringBuildData();
        basicDataDao = MyApplication.getInstance().getDB().dbDataDao();
        // Deletes rows left from any earlier run, so the end-of-session query returns only frames
        // recorded here.
        basicDataDao.deleteAll();
        // The thread must be started before getLooper returns a looper. The handler must exist
        // before the receiver is registered, because each frame broadcast posts to it through
        // handerSendData.
        ringDataHandlerThread = new HandlerThread("RING_LOOPER");
        ringDataHandlerThread.start();
        ringDataHandler = new RingDataHandler(ringDataHandlerThread.getLooper(), this);
        token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        bleRingOperator = BleRingOperator.getInstance(MyApplication.getInstance());
        regisBroadCastRecerver();
        initChar();
        initDialog();
        overTimerTask = new OverTimerTask(MyApplication.getInstance());

        // Frames count from this point on. startTime is taken just before the countdown starts, so
        // uploaded start_time and the on-screen clock line up.
        isGameing = true;
        startTime = System.currentTimeMillis() / 1000;
        startTimer();

        // Both the finish button and the back arrow only open the exit confirmation, with rapid
        // repeat taps throttled; the session itself ends through the dialog's OK path.
        ToolUtil.throttleClick(dataBindingUtil.overGame, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showExitDialog();
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showExitDialog();
            }
        });

        // Paired with the removal in onDestroy, so the listener does not outlive this screen.
        ToyDisconnctListener.addOnDisconnectListener(disconnectListener);
    }

    /**
     * Sets up a bare chart with touch, grid, borders, description, both axes and the legend turned
     * off. The hidden left axis is still pinned to 0–100, so a value of 50 always sits at half
     * height.
     */
    private void initChar() {
        dataBindingUtil.lineChart.setOnChartValueSelectedListener(this);
        dataBindingUtil.lineChart.setBackgroundColor(Color.TRANSPARENT);
        dataBindingUtil.lineChart.setDrawGridBackground(false);
        dataBindingUtil.lineChart.getDescription().setEnabled(false);
        dataBindingUtil.lineChart.setDrawBorders(false);

        dataBindingUtil.lineChart.getAxisLeft().setEnabled(false);
        dataBindingUtil.lineChart.getAxisRight().setDrawAxisLine(false);
        dataBindingUtil.lineChart.getAxisRight().setDrawGridLines(false);
        dataBindingUtil.lineChart.getXAxis().setDrawAxisLine(false);
        dataBindingUtil.lineChart.getXAxis().setDrawGridLines(false);
        dataBindingUtil.lineChart.setTouchEnabled(false);

        dataBindingUtil.lineChart.setDragEnabled(true);
        dataBindingUtil.lineChart.setScaleEnabled(true);
        dataBindingUtil.lineChart.setPinchZoom(false);
        // 设置横坐标是否显示
        dataBindingUtil.lineChart.getXAxis().setEnabled(false);
        //左侧Y轴线
        YAxis leftAxis = dataBindingUtil.lineChart.getAxisLeft();
        //Y轴线网格
        leftAxis.setDrawGridLines(false);
        //Y轴数字字体颜色
        leftAxis.setTextColor(Color.parseColor("#3F2198"));
        //数据从0开始显示
        leftAxis.setAxisMaximum(100f);
        // A fixed range stops the chart from rescaling as values change; frame values are expected
        // to be 0–100.
        leftAxis.setAxisMinimum(0f);
        //Y轴不显示
        leftAxis.setEnabled(false);
        //右侧Y轴不显示
        dataBindingUtil.lineChart.getAxisRight().setEnabled(false);
        //设置图例属性

        Legend l = dataBindingUtil.lineChart.getLegend();
        //设置折线图图示的位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.parseColor("#9274D5"));
        l.setDrawInside(false);
        l.setEnabled(false);
        // The initial data set is attached only after the chart is styled; addEntry needs this
        // data object to exist.
        initChartData();

    }

    /**
     * The back key is consumed and sent to the exit dialog, so it never finishes the activity
     * directly and the close command always runs first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the dialog only once it is built and not already visible, so repeated taps or key
     * presses do not stack copies.
     */
    private void showExitDialog() {
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }

    }

    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }


    /**
     * Creates the one initial data set at index 0: a purple bezier line with no circles and no
     * value labels. addEntry adds the second set on the first frame.
     */
    private void initChartData() {
        dataSets = new ArrayList<>();
        values = new ArrayList<>();
        lineDataSet = new LineDataSet(values, "DataSet ");
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setColor(Color.parseColor("#9274D5"));
        lineDataSet.setValueTextSize(TextSize);
        lineDataSet.setValueTextColor(Color.parseColor("#3F2198"));
        lineDataSet.setCircleColor(Color.parseColor("#9274D5"));
        lineDataSet.setDrawValues(false);
        dataSets.add(lineDataSet);
        data = new LineData(dataSets);
        data.notifyDataChanged();
        dataBindingUtil.lineChart.setData(data);
    }

    /**
     * Hands the values to the main thread through a short thread that only calls runOnUiThread.
     * Because that call comes from a non-main thread, addEntry runs on a later main-loop pass
     * rather than inline.
     */
    private void addData(int medValue, int attValue) {
        if (thread != null) {
            thread.interrupt();
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                addEntry((medValue), (float) (attValue));
            }
        };
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(runnable);
            }
        });
        thread.start();
    }

    /**
     * Each new point's x is the set's entry count before the add, so the first frame lands at x=0
     * and the tenth at x=9. Set 0 takes med and set 1 takes att.
     */
    private void addEntry(float med, float att) {
        LineData data = this.data;
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            // Set 0 normally exists already from initChartData; createSet(1) is only a fallback.
            if (set == null) {
                set = createSet(1);
                data.addDataSet(set);
            }
            // On the first frame no second set exists yet, so it is created here and the att line
            // starts with that frame.
            ILineDataSet set2 = data.getDataSetByIndex(1);
            if (set2 == null) {
                set2 = createSet(2);
                data.addDataSet(set2);
            }
            // Both sets gain one point per frame, so their counts stay equal and the points line
            // up at the same x.
            data.addEntry(new Entry(set.getEntryCount(), med), 0);
            data.addEntry(new Entry(set2.getEntryCount(), att), 1);
            data.notifyDataChanged();
            dataBindingUtil.lineChart.notifyDataSetChanged();
            // With minimum and maximum both 50, the window is fixed at 50 x units. Moving to the
            // new count keeps the latest 50 frames in view; after 120 frames that is roughly x 70
            // to 119.
            dataBindingUtil.lineChart.setVisibleXRangeMinimum(50f);
            dataBindingUtil.lineChart.setVisibleXRangeMaximum(50f);
            dataBindingUtil.lineChart.moveViewToX(set.getEntryCount());
        }
    }

    /**
     * Builds an extra line set. Types 1 and 2 get the same orange color and fill, so type only
     * changes the log output. Unlike the initial set, these sets draw value labels.
     */
    private LineDataSet createSet(int type) {
        Log.i(TAG, "createSet: " + type);
        LineDataSet set = new LineDataSet(null, "");
        set.setCircleColor(Color.TRANSPARENT);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setLineWidth(2f);
        set.setCircleRadius(2f);
        set.setFillAlpha(65);
        if (type == 1) {
            Log.i(TAG, "createSet: type == 1");
            set.setColor(Color.parseColor("#FF992B"));
            set.setFillColor(Color.parseColor("#FF992B"));
            set.setValueTextColor(Color.parseColor("#FF992B"));
        } else if (type == 2) {
            Log.i(TAG, "createSet: type == 2");
            set.setColor(Color.parseColor("#FF992B"));
            set.setFillColor(Color.parseColor("#FF992B"));
            set.setValueTextColor(Color.parseColor("#FF992B"));
        }
        set.setValueTextSize(TextSize);
        set.setDrawValues(true);
        return set;
    }

    /**
     * Registers for the seven app actions and the Bluetooth state change. On Android 13 and later
     * it registers as not exported, so other apps cannot deliver to it; system broadcasts such as
     * the Bluetooth state change are still received.
     */
    private void regisBroadCastRecerver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TRAINMAP_DEVICE_DISCONNECT_ACTION");
        filter.addAction("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST");
        filter.addAction("TRAINMAP_TOY_POWER_ACTION_BROCAST");
        filter.addAction("TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST");
        filter.addAction("TRAINMAP_RING_POWER_ACTION_BROCAST");
        filter.addAction("TRAINMAP_DEVICE_RING_POWER_CLOSE");
        filter.addAction("TRAINMAP_RING_BIGDATA_BROCAST");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * type = 1  脑机电量
     * type = 2  教具电量
     */
    private void showToyPower(int type, int power) {
        // For type 1, the ring level is shown as text with '%' and one of nine battery icons. For
        // example, 55 shows '55%' with game_power5. A value of 0 or below leaves the icon
        // unchanged, and above 100 leaves both text and icon unchanged.
        switch (type) {
            case 1:
                if (power <= 100) {
                    dataBindingUtil.ringpowerText.setText(power + "%");
                }
                Log.i(TAG, "showToyPower: 更新脑机电量:" + power);
                if (power > 0 && power < 20) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power9));
                } else if (power >= 20 && power < 30) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power8));
                } else if (power >= 30 && power < 40) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power7));
                } else if (power >= 40 && power < 50) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power6));
                } else if (power >= 50 && power < 70) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power5));
                } else if (power >= 70 && power < 80) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power4));
                } else if (power >= 80 && power < 90) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power3));
                } else if (power >= 90 && power < 100) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power2));
                } else if (power == 100) {
                    dataBindingUtil.ringPowerImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.game_power1));
                }
                break;
            case 2:
                // The toy level is shown as a bare number without '%'. The seek bar below gets the
                // value regardless of the 100 check; the broadcast path only passes values up to
                // 100.
                if (power <= 100) {
                    dataBindingUtil.toypowerText.setText(power + "");
                }
                Log.i(TAG, "showToyPower: 更新教具电量:" + power);
                dataBindingUtil.progressSeekbar.setProgress(power);

                break;
        }
    }

    /**
     * The timer is created once and then started. Calling this again while the field is set
     * restarts the same timer from the full playTime.
     */
    private void startTimer() {

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(playTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //每隔3秒，请求教具电量
                    Log.i(TAG, "onTick: " + millisUntilFinished);
                    // Only toy sessions poll: the counter goes 1, 2, 3 and then resets, so
                    // getToyPowerCmd runs on every third tick.
                    if (isToy) {
                        powerPowerCount++;
                        if (powerPowerCount == 3) {
                            powerPowerCount = 0;
                            getToyPowerCmd();
                        }
                    }
                    // Elapsed seconds come from the remaining milliseconds. With 534999 ms left,
                    // (600000 − 534999) / 1000 = 65 by integer division, which shows minutes '01'
                    // and seconds '05'.
                    currentTime = (int) ((playTime * 1000 - millisUntilFinished) / 1000);
                    // Both fields are zero-padded to two digits. Minutes of 10 or more print
                    // as-is, so the final 600 s shows '10':'00'.
                    if (currentTime % 60 == 0) {
                        if ((currentTime / 60) < 10) {
                            dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                        } else {
                            dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                        }
                        dataBindingUtil.secondTime.setText("00");
                    } else {
                        if (currentTime % 60 < 10) {
                            if ((currentTime / 60) < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText("0" + currentTime % 60);
                        } else {
                            if ((currentTime / 60) < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText(currentTime % 60 + "");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "onFinish: 完成");
                    // The clock is forced to the full playTime, because the last tick can fall
                    // short of it. Then the same close command used by the exit button starts.
                    currentTime = playTime;
                    if (currentTime % 60 == 0) {
                        if ((currentTime / 60) < 10) {
                            dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                        } else {
                            dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                        }
                        dataBindingUtil.secondTime.setText("00");
                    } else {
                        if (currentTime % 60 < 10) {
                            if ((currentTime / 60) < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText("0" + currentTime % 60);
                        } else {
                            if ((currentTime / 60) < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText(currentTime % 60 + "");
                        }
                    }
                    sendCloseDataCmd();
                }
            };
        }
        countDownTimer.start();
    }


    /***********************************************************************************************
     *                                                             广播接收相应
     ***********************************************************************************************/
    private void getToyPowerCmd() {
        // Sends the toy-power query through the ring found by ringcode, using BleRingOperator's
        // HEAD and Get_Toy_CMD constants; the final argument is passed as false.
        bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(ringcode), BleRingOperator.HEAD, BleRingOperator.Get_Toy_CMD, false);
    }

    /**
     * Dispatches on the broadcast action. Data frames update the UI and queue a database insert.
     * Power broadcasts refresh the battery displays. Close responses and failures end the session.
     * Disconnect, power-close and Bluetooth-off broadcasts show one blocking dialog whose button
     * ends the session.
     */
    private void parseBigData(Intent intent) {
        String action = intent.getAction();
        if ("TRAINMAP_RING_BIGDATA_BROCAST".equals(action)) {
            // Each field is an int extra and reads as 0 when absent. A frame with no band extras
            // therefore still produces a row of zeros.
            int delta_websocketdata = intent.getIntExtra("delta_websocketdata", 0);
            int theta_websocketdata = intent.getIntExtra("theta_websocketdata", 0);
            int low_alpha_websocketdata = intent.getIntExtra("low_alpha_websocketdata", 0);
            int high_alpha_websocketdata = intent.getIntExtra("high_alpha_websocketdata", 0);
            int low_beta_websocketdata = intent.getIntExtra("low_beta_websocketdata", 0);
            int high_beta_websocketdata = intent.getIntExtra("high_beta_websocketdata", 0);
            int low_gamma_websocketdata = intent.getIntExtra("low_gamma_websocketdata", 0);
            int middle_gamma_websocketdata = intent.getIntExtra("middle_gamma_websocketdata", 0);
            int okDai = intent.getIntExtra("okDai", 0);
            int att = intent.getIntExtra("att", 0);
            int med = intent.getIntExtra("med", 0);
            int delta = intent.getIntExtra("delta", 0);
            int theta = intent.getIntExtra("theta", 0);
            int low_alpha = intent.getIntExtra("low_alpha", 0);
            int high_alpha = intent.getIntExtra("high_alpha", 0);
            int low_beta = intent.getIntExtra("low_beta", 0);
            int high_beta = intent.getIntExtra("high_beta", 0);
            int low_gamma = intent.getIntExtra("low_gamma", 0);
            int middle_gamma = intent.getIntExtra("middle_gamma", 0);
            int amp = intent.getIntExtra("amp", 0);
            BleDevice bleDevice = intent.getParcelableExtra("bledevice");
            //脱戴判断
            if (okDai != 0) {   //未佩戴或者不稳
                att = 0;
                med = 0;
            }
            // Integer math on the possibly zeroed med. med 40 gives 60 * 60 / 100 = 36, med 0
            // gives 100, and med 95 gives 25 / 100 = 0.
            int anxietyValue = (100 - med) * (100 - med) / 100;
            Log.i(TAG, "onTicdk: 开始传数据" + anxietyValue);
            Log.i(TAG, "大包数据 广播接收到数据 : " + okDai + "__" + att + "__" + med + "__" + delta + "__" + theta + "__" + low_alpha + "__" + high_alpha + "__" + low_beta + "__" + high_beta + "__" + low_gamma + "__" + middle_gamma);
            // Frames after overGame are not drawn and not inserted, so the query overGame posts
            // only sees rows from before isGameing went false.
            if (isGameing) {
                updateRingOkDaiUi(okDai, med, att);
                // med and att may already be forced to 0 by the okDai check above, so a frame with
                // nonzero okDai draws as a drop to zero on both lines.
                addData(med, att);

                BasicData basicData = new BasicData();
                basicData.setBleDevice(bleDevice);
                basicData.setDelta_websocketdata(delta_websocketdata);
                basicData.setTheta_websocketdata(theta_websocketdata);
                basicData.setLow_alpha_websocketdata(low_alpha_websocketdata);
                basicData.setHigh_alpha_websocketdata(high_alpha_websocketdata);
                basicData.setLow_beta_websocketdata(low_beta_websocketdata);
                basicData.setHigh_beta_websocketdata(high_beta_websocketdata);
                basicData.setLow_gamma_websocketdata(low_gamma_websocketdata);
                basicData.setMiddle_gamma_websocketdata(middle_gamma_websocketdata);
                basicData.setOkDai(okDai);
                basicData.setAtt(att);
                basicData.setMed(med);
                basicData.setDelta(delta);
                basicData.setTheta(theta);
                basicData.setLow_alpha(low_alpha);
                basicData.setHigh_alpha(high_alpha);
                basicData.setLow_beta(low_beta);
                basicData.setHigh_beta(high_beta);
                basicData.setLow_gamma(low_gamma);
                basicData.setMiddle_gamma(middle_gamma);
                basicData.setAmp(amp);

                // The bledevice extra must be present here, because its name keys the shared map
                // and becomes the sn stored with the row.
                Log.i(TAG, "有数据帧 " + bleDevice.getName() + "__" + med);
                // Keeps only the latest frame per device name in the application-wide map,
                // overwriting the previous one.
                MyApplication.basicDataHashMap.put(bleDevice.getName(), basicData);
                // Argument order matters. The eight websocket values come first, and att goes in
                // as line, med as line_med and anxietyValue last. The handler passes them on by
                // position to insertDataToDb, whose parameter names differ.
                handerSendData(token, bleDevice.getName(), basicData.getDelta_websocketdata() + "", basicData.getTheta_websocketdata() + "", basicData.getLow_alpha_websocketdata() + "", basicData.getHigh_alpha_websocketdata() + "", basicData.getLow_beta_websocketdata() + "", basicData.getHigh_beta_websocketdata() + "", basicData.getLow_gamma_websocketdata() + "", basicData.getMiddle_gamma_websocketdata() + "", basicData.getTheta() + "", basicData.getHigh_beta() + "", basicData.getMed() + "", basicData.getAmp() + "", basicData.getHigh_alpha() + "", basicData.getAtt() + "", basicData.getLow_beta() + "", basicData.getDelta() + "", basicData.getLow_alpha() + "", anxietyValue + "");
            }
        } else if ("TRAINMAP_TOY_POWER_ACTION_BROCAST".equals(action)) {
            int toyPwer = intent.getIntExtra("toyPower", 0);
            Log.i(TAG, "广播过来的教具电量: " + toyPwer);
            // Out-of-range readings above 100 are dropped before reaching the display.
            if (toyPwer <= 100) {
                showToyPower(2, toyPwer);
            }
        } else if ("TRAINMAP_RING_POWER_ACTION_BROCAST".equals(action)) {
            int ringPower = intent.getIntExtra("ringPower", 0);
            Log.i(TAG, "大包数据 广播接收到数据 电量 : " + ringPower);
            if (ringPower <= 100) {
                showToyPower(1, ringPower);
            }
        } else if ("TRAINMAP_DEVICE_RING_POWER_CLOSE".equals(action)) {
            // After stopping the close task and marking the ring as disconnected, the power-off
            // dialog is shown only if neither the Bluetooth-off nor the disconnect dialog is up.
            // Together with the matching checks in the other two branches, this lets only one of
            // the three appear at a time.
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            dismissBackLoadDialog();
            dataBindingUtil.okdaiImg.setVisibility(View.VISIBLE);
            dataBindingUtil.okdaiImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qixingring_disconnect_img));

            if (bleSwitchOffDilog != null && bleSwitchOffDilog.isShowing()) {
                return;
            }
            if (disconnectDialog != null && disconnectDialog.isShowing()) {
                return;
            }
            showPowerOffDialog();
        } else if ("TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST".equals(action)) {
            Log.i(TAG, "关闭脑控应答指令 parseBigData: 广播");
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            dismissBackLoadDialog();
            overGame();
        } else if ("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST".equals(action)) {
            Log.i(TAG, "关闭脑控应答指令 parseBigData: 超时无应答");
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            dismissBackLoadDialog();
            overGame();
        } else if ("TRAINMAP_DEVICE_DISCONNECT_ACTION".equals(action)) {
            // The close task is stopped even after the session has ended. The badge and dialog are
            // skipped once isGameing is false, such as for a disconnect that arrives after
            // overGame.
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            if (!isGameing) {
                return;
            }
            dismissBackLoadDialog();
            dataBindingUtil.okdaiImg.setVisibility(View.VISIBLE);
            dataBindingUtil.okdaiImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qixingring_disconnect_img));
            if (bleSwitchOffDilog != null && bleSwitchOffDilog.isShowing()) {
                return;
            }
            if (poweroffDialog != null && poweroffDialog.isShowing()) {
                return;
            }
            showDisconnectDialog();
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            //   手机蓝牙监听切换
            int state_type = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            // Only STATE_TURNING_OFF acts. It shows the Bluetooth-off dialog unless the power-off
            // or disconnect dialog is already visible; the other states are only logged.
            switch (state_type) {
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.i(TAG, "TimerTask 蓝牙开关已关闭: ");
                    if (overTimerTask != null) {
                        overTimerTask.stop();
                    }
                    dismissBackLoadDialog();
                    dataBindingUtil.okdaiImg.setVisibility(View.VISIBLE);
                    dataBindingUtil.okdaiImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qixingring_disconnect_img));

                    if (poweroffDialog != null && poweroffDialog.isShowing()) {
                        return;
                    }
                    if (disconnectDialog != null && disconnectDialog.isShowing()) {
                        return;
                    }
                    showbleSwithoffDialog();
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.i(TAG, "蓝牙开关已打开: ");
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.i(TAG, "蓝牙开关正在关闭: ");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.i(TAG, "蓝牙开关正在打开: ");
                    break;
            }
        }

    }

    /**
     * Packs one frame as strings into a Bundle under message code 666, so the database write
     * happens on RING_LOOPER instead of the main thread. The keys here must match the ones
     * RingDataHandler reads back.
     */
    private void handerSendData(String db_token, String sn, String delta_websocketdata, String theta_websocketdata, String low_alpha_websocketdata, String high_alpha_websocketdata, String low_beta_websocketdata, String high_beta_websocketdata, String low_gamma_websocketdata, String middle_gamma_websocketdata, String theta, String high_beta, String line_med, String amp, String high_alpha, String line, String low_beta, String delta, String low_alpha, String anxietyValue) {
        Message message = ringDataHandler.obtainMessage();
        message.what = 666;
        Bundle bundle = new Bundle();
        bundle.putString("db_token", db_token);
        bundle.putString("sn", sn);
        bundle.putString("delta_websocketdata", delta_websocketdata);
        bundle.putString("theta_websocketdata", theta_websocketdata);
        bundle.putString("low_alpha_websocketdata", low_alpha_websocketdata);
        bundle.putString("high_alpha_websocketdata", high_alpha_websocketdata);
        bundle.putString("low_beta_websocketdata", low_beta_websocketdata);
        bundle.putString("high_beta_websocketdata", high_beta_websocketdata);
        bundle.putString("low_gamma_websocketdata", low_gamma_websocketdata);
        bundle.putString("middle_gamma_websocketdata", middle_gamma_websocketdata);
        bundle.putString("theta", theta);
        bundle.putString("high_beta", high_beta);
        bundle.putString("line_med", line_med);
        bundle.putString("amp", amp);
        bundle.putString("high_alpha", high_alpha);
        // The att value travels under the key line, and med under line_med in the entry above.
        bundle.putString("line", line);
        bundle.putString("low_beta", low_beta);
        bundle.putString("delta", delta);
        bundle.putString("low_alpha", low_alpha);
        bundle.putString("anxietyValue", anxietyValue);
        message.setData(bundle);
        Log.i(TAG, "RingDataHandler: 发送数据" + "amp:" + amp + "__" + "line:" + line + "__line_med:" + line_med);
        ringDataHandler.sendMessage(message);
    }

    /**
     * Does nothing while the activity is finishing, and shows the dialog only if it is not already
     * visible. It relies on initDialog having built it.
     */
    private void showPowerOffDialog() {
        if (isFinishing()) {
            return;
        }
        if (!poweroffDialog.isShowing()) {
            poweroffDialog.show();
        }
    }

    private void disMissPowerOffDialog() {
        if (isFinishing()) {
            return;
        }
        if (poweroffDialog.isShowing()) {
            poweroffDialog.dismiss();
        }
    }

    /**
     * Unlike the power-off and Bluetooth-off helpers, this one checks for null instead of checking
     * isFinishing.
     */
    private void showDisconnectDialog() {
        if (disconnectDialog == null) {
            return;
        }
        if (!disconnectDialog.isShowing()) {
            disconnectDialog.show();
        }
    }

    private void dismissDisconnectDialog() {
        if (disconnectDialog == null) {
            return;
        }
        if (disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
    }

    private void showbleSwithoffDialog() {
        if (isFinishing()) {
            return;
        }
        if (!bleSwitchOffDilog.isShowing()) {
            bleSwitchOffDilog.show();
        }
    }

    private void disMissbleSwithoffDialog() {
        if (isFinishing()) {
            return;
        }
        if (bleSwitchOffDilog.isShowing()) {
            bleSwitchOffDilog.dismiss();
        }
    }

    /**
     * okDai 0 shows the worn ring image and hides the badge; any other value shows the failure
     * image and the not-worn badge. att and med are each placed in bands 0–39, 40–59, 60–79 and 80
     * or more; for example, att 65 picks the third label.
     */
    private void updateRingOkDaiUi(int okDai, int med, int att) {
        if (okDai == 0) {
            dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_game3));
            dataBindingUtil.okdaiImg.setVisibility(View.GONE);
        } else {
            dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_game_fail));
            dataBindingUtil.okdaiImg.setVisibility(View.VISIBLE);
            dataBindingUtil.okdaiImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qixing_nookdai_img));
        }
        // A negative value matches no band and leaves the previous label in place.
        if (att >= 0 && att < 40) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.zhuanzhulibuzu) + "");
        } else if (att >= 40 && att < 60) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.yibanzhuanzhu) + "");
        } else if (att >= 60 && att < 80) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.gaoduzhuanzhu) + "");
        } else if (att >= 80) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.shenduzhuanzhu) + "");
        }
        if (med >= 0 && med < 40) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.fangsongbuzu) + "");
        } else if (med >= 40 && med < 60) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.fangsongyiban) + "");
        } else if (med >= 60 && med < 80) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.fangsonggaodu) + "");
        } else if (med >= 80) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.fangsongshendu) + "");
        }
        // The numbers and circular progress bars take the raw values, which are 0 when okDai is
        // nonzero.
        dataBindingUtil.detailMedTextView.setText(med + "");
        dataBindingUtil.relaxCircularProgressBar.setProgress(med);
        dataBindingUtil.attCircularProgressBar.setProgress(att);
        dataBindingUtil.detailAttTextView.setText(att + "");
    }

    /**
     * Handles two message codes on RING_LOOPER: 666 stores one frame and 888 builds the upload
     * strings from the queried rows. Messages run one at a time, so all inserts queued before
     * overGame's post finish before the query.
     */
    private class RingDataHandler extends Handler {

        private final WeakReference<Activity> mActivityWeak;

        public RingDataHandler(Looper looper, Activity activity) {
            super(looper);
            mActivityWeak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity mActivity = mActivityWeak.get();
            // Work is skipped if the activity has been collected. The weak reference is only
            // checked, not used otherwise.
            if (mActivity != null) {
                switch (msg.what) {
                    // Reads the strings back by key and writes one database row.
                    case 666:      //数据增加
                        Bundle bundle = msg.getData();
                        String db_token = bundle.getString("db_token");
                        String deviceSn = bundle.getString("sn");
                        String db_delta_websocketdata = bundle.getString("delta_websocketdata");
                        String db_theta_websocketdata = bundle.getString("theta_websocketdata");
                        String db_low_alpha_websocketdata = bundle.getString("low_alpha_websocketdata");
                        String db_high_alpha_websocketdata = bundle.getString("high_alpha_websocketdata");
                        String db_low_beta_websocketdata = bundle.getString("low_beta_websocketdata");
                        String db_high_beta_websocketdata = bundle.getString("high_beta_websocketdata");
                        String db_low_gamma_websocketdata = bundle.getString("low_gamma_websocketdata");
                        String db_middle_gamma_websocketdata = bundle.getString("middle_gamma_websocketdata");
                        String db_theta = bundle.getString("theta");
                        String db_high_beta = bundle.getString("high_beta");
                        String db_line_med = bundle.getString("line_med");
                        String db_amp = bundle.getString("amp");
                        String db_high_alpha = bundle.getString("high_alpha");
                        String db_line = bundle.getString("line");
                        String db_low_beta = bundle.getString("low_beta");
                        String db_delta = bundle.getString("delta");
                        String db_low_alpha = bundle.getString("low_alpha");
                        String anxietyValue = bundle.getString("anxietyValue");

                        Log.i(TAG, "RingDataHandler_接收数据: " + "__sn:" + deviceSn + "__amp:" + db_amp + "__line:" + db_line + "__line_med:" + db_line_med);
                        // Values pass on by position. The websocket-band strings fill the *_basic
                        // columns, the frame's own bands fill the plain columns, att is stored as
                        // line, med as line_med and anxietyValue as intense.
                        insertDataToDb(db_token, deviceSn, db_delta_websocketdata + "", db_theta_websocketdata + "", db_low_alpha_websocketdata + "", db_high_alpha_websocketdata + "", db_low_beta_websocketdata + "", db_high_beta_websocketdata + "", db_low_gamma_websocketdata + "", db_middle_gamma_websocketdata + "", db_theta + "", db_high_beta + "", db_line_med + "", db_amp + "", db_high_alpha + "", db_line + "", db_low_beta + "", db_delta + "", db_low_alpha + "", anxietyValue + "");
                        break;
                    // The list comes from sendDataTOHttp. Every builder gets one entry per row,
                    // and the strings are then uploaded.
                    case 888:        //查询数据库并且发送
                        Bundle bundle2 = msg.getData();
                        if (dataBeanLists.size() > 0) {
                            dataBeanLists.clear();
                        }
                        // The clear above empties the previous list object, and then the field
                        // points at the list carried by this message.
                        dataBeanLists = bundle2.getParcelableArrayList("basic_data_info_list");
                        Log.i(TAG, "RingDataHandler:接收到的dataBeanLists大小:" + dataBeanLists.size());
                        // With no stored rows, each field is sent as the single value "0" instead
                        // of an empty string.
                        if (dataBeanLists.size() == 0) {
                            linerrays.append("0");
                            line_medrrays.append("0");
                            amprrays.append("0");
                            deltarrays.append("0");
                            thetarrays.append("0");
                            low_alpharrays.append("0");
                            high_alpharrays.append("0");
                            low_betarrays.append("0");
                            high_betarrays.append("0");
                            intenserrays.append("0");
                            delta_basicrrays.append("0");
                            theta_basicrrays.append("0");
                            low_alpha_basicrrays.append("0");
                            high_alpha_basicrrays.append("0");
                            low_beta_basicrrays.append("0");
                            high_beta_basicrrays.append("0");
                            low_gamma_basic_basicrrays.append("0");
                            middle_gamma_basicrrays.append("0");
                        } else {
                            for (int k = 0; k < dataBeanLists.size(); k++) {
                                if (k == dataBeanLists.size() - 1) {
                                    // Only line, line_med and amp are capped at 100; the band
                                    // fields are copied unchanged. parseInt succeeds on these
                                    // values because parseBigData builds each one from an int.
                                    if (Integer.parseInt(dataBeanLists.get(k).line) > 100) {
                                        Log.i(TAG, "insertDataToDb:line大于100 ");
                                        linerrays.append("100");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line小于100 ");
                                        linerrays.append(dataBeanLists.get(k).line);
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(k).line_med) > 100) {
                                        Log.i(TAG, "insertDataToDb:line_med大于100 ");
                                        line_medrrays.append("100");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line_med小于100 ");
                                        line_medrrays.append(dataBeanLists.get(k).line_med);
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(k).amp) > 100) {
                                        Log.i(TAG, "insertDataToDb:amp大于100 ");
                                        amprrays.append("100");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:amp小于100 ");
                                        amprrays.append(dataBeanLists.get(k).amp);
                                    }
                                    // The last row gets the same capping as the rows before it,
                                    // without the trailing comma.
                                    deltarrays.append(dataBeanLists.get(k).delta);
                                    thetarrays.append(dataBeanLists.get(k).theta);
                                    low_alpharrays.append(dataBeanLists.get(k).low_alpha);
                                    high_alpharrays.append(dataBeanLists.get(k).high_alpha);
                                    low_betarrays.append(dataBeanLists.get(k).low_beta);
                                    high_betarrays.append(dataBeanLists.get(k).high_beta);
                                    intenserrays.append(dataBeanLists.get(k).intense);
                                    delta_basicrrays.append(dataBeanLists.get(k).delta_basic);
                                    theta_basicrrays.append(dataBeanLists.get(k).theta_basic);
                                    low_alpha_basicrrays.append(dataBeanLists.get(k).low_alpha_basic);
                                    high_alpha_basicrrays.append(dataBeanLists.get(k).high_alpha_basic);
                                    low_beta_basicrrays.append(dataBeanLists.get(k).low_beta_basic);
                                    high_beta_basicrrays.append(dataBeanLists.get(k).high_beta_basic);
                                    low_gamma_basic_basicrrays.append(dataBeanLists.get(k).low_gamma_basic);
                                    middle_gamma_basicrrays.append(dataBeanLists.get(k).middle_gamma_basic);
                                } else {
                                    if (Integer.parseInt(dataBeanLists.get(k).line) > 100) {
                                        Log.i(TAG, "insertDataToDb:line大于100 ");
                                        linerrays.append("100").append(",");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line小于100 ");
                                        linerrays.append(dataBeanLists.get(k).line).append(",");
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(k).line_med) > 100) {
                                        Log.i(TAG, "insertDataToDb:line_med大于100 ");
                                        line_medrrays.append("100").append(",");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line_med小于100 ");
                                        line_medrrays.append(dataBeanLists.get(k).line_med).append(",");
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(k).amp) > 100) {
                                        Log.i(TAG, "insertDataToDb:amp大于100 ");
                                        amprrays.append("100").append(",");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:amp小于100 ");
                                        amprrays.append(dataBeanLists.get(k).amp).append(",");
                                    }
                                    deltarrays.append(dataBeanLists.get(k).delta).append(",");
                                    thetarrays.append(dataBeanLists.get(k).theta).append(",");
                                    low_alpharrays.append(dataBeanLists.get(k).low_alpha).append(",");
                                    high_alpharrays.append(dataBeanLists.get(k).high_alpha).append(",");
                                    low_betarrays.append(dataBeanLists.get(k).low_beta).append(",");
                                    high_betarrays.append(dataBeanLists.get(k).high_beta).append(",");
                                    intenserrays.append(dataBeanLists.get(k).intense).append(",");
                                    delta_basicrrays.append(dataBeanLists.get(k).delta_basic).append(",");
                                    theta_basicrrays.append(dataBeanLists.get(k).theta_basic).append(",");
                                    low_alpha_basicrrays.append(dataBeanLists.get(k).low_alpha_basic).append(",");
                                    high_alpha_basicrrays.append(dataBeanLists.get(k).high_alpha_basic).append(",");
                                    low_beta_basicrrays.append(dataBeanLists.get(k).low_beta_basic).append(",");
                                    high_beta_basicrrays.append(dataBeanLists.get(k).high_beta_basic).append(",");
                                    low_gamma_basic_basicrrays.append(dataBeanLists.get(k).low_gamma_basic).append(",");
                                    middle_gamma_basicrrays.append(dataBeanLists.get(k).middle_gamma_basic).append(",");
                                }
                            }
                        }
                        // Called on RING_LOOPER. overHttpData subscribes the request on the io
                        // scheduler and handles the reply on the main thread.
                        overHttpData(linerrays.toString(), line_medrrays.toString(), amprrays.toString(), deltarrays.toString(), thetarrays.toString(), low_alpharrays.toString(), high_alpharrays.toString(), low_betarrays.toString(), high_betarrays.toString(), intenserrays.toString(), delta_basicrrays.toString(), theta_basicrrays.toString(), low_alpha_basicrrays.toString(), high_alpha_basicrrays.toString(), low_beta_basicrrays.toString(), high_beta_basicrrays.toString(), low_gamma_basic_basicrrays.toString(), middle_gamma_basicrrays.toString());
                        break;
                }
            }
        }
    }

    /**
     * Runs on RING_LOOPER through message 666. It copies the strings into a new row, sets the
     * three extend fields to empty, and inserts it with the session token.
     */
    private void insertDataToDb(String token, String sn, String delta_basic, String theta_basic, String low_alpha_basic, String high_alpha_basic, String low_beta_basic, String high_beta_basic, String low_gamma_basic, String middle_gamma_basic, String theta, String high_beta, String line_med, String amp, String high_alpha, String line, String low_beta, String delta, String low_alpha, String intense) {
        DBDataBean dbDataBean = new DBDataBean();
        dbDataBean.sn = sn;
        dbDataBean.amp = amp;
        dbDataBean.delta = delta;
        dbDataBean.delta_basic = delta_basic;
        dbDataBean.high_alpha = high_alpha;
        dbDataBean.high_alpha_basic = high_alpha_basic;
        dbDataBean.high_beta = high_beta;
        dbDataBean.high_beta_basic = high_beta_basic;
        dbDataBean.intense = intense;
        dbDataBean.line = line;
        dbDataBean.line_med = line_med;
        dbDataBean.low_alpha = low_alpha;
        dbDataBean.low_alpha_basic = low_alpha_basic;
        dbDataBean.low_beta = low_beta;
        dbDataBean.low_beta_basic = low_beta_basic;
        dbDataBean.low_gamma_basic = low_gamma_basic;
        dbDataBean.middle_gamma_basic = middle_gamma_basic;
        dbDataBean.theta = theta;
        dbDataBean.theta_basic = theta_basic;
        dbDataBean.token = token;
        dbDataBean.extend1 = "";
        dbDataBean.extend2 = "";
        dbDataBean.extend3 = "";
        Log.i(TAG, "RingDataHandler_handleMessage  插入到数据库: " + "和谐度：" + amp + "__" + "专注力：" + line + "__" + "放松度：" + line_med);
        basicDataDao.insertAll(dbDataBean);
    }

    /**
     * Runs on RING_LOOPER after overGame posts it. It reads all stored rows for ringcode and sends
     * them back to the same handler as message 888, which queues behind any pending messages.
     */
    private void sendDataTOHttp() {
        ArrayList<DBDataBean> basicDataBeanArrayList = new ArrayList<>();
        if (basicDataBeanArrayList.size() > 0) {
            basicDataBeanArrayList.clear();
        }
        basicDataBeanArrayList = (ArrayList<DBDataBean>) basicDataDao.getBasicData(ringcode);
        Log.d(TAG, "RingDataHandler 查询并发送的列表大小: " + basicDataBeanArrayList.size());
        Message message = ringDataHandler.obtainMessage();
        message.what = 888;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("basic_data_info_list", basicDataBeanArrayList);
        message.setData(bundle);
        ringDataHandler.sendMessage(message);
    }

    /**
     * Builds the form map from the joined strings plus session metadata and posts it with the
     * token. A reply with status 1 and a complete field leads either to the result dialog or
     * straight to the report screen. A network error offers a retry or an exit.
     */
    private void overHttpData(String lines, String line_meds, String amps, String deltas, String thetas, String low_alphas, String high_alphas, String low_betas, String high_betas, String intenses, String delta_basics, String theta_basics, String low_alpha_basics, String high_alpha_basics, String low_beta_basics, String high_beta_basics, String low_gamma_basic_basics, String middle_gamma_basics) {

        // baby_id is read from shared preferences at upload time, not at session start.
        int baby_id = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("line", lines);
        params.put("line_med", line_meds);
        params.put("amp", amps);
        params.put("delta", deltas);
        params.put("theta", thetas);
        params.put("low_alpha", low_alphas);
        params.put("high_alpha", high_alphas);
        params.put("low_beta", low_betas);
        params.put("high_beta", high_betas);
        params.put("intense", intenses);
        params.put("delta_basic", delta_basics);
        params.put("theta_basic", theta_basics);
        params.put("low_alpha_basic", low_alpha_basics);
        params.put("high_alpha_basic", high_alpha_basics);
        params.put("low_beta_basic", low_beta_basics);
        params.put("high_beta_basic", high_beta_basics);
        params.put("low_gamma_basic", low_gamma_basic_basics);
        params.put("middle_gamma_basic", middle_gamma_basics);
        params.put("device_id", device_id + "");
        params.put("baby_id", baby_id + "");
        // Both times are epoch seconds, so the server can get the session length as end_time −
        // start_time.
        params.put("start_time", startTime + "");
        params.put("end_time", endTime + "");
        params.put("sn", ringcode);

        // type and play_game_type are always "0" from this screen.
        params.put("type", "0");
        params.put("study_type", study_type + "");
        params.put("play_game_type", "0");
        Log.i(TAG, "get_params: 提交  " + device_id + "::" + study_type);
        Log.i(TAG, "overHttpData: 时长：" + (endTime - startTime));
        // The request goes out on an io thread and its callbacks come back on the main thread,
        // where dialogs and navigation can run.
        RetrofitService apiServer = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        apiServer.toBasicDataBodyForPost(token, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "overHttpData onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "overHttpData onNext: " + jsonObject.toString());
                    int status = jsonObject1.getInt("status");
                    String msg = jsonObject1.getString("msg");
                    // getJSONObject throws if data is absent or not an object. The catch then only
                    // prints the error, and the stored rows and builders stay in place.
                    JSONObject data = jsonObject1.getJSONObject("data");
                    // Once a reply has been parsed this far, the stored rows and builders are
                    // cleared, whatever the status says.
                    basicDataDao.deleteAll();
                    deleteStringBuildData();
                    // complete == 1 shows the result dialog with the reply's ratio, words, quarts
                    // and game_record_id. Any other complete value goes to the report with
                    // complete 0 and record 0. A failed status or a missing complete only shows
                    // msg as a toast.
                    if (status == 1) {
                        if (data.has("complete")) {
                            int complete = data.getInt("complete");
                            if (complete == 1) {
                                //展示完成弹框
                                String ratio = data.getString("ratio");
                                String words = data.getString("words");
                                int record_id = data.getInt("game_record_id");
                                int quarts = data.getInt("quarts");
                                showOverDialog(ratio, words, quarts, record_id);
                            } else {
                                jumpReportActivity(1, 0, 0);
                            }
                        } else {
                            MyToast.showModelToast(DetailConcentrationActivity.this, msg);
                        }
                    } else {
                        MyToast.showModelToast(DetailConcentrationActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The retry sends the same already-built strings again, since they are captured in
                // this closure. Cancel finishes the activity without uploading, and onDestroy then
                // deletes the stored rows.
                final Dialog nonetworkDialog = MyDialog.nonCancelDialog(DetailConcentrationActivity.this, R.layout.dialog_nonetwork_game);
                nonetworkDialog.show();
                nonetworkDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nonetworkDialog.dismiss();
                        overHttpData(lines, line_meds, amps, deltas, thetas, low_alphas, high_alphas, low_betas, high_betas, intenses, delta_basics, theta_basics, low_alpha_basics, high_alpha_basics, low_beta_basics, high_beta_basics, low_gamma_basic_basics, middle_gamma_basics);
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


    /**
     * Does nothing while finishing. Otherwise it fills a non-cancelable dialog with '+quarts' and
     * '+ratio', picks a badge image, and opens the report for record_id when the look button is
     * pressed.
     */
    private void showOverDialog(String ratio, String words, int quarts, final int record_id) {
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = MyDialog.nonCancelDialog(DetailConcentrationActivity.this, R.layout.dialog_detail_radio);
        TextView quartsText = dialog.findViewById(R.id.quarts_text);
        TextView ratioText = dialog.findViewById(R.id.ratio_text);
        TextView level_img = dialog.findViewById(R.id.level_imge);
        // words is checked against three fixed substrings, and the first match picks the badge. If
        // none match, the layout's own background stays.
        if (words.contains("努力")) {
            level_img.setBackgroundResource(R.mipmap.zainvliyidiandian_img);
        } else if (words.contains("真棒")) {
            level_img.setBackgroundResource(R.mipmap.nizhenbang_img);
        } else if (words.contains("加油")) {
            level_img.setBackgroundResource(R.mipmap.jixunjiayou_img);
        }
        Button lookButton = dialog.findViewById(R.id.lookButton);
        lookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                jumpReportActivity(1, 1, record_id);
            }
        });
        quartsText.setText("+" + quarts + "");
        ratioText.setText("+" + ratio);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }


    }

    /**
     * record_id is passed as a string extra while mode and complete are ints. This activity then
     * finishes, so going back from the report does not return here.
     */
    private void jumpReportActivity(int mode, int complete, int record_id) {
        Intent intent = new Intent(DetailConcentrationActivity.this, ReportActivity.class);
        intent.putExtra("record_id", record_id + "");
        intent.putExtra("mode", mode);
        intent.putExtra("complete", complete);
        startActivity(intent);
        finish();
    }

    /**
     * Ends recording: sends the ring a disconnect command, stops accepting frames, cancels the
     * countdown and stamps endTime. The upload query is then queued on the background looper.
     */
    private void overGame() {
        bleRingOperator.sendCmdDisConnect(bleRingOperator.getRing_Device(ringcode));
        isGameing = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Set before the upload is queued, so overHttpData's end_time covers the whole session.
        endTime = System.currentTimeMillis() / 1000;

        // Posted to RING_LOOPER behind any queued inserts, so the query sees every stored frame.
        ringDataHandler.post(new Runnable() {
            @Override
            public void run() {
                sendDataTOHttp();
            }
        });
    }

    /**
     * Builds every dialog once. The Bluetooth-off, power-off and disconnect dialogs end the
     * session directly through overGame, without waiting for a close response, because the ring is
     * no longer reachable.
     */
    private void initDialog() {

        bleSwitchOffDilog = MyDialog.showConnectDialog(DetailConcentrationActivity.this, R.layout.ring_bleswitchoff_dialog, false);
        bleSwitchOffDilog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissbleSwithoffDialog();
                overGame();
            }
        });

        poweroffDialog = MyDialog.showConnectDialog(DetailConcentrationActivity.this, R.layout.connect_poweroff_dialog, false);
        poweroffDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPowerOffDialog();
                overGame();
            }
        });


        disconnectDialog = MyDialog.nonCancelDialog(this, R.layout.device_disconnect_dialog);
        disconnectDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDisconnectDialog();
                overGame();
            }
        });

        // Spinner shown by showBackLoadDialog; it has no buttons and is closed only by the
        // broadcasts that dismiss it.
        backDialog = MyDialog.showConnectDialog(DetailConcentrationActivity.this, R.layout.backcourse_load_dialog, false);

        // Non-cancelable confirmation. Cancel just closes it, and the session continues.
        exitDialog = MyDialog.nonCancelDialog(DetailConcentrationActivity.this, R.layout.dialog_exit);
        Button ringCancelBtn = exitDialog.findViewById(R.id.cancelButton);
        ringCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        Button ringOkBtn = exitDialog.findViewById(R.id.okButton);
        // On confirmation the spinner is shown and the close command starts. The session then ends
        // in overGame when a close response or close failure broadcast arrives.
        ringOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                showBackLoadDialog();
                isBackFinishClick = true;
                sendCloseDataCmd();
            }
        });

    }

    /**
     * Creates the task if it is absent, then starts it for ringcode. The countdown's onFinish, the
     * toy disconnect listener and the exit confirmation all start it this way.
     */
    private void sendCloseDataCmd() {
        if (overTimerTask == null) {
            overTimerTask = new OverTimerTask(MyApplication.getInstance());
        }
        //14：关闭游戏指令
        overTimerTask.start(14, ringcode);
    }

    /**
     * The spinner animation starts before the dialog shows; dismissBackLoadDialog cancels it
     * before dismissing.
     */
    private void showBackLoadDialog() {
        if (backDialog != null && !backDialog.isShowing()) {
            MyDialog.rotate(backDialog.findViewById(R.id.anim_image));
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            backDialog.show();
        }
    }

    private void dismissBackLoadDialog() {
        if (backDialog != null && backDialog.isShowing()) {
            MyDialog.cancelRotate(backDialog.findViewById(R.id.anim_image));
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            backDialog.dismiss();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Only passes the event to the base class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Releases everything the session acquired: the listener, the ring connections, the receiver,
     * the helper thread, the stored rows, the background looper and the timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static flag on HpTrainFragment when this screen goes away.
        HpTrainFragment.isJump_DetailMed = false;
        ToyDisconnctListener.removeOnDisconnectListener(disconnectListener);
        // Disconnects the rings and clears the operator's device references, so the next screen
        // starts without a connection.
        bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringcode));
        bleRingOperator.setAllDeviceNull();
        if (mBroadcastReceiver != null) {
            // Every delivery stops here; the receiver was registered unconditionally in initData.
            unregisterReceiver(mBroadcastReceiver);
        }
        if (thread != null) {
            thread.interrupt();
        }
        // Stored rows are deleted even if no upload succeeded, so they do not carry over to the
        // next session.
        basicDataDao.deleteAll();
        // Drops pending 666/888 messages and a posted upload before the looper quits, so they
        // never run.
        if (ringDataHandler != null) {
            ringDataHandler.removeCallbacksAndMessages(null);
        }
        if (ringDataHandlerThread != null) {
            ringDataHandlerThread.quit();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        deleteStringBuildData();
    }

    /**
     * Empties each builder in place, keeping the same objects that the 888 handler appends to. It
     * is called in initData, after a parsed server reply and in onDestroy.
     */
    private void deleteStringBuildData() {
        linerrays.delete(0, linerrays.length());
        line_medrrays.delete(0, line_medrrays.length());
        amprrays.delete(0, amprrays.length());
        deltarrays.delete(0, deltarrays.length());
        thetarrays.delete(0, thetarrays.length());
        low_alpharrays.delete(0, low_alpharrays.length());
        high_alpharrays.delete(0, high_alpharrays.length());
        low_betarrays.delete(0, low_betarrays.length());
        high_betarrays.delete(0, high_betarrays.length());
        intenserrays.delete(0, intenserrays.length());
        delta_basicrrays.delete(0, delta_basicrrays.length());
        theta_basicrrays.delete(0, theta_basicrrays.length());
        low_alpha_basicrrays.delete(0, low_alpha_basicrrays.length());
        high_alpha_basicrrays.delete(0, high_alpha_basicrrays.length());
        low_beta_basicrrays.delete(0, low_beta_basicrrays.length());
        high_beta_basicrrays.delete(0, high_beta_basicrrays.length());
        low_gamma_basic_basicrrays.delete(0, low_gamma_basic_basicrrays.length());
        middle_gamma_basicrrays.delete(0, middle_gamma_basicrrays.length());

    }
}

/*
 * Runs the home training screen. It loads the child's profile, daily stats, level and bound
 * devices from the server. It shows those devices next to a fixed list of twelve games. A device
 * tap then moves through permission checks, mode dialogs, a BLE scan and connect of the ring
 * device, and ends by launching a meditation or concentration screen. Server calls run on RxJava
 * io threads and deliver on the main thread. BLE events arrive through the
 * BleRingOperator.BleConnectDetail callbacks that this fragment registers in onResume, and some
 * failures arrive as broadcasts instead. All these paths share ringCode, toyCode, toy_Uuid, the
 * toy type saved in SharedPreferences, the two command timers and one set of dialogs.
 */
package com.caltabex.pad.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.BabyInitActivity;
import com.caltabex.pad.activity.DetailConcentrationActivity;
import com.caltabex.pad.activity.DetailMedActivity1;
import com.caltabex.pad.activity.FirewareReadyActivity;
import com.caltabex.pad.activity.GameListActivity;
import com.caltabex.pad.activity.JumpBabyActivity;
import com.caltabex.pad.activity.NewGameActivity;
import com.caltabex.pad.activity.NewGameQiXingAndLxljActivity;
import com.caltabex.pad.activity.RecordActivity;
import com.caltabex.pad.activity.ScannerActivity;
import com.caltabex.pad.activity.SpashActivity;
import com.caltabex.pad.activity.TodayDetailActivity;
import com.caltabex.pad.adapter.TrainGroundAdapter;
import com.caltabex.pad.adapter.TrainToyAdapter;
import com.caltabex.pad.bean.GameListBean;
import com.caltabex.pad.bean.ToyDeviceIdBean;
import com.caltabex.pad.bean.TrainBeanV5;
import com.caltabex.pad.bean.UpdateBean;
import com.caltabex.pad.bean.UpgradeInfoBean;
import com.caltabex.pad.ble.BleDataResponseUtil;
import com.caltabex.pad.ble.BleRingOperator;
import com.caltabex.pad.ble.OneCmdTimerTask;
import com.caltabex.pad.ble.OverTimerTask;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.ble.ToyDisconnctListener;
import com.caltabex.pad.databinding.HptrainFragmentBinding;
import com.caltabex.pad.dialog.CommonDialog;
import com.caltabex.pad.dialog.CommonDialog2;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.BleSwitchStatusListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.GameType;
import com.caltabex.pad.tools.MyLog;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.HomeCenterLinearManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action1;

/**
 * 脑控
 */
public class HpTrainFragment extends BaseFragment<HptrainFragmentBinding> implements BleRingOperator.BleConnectDetail, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "HpTrainFragment";

    /**
     * Set back to false on each device tap. While it is false, a scan that misses the ring makes
     * onScanFinished go on to show the failure dialog.
     */
    private boolean isClickCancelKey = false;//是否点击了取消按键

    /**
     * Shared connection-failure dialog, built once in initData. Every failure path reuses it: it
     * rewrites the title, hides the content view, and checks isShowing first so the dialog is
     * never stacked.
     */
    private Dialog failDialog;

    /**
     * Shown when the ring power-off broadcast arrives. Its OK button disconnects the ring and
     * clears the stored devices.
     */
    private Dialog powerOffDialog;
    private Dialog toyDisconnectDialog;
    /**
     * Non-cancelable progress dialog shown while scanning and connecting. It is dismissed on a
     * control response, a scan miss, a connect failure, a disconnect, power-off, or Bluetooth
     * being switched off.
     */
    private Dialog progressDialog;

    //权限
    public static final int REQUEST_ENABLE_BT = 102;
    /**
     * Set only in onActivityResult for request 1024 on Android 11 and later: true when all-files
     * access is granted, false otherwise.
     */
    private boolean isRefuse = false;

    /**
     * Level names and level icons, kept as parallel arrays: index i of strings belongs with
     * icons[i]. initLevelData fills both with twelve entries. getTrain looks up promotionsName in
     * strings and takes the icon at the same index.
     */
    private String[] strings = new String[12];
    private int[] icons = new int[12];
    /**
     * First entry of the user's promotion list from getTrain. When the list is empty, the value
     * from the previous load is kept.
     */
    private String promotionsName = "";
    /**
     * Serial of the bound ring, which is the equipment whose sn contains "AI". Empty means no ring
     * is bound; that blocks the ring flows and brings up the bind prompt. Each successful getTrain
     * resets it to empty before scanning the equipment list.
     */
    private String ringCode = ""; //自己的ringcode

    /**
     * Handler that holds the fragment through a weak reference. It is created in initData, carries
     * the delayed app-update check, and its tasks are removed in onDestroy.
     */
    private UpgradeHandler handler;
    /**
     * Uuid of the last tapped toy that is not the ring. It is passed to oneCmdTimerTask once the
     * ring connects.
     */
    private String toy_Uuid = "";
    /**
     * Serial of the last tapped toy. It picks the toy type, the ready-dialog icon and the device
     * id lookup. It is cleared when the ring itself is tapped.
     */
    private String toyCode = "";
    /**
     * Last toy battery level from the power broadcast, capped at 100. It goes into the
     * detail-screen intents.
     */
    private int toyPower = 0;
    /**
     * Device id sent to the concentration screen. It is reset to 7 before each lookup in
     * toyDeviceIdList, so 7 remains when no entry's sn occurs in toyCode.
     */
    private int tempDeviceID = 7;// 默认是7

    /**
     * Table from requestdeviceId that maps toy serials to device ids. It is replaced on each
     * successful response and stays empty until the first one arrives.
     */
    private List<ToyDeviceIdBean.DataDTO> toyDeviceIdList = new ArrayList<>();
    /**
     * Makes an authentication failure send the user to the splash screen only once for this
     * fragment instance.
     */
    private boolean isToLogin = false;

    /**
     * Builds the BLE dialogs. Because it is an inner class, its click handlers read this
     * fragment's ringCode, toyCode and bleRingOperator at click time, not at build time.
     */
    private final DialogShowUtil dialogShowUtil = new DialogShowUtil();

    //是否扫描到设备
    private boolean isScaned = false;


    //训练
    private List<TrainBeanV5.DataDTO.EquipmentDTO> equipmentDTOList = new ArrayList<>();
    /**
     * Second promotion entry rounded to one decimal place; for example "66.66" becomes "66.7".
     */
    private String promotionValue = "";

    /**
     * Set in initBluetooth. Every Bluetooth-enabled check made before a scan reads it.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Display names of the twelve games, paired by index with gameTypes. For example, index 0
     * pairs with type 5, which initRecyclerView sends to NewGameQiXingAndLxljActivity.
     */
    private String[] groundStrs = {"智脑骑行", "旅行蓝鲸", "数字舒尔特", "缤纷水果", "变形大师", "卡牌消消乐", "变脸大师", "走马观花",
            "扶摇直上", "变色大师", "火眼精灵", "图形达人"};
    /**
     * Game type for each entry of groundStrs. Types 5 and 9 go straight to
     * NewGameQiXingAndLxljActivity and need a bound ring. The other ten types open
     * showSelectRingOrNoDialog.
     */
    private int[] gameTypes = {5, 9, 1, 10, 2, 11, 7, 3, 4, 6, 8, 12};
    /**
     * Game list items. initRecyclerView builds them from the two arrays above, each with type 2.
     */
    private List<GameListBean> groundLists = new ArrayList<>();
    /**
     * Profile id from getTrain. It is saved to SharedPreferences on every successful load.
     */
    private int babyId;
    private TrainToyAdapter toyAdapter;
    private TrainGroundAdapter trainGroundAdapter;
    /**
     * Command timers. initData creates them only if they are missing. They start after a connect
     * and stop on every failure, disconnect, power-off and success path. onDestroy stops them,
     * clears their queued callbacks and sets them to null.
     */
    private OneCmdTimerTask oneCmdTimerTask;
    private OverTimerTask overTimerTask;

    /**
     * Shared operator instance fetched in onResume, where this fragment also registers as its
     * connection listener.
     */
    private BleRingOperator bleRingOperator;
    /**
     * True while a getTrain request is running. onResume, onHiddenChanged and addDevice check it
     * so they never start a second request.
     */
    private boolean okGetTrain = false;
    /**
     * Two-choice dialog, created once and reused for taps on the ring and on SW toys. Each tap
     * installs a new listener before showing it.
     */
    private CommonDialog2 dialog;
    /**
     * Study type chosen in selectRadioType, from 5 to 10 with a default of 5. Only the single-ring
     * concentration launch (toy type 0) passes it on.
     */
    private int study_type;
    /**
     * Short success dialog, shown for one second when okConnect reports a connection and a network
     * is available.
     */
    private Dialog toastDialog;
    /**
     * Opens ScannerActivity. On RESULT_OK it hands the last ten characters of the scan to
     * addDevice.
     */
    private ActivityResultLauncher<Intent> launchScannerActivity;


    //数据后端第一次同步
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again, reloads training data and the device-id
        // table, unless a training load is still running.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (okGetTrain == false) {
                //检测选择训练
                getTrain();
                requestdeviceId();
            }
        }
    }


    /**
     * 训练列表接口
     */
    private void getTrain() {

        // With no network it returns before setting okGetTrain, so the next onResume or visibility
        // change tries again.
        if (ToolUtil.isNetworkConnected(MyApplication.getInstance()) == false) {
            Log.i("HpTrainFragment", "getTrain: 没网络");
            return;
        }
        // Set before the request so that overlapping triggers see a load in progress. It is
        // cleared at the end of onNext and in onError.
        okGetTrain = true;
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        // The saved login token authenticates the request. The response is read twice: as a
        // JSONObject for status and msg, and through Gson into TrainBeanV5 for the data.
        Observable<JsonObject> observable = retrofitService.getHomeTrainInfoRx(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i(TAG, "getTrain onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getTrain: " + object.toString());
                            int status = object.getInt("status");
                            String msg = object.getString("msg");
                            // Status 1 means success. Otherwise msg decides: an "add first"
                            // message opens baby setup, an authentication message redirects to
                            // login once, and any other message is shown as a toast.
                            if (status == 1) {
                                // Clears the bound ring before scanning the equipment list, so a
                                // response without an AI device leaves no ring bound, both here
                                // and in SharedPreferences.
                                ringCode = "";
                                SharedPreferencesUtil.saveRingCode(MyApplication.getInstance(), "");
                                TrainBeanV5 trainBean = new Gson().fromJson(jsonObject.toString(), TrainBeanV5.class);
                                babyId = trainBean.getData().getUserInfo().getId();
                                int quarts = trainBean.getData().getUserInfo().getQuarts();
                                String ratio = trainBean.getData().getUserInfo().getRatio();
                                List<String> promotion2 = trainBean.getData().getUserInfo().getPromotion();
                                List<TrainBeanV5.DataDTO.EquipmentDTO> dataDTOList = trainBean.getData().getEquipment();
                                String name = trainBean.getData().getUserInfo().getName();
                                int sex = trainBean.getData().getUserInfo().getSex();
                                SharedPreferencesUtil.saveSex(MyApplication.getInstance(), sex);

                                List<String> promotion = trainBean.getData().getUserInfo().getPromotion();
                                if (promotion != null && promotion.size() > 0) {
                                    promotionsName = promotion.get(0);
                                }
                                // Stops before touching any views if the fragment was detached
                                // while the request ran.
                                if (getActivity() == null) {
                                    return;
                                }


                                SharedPreferencesUtil.saveLedStatus(MyApplication.getInstance(), trainBean.getData().getLight_status());
                                // Today's completions are shown out of a fixed three; for example,
                                // 2 gives "2/3".
                                dataBindingUtil.todayDetail.setText(trainBean.getData().getTodayTask().getComplete() + "/3");
                                dataBindingUtil.maxAverageText.setText("" + trainBean.getData().getTodayTask().getMaxAverage());
                                dataBindingUtil.goldText.setText("" + trainBean.getData().getTodayTask().getGold());
                                dataBindingUtil.continuousDaysText.setText("" + trainBean.getData().getTodayTask().getContinuousDays());
                                dataBindingUtil.accumulatedDaysText.setText("" + trainBean.getData().getTodayTask().getAccumulatedDays());
                                SharedPreferencesUtil.saveBobyId(getContext(), babyId);

                                // Empties the old list and refreshes the adapter first, so devices
                                // removed on the server disappear even when the new list is empty.
                                if (equipmentDTOList.size() > 0) {
                                    equipmentDTOList.clear();
                                    toyAdapter.notifyDataSetChanged();
                                }
                                if (dataDTOList != null && dataDTOList.size() > 0) {
                                    if (equipmentDTOList.size() > 0) {
                                        equipmentDTOList.clear();
                                    }
                                    // Toy taps index equipmentDTOList by adapter position, so the
                                    // adapter is given this same list object.
                                    equipmentDTOList = dataDTOList;

                                    Log.i(TAG, "onNexdt: fresh");
                                    toyAdapter.setData(equipmentDTOList);
                                    Iterator<TrainBeanV5.DataDTO.EquipmentDTO> iterator = dataDTOList.iterator();
                                    while (iterator.hasNext()) {
                                        TrainBeanV5.DataDTO.EquipmentDTO dataDTO = iterator.next();
                                        // A serial containing "AI" marks the ring. If several
                                        // match, the last one in the list wins; it becomes
                                        // ringCode, is saved, and is registered with
                                        // BleRingOperator.setDataToMap.
                                        if (dataDTO.getSn().contains("AI")) {
                                            Log.i(TAG, "getTrain 有脑机: ");
                                            ringCode = dataDTO.getSn();
                                            SharedPreferencesUtil.saveRingCode(MyApplication.getInstance(), ringCode);
                                            BleRingOperator.setDataToMap(ringCode, false);
                                        }
                                    }
                                }

                                // Finds the level whose name equals promotionsName and shows the
                                // icon at the same index. With no match, the previous level text
                                // and icon stay on screen.
                                for (int i = 0; i < strings.length; i++) {
                                    if (strings[i].equals(promotionsName)) {
                                        dataBindingUtil.levelText.setText(strings[i]);
                                        dataBindingUtil.levelImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), icons[i]));
                                        break;
                                    }
                                }
                                // Shows at most the first eight characters of ratio; for example,
                                // "0.123456789" appears as "0.123456". Shorter values appear
                                // unchanged.
                                if (!TextUtils.isEmpty(ratio) && ratio.length() >= 8) {
                                    dataBindingUtil.ratio.setText("" + ratio.substring(0, 8));
                                } else {
                                    dataBindingUtil.ratio.setText("" + ratio);
                                }
                                dataBindingUtil.quarts.setText("" + quarts);
                                // Sex 2 selects the girl avatar; any other value gets the boy
                                // avatar. The same value was saved to SharedPreferences above.
                                if (sex == 2) {//女生
                                    dataBindingUtil.headView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.girl_unselect));
                                } else {
                                    dataBindingUtil.headView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.boy_unselect));
                                }
                                dataBindingUtil.nameTextView.setText("" + name);
                                dataBindingUtil.loadView.setVisibility(View.GONE);
                                // Only runs when the list has a second entry. That entry is parsed
                                // as a float and rounded to one decimal place.
                                if (promotion2 != null && promotion2.size() >= 2) {
                                    String progress = promotion2.get(1);
                                    DecimalFormat df = new DecimalFormat("##0.0");
                                    promotionValue = df.format(Float.parseFloat(progress));
                                }
                            } else if (msg.contains("请先添加")) {
                                if (getActivity() == null) {
                                    return;
                                }
                                dataBindingUtil.loadView.setVisibility(View.GONE);
                                Intent intent = new Intent(getActivity(), BabyInitActivity.class);
                                intent.putExtra("updateBaby", true);
                                intent.putExtra("back_finish", true);
                                startActivity(intent);
                            } else if (msg.contains("身份验证") && isToLogin == false) {
                                isToLogin = true;
                                if (getActivity() == null) {
                                    return;
                                }
                                dataBindingUtil.loadView.setVisibility(View.GONE);
                                SharedPreferencesUtil.saveFirstLoginBool(MyApplication.getInstance(), true);
                                Intent intent = new Intent(getActivity(), SpashActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                if (getActivity() == null) {
                                    return;
                                }
                                dataBindingUtil.loadView.setVisibility(View.GONE);
                                MyToast.showModelToast(getActivity(), msg);
                            }
                        } catch (JSONException jsonException) {
                            if (getActivity() == null) {
                                okGetTrain = false;
                                return;
                            }
                            jsonException.printStackTrace();
                        }
                        // Clearing the flag here lets the next onResume or visibility change fetch
                        // again.
                        okGetTrain = false;
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or HTTP failure only clears the in-flight flag and hides the
                        // loader; no message is shown to the user.
                        Log.i(TAG, "getCategoryInfoRx onError: " + e.toString());
                        if (getActivity() == null) {
                            okGetTrain = false;
                            return;
                        }
                        okGetTrain = false;
                        dataBindingUtil.loadView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onComplete() {
                        // Hides the loader once the stream ends, after onNext has already handled
                        // the body.
                        dataBindingUtil.loadView.setVisibility(View.GONE);

                    }
                });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.hptrain_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View v) {
        // Only Bluetooth setup happens here. Views, listeners and dialogs are wired in initData.
        initBluetooth();
    }

    private BluetoothManager mBluetoothManager;

    private void initBluetooth() {
        // Gets the adapter: the default adapter on Lollipop and later, the BluetoothManager's
        // adapter before that. A null adapter means the device has no Bluetooth, and only a toast
        // reports it.
        mBluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }

        //手机不支持蓝牙功能的情况
        if (mBluetoothAdapter == null) {
            Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether the chosen game should use the ring. It is reset to true each time the level dialog
     * opens and changed by that dialog's radio group.
     */
    private boolean ringConnect = true;

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, re-initialises the shared operator with 1 and registers this fragment
        // for its connection callbacks.
        bleRingOperator = BleRingOperator.getInstance(MyApplication.getInstance());
        bleRingOperator.initBle(MyApplication.getInstance(), 1);
        bleRingOperator.setOnConnectDetailListener(this);

        Log.i(TAG, "jumpbabybbb: onresume");
        // Loads data unless a request started by onHiddenChanged or addDevice is still running.
        if (okGetTrain == false) {
            //检测选择训练
            getTrain();
            requestdeviceId();
        }

    }

    private void regisBroadCastRecerver() {
        // Listens for four actions: the two connect-failure actions, toy power, and ring
        // power-off. mBroadcastReceiver handles them all, and onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TRAINMAP_TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_START_COTROL_FAIL_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_TOY_POWER_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_DEVICE_RING_POWER_CLOSE");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void toSetParams() {
        // Sizes and places the device list and the add-device label inside deviceRoot, using fixed
        // values passed to ToolUtil.setComplentParams.
        ToolUtil.setComplentParams(getContext(), dataBindingUtil.deviceRoot, dataBindingUtil.toyRecycleview, 29, 29, 149, 213, 86);
        ToolUtil.setComplentParams(getContext(), dataBindingUtil.deviceRoot, dataBindingUtil.addDeviceTextView, 25, 33, 149, 80, 0);
    }

    @Override
    protected void initData() {
        // Creates each timer only if it is missing, so a repeated initData keeps the instances
        // that BLE callbacks already use.
        if (oneCmdTimerTask == null) {
            oneCmdTimerTask = new OneCmdTimerTask(MyApplication.getInstance());
        }
        if (overTimerTask == null) {
            overTimerTask = new OverTimerTask(MyApplication.getInstance());
        }
        toSetParams();
        regisBroadCastRecerver();
        // The handler must exist before the delayed update check below is posted through it.
        handler = new UpgradeHandler(HpTrainFragment.this);
        initLevelData();

        // Subscribes to global toy-disconnect and Bluetooth-switch events. onDestroy removes both
        // subscriptions.
        ToyDisconnctListener.addOnDisconnectListener(disconnectListener);
        // Builds the shared dialogs once. The listeners, the receiver and the BLE callbacks all
        // show or dismiss these same instances.
        progressDialog = dialogShowUtil.initProcessDialog();
        toyDisconnectDialog = dialogShowUtil.initToyDisconnectDialog();
        powerOffDialog = dialogShowUtil.initPowerOffDialog();
        failDialog = dialogShowUtil.initFailDialog();
        BleSwitchStatusListener.addOnBleSwitchListener(bleSwitchListener);

        // Checks for an app update one second after setup. It is posted through the handler so
        // onDestroy can cancel it if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAppUpdateHttp();
            }
        }, 1000);

        initRecyclerView();
        clickEvent();
        // Scan results: only codes of ten or more characters are used, and only their last ten.
        // For example, a 14-character result loses its first four. Shorter results are only
        // logged.
        launchScannerActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String scanResult = result.getData().getStringExtra("scanResult");
                    if (scanResult.length() >= 10) {
                        String code = scanResult.substring(scanResult.length() - 10);
                        Log.i(TAG, "onDecodedd code: " + code);
                        addDevice(code);
                        //注册设备号
                    } else {
                        Log.i(TAG, "onDecodedd code: code");
                    }
                }
            }
        });

        // Success dialog built once and reused by showToastDialog and dismissToastDialog.
        toastDialog = MyDialog.nonCancelDialog(getActivity(), R.layout.dialog_ble_success);

    }

    private void clickEvent() {
        // Tapping today's stats opens TodayDetailActivity with no extras.
        ToolUtil.throttleClick(dataBindingUtil.todayRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //跳转今日详情
                Intent intent = new Intent(getActivity(), TodayDetailActivity.class);
                startActivity(intent);
            }
        });

        // More games needs Bluetooth permissions, location turned on and Bluetooth enabled. The
        // list screen receives the current ringCode, which may be empty.
        ToolUtil.throttleClick(dataBindingUtil.lookmoreGame, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Returns false while permissions, GPS or Bluetooth are missing, after it has
                // already requested the permission or shown the matching prompt.
                if (toCheckBlePeimission(0) == false) {
                    return;
                }

                // Whenever toCheckBlePeimission returns true it has just saved this flag as true,
                // so this check passes whenever the one above does.
                if (SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance()) == false) {
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }

                Intent intent = new Intent(getActivity(), GameListActivity.class);
                intent.putExtra("ringCode", ringCode);
                startActivity(intent);
            }
        });
        // Adding a device needs camera permission (type 4). The scanned code comes back through
        // launchScannerActivity.
        ToolUtil.throttleClick(dataBindingUtil.addDeviceTextView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (toCheckBlePeimission(4) == false) {
                    return;
                }

                if (SharedPreferencesUtil.getCameraOkPermission(MyApplication.getInstance()) == false) {
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }

                Log.i(TAG, "call: ");

                Intent intent = new Intent(getActivity(), ScannerActivity.class);
                intent.putExtra("title", getResources().getString(R.string.scan_title));
                launchScannerActivity.launch(intent);
            }
        });

        // The record screen needs a network. Without one, a toast explains why nothing opened.
        ToolUtil.throttleClick(dataBindingUtil.reportText, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (ToolUtil.isNetworkConnected(MyApplication.getInstance()) == false) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }


                Intent intent = new Intent(getActivity(), RecordActivity.class);
                startActivity(intent);
            }
        });

        // Opens the baby-switching screen with its title taken from resources.
        ToolUtil.throttleClick(dataBindingUtil.jumpBabyRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), JumpBabyActivity.class);
                intent.putExtra("title", getResources().getString(R.string.qiehuanbaby));
                startActivity(intent);
            }
        });


    }

    private int levelType = 1;
    /**
     * Lets the user choose ring or no ring and a level from 1 to 3 for one of the ten level-based
     * games. It then starts NewGameActivity with game_level, game_name, game_type, needConnectRing
     * and type 2. Both choices are reset to ring and level 1 each time the dialog opens, because
     * the fields outlive the dialog.
     */
    private void showSelectRingOrNoDialog(int gameType) {
        levelType = 1;
        ringConnect = true;
        Dialog dialog = MyDialog.nonCancelDialog(getActivity(), R.layout.dialog_selectringorno);

        TextView cancelButton = dialog.findViewById(R.id.close_root);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        RadioGroup ringradioGroup = dialog.findViewById(R.id.ring_radio_group);
        RadioButton ring_radio = dialog.findViewById(R.id.ring_radio);
        RadioButton noring_radio = dialog.findViewById(R.id.noring_radio);
        // The default choice is the ring, shown in bold. The listener below keeps exactly one
        // option checked and bold.
        ring_radio.setChecked(true);
        ring_radio.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        noring_radio.setChecked(false);
        noring_radio.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        ringradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing no ring clears ringConnect, so the OK button will not require a bound
                // ring.
                if (checkedId == R.id.noring_radio) {
                    ringConnect = false;
                    ring_radio.setChecked(false);
                    ring_radio.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    noring_radio.setChecked(true);
                    noring_radio.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                } else if (checkedId == R.id.ring_radio) {
                    ringConnect = true;
                    ring_radio.setChecked(true);
                    ring_radio.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    noring_radio.setChecked(false);
                    noring_radio.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }


            }
        });

        RadioGroup radioGroup = dialog.findViewById(R.id.level_radio_group);
        RadioButton level_radio1 = dialog.findViewById(R.id.level_radio1);
        RadioButton level_radio2 = dialog.findViewById(R.id.level_radio2);
        RadioButton level_radio3 = dialog.findViewById(R.id.level_radio3);
        level_radio1.setChecked(true);
        level_radio1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        level_radio2.setChecked(false);
        level_radio2.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        level_radio3.setChecked(false);
        level_radio3.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Maps the checked radio to levelType 1, 2 or 3 and makes only that option bold.
                switch (checkedId) {
                    case R.id.level_radio1:
                        levelType = 1;
                        level_radio1.setChecked(true);
                        level_radio2.setChecked(false);
                        level_radio3.setChecked(false);

                        level_radio1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        level_radio2.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        level_radio3.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        break;
                    case R.id.level_radio2:
                        levelType = 2;
                        level_radio1.setChecked(false);
                        level_radio2.setChecked(true);
                        level_radio3.setChecked(false);

                        level_radio1.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        level_radio2.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        level_radio3.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        break;
                    case R.id.level_radio3:
                        levelType = 3;
                        level_radio1.setChecked(false);
                        level_radio2.setChecked(false);
                        level_radio3.setChecked(true);
                        level_radio1.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        level_radio2.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        level_radio3.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        break;
                }
            }
        });

        View okButton = dialog.findViewById(R.id.ok_game);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ring game needs a bound ringCode. Without one, a toast asks the user to bind a
                // ring and the dialog stays open.
                if (ringConnect && TextUtils.isEmpty(ringCode)) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.to_bindring));
                    return;
                }
                Log.i(TAG, "selectringdialog: gametype：" + gameType + "__等级：" + levelType + "__是否连接脑机：" + ringConnect);
                dialog.dismiss();
                // Every branch sends the same extras; only the GameType name and game_type differ.
                // A gameType not listed here, such as 5 or 9, only closes the dialog.
                if (gameType == 1) {//数字舒尔特
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    // levelType is only ever set to 1, 2 or 3, so game_level always equals it.
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Shuteerfangge.name());
                    intent.putExtra("game_type", 1);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 2) {//变形大师
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Bianxingdashi.name());
                    intent.putExtra("game_type", 2);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 3) {//走马观花
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Zoumaguanhua.name());
                    intent.putExtra("game_type", 3);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 4) {//扶摇直上
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Fuyaozhishang.name());
                    intent.putExtra("game_type", 4);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 6) {//变色大师
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Biansedashi.name());
                    intent.putExtra("game_type", 6);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 7) {//变脸大师
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Bianliandashi.name());
                    intent.putExtra("game_type", 7);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 8) {//火眼精灵
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Houyanjingling.name());
                    intent.putExtra("game_type", 8);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 10) {//缤纷水果
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Binfenshuigou.name());
                    intent.putExtra("game_type", 10);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 11) {//卡牌消消乐
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Kapaixiaoxiaole.name());
                    intent.putExtra("game_type", 11);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (gameType == 12) {//图形达人
                    Intent intent = new Intent(getActivity(), NewGameActivity.class);
                    if (levelType == 1) {
                        intent.putExtra("game_level", 1);
                    } else if (levelType == 2) {
                        intent.putExtra("game_level", 2);
                    } else if (levelType == 3) {
                        intent.putExtra("game_level", 3);
                    }
                    intent.putExtra("game_name", GameType.Tuxingdaren.name());
                    intent.putExtra("game_type", 12);
                    intent.putExtra("needConnectRing", ringConnect);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }

            }
        });


        dialog.show();
    }

    //初始化列表
    private void initRecyclerView() {

        // Two horizontal lists: the user's devices from equipmentDTOList and the fixed game list.
        // Each device item gets 18 dp on both sides, so neighbouring devices sit 36 dp apart.
        HomeCenterLinearManager linearLayoutManager = new HomeCenterLinearManager(getActivity(), RecyclerView.HORIZONTAL, false);
        int margin = 18;//dp

        // 将 dp 转换为 px
        final int marginInPixels = ToolUtil.dp2px(getContext(), margin);

        dataBindingUtil.toyRecycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 设置左右间隔
                outRect.left = marginInPixels;
                outRect.right = marginInPixels;
            }
        });

        dataBindingUtil.toyRecycleview.setLayoutManager(linearLayoutManager);

        // The adapter starts with the current, possibly empty, list. getTrain later swaps in the
        // server list through setData.
        toyAdapter = new TrainToyAdapter(getContext());
        toyAdapter.setData(equipmentDTOList);
        dataBindingUtil.toyRecycleview.setAdapter(toyAdapter);

        HomeCenterLinearManager linearLayoutManager2 = new HomeCenterLinearManager(getActivity(), RecyclerView.HORIZONTAL, false);
        dataBindingUtil.gameRecycleview.setLayoutManager(linearLayoutManager2);
        trainGroundAdapter = new TrainGroundAdapter(getContext());

        // Builds the game items from the parallel arrays; for example, i = 2 gives groundStrs[2]
        // with game type 1.
        for (int i = 0; i < groundStrs.length; i++) {
            GameListBean gameListBean = new GameListBean();
            gameListBean.setGame_type(gameTypes[i]);
            gameListBean.setGame_name(groundStrs[i]);
            gameListBean.setType(2);
            groundLists.add(gameListBean);
        }
        trainGroundAdapter.setData(groundLists);
        dataBindingUtil.gameRecycleview.setAdapter(trainGroundAdapter);
        trainGroundAdapter.setOnItemClickListener(new TrainGroundAdapter.OnItemClickListener() {

            @Override
            public void onClick(int pos) {
                Log.i(TAG, "onClidck: " + pos);

                // Game taps check BLE permission with location and Bluetooth, then the saved flag,
                // then the network, in that order. Each failed check ends the tap.
                if (toCheckBlePeimission(0) == false) {
                    return;
                }

                if (SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance()) == false) {
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }

                if (ToolUtil.isNetworkConnected(MyApplication.getInstance()) == false) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }

                Log.i(TAG, "toCheckPeimission onClick: ");

                // Sets the operator's static isBaby flag before any game screen starts.
                BleRingOperator.isBaby = true;

                // Types 5 and 9 always need the ring. Without a bound ringCode, the bind prompt
                // appears instead of the game.
                if (groundLists.get(pos).getGame_type() == 5) {
                    if (TextUtils.isEmpty(ringCode)) {
                        showBindDeviceDialog();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), NewGameQiXingAndLxljActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("game_type", 5);
                    intent.putExtra("game_name", GameType.Zhinaoqixing.name());
                    startActivity(intent);
                } else if (groundLists.get(pos).getGame_type() == 9) {

                    if (TextUtils.isEmpty(ringCode)) {
                        showBindDeviceDialog();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), NewGameQiXingAndLxljActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("game_type", 9);
                    intent.putExtra("game_name", GameType.Lvxinglanjing.name());
                    startActivity(intent);

                } else {
                    // Every other type first asks for ring use and level.
                    showSelectRingOrNoDialog(groundLists.get(pos).getGame_type());
                }
            }
        });

        toyAdapter.setOnItemClickListener(new TrainToyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                // Device taps need BLE permission, location, Bluetooth on and a bound ring.
                // Without a ring, the bind prompt appears.
                if (toCheckBlePeimission(0) == false) {
                    return;
                }

                if (SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance()) == false) {
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }

                if (TextUtils.isEmpty(ringCode)) {//无绑定
                    showBindDeviceDialog();
                    return;
                }

                BleRingOperator.isBaby = true;

                //点击教具
                isClickCancelKey = false;
                // The ring itself: the top choice saves type 10 and reconnects the ring alone. The
                // bottom choice saves type 0 and first asks for a study type.
                if (equipmentDTOList.get(pos).getSn().contains("AI")) {
                    Log.i(TAG, "ItemClick脑机: " + equipmentDTOList.get(pos).getSn());
                    // No toy is involved, so the command timer will get an empty toy code.
                    toyCode  = "";
                    if (dialog == null) {
                        dialog = new CommonDialog2(getActivity());
                    }
                    // The shared dialog gets a fresh listener on every tap, so its callbacks act
                    // on the current choice.
                    dialog.setOnClickBottomListener(new CommonDialog2.OnClickBottomListener() {

                        @Override
                        public void ontop() {
                            dialog.dismiss();
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 10);
                            //ring-脑机
                            clickConnect(1);
                        }

                        @Override
                        public void onbottom() {
                            dialog.dismiss();

                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 0);
                            //ring-单脑机专注
                            Dialog dialog1 = MyDialog.nonCancelDialog(getActivity(), R.layout.dialog_ble_study_type);
                            dialog1.show();
                            selectRadioType(dialog1, 1);

                        }

                        @Override
                        public void onClose() {
                            dialog.dismiss();
                        }
                    }).show();

                } else {
                    // Any other device: remember its uuid and serial for the command timer, then
                    // turn the serial's marker into a toy type saved in SharedPreferences.
                    toy_Uuid = equipmentDTOList.get(pos).getUuid();
                    toyCode = equipmentDTOList.get(pos).getSn();

                    Log.i(TAG, "ItemClick教具: " + equipmentDTOList.get(pos).getSn() + "__" + toy_Uuid + "__" + toyCode);
                    // SW toys offer two modes. The top choice saves type 11 and first shows the
                    // Bluetooth settings prompt. The bottom choice saves type 1 and goes straight
                    // to the ready dialog.
                    if (toyCode.contains("SW")) {

                        if (dialog == null) {
                            dialog = new CommonDialog2(getActivity());
                        }
                        dialog.setOnClickBottomListener(new CommonDialog2.OnClickBottomListener() {

                            @Override
                            public void ontop() {
                                dialog.dismiss();
                                //ring-教具水舞
                                SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 11);

                                dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogShowUtil.initToBleDialog(toyCode).show();
                                    }
                                }, 200);

                            }

                            @Override
                            public void onbottom() {
                                dialog.dismiss();
                                //ring-教具水舞
                                SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 1);

                                dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        readyToyDialog = dialogShowUtil.initReadyConnectRingAndToyDialog(toyCode);
                                        readyToyDialog.show();
                                    }
                                }, 200);
                            }

                            @Override
                            public void onClose() {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {//教具
                        // Marker to type: KL 2, PP 3, UF 4, SU 5, SC 6, QM 7, JM 8, ZQ 9, BM 12,
                        // WJ 13. The first marker found wins. A serial with none of these markers
                        // keeps whatever type was saved before.
                        if (toyCode.contains("KL")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 2);
                        } else if (toyCode.contains("PP")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 3);
                        } else if (toyCode.contains("UF")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 4);
                        } else if (toyCode.contains("SU")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 5);
                        } else if (toyCode.contains("SC")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 6);
                        } else if (toyCode.contains("QM")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 7);
                        } else if (toyCode.contains("JM")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 8);
                        } else if (toyCode.contains("ZQ")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 9);
                        } else if (toyCode.contains("BM")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 12);
                        } else if (toyCode.contains("WJ")) {
                            SharedPreferencesUtil.saveSelectToyType(MyApplication.getInstance(), 13);
                        }

                        // The ready dialog for this toy opens 200 ms later. It is kept in
                        // readyToyDialog so that power-off and scan-miss handling can dismiss it.
                        dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                readyToyDialog = dialogShowUtil.initReadyConnectRingAndToyDialog(toyCode);
                                readyToyDialog.show();
                            }
                        }, 200);
                    }
                }
            }
        });

    }

    /**
     * Last ready dialog shown. The power-off broadcast and onScanFinished dismiss it.
     */
    private Dialog readyToyDialog;

    /**
     * Resets the ring before reconnecting. It clears isScaned, sends the disconnect command, drops
     * the link 100 ms later, and shows the ring-connect dialog at 400 ms. The command therefore
     * goes out before the link is torn down, and the new attempt starts after both steps.
     */
    private void clickConnect(int type) {
        isScaned = false;
        BleRingOperator.getInstance(MyApplication.getInstance()).sendCmdDisConnect(bleRingOperator.getRing_Device(ringCode));
        dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleRingOperator.singDisConnectOneRing(bleRingOperator.getRing_Device(ringCode));
            }
        }, 100);

        dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                toConnectBleByPosition(type, false);
            }
        }, 400);
    }

    /**
     * Shows the ring-connect dialog for type only when needAdd is false; when it is true, nothing
     * happens.
     */
    private void toConnectBleByPosition(int type, boolean needAdd) {
        if (!needAdd) {
            dialogShowUtil.initRingConnectToyDialog(type).show();
        }
    }


    /**
     * Prompt shown when no ring is bound. Cancel closes it. Bind checks camera permission and
     * opens the scanner; the scanner's result is registered through addDevice, which can bind a
     * ring.
     */
    private void showBindDeviceDialog() {
        Dialog dialog = MyDialog.okCancelDialog(getActivity(), R.layout.no_ring_dialog);
        dialog.show();
        TextView bindDevice = dialog.findViewById(R.id.bind_device);
        TextView cancel = dialog.findViewById(R.id.ok_cancel);
        ToolUtil.throttleClick(cancel, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dialog.dismiss();
            }
        });
        ToolUtil.throttleClick(bindDevice, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (toCheckBlePeimission(4) == false) {
                    return;
                }

                if (SharedPreferencesUtil.getCameraOkPermission(MyApplication.getInstance()) == false) {
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }


                dialog.dismiss();

                Intent intent = new Intent(getActivity(), ScannerActivity.class);
                intent.putExtra("title", getResources().getString(R.string.scan_title));
                launchScannerActivity.launch(intent);
            }
        });
    }

    /**
     * On API 21 and later, lets content draw under a transparent status bar with a light
     * navigation bar. On API 19 and 20, sets the translucent-status flag. Below 19 it does
     * nothing.
     */
    private void fullScreen(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);//可以按需求动态设置透明度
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode);
        // Only request 1024 is acted on, and only on Android 11 and later, where isRefuse records
        // whether all-files access was granted. Other results, such as the Bluetooth enable
        // request, are only logged.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                if (Environment.isExternalStorageManager()) {
                    //Android11 设置权限回来，获得了访问所有文件权限
                    Log.i(TAG, "onActivityResult: 授权");
                    isRefuse =  true;
                } else {
                    Log.i(TAG, "onActivityResult: 拒绝");
                    isRefuse =  false;
                }
            }
        }
    }

    /**
     * Fetches the table that maps toy serials to device ids. On status 1 the list is replaced.
     * Errors, other statuses and bad JSON keep the old list, so lookups may fall back to device id
     * 7.
     */
    private void requestdeviceId() {
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "requestdeviceId: ");
        retrofitService.getDeviceInfoRx(loginToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i(TAG, "requestdeviceId onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "requestdeviceId: " + object.toString());
                            int status = object.getInt("status");
                            // getString throws JSONException when msg is missing, so such a
                            // response is handled like bad JSON and the list is not updated.
                            object.getString("msg");
                            if (status == 1) {
                                ToyDeviceIdBean toyDeviceIdBean = new Gson().fromJson(jsonObject.toString(), ToyDeviceIdBean.class);
                                toyDeviceIdList = toyDeviceIdBean.getData();
                                Log.i(TAG, "requestdeviceId: " + toyDeviceIdList.toString());
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    //单脑机专注的学习类型选择
    private void selectRadioType(Dialog studyTypeDialog, int type) {
        // Radio buttons 1 to 6 set study_type to 5 through 10; it starts at 5, the value of the
        // first option. Each listener checks its own button and unchecks the other five by hand.
        // OK closes this dialog and the ring choice dialog, then opens the ring-connect dialog for
        // type 200 ms later.
        study_type = 5;
        Button okButton = studyTypeDialog.findViewById(R.id.dialogOkButton);
        RadioButton radio1 = studyTypeDialog.findViewById(R.id.radio1);
        RadioButton radio2 = studyTypeDialog.findViewById(R.id.radio2);
        RadioButton radio3 = studyTypeDialog.findViewById(R.id.radio3);
        RadioButton radio4 = studyTypeDialog.findViewById(R.id.radio4);
        RadioButton radio5 = studyTypeDialog.findViewById(R.id.radio5);
        RadioButton radio6 = studyTypeDialog.findViewById(R.id.radio6);
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study_type = 5;
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                radio6.setChecked(false);
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study_type = 6;
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                radio6.setChecked(false);
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study_type = 7;
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                radio5.setChecked(false);
                radio6.setChecked(false);
            }
        });
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study_type = 8;
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                radio5.setChecked(false);
                radio6.setChecked(false);
            }
        });
        radio5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study_type = 9;
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(true);
                radio6.setChecked(false);
            }
        });
        radio6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study_type = 10;
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                radio6.setChecked(true);
            }
        });
        ToolUtil.throttleClick(okButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                studyTypeDialog.dismiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
                dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogShowUtil.initRingConnectToyDialog(type).show();
                    }
                }, 200);
            }
        });
    }

    /**
     * Registers a scanned code with the server. On success, a code containing "AI" is saved as the
     * ring code and the training data reloads a second later so the new device appears. On
     * failure, the server's message is shown.
     */
    private void addDevice(String Code) {
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        Observable<JsonObject> observable = retrofitService.addDevice(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), Code);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i(TAG, "addDevice onSubscribe: " + d.toString());

                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {

                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "addDevice onNext: " + object.toString());
                            int status = object.getInt("status");
                            String msg = object.getString("msg");
                            if (status == 1) {
                                if (Code.contains("AI")) {
                                    SharedPreferencesUtil.saveRingCode(MyApplication.getInstance(), Code);
                                }
                                // Reloads only if no training request is running. getTrain then
                                // rebuilds ringCode and the device list from the server's answer.
                                dataBindingUtil.addDeviceTextView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (okGetTrain == false) {
                                            //检测选择训练
                                            getTrain();
                                        }

                                    }
                                }, 1000);

                            } else {
                                MyToast.showModelToast(getActivity(), msg);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                    }
                });

    }

    private void initLevelData() {

        // Twelve icons and twelve names, in the same order; getTrain relies on strings[i] and
        // icons[i] describing the same level.
        icons = new int[]{
                R.mipmap.tsmy,
                R.mipmap.xqyx,
                R.mipmap.xzjy,
                R.mipmap.jxws,
                R.mipmap.bfdz,
                R.mipmap.xjjz,
                R.mipmap.xjzhg,
                R.mipmap.mlzfz,
                R.mipmap.ylds,
                R.mipmap.kcyxs,
                R.mipmap.ccyxs,
                R.mipmap.yzytl,
        };

        strings = new String[]{
                getResources().getString(R.string.tsmx),
                getResources().getString(R.string.xqyx),
                getResources().getString(R.string.xzjy),
                getResources().getString(R.string.jxws),
                getResources().getString(R.string.bfdz),
                getResources().getString(R.string.xjjz),
                getResources().getString(R.string.xjzhg),
                getResources().getString(R.string.mlzfz),
                getResources().getString(R.string.ylds),
                getResources().getString(R.string.kcyxs),
                getResources().getString(R.string.ccyxs),
                getResources().getString(R.string.yyztt)
        };

    }

    @Override
    public void onDestroy() {
        // Teardown matches initData and onResume: unsubscribe the global listeners, stop both
        // timers and drop their queued callbacks, disconnect the ring and clear stored devices,
        // unregister the receiver, and cancel handler tasks such as an update check that has not
        // run.
        super.onDestroy();
        BleSwitchStatusListener.removeOnBleSwitchListener(bleSwitchListener);
        ToyDisconnctListener.removeOnDisconnectListener(disconnectListener);
        okGetTrain = false;

        if (oneCmdTimerTask != null) {
            oneCmdTimerTask.stop();
            oneCmdTimerTask.removeCallbacksAndMessages(null);
            oneCmdTimerTask = null;
        }
        if (overTimerTask != null) {
            overTimerTask.stop();
            overTimerTask.removeCallbacksAndMessages(null);
            overTimerTask = null;
        }

        bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringCode));
        bleRingOperator.setAllDeviceNull();
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * When Bluetooth is switched off, closes the failure and progress dialogs. Switching Bluetooth
     * on does nothing here.
     */
    BleSwitchStatusListener.BleSwitchListener bleSwitchListener = new BleSwitchStatusListener.BleSwitchListener() {
        @Override
        public void toOffSwitch(boolean off) {
            if (off) {
                Log.i(TAG, "toOffSwitch: ");
                if (failDialog!=null){
                    failDialog.dismiss();
                }
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
        }
    };

    /**
     * On a toy disconnect, shows the disconnect dialog unless a detail screen was already
     * launched. In every case it disconnects the ring and clears stored devices.
     */
    ToyDisconnctListener.DisconnectListener disconnectListener = new ToyDisconnctListener.DisconnectListener() {
        @Override
        public void disconnect(boolean disconnect) {
            if (isJump_DetailMed == false) {
                if (toyDisconnectDialog != null && toyDisconnectDialog.isShowing() == false) {
                    toyDisconnectDialog.show();
                }
            }
            bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringCode));
            bleRingOperator.setAllDeviceNull();

        }
    };


    /**
     * Asks the server whether a newer app exists, sending the token, 1 and the current version
     * name. When upgrade is 1, the update dialog opens. Errors and statuses other than 1 are
     * ignored.
     */
    private void getAppUpdateHttp() {
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        Observable<JsonObject> observable = retrofitService.getAppUpdate(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), 1, ToolUtil.getAppVersionName(MyApplication.getInstance()));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i(TAG, "getAppUpdateHttp onSubscribe: " + d.toString());

                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {

                        Log.i(TAG, "getAppUpdateHttp : " + jsonObject.toString());
                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            int status = object.getInt("status");
                            String msg = object.getString("msg");

                            if (status == 1) {
                                UpdateBean updateBean = new Gson().fromJson(jsonObject.toString(), UpdateBean.class);
                                int upgrade = updateBean.getData().getUpgrade();//升级标志
                                int status1 = updateBean.getData().getStatus(); //强制升级
                                String size = updateBean.getData().getSize();
                                String remarks = updateBean.getData().getRemarks();
                                String version = updateBean.getData().getVersion();
                                String link = updateBean.getData().getLink();

                                // Skips the dialog if the fragment was detached while the request
                                // ran.
                                if (getActivity() == null){
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // upgrade 1 means a newer version exists. status1 is
                                        // passed on to decide whether the dialog can be cancelled.
                                        if (upgrade == 1) {
                                            updateAppDialog(status1, size, remarks, version, link);
                                        } else {
                                            //没有升级版本
                                            Log.i(TAG, "getAppUpdateHttp: 没有升级版本");
                                        }
                                    }
                                });

                            }

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private AppUpdater mAppUpdater;

    /**
     * The title shows "V" plus the version, and the body shows remarks. Confirm needs a non-empty
     * link and storage permission; it then downloads with AppUpdater over OkHttp under a fixed
     * file name and closes the dialog. If permission is missing, toCheckBlePeimission(2) requests
     * it and the user must tap confirm again.
     */
    private void updateAppDialog(int status, String size, String remarks, String version, String link) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        TextView versonTitle = root.findViewById(R.id.tvTitle);
        versonTitle.setText("V" + version);
        TextView tvContent = root.findViewById(R.id.tvContent);
        tvContent.setText(remarks);
        // 取消更新
        View btnCancel = root.findViewById(R.id.btnCancel);
        // Status 1 is a forced update, so the cancel button is hidden.
        if (status == 1) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        //点击更新
        root.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (TextUtils.isEmpty(link)) {
                    return;
                }
                if (toCheckBlePeimission(2) == false) {
                    return;
                }

                if (SharedPreferencesUtil.getFileOkPermission(MyApplication.getInstance()) == false) {
                    return;
                }

                mAppUpdater = new AppUpdater.Builder()
                        .setUrl(link)
                        .setVersionCode(1)
                        .setFilename("demoapp_pad_update.apk")
                        .setVibrate(true)
                        .build(getActivity());
                mAppUpdater.setHttpManager(OkHttpManager.getInstance());
                mAppUpdater.start();
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(getActivity(), root, false);
    }

    /**
     * Creates overTimerTask if it is missing and starts it with 14 and the current ringCode.
     */
    private void sendOverCmd() {
        if (overTimerTask == null) {
            overTimerTask = new OverTimerTask(MyApplication.getInstance());
        }
        overTimerTask.start(14, ringCode);
    }


    /**
     * Set once okConnect launches a detail screen. While it is true, the disconnect and power-off
     * dialogs and further launches are suppressed. It is public, static and volatile, so every
     * instance and class shares one value.
     */
    public static volatile boolean isJump_DetailMed;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ring power-off: close the progress and ready dialogs, stop both timers, and show the
            // power-off dialog unless a detail screen is already open.
            if ("TRAINMAP_DEVICE_RING_POWER_CLOSE".equals(action)) {
                Log.i(TAG, " TimerTask 关机: 来了 弹出失败");

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (readyToyDialog != null) {
                    readyToyDialog.dismiss();
                }
                //关机了
                if (oneCmdTimerTask != null) {
                    oneCmdTimerTask.stop();
                }
                if (overTimerTask != null) {
                    overTimerTask.stop();
                }

                // The power-off dialog is shown only once at a time, and any progress dialog still
                // visible is closed after it.
                if (isJump_DetailMed == false) {
                    if (powerOffDialog != null && powerOffDialog.isShowing() == false) {
                        powerOffDialog.show();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            } else if ("TRAINMAP_TOY_POWER_ACTION_BROCAST".equals(action)) {
                // Stores the toy battery level capped at 100; for example, 120 is stored as 100.
                // Missing extras count as 0.
                int toyPower1 = intent.getIntExtra("toyPower", 0);
                Log.i(TAG, " TimerTask 教具电量: " + toyPower1);
                if (toyPower1 > 100) {
                    toyPower1 = 100;
                }

                toyPower = toyPower1;
            } else if ("TRAINMAP_TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST".equals(action) || "TRAINMAP_START_COTROL_FAIL_ACTION_BROCAST".equals(action)) {
                // Both failure actions stop the command timer. Only type 1 shows the failure
                // dialog and resets the ring; other types stop there.
                int type = intent.getIntExtra("type", 0);//考虑到有的是教具，有的是机器连接不上
                String bleName = intent.getStringExtra("bleName");

                if (oneCmdTimerTask != null) {
                    oneCmdTimerTask.stop();
                }

                if (type == 1) {
                    if (failDialog != null && failDialog.isShowing() == false) {

                        View contentText = failDialog.findViewById(R.id.content);
                        contentText.setVisibility(View.INVISIBLE);

                        TextView title = failDialog.findViewById(R.id.title);
                        // Toy types 10 and 0 are the ring-only modes, so the title asks to restart
                        // only the ring. Every other type asks to restart the ring and the toy.
                        if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 10 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 0) {//机器
                            title.setText("连接失败，请重启脑机");
                        } else {
                            title.setText("连接失败，请重启脑机和教具");
                        }
                        failDialog.show();
                    }
                    // Sends the disconnect command first, then drops the link 500 ms later.
                    bleRingOperator.sendCmdDisConnect(bleRingOperator.getRing_Device(ringCode));
                    dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bleRingOperator.singDisConnectOneRing(bleRingOperator.getRing_Device(ringCode));
                        }
                    }, 500);
                }
            }
        }
    };

    @Override
    public void onStartConnect(int type) {
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, int type, BleException exception) {
        // Type 1 connect failure: close progress, send the disconnect command, show the failure
        // dialog 100 ms later, and stop both timers.
        if (type == 1) {
            Log.i(TAG, "OneCmdTimerTask onConnectFail: " + bleDevice.getName() + "__" + type);
            progressDialog.dismiss();
            bleRingOperator.sendCmdDisConnect(bleRingOperator.getRing_Device(ringCode));
            dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "OneCmdTimerTask showFailDialog: ");
                    if (failDialog != null && failDialog.isShowing() == false) {
                        View contentText = failDialog.findViewById(R.id.content);
                        contentText.setVisibility(View.INVISIBLE);

                        TextView title = failDialog.findViewById(R.id.title);

                        if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 10 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 0) {
                            title.setText("连接失败，请重启脑机");
                        } else {
                            title.setText("连接失败，请重启脑机和教具");
                        }
                        failDialog.show();
                    }
                }
            }, 100);

            if (oneCmdTimerTask != null) {
                oneCmdTimerTask.stop();
            }
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, int type, BluetoothGatt mBluetoothGatt, int i) {
        // Acts only on a named device that passes checkChar and on type 1. Other connections are
        // ignored here.
        if (bleDevice != null && bleRingOperator.checkChar(bleDevice.getName())) {

            if (type == 1) {
                Log.i(TAG, "OneCmdTimerTask 连接成功: " + bleDevice.getName() + type);
                // Tells other components that the ring connected, and stores the GATT handle in
                // the operator's static field.
                Intent intent = new Intent("TRAINMAP_DEVICE_BLECONNECTSUCCESS_ACTION");
                getContext().sendBroadcast(intent);
                BleRingOperator.mBluetoothGatt = mBluetoothGatt;
                // On Android 8 and later, asks for high connection priority and the 2M PHY in both
                // directions for faster transfers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 按网速： CONNECTION_PRIORITY_HIGH > CONNECTION_PRIORITY_BALANCED > CONNECTION_PRIORITY_LOW_POWER
                    boolean b = mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    mBluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
                    Log.i(TAG, "OneCmdTimerTask 设置速度: " + b);
                }
                MyLog.i(MyApplication.getInstance(), "", bleDevice.getName() + "连接成功 信号值：" + bleDevice.getRssi());
                // Turns on notifications first. The command timer starts 600 ms later, after
                // bleDeviceNotify has made both notify requests at 0 and 300 ms.
                bleDeviceNotify(bleDevice.getName(), type);//开启通知

                dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "OneCmdTimerTask: 开始发送指令");
                        if (oneCmdTimerTask != null) {
                            // Starts the command sequence with the ring name and the last tapped
                            // toy's uuid and serial; both are empty strings when the ring alone
                            // was chosen.
                            oneCmdTimerTask.start(1, bleDevice.getName(), 1, toy_Uuid, toyCode);
                        }
                    }
                }, 600);

            }
        }
    }

    @Override
    public void onDisConnected(boolean b, int type, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
        Log.i(TAG, "OneCmdTimerTask onDisConnected: " + b + "__" + i);
        // Type 1 disconnect: broadcast it, close progress, and stop both timers so no further
        // commands go to the ring.
        if (type == 1) {
            Log.i(TAG, "OneCmdTimerTask onDisConnected: " + b + "__" + type);
            Intent intent = new Intent("TRAINMAP_DEVICE_DISCONNECT_ACTION");
            MyApplication.getInstance().sendBroadcast(intent);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (oneCmdTimerTask != null) {
                oneCmdTimerTask.stop();
            }
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
        }
    }

    @Override
    public void onNotifySuccess(BleDevice bleDevice, int type) {

    }

    @Override
    public void onNotifyFailure(BleException exception, int type) {

    }

    @Override
    public void onCharacteristicChanged(BleDevice bleDevice, byte[] datasss, int type) {
        // Handles data only from a type 1 device that is still connected. The bytes are turned
        // into a hex string and passed, with both timers, to BleDataResponseUtil, which calls
        // okConnect.
        if (BleManager.getInstance().isConnected(bleDevice) && type == 1) {//连接上了
            String data = HexUtil.formatHexString(datasss);
            Log.i(TAG, "OneCmdTimerTask onCharacteristicChanged: " + data);
            //这里要区分uuid 来分别处理数据
            BleDataResponseUtil.getInstance(MyApplication.getInstance()).detectResponseData(MyApplication.getInstance(), type, bleDevice, data, oneCmdTimerTask, overTimerTask, new BleDataResponseUtil.BleCmdListener() {

                @Override
                public void okConnect(boolean isConnect, String uuid, int window) {
                    // Runs once per session: after a detail screen is launched, isJump_DetailMed
                    // makes later responses return at once.
                    if (isConnect) {
                        if (isJump_DetailMed) {
                            return;
                        }
                        Log.i(TAG, "OneCmdTimerTask:开启脑控响应了 ");

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // Without a network the session cannot start. Show a toast, stop the
                        // timers, clear the flag, send the ring's close command, and one second
                        // later disconnect and clear devices.
                        if (ToolUtil.isNetworkConnected(MyApplication.getInstance()) == false) {
                            MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                            if (overTimerTask != null) {
                                overTimerTask.stop();
                            }
                            if (oneCmdTimerTask != null) {
                                oneCmdTimerTask.stop();
                            }

                            isJump_DetailMed = false;
                            bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(ringCode), BleRingOperator.HEAD, BleRingOperator.Ring_CMD_CLOSE, false);
                            dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringCode));
                                    bleRingOperator.setAllDeviceNull();
                                }
                            }, 1000);
                            return;
                        }

                        // Shows the success dialog for one second, mark the launch, and stop both
                        // timers before starting the screen chosen by the saved toy type.
                        showToastDialog();
                        dataBindingUtil.accumulatedDaysText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissToastDialog();
                            }
                        }, 1000);
                        isJump_DetailMed = true;


                        if (oneCmdTimerTask != null) {
                            oneCmdTimerTask.stop();
                        }
                        if (overTimerTask != null) {
                            overTimerTask.stop();
                        }

                        // Toy type chooses the screen. 10 opens DetailMedActivity1 with device id
                        // 0. 0 opens DetailConcentrationActivity without a toy, with device id 7
                        // and the chosen study_type. 1 and the plain toy types open concentration
                        // with a looked-up device id. 11 opens DetailMedActivity1 with device id
                        // 10.
                        if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 10) {
                            Log.i(TAG, "TimerTask 跳转单脑机冥想: ");

                            Intent intent = new Intent(getActivity(), DetailMedActivity1.class);
                            intent.putExtra("device_id", 0);
                            intent.putExtra("toyPower", 0);
                            startActivity(intent);
                        } else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 0) {
                            Log.i(TAG, "TimerTask 单脑机专注力模式: ");

                            Intent intent = new Intent(getActivity(), DetailConcentrationActivity.class);
                            intent.putExtra("isToy", false);
                            intent.putExtra("device_id", 7);
                            intent.putExtra("toyCode", toyCode);
                            intent.putExtra("toyPower", 0);
                            intent.putExtra("study_type", study_type);
                            startActivity(intent);
                        } else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 1) {//水舞 专注力
                            Log.i(TAG, "TimerTask 智脑水舞专注力: ");
                            tempDeviceID = 7;
                            // Asks the toy for its power level. The intent below carries whatever
                            // toyPower holds at this point.
                            getToyPowerCmd();

                            //识别deviceid
                            if (toyDeviceIdList.size() > 0) {
                                // Takes the device id of every entry whose sn occurs in toyCode;
                                // the last match wins. For example, a toyCode containing one
                                // entry's sn uses that entry's device_id instead of 7.
                                Iterator<ToyDeviceIdBean.DataDTO> iterator = toyDeviceIdList.iterator();
                                while (iterator.hasNext()) {
                                    ToyDeviceIdBean.DataDTO dataDTO = iterator.next();
                                    Log.i(TAG, "detectonsse: " + dataDTO.getDevice_id() + "___" + dataDTO.getSn() + "__" + toyCode);
                                    if (toyCode.contains(dataDTO.getSn())) {
                                        tempDeviceID = dataDTO.getDevice_id();
                                    }
                                }
                            }

                            Intent intent = new Intent(getActivity(), DetailConcentrationActivity.class);
                            intent.putExtra("isToy", true);
                            intent.putExtra("toyCode", toyCode);
                            intent.putExtra("device_id", tempDeviceID);
                            intent.putExtra("toyPower", toyPower);
                            intent.putExtra("study_type", 0);
                            startActivity(intent);
                        } else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 11) {//水舞 冥想
                            // SW meditation also requests toy power and passes the current
                            // toyPower with device id 10.
                            getToyPowerCmd();
                            Log.i(TAG, "TimerTask 智脑水舞冥想: ");

                            Intent intent = new Intent(getActivity(), DetailMedActivity1.class);
                            intent.putExtra("device_id", 10);
                            intent.putExtra("toyPower", toyPower);
                            startActivity(intent);
                        } else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 2 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 3
                                || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 4 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 5
                                || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 6 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 7
                                || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 8 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 9
                                || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 12 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 13) {//非水舞教具也进入专注力
                            Log.i(TAG, "TimerTask 非水舞教具: ");


                            // Same path as the SW concentration branch: request power, reset to 7,
                            // look up the device id, and launch with isToy true and study_type 0.
                            getToyPowerCmd();
                            tempDeviceID = 7;
                            //识别deviceid
                            if (toyDeviceIdList.size() > 0) {
                                Iterator<ToyDeviceIdBean.DataDTO> iterator = toyDeviceIdList.iterator();
                                while (iterator.hasNext()) {
                                    ToyDeviceIdBean.DataDTO dataDTO = iterator.next();
                                    Log.i(TAG, "开启脑控 detectonsse: " + dataDTO.getDevice_id() + "___" + dataDTO.getSn() + "__" + toyCode);
                                    if (toyCode.contains(dataDTO.getSn())) {
                                        tempDeviceID = dataDTO.getDevice_id();
                                    }
                                }
                            }

                            Intent intent = new Intent(getActivity(), DetailConcentrationActivity.class);
                            intent.putExtra("isToy", true);
                            intent.putExtra("toyCode", toyCode);
                            intent.putExtra("device_id", tempDeviceID);
                            intent.putExtra("toyPower", toyPower);
                            intent.putExtra("study_type", 0);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    private void showToastDialog() {
        // Shows the success dialog only if it is not already on screen.
        if (toastDialog != null && toastDialog.isShowing() == false) {
            toastDialog.show();
        }
    }

    private void dismissToastDialog() {
        // Dismisses the success dialog only while it is showing.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    private void getToyPowerCmd() {
        // Sends the toy-query command through the ring. It needs a ring device stored for
        // ringCode.
        bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(ringCode), BleRingOperator.HEAD, BleRingOperator.Get_Toy_CMD, false);
    }

    @Override
    public void onScanStarted(boolean b, int i) {
    }

    @Override
    public void onSetMtuFail(BleDevice bleDevice, int i, BluetoothGatt bluetoothGatt, int status) {
    }

    @Override
    public void onLeScan(BleDevice bleDevice, int i) {
    }

    @Override
    public void onScanning(BleDevice bleDevice, int type) {

        // Looks only for a named device whose name equals ringCode, and only for type 1 scans.
        if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getName()) && !TextUtils.isEmpty(ringCode)) {
            if (bleDevice.getName().equals(ringCode)) {
                if (type == 1) {
                    // Stores the found device, stops scanning, and marks the scan as successful so
                    // onScanFinished does not report a miss.
                    bleRingOperator.setRingDeviceHashMap(bleDevice.getName(), bleDevice);
                    BleManager.getInstance().cancelScan();
                    isScaned = true;
                    Log.i(TAG, "OneCmdTimerTask: 扫描到了__" + bleDevice.getName() + "信号值:" + bleDevice.getRssi());
                    // A disconnected ring is connected. One that is already connected is treated
                    // as a failure: progress closes and the restart prompt appears.
                    if (BleManager.getInstance().isConnected(bleDevice) == false) {
                        Log.i(TAG, "OneCmdTimerTask: 扫描到了去连接");
                        connect(bleDevice, type);
                    } else {
                        Log.i(TAG, "OneCmdTimerTask: 扫描到了 去断开");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (failDialog != null && failDialog.isShowing() == false) {

                            View contentText = failDialog.findViewById(R.id.content);
                            contentText.setVisibility(View.INVISIBLE);

                            TextView title = failDialog.findViewById(R.id.title);
                            if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 10 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 0) {
                                title.setText("连接失败，请重启脑机");
                            } else {
                                title.setText("连接失败，请重启脑机和教具");
                            }
                            failDialog.show();
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList, int type) {
        // Type 1 scan over without finding the ring: close progress and the ready dialog, send the
        // disconnect command, and show the failure dialog 100 ms later.
        if (type == 1) {
            if (isScaned == false) {
                Log.i(TAG, "OneCmdTimerTask : 没有扫描到--type:" + type);
                progressDialog.dismiss();
                if (readyToyDialog != null) {
                    readyToyDialog.dismiss();
                }
                bleRingOperator.sendCmdDisConnect(bleRingOperator.getRing_Device(ringCode));
                // The failure dialog is skipped when Bluetooth is off; in that case the
                // Bluetooth-switch listener has already closed the dialogs.
                if (isClickCancelKey == false && mBluetoothAdapter.isEnabled()) {
                    dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "OneCmdTimerTask showFailDialog: ");
                            if (failDialog != null && failDialog.isShowing() == false) {
                                View contentText = failDialog.findViewById(R.id.content);
                                contentText.setVisibility(View.INVISIBLE);

                                TextView title = failDialog.findViewById(R.id.title);
                                if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 10 || SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 0) {
                                    title.setText("连接失败，请重启脑机");
                                } else {
                                    title.setText("连接失败，请重启脑机和教具");
                                }
                                failDialog.show();
                            }
                        }
                    }, 100);
                }
            } else {
                // The ring was found, so the flag is reset for the next scan.
                isScaned = false;
                Log.i(TAG, "OneCmdTimerTask : 扫描到--type:" + type + "__" + BleManager.getInstance().isConnected(bleRingOperator.getRing_Device(ringCode)));
            }
        }
    }

    private void bleDeviceNotify(String name, final int type) {
        // Turns on notifications for the ring's notify characteristic at once, and for the second
        // one 300 ms later if the operator has one. Returns early when no device is stored for the
        // name.
        final BleDevice ring_device = bleRingOperator.getRing_Device(name);
        if (ring_device == null) {
            return;
        }
        final String serviceUUID = bleRingOperator.getServiceUUID();
        final String notifyUUID = bleRingOperator.getNotifyUUID();
        bleRingOperator.setBleDeviceNotify(ring_device, serviceUUID, notifyUUID, type);

        dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                String notifyUUID1 = bleRingOperator.getNotifyUUID1();
                if (TextUtils.isEmpty(notifyUUID1) == false) {
                    bleRingOperator.setBleDeviceNotify(ring_device, serviceUUID, notifyUUID1, type);
                } else {
                    Log.i(TAG, "OneCmdTimerTask bleDeviceNotify: 为空不打开通知");
                }
            }
        }, 300);
    }

    private void connect(BleDevice mBleDevice, int type) {
        // Connects 200 ms after onScanning cancels the scan, through the operator's
        // service-and-connect call.
        dataBindingUtil.gameRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "OneCmdTimerTask: 去连接:" + type);
                bleRingOperator.setBleDeviceServiceAndConnect(mBleDevice, type);
                //去连接
            }
        }, 200);
    }

    @Override
    public void sendLog(BleDevice bleDevice, byte[] datasss) {

    }

    /**
     * Dialog builders that share the fragment's state. Each method returns a new Dialog, apart
     * from the caching done by the fields that hold them.
     */
    class DialogShowUtil {
        //绑定脑机
        public Dialog initRingConnectToyDialog(final int type) {
            // Ring-connect dialog. OK needs Bluetooth on; if Bluetooth is off, it asks the system
            // to enable it and closes. With a bound ring, it closes, shows progress 200 ms later,
            // and starts a scan of the given type.
            Dialog dialog = MyDialog.cancelableDialog(getActivity(), R.layout.dialog_ble_ready_ring);

            Button ok = dialog.findViewById(R.id.okButton);

            ToolUtil.throttleClick(ok, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    if (mBluetoothAdapter.isEnabled() == false) {
                        Log.i(TAG, "bleswitch: 去打开蓝牙开关");
                        /*蓝牙未开启，打开蓝牙*/
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//打开蓝牙
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                        dialog.dismiss();
                        return;
                    }

                    // With an empty ringCode nothing starts. The tap is only logged and the dialog
                    // stays open.
                    if (TextUtils.isEmpty(ringCode) == false) {
                        dialog.dismiss();
                        dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.show();
                            }
                        }, 200);

                        Log.i(TAG, "TimerTask: 去扫描");

                        // 去扫描
                        bleRingOperator.setBleDeviceScan(type);
                    } else {
                        Log.i(TAG, "TimerTask ringCode: ringCode==null");
                    }

                }
            });
            return dialog;
        }


        public Dialog initReadyConnectRingAndToyDialog(String uuid) {
            Log.i(TAG, "initReadyConnectRingAndToyDialog: " + uuid);

            // Ready dialog for the ring plus a toy. The icon comes from the serial. OK works like
            // the ring-connect dialog but always scans with type 1.
            Dialog dialog = MyDialog.cancelableDialog(getActivity(), R.layout.dialog_ble_ready_ringandtoy);

            Button ok = dialog.findViewById(R.id.okButton);

            ImageView toyIconImageView = dialog.findViewById(R.id.toyIconImageView);
            // Icon index by serial marker: SW 0, SC 1, SU 2, UF 3, PP 4, KL 5, JM 6, QM 7, ZQ 8,
            // BM 9, WJ 10. No marker also gives 0. This order differs from the toy-type numbers
            // saved on tap.
            int position = 0;
            if (uuid.contains("SW")) {
                position = 0;
            } else if (uuid.contains("SC")) {
                position = 1;
            } else if (uuid.contains("SU")) {
                position = 2;
            } else if (uuid.contains("UF")) {
                position = 3;
            } else if (uuid.contains("PP")) {
                position = 4;
            } else if (uuid.contains("KL")) {
                position = 5;
            } else if (uuid.contains("JM")) {
                position = 6;
            } else if (uuid.contains("QM")) {
                position = 7;
            } else if (uuid.contains("ZQ")) {
                position = 8;
            } else if (uuid.contains("BM")) {
                position = 9;
            } else if (uuid.contains("WJ")) {
                position = 10;
            }

            toyIconImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), RingOperator.toyImage_icon[position]));

            ToolUtil.throttleClick(ok, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    if (mBluetoothAdapter.isEnabled() == false) {
                        Log.i(TAG, "bleswitch: 去打开蓝牙开关");
                        /*蓝牙未开启，打开蓝牙*/
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//打开蓝牙
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                        dialog.dismiss();
                        return;
                    }

                    //点击准备就绪、开始连接脑机和教具了
                    dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing() == false) {
                                progressDialog.show();
                            }
                        }
                    }, 100);

                    // Progress appears after 100 ms, guarded so it is never shown twice.
                    bleRingOperator.setBleDeviceScan(1);
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        //连接蓝牙进度条
        public Dialog initProcessDialog() {

            // Plain non-cancelable progress dialog with no buttons. Callers show and dismiss it.
            Dialog dialog = MyDialog.nonCancelDialog(getActivity(), R.layout.dialog_bleconnect_ring);

            return dialog;
        }


        //教具断开连接    无法连接到教具
        public Dialog initToyDisconnectDialog() {
            // Shown by disconnectListener. Its OK button closes it, disconnects the ring and
            // clears stored devices.
            Dialog dialog = MyDialog.nonCancelDialog(getActivity(), R.layout.dialog_ble_toydisconnect);
            Button ok = dialog.findViewById(R.id.okButton);
            ToolUtil.throttleClick(ok, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    dialog.dismiss();
                    bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringCode));
                    bleRingOperator.setAllDeviceNull();
                }
            });
            return dialog;
        }

        //断电了  并断开连接   断开脑机的连接
        public Dialog initPowerOffDialog() {
            // Shown by the power-off broadcast. Its OK button closes it, disconnects the ring and
            // clears stored devices.
            Dialog dialog = MyDialog.nonCancelDialog(getActivity(), R.layout.connect_poweroff_dialog);
            Button ok = dialog.findViewById(R.id.okButton);
            ToolUtil.throttleClick(ok, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    dialog.dismiss();
                    bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringCode));
                    bleRingOperator.setAllDeviceNull();
                }
            });
            return dialog;
        }


        //连接失败
        public Dialog initFailDialog() {

            // Its title is set by each failure path before showing. Its button closes it,
            // disconnects the ring and clears stored devices, so the next attempt starts clean.
            Dialog failDialog = MyDialog.nonCancelDialog(getActivity(), R.layout.connect_fail_dialog);

            Button okButton = failDialog.findViewById(R.id.ok_cancel);

            ToolUtil.throttleClick(okButton, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    failDialog.dismiss();
                    bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringCode));
                    bleRingOperator.setAllDeviceNull();
                }
            });

            return failDialog;
        }


        public Dialog initToBleDialog(String uuid) {
            // Used by the SW top choice. The button with id toButton opens the system Bluetooth
            // settings and leaves this dialog open. The one with id okButton closes it and opens
            // the ready dialog for the current toyCode 200 ms later.
            Dialog toBledialog = MyDialog.nonCancelDialog(getActivity(), R.layout.dialog_ble_toconnect);
            Button okButton = toBledialog.findViewById(R.id.toButton);
            Button cancelButton = toBledialog.findViewById(R.id.okButton);

            ToolUtil.throttleClick(okButton, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                }
            });

            ToolUtil.throttleClick(cancelButton, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    toBledialog.dismiss();
                    //准备就绪
                    dataBindingUtil.toyRecycleview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            readyToyDialog = dialogShowUtil.initReadyConnectRingAndToyDialog(toyCode);
                            readyToyDialog.show();
                        }
                    }, 200);
                }
            });
            return toBledialog;
        }

    }


    /**
     * Set to true whenever the firmware dialog is shown; it is static, so every instance shares
     * it.
     */
    private static boolean isFirmGradeShow;

    /**
     * Handler for firmware-upgrade messages. It holds the fragment only through a weak reference,
     * so a pending message does not keep the fragment alive.
     */
    private static class UpgradeHandler extends Handler {

        private WeakReference<HpTrainFragment> mWeakReference;

        public UpgradeHandler(HpTrainFragment ctx) {
            mWeakReference = new WeakReference<>(ctx);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HpTrainFragment mFirmUpgraActivity = mWeakReference.get();
            if (mFirmUpgraActivity == null) {
                return;
            }
            // Only messages with what 900 are handled. Their obj must be an
            // UpgradeInfoBean.DataDTO.
            if (msg.what == 900) {
                //查询若有固件升级
                Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 来了");
                UpgradeInfoBean.DataDTO dataDTO = (UpgradeInfoBean.DataDTO) msg.obj;
                // Is_upgrade 1 shows the firmware dialog with the version. OK opens
                // FirewareReadyActivity with the content text.
                if (dataDTO.getIs_upgrade() == 1) {

                    isFirmGradeShow = true;
                    Dialog dialog = MyDialog.nonFirmGradeDialog(mFirmUpgraActivity.getActivity(), R.layout.dialog_firmware_update, dataDTO.getStatus());

                    TextView versionText = dialog.findViewById(R.id.version);
                    versionText.setText("V" + dataDTO.getVersion());

                    Button okButton = dialog.findViewById(R.id.okButton);
                    ToolUtil.throttleClick(okButton, new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            dialog.dismiss();
                            Intent intent = new Intent(mFirmUpgraActivity.getActivity(), FirewareReadyActivity.class);
                            intent.putExtra("content", dataDTO.getContent());
                            mFirmUpgraActivity.getActivity().startActivity(intent);
                        }
                    });

                    TextView cancle_button = dialog.findViewById(R.id.cancel_button);
                    // Status 1 hides the cancel button, so the dialog can only lead to the
                    // upgrade.
                    if (dataDTO.getStatus() == 1) {
                        cancle_button.setVisibility(View.GONE);
                    } else {
                        cancle_button.setVisibility(View.VISIBLE);
                    }
                    cancle_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });


                    dialog.show();
                } else {
                    Log.i(TAG, "getRingUpgradeInfo firmUpgradeStatus: 不需要固件升级");
                }
            }
        }
    }


    /**
     * Checks and, if needed, requests one permission group, filling the explanation banner for it.
     * Type 0 is Bluetooth (request 11113), type 4 is camera (11114), and any other type is storage
     * (11112). It returns true only when the group is granted; for Bluetooth, GPS and the
     * Bluetooth switch must also be on.
     */
    private boolean toCheckBlePeimission(int type) {//0 蓝牙、4 相机、其他 存储权限
        if (type == 0) {//BLE
            dataBindingUtil.permisstionTitle.setText("蓝牙连接设备授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现设备连接功能，需要访问蓝牙扫描、连接和定位权限，您如果拒绝开启，将无法使用上述功能");

            // Android 12 and later use BLE_PERMISSIONS; older versions use BLE_PERMISSIONS1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.BLE_PERMISSIONS)) {
                    Log.i(TAG, "toCheckPeimission: >=31 有权限");

                    // checkGpsIsOpen may show the banner and a GPS or Bluetooth prompt. The banner
                    // is then hidden, and its result is what the method returns.
                    boolean gpsOpen = checkGpsIsOpen();
                    dataBindingUtil.permissRoot.setVisibility(View.GONE);

                    SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
                    return gpsOpen;
                } else {
                    Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                    dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_and_location_rationale), 11113, ToolUtil.BLE_PERMISSIONS);
                    return false;
                }
            } else {
                if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.BLE_PERMISSIONS1)) {
                    Log.i(TAG, "toCheckPeimission: <31 有权限");
                    boolean gpsOpen = checkGpsIsOpen();
                    dataBindingUtil.permissRoot.setVisibility(View.GONE);

                    SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
                    return gpsOpen;
                } else {
                    Log.i(TAG, "toCheckPeimission: <31 没有权限");
                    dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_and_location_rationale), 11113, ToolUtil.BLE_PERMISSIONS1);
                    return false;
                }
            }
        } else if (type == 4) {
            dataBindingUtil.permisstionTitle.setText("相机信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现设备扫码添加功能，需要访问您的相机扫码权限，您如果拒绝开启，将无法使用上述功能");

            // Camera permission held: hide the banner, save the flag and return true.
            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.CAMERA_PERMISSIONS)) {
                Log.i(TAG, "toCheckPeimission: >=31 有权限");

                dataBindingUtil.permissRoot.setVisibility(View.GONE);

                SharedPreferencesUtil.saveCameraOkPermission(MyApplication.getInstance(), true);
                return true;
            } else {
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_rationale), 11114, ToolUtil.CAMERA_PERMISSIONS);
                return false;
            }

        } else {//存储
            dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现下载功能，需要访问您的文件读写权限，您如果拒绝开启，将无法使用上述功能");
            // Storage permission held: hide the banner, save the flag and return true.
            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.FILE_PERMISSIONS)) {
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
                return true;
            } else {
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.and_file_rationale), 11112, ToolUtil.FILE_PERMISSIONS);
                return false;
            }

        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Results from EasyPermissions. The banner is hidden whatever was granted.
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        // Bluetooth grant: check GPS (which may prompt), then set the flag if it was not set. If
        // it was already set, ask to enable Bluetooth when it is off.
        if (requestCode == 11113) {
            checkGpsIsOpen();
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            if (SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance()) == false) {
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
            } else {
                Log.i(TAG, "toCheckPeimission 申请权限: SharedPreferencesUtil.getOkPermission");
                if (mBluetoothAdapter.isEnabled() == false) {
                    /*蓝牙未开启，打开蓝牙*/
                    Dialog dialog = showBleSwitchDialog();
                    // showBleSwitchDialog returns the same cached dialog, so the isShowing check
                    // keeps it from being shown twice.
                    if (dialog != null && dialog.isShowing() == false) {
                        dialog.show();
                    }
                }
            }
        } else if (requestCode == 11114) {
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            if (SharedPreferencesUtil.getCameraOkPermission(MyApplication.getInstance()) == false) {
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveCameraOkPermission(MyApplication.getInstance(), true);
            }
        } else if (requestCode == 11112) {
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            if (SharedPreferencesUtil.getFileOkPermission(MyApplication.getInstance()) == false) {
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "toCheckPeimission onPermissionsDenied: ");
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        // On a denial the matching flag is saved as false. If a permission is permanently denied,
        // a dialog points the user to the app settings.
        if (requestCode == 11113) {
            SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), false);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定打开蓝牙、定位等权限后再使用")
                        .build()
                        .show();
            }
        } else if (requestCode == 11114) {
            SharedPreferencesUtil.saveCameraOkPermission(MyApplication.getInstance(), false);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定相机权限后再使用")
                        .build()
                        .show();
            }
        } else if (requestCode == 11112) {
            SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), false);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定打开文件读写权限后再使用")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            Log.i(TAG, "onRequestPermissionsResult: ");
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private CommonDialog bleSwitchDialog;

    private Dialog showBleSwitchDialog() {


        // Cached prompt to turn Bluetooth on. Either button clears the cache so the next call
        // builds a fresh one. Positive asks the system to enable Bluetooth with REQUEST_ENABLE_BT.
        if (bleSwitchDialog == null) {
            bleSwitchDialog = new CommonDialog(getActivity());
        }
        bleSwitchDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.ble_title))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        bleSwitchDialog.dismiss();
                        bleSwitchDialog = null;

                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//打开蓝牙
                        startActivityForResult(intent, REQUEST_ENABLE_BT);

                    }

                    @Override
                    public void onNegtiveClick() {
                        bleSwitchDialog.dismiss();
                        bleSwitchDialog = null;
                    }
                });

        return bleSwitchDialog;
    }

    private CommonDialog gpsDialog;

    private Dialog showGpsDialog() {

        // Cached prompt to turn location on, with the same caching as the Bluetooth prompt.
        // Positive opens the location settings with request 101, which onActivityResult does not
        // act on.
        if (gpsDialog == null) {
            gpsDialog = new CommonDialog(getActivity());
        }
        gpsDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.gpsNotifyMsg))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        gpsDialog.dismiss();
                        gpsDialog = null;

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//定位
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onNegtiveClick() {
                        gpsDialog.dismiss();
                        gpsDialog = null;
                    }
                });

        return gpsDialog;
    }


    public boolean checkGpsIsOpen() {
        // Returns true only when GPS and Bluetooth are both on. GPS off shows the banner and the
        // GPS prompt. With GPS on, the banner is hidden, and Bluetooth off shows the Bluetooth
        // prompt.
        boolean isOpen = ToolUtil.isOPenGps(MyApplication.getInstance());
        if (!isOpen) {
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            Dialog dialog = showGpsDialog();
            if (dialog != null && dialog.isShowing() == false) {
                dialog.show();
            }
            return false;
        } else {
            dataBindingUtil.permissRoot.setVisibility(View.GONE);

            if (mBluetoothAdapter.isEnabled() == false) {
                /*蓝牙未开启，打开蓝牙*/
                Dialog dialog = showBleSwitchDialog();
                if (dialog != null && dialog.isShowing() == false) {
                    dialog.show();
                }
                return false;
            }
        }
        return true;
    }
}

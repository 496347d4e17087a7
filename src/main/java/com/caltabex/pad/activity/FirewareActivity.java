/*
 * Drives a firmware upgrade of a Bluetooth LE ring from one screen. It downloads the image, scans
 * for the device whose name equals the stored ring code, connects, subscribes to notifications and
 * asks the ring to stream data. Notification frames drive a state machine in
 * onCharacteristicChanged: a power reading of 30 or more sends the start command, and the aadd30
 * reply sends the first 224-byte packet. Each aadd31 reply then advances mIndex on the firmware
 * handler thread, and after the last packet a finish command is sent; its aadd33 reply marks
 * completion, reboots the ring, reports to the server and shows the done view. The flags mIndex,
 * isOkReponse, isUpdating and isUpgradeFinish are shared by the BLE callbacks, the handler thread,
 * a disk executor and a 40-second timer. Connection loss, low power, a scan without a match and
 * the timeout each end in a failure dialog.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.databinding.FirmwareActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.FirewareSuccessListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.AppExecutors;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Gets scan, connect, notify and data events from RingOperator through BleConnectDetail once
 * initData registers it. The scan, connect-success, notify-success and data callbacks ignore
 * events whose type is not bleConnectType.
 */
public class FirewareActivity extends BaseActivity<FirmwareActivityBinding> implements RingOperator.BleConnectDetail {

    /**
     * Lowercase hex digits used by decode. indexOf gives a digit's value, so 'a', at position 10,
     * means 10.
     */
    private static String hexString = "0123456789abcdef";
    /**
     * Compared with the first four hex characters of a received frame. Only frames that start with
     * it are checked for the power sign.
     */
    public final static String DATA_HEADER = "5555";  //接收数据头
    /**
     * Compared with hex characters 4 and 5 of a frame that carries DATA_HEADER. A match means
     * characters 8 and 9 hold the ring's power level.
     */
    public final static String SIGN_RING_POWER = "02";   //标识位 读取电量
    /**
     * Request code passed to startActivityForResult when initBluetooth asks the user to turn
     * Bluetooth on.
     */
    public static final int REQUEST_ENABLE_BT = 102;
    private static final String TAG = "FirewareActivity";
    /**
     * Read from the launching intent's content extra and shown as the upgrade notes.
     */
    private String upgradeContent;  //升级内容
    /**
     * Runs on the firmware HandlerThread created in initData. Posted steps and UPDATE or
     * OVERUPDATE messages run one at a time, off the main thread.
     */
    private Handler mHandler; //用来更新固件
    /**
     * Message codes handled by mHandler. TIME resets the packet state, UPDATE advances to the next
     * packet and OVERUPDATE sends the finish command.
     */
    private final int TIME = 1;  //超时
    private final int UPDATE = 2;  //继续固件升级
    private final int OVERUPDATE = 3;  //固件升级完成

    private Animation rotateAnimation;
    /**
     * One-based index of the packet being sent. Packet n covers bytes (n-1)*224 up to n*224. It is
     * reset to 1 on failures and completion, and the timeout timer reads a value of 1 as no
     * progress.
     */
    private int mIndex = 1;   //改了用来记录包,从1开始
    /**
     * Firmware image without its first RingOperator.payload bytes. getFileStream fills it on a
     * background executor, and it stays null until that download succeeds.
     */
    private byte[] bleFileData;  //准备发送的蓝牙文件数据
    /**
     * Failure dialog built once by initFailDialog. showFailDialog reuses it with different titles.
     */
    private Dialog powerWarnDialog;  //在初始化函数里面初始化一次
    private Timer timeOutTimer;
    /**
     * True from startUpdateCmd until completion, disconnect or connect failure. While it is true,
     * the back key is swallowed and the back arrow asks for confirmation.
     */
    private boolean isUpdating = false;
    /**
     * Type tag passed to the scan and compared with the type in callbacks, so events started for
     * other purposes are ignored.
     */
    private int bleConnectType = 30;  //固件升级
    private RingOperator ringOperator;
    /**
     * Stored ring name. When it is empty, no scanned device can match in onScanning.
     */
    private String ringCode = "";

    //操作协议
    private final String ackTokenAadd30 = "aadd30";
    /**
     * Reply tokens are found with contains anywhere in a frame's hex string. They are tested in
     * the order of the else-if chain in onCharacteristicChanged, so the first token found in that
     * order wins.
     */
    private final String ackTokenUsb = "555502";
    private final String ackTokenAadd31 = "aadd31";
    private final String ackTokenAadd32 = "aadd32";
    private final String ackTokenAadd33 = "aadd33";
    private final String ackTokenAadd02 = "aadd02";
    private final String ackTokenAadd03 = "aadd03";
    private final String ackTokenAadd25 = "aadd25";
    private final String ackTokenAadd26 = "aadd26";
    /**
     * Error reply token. It aborts the transfer and disconnects the ring.
     */
    private final String ackTokenAaee = "aaee";
    /**
     * Set by the first aadd30 reply. While it is true, later aadd30 replies and power frames do
     * not restart the transfer.
     */
    private boolean isOkReponse = false;  //是否已经收到了回复
    /**
     * Set only by the aadd33 reply. It sends the later disconnect to the completion branch instead
     * of the failure dialog, and it keeps the timeout from reporting a failure.
     */
    private boolean isUpgradeFinish = false;
    /**
     * Created at the end of initData. It is told of success only when the server accepts the
     * completion report.
     */
    private FirewareSuccessListener firewareSuccessListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Cached once here; onScanning compares each scanned device name with it.
        ringCode = SharedPreferencesUtil.getRingCode(MyApplication.getInstance());
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout id, puts the window in sticky immersive full screen, so
        // touching the screen does not bring back the navigation bar.
        Window mWindow = getWindow();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mWindow.getDecorView().setSystemUiVisibility(uiOptions);  //点击屏幕不会唤出导航栏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display cutout mode exists only from API 28. On older versions the window keeps its
        // default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;      //支持全屏
        }
        getWindow().setAttributes(lp);
        return R.layout.firmware_activity;
    }

    @Override
    protected void initData() {

        Intent intent = this.getIntent();
        // If the content extra is absent, upgradeContent stays null, and the string concatenation
        // below makes the content view show the text null.
        if (intent != null) {
            upgradeContent = intent.getStringExtra("content");
        }

        // Bluetooth availability is checked first. When no adapter exists a toast is shown, but
        // the rest of initData still runs.
        initBluetooth();

        // startUpdateCmd later copies the first four bytes of byte0 into the start command, so
        // RingOperator.firmUpgradeByte0 must hold at least four bytes here.
        byte0 = RingOperator.firmUpgradeByte0;
        Log.i(TAG, "固件 initData: " + RingOperator.firmUpgradeByte0 + "__" + RingOperator.bytesToHex(byte0) + "__" + upgradeContent);
        // The download runs on a background executor. If it has not finished when the first aadd30
        // reply arrives, sendFileByteToRing returns without sending.
        getFileStream();  //获取连接数据流
        progressText(getResources().getString(R.string.title1), getResources().getString(R.string.progress1));

        //开启连接戒指
        ringOperator = RingOperator.getInstance(MyApplication.getInstance());  //MyApplication.getInstance()--上下文
        // Registering here routes this ring operator's BLE events to the callbacks below.
        ringOperator.setOnConnectDetailListener(this);

        // Unlike the back arrow, this text closes the screen without asking, even during a
        // transfer.
        dataBindingUtil.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The thread is quit in onDestroy. Until then it serialises packet sends and the delayed
        // BLE steps.
        HandlerThread handlerThread = new HandlerThread("firmware");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Resets packet state so that a new transfer would begin again at packet 1.
                    case TIME:
                        mIndex = 1;
                        isOkReponse = false;
                        Log.i(TAG, "固件升级超时: " + mIndex);
                        break;
                    // Each aadd31 acknowledgement arrives here. The index moves on before the
                    // send, so after packet 3 is acknowledged, packet 4 goes out.
                    case UPDATE:
                        mIndex++;
                        Log.i(TAG, "固件升级继续:从1开始  这是第 " + mIndex + "个包");
                        sendFileByteToRing();
                        break;
                    // Reached once the last packet has been acknowledged. The finish command's
                    // aadd33 reply then completes the upgrade.
                    case OVERUPDATE:
                        mIndex = 1;
                        isOkReponse = false;
                        Log.i(TAG, "固件升级完成: " + mIndex);
                        sendFileByteToRingOver();
                        break;
                }
            }
        };

        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During a transfer, leaving needs confirmation in a non-cancellable dialog;
                // otherwise the screen closes at once.
                if (isUpdating) {
                    final Dialog dialog = MyDialog.nonCancelDialog(FirewareActivity.this, R.layout.dialog_isover_game);
                    TextView title = dialog.findViewById(R.id.titleTextView);
                    title.setText("" + getResources().getString(R.string.over_upgrade));
                    dialog.show();
                    dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // The scan starts 500 ms later on the firmware thread; found devices are reported to
        // onScanning.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ringOperator.setBleDeviceScan(bleConnectType);
            }
        }, 500);

        // The version labels read the static RingOperator.upgradeInfoDTO, which must be set before
        // this screen opens.
        dataBindingUtil.versionTime.setText("当前版本：V" + RingOperator.upgradeInfoDTO.getCurrent_version() + "丨" + " 更新时间：" + ToolUtil.firmtimeTODate(RingOperator.upgradeInfoDTO.getFirmware_time()));
        dataBindingUtil.firmVersion.setText("V" + RingOperator.upgradeInfoDTO.getVersion());
        dataBindingUtil.content.setText(upgradeContent + "");

        // The spinner keeps turning until showFailDialog or the aadd33 branch clears it.
        rotate();
        //开始超时
        timeOut();
        //固件失败弹窗
        initFailDialog();

        firewareSuccessListener=new FirewareSuccessListener(getApplicationContext());

    }


    /**
     * Schedules a single check 40 s after initData, and the null check keeps a second call from
     * adding another timer. If mIndex is still 1 at that point and no completion was seen, the
     * ring is disconnected and the connection-failure dialog is shown.
     */
    private void timeOut() {
        if (timeOutTimer == null) {
            timeOutTimer = new Timer();
            timeOutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so the dialog is posted to the UI thread. An
                    // mIndex of 1 covers both a transfer that never started and a first packet
                    // still waiting for its acknowledgement.
                    if (mIndex == 1 && !isUpgradeFinish) {
                        Log.i(TAG, "rund: 11");
                        RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFailDialog(getResources().getString(R.string.fire_connect_fail));
                            }
                        });
                    } else {
                        Log.i(TAG, "rund: 22");
                    }
                }
            }, 40000);
        }
    }


    /**
     * The dialog's back button disconnects the ring and closes the screen, whatever the failure
     * was.
     */
    private void initFailDialog() {
        powerWarnDialog = ToolUtil.initFireWareFailDialog(this);
        final TextView backButton = powerWarnDialog.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerWarnDialog.dismiss();
                RingOperator.disconnectRing(backButton);
                finish();
            }
        });
    }

    /**
     * Stops the spinner. The dialog is shown only when the activity is not finishing and the
     * dialog is not already up, so repeated failures keep the first title.
     */
    private void showFailDialog(String content) {
        cancelRotate();
        if (!FirewareActivity.this.isFinishing()) {
            if (powerWarnDialog != null && !powerWarnDialog.isShowing()) {
                ((TextView) powerWarnDialog.findViewById(R.id.title)).setText(content);
                powerWarnDialog.show();
            }
        }
    }


    @Override
    public void onStartConnect(int type) {

    }

    /**
     * Resets the packet state and scanHaveRing, so a later attempt starts from packet 1, then
     * disconnects and reports a connection failure.
     */
    @Override
    public void onConnectFail(BleDevice bleDevice, int type, BleException exception) {
        Log.i(TAG, "固件升级 onConnectFail: ");
        isUpdating = false;
        mIndex = 1;
        isOkReponse = false;
        scanHaveRing=false;
        RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
        showFailDialog(getResources().getString(R.string.fire_connect_fail));
    }


    @Override
    public void onConnectSuccess(BleDevice bleDevice, int type, BluetoothGatt gatt, int status) {

        // Stored so the completion branch and onDestroy can lower the connection priority again.
        RingOperator.mBluetoothGatt = gatt;
        // On API 26 and above, asks for high connection priority and the 2M PHY to speed up the
        // packet transfer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i(TAG, "onConnectSuccdess: e0");
            boolean e1 = gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            Log.i(TAG, "onConnectSuccdess: e1:" + e1);
            gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            Log.i(TAG, "onConnectSuccdess: e2");
        }

        // Two seconds later on the firmware thread, and only for the upgrade type, checks the
        // required characteristics and subscribes. The progress text changes on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == bleConnectType) {
                    Log.i(TAG, "固件升级 onConnectSuccess: " + type + "___" + getResources().getString(R.string.connect_success));
                    //判断有无特征,操作特征
                    boolean checkChar = RingOperator.checkChar(type);
                    if (checkChar) {
                        //如果操作特征满足,订阅通知
                        bleDeviceNotify(type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressText(getResources().getString(R.string.title2), getResources().getString(R.string.progress2));
                            }
                        });
                    } else {
                        Log.i(TAG, "onConnectSuccess: " + getResources().getString(R.string.fail_find_notify));
                    }
                }
            }
        }, 2000);
    }


    /**
     * Enables the main notification at once and the second one 1 s later, but only when
     * RingOperator reports a second notify UUID.
     */
    private void bleDeviceNotify(final int type) {
        final BleDevice ring_Device = RingOperator.getRing_Device();
        final String serviceUUID = RingOperator.getServiceUUID();
        final String notifyUUID = RingOperator.getNotifyUUID();
        //先打开通知
        ringOperator.setBleDeviceNotify(ring_Device, serviceUUID, notifyUUID, type);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String notifyUUID1 = RingOperator.getNotifyUUID1();
                if (!TextUtils.isEmpty(notifyUUID1)) {
                    //再打开第二个通知
                    Log.i(TAG, "bleDeviceNotify: 不为空");
                    ringOperator.setBleDeviceNotify(ring_Device, serviceUUID, notifyUUID1, type);
                } else {
                    Log.i(TAG, "bleDeviceNotify: 为空不打开通知");
                }
            }
        }, 1000);
    }

    /**
     * Both success and failure end in a disconnect. With isUpgradeFinish set, as after the reboot
     * that follows aadd33, the completion view is shown; otherwise the failure dialog appears.
     */
    @Override
    public void onDisConnected(boolean isActive, int type, BleDevice device, BluetoothGatt gatt, int status) {
        isUpdating = false;
        scanHaveRing=false;
        Log.i(TAG, "固件升级 onDisConnected: ");
        if (!isUpgradeFinish) {
            mIndex = 1;
            isOkReponse = false;
            RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
            showFailDialog(getResources().getString(R.string.ring_fire_fail));
        } else {
            mIndex = 1;
            isOkReponse = false;
            RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
            dataBindingUtil.view.setText("" + getResources().getString(R.string.upgrade_complete));
            showOverUi();
        }
    }


    /**
     * Set when the stored ring is found. onScanFinished reports a failure when it is still false.
     */
    boolean scanHaveRing=false;
    @Override
    public void onScanning(BleDevice bleDevice, int type) {
        if (type == bleConnectType) {
            Log.i(TAG, "固件升级 startScan: " + "正在扫描");
            // Names are compared exactly with the stored ring code, so empty names or an empty
            // code never match. The first match stops the scan and connects.
            if (!TextUtils.isEmpty(bleDevice.getName()) && !TextUtils.isEmpty(ringCode) && bleDevice.getName().equals(ringCode)) {
                //扫描到戒指
                scanHaveRing=true;
                Log.i(TAG, "固件升级 startScan: " + "扫描到了");
                RingOperator.setRing_Device(bleDevice);
                BleManager.getInstance().cancelScan();
                connect(bleDevice, type);
            }
        }
    }

    /**
     * Hands the device to RingOperator, which answers through onConnectSuccess or onConnectFail.
     */
    private void connect(BleDevice bleDevice, int type) {
        Log.i(TAG, "固件升级 connect: " + type + "__" + bleDevice.getMac());
        ringOperator.setBleDeviceServiceAndConnect(bleDevice, type);
    }

    @Override
    public void onScanStarted(boolean success, int type) {

    }


    @Override
    public void onLeScan(BleDevice bleDevice, int type) {
    }

    /**
     * A scan that ends without a match resets the packet state, disconnects and shows the
     * connection failure.
     */
    @Override
    public void onScanFinished(List<BleDevice> scanResultList, int type) {
        //扫描完成
        if(!scanHaveRing){
            mIndex = 1;
            isOkReponse = false;
            RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
            showFailDialog(getResources().getString(R.string.fire_connect_fail));
        }
    }

    @Override
    public void onNotifySuccess(BleDevice bleDevice, int type) {
        // Each successful subscription schedules a request, 200 ms later, for the ring to stream
        // data. The frames that follow are parsed in onCharacteristicChanged.
        if (type == bleConnectType) {
            Log.i(TAG, "固件升级 onNotifySuccess: ");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //打开所有数据
                    openAllData();
                }
            }, 200);
        }
    }

    @Override
    public void onNotifyFailure(BleException exception, int type) {
        Log.i(TAG, "固件 onNotifyFailure: ");
    }

    /**
     * Parses each frame as a hex string: first the power check, then the reply tokens. Frames
     * shorter than eight hex characters (four bytes) are dropped.
     */
    @Override   //蓝牙接收的数据在这里回调
    public void onCharacteristicChanged(BleDevice bleDevice, byte[] data, int type) {
        if (type == bleConnectType) {   //串口固件升级
            if (BleManager.getInstance().isConnected(bleDevice)) {
                String receiveData = HexUtil.formatHexString(data);   //将接收到的字节进行哟转换成字符串格式
                if (receiveData.length() < 8) {
                    return;
                }
                // Example: the frame 555502004b gives head 5555 and sign 02, and characters 8 and
                // 9, "4b", give a power of 75.
                String head = receiveData.substring(0, 4);
                String sign = receiveData.substring(4, 6);
                if ((head.equals(DATA_HEADER))) {
                    if (sign.equals(SIGN_RING_POWER)) {
                        int ringPower = Integer.parseInt(receiveData.substring(8, 10), 16);
                        // Values above 100 are treated as 0, which takes the low-power path below.
                        if (ringPower > 100) {
                            Log.i(TAG, "固件升级 脑机电量: " + "电量异常");
                            ringPower = 0;
                        }

                        Log.i(TAG, "固件升级 脑机电量: " + ringPower + "__" + isOkReponse);
                        // At 30 or more, the start command is sent, and sent again for each later
                        // power frame until aadd30 sets isOkReponse. Below 30, the ring is
                        // disconnected and the low-power message is shown.
                        if ((ringPower >= 30) && (!isOkReponse)) {  //电量正常就开始固件升级，电量不足就断开连接
                            startUpdateCmd();
                        } else if (ringPower < 30) {
                            Log.i(TAG, "固件升级 脑机电量: " + "断开连接");
                            RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
                            showFailDialog(getResources().getString(R.string.power_content));
                        }
                    }
                }

                // The first aadd30 reply sends packet 1, since mIndex is 1 here, and switches the
                // progress text.
                if (receiveData.contains(ackTokenAadd30) && !isOkReponse) {  //没有收到就第一次应答
                    isOkReponse = true;
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "准备发送固件数据了" + receiveData);
                    sendFileByteToRing();
                    progressText(getResources().getString(R.string.title3), getResources().getString(R.string.progress3));
                } else if (receiveData.contains(ackTokenUsb)) {
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "usb");
                } else if (receiveData.contains(ackTokenAadd31)) {
                    // The next send is handed to the firmware thread, which increments mIndex
                    // before sending, so packets leave in order.
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "继续发送固件数据了");
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE));
                } else if (receiveData.contains(ackTokenAaee)) {
                    // An error reply stops the transfer: it hides the loading view, disconnects
                    // and shows the error stage text.
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "发送固件数据错误应答" + receiveData);
                    isOkReponse = false;
                    dataBindingUtil.loadView.setVisibility(View.GONE);
                    RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
                    progressText(getResources().getString(R.string.title4), getResources().getString(R.string.progress4));
                } else if (receiveData.contains(ackTokenAadd32)) {
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "取消固件升级响应");
                    isOkReponse = false;
                } else if (receiveData.contains(ackTokenAadd33)) {
                    // isUpgradeFinish is set before the reboot command, so the disconnect that
                    // follows takes the completion branch of onDisConnected and the timeout stays
                    // quiet.
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "固件升级完成命令响应" + receiveData);
                    isOkReponse = false;
                    isUpdating = false;
                    isUpgradeFinish = true;
                    dataBindingUtil.view.setText("" + getResources().getString(R.string.upgrade_complete));

                    if (RingOperator.mBluetoothGatt != null) {
                        RingOperator.mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                    }

                    sendFileByteToRingReboot();   //重启
                    //更新后台
                    toPutHttpUpgradeOver();
                    cancelRotate();
                    showOverUi();
                } else if (receiveData.contains(ackTokenAadd02)) {
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "model命令响应" + receiveData);
                } else if (receiveData.contains(ackTokenAadd03)) {
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "版本命令响应" + receiveData);
                } else if (receiveData.contains(ackTokenAadd25)) {
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "usb是否插入命令响应" + receiveData);
                } else if (receiveData.contains(ackTokenAadd26)) {
                    // The reply tagged aadd26 ends the link from this side.
                    Log.i(TAG, "固件升级 onCharacteristicChanged: " + "重启指令命令响应" + receiveData);
                    RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
                }
            } else {
                Log.i(TAG, "固件升级数据  onCharacteristicChanged: " + "未连接");
            }
        }
    }

    private void rotate() {
        //动画内容,组成顺序为,开始的角度,结束的角度,pivotXType类型,旋转中心x,pivotYType类型,旋转中心y
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //动画结束时是否停留在结束位置
        rotateAnimation.setFillAfter(true);
        //动画持续时间,单位毫秒
        rotateAnimation.setDuration(1500);
        //重复次数,-1为不断重复
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //setInterpolator方法，设置一个插值器，变化的规则，Android有自己提供的变化速率，常用的有加速减速，减速等，传递参数有如下：
        //AccelerateDecelerateInterpolator：在动画开始与结束的地方速率改变比较慢，在中间的时候加速
        //AccelerateInterpolator：在动画开始的地方速率改变比较慢，然后开始加速
        //AnticipateInterpolator：开始的时候向后然后向前甩
        //AnticipateOvershootInterpolator：开始的时候向后然后向前甩一定值后返回最后的值
        //BounceInterpolator：动画结束的时候弹起
        //CycleInterpolator：动画循环播放特定的次数，速率改变沿着正弦曲线
        //DecelerateInterpolator：在动画开始的地方快然后慢
        //LinearInterpolator：以常量速率改变
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // One linear turn every 1.5 s about the view centre, repeated until cancelRotate clears
        // it.
        dataBindingUtil.animUpgrade.startAnimation(rotateAnimation);
    }

    private void cancelRotate() {
        dataBindingUtil.animUpgrade.clearAnimation();
    }


    /**
     * Reports the finished upgrade with the login token, the equipment id and the sub version. The
     * request runs on the IO scheduler, and the reply is handled on the main thread.
     */
    private void toPutHttpUpgradeOver() {
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Retrofit retrofit = RetrofitInstanceUtils.getInstance().getRetrofit();
        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        retrofitService.firwUpgrade(loginToken, RingOperator.upgradeInfoDTO.getEquipment_id() + "", RingOperator.upgradeInfoDTO.getSub_version() + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "toPutHttpUpgradeOver onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.i(TAG, "toPutHttpUpgradeOver onNext: " + jsonObject.toString());
                        try {
                            JSONObject response = new JSONObject(jsonObject.toString());
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Status 1 means the report was accepted and notifies the listener.
                            // Any other status shows the server's msg, and malformed JSON is only
                            // printed.
                            if (status == 1) {
                                firewareSuccessListener.success(true);
                            } else {
                                MyToast.showModelToast(FirewareActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; the completion view has already been
                        // shown.
                        Log.i(TAG, "toPutHttpUpgradeOver onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "toPutHttpUpgradeOver onComplete: ");
                    }
                });
    }


    private void sendFileByteToRingReboot() {
        // Fixed command sent right after aadd33. The ring's aadd26 reply is handled in
        // onCharacteristicChanged by disconnecting.
        byte[] bytes = {0x03, 0x00, 0x00, 0x00, 0x26, -42};
        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, bytes, false);
    }

    private void getRingModel() {
        // Fixed query command. Replies tagged aadd02, aadd03 and aadd25 are only logged in
        // onCharacteristicChanged, never acted on.
        byte[] bytes = {0x03, 0x00, 0x00, 0x00, 0x02, -6};
        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, bytes, false);
    }

    private void getRingVersion() {
        byte[] bytes = {0x03, 0x00, 0x00, 0x00, 0x03, -7};
        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, bytes, false);
    }

    private void getRingUsb() {
        byte[] bytes = {0x03, 0x00, 0x00, 0x00, 0x25, -41};
        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, bytes, false);
    }


    private void startUpdateCmd() {
        // Hides the back arrow and marks the transfer as running before the command goes out.
        dataBindingUtil.backArrowImageView.setVisibility(View.GONE);
        isUpdating = true;

        byte[] startUpdateCmd = new byte[13];

        Log.i(TAG, "固件升级 开始升级指令 : " + RingOperator.bytesToHex(byte0) + "__" + RingOperator.bytesToHex(RingOperator.firmUpgradeCRC32));
        // Layout of the 13 bytes: 0x03 and 0x30, then four bytes of byte0, four bytes of
        // RingOperator.firmUpgradeCRC32, and three zero bytes.
        startUpdateCmd[0] = 0x03;
        startUpdateCmd[1] = 0x30;
        startUpdateCmd[2] = byte0[0];
        startUpdateCmd[3] = byte0[1];
        startUpdateCmd[4] = byte0[2];
        startUpdateCmd[5] = byte0[3];
        startUpdateCmd[6] = RingOperator.firmUpgradeCRC32[0];
        startUpdateCmd[7] = RingOperator.firmUpgradeCRC32[1];
        startUpdateCmd[8] = RingOperator.firmUpgradeCRC32[2];
        startUpdateCmd[9] = RingOperator.firmUpgradeCRC32[3];
        startUpdateCmd[10] = 0x00;
        startUpdateCmd[11] = 0x00;
        startUpdateCmd[12] = 0x00;

        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, startUpdateCmd, true);
    }

    //显示完成界面
    private void showOverUi() {
        // Swaps the progress layout for the completion layout. It is reached from aadd33 and again
        // from the disconnect that follows.
        dataBindingUtil.dataRoot.setVisibility(View.GONE);
        dataBindingUtil.overRoot.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在读取数据过程中不能退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed in every case. It closes the screen only when no transfer
            // is running, so pressing back during an upgrade does nothing.
            if (!isUpdating) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initBluetooth() {
        BluetoothManager manager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        // On API 21 and above the default adapter is used, otherwise the BluetoothManager's. A
        // missing adapter shows a toast and returns, and a disabled one prompts the user to enable
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //api>=21
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            mBluetoothAdapter = manager.getAdapter();
        }
        //判断是否支持蓝牙
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            // 为了确保设备上蓝牙能使用, 如果当前蓝牙设备没启用,弹出对话框向用户要求授予权限来启用
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Log.i(TAG, "initBluetoodth: 66");
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Copies input[startIndex, endIndex) into a new array; for example, packet 2 copies bytes 224
     * to 447. An end past the input length throws.
     */
    private final byte[] subByte(byte[] input, int startIndex, int endIndex) {
        byte[] output = new byte[endIndex - startIndex];
        System.arraycopy(input, startIndex, output, 0, endIndex - startIndex);
        return output;
    }


    /**
     * Shared statically and set in initData from RingOperator.firmUpgradeByte0.
     */
    public static byte[] byte0;


    /**
     * Turns each pair of lowercase hex digits into one byte, so "4a" becomes 0x4a, and builds a
     * String from the bytes with the platform charset. An odd-length input throws at charAt(i +
     * 1).
     */
    public static String decode(String bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length() / 2);
        for (int i = 0; i < bytes.length(); i += 2) {
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4) | hexString.indexOf(bytes.charAt(i + 1)));
        }
        return new String(baos.toByteArray());
    }

    private void getFileStream() {
        // Downloads the whole image from upgradeInfoDTO's url on the disk executor and keeps all
        // but the first RingOperator.payload bytes in bleFileData. If the url is empty, or on any
        // exception (such as a download shorter than payload), bleFileData stays null.
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(RingOperator.upgradeInfoDTO.getUrl())) {
                        URL fileUrl = new URL(RingOperator.upgradeInfoDTO.getUrl());
                        HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                        byte[] byteArray;
                        // The read is paired with the disconnect in finally, so the connection is
                        // released even when reading the body throws.
                        try {
                            InputStream input = conn.getInputStream();

                            Source source = Okio.source(input);
                            BufferedSource bufferedSource = Okio.buffer(source);
                            byteArray = bufferedSource.readByteArray();
                            bufferedSource.close();
                        } finally {
                            conn.disconnect();
                        }
                        String tmpHex=RingOperator.bytesToHex(byteArray);
                        Log.i(TAG, "固件升级 数据大小: "+byteArray.length+"——————内容:"+tmpHex);
                        // Example: a 1000-byte download with a payload of 20 keeps 980 bytes,
                        // copied from offset 20.
                        bleFileData = new byte[byteArray.length - RingOperator.payload];
                        Log.i(TAG, "固件升级 截取后文件大小: " + bleFileData.length+"__"+(int) RingOperator.payload);
                        System.arraycopy(byteArray, RingOperator.payload, bleFileData, 0, bleFileData.length);  //截取数据,跳过payload个字节
                        String ss1 = RingOperator.bytesToHex(bleFileData);
                        Log.i(TAG, "固件升级 需要传递的数据大小: "+bleFileData.length+"__" + ss1);
                    }else{
                        Log.i(TAG, "固件升级: 地址为空");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //开始发送数据
    private void sendFileByteToRing() {
        // Sends packet mIndex on the disk executor. Every packet but the last holds 224 bytes and
        // the last holds the remainder; an index past the end queues OVERUPDATE instead of
        // sending.
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(bleFileData==null){
                        Log.i(TAG, "固件升级: "+"bleFileData为空");
                        return;
                    }

                    Log.i(TAG, "固件升级需要升级的文件大小: " + bleFileData.length);
                    int totalLength = 0;   //总包数
                    // Ceiling division: 500 bytes give two full packets plus a 52-byte remainder,
                    // so totalLength is 3. An empty image gives 0, so mIndex 1 goes straight to
                    // the finish step.
                    if (bleFileData.length % 224 == 0) {
                        totalLength = bleFileData.length / 224;
                    } else {
                        totalLength = bleFileData.length / 224 + 1;
                    }

                    Log.i(TAG, "固件升级:总共需要发送 " + totalLength + "个包 ");

                    //判断发送这么包
                    if (mIndex < totalLength) {
                        // With 500 bytes, packet 1 sends bytes 0–223 and packet 2 sends bytes
                        // 224–447, each passed to updateMCUByyuansheng with its packet index.
                        byte[] currentData = subByte(bleFileData, (mIndex - 1) * 224, mIndex * 224);   //这里一次发送224字节的数据
                        Log.i(TAG, "固件升级:数据 start " + (mIndex - 1) * 224 + "__end_" + mIndex * 224 + " 数据:" + RingOperator.bytesToHex(currentData));
                        RingOperator.updateMCUByyuansheng(RingOperator.getRing_Device(), RingOperator.HEAD, mIndex, currentData);

                    } else if (mIndex == totalLength) {
                        // In the 500-byte example, packet 3 sends the last 52 bytes, 448–499.
                        byte[] currentData = subByte(bleFileData, (mIndex - 1) * 224, bleFileData.length);
                        Log.i(TAG, "固件升级:数据 最后 start " + (mIndex - 1) * 224 + "_ end _" + bleFileData.length + " 数据:" + RingOperator.bytesToHex(currentData));
                        RingOperator.updateMCUByyuansheng(RingOperator.getRing_Device(), RingOperator.HEAD, mIndex, currentData);
                    } else {
                        Log.i(TAG, "固件升级: " + "没有数据了");
                        // Drops any queued UPDATE before queueing OVERUPDATE, so only the finish
                        // step follows.
                        mHandler.removeMessages(UPDATE);
                        mHandler.sendMessage(mHandler.obtainMessage(OVERUPDATE));
                        return;
                    }

                    // Copied into a final local for the anonymous Runnable. Progress uses integer
                    // math: packets 1, 2 and 3 of 3 show 33, 66 and 100 percent.
                    int finalTotalLength = totalLength;   //将包的总数传递给主线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress((mIndex * 100 / finalTotalLength), "固件升级中...");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendFileByteToRingOver() {
        // Finish command, sent with true as the last argument like the start command. Its aadd33
        // reply completes the upgrade.
        byte[] bytes = {0x03, 0x33, 0x00, 0x00, 0x00};
        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, bytes, true);
    }


    private void openAllData() {
        //打开所有数据包
        RingOperator.sendCmdToMcuByRing(RingOperator.getRing_Device(), RingOperator.HEAD, RingOperator.OPEN_DATA_CMD, false);
    }


    private void updateProgress(int i, String content) {
        // Touches views, so callers must run it on the main thread, as sendFileByteToRing does.
        dataBindingUtil.progress.setText(content + " " + i + "%");
        Log.i(TAG, "initData updateProgress: i_" + i + "___" + content);
    }


    private void progressText(String title, String content) {
        // Sets the stage title and status line; the same main-thread rule as updateProgress
        // applies.
        dataBindingUtil.titleTextView.setText("" + title);
        dataBindingUtil.progress.setText("" + content);
    }

    @Override
    protected void onDestroy() {
        // Restores balanced priority on the shared gatt and disconnects. Pending handler work is
        // then removed before its looper quits, so no delayed step or packet send runs after the
        // screen is gone, and finally the timeout is cancelled.
        super.onDestroy();
        isOkReponse = false;
        if (RingOperator.mBluetoothGatt != null) {
            RingOperator.mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        }
        RingOperator.disconnectRing(dataBindingUtil.backArrowImageView);  //断开连接
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.getLooper().quit();
        }

        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            timeOutTimer = null;
        }
    }
}

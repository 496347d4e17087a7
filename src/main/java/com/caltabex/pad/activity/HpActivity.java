/*
 * Hosts the app's four main tabs in one fragment container, prompts for location and Bluetooth,
 * and runs the head-photo update flow. Tab switches go through setFragmentPosition, which hides
 * the last fragment and shows the new one, so tab views and state outlive each switch. The "me"
 * tab is reached only by typing back a three-digit number shown in a dialog. A broadcast receiver
 * disconnects the ring when Bluetooth turns off. The photo flow runs camera or gallery result,
 * then crop, then upload token request, then upload, then server update, sharing URIs and the user
 * id through static fields on HpMeFragment.
 */
package com.caltabex.pad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.BleManager;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.databinding.ActivityHpBinding;
import com.caltabex.pad.dialog.CommonDialog;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.fragment.HpBeiKaoFragment;
import com.caltabex.pad.fragment.HpCourseFragment;
import com.caltabex.pad.fragment.HpMeFragment;
import com.caltabex.pad.fragment.HpTrainFragment;
import com.caltabex.pad.listener.BleSwitchStatusListener;
import com.caltabex.pad.listener.ExitPhoneListener;
import com.caltabex.pad.listener.HeadPhotoListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.PhotoUtils;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.PassView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class HpActivity extends BaseActivity<ActivityHpBinding> {

    private static final String TAG = "HpActivity";
    /**
     * Request code for the location settings screen; onActivityResult has no case for it, so a
     * returning result only reaches the default branch.
     */
    public static final int REQUEST_CODE_OPEN_GPS = 101;

    public static final int RC_CAMERA_AND_LOCATION = 100;
    private boolean isOpen = false;
    /**
     * Both prompt dialogs are built lazily and set back to null when a button is pressed, so the
     * next prompt builds a new instance.
     */
    private CommonDialog bleSwitchDialog;
    private CommonDialog gpsDialog;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Registered in the receiver's filter, but the receiver takes no action for it.
     */
    public static final String TIME_ALARM = "com.action.BC_ACTION.alarm";//闹钟到时的广播
    private boolean isFirstGPS = true;
    /**
     * Both listeners take the application context; headPhotoListener receives the new head-photo
     * bitmap and bleSwitchStatusListener is told when Bluetooth is switching off.
     */
    private HeadPhotoListener headPhotoListener;
    private BleSwitchStatusListener bleSwitchStatusListener;


    @Override
    protected void initData() {
        // This calls the no-argument initView, which builds the tab fragments, not the Bundle
        // override.
        initView();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        headPhotoListener = new HeadPhotoListener(getApplicationContext());
        bleSwitchStatusListener = new BleSwitchStatusListener(getApplicationContext());
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        registReceiver();
    }


    /**
     * 自定义状态栏(适配21以上的)
     *
     * @param activity   传入的activity
     * @param colorResId 当前状态栏的颜色,如果是白色或者是接近白色请传入状态栏文字显示暗色(黑色文字)的
     */
    public void initSystemBar(Context activity, int colorResId) {
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
            View decorView = window.getDecorView();
            // OR-ing keeps flags already set on the decor view, such as the layout flags
            // fullScreen applies; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status icons and only
            // takes effect from API 23.
            int vis = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBar(this, R.color.rant);
        // The adapter must be resolved before checkGpsIsOpen, which calls isEnabled on it when
        // location is on; the early return keeps a missing adapter from reaching that call.
        initBluetooth();
        if (mBluetoothAdapter == null) return;
        checkGpsIsOpen();
    }


    /**
     * From API 21 the content is drawn under a transparent status bar; on API 19 and 20 the
     * translucent status flag is used instead; below API 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色为透明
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
        // Window flags are set as a side effect whenever the base class asks for the layout id.
        fullScreen(this);
        return R.layout.activity_hp;
    }


    /**
     * Finishes the activity with a toast when the device lacks Bluetooth LE or no adapter is
     * found; from API 21 the adapter comes from BluetoothAdapter.getDefaultAdapter, before that
     * from the BluetoothManager service.
     */
    private void initBluetooth() {
        //1.判断设备是否支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getApplicationContext(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
        //2.设备支持,则获取蓝牙适配器
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }else{
            mBluetoothAdapter =bluetoothManager.getAdapter();
        }


        if (mBluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        Log.i(TAG, "onSaveState: 来了");
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TIME_ALARM.equals(action)) {
                // 闹钟广播不做处理
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields 0, which matches none of the adapter state constants, so
                // the intent is ignored.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    // Work is done when switching off begins: a toast appears only if the ring was
                    // connected, then the ring is disconnected and the listener is told either
                    // way.
                    case BluetoothAdapter.STATE_TURNING_OFF: {
                        Log.i(TAG, "TimerTask 蓝牙开关已关闭: ");
                        if (BleManager.getInstance().isConnected(RingOperator.getRing_Device())) {
                            MyToast.showModelToast(HpActivity.this, "蓝牙已断开，连接失败");
                        } else {
                            Log.i(TAG, "TimerTask : 蓝牙没连接");
                        }

                        RingOperator.disconnectRing(dataBindingUtil.fragmentContainerView);
                        bleSwitchStatusListener.toOffSwitch(true);

                    }
                    break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.i(TAG, "蓝牙开关正在关闭: ");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.i(TAG, "蓝牙开关正在打开: ");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.i(TAG, "蓝牙开关已打开: ");
                         break;
                }
            }
        }
    };


    /**
     * One receiver handles both the alarm action and Bluetooth adapter state changes.
     */
    private void registReceiver() {
        IntentFilter filter = new IntentFilter(TIME_ALARM);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onStop: ");

    }

    @Override
    public void onDetachedFromWindow() {
        Log.i(TAG, "onDetachedFromWindow: ");
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        Log.i(TAG, "onAttachedToWindow: ");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Removes the exit listener that initView added, so the static registry no longer calls
        // into this activity.
        ExitPhoneListener.removeOnExitListener(exitListener);


    }

    /**
     * Built once in initView and reused on every tap of the "me" tab.
     */
    private Dialog passviewDialog;
    /**
     * Index in mFragments of the fragment currently shown; starting at 0 means the first
     * setFragmentPosition(0) hides and shows the same fragment.
     */
    private int lastIndex = 0;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The list order is fixed: 0 train, 1 course, 2 me, 3 exam prep. setFragmentPosition, the
     * bottom navigation, the click handlers and exitListener all depend on these indexes. Clearing
     * first keeps the list at exactly four on a repeat call.
     */
    private void initView() {
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        mFragments.add(new HpTrainFragment());
        mFragments.add(new HpCourseFragment());
        mFragments.add(new HpMeFragment());
        mFragments.add(new HpBeiKaoFragment());

        setFragmentPosition(0);//设为0

        initBottomNavigation();
        clickEvent();

        // Creating the dialog once here lets showPassDialog only reset and reuse it.
        passviewDialog = MyDialog.cancelableDialogNoFullScreen(this, R.layout.dialog_show_password);

        // Registered with a static registry; onDestroy removes it.
        ExitPhoneListener.addOnExitListener(exitListener);

    }

    /**
     * On any exit notification the screen returns to the train tab and resets the three icons; the
     * isExit value is not read.
     */
    ExitPhoneListener.ExitListener exitListener = new ExitPhoneListener.ExitListener() {
        @Override
        public void exit(boolean isExit) {
            setFragmentPosition(0);
            //更新按钮图片显示
            dataBindingUtil.trainImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.train_img_select));
            dataBindingUtil.courseImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.course_img_unselect));
            dataBindingUtil.meImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.me_img_unselect));

        }
    };

    /**
     * Ignored while the dialog is already showing, so repeated taps do not draw a new number
     * mid-entry. Each opening clears entered digits, picks a new three-digit value, shows it in
     * the form number2Char returns, and accepts input only if it equals numberChar as a string.
     */
    private void showPassDialog() {
        if (passviewDialog != null && !passviewDialog.isShowing()) {
            PassView passView = passviewDialog.findViewById(R.id.pay_view);
            passView.cleanAllTv();
            numberChar = ToolUtil.getThreeNumber();
            passView.setPasswordText(ToolUtil.number2Char(numberChar + ""), numberChar);
            passView.setPayClickListener(new PassView.OnPayClickListener() {
                @Override
                public void onPassFinish(String passContent) {
                    Log.i(TAG, "threeNumber onPassFinish: " + passContent);
                    if (passContent.equals(numberChar)) {
                        // On a match the dismissal and switch to index 2 run 100 ms later through
                        // the view's handler on the main thread.
                        dataBindingUtil.meImg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissPassDialog();
                                setFragmentPosition(2);
                                dataBindingUtil.trainImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.train_img_unselect));
                                dataBindingUtil.courseImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.course_img_unselect));
                                dataBindingUtil.meImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.me_img_select));

                            }
                        }, 100);

                    } else {
                        // On a mismatch the dialog stays open with cleared input and a new number,
                        // so a second try must match the new value.
                        passView.cleanAllTv();
                        numberChar = ToolUtil.getThreeNumber();
                        passView.setPasswordText(ToolUtil.number2Char(numberChar + ""), numberChar);
                        passView.updateGrid();
                    }

                }

                @Override
                public void onPayClose() {
                    Log.i(TAG, "threeNumber onPayClose: 关闭");
                }

                @Override
                public void onPayForget() {
                    Log.i(TAG, "threeNumber onPayForget: 忘记密码");

                }
            });
            passviewDialog.show();
        }
    }

    private void dismissPassDialog() {
        if (passviewDialog != null && passviewDialog.isShowing()) {
            passviewDialog.dismiss();
        }
    }

    /**
     * Expected answer for the password dialog; empty until the first opening and replaced after
     * each wrong entry.
     */
    private String numberChar = "";

    /**
     * Each handler switches the fragment and resets all three icons, so at most one shows as
     * selected; the exam-prep tab leaves all three unselected.
     */
    private void clickEvent() {
        ToolUtil.throttleClick(dataBindingUtil.toTrainRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                setFragmentPosition(0);
                dataBindingUtil.trainImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.train_img_select));
                dataBindingUtil.courseImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.course_img_unselect));
                dataBindingUtil.meImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.me_img_unselect));
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.toCourseRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                setFragmentPosition(1);
                dataBindingUtil.trainImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.train_img_unselect));
                dataBindingUtil.courseImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.course_img_select));
                dataBindingUtil.meImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.me_img_unselect));

            }
        });
        // This tab does not switch directly; the switch to index 2 happens only after a correct
        // entry in the password dialog.
        ToolUtil.throttleClick(dataBindingUtil.toMeRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                showPassDialog();
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.toBeikaoRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                setFragmentPosition(3);
                dataBindingUtil.trainImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.train_img_unselect));
                dataBindingUtil.courseImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.course_img_unselect));
                dataBindingUtil.meImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.me_img_unselect));
            }
        });

    }

    /**
     * Returns false whenever a prompt was shown and true otherwise. If location is off, only the
     * location dialog is shown and Bluetooth is not checked. If location is on and Bluetooth is
     * off, the Bluetooth dialog appears only when the saved BLE permission flag is true; with the
     * flag false the method returns true even though Bluetooth is off. Requires a non-null
     * mBluetoothAdapter.
     */
    public boolean checkGpsIsOpen() {
        boolean isOpenGps = ToolUtil.isOPenGps(MyApplication.getInstance());
        if (!isOpenGps) {
            Dialog showGpsDialog = showGpsDialog();
            if (showGpsDialog != null && !showGpsDialog.isShowing()) {
                showGpsDialog.show();
            }
            return false;
        } else {
            if (!mBluetoothAdapter.isEnabled()) {//是否开启蓝牙
                boolean ble = SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance());
                if (ble) {
                    Dialog mbleDialog = showBleSwitchDialog();
                    if (mbleDialog != null && !mbleDialog.isShowing())
                        mbleDialog.show();
                    return false;
                }
            }

        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled crop never reaches the upload
        // step.
        if (resultCode == RESULT_OK) {
            Log.i(TAG, "申请权限 onActivityResult: 回调" + requestCode + "__" + resultCode);

            switch (requestCode) {
                case 161://相机返回
                    // Camera case: the crop target is rebuilt from HpMeFragment.fileCropUri, then
                    // the photo at HpMeFragment.imageUri is handed to the crop with arguments 1,
                    // 1, 480, 480; the last argument 162 matches the crop case below.
                    HpMeFragment.cropImageUri = Uri.fromFile(HpMeFragment.fileCropUri);
                    File realCameraFile = new File(HpMeFragment.cropImageUri.getPath());
                    File originCameraFile = new File(HpMeFragment.imageUri.getPath());
                    Log.i(TAG, "onActivityResult onActiydResult:相机剪切后的路径 " + realCameraFile.toString() + "_原路径_" + originCameraFile.toString());

                    PhotoUtils.cropImageUri(this, HpMeFragment.imageUri, HpMeFragment.cropImageUri, 1, 1, 480, 480, 162);
                    break;
                case 160://相册返回
                    // Gallery case: a null intent, null data Uri or unresolvable path ends
                    // handling silently with no message.
                    if (data == null) {
                        return;
                    }
                    Uri uri1 = data.getData();
                    if (uri1 == null) {
                        return;
                    }
                    if (ToolUtil.hasSdcard()) {

                        HpMeFragment.cropImageUri = Uri.fromFile(HpMeFragment.fileCropUri);
                        String path = PhotoUtils.getPath(this, data.getData());
                        if (path == null) {
                            return;
                        }
                        Uri newUri = Uri.parse(path);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri1 = newUri;
                        } else {
                            uri1 = FileProvider.getUriForFile(this, "com.caltabex.pad.fileProvider", new File(newUri.getPath()));

                        }
                        File realAlbumFile = new File(HpMeFragment.cropImageUri.getPath());
                        File originAlbumFile = new File(newUri.getPath());
                        Log.i(TAG, "onActivityResult onActiydResult:相册剪切后的路径 " + realAlbumFile.toString() + "_原路径_" + originAlbumFile.toString());
                        PhotoUtils.cropImageUri(this, uri1, HpMeFragment.cropImageUri, 1, 1, 480, 480, 162);
                    } else {
                        MyToast.showModelToast(this, "设备没有SD卡！");
                    }

                    break;
                case 162://剪切后返回
                    // Crop case: the upload starts even when the bitmap is null, but editImage
                    // then returns early, so the server record is not updated. A non-null bitmap
                    // reaches the listener twice: here at once, and again after the server accepts
                    // the change.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(HpMeFragment.cropImageUri, this);
                    Log.i(TAG, "onActivityResult getQIniuToken:最后剪切的路径 " + HpMeFragment.cropImageUri.getPath());

                    getQIniuToken(HpMeFragment.cropImageUri.getPath(), bitmap);
                    if (bitmap != null) {
                        Log.i(TAG, "getQIniuToken: bitmap不为空");

                        headPhotoListener.toSetPhoto(bitmap);
                    } else {
                        Log.i(TAG, "getQIniuToken: bitmap==null");

                    }
                    break;

                default:
                    Log.i(TAG, "onActivityResult: default");
                    break;
            }
        }

    }


    /**
     * Empty paths are dropped. The token request runs on the IO scheduler and its result is
     * handled on the main thread. Only status 1 leads to an upload using data.qiniu_token; other
     * statuses are dropped silently, parse errors only print a stack trace, and network errors are
     * only logged.
     */
    private void getQIniuToken(String filePath, Bitmap bitmap) {
        if (TextUtils.isEmpty(filePath)) return;
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);

        Observable<JsonObject> observable = retrofitService.getQiniuyunToken(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getQIniuToken onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(jsonObject.toString());

                            int status = jsonObject1.getInt("status");
                            jsonObject1.getString("msg");
                            if (status == 1) {
                                String qiniu_token = jsonObject1.getJSONObject("data").getString("qiniu_token");

                                uploadImageToQiniu(filePath, qiniu_token, bitmap);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "setSwitchRequest onError: " + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "setSwitchRequest onComplete: ");

                    }
                });

    }

    /**
     * Upload key is the current time in milliseconds plus ".jpg", so a clock value of 1000 gives
     * "1000.jpg"; two uploads in the same millisecond share a key.
     */
    private void uploadImageToQiniu(String filePath, String token, Bitmap bitmap) {
        UploadManager uploadManager = new UploadManager();

        String filename = System.currentTimeMillis() + ".jpg";

        Log.i(TAG, "getQIniuToken:filePath " + filePath.toString() + "___" + filename);
        uploadManager.put(filePath, filename, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("getQIniuToken 链接 ", key);

                        // An empty key or a failed upload means no stored file, so the server record is left alone.
                        if (TextUtils.isEmpty(key) || info == null || !info.isOK()) return;
                        // The stored image's address is a fixed host prefix followed by the upload
                        // key.
                        String cropResult = "https://img.photohost.example/" + key;

                        editImage(cropResult, bitmap);


                    }

                }, null);
    }

    /**
     * A user id of -1 in HpMeFragment or a null bitmap skips the server update. The request sends
     * the field name "portrait" with the new URL; status 1 updates the listener and shows a
     * success toast, any other status shows the server's msg text.
     */
    private void editImage(String url, Bitmap bitmap) {
        if (HpMeFragment.userId == -1 || bitmap == null) {
            Log.i(TAG, "getQIniuToken: userid为空");
            return;
        }
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        Observable<JsonObject> observable = retrofitService.editImageToServer(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), "portrait", url);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getQIniuToken onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getQIniuToken: " + jsonObject.toString());

                            int status = jsonObject1.getInt("status");
                            String msg = jsonObject1.getString("msg");
                            if (status == 1) {//头像修改成功
                                headPhotoListener.toSetPhoto(bitmap);
                                MyToast.showModelToast(HpActivity.this, "修改头像成功");

                            } else {
                                MyToast.showModelToast(HpActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getQIniuToken onError: " + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "getQIniuToken onComplete: ");

                    }
                });
    }


    /**
     * Compresses into memory as PNG; PNG is lossless, so the quality value 10 has no effect on the
     * output.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 10, baos);
        return baos.toByteArray();
    }

    /**
     * From API 23, opens the system overlay-permission screen for this package only if permission
     * is not yet granted, with request code 88, which onActivityResult has no case for.
     */
    private void requestOverLays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 88);
            }
        }
    }

    /**
     * Reuses an existing dialog but rebinds its text and listener on each call.
     */
    private Dialog showBleSwitchDialog() {
        if (bleSwitchDialog == null)
            bleSwitchDialog = new CommonDialog(this);
        bleSwitchDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.ble_title))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Dismissing before clearing the field matters because the handler reaches the
                // dialog through the field. The enable request uses code 102, which
                // onActivityResult has no case for.
                bleSwitchDialog.dismiss();
                bleSwitchDialog = null;
                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetoothIntent, 102);

            }

            @Override
            public void onNegtiveClick() {
                bleSwitchDialog.dismiss();
                bleSwitchDialog = null;
            }
        });

        return bleSwitchDialog;
    }


    /**
     * Same lazy build and reset as the Bluetooth dialog; the positive button opens the system
     * location settings.
     */
    private Dialog showGpsDialog() {
        if (gpsDialog == null)
            gpsDialog = new CommonDialog(this);
        gpsDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.gpsNotifyMsg))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                gpsDialog.dismiss();
                gpsDialog = null;
                //跳转GPS设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
            }

            @Override
            public void onNegtiveClick() {
                gpsDialog.dismiss();
                gpsDialog = null;

            }
        });

        return gpsDialog;
    }


    private void initBottomNavigation() {
        // A null tint list draws the menu icons in their own colors rather than a tinted color.
        dataBindingUtil.bottomNavigationView.setItemIconTintList(null);
        dataBindingUtil.bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Three item ids map to indexes 0 to 2; any other id is still accepted by
                // returning true but does not switch tabs.
                switch (item.getItemId()) {
                    case R.id.trainFragment:
                        setFragmentPosition(0);
                        break;
                    case R.id.courseFragment:
                        setFragmentPosition(1);
                        break;
                    case R.id.meFragment:
                        setFragmentPosition(2);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Converts using display density and truncates: 3 dp at density 1.5 is 4.5, stored as 4 px.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    /**
     * Shows the fragment at position and hides the one at lastIndex, so position must be 0 to 3 or
     * get() throws. Fragments are added only on first visit and later only hidden or shown, so
     * their views and state outlive tab switches. When position equals lastIndex the hide and show
     * land in one transaction and the fragment stays visible.
     */
    private void setFragmentPosition(int position) {
        FragmentManager fm = getSupportFragmentManager();
        //  获取事务对象对fragment进行操作(切换显示)
        FragmentTransaction transaction = fm.beginTransaction();
        // 利用指针获取当前显示Fragment
        Fragment currentFragment = mFragments.get(position);
        // 利用指针获取上一次显示Fragment
        Fragment lastFragment = mFragments.get(lastIndex);
        // 将指针指向本次要显示Fragment位置,供下一次使用
        lastIndex = position;
        transaction.hide(lastFragment);
        // 未添加过则先移除残留引用再添加到容器
        if (!currentFragment.isAdded()) {
            // This removal is a separate transaction committed before the main one, so it is
            // queued first.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            transaction.add(R.id.fragmentContainerView, currentFragment);

        }
        transaction.show(currentFragment);
        // commitAllowingStateLoss lets the switch happen even after state was saved, but such a
        // change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

}

/*
 * Runs the settings screen, which shows the cache size and clears the cache, sets the LED switch
 * through a server call, checks for app and ring firmware updates, and handles logout and account
 * cancellation. initData wires the click listeners and builds the two cache dialogs. It then
 * starts two requests whose observers run on the main thread and fill the fields that onClick
 * later reads. The firmware path runs in order: getRingUpgradeInfo stores the result in
 * RingOperator.upgradeInfoDTO, firmUpgradeStatus downloads the package on a worker thread and
 * posts message 900, and handler stores the DTO and shows the red dot. Static helpers measure,
 * format and delete the cache folders, and openLocalFileAndDecode splits a firmware file into
 * header, version text and payload.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.UpdateBean;
import com.caltabex.pad.bean.UpgradeInfoBean;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.databinding.MeActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.ExitPhoneListener;
import com.caltabex.pad.listener.OutLoginlListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.AppExecutors;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity with the generated binding and serves as the one click listener for every
 * settings row registered in initData; dataBindingUtil, used throughout, is not declared here, so
 * it is inherited from BaseActivity.
 */
public class SetActivity extends BaseActivity<MeActivityBinding> implements View.OnClickListener {
    private static final String TAG = "SetActivity";
    /**
     * Set to true by firmUpgradeStatus only when the server reports is_upgrade 1; the firmware row
     * needs this flag and a non-null upgradeInfoDTO before it opens the preparation screen.
     */
    private boolean isFireWareUpgrade = false;

    /**
     * Both dialogs are created in initData, so the show and dismiss helpers below must not run
     * before initData has run.
     */
    private Dialog gameLoadDialog, cleanSuccessDialog;
    private OutLoginlListener outLoginlListener;
    /**
     * Receives bytes 4 to 7 of the first 16-byte block that openLocalFileAndDecode reads.
     */
    private byte[] firmwareHeader;
    /**
     * Holds the version text decoded from the second 16-byte block; it is reset to empty when
     * reading fails and is the return value of openLocalFileAndDecode.
     */
    private String firmwareVersion = "";
    private AppUpdater mAppUpdater;

    /**
     * Lookup table for decode, where the index of each lowercase hex character equals its nibble
     * value, for example 'c' sits at index 12.
     */
    private static String hexString = "0123456789abcdef";

    /**
     * size, version and remarks come from the app update response and feed the update dialog's
     * title and content; size is shown with an "M" suffix.
     */
    private String size;
    private String version;
    private String remarks;

    //app是否升级 默认 0  不升级 1升级
    private int upgrade = 0;
    /**
     * Copied from the update response; a value of 1 hides the dialog's btnCancel view, so the user
     * can only confirm.
     */
    private int status = 0;
    /**
     * APK download URL from the update response; while it is empty, the confirm button returns
     * without starting a download.
     */
    private String link = "";
    /**
     * Assigned only by handler after the firmware package download has finished, so it stays null
     * until then even if RingOperator already holds data.
     */
    private UpgradeInfoBean.DataDTO upgradeInfoDTO;

    /**
     * Starts true and becomes false when the firmware info request answers with a status other
     * than 1; the firmware row then shows a prompt toast instead of checking for updates.
     */
    private boolean haveRing = true;

    @Override
    protected int getLayoutId() {
        // Hides the status and navigation bars; the sticky immersive flag lets a swipe show them
        // only briefly before they hide again.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        //设置页面全屏显示
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //刘海屏全屏显示FLAG
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 on, lets the layout extend into the display cutout along the short
            // edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Changes to the attributes object have no effect until it is assigned back to the window.
        getWindow().setAttributes(lp);

        return R.layout.me_activity;
    }

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    //获取目录文件大小
    public static long getFolderSize(File file) throws Exception {
        // Adds up file lengths recursively, descending into each subdirectory; for a folder with a
        // 100-byte file and a subfolder holding a 50-byte file, the result is 150. Any exception
        // is caught and logged, so a partial sum is returned, and a null or unreadable folder
        // yields 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将获取到的文件大小单位换算
     * b->kb  kb->mb
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit where the next quotient would
        // drop below 1. Values under 1024 come back as the bare double with no unit, so 512
        // becomes "512.0". 1536 gives 1.5 KB and returns "1.50KB"; 5242880 gives 5 MB and returns
        // "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the short decimal text of the double
            // before it is rounded half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of 1024 GB and above land here and are scaled to two decimals like the other
        // units.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 获取缓存的总大小。
     *
     * @return 大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Adds the internal cache folder to the external one, counting the external folder only
        // when storage is mounted; if the external folder is null, getFolderSize's catch makes it
        // count as 0.
        long cacheSize = getFolderSize(context.getCacheDir());
        // 如果有外部存储则添加外部存储的缓存大小
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除所有数据
     */
    public static void clearAllCache(Context context) {
        // Deletes the whole internal cache tree, including the folder itself, and then the
        // external one when storage is mounted.
        deleteDir(context.getCacheDir());
        // 判断是否有外部存储，有则也清除
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth first, so each child is removed before its parent; it stops at the first child
     * that fails, leaves the remaining entries in place and returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Removes the folder itself once it is empty; for a plain file, this is the only step.
        return dir.delete();
    }

    //获取缓存大小
    private String getCacheSize() {
        // An exception leaves the result as an empty string, so the size label appears blank.
        String cacheSize = "";
        try {
            cacheSize = getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    //清除缓存
    private void cleanCache() {
        // Runs on the caller's thread, which is the UI thread when called from onClick, and
        // finishes before the delayed success steps are scheduled.
        clearAllCache(getApplicationContext());
    }

    /**
     * Clears the same stored login state as logout, tells the listener, then opens EnterActivity
     * and finishes this screen.
     */
    private void cancelUserDialog() {
        //注销账号
        Dialog cancleUserDialog = MyDialog.canCancelDialog(SetActivity.this, R.layout.dialog_canceluser);
        Button button = cancleUserDialog.findViewById(R.id.okButton);
        Button cancelButton = cancleUserDialog.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleUserDialog.dismiss();
            }
        });
        // Showing the dialog before wiring okButton is harmless, because no click can be handled
        // until this method returns to the UI thread.
        cancleUserDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleUserDialog.dismiss();

                //注销账号 然后跳转
                //设置第一次登录设置为true
                SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), true);
                //设置手机设置为""
                SharedPreferencesUtil.savePhone(getApplicationContext(), "");
                //设置登录密钥为""
                SharedPreferencesUtil.saveLoginToken(getApplicationContext(), "");
                //通知退出登录
                outLoginlListener.toOutlogin(true);
                // Calling finish after starting EnterActivity keeps the back button from returning
                // to settings after the account is cancelled.
                Intent intent = new Intent(SetActivity.this, EnterActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void updateAppDialog() {
        // Fills the dialog with the size, version and remarks stored by getAppUpdateHttp, so it
        // shows empty values if that response has not arrived.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_update, null);
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("版本大小: " + size + "M | 版本号: " + version);
        ((TextView) contentView.findViewById(R.id.tvContent)).setText(remarks);
        // The variable btnUpdate holds the btnCancel view; it is hidden when status is 1.
        View btnUpdate = contentView.findViewById(R.id.btnCancel);
        if (status == 1) {
            btnUpdate.setVisibility(View.GONE);
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
        }
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppDialog is used as a singleton that owns the dialog it showed, so dismissal
                // goes through it rather than through a local reference.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        View btnConfirm = contentView.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载更新
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // Builds a download of link saved under a fixed file name, with version code 1 and
                // vibration, and binds it to this activity.
                mAppUpdater = new AppUpdater.Builder().setUrl(link)
                        .setVersionCode(1)
                        .setFilename("example_pad_update.apk")
                        .setVibrate(true)
                        .build(SetActivity.this);
                // OkHttpManager serves as the transport; start begins the download, and the dialog
                // is dismissed right after without waiting for it.
                mAppUpdater.setHttpManager(OkHttpManager.getInstance()).start();
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(this, contentView);
    }

    private void toGradeFirm() {
        if (RingOperator.upgradeInfoDTO == null) {
            return;
        }
        if (RingOperator.upgradeInfoDTO.getIs_upgrade() == 1) {
            Dialog dialog = MyDialog.nonFirmGradeDialog(this, R.layout.dialog_firmware_update, RingOperator.upgradeInfoDTO.getStatus());
            TextView version = dialog.findViewById(R.id.version);
            version.setText("V" + RingOperator.upgradeInfoDTO.getVersion());
            Button okButton = dialog.findViewById(R.id.okButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    //跳转到固件升级准备页面
                    Intent intent = new Intent(SetActivity.this, FirewareReadyActivity.class);
                    intent.putExtra("content", RingOperator.upgradeInfoDTO.getContent());
                    startActivity(intent);
                }
            });
            TextView cancelbtn = dialog.findViewById(R.id.cancel_button);
            if (RingOperator.upgradeInfoDTO.getStatus() == 1) {
                cancelbtn.setVisibility(View.GONE);
            } else {
                cancelbtn.setVisibility(View.VISIBLE);
            }
            cancelbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            MyToast.showModelToast(this, "已经是最新固件版本");
            Log.i(TAG, "firmUpgradeStatus: 不需要固件升级");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked row's id; only the views registered in initData reach this
        // method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.icp_url:
                Intent intent = new Intent(SetActivity.this, IcpActivity.class);
                startActivity(intent);
                break;
            case R.id.update_root:
                // upgrade becomes 1 only after getAppUpdateHttp succeeds, so a click before the
                // response arrives shows the up-to-date toast.
                if (upgrade == 1) {
                    updateAppDialog();
                } else {
                    MyToast.showModelToast1(this, "当前已是最新版本");
                }

                break;
            case R.id.firmware_root:
                // The device check comes first, so with no ring the update state is never looked
                // at.
                if (!haveRing) {
                    MyToast.showModelToast(SetActivity.this, "请添加星学霸脑机");
                } else {
                    // All three must hold: the server offered an upgrade, the background download
                    // finished and handler stored the DTO, and the DTO has content to pass on;
                    // otherwise the latest-firmware toast is shown.
                    if (isFireWareUpgrade && upgradeInfoDTO != null && !TextUtils.isEmpty(upgradeInfoDTO.getContent())) {
                        Intent intent1 = new Intent(SetActivity.this, FirewareReadyActivity.class);
                        intent1.putExtra("content", upgradeInfoDTO.getContent());
                        startActivity(intent1);
                    } else {
                        MyToast.showModelToast(SetActivity.this, "当前固件版本已为最新");
                    }
                }
                break;
            case R.id.out_login:
                //退出登录
                Dialog dialog = MyDialog.canCancelDialog(SetActivity.this, R.layout.dialog_outlogin);

                // Only okButton is wired here; the dialog is shown before the listener is set,
                // which is harmless on the UI thread.
                Button button = dialog.findViewById(R.id.okButton);
                dialog.show();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses before finishing so the dialog is not left attached to a
                        // finishing activity.
                        dialog.dismiss();
                        //设置第一次登录设置为true
                        SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), true);
                        //设置手机设置为""
                        SharedPreferencesUtil.savePhone(getApplicationContext(), "");
                        //设置登录密钥为""
                        SharedPreferencesUtil.saveLoginToken(getApplicationContext(), "");
                        //通知退出登录
                        outLoginlListener.toOutlogin(true);


                        // Same sequence as account cancellation: clear stored state, notify, open
                        // EnterActivity, finish.
                        Intent intent = new Intent(SetActivity.this, EnterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.edit_phone:
                startActivity(new Intent(SetActivity.this, EditPhoneActivity.class));
                break;
            case R.id.clear_cache:
                // Timeline: at 0 ms the spinner shows and the cache is deleted synchronously; at
                // 2000 ms the success dialog shows, the size is recomputed and the spinner is
                // hidden; at 3000 ms the success dialog closes.
                showCacheDialog();
                //清除缓存
                cleanCache();
                //延迟2s显示清除成功
                dataBindingUtil.outLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // postDelayed on a view already runs on the UI thread, so this inner
                        // runnable executes at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCacheSuceessDialog();
                                //1s后关闭清除成功提示
                                dataBindingUtil.editPhone.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissCacheSuccessDialog();
                                    }
                                }, 1000);
                                //输出缓存
                                String size = getCacheSize();
                                dataBindingUtil.size.setText("" + size);
                                dismissCacheDialog();
                            }
                        });
                    }
                }, 2000);


                break;
            case R.id.service_root:
                Intent intent1 = new Intent(SetActivity.this, PrivacyListActivity.class);
                startActivity(intent1);
                break;
            case R.id.cancleuser_root:
                //注销账号
                cancelUserDialog();
                break;
            default:
                break;
        }
    }

    private void dismissCacheDialog() {
        // Stops the rotation before dismissing, mirroring showCacheDialog.
        ImageView progressBar = gameLoadDialog.findViewById(R.id.anim_image);
        MyDialog.cancelRotate(progressBar);
        if (gameLoadDialog.isShowing()) {
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }


    /**
     * 清除缓存中
     */
    private void showCacheDialog() {
        // Starts the rotation animation and then shows the dialog only if it is not already
        // visible, so repeated clicks do not show it twice.
        ImageView progressBar = gameLoadDialog.findViewById(R.id.anim_image);
        MyDialog.rotate(progressBar);
        if (!gameLoadDialog.isShowing()) {
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }

    /**
     * 显示清除成功
     */
    private void showCacheSuceessDialog() {
        // The isShowing guard makes repeated calls harmless.
        if (!cleanSuccessDialog.isShowing()) {
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            cleanSuccessDialog.show();
        }
    }

    //清除缓存成功
    private void dismissCacheSuccessDialog() {
        // Called 1000 ms after the success dialog appears; the guard covers the case where it is
        // already gone.
        if (cleanSuccessDialog.isShowing()) {
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            cleanSuccessDialog.dismiss();
        }
    }

    //读取文件
    private void readFile() {
        InputStream is = null;
        File cacheDir;

        try {
            cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheFile = new File(cacheDir, RingOperator.fileName);

            boolean exists_read = cacheFile.exists();
            if (exists_read) {
                Log.i(TAG, "读取文件: 存在");
            } else {
                Log.i(TAG, "读取文件: 不存在");
            }

            is = new FileInputStream(cacheFile);

            byte[] buffer = new byte[16];

            int len = -1;

            Log.i(TAG, "读取文件 " + "开始" + " __: ");
            while ((len = is.read(buffer)) != -1) {
                Log.i(TAG, "读取文件" + " 数据" + " __: " + RingOperator.bytesToHex(buffer));
            }
            Log.i(TAG, "读取文件" + " 结束" + " __: ");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Built with the no-argument constructor on the activity's main thread, so messages from the
     * download worker are handled on the UI thread where the view can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 900 is the only code handled and is sent by firmUpgradeStatus once the package
            // download call has returned.
            if (msg.what == 900) {
                //固件包已下载
                Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 来了");
                // Shows the firmware red dot and then stores the DTO, which is what lets the
                // firmware row open the preparation screen.
                dataBindingUtil.fireCicre.setVisibility(View.VISIBLE);
                SetActivity.this.upgradeInfoDTO = (UpgradeInfoBean.DataDTO) msg.obj;

            }
        }
    };

    /**
     * Finishes this screen when ExitPhoneListener fires; it is registered at the end of initData
     * and removed in onDestroy.
     */
    ExitPhoneListener.ExitListener exitListener = new ExitPhoneListener.ExitListener() {
        @Override
        public void exit(boolean isExit) {
            SetActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending 900 message so that handleMessage cannot touch views after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        ExitPhoneListener.removeOnExitListener(exitListener);
    }

    /**
     * Called on the main thread from the firmware info observer; it sets isFireWareUpgrade
     * immediately, while the download result arrives later through handler.
     */
    private void firmUpgradeStatus(UpgradeInfoBean.DataDTO upgradeInfoDTO) {
        Log.i(TAG, "getRingUpgradeInfo: ");
        if (upgradeInfoDTO.getIs_upgrade() == 1) {
            isFireWareUpgrade = true;
            Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 准备");
            // The download runs on the network executor so it stays off the UI thread, and the
            // message is sent only after downloadFileAndWriteFile returns.
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    RingOperator.downloadFileAndWriteFile(SetActivity.this, upgradeInfoDTO.getUrl());
                    // Message.obtain takes a message from the shared pool rather than allocating a
                    // new one; obj carries the DTO to the main thread.
                    Message message = Message.obtain();
                    message.what = 900;
                    message.obj = upgradeInfoDTO;
                    handler.sendMessage(message);
                }
            });
        } else {
            // A later answer without an upgrade clears the flag, so the firmware row stops
            // offering one.
            isFireWareUpgrade = false;
        }
    }


    /**
     * Requests firmware info with the stored login token, on the io scheduler with results
     * observed on the main thread, so onNext may change fields and call firmUpgradeStatus
     * directly.
     */
    private void getRingUpgradeInfo() {
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getRingUpgradeInfo: ");
        Observable<JsonObject> observable = service.getFirmwareInfoRx(loginToken);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getRingUpgradeInfo onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getRingUpgradeInfo: " + jsonObject1.toString());
                            // getInt and getString throw JSONException when a key is missing; that
                            // is caught below and leaves haveRing and the firmware state
                            // unchanged.
                            int status = jsonObject1.getInt("status");
                            String msg = jsonObject1.getString("msg");
                            if (status == 1) {
                                UpgradeInfoBean upgradeInfoBean = new Gson().fromJson(jsonObject.toString(), UpgradeInfoBean.class);

                                // Stored in RingOperator's static field rather than in this
                                // activity, so other code reading RingOperator sees the same data.
                                RingOperator.upgradeInfoDTO = upgradeInfoBean.getData();

                                firmUpgradeStatus(RingOperator.upgradeInfoDTO);
                                haveRing = true;
                            } else {
                                haveRing = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // A network failure is ignored, so haveRing stays true and no firmware upgrade
                    // is flagged.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initData() {
        //获取当前年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Log.i(TAG, "initData: " + year);
        dataBindingUtil.year.setText(String.valueOf(year));

        // The dialogs are created before any click listener is set, so the clear-cache handler
        // always finds them.
        gameLoadDialog = MyDialog.showConnectDialog(SetActivity.this, R.layout.clean_cache_dialog, false);
        cleanSuccessDialog = MyDialog.showConnectDialog(SetActivity.this, R.layout.dialog_clean_success, false);

        dataBindingUtil.back.setOnClickListener(this);
        dataBindingUtil.firmwareRoot.setOnClickListener(this);
        // Created before the logout and cancellation rows get their listeners, both of which call
        // toOutlogin.
        outLoginlListener = new OutLoginlListener(getApplicationContext());
        dataBindingUtil.outLogin.setOnClickListener(this);
        dataBindingUtil.updateRoot.setOnClickListener(this);
        dataBindingUtil.editPhone.setOnClickListener(this);
        dataBindingUtil.icpUrl.setOnClickListener(this);
        dataBindingUtil.cancleuserRoot.setOnClickListener(this);
        dataBindingUtil.serviceRoot.setOnClickListener(this);
        dataBindingUtil.versionText.setText("V" + ToolUtil.getVersionCode(getApplicationContext()));
        //获取识别灯开关 isChecked
        dataBindingUtil.ledSwitch.setChecked(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? true : false);
        dataBindingUtil.ledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.i(TAG, "onCheckedChanged: " + isChecked);
                // Maps the checked state to 1 or 0 and sends it with request type 1, which is the
                // LED switch.
                int switchtatus = 0;
                if (isChecked) {
                    switchtatus = 1;
                }
                setSwitchRequest(1, switchtatus);
            }
        });

        dataBindingUtil.clearCache.setOnClickListener(this);

        //输出缓存
        String size = getCacheSize();
        dataBindingUtil.size.setText("" + size);

        Log.i(TAG, "onClidck: " + SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()));
        dataBindingUtil.switchText.setText(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? "ON" : "OFF");

        // Both requests are sent at once and answer independently; the app update and firmware
        // rows rely on their results arriving before the user taps them.
        getAppUpdateHttp();
        getRingUpgradeInfo();

        // Registered last, and paired with the removal in onDestroy.
        ExitPhoneListener.addOnExitListener(exitListener);
    }


    //设置识别灯的状态
    private void setSwitchRequest(int type, int switchtatus) {
        // Builds the LED request only for type 1, passing the action "set" and the status as a
        // string.
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Observable<JsonObject> observable = null;
        if (type == 1) {
            //1：设置识别灯
            observable = service.editLightSwitchToServer(loginToken, "set", switchtatus + "");
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "setSwitchRequest onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "setSwitchRequest onNext: " + jsonObject1.toString());
                            int status = jsonObject1.getInt("status");
                            String msg = jsonObject1.getString("msg");
                            // On success the new status is saved first and the switch and text are
                            // then set from it; the switch already matches, so setChecked changes
                            // nothing.
                            if (status == 1) {
                                if (type == 1) {
                                    Log.i(TAG, "onCheckedChanged: 设置" + switchtatus);
                                    SharedPreferencesUtil.saveLedStatus(MyApplication.getInstance(), switchtatus);
                                    dataBindingUtil.ledSwitch.setChecked(switchtatus == 1 ? true : false);
                                    dataBindingUtil.switchText.setText(switchtatus == 1 ? "ON" : "OFF");
                                }
                            } else {
                                // On a server refusal the server message is shown and the UI is
                                // reset from the stored status, which this path has not changed.
                                MyToast.showModelToast(SetActivity.this, msg);
                                dataBindingUtil.ledSwitch.setChecked(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? true : false);
                                dataBindingUtil.switchText.setText(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? "ON" : "OFF");
                            }
                        } catch (JSONException e) {
                            // A malformed response also restores the switch and text from the
                            // stored status.
                            dataBindingUtil.ledSwitch.setChecked(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? true : false);
                            dataBindingUtil.switchText.setText(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? "ON" : "OFF");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "setSwitchRequest onError: " + e.toString());
                        // Network failures show a network toast and put the switch back to the
                        // stored value.
                        MyToast.showModelToast(SetActivity.this, "请检查网络");
                        dataBindingUtil.ledSwitch.setChecked(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? true : false);
                        dataBindingUtil.switchText.setText(SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1 ? "ON" : "OFF");
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "setSwitchRequest onComplete: ");
                    }
                });
    }

    //获取app升级情况
    private void getAppUpdateHttp() {
        // Sends the login token, the constant 1 and the installed version name; the response
        // decides whether an app update is offered.
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        Observable<JsonObject> observable = service.getAppUpdate(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), 1, ToolUtil.getAppVersionName(MyApplication.getInstance()));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getAppUpdateHttp onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.i(TAG, "getAppUpdateHttp : " + jsonObject.toString());
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int status = jsonObject1.getInt("status");
                            String msg = jsonObject1.getString("msg");
                            if (status == 1) {
                                UpdateBean updateBean = new Gson().fromJson(jsonObject.toString(), UpdateBean.class);
                                // These fields feed updateAppDialog and the update_root click;
                                // they are written only when the response status is 1.
                                upgrade = updateBean.getData().getUpgrade();
                                SetActivity.this.status = updateBean.getData().getStatus();
                                size = updateBean.getData().getSize();
                                remarks = updateBean.getData().getRemarks();
                                version = updateBean.getData().getVersion();
                                link = updateBean.getData().getLink();
                                //升级APP
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //显示红点
                                        if (upgrade == 1) {
                                            dataBindingUtil.viewCicre.setVisibility(View.VISIBLE);
                                        } else {
                                            dataBindingUtil.viewCicre.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //打开本地文件并解析 取出16进制版本号
    public String openLocalFileAndDecode(Context context, File newFile) {
        // Reads newFile in 16-byte blocks: bytes 0 to 15 give the header, 16 to 31 the version
        // text, 32 to 95 are skipped, and everything from byte 96 on is copied into
        // RingOperator.fileName in the cache folder.
        InputStream is = null;
        FileOutputStream outFile = null;
        File cacheDir;
        try {
            cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheFile = new File(cacheDir, RingOperator.fileName);

            boolean exists_read = newFile.exists();
            if (exists_read) {
                Log.i(TAG, "readfile_hex: 存在");
            } else {
                Log.i(TAG, "readfile_hex: 不存在");
            }

            is = new FileInputStream(newFile);

            // Opening the output stream truncates any earlier cache file, so it holds only this
            // file's payload.
            outFile = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[16];

            int len = -1;
            int i = 0;
            String byte0, byte1;
            Log.i(TAG, "readfile_hex " + "开始" + " __: ");
            while ((len = is.read(buffer)) != -1) {
                ++i;
                if (i == 1) {
                    byte0 = RingOperator.bytesToHex(buffer);
                    // Bytes 4 to 7 of the first block are kept as firmwareHeader; the block is not
                    // written to the output.
                    byte[] firmwareChipType = new byte[]{buffer[4], buffer[5], buffer[6], buffer[7]};
                    firmwareHeader = firmwareChipType;
                    Log.i(TAG, "readfile_hex byte0 __: " + byte0);
                    continue;
                } else if (i == 2) {
                    byte1 = RingOperator.bytesToHex(buffer);
                    // The second block is turned into hex text with bytesToHex and passed through
                    // decode, and the result becomes firmwareVersion.
                    firmwareVersion = decode(byte1);
                    Log.i(TAG, "readfile_hex byte1 __: " + byte1 + "__" + decode(byte1));
                    //跳过后面4个16字节的块
                    is.skip(16 * 4);
                    continue;
                }
                Log.i(TAG, "readfile_hex " + "固件升级数据" + " __: " + RingOperator.bytesToHex(buffer));
                //写到文件里
                outFile.write(buffer, 0, len);
            }
            Log.i(TAG, "readfile_hex " + "结束" + " __: ");

            outFile.flush();

        } catch (MalformedURLException e) {
            // Any read or write failure leaves the version empty, which is what the caller
            // receives.
            firmwareVersion = "";
            e.printStackTrace();
        } catch (IOException e) {
            firmwareVersion = "";
            e.printStackTrace();
        } finally {
            // Both streams are closed separately so that a failure closing one still lets the
            // other close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outFile != null) {
                try {
                    outFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return firmwareVersion;
    }

    public static String decode(String bytes) {
        // Turns each pair of hex characters into one byte, so the buffer needs half the text
        // length. For example, "0a1f" gives the bytes 10 and 31, and the bytes are then read as a
        // String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length() / 2);
        for (int i = 0; i < bytes.length(); i += 2)
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString.indexOf(bytes.charAt(i + 1))));
        return new String(baos.toByteArray());
    }
}

/*
 * Lets the user move on to the firmware upgrade screen only once Bluetooth permissions are
 * granted, location services are on and the Bluetooth adapter is enabled. initData reads the
 * upgrade content from the intent, looks up the adapter and wires the buttons. Tapping upgrade
 * runs toCheckBlePeimission, which either requests permissions through EasyPermissions or calls
 * checkGpsIsOpen, and checkGpsIsOpen shows a location or Bluetooth prompt dialog for whatever is
 * off. A status of 1 in RingOperator.upgradeInfoDTO hides the back arrow and blocks the back key,
 * and a registered success listener closes this screen when the upgrade reports back.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.databinding.FirmwareReadyActivityBinding;
import com.caltabex.pad.dialog.CommonDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.FirewareSuccessListener;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FirewareReadyActivity extends BaseActivity<FirmwareReadyActivityBinding> implements EasyPermissions.PermissionCallbacks  {


    public static final int RC_CAMERA_AND_LOCATION = 100;
    /**
     * Request code passed to startActivityForResult when the system location settings screen is
     * opened from the GPS dialog.
     */
    public static final int REQUEST_CODE_OPEN_GPS = 101;
    /**
     * Request code passed to startActivityForResult with the system request to turn Bluetooth on.
     */
    public static final int REQUEST_ENABLE_BT = 102;
    private static final String TAG = "FirewareReadyActivity";
    /**
     * Each dialog is cached and reused while open, and either button resets it to null, so the
     * next prompt builds a fresh instance.
     */
    private CommonDialog bleSwitchDialog;
    private CommonDialog gpsDialog;
    /**
     * Stays null on devices without Bluetooth, and checkGpsIsOpen then always returns false.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Taken from the "content" extra and passed on unchanged to FirewareActivity, so it is null
     * when the extra is absent.
     */
    private String upgradeContent;
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Returns true only when permissions are held, location is on and Bluetooth is enabled. API 31
     * and above checks BLE_PERMISSIONS, older versions check BLE_PERMISSIONS1. When permissions
     * are missing it shows the rationale panel, requests them with code 11113 and returns false,
     * so the user has to tap again after granting.
     */
    private boolean toCheckBlePeimission(int type){
        // The panel texts are set before the check so the banner shown during a pending request
        // carries them.
        dataBindingUtil.permisstionTitle.setText("蓝牙连接设备授权提醒");
        dataBindingUtil.permissionDetail.setText("为了实现设备连接功能，需要访问蓝牙扫描、连接和定位权限，您如果拒绝开启，将无法使用上述功能");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(this, ToolUtil.BLE_PERMISSIONS)) {
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
               boolean isOpen = checkGpsIsOpen();
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                // Saving the flag here lets the second check in the upgrade click handler pass.
                SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
                return isOpen;
            } else {
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(
                        this, getString(R.string.camera_and_location_rationale), 11113, ToolUtil.BLE_PERMISSIONS);
            }
        } else{
            if (EasyPermissions.hasPermissions(this, ToolUtil.BLE_PERMISSIONS1)) {
                Log.i(TAG, "toCheckPeimission: <31 有权限");
                boolean isOpen = checkGpsIsOpen();
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
                return isOpen;
            } else {
                Log.i(TAG, "toCheckPeimission: <31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(
                        this, getString(R.string.camera_and_location_rationale), 11113, ToolUtil.BLE_PERMISSIONS1);
            }
        }

        return false;
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The panel is hidden whatever the request code, because the system prompt has been
        // answered.
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        if (requestCode == 11113){
            // The result is ignored because this method shows any GPS or Bluetooth dialog itself,
            // and the user still has to tap upgrade again.
            checkGpsIsOpen();
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            // On a first grant the flag is only saved. When it was already true, a Bluetooth
            // prompt is raised here. showBleSwitchDialog returns the same cached instance
            // checkGpsIsOpen may have shown, so the isShowing guard keeps it from being shown
            // twice.
            if (!SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance())){
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
            }else {
                Log.i(TAG, "toCheckPeimission 申请权限: SharedPreferencesUtil.getOkPermission");
                if (!mBluetoothAdapter.isEnabled()) {
                    Dialog dialog = showBleSwitchDialog();
                    if (dialog != null && !dialog.isShowing()){
                        dialog.show();
                    }
                }
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        if (requestCode == 11113){
            // Clearing the flag makes the upgrade click handler stop at its second check until
            // permissions are granted again.
            SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), false);
            // After a "don't ask again" denial the system dialog no longer appears, so the user is
            // sent to the app settings screen instead.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定打开蓝牙、定位等权限后再使用")
                        .build()
                        .show();
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions){
        }

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Creates the dialog if needed, re-applies its texts and listener, and returns it without
     * showing it. The caller checks isShowing and shows it.
     */
    private Dialog showBleSwitchDialog(){
        if(bleSwitchDialog == null){
            bleSwitchDialog = new CommonDialog(this);
        }
        bleSwitchDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.ble_title))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Dismissing and nulling before launching the system request means a later
                        // prompt starts from a new dialog.
                        bleSwitchDialog.dismiss();
                        bleSwitchDialog = null;
                        //开启蓝牙
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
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
     * Same pattern as the Bluetooth dialog, but the positive button opens the location settings
     * screen with REQUEST_CODE_OPEN_GPS.
     */
    private Dialog showGpsDialog(){
        if(gpsDialog == null){
            gpsDialog = new CommonDialog(this);
        }
        gpsDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.gpsNotifyMsg))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        gpsDialog.dismiss();
                        gpsDialog = null;
                        //开启gps
                        Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                    }

                    @Override
                    public void onNegtiveClick() {
                        gpsDialog.dismiss();
                        gpsDialog = null;
                    }
                });
        return  gpsDialog;
    }

    /**
     * Checks in a fixed order: location services, then whether an adapter exists, then whether it
     * is enabled. It returns true only if all three hold. For example, with location on and
     * Bluetooth off, the panel is hidden, the Bluetooth dialog is shown and the result is false.
     * With location off, only the GPS dialog appears and Bluetooth is not checked.
     */
    public boolean checkGpsIsOpen() {
        boolean isOpen = ToolUtil.isOPenGps(MyApplication.getInstance());
        if (!isOpen){
            // The panel stays visible behind the GPS dialog while location is off.
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            Dialog dialog = showGpsDialog();
            if (dialog != null && !dialog.isShowing()){
                dialog.show();
            }
            return false;
        }else {
            dataBindingUtil.permissRoot.setVisibility(View.GONE);
            if (mBluetoothAdapter == null) {
                return false;
            }
            if (!mBluetoothAdapter.isEnabled()) {
                Dialog dialog = showBleSwitchDialog();
                if (dialog != null && !dialog.isShowing()){
                    dialog.show();
                }
                return false;
            }
        }
        return true;
    }


    /**
     * From API 21 the default adapter is used, and older versions use BluetoothManager. When
     * neither yields an adapter a toast is shown and the field stays null.
     */
    private void initBluetooth(){
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            upgradeContent = intent.getStringExtra("content");
            Log.i(TAG, "固件 initData: " + RingOperator.bytesToHex(RingOperator.firmUpgradeByte0) + "__" + upgradeContent);
        }
        initBluetooth();
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataBindingUtil.toUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First gate: permissions, location and Bluetooth state, and it may raise a
                // prompt.
                if (!toCheckBlePeimission(0)){
                    return;
                }

                // Second gate: the saved flag, which is set true on the grant paths and false on
                // denial.
                if (!SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance())) {
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }

                Intent intent = new Intent(FirewareReadyActivity.this, FirewareActivity.class);
                intent.putExtra("content",upgradeContent);
                startActivity(intent);
            }
        });

        // Status 1 hides the back arrow, and onKeyDown blocks the back key for the same status, so
        // the only way forward is the upgrade button.
        if (RingOperator.upgradeInfoDTO.getStatus() == 1){
            dataBindingUtil.backArrowImageView.setVisibility(View.GONE);
        }else {
            dataBindingUtil.backArrowImageView.setVisibility(View.VISIBLE);
        }

        // Registered here and removed in onDestroy, so the listener never outlives this activity.
        FirewareSuccessListener.addOnSuccessListener(successListener);
    }

    /**
     * Closes the screen on any callback, whatever the value of isSuccess.
     */
    FirewareSuccessListener.SuccessListener successListener = new FirewareSuccessListener.SuccessListener() {
        @Override
        public void success(boolean isSuccess) {
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // With status 1 a toast is shown and neither finish nor super is called, so the key
            // does nothing here.
            if ((RingOperator.upgradeInfoDTO.getStatus() == 1)){
                MyToast.showModelToast(this,"建议立即去升级");
                return false;
            }else {
                finish();
                return true;
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Besides returning the layout id, this applies immersive full-screen flags that hide the
     * status and navigation bars.
     */
    @Override
    protected int getLayoutId() {


        // 隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so older versions keep their default
        // cutout handling.
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(layoutParams);

        return R.layout.firmware_ready_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initData so the static registry does not keep a
        // finished activity.
        FirewareSuccessListener.removeOnSuccessListener(successListener);
    }
}

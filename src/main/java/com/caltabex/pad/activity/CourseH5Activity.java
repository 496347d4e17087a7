/*
 * Shows the course page from Constant.CourseLink_url in a full-screen WebView, with H5PageUtil
 * managing the loading view and the storage-permission panel. initData wires the back button,
 * starts the load and runs the permission check. EasyPermissions then reports the user's answer
 * through the two callbacks, which pass it back to H5PageUtil along with the same permission
 * panel. Back first walks the page history, and the WebView is destroyed with the screen.
 */
package com.caltabex.pad.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.Courseh5ActivityBinding;
import com.caltabex.pad.manager.Constant;
import com.caltabex.pad.tools.H5PageUtil;
import com.caltabex.pad.tools.ToolUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import rx.functions.Action1;

/**
 * 课程H5页面：加载 Constant.CourseLink_url，加载中显示 loading，页面要保存图片时先申请存储权限
 */
public class CourseH5Activity extends BaseActivity<Courseh5ActivityBinding> implements EasyPermissions.PermissionCallbacks {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        H5PageUtil.load(dataBindingUtil.webview, dataBindingUtil.loadView, Constant.CourseLink_url);
        // The permission check gets this activity as its context, so the answer returns through
        // this class's EasyPermissions callbacks.
        H5PageUtil.checkFilePermission(CourseH5Activity.this, dataBindingUtil.permissRoot, dataBindingUtil.permisstionTitle, dataBindingUtil.permissionDetail);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        H5PageUtil.filePermissionAnswered(dataBindingUtil.permissRoot, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        H5PageUtil.filePermissionAnswered(dataBindingUtil.permissRoot, false);
    }

    /**
     * The system delivers the request result here. Passing it to EasyPermissions with this
     * activity as receiver is what makes it call onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CourseH5Activity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页可后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && dataBindingUtil.webview.canGoBack()) {
            // Returning true consumes the key, so the screen stays open while the page has
            // history; with no history Back falls through to the default and finishes.
            dataBindingUtil.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView when the screen ends; nothing in this class touches the view after
        // this point.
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
        // layoutInDisplayCutoutMode exists only from API 28, so older systems keep their default.
        // On newer ones the layout may draw into a cutout on the short screen edges.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.courseh5_activity;
    }
}

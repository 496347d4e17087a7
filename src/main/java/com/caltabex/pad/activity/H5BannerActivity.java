/*
 * Opens an external link, such as a banner target, in a full-screen WebView. The address arrives
 * as the "link_url" intent extra, and H5PageUtil shows loading, loads it and checks storage
 * permission. EasyPermissions reports the answer through the two callbacks, which pass it back to
 * H5PageUtil with the permission panel. Back walks the page history before closing, and the
 * WebView is destroyed with the screen.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.H5bannerActivityBinding;
import com.caltabex.pad.tools.H5PageUtil;
import com.caltabex.pad.tools.ToolUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import rx.functions.Action1;

/**
 * 轮播图等外部链接的H5页面：加载 link_url，加载中显示 loading，页面要保存图片时先申请存储权限
 */
public class H5BannerActivity extends BaseActivity<H5bannerActivityBinding> implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "H5BannerActivity";
    /**
     * Replaced in initData by the "link_url" extra whenever the activity has an intent.
     */
    private String link_url = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            link_url = intent.getStringExtra("link_url");
        }
        Log.i(TAG, "initData: " + link_url);

        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        H5PageUtil.load(dataBindingUtil.webview, dataBindingUtil.loadView, link_url);
        // The result of the permission request returns to this activity through
        // onRequestPermissionsResult below.
        H5PageUtil.checkFilePermission(H5BannerActivity.this, dataBindingUtil.permissRoot, dataBindingUtil.permisstionTitle, dataBindingUtil.permissionDetail);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        H5PageUtil.filePermissionAnswered(dataBindingUtil.permissRoot, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        H5PageUtil.filePermissionAnswered(dataBindingUtil.permissRoot, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions with this activity as receiver makes it call
        // onPermissionsGranted or onPermissionsDenied, which closes the loop that
        // checkFilePermission started.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, H5BannerActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页可后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && dataBindingUtil.webview.canGoBack()) {
            // Returning true consumes the key, so the activity stays open while the page has
            // history. Only with no history does Back fall through to the default and finish.
            dataBindingUtil.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released here, after the activity's own teardown.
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
        // The cutout field exists only from API 28. The re-applied attributes let the page extend
        // into a cutout on the short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.h5banner_activity;
    }
}

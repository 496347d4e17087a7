package com.caltabex.pad.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.Courseh5ActivityBinding;
import com.caltabex.pad.manager.Constant;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import rx.functions.Action1;

/**
 * 课程H5页面：加载 Constant.CourseLink_url，加载中显示 loading，页面要保存图片时先申请存储权限
 */
public class CourseH5Activity extends BaseActivity<Courseh5ActivityBinding> implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "CourseH5Activity";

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

        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        WebSettings webSettings = dataBindingUtil.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        dataBindingUtil.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished: 完成");
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
        dataBindingUtil.webview.loadUrl(Constant.CourseLink_url);

        toCheckFilePermission();
    }

    /**
     * 页面里的图片可长按保存，需要文件读写权限；申请期间顶部显示权限说明
     */
    private boolean toCheckFilePermission() {
        dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
        dataBindingUtil.permissionDetail.setText("为了实现保存页面图片功能，需要访问您的文件存储权限，您如果拒绝开启，将无法使用上述功能");
        if (EasyPermissions.hasPermissions(CourseH5Activity.this, ToolUtil.FILE_PERMISSIONS)) {
            dataBindingUtil.permissRoot.setVisibility(View.GONE);
            SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
            return true;
        } else {
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(CourseH5Activity.this, getString(R.string.and_file_rationale), 11112, ToolUtil.FILE_PERMISSIONS);
            return false;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CourseH5Activity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页可后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && dataBindingUtil.webview.canGoBack()) {
            dataBindingUtil.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        return R.layout.courseh5_activity;
    }
}

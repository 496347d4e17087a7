/*
 * Drives a WebView behind a loading view and runs the storage-permission step for saving page
 * images. load turns on JavaScript, DOM storage and zoom, keeps navigation in the same WebView,
 * and hides loadView once a page finishes. checkFilePermission fills in the notice, then either
 * records a grant at once or shows permissRoot and asks through EasyPermissions. permissRoot stays
 * visible until filePermissionAnswered is called with the result.
 */
package com.caltabex.pad.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * H5页面（CourseH5Activity、H5BannerActivity、IcpActivity、NewGameReportActivity）共用的部分：网页加载时显示 loading，
 * 页面要保存图片时先申请存储权限，申请期间顶部显示权限说明
 */
public class H5PageUtil {

    private static final String TAG = "H5PageUtil";

    /**
     * 开启 JS 和 DOM 存储加载 url；页面内的链接仍在本 WebView 打开，页面加载完成后隐藏 loadView
     */
    public static void load(WebView webview, final View loadView, String url) {
        loadView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded here and true is returned, so it opens in this WebView rather
                // than being handed to another app.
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
                Log.i(TAG, "onPageFinished: " + url);
                // This is the only place that hides loadView; if a page never finishes loading,
                // the loading view stays up.
                loadView.setVisibility(View.GONE);
            }
        });
        webview.loadUrl(url);
    }

    /**
     * 页面里的图片可长按保存，需要文件读写权限；已授权时记下结果，否则显示权限说明并申请，
     * 结果由页面的 PermissionCallbacks 交给 filePermissionAnswered
     */
    public static void checkFilePermission(Activity activity, View permissRoot, TextView title, TextView detail) {
        title.setText("文件读写信息授权提醒");
        detail.setText("为了实现保存页面图片功能，需要访问您的文件存储权限，您如果拒绝开启，将无法使用上述功能");
        if (EasyPermissions.hasPermissions(activity, ToolUtil.FILE_PERMISSIONS)) {
            filePermissionAnswered(permissRoot, true);
        } else {
            permissRoot.setVisibility(View.VISIBLE);
            // The request code 11112 comes back with the result to the activity's permission
            // callbacks.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.and_file_rationale), 11112, ToolUtil.FILE_PERMISSIONS);
        }
    }

    /**
     * 隐藏权限说明并保存是否已授权
     */
    public static void filePermissionAnswered(View permissRoot, boolean granted) {
        permissRoot.setVisibility(View.GONE);
        SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), granted);
    }
}

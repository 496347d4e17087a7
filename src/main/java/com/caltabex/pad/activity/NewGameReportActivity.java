/*
 * Shows a game report as a web page for the record id passed in the intent, loading it into a
 * WebView through H5PageUtil. Tapping share hands the same URL to ReportShareActivity. The back
 * key walks the WebView's own history before closing the activity, and the WebView cache is
 * cleared both before loading and on destroy.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.NewgameReportActivityBinding;
import com.caltabex.pad.manager.Constant;
import com.caltabex.pad.tools.H5PageUtil;
import com.caltabex.pad.tools.ToolUtil;

import rx.functions.Action1;

/**
 * 脑力游戏的报告页面：按 record_id 加载H5报告，可分享
 */
public class NewGameReportActivity extends BaseActivity<NewgameReportActivityBinding> {

    private static final String TAG = "NewGameReportActivity";
    /**
     * Stays empty when there is no intent; otherwise it takes the "record_id" extra exactly as
     * given.
     */
    private String record_id = "";
    private String url = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            record_id = intent.getStringExtra("record_id");
        }
        // For a record_id of "42" this gives Constant.reportUrl followed by "game?id=42".
        url = Constant.reportUrl + "game?id=" + record_id;
        Log.i(TAG, "newgame_url: " + url);

        // Drops cached content before loading, so the report is fetched again rather than served
        // from an earlier visit.
        dataBindingUtil.wvDoc.clearCache(true);
        H5PageUtil.load(dataBindingUtil.wvDoc, dataBindingUtil.loadView, url);

        // 分享页重新加载同一地址并截图
        ToolUtil.throttleClick(dataBindingUtil.share, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent shareIntent = new Intent(NewGameReportActivity.this, ReportShareActivity.class);
                // The share screen receives the exact URL loaded here, under the key "shareUrl".
                shareIntent.putExtra("shareUrl", url);
                startActivity(shareIntent);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has its own history; otherwise the default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && dataBindingUtil.wvDoc.canGoBack()) {
            dataBindingUtil.wvDoc.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataBindingUtil.wvDoc.clearCache(true);
    }

    @Override
    protected int getLayoutId() {
        //全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.newgame_report_activity;
    }
}

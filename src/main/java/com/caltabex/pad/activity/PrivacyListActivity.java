/*
 * Menu screen for the service and privacy documents. Each of its three rows opens PrivacyActivity
 * with its own type, and the back row closes the screen.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.PrivacyListActivityBinding;
import com.caltabex.pad.tools.ToolUtil;

import rx.functions.Action1;

/**
 * 服务与隐私：三行分别打开用户协议、隐私政策、儿童个人信息保护规则
 */
public class PrivacyListActivity extends BaseActivity<PrivacyListActivityBinding> {

    private static final String TAG = "PrivacyListActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        dataBindingUtil.titleTextView.setText("服务与隐私");

        // The back area closes only this list; documents opened from it are separate activities.
        ToolUtil.throttleClick(dataBindingUtil.backRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.privacy1, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Types 1, 2 and 3 match PrivacyActivity's branches: user agreement, privacy
                // policy and children's information rules.
                toPrivacy(1);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.privacy2, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toPrivacy(2);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.privacy3, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toPrivacy(3);
            }
        });
    }

    /**
     * Does not finish this activity, so going back from a document returns to the list.
     */
    private void toPrivacy(int type) {
        Intent intent = new Intent(PrivacyListActivity.this, PrivacyActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Applies immersive full-screen flags and, from API 28, short-edge cutout drawing before
     * returning the layout.
     */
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
        return R.layout.privacy_list_activity;
    }
}

/*
 * Shows one agreement text chosen by the integer "type" extra, setting both the title and the body
 * from string resources; the back arrow closes it. PrivacyListActivity opens it with types 1 to 3.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.PrivacyActivityBinding;
import com.caltabex.pad.tools.ToolUtil;

import rx.functions.Action1;

/**
 * 协议页面：type 1 用户协议，2 隐私政策，3 儿童个人信息保护规则
 */
public class PrivacyActivity extends BaseActivity<PrivacyActivityBinding> {

    private static final String TAG = "PrivacyActivity";
    /**
     * Stays 1 when there is no intent or no "type" extra, because getIntExtra falls back to the
     * given default.
     */
    private int type = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 1);
        }

        // Any other type shows the user agreement, like type 1.
        if (type == 2) {
            // Each branch sets the title and the content resource as a pair, so they always match.
            dataBindingUtil.titleTextView.setText("隐私政策");
            dataBindingUtil.contentText.setText(R.string.privacy_policy_content);
        } else if (type == 3) {
            dataBindingUtil.titleTextView.setText("儿童个人信息保护规则");
            dataBindingUtil.contentText.setText(R.string.child_privacy_content);
        } else {
            dataBindingUtil.titleTextView.setText("用户协议");
            dataBindingUtil.contentText.setText(R.string.user_agreement_content);
        }

        // The back arrow only finishes; no result is returned to the caller.
        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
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
        return R.layout.privacy_activity;
    }
}

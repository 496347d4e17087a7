/*
 * Shows onboarding pages in a ViewPager; the start button appears only on the last page, and both
 * it and the skip text lead to toEnter. toEnter writes false to the first-skip flag in
 * SharedPreferences, opens EnterActivity and finishes, so the back key does not return to the
 * onboarding pages.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.caltabex.pad.R;
import com.caltabex.pad.adapter.OnboardingAdapter;
import com.caltabex.pad.databinding.ActivityOnboardingBinding;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import rx.functions.Action1;

/**
 * 引导页：首次打开时展示三张引导图，离开时记下不再展示，并进入登录页
 */
public class OnboardingActivity extends BaseActivity<ActivityOnboardingBinding> {

    private static final String TAG = "OnboardingActivity";
    private OnboardingAdapter onboardingAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        onboardingAdapter = new OnboardingAdapter(this);
        dataBindingUtil.viewPager.setAdapter(onboardingAdapter);

        // 最后一页才显示"立即体验"
        dataBindingUtil.startButton.setVisibility(View.GONE);
        dataBindingUtil.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last index is getCount() - 1; with three pages only position 2 shows the
                // button, and moving back to 0 or 1 hides it again.
                if (position == onboardingAdapter.getCount() - 1) {
                    dataBindingUtil.startButton.setVisibility(View.VISIBLE);
                } else {
                    dataBindingUtil.startButton.setVisibility(View.GONE);
                }
            }
        });

        // Skip and start share one path, so skipping from any page has the same effect as reaching
        // the end.
        ToolUtil.throttleClick(dataBindingUtil.skipText, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toEnter();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.startButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toEnter();
            }
        });
    }

    /**
     * 跳过或体验：引导页不再显示，进入登录页
     */
    private void toEnter() {
        // Writes false to the first-skip flag, whichever of the two buttons was used.
        SharedPreferencesUtil.saveFirstSkipBool(getApplicationContext(), false);
        startActivity(new Intent(OnboardingActivity.this, EnterActivity.class));
        // Finishing removes this screen from the back stack, so going back from EnterActivity does
        // not reopen the pages.
        finish();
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
        return R.layout.activity_onboarding;
    }
}

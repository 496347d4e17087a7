/*
 * Shows a full-screen splash layout, waits briefly, then opens one of three screens chosen from
 * two stored flags and finishes itself. The onboarding flag is checked first and the login flag
 * second; when neither is set, HpActivity opens. All pending navigation goes through a single
 * Handler, and its queue is cleared on destroy so a late runnable cannot fire.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.SpashActivityBinding;
import com.caltabex.pad.tools.SharedPreferencesUtil;

public class SpashActivity extends BaseActivity<SpashActivityBinding> {

    private static final String TAG = "SpashActivity";
    /**
     * Created while the activity is built, so posted runnables run on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The first flag takes priority: when it is true the login flag is never read. Both
        // flagged paths wait 1500 ms, while the fallback waits only 1000 ms.
        if (SharedPreferencesUtil.getFirstSkipBool(getApplicationContext())){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SpashActivity.this,OnboardingActivity.class);
                    startActivity(intent);
                    finish();
                }
            },1500);
        } else {
            if (SharedPreferencesUtil.getFirstLoginBool(getApplicationContext())){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SpashActivity.this,EnterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },1500);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SpashActivity.this, HpActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },1000);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        // Window flags are applied before the layout id is returned, hiding the status and
        // navigation bars with sticky immersive behavior.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout mode exists only from API 28, so older devices skip it and simply reapply the
        // attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.spash_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued callback stops a delayed runnable from starting another activity
        // after this one is gone.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Lets a logged-in user replace their phone number in two network steps: request a verification
 * code for the new number, then submit the number and code with the stored login token. A single
 * TextWatcher keeps the OK button disabled and greyed until both fields hold non-blank text. A
 * successful code request starts a 60-second countdown on the get-code view, held in
 * countDownTimer so that a new request or onDestroy can cancel it. A successful submit saves the
 * number locally, signals exitPhoneListener and closes this screen.
 */
package com.caltabex.pad.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.OkUpdatephoneActivityBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.ExitPhoneListener;
import com.caltabex.pad.manager.HttpChannel;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 修改手机号第二步：输入新手机号和验证码，提交后保存新号码并通知设置页和首页
 */
public class OkUpdatePhoneActivity extends BaseActivity<OkUpdatephoneActivityBinding> {

    private static final String TAG = "OkUpdatePhoneActivity";
    /**
     * Only one timer runs at a time: getCodeCountdown cancels any earlier one before starting
     * another, and onDestroy cancels and clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Signalled with true after a successful number change in editPhone.
     */
    private ExitPhoneListener exitPhoneListener;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        exitPhoneListener = new ExitPhoneListener(getApplicationContext());

        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        dataBindingUtil.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before any request; with no connection only a toast is
                // shown and no code is requested.
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(OkUpdatePhoneActivity.this, getResources().getString(R.string.no_network));
                } else {
                    getNewPhoneCode();
                }
            }
        });

        // 确定按钮在手机号和验证码都填写后才可点击
        dataBindingUtil.okButton.setEnabled(false);
        // Starts greyed to match the disabled state; the watcher below switches the drawable and
        // the enabled flag together.
        dataBindingUtil.okButton.setBackgroundResource(R.drawable.shape_login_unagress);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are trimmed first, so input made only of spaces still leaves the
                // button disabled.
                boolean ok = getPhone().length() > 0 && dataBindingUtil.codeEdit.getText().toString().trim().length() > 0;
                dataBindingUtil.okButton.setBackgroundResource(ok ? R.drawable.shape_login_agress : R.drawable.shape_login_unagress);
                dataBindingUtil.okButton.setEnabled(ok);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The same watcher is attached to both fields, so editing either one re-evaluates the
        // pair.
        dataBindingUtil.phoneEdit.addTextChangedListener(textWatcher);
        dataBindingUtil.codeEdit.addTextChangedListener(textWatcher);

        ToolUtil.throttleClick(dataBindingUtil.okButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Checked again at submit time, because the connection may have dropped since the
                // button was enabled.
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(OkUpdatePhoneActivity.this, getResources().getString(R.string.no_network));
                    return;
                }
                editPhone();
            }
        });
    }

    /**
     * Trimmed text of the phone field, shared by the watcher, the code request and the submit.
     */
    private String getPhone() {
        return dataBindingUtil.phoneEdit.getText().toString().trim();
    }

    /**
     * 新手机号获取验证码，发送成功后开始倒计时
     */
    private void getNewPhoneCode() {
        String phone = getPhone();
        // Only exactly 11 characters pass; an empty field or a 10-character entry shows the
        // no_phone toast and sends nothing.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            MyToast.showModelToast(OkUpdatePhoneActivity.this, getString(R.string.no_phone));
            return;
        }
        // The "change" argument is sent along with the number; the call runs on the io scheduler
        // and results arrive on the main thread, where views can be touched.
        HttpChannel.getInstance().getRetrofitService().startGetCode(phone, "change")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getNewPhoneCode onSubscribe: ");
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "getNewPhoneCode onNext: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            // Status 1 means success; any other status shows the server's msg and
                            // leaves the get-code view clickable.
                            if (status == 1) {
                                getCodeCountdown(dataBindingUtil.getCode);
                            } else {
                                MyToast.showModelToast(OkUpdatePhoneActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            // A response missing "status" or "msg" ends here, with nothing shown
                            // to the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getNewPhoneCode onError: " + e.toString());
                        MyToast.showModelToast(OkUpdatePhoneActivity.this, "请检查网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 提交新手机号：成功后保存号码，通知设置页关闭、首页回到训练页
     */
    private void editPhone() {
        String phone = getPhone();
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // The code field is trimmed the same way here as in the watcher.
        HttpChannel.getInstance().getRetrofitService().editPhoneToServer(token, "phone", phone, dataBindingUtil.codeEdit.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "editPhone onSubscribe: ");
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "editPhone onNext: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                // The number is saved locally only after the server reports status
                                // 1, so a rejected change leaves the stored value as it was.
                                SharedPreferencesUtil.savePhone(getApplicationContext(), phone);
                                MyToast.showModelToast(OkUpdatePhoneActivity.this, "手机号修改成功");
                                // Signals the change with true before this screen closes.
                                exitPhoneListener.toExit(true);
                                finish();
                            } else {
                                MyToast.showModelToast(OkUpdatePhoneActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "editPhone onError: " + e.toString());
                        MyToast.showModelToast(OkUpdatePhoneActivity.this, "请检查网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Makes the given view unclickable and shows a per-second countdown on it, restoring the
     * get_verified_code text and clickability when the countdown ends.
     */
    public void getCodeCountdown(TextView textView) {
        textView.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The extra 100 ms keeps the first tick at 60: about 60100 ms left gives (int) 60100 /
        // 1000 = 60, whereas exactly 60000 minus the small delay before the first tick would show
        // 59. The cast applies to l before the integer division.
        countDownTimer = new CountDownTimer(60 * 1000 + 100, 1000) {
            @Override
            public void onTick(long l) {
                textView.setText(((int) l / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText(R.string.get_verified_code);
                textView.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching the view after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Same window setup as the other screens, applying immersive full-screen flags and, from API
     * 28, short-edge cutout drawing before returning the layout.
     */
    @Override
    protected int getLayoutId() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.ok_updatephone_activity;
    }
}

/*
 * Lets a signed-in user confirm the stored phone number with an SMS code before changing it.
 * initData reads the phone from shared preferences, shows it masked, and wires the back arrow, the
 * get-code link, the OK button and the code field. The get-code link calls getDeleteCodeCountdown,
 * which asks the server to send a "change" code and, on status 1, runs a 60-second countdown on
 * that link. The OK button calls checkCode, which sends the login token, the stored phone and the
 * typed code. On status 1 it opens OkUpdatePhoneActivity and closes this screen. Both requests use
 * the phone field set in initData, never typed input.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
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
import com.caltabex.pad.databinding.EditphoneActivityBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPhoneActivity extends BaseActivity<EditphoneActivityBinding> implements View.OnClickListener {
    private static final String TAG = "EditPhoneActivity";
    /**
     * The single resend countdown. getCodeCountdown replaces it, cancelling the old one first, and
     * onDestroy cancels it so its callbacks stop writing to the view.
     */
    private CountDownTimer countDownTimer;
    /**
     * Subscription of the code-check request, kept so that onDestroy can dispose it and a late
     * reply neither navigates nor shows a toast. The send-code request is not stored here.
     */
    private Disposable checkCodeDisposable;
    /**
     * Starts empty and is filled from shared preferences in initData. Both network calls send this
     * value.
     */
    private String phone = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

        // Masking needs a stored phone of at least 6 characters; a shorter one is shown as it is.
        // Example: "12345678901" keeps the first 3 and the last 4 characters and shows
        // "123****8901".
        phone = SharedPreferencesUtil.getPhone(getApplicationContext());
        String num = phone;
        if (phone.length() >= 6) {
            // Mask the middle digits of the phone number
            String temp = phone.substring(3, phone.length() - 3);
            String newTemp = temp.replaceAll(temp, "****");
            String head = phone.substring(0, 3);
            String footer = phone.substring(phone.length() - 4, phone.length());
            num = head + newTemp + footer;
        }
        // Only the masked form reaches the screen; the full number stays in the phone field for
        // the requests.
        dataBindingUtil.phoneText.setText("验证码将发送至 "+num);


        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataBindingUtil.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking connectivity first means an offline tap only shows the no-network toast
                // and sends no request.
                if (!ToolUtil.isNetworkConnected(getApplicationContext())){
                    MyToast.showModelToast(EditPhoneActivity.this, getResources().getString(R.string.no_network));
                } else {
                    getDeleteCodeCountdown();
                }
            }
        });

        dataBindingUtil.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });

        // On each edit, the OK button's background, enabled state and clickability are set
        // together from whether the code field holds non-blank text. For example, "  " disables it
        // and " 1234" enables it, which keeps a tap from reaching checkCode with a blank code.
        dataBindingUtil.deleteCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() == 0) {
                    dataBindingUtil.okButton.setBackgroundResource(R.drawable.shape_login_unagress);
                    dataBindingUtil.okButton.setEnabled(false);
                    dataBindingUtil.okButton.setClickable(false);
                } else {
                    dataBindingUtil.okButton.setBackgroundResource(R.drawable.shape_login_agress);
                    dataBindingUtil.okButton.setEnabled(true);
                    dataBindingUtil.okButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Posts the token, the stored phone and the trimmed code. Status 1 starts
     * OkUpdatePhoneActivity and finishes this activity, so Back does not return to the code entry.
     * Any other status shows the server's msg as a toast.
     */
    private void checkCode(){
        Log.i(TAG,"checkCode: ");
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        // Read through the application instance rather than this activity's context.
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        service.checkCode(token,phone,dataBindingUtil.deleteCodeEdit.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "checkCode onSubscribe: "+d.toString());
                        // Stored for onDestroy, which disposes it when the screen is torn down.
                        checkCodeDisposable = d;
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            // The Gson tree is re-parsed as an org.json object. A reply without
                            // status or msg throws JSONException, which is only printed, so the
                            // user sees no change.
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "checkCode onNext: "+jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");

                            if (status == 1){
                                startActivity(new Intent(EditPhoneActivity.this,OkUpdatePhoneActivity.class));
                                finish();
                            } else {
                                MyToast.showModelToast(EditPhoneActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network and HTTP failures are logged and shown as a toast.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getCodeLoginCountdown onError: "+e.toString());
                        MyToast.showModelToast(EditPhoneActivity.this, getResources().getString(R.string.no_network));
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                    }
                });
    }

    /**
     * Requests an SMS code of type "change" for the stored phone. An empty phone shows the
     * no-phone toast and sends nothing.
     */
    private void getDeleteCodeCountdown() {

        if (TextUtils.isEmpty(phone)){
            MyToast.showModelToast(EditPhoneActivity.this, getString(R.string.no_phone));
        } else {
            RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
            service.startGetCode(""+phone,"change")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "getDeleteCodeCountdown onSubscribe: "+d.toString());
                        }

                        @Override
                        public void onNext(JsonObject t) {
                            try {
                                JSONObject jsonObject = new JSONObject(t.toString());
                                Log.i(TAG, "getDeleteCodeCountdown onNext: "+jsonObject.toString());
                                int status = jsonObject.getInt("status");
                                String msg = jsonObject.getString("msg");

                                // The countdown starts only after the server confirms the send. A
                                // rejected request leaves the link clickable and shows msg
                                // instead.
                                if (status == 1){
                                    getCodeCountdown(dataBindingUtil.getCode);
                                } else {
                                    MyToast.showModelToast(EditPhoneActivity.this, msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "getCodeLoginCountdown onError: "+e.toString());
                            MyToast.showModelToast(EditPhoneActivity.this, getResources().getString(R.string.no_network));
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                        }
                    });
        }
    }

    /**
     * Makes the given view unclickable and counts down in one-second ticks, then restores the
     * default label and clickability. An earlier timer is cancelled first, so two timers never
     * write to the same view.
     */
    public void getCodeCountdown(TextView textView) {
        textView.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Runs 60100 ms. The first tick sees about 60100 and shows 60. The extra 100 ms keeps a
        // tick that fires slightly late, say at 58990 instead of 59000, from dropping to 58.
        countDownTimer = new CountDownTimer(60 * 1000 + 100, 1000) {
            @Override
            public void onTick(long l) {
                // The cast applies to l before the division, so 59100 becomes 59 whole seconds.
                textView.setText(((int) l / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText(R.string.get_verified_code);
                textView.setClickable(true);
            }
        }.start();
    }

    /**
     * The pending check request and the timer are both stopped here so neither callback touches
     * the views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkCodeDisposable != null) {
            checkCodeDisposable.dispose();
            checkCodeDisposable = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Required by View.OnClickListener. Every listener on this screen is an anonymous one set in
     * initData, so this body stays empty.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Returns the layout id for the base class. As a side effect it hides the status and
     * navigation bars in sticky immersive mode and lays content out behind them.
     */
    @Override
    protected int getLayoutId() {
        /**
         * 全面屏设置刘海屏延伸到刘海里面
         */
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, hence the version guard. On older
        // devices the window attributes are written back unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.editphone_activity;
    }
}

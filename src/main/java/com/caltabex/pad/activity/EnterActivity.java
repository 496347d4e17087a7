/*
 * Login screen that signs a user in with a phone number and an SMS code, gated by agreement to
 * terms. initData sends the clicks of the footer links, both fields, the login button and the
 * get-code link to onClick. It keeps the login button enabled only while both fields hold text,
 * and shows the agreement dialog after 300 ms. The get-code link runs getCodeLoginCountdown, which
 * starts the 60-second resend countdown on success. The login button runs login, which stores the
 * "Bearer" token and then calls getBaby. getBaby picks the next screen from whether any baby entry
 * exists, then finishes this activity.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.BabyInfo;
import com.caltabex.pad.bean.LoginBean;
import com.caltabex.pad.databinding.ActivityEnterBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class EnterActivity extends BaseActivity<ActivityEnterBinding> implements View.OnClickListener {
    private final static String TAG = "EnterActivity";
    /**
     * Agreement dialog built in initData. The agree and unagree handlers and the delayed show all
     * refer to this field.
     */
    private Dialog dialog;
    /**
     * Holds the getBaby subscription so that onDestroy can dispose it. The login and send-code
     * subscriptions are not added here.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Resend countdown currently running. getCodeCountdown replaces it and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;


    /**
     * Returns the layout id. Before that it switches the window to sticky immersive full screen,
     * with content drawn behind the hidden system bars.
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
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.activity_enter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

        dataBindingUtil.guizePrivacy.setOnClickListener(this);
        dataBindingUtil.loginPrinciple.setOnClickListener(this);
        dataBindingUtil.loginPrivacy.setOnClickListener(this);
        dataBindingUtil.loginPhone.setOnClickListener(this);
        dataBindingUtil.loginCode.setOnClickListener(this);
        dataBindingUtil.loginButton.setOnClickListener(this);
        dataBindingUtil.getCodeLoginTextView.setOnClickListener(this);
        // Starts disabled; only the two text watchers below enable it.
        dataBindingUtil.loginButton.setEnabled(false);


        dataBindingUtil.loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when this field is non-blank after trimming and the
                // code field is non-empty. The other field is tested without trimming, so a code
                // of spaces still counts. For example, phone "138…" with code "" keeps it
                // disabled.
                if (s.toString().trim().length() != 0 && !dataBindingUtil.loginCode.getText().toString().matches("")) {
                    dataBindingUtil.loginButton.setBackgroundResource(R.drawable.model_shape_inactive);
                    dataBindingUtil.loginButton.setEnabled(true);
                } else {
                    dataBindingUtil.loginButton.setBackgroundResource(R.drawable.model_shape_uninactive);
                    dataBindingUtil.loginButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dataBindingUtil.loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule with the fields swapped, so whichever field changed last decides the
                // button state.
                if (s.toString().trim().length() != 0 && !dataBindingUtil.loginPhone.getText().toString().matches("")) {
                    dataBindingUtil.loginButton.setBackgroundResource(R.drawable.model_shape_inactive);
                    dataBindingUtil.loginButton.setEnabled(true);
                } else {
                    dataBindingUtil.loginButton.setBackgroundResource(R.drawable.model_shape_uninactive);
                    dataBindingUtil.loginButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The dialog's own views are looked up from the dialog, not from the activity binding.
        dialog = MyDialog.nonCancelDialog(this, R.layout.dialog_agree);
        TextView agree = dialog.findViewById(R.id.agree);
        TextView content1 = dialog.findViewById(R.id.content1);
        TextView content2 = dialog.findViewById(R.id.content2);
        TextView content3 = dialog.findViewById(R.id.content3);
        TextView unagree = dialog.findViewById(R.id.unagree);


        // Each content line opens PrivacyActivity with its own type, 1, 2 or 3. These are the same
        // types the footer links in onClick pass, so both routes reach the same pages.
        ToolUtil.throttleClick(content1, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(EnterActivity.this, PrivacyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        ToolUtil.throttleClick(content2, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(EnterActivity.this, PrivacyActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });


        ToolUtil.throttleClick(content3, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(EnterActivity.this, PrivacyActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });


        // Agreeing is the only code here that ticks the terms checkbox, which login requires. It
        // is also the only place crash reporting is started, so nothing is reported before
        // consent.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dataBindingUtil.loginTermsCheckbox.setChecked(true);
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            }
        });

        // Refusing the terms closes the login screen entirely.
        unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                EnterActivity.this.finish();
            }
        });

        // The dialog is posted to the login button's queue with a 300 ms delay rather than shown
        // directly inside initData.
        dataBindingUtil.loginButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        }, 300);

    }


    /**
     * Runs after a successful login and reads back the token that login just saved. On status 1 it
     * routes by the size of the data list, then finishes this activity; other statuses only toast
     * msg.
     */
    private void getBaby() {
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getBaby: ");
        service.getBabyInfoRx(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getBaby onSubscribe: " + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        Intent intent;
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "onNext: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");

                            if (status == 1) {
                                BabyInfo babyInfo = new Gson().fromJson(t.toString(), BabyInfo.class);
                                // One or more entries clear the first-login flag and open
                                // HpActivity. Zero entries open BabyInitActivity with updateBaby
                                // false and back_finish true.
                                if (babyInfo.getData().size() > 0){
                                    SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), false);
                                    intent = new Intent(EnterActivity.this, HpActivity.class);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(EnterActivity.this, BabyInitActivity.class);
                                    intent.putExtra("updateBaby", false);
                                    intent.putExtra("back_finish", true);
                                    startActivity(intent);
                                }


                                // Runs after either branch, so Back from the next screen does not
                                // return to login.
                                finish();

                            } else {
                                MyToast.showModelToast(EnterActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are logged and shown as a toast only. The user stays on the login
                    // screen while the token remains saved.
                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and shown, and leave the user on the login screen
                        // with the token already stored.
                        Log.i(TAG, "getCategoryInfoRx onError: " + e.toString());
                        MyToast.showModelToast(EnterActivity.this, getString(R.string.no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Refuses to send unless the terms checkbox is ticked. Otherwise it posts the phone and code
     * exactly as typed, without trimming, unlike the send-code request.
     */
    private void login() {

        if (!dataBindingUtil.loginTermsCheckbox.isChecked()) {
            MyToast.showModelToast(this, getString(R.string.please_read_terms));
        } else {
            RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
            service.startLogin(dataBindingUtil.loginPhone.getText().toString(), dataBindingUtil.loginCode.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "login onSubscribe: " + d.toString());
                        }

                        @Override
                        public void onNext(JsonObject t) {
                            try {
                                JSONObject jsonObject = new JSONObject(t.toString());
                                Log.i(TAG, "onNext: ");
                                int status = jsonObject.getInt("status");
                                String msg = jsonObject.getString("msg");

                                if (status == 1) {
                                    LoginBean loginBean = new Gson().fromJson(t.toString(), LoginBean.class);
                                    // The bare token from the reply gets the prefix here. For
                                    // example, "abc" is stored as "Bearer abc", so later readers
                                    // of the stored token can send it as-is.
                                    String token = "Bearer " + loginBean.getData().getToken();
                                    Log.i(TAG, "onNext: ");
                                    SharedPreferencesUtil.saveLoginToken(getApplicationContext(), token);
                                    // The first-login flag is cleared here already, and again in
                                    // getBaby's non-empty branch.
                                    SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), false);
                                    // Must follow saveLoginToken, because getBaby reads the token
                                    // back from shared preferences rather than receiving it.
                                    getBaby();


                                } else {
                                    MyToast.showModelToast(EnterActivity.this, msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "login onError: " + e.toString());
                            MyToast.showModelToast(EnterActivity.this, getString(R.string.no_network));
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "login onComplete: ");
                        }
                    });
        }
    }

    /**
     * Requests a "login" type SMS code for the trimmed phone text. An empty field shows a
     * please-enter-phone toast and sends nothing.
     */
    private void getCodeLoginCountdown() {
        if (TextUtils.isEmpty(dataBindingUtil.loginPhone.getText().toString())) {
            MyToast.showModelToast(this, getString(R.string.please_enter_phone));
        } else {
            Log.i("getCodeLoginCountdown", dataBindingUtil.loginPhone.getText().toString());
            RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
            service.startGetCode(dataBindingUtil.loginPhone.getText().toString().trim(), "login")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "getCodeLoginCountdown onSubscribe: " + d.toString());
                        }

                        @Override
                        public void onNext(JsonObject t) {
                            try {
                                JSONObject jsonObject = new JSONObject(t.toString());
                                Log.i(TAG, "getCodeLoginCountdown onNext: " + jsonObject.toString());
                                int status = jsonObject.getInt("status");
                                String msg = jsonObject.getString("msg");
                                if (status == 1) {
                                    // The countdown and the disabled link start only once the
                                    // server reports status 1. Otherwise the server's msg is shown
                                    // and the link stays usable.
                                    getCodeCountdown(dataBindingUtil.getCodeLoginTextView);
                                } else {
                                    MyToast.showModelToast(EnterActivity.this, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the other requests here, a failure is only logged with no
                            // toast. The link stays clickable because the countdown never started.
                            Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                        }
                    });
        }

    }

    /**
     * The timer is kept in a field so that a new countdown and the screen's destruction cancel it.
     */
    public void getCodeCountdown(TextView textView) {
        textView.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Runs 60100 ms with one-second ticks. The extra 100 ms keeps a tick that fires slightly
        // late, such as at 58990 ms, from showing 58 instead of 59.
        countDownTimer = new CountDownTimer(60 * 1000 + 100, 1000) {
            @Override
            public void onTick(long l) {
                if (null != EnterActivity.this) {
                    // The cast binds to l before dividing, so 59100 shows as 59 seconds.
                    textView.setText(((int) l / 1000) + "s后重新获取");
                    textView.setTextColor(Color.parseColor("#7C2DE8"));
                }
            }

            @Override
            public void onFinish() {
                if (null != EnterActivity.this) {
                    // When the countdown ends, the default label is restored and the view becomes
                    // clickable again.
                    textView.setText(R.string.get_verified_code);
                    textView.setTextColor(Color.parseColor("#7C2DE8"));
                    textView.setClickable(true);
                }
            }
        }.start();
    }


    /**
     * Disposes the getBaby request and stops the timer so neither callback touches this screen
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Hides the soft keyboard only when an input method is accepting text. The phone field's
     * window token serves for both fields because they share one window.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(
                    dataBindingUtil.loginPhone.getWindowToken(),
                    0);
        }
    }

    /**
     * Clears focus from both fields. It is called together with hideKeyboard before login and for
     * taps that reach the default branch.
     */
    private void loseFocus() {
        dataBindingUtil.loginPhone.clearFocus();
        dataBindingUtil.loginCode.clearFocus();
    }

    /**
     * Every view registered in initData arrives here. The phone and code fields have no case of
     * their own, so tapping them falls to default and clears the keyboard and focus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCodeLoginTextView:
                // Connectivity is checked before the empty-phone check, so an offline tap never
                // reaches getCodeLoginCountdown.
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(this, getResources().getString(R.string.no_network));
                    return;
                }
                getCodeLoginCountdown();
                break;

            case R.id.guize_privacy:
                Log.i(TAG, "onCdlick: 22");
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;

            case R.id.login_principle:
                Log.i(TAG, "onCdlick: 22");
                Intent intent1 = new Intent(this, PrivacyActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;

            case R.id.login_privacy:
                Log.i(TAG, "onCdlick: 22");
                Intent intent2 = new Intent(this, PrivacyActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;

            // Same network guard as the get-code link. Keyboard and focus are cleared before
            // sending, and login itself still enforces the terms checkbox.
            case R.id.login_button:
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(this, getResources().getString(R.string.no_network));
                    return;
                }
                hideKeyboard();
                loseFocus();
                login();
                break;

            default:
                hideKeyboard();
                loseFocus();
                break;
        }
    }
}

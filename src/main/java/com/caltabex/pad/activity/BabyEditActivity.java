/*
 * Edits an existing baby's name, sex and birth date and sends them to the server with the login
 * token. initData reads id, age, sex and name from the launching intent and turns age into a date
 * string. It shows either the date stored locally under the baby's name or that converted date.
 * One click handler serves every view: radio taps set sex, the date field opens a picker dialog,
 * and the save button sends a date taken from datePickerView, babyAge or timeYear, in that order.
 * On a status of 1 the same date is saved under the entered name and the screen closes.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.ActivityBabyInitBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import top.leefeng.datepicker.DatePickerView;

public class BabyEditActivity extends BaseActivity<ActivityBabyInitBinding> implements View.OnClickListener {

    private static final String TAG = "BabyInitActivity";
    /**
     * Date string made from the intent's age. It is split on "-" into year, month and day for
     * display, and is the last fallback for the picker and the request.
     */
    private String timeYear;
    private int age;
    /**
     * Date stored locally for the current name. It wins over timeYear wherever both exist, and an
     * empty value means nothing is stored.
     */
    private String babyAge = "";
    private String name = "";
    /**
     * 1 selects the boy radio and any other value the girl radio, as initData shows. It is
     * overwritten from the intent (default 1) and by radio taps.
     */
    private int sex = 2;
    /**
     * A null value selects the babyAge/timeYear fallbacks, both in the request and in the local
     * save after success.
     */
    private DatePickerView datePickerView;
    private boolean isSelectAge = false;
    /**
     * Server id of the baby being edited, 0 if the intent carries none; it is sent with every edit
     * request.
     */
    private int id;

    /**
     * The window is set to full screen, and to the display-cutout area on Android P and newer,
     * before the layout id is returned.
     */
    @Override
    protected int getLayoutId() {
        //沉浸式全屏，隐藏状态栏和导航栏
        getWindow().getDecorView().setSystemUiVisibility(5894);
        //去除刘海屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.activity_baby_init;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            id = intent.getIntExtra("id",0);
            age = intent.getIntExtra("age",0);
            // The result is later split on "-" and read at indices 0 to 2, so it must hold three
            // parts.
            timeYear = ToolUtil.timeTODateYear(age);
            Log.i(TAG, "initDatdad: "+age+"___"+timeYear);
            sex = intent.getIntExtra("sex",1);
            name = intent.getStringExtra("name");
        }
        dataBindingUtil.babyNameEditText.setText(""+name);
        // Only the checked state is set here. setChecked fires no click, and sex already holds the
        // intent's value.
        if (sex ==1)
            dataBindingUtil.babySexBoyRadio.setChecked(true);
        else
            dataBindingUtil.babySexGirlRadio.setChecked(true);
        // Taps on the layout and title views also reach onClick. They match no case but still hide
        // the keyboard and clear the name field's focus.
        dataBindingUtil.babySexRadioGroup.setOnClickListener(this);
        dataBindingUtil.babySexGirlRadio.setOnClickListener(this);
        dataBindingUtil.babySexBoyRadio.setOnClickListener(this);
        dataBindingUtil.fillBabyBackgroundLayout.setOnClickListener(this);
        dataBindingUtil.titleTextView.setOnClickListener(this);
        dataBindingUtil.babyImgLinearLayout.setOnClickListener(this);
        dataBindingUtil.babyNameTitleTextView.setOnClickListener(this);
        dataBindingUtil.babyAgeTextView.setOnClickListener(this);
        dataBindingUtil.initBabyButton.setOnClickListener(this);
        dataBindingUtil.editBackl.setOnClickListener(this);
        dataBindingUtil.dateSelect.setOnClickListener(this);

        // The stored date is keyed by the name from the intent, so a baby with no saved entry
        // falls back to timeYear.
        babyAge = SharedPreferencesUtil.getBabyAge(getApplicationContext(), name);
        if (!TextUtils.isEmpty(babyAge)) {
            Log.i(TAG, "initDatdad: babyAge " + babyAge+"__"+timeYear);
            String[] dates = babyAge.split("-");
            Log.i(TAG, "initDatdad &&: "+fomartTime(dates[1])+"__"+fomartTime(dates[2]));
            // Example: "2020-05-09" splits into "2020", "05" and "09", and fomartTime drops the
            // leading zeros to show 2020年5月9日.
            dataBindingUtil.dateSelect.setText( dates[0] + "年" + fomartTime(dates[1])  + "月" + fomartTime(dates[2])  + "日");
        }else {
            Log.i(TAG, "initDatdad timeyear: " + timeYear);
            String[] dates = timeYear.split("-");
            Log.i(TAG, "initDatdad **: "+fomartTime(dates[1])+"__"+fomartTime(dates[2]));
            dataBindingUtil.dateSelect.setText(dates[0] + "年" + fomartTime(dates[1]) + "月" + fomartTime(dates[2]) + "日");
        }
    }

    /**
     * Strips one leading zero from a month or day. "05" parses to 5, is under 10 and contains a
     * '0', so "5" is returned. "5" has no '0' and "12" is not under 10, so both come back
     * unchanged. Non-numeric text makes parseInt throw NumberFormatException.
     */
    private String fomartTime (String times){
        int time = Integer.parseInt(times);
        if (time<10&&times.contains("0"))
            return times.substring(1,times.length());
        return  times;
    }
    @Override
    protected void initView(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.babySexBoyRadio:
                sex = 1;
                break;
            case R.id.babySexGirlRadio:
                sex = 2;
                break;

            case R.id.edit_backl:
                Log.i(TAG, "onClickd: ");
                finish();
                break;
            // An empty name shows a prompt and returns before the request, which also skips the
            // keyboard hiding at the end of onClick.
            case R.id.initBabyButton:
                if (TextUtils.isEmpty(dataBindingUtil.babyNameEditText.getText().toString())) {
                    MyToast.showModelToast(BabyEditActivity.this, getResources().getString(R.string.input_babyname));
                    return;
                }
                // A service proxy is created from RetrofitInstanceUtils on each save, and the
                // token is read from preferences at that moment.
                RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
                String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
                Observable createObsavle = null;
                // datePickerView is set once a date has been confirmed; its date is sent then.
                if (datePickerView == null) {
                    if (!TextUtils.isEmpty(babyAge)) {
                        long time = ToolUtil.dateToTime(babyAge);
                        createObsavle = retrofitService.editBaby(token,""+id,dataBindingUtil.babyNameEditText.getText().toString(), "" + time, ""+sex);
                    } else {
                        // Without a confirmed picker or a stored date, the date shown (the intent's age) is sent.
                        long time = ToolUtil.dateToTime(timeYear);
                        createObsavle = retrofitService.editBaby(token,""+id,dataBindingUtil.babyNameEditText.getText().toString(), ""+time,""+sex);
                    }
                } else {
                    // The picker's getDateLong value is divided by 1000 before sending, while the
                    // two fallback branches send dateToTime's value unchanged.
                    createObsavle = retrofitService.editBaby(token, ""+id, dataBindingUtil.babyNameEditText.getText().toString(), "" + datePickerView.getDateLong() / 1000, ""+sex);
                }
                Observable finalCreateObsavle = createObsavle;
                // The request runs on the io scheduler and results come back on the main thread,
                // where the views and toasts are touched.
                finalCreateObsavle.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i(TAG, "initBabyButton onSubscribe: " + d.toString());
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                try {
                                    // The Gson JsonObject is re-parsed into org.json so status and
                                    // msg can be read. A missing key throws JSONException, which
                                    // is only printed.
                                    JSONObject jbject = new JSONObject(jsonObject.toString());
                                    Log.i(TAG, "initBabyButton onNext: " + jbject.toString());
                                    int status = jbject.getInt("status");
                                    String msg = jbject.getString("msg");
                                    // Status 1 means success; any other status shows the server's
                                    // msg and keeps the screen open.
                                    if (status == 1) {
                                        if (datePickerView == null) {
                                            if (!TextUtils.isEmpty(babyAge)) {
                                                // Dates are saved under the name now in the field,
                                                // so a renamed baby's date is stored under the new
                                                // name; no entry is removed here.
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), babyAge);
                                            } else {
                                                // Same date as the request, stored padded.
                                                // fomartTime reads both the padded and unpadded
                                                // forms.
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), timeYear);
                                            }
                                        } else {
                                            SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), datePickerView.getDateString());
                                        }
                                        finish();
                                    } else {
                                        MyToast.showModelToast(BabyEditActivity.this, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request failures are logged and shown to the user, and the screen stays open.
                                Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                                MyToast.showModelToast(BabyEditActivity.this, getString(R.string.no_network));
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                            }
                        });
                break;
            case R.id.date_select:
                // A new dialog and picker are built on every tap; datePickerView points at the
                // last confirmed one, so a cancelled dialog keeps the date confirmed before it.
                Dialog dialog = MyDialog.nonCancelDialog(BabyEditActivity.this, R.layout.dialog_login_dateselect);
                final DatePickerView picker = dialog.findViewById(R.id.babyDatePickerView);

                // The picker range runs from 1970-01-01 to today. Its start date follows the same
                // babyAge-then-timeYear order as the request; with neither, the picker keeps its
                // own default.
                if (!TextUtils.isEmpty(babyAge)) {
                    Log.i(TAG, "initDatdad 弹框 babyAge: " + babyAge);
                    picker.setDate("1970-01-01", ToolUtil.timeTODate(System.currentTimeMillis()), babyAge);
                } else if (!TextUtils.isEmpty(timeYear)) {
                    Log.i(TAG, "initDatdad 弹框 timeYear: " + timeYear);
                    picker.setDate("1970-01-01", ToolUtil.timeTODate(System.currentTimeMillis()), timeYear);
                }

                dialog.findViewById(R.id.cacel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses; datePickerView and the shown date keep their
                        // previous values.
                        Log.i(TAG, "onCldick: " + picker.getDateString());
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onCldick: " + picker.getDateString());
                        String[] dates = picker.getDateString().split("-");
                        // Unlike initData, the month and day are shown as the picker returns them,
                        // without fomartTime.
                        dataBindingUtil.dateSelect.setText(dates[0] + "年" + dates[1] + "月" + dates[2] + "日");
                        datePickerView = picker;
                        isSelectAge = true;
                        // The save button's background shows whether a name has been typed; the
                        // check ignores surrounding spaces.
                        if (dataBindingUtil.babyNameEditText.getText().toString().trim().length() == 0)
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.drawable.model_shape_uninactive);
                        else
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.drawable.model_shape_inactive);
                        dialog.dismiss();
                    }
                });
                dialog.show();
        }
        // Runs after every handled click, including after finish() and right after a save request
        // starts, since the request is asynchronous.
        hideKeyboard();
        dataBindingUtil.babyNameEditText.clearFocus();
    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isAcceptingText is checked first so that hideSoftInputFromWindow is called only when the
        // input method is attached to a text field.
        boolean isOpen = imm.isAcceptingText();
        if (isOpen) {
            imm.hideSoftInputFromWindow(dataBindingUtil.babyNameEditText.getWindowToken(), 0);
        }
    }

}

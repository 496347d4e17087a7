/*
 * Collects a baby's name, sex and birth date, sends them to the server with the stored login
 * token, and on success saves name and date locally before leaving the screen. initData reads two
 * intent flags. back_finish hides the back arrow and makes the back key do nothing. updateBaby
 * picks the success path: refresh through JumpBabyFreshListener and close, or mark first login
 * done and open HpActivity. The date-picker dialog's confirm button and the save branch share
 * datePickerView and isSelectAge; when no date was confirmed, a fixed default date is sent and
 * saved instead. getLayoutId also switches the window to immersive full screen before returning
 * the layout.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.ActivityBabyInitBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.JumpBabyFreshListener;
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

/**
 * 关联宝贝页面
 */

public class BabyInitActivity extends BaseActivity<ActivityBabyInitBinding> implements View.OnClickListener{

    private static final String TAG = "BabyInitActivity";
    /**
     * Girl sets 2 and boy sets 1 in onClick; the value is sent as text through sex+"", so the
     * default girl goes out as "2".
     */
    private int sex = 2;  //2 女  1 男
    /**
     * Stays null until a date is confirmed in the dialog; the save branch reads both its seconds
     * value and its date string from it.
     */
    private DatePickerView datePickerView;
    /**
     * Read from the "updateBaby" extra; only consulted after a successful save to choose between
     * refresh-and-close and the first-login path.
     */
    private boolean updateBaby;
    private JumpBabyFreshListener jumpBabyFreshListener;
    private boolean backFinish = false; //为true时返回键不关闭页面
    /**
     * Checked together with datePickerView being non-null; only when both hold is the picked date
     * used instead of the default.
     */
    private boolean isSelectAge = false; //是否选择了年龄

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Missing extras fall back to false, so a bare launch allows going back and takes the
        // first-login path on success.
        Intent intent = getIntent();
        if(intent != null){
            updateBaby = intent.getBooleanExtra("updateBaby",false);
            backFinish = intent.getBooleanExtra("back_finish",false);
        }
        // Resets the form to the girl value already held in sex and unchecks the boy radio so the
        // view matches it.
        if(backFinish){
            sex = 2;
            dataBindingUtil.babySexBoyRadio.setChecked(false);
            dataBindingUtil.editBackl.setVisibility(View.GONE); // 隐藏返回箭头
        }

        // Every listed view routes to onClick, even ones the switch does not handle; those taps
        // still reach hideKeyboard, so tapping the background or a title closes the keyboard.
        dataBindingUtil.babySexRadioGroup.setOnClickListener(this);
        dataBindingUtil.babySexGirlRadio.setOnClickListener(this);
        dataBindingUtil.babySexBoyRadio.setOnClickListener(this);
        dataBindingUtil.fillBabyBackgroundLayout.setOnClickListener(this);
        dataBindingUtil.titleTextView.setOnClickListener(this);
        dataBindingUtil.dateSelect.setOnClickListener(this);
        dataBindingUtil.babyImgLinearLayout.setOnClickListener(this);
        dataBindingUtil.babyNameTitleTextView.setOnClickListener(this);
        dataBindingUtil.babyAgeTextView.setOnClickListener(this);
        dataBindingUtil.initBabyButton.setOnClickListener(this);
        dataBindingUtil.editBackl.setOnClickListener(this);
        // Built with the application context; it is only used on the updateBaby success path.
        jumpBabyFreshListener = new JumpBabyFreshListener(getApplicationContext());

        dataBindingUtil.babyNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Trimmed, so a name of only spaces shows the inactive-looking background; this
                // changes the look only and does not block clicks.
                if(s.toString().trim().length()==0){
                    dataBindingUtil.initBabyButton.setBackgroundResource(R.drawable.model_shape_uninactive);
                }else {
                    dataBindingUtil.initBabyButton.setBackgroundResource(R.drawable.model_shape_inactive);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; the page closes only when backFinish is false, and
        // other keys go to the base handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(backFinish){
                return true;
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.babySexGirlRadio:
                sex = 2;
                break;
            case R.id.babySexBoyRadio:
                sex = 1;
                break;
            case R.id.edit_backl:
                finish();
                break;
            case R.id.date_select:
                // A new dialog is built on every tap; the field is pointed at its picker when a
                // date is confirmed, so saving reads the last confirmed picker.
                final Dialog dialog = MyDialog.nonCancelDialog(BabyInitActivity.this, R.layout.dialog_login_dateselect);
                final DatePickerView picker = dialog.findViewById(R.id.babyDatePickerView);
                // Cancel only logs and dismisses; a date confirmed earlier, its label and
                // datePickerView are left unchanged.
                dialog.findViewById(R.id.cacel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "onCldick: " + picker.getDateString());
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Divides by 1000 the same way the save branch does before sending the
                        // date.
                        Log.i(TAG, "onCldick: " + (picker.getDateLong() / 1000));
                        String DateString = picker.getDateString();
                        // Expects at least three dash-separated parts; if the picker returns
                        // "2020-03-05" the label reads 2020年03月05日.
                        String[] split = DateString.split("-");
                        dataBindingUtil.dateSelect.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                        // Keeps the picker of this dialog after it is dismissed, so a later
                        // confirm in a new dialog replaces it.
                        datePickerView = picker;
                        isSelectAge = true;
                        // Same trimmed-name rule as the text watcher, rerun here to refresh the
                        // button's look after a date is picked.
                        if((dataBindingUtil.babyNameEditText.getText().toString().trim().length() == 0)){
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.drawable.model_shape_uninactive);
                        }else {
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.drawable.model_shape_inactive);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.initBabyButton: //保存宝贝资料
                if(sex == -1){
                    MyToast.showModelToast(BabyInitActivity.this,getResources().getString(R.string.input_babysex));
                    return;
                }
                // Checks the untrimmed text, so a name of only spaces passes this check and is
                // submitted. Both early returns here also skip hideKeyboard at the end of onClick.
                if(TextUtils.isEmpty(dataBindingUtil.babyNameEditText.getText().toString())){
                    MyToast.showModelToast(this,getResources().getString(R.string.input_babyname));
                    return;
                }
                // A new service proxy is created on each save tap; the token read next is passed
                // as the first argument of addBaby.
                RetrofitService instance = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
                String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());

                Observable<JsonObject> jsonObjectObservable;
                // The birth date goes to the server as a string of the picker's long value divided
                // by 1000.
                if(isSelectAge && datePickerView != null){
                    jsonObjectObservable = instance.addBaby(loginToken,dataBindingUtil.babyNameEditText.getText().toString(),
                            (datePickerView.getDateLong() / 1000) + "",sex+""); //提交宝贝资料
                }else { //未选择年龄时，设置默认时间
                    Log.i(TAG, "onCldick: 默认" + ToolUtil.dateToTime("2018-01-01"));
                    // Fallback when no date was confirmed; the same fallback is repeated in the
                    // success handler, where "2018-1-1" is saved locally as the date string.
                    long defAge = ToolUtil.dateToTime("2018-01-01");
                    jsonObjectObservable = instance.addBaby(loginToken,dataBindingUtil.babyNameEditText.getText().toString(),
                            defAge+"",sex+""); //提交宝贝资料

                }
                // The request runs on an IO thread and every callback below runs on the main
                // thread, so views can be touched directly.
                jsonObjectObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i(TAG, "initBabyButton onSubscribe: " + d.toString());
                            }

                            @Override
                            public void onNext(JsonObject results) {
                                try {
                                    // The Gson object is re-parsed with org.json to read status
                                    // and msg; a missing key throws JSONException, which only
                                    // prints a stack trace, with no toast and no navigation.
                                    JSONObject jsonObject = new JSONObject(results.toString());
                                    Log.i(TAG, "initBabyButton onNext: " + jsonObject.toString());

                                    int status = jsonObject.getInt("status");
                                    String msg = jsonObject.getString("msg");
                                    // Only status 1 counts as success; any other value shows the
                                    // server's msg and keeps the page open.
                                    if (status == 1) {
                                        if(updateBaby){
                                            // The callback already runs on the main thread, so
                                            // runOnUiThread executes this block right away rather
                                            // than queueing it.
                                            BabyInitActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Saves the picker's own date string, or "2018-1-1"
                                                    // when no date was confirmed, under the entered
                                                    // name.
                                                    if(isSelectAge && datePickerView != null){
                                                        Log.i(TAG, "onCldick: 保存" + dataBindingUtil.babyNameEditText.getText().toString()
                                                                + "__" + datePickerView.getDateString());
                                                        SharedPreferencesUtil.saveBabyAge(getApplicationContext(),dataBindingUtil.babyNameEditText.getText().toString()
                                                                , datePickerView.getDateString());
                                                    }else { //未选择年龄时，设置默认时间
                                                        Log.i(TAG, "onCldick: 默认" + ToolUtil.dateToTime("2018-01-01"));
                                                        SharedPreferencesUtil.saveBabyAge(getApplicationContext(),dataBindingUtil.babyNameEditText.getText().toString(),
                                                                "2018-1-1");
                                                    }

                                                    // Asks the listener to refresh with true, then
                                                    // closes this page and returns to the caller.
                                                    jumpBabyFreshListener.toFresh(true);
                                                    finish();
                                                }
                                            });
                                        }else{
                                            if(isSelectAge && datePickerView != null){
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(),dataBindingUtil.babyNameEditText.getText().toString(),
                                                        datePickerView.getDateString());
                                            }else { //未选择年龄时，设置默认时间
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(),dataBindingUtil.babyNameEditText.getText().toString(),
                                                        "2018-1-1");
                                            }


                                            SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(),false); //保存非首次登陆
                                            // Opens the main screen and finishes this one, so back
                                            // from HpActivity does not return to this form.
                                            Intent intent=new Intent(BabyInitActivity.this,HpActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        MyToast.showModelToast(BabyInitActivity.this, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A network failure is logged and shown. The page stays open and the
                            // user can tap save again.
                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                                MyToast.showModelToast(BabyInitActivity.this, getString(R.string.no_network));
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                            }
                        });
                break;
        }
        // Runs after every switch branch, including taps the switch does not match.
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard only when the input method is accepting text, using the name field's
     * window token.
     */
    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isAcceptingText()) {
            im.hideSoftInputFromWindow(dataBindingUtil.babyNameEditText.getWindowToken(), 0);
        }
    }


    @Override
    protected int getLayoutId() {
        // Hides the status and navigation bars and lets the layout extend under them; sticky
        // immersive mode re-hides them after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //滑出的系统栏会自动再次隐藏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout field exists only from API 28, so older devices keep their default cutout
        // handling; short-edges lets content draw into the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);

        // The window flags above are applied as a side effect each time this is called, before the
        // layout id is returned.
        return R.layout.activity_baby_init;
    }
}

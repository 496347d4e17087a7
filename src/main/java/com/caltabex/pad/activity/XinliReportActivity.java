/*
 * Lists training records for the id passed in the intent. initData sets the title, the back button
 * and a vertical RecyclerView backed by XinliReportAdapter, then getReportList fetches the records
 * with the stored login token and hands them to the adapter. The loading view is shown for the
 * request and hidden when a response or an error arrives. The request's Disposable is kept so
 * onDestroy can cancel it.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.XinliReportAdapter;
import com.caltabex.pad.bean.ReportListBean;
import com.caltabex.pad.databinding.XinliReportActivityBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.HttpChannel;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 心理主题的训练记录列表
 */
public class XinliReportActivity extends BaseActivity<XinliReportActivityBinding> {

    private static final String TAG = "XinliReportActivity";
    /**
     * Taken from the "id" extra; it is 0 when there is no intent or no extra, and it is sent as is
     * with the request.
     */
    private int id;
    private XinliReportAdapter adapter;
    /**
     * Captured in onSubscribe; it is null until the request has been subscribed.
     */
    private Disposable reportDisposable;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
        }
        dataBindingUtil.titleTextView.setText("训练记录");

        ToolUtil.throttleClick(dataBindingUtil.backRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        // Vertical and not reversed, so records appear top to bottom in the order the adapter
        // receives them.
        dataBindingUtil.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new XinliReportAdapter(this);
        dataBindingUtil.listView.setAdapter(adapter);

        getReportList();
    }

    private void getReportList() {
        // Shown before the request starts; onNext and onError both hide it again.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // Runs on the io scheduler and delivers to the main thread, where the adapter and views
        // are updated.
        HttpChannel.getInstance().getRetrofitService().getAllReport(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getReportList onSubscribe: ");
                        reportDisposable = d;
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        // Hidden first, so it goes away even when the parsing below fails.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "getReportList onNext: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                // The body is parsed twice: JSONObject reads status and msg, and
                                // Gson maps it into ReportListBean for the list.
                                ReportListBean reportListBean = new Gson().fromJson(t.toString(), ReportListBean.class);
                                // A null data field becomes an empty list, so the adapter gets an
                                // empty list instead of null.
                                adapter.setData(reportListBean.getData() == null ? new ArrayList<>() : reportListBean.getData());
                            } else {
                                // Any status other than 1 shows the server message and leaves the
                                // current list unchanged.
                                MyToast.showModelToast(XinliReportActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getReportList onError: " + e.toString());
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        MyToast.showModelToast(XinliReportActivity.this, getResources().getString(R.string.train_nonetwork));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from touching the views or the
        // adapter after the screen is closed.
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        super.onDestroy();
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
        return R.layout.xinli_report_activity;
    }
}

/*
 * Requests a task list for the stored login token, fills a vertical RecyclerView through
 * TodayAdapter, and shows a completion image and count, with a loading view visible while the
 * request runs. initData starts the request before it creates the adapter, but the response is
 * delivered on the main thread, so onNext cannot run until initData has returned. The list field
 * is shared: onNext replaces it and hands it to the adapter, and item clicks read that same list
 * by position to fill the detail dialog. The subscription is kept so onDestroy can dispose it.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.TodayAdapter;
import com.caltabex.pad.bean.TodayDetailBean;
import com.caltabex.pad.databinding.TodayDetailActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayDetailActivity extends BaseActivity<TodayDetailActivityBinding> {

    private static final String TAG = "TodayDetailActivity";
    /**
     * Holds the rows currently shown; it is replaced wholesale on each successful load and indexed
     * by click position in showDetailDialog.
     */
    private List<TodayDetailBean.DataDTO.ListsDTO> lists = new ArrayList<>();
    private TodayAdapter todayAdapter;
    /**
     * Set in onSubscribe so that onDestroy can cancel a request still in flight.
     */
    private Disposable todayDetailDisposable;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void getTodayDetail(){
        // Shown here and hidden in onNext, onError and onComplete, so every outcome clears it.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getTodayDetail: " + token);
        // Network work runs on the io scheduler, and callbacks arrive on the main thread so they
        // can touch views and the adapter.
        retrofitService.getTaskListInfoRx(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        todayDetailDisposable = d;
                        Log.i(TAG, "getTodayDetail onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        try {
                            // The Gson tree is reparsed as org.json to read the fields; if getInt
                            // or getString throws JSONException, the update is skipped but the
                            // loader is still hidden below.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getTodayDetail: " + jsonObject1.toString());
                            int status = jsonObject1.getInt("status");
                            jsonObject1.getString("msg");
                            // Only status 1 updates the screen; any other value leaves the
                            // previous list, image and count in place.
                            if (status == 1){
                                Gson gson = new Gson();
                                TodayDetailBean todayDetailBean = gson.fromJson(jsonObject.toString(), TodayDetailBean.class);
                                if (lists.size() > 0){
                                    lists.clear();
                                }
                                // The adapter receives the same list object that showDetailDialog
                                // reads, so click positions map to these rows.
                                lists = todayDetailBean.getData().getLists();
                                todayAdapter.setData(lists);
                                int complete = todayDetailBean.getData().getComplete();
                                // complete picks one of four images (0 gives top1, up to 3 giving
                                // top4) and shows the same number as text; any other value matches
                                // no case and leaves both unchanged.
                                switch (complete) {
                                    case 0:
                                        dataBindingUtil.todayComplete.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.today_detail_top1));
                                        dataBindingUtil.countText.setText("0");
                                        break;
                                    case 1:
                                        dataBindingUtil.todayComplete.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.today_detail_top2));
                                        dataBindingUtil.countText.setText("1");
                                        break;
                                    case 2:
                                        dataBindingUtil.todayComplete.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.today_detail_top3));
                                        dataBindingUtil.countText.setText("2");
                                        break;
                                    case 3:
                                        dataBindingUtil.todayComplete.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.today_detail_top4));
                                        dataBindingUtil.countText.setText("3");
                                        break;
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.i(TAG, "getCategoryInfoRx onError: " + e.toString());
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void initData() {
        getTodayDetail();
        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        dataBindingUtil.list.setLayoutManager(linearLayoutManager);
        todayAdapter = new TodayAdapter(this);
        dataBindingUtil.list.setAdapter(todayAdapter);

        todayAdapter.setOnItemClickListener(new TodayAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                showDetailDialog(position);
            }
        });
    }

    private void showDetailDialog(int position){
        // The position comes from the adapter's click and indexes lists directly, so it must fall
        // within the list the adapter was given.
        Dialog dialog = MyDialog.nonCancelDialog(this,R.layout.dialog_today_detail);
        TextView textView = dialog.findViewById(R.id.text);
        // Concatenation converts the description to text, so a null value is shown as "null"
        // rather than throwing.
        textView.setText("" + lists.get(position).getDescribe());
        dialog.findViewById(R.id.close_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending request so no callback touches views of a destroyed
        // activity; this runs before super.onDestroy.
        if (todayDetailDisposable != null && !todayDetailDisposable.isDisposed()) {
            todayDetailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Applies the same immersive full-screen flags as the splash screen before the layout id
        // is returned.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Short-edge cutout mode requires API 28 and is skipped below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.today_detail_activity;
    }
}

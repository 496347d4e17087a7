/*
 * Lets the user pick which child profile is current. getBabyList loads the list from the server
 * into the adapter and preselects the stored id. It runs on start, when the screen restarts and
 * whenever JumpBabyFreshListener signals a refresh. Confirming reads the adapter's selection and,
 * only if it differs from the stored id, calls jumpBaby, which on success saves the new id,
 * notifies QiehuanBabyListener and closes. Both requests put their subscriptions into one
 * CompositeDisposable, which onDestroy disposes along with the refresh listener.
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
import com.caltabex.pad.adapter.JumpBabyAdapter;
import com.caltabex.pad.bean.BabyInfo;
import com.caltabex.pad.databinding.ActivityAddBabyBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.JumpBabyFreshListener;
import com.caltabex.pad.listener.QiehuanBabyListener;
import com.caltabex.pad.manager.HttpChannel;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 切换宝贝：列出所有宝贝，选择后切换当前宝贝；可添加新宝贝或编辑宝贝资料
 */
public class JumpBabyActivity extends BaseActivity<ActivityAddBabyBinding> {

    private static final String TAG = "JumpBabyActivity";
    private JumpBabyAdapter adapter;
    /**
     * Replaced by each successful load. Item callbacks index it by adapter position, so it must
     * stay the list last handed to the adapter.
     */
    private List<BabyInfo.DataDTO> babyLists = new ArrayList<>();
    private QiehuanBabyListener qiehuanBabyListener;
    /**
     * Collects the subscription of every request so onDestroy can cancel them all. After dispose,
     * results of pending calls no longer reach this screen's views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The title is optional; without the extra the layout's own text stays.
        if (intent != null && intent.getStringExtra("title") != null) {
            dataBindingUtil.titleTextView.setText(intent.getStringExtra("title"));
        }
        qiehuanBabyListener = new QiehuanBabyListener(getApplicationContext());

        dataBindingUtil.recyView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new JumpBabyAdapter(this);
        adapter.setOnItemClickListener(new JumpBabyAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position) {
                // Selecting only logs here; the chosen id is read from the adapter on confirm.
                Log.i(TAG, "onSelect: " + babyLists.get(position).getId());
            }

            @Override
            public void onEdit(int position) {
                BabyInfo.DataDTO baby = babyLists.get(position);
                Intent editIntent = new Intent(JumpBabyActivity.this, BabyEditActivity.class);
                // The edit screen gets the profile fields as extras, and changes show up through
                // the reload in onRestart.
                editIntent.putExtra("id", baby.getId());
                editIntent.putExtra("age", baby.getAge());
                editIntent.putExtra("sex", baby.getSex());
                editIntent.putExtra("name", baby.getName());
                startActivity(editIntent);
            }
        });
        dataBindingUtil.recyView.setAdapter(adapter);

        ToolUtil.throttleClick(dataBindingUtil.backRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        //添加宝贝，添加成功后由 JumpBabyFreshListener 刷新列表
        ToolUtil.throttleClick(dataBindingUtil.addBaby, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent addIntent = new Intent(JumpBabyActivity.this, BabyInitActivity.class);
                addIntent.putExtra("updateBaby", true);
                startActivity(addIntent);
            }
        });

        //确定切换
        ToolUtil.throttleClick(dataBindingUtil.startTextView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                int selectId = adapter.getSelectId();
                // -1 means nothing is selected, and picking the child who is already current also
                // just closes, with no request. Example: with stored id 7, selecting 7 closes at
                // once, while selecting 9 goes on to the network check and jumpBaby(9).
                if (selectId == -1 || selectId == SharedPreferencesUtil.getBobyId(MyApplication.getInstance())) {
                    finish();
                    return;
                }
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(JumpBabyActivity.this, getResources().getString(R.string.train_nonetwork));
                    return;
                }
                jumpBaby(selectId);
            }
        });

        // Registered before the first load, so a refresh signal that arrives during it also
        // reloads; removed again in onDestroy.
        JumpBabyFreshListener.addOnPageFreshListener(pageFreshListener);
        getBabyList();
    }

    /**
     * 编辑页返回后重新获取，显示修改后的资料
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getBabyList();
    }

    /**
     * A field initializer, so it exists before onCreate calls initData and registers it. The same
     * instance must be passed to remove.
     */
    private JumpBabyFreshListener.PageFreshListener pageFreshListener = new JumpBabyFreshListener.PageFreshListener() {
        @Override
        public void toFreshPage(boolean isFresh) {
            getBabyList();
        }
    };

    private void getBabyList() {
        // The loading view is hidden at the top of onNext and in onError, so it does not stay up
        // after an answer or a failure, even when parsing fails.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // The call runs on an io thread and its result is delivered on the main thread, where the
        // views are touched.
        HttpChannel.getInstance().getRetrofitService().getBabyInfoRx(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getBabyList onSubscribe: ");
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "getBabyList onNext: " + jsonObject.toString());
                            // Only status 1 counts as success; any other status shows the server's
                            // msg. A missing status or msg throws JSONException, which is only
                            // printed.
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                BabyInfo babyInfo = new Gson().fromJson(t.toString(), BabyInfo.class);
                                // A null data array becomes an empty list, so the adapter and item
                                // callbacks never see null.
                                babyLists = babyInfo.getData() == null ? new ArrayList<>() : babyInfo.getData();
                                adapter.setData(babyLists);
                                // The stored current id is applied only while nothing is selected,
                                // so a reload after editing keeps the user's pending choice.
                                if (adapter.getSelectId() == -1) {
                                    adapter.setSelectId(SharedPreferencesUtil.getBobyId(MyApplication.getInstance()));
                                }
                            } else {
                                MyToast.showModelToast(JumpBabyActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getBabyList onError: " + e.toString());
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 切换当前宝贝：成功后保存宝贝id，通知首页刷新
     */
    private void jumpBaby(int id) {
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        HttpChannel.getInstance().getRetrofitService().jumbBaby(token, id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "jumpBaby onSubscribe: ");
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(t.toString());
                            Log.i(TAG, "jumpBaby onNext: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                // The new id is stored before QiehuanBabyListener gets true, so
                                // listeners that read the stored id see the new one.
                                SharedPreferencesUtil.saveBobyId(getApplicationContext(), id);
                                MyToast.showModelToast(JumpBabyActivity.this, "切换成功");
                                qiehuanBabyListener.toQiehuan(true);
                                // The screen closes only on success. On a server error or a
                                // network failure the user stays on the list.
                                finish();
                            } else {
                                MyToast.showModelToast(JumpBabyActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "jumpBaby onError: " + e.toString());
                        // Failures only hide the loading view and log; no toast is shown.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later refresh signals from calling getBabyList on this finished
        // screen, and dispose cancels requests still in flight.
        JumpBabyFreshListener.removeOnPageFreshListener(pageFreshListener);
        compositeDisposable.dispose();
    }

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
        return R.layout.activity_add_baby;
    }
}

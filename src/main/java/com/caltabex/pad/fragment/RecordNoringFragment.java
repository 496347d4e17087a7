/*
 * Lists the user's past records and, on a tap, opens NewGameReportActivity for the chosen one.
 * initData wires a vertical RecyclerView to NoringXunlianRecordHelperAdapter and then calls
 * getRecord. getRecord fetches the records with the saved login token on an io thread and handles
 * the response on the main thread. A status of 1 with a non-empty list fills the adapter and the
 * header totals; an empty list switches to the no-data view. The request's Disposable is kept so
 * onDestroyView can cancel it before the view binding goes away.
 */
package com.caltabex.pad.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.NewGameReportActivity;
import com.caltabex.pad.adapter.NoringXunlianRecordHelperAdapter;
import com.caltabex.pad.bean.NewRingRecordBean;
import com.caltabex.pad.databinding.FragmentRecordNoringBinding;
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

public class RecordNoringFragment extends BaseFragment<FragmentRecordNoringBinding> {
    private static final String TAG = "RecordNoringFragment";
    private NoringXunlianRecordHelperAdapter noringXunlianRecordHelperAdapter;
    /**
     * Backing list for the adapter. getRecord replaces this reference with the list parsed from
     * each successful non-empty response.
     */
    private List<NewRingRecordBean.DataDTO.ListDTO> lists = new ArrayList<>();
    /**
     * Set in onSubscribe and cleared in onDestroyView. It is null before any request starts and
     * after disposal.
     */
    private Disposable recordDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_noring;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops later onNext or onError calls from reaching
        // views of a destroyed layout.
        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.noringRecyclerview.setLayoutManager(linearLayoutManager);
        noringXunlianRecordHelperAdapter = new NoringXunlianRecordHelperAdapter(getActivity(), lists);
        noringXunlianRecordHelperAdapter.setOnItemAdapterListener(new NoringXunlianRecordHelperAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(NewRingRecordBean.DataDTO.ListDTO data) {
                Log.i("dsdaf","onClidck: "+data.toString());
                Intent intent =new Intent(getActivity(), NewGameReportActivity.class);
                // The id is passed as a String extra, so id 42 becomes "42" and the receiver reads
                // it as a string, not an int.
                intent.putExtra("record_id",""+data.getId());
                startActivity(intent);
            }
        });
        dataBindingUtil.noringRecyclerview.setAdapter(noringXunlianRecordHelperAdapter);
        // The fetch runs once per initData call. The loader shown at its start is hidden by
        // onNext, onError and onComplete.
        getRecord();
    }

    private void getRecord() {
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        //这里采用的是Java的动态代理模式
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getRecord");

        service.getGameListInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can cancel an in-flight request.
                recordDisposable = d;
                Log.i(TAG, "getRecord onSubscribe: "+ d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject jsonInfo = new JSONObject(jsonObject.toString());

                    Log.i(TAG, "getRecord: " + jsonInfo.toString());
                    int status = jsonInfo.getInt("status");
                    // The value is discarded, but org.json's getString throws JSONException when
                    // msg is absent. That jumps to the catch and skips the list update.
                    jsonInfo.getString("msg");
                     // A status other than 1 changes nothing here; only the loader is hidden
                     // below.
                     if (status==1){
                         Gson gson =new Gson();
                         NewRingRecordBean newRingRecordBean = gson.fromJson(jsonObject.toString(), NewRingRecordBean.class);
                         if (newRingRecordBean.getData().getList().size()>0){
                             // The previous list is emptied before the reference is swapped to the
                             // new one handed to setNewData.
                             if (lists.size() > 0) {
                                 lists.clear();
                             }
                             lists = newRingRecordBean.getData().getList();
                             noringXunlianRecordHelperAdapter.setNewData(lists);
                             dataBindingUtil.noData.setVisibility(View.GONE);
                             dataBindingUtil.noringRecyclerview.setVisibility(View.VISIBLE);
                           // The info time is split on the markers 时, 分 and 秒. For "2时15分30秒",
                           // totalTime1 gets "2", totalTime2 gets "15" and totalTime3 gets "30".
                           dataBindingUtil.totalTime1.setText(""+newRingRecordBean.getData().getInfo().getTime().substring(0,newRingRecordBean.getData().getInfo().getTime().indexOf("时")));
                            dataBindingUtil.totalTime2.setText(""+newRingRecordBean.getData().getInfo().getTime().substring(newRingRecordBean.getData().getInfo().getTime().indexOf("时")+1,newRingRecordBean.getData().getInfo().getTime().indexOf("分")));
                            dataBindingUtil.totalTime3.setText(""+newRingRecordBean.getData().getInfo().getTime().substring(newRingRecordBean.getData().getInfo().getTime().indexOf("分")+1,newRingRecordBean.getData().getInfo().getTime().indexOf("秒")));
                            dataBindingUtil.recordCount.setText(""+newRingRecordBean.getData().getInfo().getTotal());
                             dataBindingUtil.loadView.setVisibility(View.GONE);
                             dataBindingUtil.listRoot.setVisibility(View.VISIBLE);
                             dataBindingUtil.headRoot.setVisibility(View.VISIBLE);
                         }else {
                             dataBindingUtil.listRoot.setVisibility(View.GONE);
                             dataBindingUtil.headRoot.setVisibility(View.GONE);
                             dataBindingUtil.loadView.setVisibility(View.GONE);
                             dataBindingUtil.noData.setVisibility(View.VISIBLE);
                             dataBindingUtil.noringRecyclerview.setVisibility(View.GONE);
                         }

                     }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any parse outcome, including a caught JSONException or a status other
                // than 1.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only hides the loader; the other views keep whatever they
                // showed before.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });


    }
}

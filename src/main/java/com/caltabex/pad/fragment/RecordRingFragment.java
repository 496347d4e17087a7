/*
 * Loads a record summary and a list of game records for the stored login token and shows them. The
 * screen has a header with total time, record count, two progress bars and two averages, a list
 * below it, or a no-data view when the list is empty. initData builds the list and its click
 * handler, then starts getRecord, whose request runs on an IO thread with results handled on the
 * main thread. The lists field is shared by the adapter and the response handler, which swaps in
 * the server's list. The request's disposable is kept so onDestroyView can cancel it.
 */
package com.caltabex.pad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.NewGameReportActivity;
import com.caltabex.pad.activity.ReportActivity;
import com.caltabex.pad.adapter.XunlianRecordHelperAdapter;
import com.caltabex.pad.bean.NewRingRecordBean;
import com.caltabex.pad.databinding.FragmentRingReportBinding;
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

public class RecordRingFragment extends BaseFragment<FragmentRingReportBinding> {
    private final static String TAG = "RecordRingFragment";
    /**
     * Rows shown by the adapter; starts empty and, after a successful load with at least one row,
     * refers to the server's list instead.
     */
    private List<NewRingRecordBean.DataDTO.BrainListDTO> lists = new ArrayList<>();
    private XunlianRecordHelperAdapter xunlianRecordHelperAdapter;
    /**
     * Subscription of the latest getRecord request, set in onSubscribe and disposed in
     * onDestroyView.
     */
    private Disposable recordDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ring_report;
    }

    @Override
    protected void initData() {
        LinearLayoutManager xunLianLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        dataBindingUtil.ringRecyclerview.setLayoutManager(xunLianLayoutManager);
        // The adapter is created with the empty list so the RecyclerView can be attached before
        // any data arrives; rows come later through setNewData.
        xunlianRecordHelperAdapter = new XunlianRecordHelperAdapter(getActivity(), lists);
        xunlianRecordHelperAdapter.setOnItemAdapterListener(new XunlianRecordHelperAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(NewRingRecordBean.DataDTO.BrainListDTO bean) {
                // Type 0 opens ReportActivity keyed by gameRecordId; any other type opens
                // NewGameReportActivity keyed by id, so the two kinds use different id fields.
                if (bean.getPlayGameType() == 0) {
                        Intent intent = new Intent(RecordRingFragment.this.getActivity(), ReportActivity.class);
                        // The id goes in as a String extra, so the receiving screen has to read it
                        // with getStringExtra, not as a number.
                        intent.putExtra("record_id", bean.getGameRecordId() + "");
                        // Facility 10 or 0 selects mode 2 and any other facility selects mode 1;
                        // for example facility 3 gives mode 1.
                        if ( bean.getFacilityId()==10||bean.getFacilityId()==0)
                            intent.putExtra("mode", 2);
                        else  intent.putExtra("mode", 1);

                        // The cut-off is strict: realTime 14 marks the record incomplete (0),
                        // while 15 or more marks it complete (1).
                        if (bean.getRealTime() < 15) {
                            intent.putExtra("complete", 0);
                        } else
                            intent.putExtra("complete", 1);

                        RecordRingFragment.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(RecordRingFragment.this.getActivity(), NewGameReportActivity.class);
                    intent.putExtra("record_id", bean.getId() + "");
                    RecordRingFragment.this.startActivity(intent);
                }

            }
        });
        dataBindingUtil.ringRecyclerview.setAdapter(xunlianRecordHelperAdapter);

        // Data is requested once per initData call; nothing else in this fragment starts the
        // request again.
        getRecord();

    }

    private void getRecord() {
        // The loading view stays visible until onNext, onError or onComplete hides it.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        // The token is read at request time, so the request uses whatever login is stored when the
        // fragment sets up.
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getRecord");
        // subscribeOn runs the network call on the IO scheduler and observeOn moves every callback
        // to the main thread, which the view updates below need.
        service.getGameListInfoRx(
                loginToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel the request if the view goes away
                        // before it finishes.
                        recordDisposable = d;
                        Log.i(TAG, "getRecord onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject responseBody) {
                        try {
                            // The Gson tree is re-parsed with org.json only to read status and
                            // msg; the full body is parsed again into the bean below.
                            JSONObject json = new JSONObject(responseBody.toString());
                            Log.i(TAG, "getRecord: " + json.toString());
                            // A missing or non-integer status, or a missing msg on the next line,
                            // throws JSONException, which skips all view updates; the loading view
                            // is still hidden after the catch.
                            int code = json.getInt("status");
                            json.getString("msg");
                            // Any status other than 1 leaves the previous list and header as they
                            // were.
                            if (code == 1) {
                                Gson gson = new Gson();
                                NewRingRecordBean newRingRecordBean = gson.fromJson(responseBody.toString(), NewRingRecordBean.class);
                                // A non-empty list fills the header and list, an empty one
                                // switches to the no-data view; getData and getBrainList must be
                                // non-null here.
                                if (newRingRecordBean.getData().getBrainList().size() > 0) {
                                    // Empties the list the adapter currently holds before lists is
                                    // pointed at the freshly parsed list and passed to setNewData.
                                    if (lists.size() > 0) {
                                        lists.clear();
                                    }
                                    lists = newRingRecordBean.getData().getBrainList();
                                    xunlianRecordHelperAdapter.setNewData(lists);
                                    dataBindingUtil.noData.setVisibility(View.GONE);
                                    dataBindingUtil.ringRecyclerview.setVisibility(View.VISIBLE);
                                    dataBindingUtil.listRoot.setVisibility(View.VISIBLE);
                                    dataBindingUtil.headRoot.setVisibility(View.VISIBLE);
                                    // total time comes as "<h>时<m>分<s>秒" and is split into its three parts
                                    dataBindingUtil.totalTime1.setText(newRingRecordBean.getData().getBrainInfo().getTime().substring(0, newRingRecordBean.getData().getBrainInfo().getTime().indexOf("时")));
                                    // For "2時30分15秒" written with the markers above, indexOf("时")
                                    // is 1 and indexOf("分") is 4, so this takes "30"; the line
                                    // before takes "2" and the next "15". Each marker must be
                                    // present, since indexOf returns -1 and substring then throws.
                                    dataBindingUtil.totalTime2.setText(newRingRecordBean.getData().getBrainInfo().getTime().substring(newRingRecordBean.getData().getBrainInfo().getTime().indexOf("时") + 1, newRingRecordBean.getData().getBrainInfo().getTime().indexOf("分")));
                                    dataBindingUtil.totalTime3.setText(newRingRecordBean.getData().getBrainInfo().getTime().substring(newRingRecordBean.getData().getBrainInfo().getTime().indexOf("分") + 1, newRingRecordBean.getData().getBrainInfo().getTime().indexOf("秒")));
                                    // Appending "" turns the total into a String so setText
                                    // receives text rather than a number.
                                    dataBindingUtil.recordCount.setText(newRingRecordBean.getData().getBrainInfo().getTotal() + "");

                                    // intValue drops any fraction, so a height of 72.6 sets the
                                    // bar to 72 while the label next to it reads "72.6%".
                                    dataBindingUtil.attRecordProgressBar.setProgress(newRingRecordBean.getData().getBrainInfo().getHeight().intValue());
                                    dataBindingUtil.attRecordTextView.setText(newRingRecordBean.getData().getBrainInfo().getHeight() + "%");
                                    dataBindingUtil.relaxRecordProgressBar.setProgress(newRingRecordBean.getData().getBrainInfo().getHeightLinemed().intValue());
                                    dataBindingUtil.medRecordTextView.setText(newRingRecordBean.getData().getBrainInfo().getHeightLinemed() + "%");

                                    // For an average such as "45.3", indexOf(".") is 2 and only
                                    // "45" gets the dark #382A78 span; the rest takes the lighter
                                    // colour set on the view afterwards.
                                    String text = newRingRecordBean.getData().getBrainInfo().getAverage_med() + "";
                                    // Without a decimal point the view is not updated here and
                                    // keeps its previous text, though its colour is still set
                                    // below.
                                    if (text.contains(".")) {
                                        int indexOf = text.indexOf(".");
                                        SpannableString ss = new SpannableString(text);
                                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#382A78")), 0, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        dataBindingUtil.highLinemed.setText(ss);

                                    }
                                    dataBindingUtil.highLinemed.setTextColor(Color.parseColor("#8070CA"));
                                    // Same treatment for the overall average: digits before the
                                    // point in #382A78, the rest in #8070CA.
                                    String text1 = newRingRecordBean.getData().getBrainInfo().getAverage() + "";
                                    if (text1.contains(".")) {
                                        int indexOf = text1.indexOf(".");
                                        Log.i("TAG", "rudfn: " + indexOf);
                                        SpannableString ss = new SpannableString(text1);
                                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#382A78")), 0, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        dataBindingUtil.average.setText(ss);

                                    }
                                    dataBindingUtil.average.setTextColor(Color.parseColor("#8070CA"));

                                    dataBindingUtil.loadView.setVisibility(View.GONE);
                                } else {

                                    // Empty list: the header and list are hidden and the no-data
                                    // view shown in their place.
                                    dataBindingUtil.listRoot.setVisibility(View.GONE);
                                    dataBindingUtil.headRoot.setVisibility(View.GONE);
                                    dataBindingUtil.loadView.setVisibility(View.GONE);

                                    dataBindingUtil.noData.setVisibility(View.VISIBLE);
                                    dataBindingUtil.ringRecyclerview.setVisibility(View.GONE);


                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both branches and after a caught JSONException, so the
                        // loading view is hidden even when status is not 1 or parsing failed.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error only hides the loader and logs; the views keep their previous
                        // state and no retry is made.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        Log.i(TAG, "getRecord onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request before the view is torn down so no callback goes on to update
        // this layout; clearing the field marks that nothing is pending.
        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }
        super.onDestroyView();
    }
}

/*
 * Shows three horizontal course lists (easy, middle, high) in one screen slot chosen by a radio
 * group, and reloads them from the server each time the fragment resumes or is shown again.
 * initData builds the three adapters, their click handlers and the tab switching; getBeiKaoList
 * fetches the data, replaces the three list fields and passes them to the adapters. Each click
 * handler indexes into the same field its adapter was last given, so the clicked position and the
 * list stay in step. A delayed step also resizes the card view to a fixed aspect ratio once its
 * height is known.
 */
package com.caltabex.pad.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.StudyVideoViewActivity;
import com.caltabex.pad.activity.XinLiDetailActivity;
import com.caltabex.pad.adapter.HighAdapter;
import com.caltabex.pad.adapter.MiddleAdapter;
import com.caltabex.pad.adapter.XinliAdapter;
import com.caltabex.pad.bean.BeikaoBean;
import com.caltabex.pad.bean.BeikaoBean.DataDTO.EasyListsDTO;
import com.caltabex.pad.bean.BeikaoBean.DataDTO.HighListsDTO;
import com.caltabex.pad.bean.BeikaoBean.DataDTO.MiddleListsDTO;
import com.caltabex.pad.databinding.HpbeikaoFragmentBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HpBeiKaoFragment extends BaseFragment<HpbeikaoFragmentBinding> {
    private static final String TAG = "HpBeiKaoFragment";
    private XinliAdapter xinliAdapter;
    private MiddleAdapter middleAdapter;
    private HighAdapter highAdapter;
    /**
     * The three list fields start empty and are replaced, not filled, on each successful load;
     * click handlers read whatever list the field holds at click time.
     */
    private List<MiddleListsDTO> middleLists = new ArrayList<>();
    private List<HighListsDTO> highLists = new ArrayList<>();
    private List<EasyListsDTO> xinliLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hpbeikao_fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // Each list scrolls horizontally, with its own layout manager because a RecyclerView
        // cannot share one.
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dataBindingUtil.xinliRecyclerview.setLayoutManager(layoutManager0);
        xinliAdapter = new XinliAdapter(getContext());
        xinliAdapter.setOnItemClickListener(new XinliAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opening a course needs the network, so when offline only a toast is shown and no
                // activity is started.
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                // Easy-list items open the detail screen and also pass left_img from getListImg,
                // which the middle and high handlers do not send.
                Intent intent = new Intent(getActivity(), XinLiDetailActivity.class);
                intent.putExtra("id", xinliLists.get(position).getId());
                intent.putExtra("name", xinliLists.get(position).getName());
                intent.putExtra("left_img", xinliLists.get(position).getListImg());
                intent.putExtra("introduction_img", xinliLists.get(position).getIntroductionImg());
                intent.putExtra("is_money_status", xinliLists.get(position).getSubjectStatus());
                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.xinliRecyclerview.setAdapter(xinliAdapter);

        // Runs 100 ms later so the card has been laid out; before layout getHeight returns 0,
        // which would set the width to 0.
        dataBindingUtil.chuzhongRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取卡片高度，按比例设置宽度
                int heightImage = dataBindingUtil.cardView.getHeight();
                // The cast assumes the card's layout params are MarginLayoutParams; any other type
                // throws ClassCastException here.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) dataBindingUtil.cardView.getLayoutParams();
                // Width keeps a 369:134 ratio to the height using integer maths, e.g. height 268
                // gives 268*369/134 = 738, and height 100 gives 36900/134 = 275 after truncation.
                marginParams.width = heightImage * 369 / 134;
                Log.i(TAG, "xbanner: " + ToolUtil.pxToDp(getContext(), heightImage) + "__" + ToolUtil.pxToDp(getContext(), marginParams.width));
                dataBindingUtil.cardView.setLayoutParams(marginParams);
            }
        }, 100);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dataBindingUtil.chuzhongRecyclerview.setLayoutManager(layoutManager);
        middleAdapter = new MiddleAdapter(getContext());
        middleAdapter.setOnItemClickListener(new MiddleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                // Middle and high items both open the video screen with the same four extras,
                // taken from their own list at the clicked position.
                Intent intent = new Intent(getActivity(), StudyVideoViewActivity.class);
                intent.putExtra("id", middleLists.get(position).getId());
                intent.putExtra("name", middleLists.get(position).getName());
                intent.putExtra("introduction_img", middleLists.get(position).getIntroductionImg());
                intent.putExtra("is_money_status", middleLists.get(position).getSubjectStatus());
                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.chuzhongRecyclerview.setAdapter(middleAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dataBindingUtil.gaozhongRecyclerview.setLayoutManager(layoutManager1);
        highAdapter = new HighAdapter(getContext());

        highAdapter.setOnItemClickListener(new HighAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                Intent intent = new Intent(getActivity(), StudyVideoViewActivity.class);
                intent.putExtra("id", highLists.get(position).getId());
                intent.putExtra("name", highLists.get(position).getName());
                intent.putExtra("introduction_img", highLists.get(position).getIntroductionImg());
                intent.putExtra("is_money_status", highLists.get(position).getSubjectStatus());
                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.gaozhongRecyclerview.setAdapter(highAdapter);

        // The first tab is selected by default; the listener is registered afterwards, so these
        // calls do not change which list is visible.
        dataBindingUtil.radio0.setChecked(true);
        dataBindingUtil.radio1.setChecked(false);
        dataBindingUtil.radio2.setChecked(false);
        dataBindingUtil.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case shows exactly one list and hides the other two, and sets all three
                // buttons so only the matching one stays checked.
                switch (checkedId) {
                    case R.id.radio0:
                        dataBindingUtil.radio0.setChecked(true);
                        dataBindingUtil.radio1.setChecked(false);
                        dataBindingUtil.radio2.setChecked(false);
                        dataBindingUtil.xinliRecyclerview.setVisibility(View.VISIBLE);
                        dataBindingUtil.chuzhongRecyclerview.setVisibility(View.GONE);
                        dataBindingUtil.gaozhongRecyclerview.setVisibility(View.GONE);
                        break;
                    case R.id.radio1:
                        dataBindingUtil.radio1.setChecked(true);
                        dataBindingUtil.radio0.setChecked(false);
                        dataBindingUtil.radio2.setChecked(false);
                        dataBindingUtil.chuzhongRecyclerview.setVisibility(View.VISIBLE);
                        dataBindingUtil.xinliRecyclerview.setVisibility(View.GONE);
                        dataBindingUtil.gaozhongRecyclerview.setVisibility(View.GONE);
                        break;
                    case R.id.radio2:
                        dataBindingUtil.radio2.setChecked(true);
                        dataBindingUtil.radio1.setChecked(false);
                        dataBindingUtil.radio0.setChecked(false);
                        dataBindingUtil.gaozhongRecyclerview.setVisibility(View.VISIBLE);
                        dataBindingUtil.xinliRecyclerview.setVisibility(View.GONE);
                        dataBindingUtil.chuzhongRecyclerview.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }

    /**
     * Shows the loading view, builds the service from the shared Retrofit instance and sends the
     * stored login token with the request.
     */
    private void getBeiKaoList() {
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String logintoken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getBeiKaoList: " + logintoken);
        // The request runs on the IO scheduler and results arrive on the main thread, so onNext
        // and onError can touch the views directly.
        retrofitService.getBeikaoInfoRx(logintoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getCourse onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject result) {
                        try {
                            // The Gson object is turned into an org.json object only to read
                            // status and msg; if either key is missing a JSONException is thrown,
                            // caught below, and the lists are left unchanged.
                            JSONObject jsonObject = new JSONObject(result.toString());
                            Log.i(TAG, "getBeiKaoList: " + jsonObject.toString());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            // Only status 1 counts as success and triggers the full Gson parse
                            // into BeikaoBean; any other status shows the server's msg as a toast.
                            if (status == 1) {
                                Gson gson = new Gson();
                                BeikaoBean beikaoBean = gson.fromJson(result.toString(), BeikaoBean.class);
                                // The old list object is cleared before the field is pointed at
                                // the newly parsed list; the null check matters because an earlier
                                // response may have left the field null when the bean returned no
                                // list.
                                if (xinliLists != null && xinliLists.size() > 0) {
                                    xinliLists.clear();
                                }
                                // From here on the field and the adapter refer to the same new
                                // list, which keeps click positions matching the items shown.
                                xinliLists = beikaoBean.getData().getEasyLists();
                                xinliAdapter.setData(xinliLists);

                                if (middleLists != null && middleLists.size() > 0) {
                                    middleLists.clear();
                                }
                                middleLists = beikaoBean.getData().getMiddleLists();
                                middleAdapter.setData(middleLists);

                                if (highLists != null && highLists.size() > 0) {
                                    highLists.clear();
                                }
                                highLists = beikaoBean.getData().getHighLists();
                                highAdapter.setData(highLists);

                            } else {
                                MyToast.showModelToast(getActivity(), msg);
                            }

                        } catch (JSONException e) {
                            // A parse failure is only printed; the line after the try still hides
                            // the loading view.
                            e.printStackTrace();
                        }
                        // The loading view is hidden after both a success and a non-1 status.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading view; no message is shown and
                        // the lists keep their previous contents.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete hides the loading view again, which has no effect if onNext
                        // already hid it.
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Nothing loads here; loading is driven by onResume and onHiddenChanged instead.
     */
    @Override
    protected void lazyLoad() {


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: " + hidden);
        // Reloads only when the fragment becomes visible after a hide/show switch; hiding it does
        // nothing.
        if (!hidden) {
            getBeiKaoList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Every resume sends a new request, so a resume and an unhide close together each start
        // their own request.
        getBeiKaoList();
    }
}

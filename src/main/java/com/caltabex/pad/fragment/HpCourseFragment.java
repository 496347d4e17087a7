/*
 * Home-page course tab with two horizontal course lists switched by a radio group, an auto-playing
 * image banner, and an entry tile that opens a web course page. On Android 11 and up, that tile
 * first asks for all-files access. getCourse runs on every onResume and each time the fragment is
 * shown again. It parses the response, replaces the three backing lists and hands them to the
 * adapters and the banner. courseDisposable holds the one in-flight request; a new subscription
 * disposes the previous one, and onPause disposes it. Click callbacks index into the same list
 * fields, so they read whatever the last successful response stored.
 */
package com.caltabex.pad.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.CourseH5Activity;
import com.caltabex.pad.activity.CourseSpecificActivity;
import com.caltabex.pad.activity.H5BannerActivity;
import com.caltabex.pad.adapter.CourseParentHelperAdapter;
import com.caltabex.pad.adapter.CourseSpecificHelperAdapter;
import com.caltabex.pad.bean.CourseBeanV4;
import com.caltabex.pad.databinding.HpcourseFragmentBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class HpCourseFragment extends BaseFragment<HpcourseFragmentBinding> {
    private CourseSpecificHelperAdapter courseSpecificHelperAdapter;
    private CourseParentHelperAdapter courseParentHelperAdapter;
    /**
     * The three lists are replaced by reference on each successful load; adapter, banner and click
     * callbacks all index into whichever list the field holds at the moment.
     */
    private List<CourseBeanV4.DataDTO.ImgListsDTO> bannerList = new ArrayList<>();
    private List<CourseBeanV4.DataDTO.ParentLsitDTO> parentLists = new ArrayList<>();
    private List<CourseBeanV4.DataDTO.SpecialLsitDTO> specialLists = new ArrayList<>();
    private static final String TAG = "HpCourseFragment";
    private Dialog fileSaveDialog;     //文件读取权限的dailg
    /**
     * Set in onActivityResult: true when all-files access is held after returning from the
     * settings screen, false otherwise. When true, the entry tile skips the
     * isExternalStorageManager check and opens the web course directly.
     */
    private boolean isRefuse = false;
    /**
     * Handle of the current course request, kept so a newer request or onPause can cancel it.
     */
    private Disposable courseDisposable;


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpcourse_fragment;
    }

    @Override
    protected void initData() {

        // Deferred by 100 ms so cardView has been laid out and getHeight returns its real size.
        // Width is height × 369 / 134 with multiplication first to keep integer precision, e.g.
        // height 268 px gives 268 × 369 / 134 = 738 px.
        dataBindingUtil.specificRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = dataBindingUtil.cardView.getHeight();

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dataBindingUtil.cardView.getLayoutParams();
                params.width = height * 369 / 134;
                Log.i(TAG, "xbanner: " + ToolUtil.pxToDp(getContext(), height) + "__" + ToolUtil.pxToDp(getContext(), params.width));
                dataBindingUtil.cardView.setLayoutParams(params);
            }
        }, 100);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dataBindingUtil.specificRecyclerview.setLayoutManager(layoutManager);
        courseSpecificHelperAdapter = new CourseSpecificHelperAdapter(getContext());
        // Position indexes specialLists, which getCourse passes to this adapter at the same time,
        // so both stay in step. With no network, a toast is shown and nothing opens; otherwise the
        // item's id, name and pad introduction image go to CourseSpecificActivity.
        courseSpecificHelperAdapter.setOnItemClickListener(new CourseSpecificHelperAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                Intent intent = new Intent(getActivity(), CourseSpecificActivity.class);
                intent.putExtra("id", specialLists.get(position).getId());
                intent.putExtra("name", specialLists.get(position).getName());
                intent.putExtra("introduction_img", specialLists.get(position).getIntroductionImgPad());

                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.specificRecyclerview.setAdapter(courseSpecificHelperAdapter);


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dataBindingUtil.parentRecyclerview.setLayoutManager(layoutManager1);
        courseParentHelperAdapter = new CourseParentHelperAdapter(getContext());
        // Same flow as the special list but reading parentLists; both lists open the same activity
        // with the same extra keys.
        courseParentHelperAdapter.setOnItemClickListener(new CourseParentHelperAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                Intent intent = new Intent(getActivity(), CourseSpecificActivity.class);
                intent.putExtra("id", parentLists.get(position).getId());
                intent.putExtra("name", parentLists.get(position).getName());
                intent.putExtra("introduction_img", parentLists.get(position).getIntroductionImgPad());
                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.parentRecyclerview.setAdapter(courseParentHelperAdapter);


        // Radio1 starts checked. The change listener is attached afterwards, so this does not fire
        // it, and the initial visibility of the two lists comes from the layout.
        dataBindingUtil.radio1.setChecked(true);
        dataBindingUtil.radio2.setChecked(false);

        dataBindingUtil.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case shows one list and hides the other with GONE, so the hidden list takes
                // no space; only one list is visible at a time.
                switch (checkedId) {

                    case R.id.radio1:
                        dataBindingUtil.radio1.setChecked(true);
                        dataBindingUtil.radio2.setChecked(false);
                        dataBindingUtil.specificRecyclerview.setVisibility(View.VISIBLE);
                        dataBindingUtil.parentRecyclerview.setVisibility(View.GONE);
                        break;

                    case R.id.radio2:
                        dataBindingUtil.radio1.setChecked(false);
                        dataBindingUtil.radio2.setChecked(true);
                        dataBindingUtil.parentRecyclerview.setVisibility(View.VISIBLE);
                        dataBindingUtil.specificRecyclerview.setVisibility(View.GONE);

                        break;

                    default:
                        break;
                }
            }
        });


        ToolUtil.throttleClick(dataBindingUtil.constraintLayout, new Action1<Void>() {
            @Override
            public void call(Void unused) {

                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }


                // On API 30 (R) and up, the web course opens only if all-files access is already
                // held or isRefuse is set. Below R it opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if (!isRefuse) {
                        //获取权限
                        if (!Environment.isExternalStorageManager()) {

                            // Shown when access is not held. Cancel just dismisses without opening
                            // anything. Ok sends the user to the system all-files-access page for
                            // this package.
                            fileSaveDialog = MyDialog.showConnectDialog(getActivity(), R.layout.dialog_opinion, false);
                            fileSaveDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fileSaveDialog.dismiss();
                                }
                            });

                            fileSaveDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Log.i(TAG, "onClick: ");
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                    // Started from the fragment with request code 1024, so the
                                    // result comes back to this fragment's onActivityResult, which
                                    // checks that code.
                                    startActivityForResult(intent, 1024);
                                    fileSaveDialog.dismiss();
                                }
                            });

                            fileSaveDialog.show();

                        } else {


                            Log.i(TAG, "onClidck: 22");

                            // Access is already held, so no prompt is needed.
                            Intent intent = new Intent(getActivity(), CourseH5Activity.class);
                            startActivity(intent);
                        }
                    } else {
                        Log.i(TAG, "onClidck: 33");

                        // isRefuse was set after an earlier return from settings with access
                        // granted.
                        Intent intent = new Intent(getActivity(), CourseH5Activity.class);
                        startActivity(intent);
                    }


                } else {
                    //安卓11以下读写方法不同
                    Log.i(TAG, "onClidck: 33");
                    Intent intent = new Intent(getActivity(), CourseH5Activity.class);
                    startActivity(intent);
                }


            }
        });


        // Banner listeners and the image loader are set before any data exists; getCourse supplies
        // the banner data later.
        initBanner();


    }


    /**
     * Handles only request 1024 on API 30 and up, recording whether access is now held. It does
     * not open the web course itself; the user must tap the tile again, which then takes the
     * isRefuse branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode);
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    Log.i(TAG, "onActivityResult: 授权");
                    isRefuse = true;
                } else {
                    Log.i(TAG, "onActivityResult: 拒绝");
                    isRefuse = false;
                }
            }
        }
    }


    private void initBanner() {
        dataBindingUtil.xbanner.setAutoPlayAble(true);
        dataBindingUtil.xbanner.setAllowUserScrollable(true);
        dataBindingUtil.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Log.i(TAG, "onItemClick: 点击");
                // An item with an empty or null link does nothing on click. Otherwise the network
                // is checked and the link is passed to H5BannerActivity as link_url.
                if (!TextUtils.isEmpty(bannerList.get(position).getLinkUrl())) {


                    if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                        MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                        return;
                    }

                    Intent intent = new Intent(getActivity(), H5BannerActivity.class);
                    intent.putExtra("link_url", bannerList.get(position).getLinkUrl());
                    startActivity(intent);
                }
            }
        });

        dataBindingUtil.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Position indexes bannerList, the same list handed to setBannerData. Glide is
                // given the application context, so the load is not tied to this fragment's
                // lifecycle.
                Glide.with(MyApplication.getInstance())
                        .load(bannerList.get(position).getImg())
                        .into(((ImageView) view));

            }
        });
    }

    private void getCourse() {

        // The loading view is hidden again in onNext (on success, on a non-1 status and after a
        // JSON error), in onError and in onComplete.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);

        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance()
                .getRetrofit()
                .create(RetrofitService.class);

        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getCourse");

        Observable<JsonObject> courseInfo = retrofitService.getCourseInfoRx(token);
        // The request runs on the IO scheduler, and callbacks are delivered on the main thread so
        // they can touch views.
        courseInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getCourse onSubscribe: " + d.toString());
                        // If onResume and onHiddenChanged both trigger a fetch, the earlier
                        // request is cancelled and only the latest one's result is applied.
                        if (courseDisposable != null) {
                            courseDisposable.dispose();
                        }
                        courseDisposable = d;
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {

                            // The Gson object is re-parsed with org.json to read status and msg.
                            // getInt and getString throw JSONException if either key is missing,
                            // which the catch below swallows, leaving the lists unchanged.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getCourse: " + jsonObject1.toString());
                            int status = jsonObject1.getInt("status");
                            String msg = jsonObject1.getString("msg");
                            // Status 1 is the only case that updates the lists; any other value
                            // shows the server's msg as a toast.
                            if (status == 1) {
                                CourseBeanV4 courseBeanV3 = new Gson().fromJson(jsonObject.toString(), CourseBeanV4.class);

                                // The old list object is emptied before the field is pointed at
                                // the freshly parsed list, which is then given to the adapter.
                                if (specialLists != null && specialLists.size() > 0) {
                                    specialLists.clear();
                                }
                                specialLists = courseBeanV3.getData().getSpecialLsit();
                                courseSpecificHelperAdapter.setData(specialLists);


                                if (parentLists != null && parentLists.size() > 0) {
                                    parentLists.clear();
                                }
                                parentLists = courseBeanV3.getData().getParentLsit();
                                courseParentHelperAdapter.setData(parentLists);


                                if (bannerList.size() > 0) {
                                    bannerList.clear();
                                }
                                bannerList = courseBeanV3.getData().getImgLists();
                                dataBindingUtil.xbanner.setBannerData(bannerList);
                            } else {
                                MyToast.showModelToast(getActivity(), msg);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request only hides the loading view; no message is shown and
                        // the previous data stays on screen.
                        dataBindingUtil.loadView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onComplete() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);

                    }
                });

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fetches again when the fragment is shown after being hidden, since a hide/show switch
        // does not call onResume.
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: " + hidden);
        if (!hidden) {

            getCourse();

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        getCourse();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending request is dropped here; onResume fetches again.
        if (courseDisposable != null) {
            courseDisposable.dispose();
            courseDisposable = null;
        }
    }

}

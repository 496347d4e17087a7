/*
 * Shows one course: an optional introduction page in a WebView, a catalogue of lessons fetched
 * over the network, and an embedded video player for the chosen lesson. initView reads the course
 * id, introduction URL and title from the intent and builds the player, and initData relies on
 * those values when it sets up the page and requests the catalogue. The first lesson with a video
 * URL becomes the current selection, and its first frame is loaded as a thumbnail while a rotating
 * loading dialog shows. Tapping the player area plays the current selection, and tapping a
 * catalogue row releases the player and switches the selection. First and last frames are cached
 * through SharedPreferencesUtil, keyed by the video URL.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.CourseSpecificMuluAdapter;
import com.caltabex.pad.bean.CourseBeanSpecificDetailV2;
import com.caltabex.pad.databinding.CourseSpecificActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.AppExecutors;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.tools.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 课程详情
 */
public class CourseSpecificActivity1 extends BaseActivity<CourseSpecificActivityBinding>  {
    private static final String TAG = "CourseSpecificActivity";
    /**
     * Course id from the "id" extra, 0 when the extra is absent; sent with the login token in
     * getCourseDetail.
     */
    private int id;
    /**
     * Introduction page URL from the intent; when it is null or empty, initData skips all WebView
     * setup and nothing is loaded.
     */
    private String introduction_img;
    private CourseSpecificMuluAdapter adapter;
    /**
     * Catalogue rows from the last successful response; row clicks index into this list by adapter
     * position.
     */
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    /**
     * Created at the start of initData; the show and dismiss helpers below dereference it without
     * a null check.
     */
    private Dialog gameLoadDialog;
    private String name = "";

    /**
     * These three fields form the current selection; background thumbnail work compares its URL
     * with currentPlayVideoUrl so results for an abandoned selection are dropped.
     */
    private String currentPlayVideoUrl = "";//当前播放的视频链接
    private int currentPlayPosition;//当前选中的item
    private String currentPlayTitle = "";//当前视頻名字
    /**
     * Thumbnail view inside the player layout, showing either the cached or decoded first frame
     * or, after playback completes, the last frame.
     */
    private ImageView mThumb;

    /**
     * Stops the rotation on every call but dismisses only when showing, so the repeated calls from
     * the thumbnail callbacks do no harm.
     */
    private void dismissLoadDialog() {
        //恢复初始状态
        MyDialog.cancelRotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (gameLoadDialog.isShowing()) {
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }

    /**
     * Starts the rotation and shows the dialog only if it is hidden, so quick successive
     * selections do not stack dialogs.
     */
    private void showLoadDialog() {
        MyDialog.rotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (!gameLoadDialog.isShowing()) {
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this sets immersive full-screen flags; the sticky flag
        // lets swiped-in bars hide again by themselves.
        CourseSpecificActivity1.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //延伸显示区域到耳朵区
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Writing the attributes back is what applies the cutout change to the window.
        getWindow().setAttributes(lp);
        return R.layout.course_specific_activity;
    }


    @Override
    protected void initData() {
        // The dialog must exist before getCourseDetail, whose response calls showLoadDialog.
        gameLoadDialog = MyDialog.showConnectDialog(this, R.layout.game_load_dialog, false);

        if (!TextUtils.isEmpty(introduction_img)){
            //课程介绍
            dataBindingUtil.webview.setDrawingCacheEnabled(true);
            dataBindingUtil.webview.buildDrawingCache();
            WebSettings mWebSettings = dataBindingUtil.webview.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSupportZoom(true);

            dataBindingUtil.webview.requestFocusFromTouch();//获得焦点
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 every scroll event re-runs the style script, so the styling is
                // reapplied while the page is scrolled.
                dataBindingUtil.webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Log.i(TAG, "onPageFinished onScrollChange: " + Math.abs(scrollY - oldScrollY));
                        injectJavaScript(dataBindingUtil.webview);
                    }
                });
            }

            dataBindingUtil.webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Log.i(TAG, "onPageFinished: shouldOverrideUrlLoading");
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.i(TAG, "onPageFinished: shouldOverrideUrlLoading");
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.i(TAG, "onPageStarted: ");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Styling is applied once the page has finished loading, before any scrolling.
                    injectJavaScript(view);
                    Log.i(TAG, "onPageFinished: 完成");
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);
                    Log.i(TAG, "onPageFinished: onPageCommitVisible");
                }
            });
           dataBindingUtil.webview.loadUrl(introduction_img);
        }

        //退出
        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                CourseSpecificActivity1.this.finish();
            }
        });
        //点击播放视频
        ToolUtil.throttleClick(dataBindingUtil.playerRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Log.i(TAG, "call: currentPlayVideoUrl:"+currentPlayVideoUrl);
                startPlay(true,currentPlayPosition,currentPlayVideoUrl,currentPlayTitle);
            }
        });


        mThumb = dataBindingUtil.player.findViewById(R.id.thumb);

        // The response is delivered through the main-thread scheduler, so onNext runs after this
        // method returns and the adapter created below is already set.
        getCourseDetail();//获取详情
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        dataBindingUtil.specificRecyclerview.setLayoutManager(layoutManager);
        adapter = new CourseSpecificMuluAdapter(this);
        adapter.setOnItemClickListener(new CourseSpecificMuluAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //如果为空则不执行操作
                if (!TextUtils.isEmpty(lists.get(position).getVideoUrl())) {
                    currentPlayPosition = position;
                    currentPlayVideoUrl = lists.get(position).getVideoUrl();
                    currentPlayTitle = lists.get(position).getName();
                    Log.i(TAG, "toSelectViddeo: 切换");
                    // The old playback is released before the thumbnail of the new clip loads; the
                    // adapter highlight moves only once getVideoImageThumb has a frame for it.
                    releaseVideoView();
                    showLoadDialog();
                    getVideoImageThumb(currentPlayVideoUrl, position);
                } else {
                    MyToast.showModelToast(CourseSpecificActivity1.this, "视频地址为空");
                }
            }
        });
        dataBindingUtil.specificRecyclerview.setAdapter(adapter);

    }
    /**
     * 播放视频
     *
     * @param autoPlay 是否立即开始播放
     */
    private void startPlay(boolean autoPlay, int position, String url, String title) {
        Log.i(TAG, "startPlay: "+autoPlay+"__"+url+"__"+title);
        mVideoView.setUrl(url);
        mTitleView.setTitle(title);
        // Attaches the layout's player view to the controller as a control component before the
        // video view is placed.
        mController.addControlComponent(dataBindingUtil.player, true);
        //先从原父布局移除，再添加到播放容器
        Utils.removeViewFormParent(mVideoView);
        dataBindingUtil.playerRoot.addView(mVideoView, 0);
        Log.i(TAG, "startPlay: 22");
        //播放之前将VideoView添加到VideoViewManager
        VideoViewManager.instance().add(mVideoView, "list");
        if (autoPlay) {//判断是否启动播放
            mVideoView.start();
        }
    }
    /**
     * 获取特定课程详情
     */
    private void getCourseDetail() {
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getCourseDetail: ");
        // The request runs on the IO scheduler and the observer methods run on the main thread,
        // where the views are touched.
        retrofitService.getSpecificDetails(loginToken, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i(TAG, "getCourseDetail onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    // Re-parsed with org.json to read status and msg; if either key is missing a
                    // JSONException is thrown and caught below, so the screen stays as it was.
                    JSONObject thirdObj = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getCourseDetail: " + thirdObj.toString());

                    int status = thirdObj.getInt("status");
                    String msg = thirdObj.getString("msg");
                    // Status 1 means success; any other value shows the server's msg as a toast.
                    if (status == 1) {
                        //将json字符串转换为实体类对象
                        Gson gson = new Gson();
                        CourseBeanSpecificDetailV2 fromJson = gson.fromJson(jsonObject.toString(), CourseBeanSpecificDetailV2.class);
                        if (lists != null && lists.size() > 0) {
                            lists.clear();
                        }
                        // Only a non-empty catalogue replaces the list and the adapter data and
                        // picks a first row.
                        if (fromJson.getData().getCatalogue().size() > 0) {
                            lists = fromJson.getData().getCatalogue();
                            adapter.setData(lists);
                            //如果为空则不执行操作
                            if (!TextUtils.isEmpty(lists.get(0).getVideoUrl())) {
                                currentPlayPosition = 0;
                                currentPlayVideoUrl = lists.get(0).getVideoUrl();
                                currentPlayTitle = lists.get(0).getName();
                                showLoadDialog();
                                getVideoImageThumb(currentPlayVideoUrl, 0);
                            }
                        }
                    } else {
                        MyToast.showModelToast(CourseSpecificActivity1.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i(TAG, "getCourseDetail onError: " + e);
                // On a network or parsing error the user sees a fixed failure toast and the
                // loading dialog is never shown.
                MyToast.showModelToast(CourseSpecificActivity1.this, "获取课程详情失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the first frame of video into the thumbnail and moves the adapter highlight to
     * position when it succeeds. A cached frame is applied synchronously, otherwise the clip is
     * decoded on a background executor and the result is posted back to the UI thread.
     */
    public void getVideoImageThumb(final String video, int position) {
        //当前视频的开始帧已缓存
        if (SharedPreferencesUtil.getStartBitmap(getApplicationContext(), video) != null) {
            Log.i(TAG, "getVideoImageThumb: 开始帧不为空 ");
            mThumb.setImageBitmap(SharedPreferencesUtil.getStartBitmap(getApplicationContext(), video));
            dismissLoadDialog();
            adapter.setSelect(position);
        } else {//开始帧为空
            Log.i(TAG, "getVideoImageThumb: 开始帧为空 ");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // Reads the remote clip by URL with an empty header map.
                        retriever.setDataSource(video, new HashMap<String, String>());
                        // Time 0 microseconds asks for the frame at the very start of the clip.
                        final Bitmap bitmap = retriever.getFrameAtTime(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stale-result guard: if the user tapped row 2 and then row 3
                                // before row 2 finished decoding, row 2's frame arrives with a URL
                                // that no longer matches, so it is neither shown, cached nor
                                // highlighted.
                                if (!video.equals(currentPlayVideoUrl)) {
                                    return;
                                }
                                // A null frame leaves the old thumbnail and highlight in place;
                                // only the dialog is dismissed.
                                if (bitmap != null) {
                                    Log.i(TAG, "getVideoImageThumb: bitmap ");
                                    mThumb.setImageBitmap(bitmap);//将bitmap设置为imageview
                                    //将获取的第一针bitmap加入本地
                                    SharedPreferencesUtil.putStartBitmap(getApplicationContext(), video, bitmap);
                                    adapter.setSelect(position);
                                } else {
                                    Log.i(TAG, "rudn: 空");
                                }
                                dismissLoadDialog();
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        Log.i(TAG, "getVideoImageThumb: 异常 ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is closed only if this clip is still selected, so a
                                // failing old clip cannot hide the dialog of a newer one.
                                if (video.equals(currentPlayVideoUrl)) dismissLoadDialog();
                            }
                        });
                        e.printStackTrace();
                    } catch (java.lang.RuntimeException ex) {
                        Log.i(TAG, "getVideoImageThumb: 异常2 ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (video.equals(currentPlayVideoUrl)) dismissLoadDialog();
                            }
                        });
                        ex.printStackTrace();
                    } finally {
                        Log.i(TAG, "getVideoImageThumb: finally ");
                        try {
                            // While this clip is still the chosen one, the dialog is dismissed here
                            // on every path, including success. The repeat is absorbed by the
                            // isShowing check.
                            retriever.release();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (video.equals(currentPlayVideoUrl)) dismissLoadDialog();
                                }
                            });
                        } catch (java.lang.Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the intent extras that initData and getCourseDetail depend on and builds the player;
     * with a null intent the fields keep their defaults (id 0).
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            introduction_img = intent.getStringExtra("introduction_img");
            name = intent.getStringExtra("name");
        }
        // Concatenating with "" turns the name into a String for the title view.
        dataBindingUtil.titleTextView.setText("" + name);
        initVideoView();
    }

    /**
     * Builds the video view and its standard controller; the controller and the title component
     * are kept in fields because startPlay uses them.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.i(TAG, "onPlayStateChanged: " + playState);
                // Once released the player reaches the idle state and removes itself from
                // playerRoot; startPlay re-adds it on the next play.
                if (playState == BaseVideoView.STATE_IDLE) {
                    Log.i(TAG, "onPlayStateChanged: STATE_IDLE");
                    Utils.removeViewFormParent(mVideoView);
                } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    Log.i(TAG, "onPlayStateChanged: 完成");
                    loadVideo_Thumb(currentPlayVideoUrl);
                } else if (playState == BaseVideoView.STATE_ERROR) {
                    Log.i(TAG, "onPlayStateChanged: STATE_ERROR");
                }
            }
        });
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        // Components are added to the controller in this order: error, complete, title, VOD
        // controls, gesture.
        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        // Automatic orientation changes are turned off for this player.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }


    /**
     * Created in initVideoView; startPlay, releaseVideoView and onStop use them afterwards.
     */
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    protected VideoView mVideoView;

    /**
     * Shows the last frame of video in the thumbnail, from the cache when present, otherwise
     * decoded on the background executor and then cached under the URL.
     */
    public void loadVideo_Thumb(final String video) {
        //获取到了当前视频的最后一帧
        if (TextUtils.isEmpty(video)){
            return;
        }
        if (SharedPreferencesUtil.getBitmap(getApplicationContext(), video) != null) {
            Log.i(TAG, "loadVideo_Thumb: 最后帧不为空");
            mThumb.setImageBitmap(SharedPreferencesUtil.getBitmap(getApplicationContext(), video));
        } else {//最后帧为空
            Log.i(TAG, "loadVideo_Thumb: 11111");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(video, new HashMap<String, String>());
                        // The time argument is in microseconds. The clip's duration (in ms) is
                        // converted, and CLOSEST_SYNC returns a sync frame near that point.
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // Example: a duration string of "90000" ms becomes 90,000,000
                        // microseconds; a missing or non-numeric duration makes parseLong throw
                        // NumberFormatException, which the RuntimeException catch below absorbs.
                        final Bitmap bitmap = retriever.getFrameAtTime(Long.parseLong(duration) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mThumb.setImageBitmap(bitmap);//将bitmap设置为imageview
                                    Log.i(TAG, "loadVideo_Thumb: 显示");
                                }
                            });
                            //将获取的最后一帧bitmap加入本地
                            SharedPreferencesUtil.putBitmap(getApplicationContext(), video, bitmap);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (java.lang.RuntimeException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            // The retriever is released on every path, success or failure; errors
                            // from release itself are only printed.
                            retriever.release();
                        } catch (java.lang.Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initData has created the dialog.
        if (gameLoadDialog != null) {
            dismissLoadDialog();
        }
        super.onDestroy();
        // Releases playback and unregisters the "list" tag that startPlay added to the
        // VideoViewManager.
        releaseVideoView();
        VideoViewManager.instance().remove("list");
    }

    /**
     * The null check covers calls before initVideoView has created the player; fullscreen is left
     * after release so the layout returns to normal.
     */
    private void releaseVideoView() {
        Log.i(TAG, "releaseVideoView: ");
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
        }
    }

    /**
     * Stopping pauses without releasing and leaves fullscreen, whereas destruction and switching
     * lessons go through releaseVideoView.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        if (mVideoView != null) {
            mVideoView.pause();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Sets a white background on body and html and stretches every img to full width with auto
     * height, keeping images' proportions; the null callback discards the script's result.
     */
    private void injectJavaScript(WebView view) {
        view.evaluateJavascript("(function() {" +
                "   var images = document.getElementsByTagName('img');" +
                "   var body = document.getElementsByTagName('body');" +
                "   body[0].style.background = '#ffffff';" +
                "   var html = document.getElementsByTagName('html');" +
                "   html[0].style.background = '#ffffff';" +
                "   for (var i = 0; i < images.length; i++) {" +
                "       images[i].style.width = '100%';" +
                "       images[i].style.height = 'auto';" +
                "   }" +
                "})();", null);
    }


}

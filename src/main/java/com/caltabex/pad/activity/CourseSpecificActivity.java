/*
 * Shows one course: an optional web page for its illustrated introduction, a catalogue list of
 * lessons and a video player with a thumbnail. initView reads the intent extras and builds the
 * player, and initData uses those extras to set up the web page, click handlers and list, then
 * requests the course detail. The first lesson with a video URL becomes current.
 * getVideoImageThumb shows and caches its first frame and highlights it in the list. Tapping the
 * player area passes the current URL, title and position to startPlay. When playback completes,
 * loadVideo_Thumb shows and caches a frame near the end.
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

import androidx.recyclerview.widget.LinearLayoutManager;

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

public class CourseSpecificActivity extends BaseActivity<CourseSpecificActivityBinding> {
    private static final String TAG = "CourseSpecificActivity";
    //课程id
    private int id;
    //图文详情
    private String introduction_img;
    /**
     * Replaced by the "name" extra in initView. The title is shown as ""+name, so a missing extra
     * appears as the text null instead of throwing.
     */
    private String name = "";
    private CourseSpecificMuluAdapter adapter;
    /**
     * 视频播放控件
     */
    protected VideoView mVideoView;
    /**
     * 控制器
     */
    protected StandardVideoController mController;

    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Thumbnail inside the player layout. It shows the cached or extracted first frame of the
     * current lesson, and the last frame after playback completes.
     */
    private ImageView mThumb;

    //弹出框
    private Dialog gameLoadDialog;
    //当前播放的视频
    private String currentPlayVideoUrl = "";
    //当前播放的标题
    private String currentPlayTitle = "";
    //当前播放列表的哪一个
    private int   currentPlayPosition;

    /**
     * Replaced wholesale by the catalogue from the response. Item clicks index into it, so
     * positions only match the adapter after setData has been given this same list.
     */
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();

    @Override
    protected void initData() {
        // Created once and reused by showLoadDialog and dismissLoadDialog. It must exist before
        // getCourseDetail, whose success path calls showLoadDialog.
        gameLoadDialog = MyDialog.showConnectDialog(this, R.layout.game_load_dialog, false);

        // The web section is only configured when initView received a non-empty introduction URL.
        // Otherwise the WebView is left untouched.
        if (!TextUtils.isEmpty(introduction_img)) {
            dataBindingUtil.webview.setDrawingCacheEnabled(true);
            dataBindingUtil.webview.buildDrawingCache();
            WebSettings webSettings = dataBindingUtil.webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            // 使能够获取上下左右键事件，可以响应上下左右键让webview滚动
            dataBindingUtil.webview.requestFocusFromTouch();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The scroll listener calls injectJavaScript again on every scroll change, so
                // images inserted after load are also resized. View.setOnScrollChangeListener only
                // exists from API 23, hence the version check.
                dataBindingUtil.webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Log.i(TAG, "onPageFinished onScrollChange: " + Math.abs(scrollY - oldScrollY));
                        injectJavaScript(dataBindingUtil.webview);
                    }
                });
            }

            // Both overrides keep links inside this WebView. The string overload loads the URL
            // itself and returns true. The request overload returns false, which lets the WebView
            // load it. On API 24 and later the WebView calls the request overload.
            dataBindingUtil.webview.setWebViewClient(new WebViewClient(){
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

                // Styles the page once loading finishes. The scroll listener reapplies the same
                // script later.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 处理页面加载完成后的操作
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
        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                finish();
            }
        });
        // Before any lesson is chosen, the current fields are still "" and 0, so a tap passes an
        // empty URL to startPlay.
        ToolUtil.throttleClick(dataBindingUtil.playerRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Log.i(TAG, "call: currentPlayVideoUrl:"+currentPlayVideoUrl);
                startPlay(true,currentPlayPosition,currentPlayVideoUrl,currentPlayTitle);
            }
        });
        mThumb = dataBindingUtil.player.findViewById(R.id.thumb);
        //获取课程具体信息
        getCourseDetail();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.specificRecyclerview.setLayoutManager(mLayoutManager);
        adapter = new CourseSpecificMuluAdapter(this);
        // Choosing a lesson only prepares it. The current fields are updated, any playing video is
        // released and the thumbnail is loaded. Playback waits for a tap on the player area.
        adapter.setOnItemClickListener(new CourseSpecificMuluAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Lessons without a video URL are rejected with a toast, and the current selection
                // stays as it was.
                if (!TextUtils.isEmpty(lists.get(position).getVideoUrl())){
                    currentPlayPosition = position;
                    currentPlayVideoUrl = lists.get(position).getVideoUrl();
                    currentPlayTitle = lists.get(position).getName();

                    Log.i(TAG, "toSelectViddeo: 切换");
                    // Release first, so the previous lesson stops before the new thumbnail
                    // replaces it.
                    releaseVideoView();
                    showLoadDialog();
                    getVideoImageThumb(currentPlayVideoUrl,position);
                } else {
                    MyToast.showModelToast(CourseSpecificActivity.this,"视频地址为空");
                }

            }
        });
        dataBindingUtil.specificRecyclerview.setAdapter(adapter);
    }

    /**
     * 开始播放
     *
     * @param isShowToast 是否立即开始播放
     */
    private void startPlay(boolean isShowToast, int position,String url,String title) {
        // The position parameter is not used here. With isShowToast false the view is attached and
        // given the URL, but start is not called.
        Log.i(TAG, "startPlay: "+isShowToast+"__"+url+"__"+title);
        mVideoView.setUrl(url);
        // Blanks the controller's title bar text whatever title was passed in.
        mTitleView.setTitle("");
        mController.addControlComponent(dataBindingUtil.player, true);
        // Android throws if a view that already has a parent is added again, so the player is
        // detached first. Index 0 places it beneath the other children of playerRoot.
        Utils.removeViewFormParent(mVideoView);
        dataBindingUtil.playerRoot.addView(mVideoView, 0);
        Log.i(TAG, "startPlay: 22");
        // Registered under the tag "list". onDestroy removes the same tag.
        VideoViewManager.instance().add(mVideoView, "list");
        if (isShowToast) {
            mVideoView.start();
        }
    }
    private void showLoadDialog(){
        // The rotation restarts on every call, even while the dialog is already showing.
        // dismissLoadDialog cancels it.
        MyDialog.rotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (! gameLoadDialog.isShowing()){
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }
    private void dismissLoadDialog(){
        MyDialog.cancelRotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (gameLoadDialog.isShowing()){
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }
    private void getCourseDetail(){
        RetrofitService retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getCourseDetail: "+id);
        // The network call runs on the io scheduler and results arrive on the main thread, where
        // the list and dialog are touched.
        retrofitService.getSpecificDetails(loginToken,id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getCourseDetail onSubscribe: "+d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {

                            // Converted to org.json to read status and msg. If either key is
                            // missing, getInt or getString throws JSONException, which is only
                            // logged, leaving the list as it was.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getCourseDetail: "+jsonObject1.toString());
                            int status = jsonObject1.getInt("status");
                            String msg = jsonObject1.getString("msg");
                            // Only status 1 is parsed into the bean. Any other value shows the
                            // server's msg as a toast.
                            if (status==1) {
                                Gson gson = new Gson();
                                CourseBeanSpecificDetailV2 courseBeanSpecificDetailV2 = gson.fromJson(jsonObject.toString(), CourseBeanSpecificDetailV2.class);
                                if (lists!= null && lists.size()>0){
                                    lists.clear();
                                }
                                if (courseBeanSpecificDetailV2.getData().getCatalogue().size()>0){
                                    lists = courseBeanSpecificDetailV2.getData().getCatalogue();
                                    adapter.setData(lists);
                                    //默认播放第一个视频
                                    if (!TextUtils.isEmpty(lists.get(0).getVideoUrl())){
                                        currentPlayPosition = 0;
                                        currentPlayVideoUrl = lists.get(0).getVideoUrl();
                                        currentPlayTitle = lists.get(0).getName();
                                        showLoadDialog();
                                        getVideoImageThumb(currentPlayVideoUrl,0);
                                    }
                                }
                            }else {
                                MyToast.showModelToast(CourseSpecificActivity.this,msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures end here with a generic toast. No retry
                        // is attempted.
                        Log.e(TAG, "getCourseDetail onError: ", e);
                        MyToast.showModelToast(CourseSpecificActivity.this,"获取课程信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected int getLayoutId() {
        // Besides returning the layout resource, this hides the status and navigation bars in
        // sticky immersive mode, so a swipe shows them only temporarily.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        // From API 28 the window may draw into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
        return R.layout.course_specific_activity;
    }

    /**
     * The first frame is cached per video URL. A lesson whose frame was extracted before is shown
     * at once, and its dialog is dismissed at once. Otherwise the frame is decoded off the main
     * thread. Either way the list highlight moves to position only when a bitmap is shown.
     */
    public void getVideoImageThumb(final String video, final int position) {
        if (SharedPreferencesUtil.getStartBitmap(getApplicationContext(),video) != null) {
            Log.i(TAG, "getVideoImageThumb: 开始帧不为空 ");
            mThumb.setImageBitmap(SharedPreferencesUtil.getStartBitmap(getApplicationContext(),video));
            dismissLoadDialog();
            adapter.setSelect(position);
        } else {
            Log.i(TAG, "getVideoImageThumb: 开始帧为空 ");
            // The second branch extracts the frame off the main thread. All view and cache updates
            // are posted back with runOnUiThread.
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The empty header map is passed to the setDataSource overload that takes a
                    // URL plus request headers.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        // 使用MediaMetadataRetriever的setDataSource
                        media.setDataSource(video, new HashMap<String, String>());
                        // 取指定时间的frame
                        final Bitmap bitmap = media.getFrameAtTime(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    Log.i(TAG, "getVideoImageThumb: bitmap ");
                                    // The bitmap is shrunk with a limit of 50 * 1024 = 51200
                                    // before display and caching. The cached copy is therefore the
                                    // compressed one.
                                    Bitmap compressBitmap = ToolUtil.compressBitmap(bitmap, 50 * 1024);
                                    mThumb.setImageBitmap(compressBitmap);
                                    SharedPreferencesUtil.putStartBitmap(getApplicationContext(),video,compressBitmap);
                                    adapter.setSelect(position);
                                } else {
                                    // No frame was produced: the thumbnail and list highlight keep
                                    // their previous state, and only the dialog is dismissed.
                                    Log.i(TAG, "rudn: 空");
                                }
                                dismissLoadDialog();
                            }
                        });
                    } catch (IllegalArgumentException ex) {
                        Log.i(TAG, "getVideoImageThumb: 异常 ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadDialog();
                            }
                        });
                        ex.printStackTrace();
                    } catch (RuntimeException ex) {
                        Log.i(TAG, "getVideoImageThumb: 异常2 ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadDialog();
                            }
                        });
                        ex.printStackTrace();
                    } finally {
                        // The finally block posts another dismiss. dismissLoadDialog checks
                        // isShowing, so a second or third call only cancels the rotation again.
                        Log.i(TAG, "getVideoImageThumb: finally ");
                        try {
                            media.release();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadDialog();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, then unregisters it from VideoViewManager under the same "list" tag
        // used in startPlay.
        releaseVideoView();
        VideoViewManager.instance().remove("list");
    }

    private void releaseVideoView() {
        Log.i(TAG, "releaseVideoView: ");
        if (mVideoView != null) {
            // Release runs before leaving fullscreen. The IDLE state this triggers makes the
            // listener detach the view from playerRoot.
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        // Pausing, unlike release, keeps the player attached and its URL set. Fullscreen is left
        // so the activity is not stopped in that mode.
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

    private void injectJavaScript(WebView webView) {
        // Forces white backgrounds on body and html and stretches every img to the page width with
        // proportional height. For example, a 400 by 200 image in a 1000-wide page becomes 1000 by
        // 500.
        String javaScript = "(function() {" +
                "   var images = document.getElementsByTagName('img');" +
                "   var body = document.getElementsByTagName('body');" +
                "   body[0].style.background = '#ffffff';" +
                "   var html = document.getElementsByTagName('html');" +
                "   html[0].style.background = '#ffffff';" +
                "   for (var i = 0; i < images.length; i++) {" +
                "       images[i].style.width = '100%';" +
                "       images[i].style.height = 'auto';" +
                "   }" +
                "})();";
        webView.evaluateJavascript(javaScript, null);
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent!=null){
            // A missing id extra becomes 0, which is then sent as the course id.
            id = intent.getIntExtra("id",0);
            introduction_img = intent.getStringExtra("introduction_img");
            Log.i(TAG, "inditView: "+introduction_img);
            name = intent.getStringExtra("name");
        }
        dataBindingUtil.titleTextView.setText(""+name);
        initVideoView();
    }
    /**
     * 初始化视频播放View
     */
    protected void initVideoView() {
        // The state listener ties the view's lifecycle to this screen. IDLE, reached after
        // release, detaches the view so startPlay can add it again. Completion loads the
        // last-frame thumbnail of the current URL, and errors are only logged.
        mVideoView = new VideoView(this);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                Log.i(TAG, "onPlayStateChanged: "+playState);
                if (playState == VideoView.STATE_IDLE) {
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

        // The controller carries error, completion, title, on-demand playback and gesture
        // components. Its title bar is filled in startPlay.
        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        // Automatic orientation switching is turned off, so fullscreen does not rotate with the
        // device.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }


    /**
     * Works like getVideoImageThumb but for the last frame, kept in a separate cache keyed by URL.
     * No loading dialog or list highlight is involved, and an empty URL returns at once.
     */
    public void loadVideo_Thumb(final String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)){
            return;
        }
        if (SharedPreferencesUtil.getBitmap(getApplicationContext(),videoUrl)!=null){
            Log.i(TAG, "loadVideo_Thumb: 最后帧不为空");
            mThumb.setImageBitmap(SharedPreferencesUtil.getBitmap(getApplicationContext(),videoUrl));
        } else {
            Log.i(TAG, "loadVideo_Thumb: 11111");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        // 使用MediaMetadataRetriever的setDataSource
                        media.setDataSource(videoUrl, new HashMap<String, String>());
                        // The duration is read in milliseconds and multiplied by 1000 because
                        // getFrameAtTime takes microseconds. For example, 90000 ms becomes
                        // 90,000,000 µs. If the duration is absent, extractMetadata returns null
                        // and parseLong throws NumberFormatException, caught below as a
                        // RuntimeException.
                        long duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                        // 取指定时间的frame
                        final Bitmap bitmap = media.getFrameAtTime(duration, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // A null frame leaves the current thumbnail as it is and nothing is
                        // cached, so the next completion tries again.
                        if (bitmap != null) {
                            //更新视频序列图片
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "loadVideo_Thumb: 显示");
                                    Bitmap compressBitmap = ToolUtil.compressBitmap(bitmap, 50 * 1024);
                                    mThumb.setImageBitmap(compressBitmap);
                                    SharedPreferencesUtil.putBitmap(getApplicationContext(),videoUrl,compressBitmap);

                                }
                            });
                        }
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            // The retriever is released whether extraction succeeded or threw.
                            // Errors from release itself are only printed.
                            media.release();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            });
        }
    }
}

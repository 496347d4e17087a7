/*
 * Shows one course's catalogue of videos with a player above it, an optional web introduction page
 * and an activation-code flow for paid courses. initView reads the intent extras and builds the
 * player. initData then sets up the web page, click handlers and dialogs, and requests the
 * catalogue. A catalogue response, or a tap on an entry, updates the shared currentPlay* fields
 * and loads a start-frame thumbnail, and a tap on the player area plays that entry. When
 * isMoneyStatus is 1, that tap opens a two-step activation instead: a check call with is_use 0,
 * then a confirm call with is_use 1.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.BeikaoDetailAdapter;
import com.caltabex.pad.bean.CourseBeanSpecificDetailV2;
import com.caltabex.pad.databinding.StudyVideoviewActivityBinding;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.StudyVodControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class StudyVideoViewActivity extends BaseActivity<StudyVideoviewActivityBinding> {
    private static final String TAG = "CourseSpecificActivity";
    /**
     * Course id from the "id" extra, 0 when the extra is absent. It is the id passed to
     * getBeikaoDetails and the "subject_id" sent with activation codes.
     */
    private int id;
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    private String introduction_img;
    private ImageView mThumb;
    private BeikaoDetailAdapter adapter;
    private Dialog gameLoadDialog;
    /**
     * Catalogue backing the adapter. A successful response replaces the reference with the parsed
     * list, and the item-click handler indexes into it with the adapter's position.
     */
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    /**
     * Set together with currentPlayVideoUrl and currentPlayTitle, and only for entries whose URL
     * is non-empty, so the three fields always describe the same entry.
     */
    private int currentPlayPosition;//当前播放位置
    private String currentPlayVideoUrl = "";//当前播放位置URL
    private String currentPlayTitle = "";
    private Dialog toastDialog;
    private TextView title;
    /**
     * Read from "is_money_status" with a default of -1. Only the value 1 blocks playback, and a
     * confirmed activation sets it to 2 so the next tap plays.
     */
    private int isMoneyStatus;//1收费 2允许
    private String name = "";
    /**
     * Kept as a field so startPlay can call setPlaySpeed on it after playback starts.
     */
    private StudyVodControlView studyVodControlView;

    /**
     * Stops the spinner animation first, then hides the dialog only if it is showing. A second
     * call on a hidden dialog just cancels the rotation again, which matters because
     * getVideoImageThumb can call this twice for one load. gameLoadDialog must already exist, so
     * this cannot run before initData.
     */
    private void dismissLoadDialog() {
        MyDialog.cancelRotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (gameLoadDialog.isShowing()) {
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }

    /**
     * Starts the spinner and shows the dialog only if it is hidden, so repeated calls never stack
     * a second show.
     */
    private void showLoadDialog() {
        MyDialog.rotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (!gameLoadDialog.isShowing()) {
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }

    /**
     * Relies on id and introduction_img already being set by initView. getBeikaoDetail is started
     * before the adapter and toastDialog are created. Its result is delivered through
     * observeOn(mainThread), which posts to the main thread that is still running this method, so
     * onNext always runs after both fields are assigned.
     */
    @Override
    protected void initData() {
        gameLoadDialog = MyDialog.showConnectDialog(this, R.layout.game_load_dialog, false);

        // With no introduction URL the WebView is left unconfigured and never loads anything.
        if (!TextUtils.isEmpty(introduction_img)) {
            dataBindingUtil.webview.setDrawingCacheEnabled(true);
            dataBindingUtil.webview.buildDrawingCache();
            WebSettings webSettings = dataBindingUtil.webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            dataBindingUtil.webview.requestFocusFromTouch();

            // Scroll listeners on View exist only from API 23. Every scroll event re-runs the
            // styling script, so images inserted after the page finished loading also get the
            // full-width rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dataBindingUtil.webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int l, int t, int oldL, int oldT) {
                        Log.i(TAG, "onPageFinished onScrollChange: " + Math.abs(t - oldT));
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
                    //  返回true，取消加载； false 允许加载
                    Log.i(TAG, "onPageFinished: shouldOverrideUrlLoading");
                    return false;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    Log.i(TAG, "onPageStarted: ");
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // The page's DOM only exists once loading finishes, so this is the first point
                    // at which the image and background styling can apply.
                    injectJavaScript(webView);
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

        // Tapping the player area is the only place playback starts. A paid course (isMoneyStatus
        // 1) opens the activation dialog instead. Otherwise the current selection is played.
        // Before any entry has been selected, these fields still hold their initial values:
        // position 0 and an empty URL.
        ToolUtil.throttleClick(dataBindingUtil.playerRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (isMoneyStatus == 1) {
                    showActivationCodeDialog();
                    return;
                }
                Log.i(TAG, "call: currentPlayVideoUrl:" + currentPlayVideoUrl);
                startPlay(true, currentPlayPosition, currentPlayVideoUrl, currentPlayTitle);
            }
        });

        // The thumbnail view lives inside the player layout. Both thumbnail loaders write their
        // frames into it.
        mThumb = dataBindingUtil.player.findViewById(R.id.thumb);
        getBeikaoDetail();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.specificRecyclerview.setLayoutManager(linearLayoutManager);
        adapter = new BeikaoDetailAdapter(this);
        // Entries without a video URL are ignored. For others, the current fields are updated, the
        // running video is released so the old clip stops, and the start frame is loaded. The
        // adapter's highlight is moved later by getVideoImageThumb, not here. Playback waits for a
        // tap on the player area.
        adapter.setOnItemClickListener(new BeikaoDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!TextUtils.isEmpty(lists.get(position).getVideoUrl())) {
                    currentPlayPosition = position;
                    currentPlayVideoUrl = lists.get(position).getVideoUrl();
                    currentPlayTitle = lists.get(position).getName();
                    Log.i(TAG, "toSelectViddeo: 切换" + currentPlayVideoUrl);
                    releaseVideoView();
                    showLoadDialog();
                    getVideoImageThumb(currentPlayVideoUrl, position);
                }
            }
        });
        dataBindingUtil.specificRecyclerview.setAdapter(adapter);
        // The toast dialog and its title view are reused for every short message shown by
        // showToastDialog.
        toastDialog = MyDialog.nonCancelDialog(this, R.layout.dialog_toast);
        title = toastDialog.findViewById(R.id.title);
    }

    /**
     * First activation step. An empty (after trim) code shows a message for 1500 ms and sends
     * nothing. A non-empty code goes to sureJhCode with isUse 0, and a successful check opens the
     * confirmation dialog built by sureActivationCodeDialog.
     */
    private void showActivationCodeDialog() {
        Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.activation_code_dialog);
        EditText activation_code = dialog.findViewById(R.id.activation_code);
        Button cacel_btn = dialog.findViewById(R.id.cacel_btn);
        cacel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button sure_btn = dialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(activation_code.getText().toString().trim())) {
                    showToastDialog("激活码不能为空");
                    // The RecyclerView is only used here as a view to post the delayed dismissal
                    // on. Any attached view would do.
                    dataBindingUtil.specificRecyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissToastDialog();
                        }
                    }, 1500);
                    return;
                }
                sureJhCode(0, activation_code.getText().toString().trim(), dialog);
            }
        });
        // Window attributes are changed before show so the dialog appears full width, wrapping its
        // content height and centred.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = ViewGroup.LayoutParams.MATCH_PARENT;
        m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        m.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(m);
        dialog.show();
    }

    /**
     * Second activation step. It reuses the code already checked with isUse 0, and confirming
     * sends it again with isUse 1, which consumes it.
     */
    private void sureActivationCodeDialog(String code) {
        Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.sure_activationcode_dialog);
        TextView content = dialog.findViewById(R.id.content);
        StringBuilder descr = new StringBuilder("您将激活").append(name).append("备考技巧课程，该激活码仅可使用一次，请再次确认是否激活此课" +
                "程。");
        SpannableString spannableString = new SpannableString(descr);
        // The activated course name is drawn in red inside the confirmation text.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E01B1B"));
        // "您将激活" is 4 characters, so red starts at the first character of name and covers
        // exactly the appended name, whatever its length.
        spannableString.setSpan(span, 4, 4 + String.valueOf(name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);

        Button cacel_btn = dialog.findViewById(R.id.cacel_btn);
        cacel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button sure_btn = dialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureJhCode(1, code, dialog);
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = ViewGroup.LayoutParams.MATCH_PARENT;
        m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        m.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(m);
        dialog.show();
    }

    /**
     * Sends the code with the stored login token, the stored baby id, this course id and isUse.
     * isUse 0 checks the code and isUse 1 uses it. The passed dialog is closed only when status is
     * 1, so a rejected code leaves it open for another try.
     */
    private void sureJhCode(int isUse, String activation_code, Dialog dialog) {
        String token =
                SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        int bobyId = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
        RetrofitService request =
                RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        Log.i(TAG, "sureJhCode: ");
        Map<String, String> map = new HashMap<>();
        map.put("code", activation_code);
        map.put("baby_id", "" + bobyId);
        map.put("subject_id", "" + id);
        map.put("is_use", "" + isUse);
        request.toUserCodeInfo(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "sureJhCode onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    Log.i(TAG, "sureJhCode: " + jsonObject.toString());
                    // A missing "status" or "msg" key throws JSONException, which is only printed,
                    // so the user sees no message in that case.
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (status == 1) {
                        dialog.dismiss();
                        // Success of the confirm call (isUse 1) marks the course as allowed in
                        // memory. Success of the check call (isUse 0) closes the input dialog and
                        // opens the confirmation.
                        if (isUse == 1) {
                            String name = StudyVideoViewActivity.this.name;
                            showToastDialog("您已激活" + name + "备考技巧课程");

                            dataBindingUtil.specificRecyclerview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissToastDialog();
                                }
                            }, 1500);
                            isMoneyStatus = 2;
                        } else if (isUse == 0) {
                            sureActivationCodeDialog(activation_code);
                        }

                    } else {
                        // Server rejections show the server's own msg text for 1500 ms.
                        showToastDialog(msg);
                        dataBindingUtil.specificRecyclerview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissToastDialog();
                            }
                        }, 1500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                showToastDialog("当前网络异常，请检查网络后再进行操作");
                dataBindingUtil.specificRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissToastDialog();
                    }
                }, 1500);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * If a message is already showing, the new text is dropped rather than replacing it. For
     * example, two failures within 1500 ms show only the first text, and the first delayed dismiss
     * closes the dialog.
     */
    private void showToastDialog(String s) {
        if (toastDialog != null && !toastDialog.isShowing()) {
            title.setText(s);
            toastDialog.show();
        }
    }

    private void dismissToastDialog() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    /**
     * Reattaches the shared VideoView for a new URL. It is first detached from any old parent,
     * because a View can have only one parent, and then inserted at index 0 so it is drawn beneath
     * the other children of playerRoot. The title text is cleared each time.
     */
    private void startPlay(boolean isAutoPlay, int position, String url, String title) {
        Log.i(TAG, "startPlay: " + isAutoPlay + "__" + url + "__" + title);
        mVideoView.setUrl(url);
        mTitleView.setTitle("");
        mController.addControlComponent(dataBindingUtil.player, true);
        Utils.removeViewFormParent(mVideoView);
        dataBindingUtil.playerRoot.addView(mVideoView, 0);
        Log.i(TAG, "startPlay: 22");
        // The speed is applied 1000 ms later through studyVodControlView, after the view has been
        // attached and started.
        dataBindingUtil.backArrowImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                studyVodControlView.setPlaySpeed();
            }
        }, 1000);

        // Registered under the "list" tag, which onDestroy removes again.
        VideoViewManager.instance().add(mVideoView, "list");

        if (isAutoPlay) {
            Log.i(TAG, "startPlay: set speed");
            mVideoView.start();
        }
    }

    /**
     * Fetches the catalogue for id. On status 1 the JSON is parsed again with Gson into the bean,
     * the old entries are cleared, and a non-empty catalogue replaces lists and the adapter data.
     * Only if the first entry has a URL is it auto-selected and its thumbnail loaded. An empty
     * catalogue leaves the adapter holding its previous data.
     */
    private void getBeikaoDetail() {
        RetrofitService request =
                RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String token =
                SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getBeikaoDetail: ");
        request.getBeikaoDetails(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getBeikaoDetail onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    Log.i(TAG, "getBeikaoDetail: " + jsonObject.toString());
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (status == 1) {
                        Gson gson = new Gson();
                        CourseBeanSpecificDetailV2 courseBeanSpecificDetailV2 =
                                gson.fromJson(response.toString(), CourseBeanSpecificDetailV2.class);
                        if (lists != null && lists.size() > 0) {
                            lists.clear();
                        }
                        if (courseBeanSpecificDetailV2.getData().getCatalogue().size() > 0) {
                            lists = courseBeanSpecificDetailV2.getData().getCatalogue();
                            adapter.setData(lists);
                            if (!TextUtils.isEmpty(lists.get(0).getVideoUrl())) {
                                currentPlayPosition = 0;
                                currentPlayVideoUrl = lists.get(0).getVideoUrl();
                                currentPlayTitle = lists.get(0).getName();
                                showLoadDialog();
                                getVideoImageThumb(currentPlayVideoUrl, 0);
                            }
                        }
                    } else {
                        // A non-1 status shows the server msg and leaves the list as it was.
                        MyToast.showModelToast(StudyVideoViewActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request leaves the catalogue empty and shows a network message. The
            // loading dialog has not been opened at this point.
            @Override
            public void onError(Throwable e) {
                MyToast.showModelToast(StudyVideoViewActivity.this, "当前网络异常，请检查网络后再进行操作");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Called when playback completes, to show the clip's last frame over the player. A cached
     * frame under the end-frame key is shown at once. Otherwise the frame is decoded on the
     * networkIO executor, and the view and cache are updated back on the UI thread, since views
     * may only be touched there.
     */
    public void loadVideo_Thumb(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (SharedPreferencesUtil.getBitmap(getApplicationContext(), url) != null) {
            Log.i(TAG, "getVideoImageThumb loadVideo_Thumb: 最后帧不为空");
            mThumb.setImageBitmap(SharedPreferencesUtil.getBitmap(getApplicationContext(), url));

        } else {
            Log.i(TAG, "getVideoImageThumb loadVideo_Thumb: 11111");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        //根据视频文件url以及请求头来获取缩略图
                        retriever.setDataSource(url, new HashMap());
                        // The time argument is in microseconds, so the clip's duration (in ms) is
                        // converted. This frame is cached under the end-frame key
                        // (putBitmap/getBitmap), which is separate from the start-frame key used
                        // by getVideoImageThumb.
                        Bitmap bitmap = retriever.getFrameAtTime(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // A null frame changes nothing, so the thumbnail keeps its current image.
                        if (bitmap != null) {
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Compressed with 50 * 1024 = 51200 as the size
                                            // argument before being shown and cached, so the
                                            // cached bitmap is the compressed one.
                                            Bitmap compressBitmap = ToolUtil.compressBitmap(bitmap, 50 * 1024);
                                            mThumb.setImageBitmap(compressBitmap);
                                            SharedPreferencesUtil.putBitmap(getApplicationContext(), url, compressBitmap);
                                            Log.i(TAG, "getVideoImageThumb loadVideo_Thumb: 显示");
                                        }
                                    });
                        }
                    } catch (IllegalArgumentException e) {
                        Log.i(TAG, "getVideoImageThumb: loadVideo_Thumb IllegalArgumentException");
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        Log.i(TAG, "getVideoImageThumb: loadVideo_Thumb RuntimeException");
                        e.printStackTrace();
                    } finally {
                        // The retriever is released on every path, success or failure.
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        }

    }

    /**
     * Shows an entry's first frame and, once it is ready, moves the adapter highlight to position.
     * A cached start frame is used immediately. Otherwise the frame at time 0 is decoded off the
     * main thread. The loading dialog opened by the caller is closed on every path: at once from
     * the cache, from the UI runnable, from either catch, and again from finally.
     */
    public void getVideoImageThumb(String url, int position) {
        if (SharedPreferencesUtil.getStartBitmap(getApplicationContext(), url) != null) {
            Log.i(TAG, "getVideoImageThumb: 开始帧不为空 ");
            mThumb.setImageBitmap(SharedPreferencesUtil.getStartBitmap(getApplicationContext(), url));
            dismissLoadDialog();
            adapter.setSelect(position);
        } else {
            Log.i(TAG, "getVideoImageThumb: 开始帧为空 ");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        //根据视频文件url以及请求头来获取缩略图
                        retriever.setDataSource(url, new HashMap());
                        Bitmap bitmap = retriever.getFrameAtTime(0);
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // When decoding yields no frame, the highlight is not
                                        // moved and the previous entry stays selected, but the
                                        // dialog is still closed below.
                                        if (bitmap != null) {
                                            Log.i(TAG, "getVideoImageThumb: bitmap ");
                                            Bitmap compressBitmap = ToolUtil.compressBitmap(bitmap
                                                    , 50 * 1024);
                                            mThumb.setImageBitmap(compressBitmap);
                                            SharedPreferencesUtil.putStartBitmap(getApplicationContext(), url,
                                                    compressBitmap);
                                            adapter.setSelect(position);
                                        } else {
                                            Log.i(TAG, "rudn: 空");
                                        }

                                        dismissLoadDialog();
                                    }
                                });
                    } catch (IllegalArgumentException e) {
                        Log.i(TAG, "getVideoImageThumb: 异常 ");
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setSelect(position);
                                        dismissLoadDialog();

                                    }
                                });
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        Log.i(TAG, "getVideoImageThumb: 异常2 " + e.toString());
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setSelect(position);
                                        dismissLoadDialog();

                                    }
                                });
                        e.printStackTrace();
                    } finally {
                        Log.i(TAG, "getVideoImageThumb: finally ");
                        try {
                            retriever.release();
                            // This dismiss is posted after any success or error runnable, so it
                            // runs last. It repeats their dismiss, which dismissLoadDialog
                            // tolerates by checking isShowing.
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadDialog();

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        }

    }

    /**
     * Releases the player and drops the "list" registration added by startPlay, so the manager no
     * longer holds this activity's VideoView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        VideoViewManager.instance().remove("list");
    }

    /**
     * mVideoView is null only if initView has not run. After release, the view leaves fullscreen
     * so the activity layout is restored.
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
     * Pauses rather than releases, so the player keeps its URL and position while the activity is
     * hidden. Fullscreen is left as in releaseVideoView.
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
     * Forces a white background on html and body and makes every img full width with proportional
     * height. For example, an 800x600 image in a 400-pixel-wide page becomes 400x300. The null
     * callback means the script's result is ignored.
     */
    private void injectJavaScript(WebView webView) {

        webView.evaluateJavascript(
                //强制将网页中的所有图片的宽度设置为 100%
                "(function() {" +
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

    /**
     * Absent extras leave id at 0 and isMoneyStatus at -1, and no extras at all leave both at
     * their field defaults. The player is built here so it exists before initData and startPlay
     * use it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            introduction_img = intent.getStringExtra("introduction_img");
            name = intent.getStringExtra("name");
            isMoneyStatus = intent.getIntExtra("is_money_status", -1);
            Log.i(TAG, "isMoneyStatus: " + isMoneyStatus);
        }


        // Concatenating with "" makes a null name show as the text "null" rather than failing.
        dataBindingUtil.titleTextView.setText("" + name);
        initVideoView();
    }

    /**
     * Builds one VideoView and controller that every catalogue entry reuses, with the error,
     * complete, title, speed-control and gesture components added in this order.
     */
    protected void initVideoView() {


        mVideoView = new VideoView(this);
        /**
         * 设置播放状态监听
         */
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.i(TAG, "onPlayStateChanged: " + playState);
                // An idle player is detached from its parent, and startPlay adds it back for the
                // next clip.
                if (playState == VideoView.STATE_IDLE) {
                    Log.i(TAG, "onPlayStateChanged: STATE_IDLE");
                    Utils.removeViewFormParent(mVideoView);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    Log.i(TAG, "onPlayStateChanged: 完成");
                    // On completion the last frame of the current clip is shown in the thumbnail.
                    loadVideo_Thumb(currentPlayVideoUrl);

                } else if (playState == VideoView.STATE_ERROR) {
                    Log.i(TAG, "onPlayStateChanged: STATE_ERROR");
                }

            }
        });

        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mController = new StandardVideoController(this);

        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);

        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);

        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);

        studyVodControlView = new StudyVodControlView(this);
        mController.addControlComponent(studyVodControlView);

        mController.addControlComponent(new GestureView(this));
        // Orientation handling is switched off on the controller, so it does not rotate the screen
        // on its own.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

    }

    /**
     * Besides returning the layout id, makes the window immersive fullscreen, hiding the status
     * and navigation bars with sticky immersion.
     */
    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display-cutout modes exist from API 28, so older devices keep their default cutout
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //适配刘海屏，全屏显示
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.study_videoview_activity;
    }
}

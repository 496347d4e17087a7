/*
 * Shows one course's detail screen: initView reads the subject id, intro page URL, name, side
 * image and paid status from the intent, and initData wires the buttons, the intro WebView and the
 * catalogue list. Every onResume calls getXinliDetail, which refills the catalogue adapter and
 * picks the training-record icon from the server's isTrain flag. Tapping a catalogue row opens the
 * video player for a free course. For a paid course it starts a two-step activation: sureJhCode
 * with is_use 0 checks the code, then a confirmation dialog calls it again with is_use 1 to spend
 * it. All request subscriptions go into one CompositeDisposable that onDestroy clears.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.XinliDetailAdapter;
import com.caltabex.pad.bean.XinliDetailBean;
import com.caltabex.pad.databinding.XinliDetailActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.FinishPageListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class XinLiDetailActivity extends BaseActivity<XinliDetailActivityBinding> {

    /**
     * Message view inside toastDialog, looked up once in initData; showToastDialog writes into it.
     */
    private TextView title;
    /**
     * One non-cancellable dialog reused for every short message. The show and dismiss helpers
     * null-check it because it only exists after initData.
     */
    private Dialog toastDialog;
    /**
     * Holds the subscriptions of both network calls. Clearing it in onDestroy disposes them, so
     * replies that arrive late never reach this screen's views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that initData registered, which is why the listener
        // is kept in a field rather than created inline.
        FinishPageListener.removeOnFinishListener(finishActivityListener);
        disposables.clear();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps the card at a 329.5 by 200.5 width-to-height ratio, e.g. width 659 gives 659 *
        // 200.5 / 329.5 = 401 px. It runs on every focus change, gaining or losing, and recomputes
        // the same height each time.
        int width = (int) dataBindingUtil.cardView.getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dataBindingUtil.cardView.getLayoutParams();
        double height = (width * 200.5) / 329.5;
        layoutParams.height = (int) height;
        dataBindingUtil.cardView.setLayoutParams(layoutParams);
    }

    /**
     * Subject id from the intent, or 0 if absent. It is sent with the detail request, becomes
     * subject_id in the activation form, and is passed on to the report screen.
     */
    private int id;

    /**
     * Intro page URL. When it is null or empty, initData skips the whole WebView setup.
     */
    private String introduction_img = "";

    private XinliDetailAdapter adapter;

    /**
     * Catalogue rows. The same list object is handed to the adapter, so a clicked adapter position
     * indexes straight into it.
     */
    private List<XinliDetailBean.DataDTO.CatalogueDTO> lists = new ArrayList<>();

    /**
     * Paid status from the intent, or -1 if absent. Only 1 makes a row tap open the activation
     * dialog; any other value plays the video. A successful activation sets it to 2.
     */
    private int isMoneyStatus;

    /**
     * Shows the loading view, fetches the catalogue, and hides the view again in onNext, onError
     * and onComplete.
     */
    private void getXinliDetail() {
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitService retrofitService =
                RetrofitInstanceUtils.getInstance().getRetrofit().
                        create(RetrofitService.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getXinliDetail");
        retrofitService.getBeikaoDetails(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i(TAG, "getXinliDetail onSubscribe: " + disposable.toString());
                disposables.add(disposable);

            }

            @Override
            public void onNext(JsonObject stringObjectMap) {

                try {
                    // Re-parses the Gson tree with org.json to read status and msg. If either key
                    // is missing, a JSONException skips the update, but the loading view is still
                    // hidden below.
                    JSONObject jsonObject = new JSONObject(stringObjectMap.toString());
                    Log.i(TAG, "getXinliDetail: " + jsonObject.toString());
                    int code = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");

                    if (code == 1) {
                        // A status of 1 means success; the same payload is then bound a second
                        // time, this time into the bean type.
                        XinliDetailBean xinliDetailBean = new Gson().fromJson(stringObjectMap.toString(), XinliDetailBean.class);
                        if (lists != null && lists.size() > 0) {
                            lists.clear();
                        }
                        // The field now points at the new catalogue, and the adapter gets that
                        // same reference, keeping click positions in line with the rows shown.
                        lists = xinliDetailBean.getData().getCatalogue();
                        adapter.setData(lists);
                        hasTrain = xinliDetailBean.getData().getIsTrain();
                        // Only isTrain 1 gets the selected icon; 0 and any other value get the
                        // unselected one.
                        if (hasTrain == 1) {
                            dataBindingUtil.toReport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.xunlianjilu_select_img));
                        } else {
                            dataBindingUtil.toReport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.xunlianjilu_unselect_img));
                        }

                    } else {
                        // Any status other than 1 shows the server's message and leaves the list
                        // as it was.
                        MyToast.showModelToast(XinLiDetailActivity.this, msg);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // Runs after both the success and the JSONException paths, so the spinner never
                // stays up after a reply.
                dataBindingUtil.loadView.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i(TAG, "getXinliDetail onError: " + throwable.toString());
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stays -1 until a detail reply arrives. The report button treats -1 like being offline, 0 as
     * "no training done", and any other value as permission to open the report.
     */
    private int hasTrain = -1;

    @Override
    protected void initData() {
        // The back arrow simply closes the screen.
        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.toReport, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                //训练记录
                if (hasTrain == -1 || !ToolUtil.isNetworkConnected(XinLiDetailActivity.this)) {

                    // No detail reply yet, or no network: shows the no-network string.
                    MyToast.showModelToast(XinLiDetailActivity.this, getResources().getString(R.string.train_nonetwork));
                } else if (hasTrain == 0) {
                    MyToast.showModelToast(XinLiDetailActivity.this, "您还未完成任何训练");
                } else {
                    // Opens the report for this subject id.
                    startActivity(new Intent(XinLiDetailActivity.this, XinliReportActivity.class)
                            .putExtra("id", id));
                }

            }
        });


        // A null or empty URL leaves the WebView unconfigured and unloaded.
        if (!TextUtils.isEmpty(introduction_img)) {
            dataBindingUtil.webview.setDrawingCacheEnabled(true);
            dataBindingUtil.webview.buildDrawingCache();

            //开启JavaScript支持
            WebSettings webSettings = dataBindingUtil.webview.getSettings();
            // The style script run by injectJavaScript needs JavaScript enabled in this WebView.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            dataBindingUtil.webview.requestFocusFromTouch();

            // View.setOnScrollChangeListener exists from API 23. On every scroll event it re-runs
            // the style script, so content that shows up later is also restyled.
            if (Build.VERSION.SDK_INT >= 23) {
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
                public void onPageStarted(WebView view, String url, Bitmap favicon) {  //页面加载开始的时候
                    super.onPageStarted(view, url, favicon);
                    Log.i(TAG, "onPageStarted: ");
                }

                @Override
                public void onPageFinished(WebView view, String url) {   //页面加载结束的时候
                    super.onPageFinished(view, url);
                    // Applies the white background and full-width images once the page has loaded.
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


        // The catalogue list is vertical; its adapter is built here before it is attached below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dataBindingUtil.listView.setLayoutManager(linearLayoutManager);
        adapter = new XinliDetailAdapter(this);
        adapter.setOnItemClickListener(new XinliDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // When offline, a row tap only shows the no-network message; neither the
                // activation dialog nor the video opens.
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(XinLiDetailActivity.this, getResources().getString(R.string.train_nonetwork));
                    return;
                }
                // Only status 1 asks for a code. Otherwise the player gets the row's fields, with
                // the title made from the name, a space and the section description.
                if (isMoneyStatus == 1) {
                    //付费
                    showActivationCodeDialog();
                } else {
                    //免费，直接跳转，播放视频
                    startActivity(new Intent(XinLiDetailActivity.this, XinliVideoViewActivity.class)
                            .putExtra("id", lists.get(position).getId())
                            .putExtra("name", lists.get(position).getName()
                                    + " " + lists.get(position).getSectionDescribe())
                            .putExtra("video_url", lists.get(position).getVideoUrl())
                            .putExtra("music_name", lists.get(position).getMusicName())
                            .putExtra("music_url", lists.get(position).getMusicUrl())
                            .putExtra("time", lists.get(position).getTime())
                            .putExtra("image_url", lists.get(position).getImgUrl())
                    );
                }

            }
        });
        dataBindingUtil.listView.setAdapter(adapter);
        // Lets other code close this screen through the shared finish listener; onDestroy removes
        // it.
        FinishPageListener.addOnFinishListener(finishActivityListener);
        // Built once here. showToastDialog depends on the title view found on the next line.
        toastDialog = MyDialog.nonCancelDialog(XinLiDetailActivity.this, R.layout.dialog_toast);
        title = toastDialog.findViewById(R.id.title);
    }

    /**
     * Runs a script that paints the html and body backgrounds white and stretches every img to
     * full width with auto height. The result callback is null, so nothing is read back.
     */
    private void injectJavaScript(WebView webView) {
        String js = "(function() {" +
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
        webView.evaluateJavascript(js, null);
    }

    /**
     * Only shows when the dialog is hidden. A message arriving while one is already visible is
     * dropped, and the earlier text stays.
     */
    private void showToastDialog(String content) {
        if (toastDialog != null) {
            if (!toastDialog.isShowing()) {
                title.setText(content);
                toastDialog.show();
            }
        }
    }

    /**
     * Does nothing unless the dialog is showing. Callers post it with a 1500 ms delay to hide a
     * message.
     */
    private void dismissToastDialog() {
        if (toastDialog != null) {
            if (toastDialog.isShowing()) {
                toastDialog.dismiss();
            }
        }
    }

    /**
     * Builds a fresh code-entry dialog on each call. An empty trimmed code shows a 1.5 s message
     * and keeps the dialog open. Otherwise the trimmed code goes to sureJhCode with type 0, the
     * check step.
     */
    private void showActivationCodeDialog() {
        Dialog customDialog = MyDialog.nonCancelDialog(this, R.layout.activation_code_dialog);
        EditText activation_code = customDialog.findViewById(R.id.activation_code);
        Button cacel_btn = customDialog.findViewById(R.id.cacel_btn);
        cacel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        Button sure_btn = customDialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(activation_code.getText().toString().trim())) {
                    showToastDialog("激活码不能为空");
                    // Posting on the card view runs the dismissal on the main thread 1500 ms
                    // later.
                    dataBindingUtil.cardView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissToastDialog();
                        }
                    }, 1500);
                } else {
                    //确认接口
                    sureJhCode(0, activation_code.getText().toString().trim(), customDialog);
                }
            }
        });
        // Widens the dialog to the screen width and centres it vertically; this has to be set
        // before show.
        Window dialogWindow = customDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        customDialog.show();
    }

    /**
     * Second step: restates the course name in red and asks for confirmation. Confirming sends the
     * same code to sureJhCode with type 1.
     */
    private void sureActivationCodeDialog(String code) {
        Dialog customDialog = MyDialog.nonCancelDialog(this, R.layout.sure_activationcode_dialog);
        TextView content = customDialog.findViewById(R.id.content);
        // With name "Math" the text begins 您将激活Math, and the coloured span covers indices 4 to 8.
        String s = "您将激活" + name + "备考技巧课程，该激活码仅可使用一次，请再次确认是否激活此课程。";
        SpannableString spannableString = new SpannableString(s);//需要设置的字符串
        // Colour starts at index 4, right after the 4-character prefix, so it begins at the name.
        // The end follows the name's length, so exactly the name is coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E01B1B")), 4, 4 + String.valueOf(name).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//对需要设置的进行包裹
        content.setText(spannableString);

        Button cacel_btn = customDialog.findViewById(R.id.cacel_btn);
        cacel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        Button sure_btn = customDialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认接口
                sureJhCode(1, code, customDialog);
            }
        });
        Window dialogWindow = customDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        customDialog.show();
    }

    /**
     * Sends the code as a form. type becomes is_use: 0 checks the code and, on success, opens the
     * confirmation; 1 spends it and marks the course activated.
     */
    private void sureJhCode(int type, String code, Dialog customDialog) {
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        int bobyId = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
        RetrofitService retrofitService =
                RetrofitInstanceUtils.getInstance().getRetrofit().
                        create(RetrofitService.class);
        Log.i(TAG, "sureJhCode");

        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // Numbers are sent as strings; for example, id 12 becomes "12".
        map.put("baby_id", bobyId + "");
        map.put("subject_id", id + "");
        map.put("is_use", type + "");

        retrofitService.toUserCodeInfo(token, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i(TAG, "sureJhCode onSubscribe: " + disposable.toString());
                disposables.add(disposable);
            }

            @Override
            public void onNext(JsonObject stringObjectMap) {

                try {
                    JSONObject jsonObject = new JSONObject(stringObjectMap.toString());
                    Log.i(TAG, "sureJhCode: " + jsonObject.toString());
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");

                    if (status == 1) {
                        // Closes whichever dialog made the call: the entry dialog for type 0, the
                        // confirmation for type 1.
                        customDialog.dismiss();
                        if (type == 1) {
                            String subjectName = name;
                            showToastDialog("您已激活" + subjectName);
                            dataBindingUtil.cardView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissToastDialog();
                                }
                            }, 1500);
                            // From now on row taps skip activation and play the video. The
                            // catalogue is not refetched here.
                            isMoneyStatus = 2;
                        } else if (type == 0) {
                            // The check passed, so the confirmation dialog opens with the same
                            // code.
                            sureActivationCodeDialog(code);
                        }
                    } else {
                        // On failure, the server's message shows for 1.5 s and the calling dialog
                        // stays open so the user can try again.
                        showToastDialog(msg);
                        dataBindingUtil.cardView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissToastDialog();
                            }
                        }, 1500);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {

                // On a network or parse failure, a fixed message shows for 1.5 s; the calling
                // dialog stays open.
                showToastDialog("当前网络异常，请检查网络后再进行操作");
                dataBindingUtil.cardView.postDelayed(new Runnable() {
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
     * Course name from the intent. It is used for the title, the confirmation text and the success
     * message. If the extra is absent it is null, and the string joins print it as "null".
     */
    private String name = "";

    /**
     * URL of the side image, which Glide loads into leftImg.
     */
    private String listImage = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave id at 0 and the paid status at -1.
            id = intent.getIntExtra("id", 0);
            introduction_img = intent.getStringExtra("introduction_img");
            name = intent.getStringExtra("name");
            listImage = intent.getStringExtra("left_img");
            isMoneyStatus = intent.getIntExtra("is_money_status", -1);
            Log.i(TAG, "isMoneyStatus: " + isMoneyStatus + ":" + name);
        }

        dataBindingUtil.titleTextView.setText("" + name);
        // Loads the side image scaled with fitCenter and a 300 ms cross-fade; the override only
        // calls super.
        Glide.with(getApplicationContext()).load(listImage).fitCenter()
                .crossFade(300).into(new GlideDrawableImageViewTarget(dataBindingUtil.leftImg) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the catalogue and the training icon reflect anything done
        // on the video or report screens.
        getXinliDetail();

    }

    /**
     * Closes the screen whatever flag it receives.
     */
    private FinishPageListener.finishActivityListener finishActivityListener = new FinishPageListener.finishActivityListener() {
        @Override
        public void toFinish(boolean isFinish) {
            finish();
        }
    };

    private static final String TAG = "XinLiDetailActivity";

    /**
     * Besides returning the layout id, this also sets the window to immersive full screen with
     * hidden navigation.
     */
    @Override
    protected int getLayoutId() {
        //布局全屏适配
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE  //防跳动
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  //防退出抖动
        );

        WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28; below that, content simply stays out
        // of the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            windowManagerParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;  //设置使用刘海区域
        }
        getWindow().setAttributes(windowManagerParams);

        return R.layout.xinli_detail_activity;
    }

}

/*
 * Shows a report for a record id passed in the intent, either as a web page in a WebView or as a
 * no-record panel when the complete extra is 0. initData reads the extras, builds the report
 * address from mode, and only for a completed record enables JavaScript, exposes the activity to
 * the page as "android" and loads it. The page then calls android_message with JSON whose code
 * decides whether to hide the loading view, open H5BannerActivity or show a text dialog. The share
 * button starts ReportShareActivity with the same address, and onDestroy detaches the script
 * bridge and destroys the WebView.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.ReportActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONObject;

import rx.functions.Action1;

public class ReportActivity extends BaseActivity<ReportActivityBinding> {

    private static final String TAG="ReportActivity";

    private String record_id="";
    private int mode=0;
    /**
     * code and content are set by android_message and keep their last values between messages, so
     * a message without a code key is handled with the previous code. Example:
     * {"code":7,"data":"a"} followed by {"data":"b"} opens a second dialog showing b.
     */
    private int code=-1;
    private String content="";

    private String token="";
    private int complete=0;
   private String url="";
    private String shareUrl="";
    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    /**
     * Back first walks the WebView's history; the default handling, which closes the activity,
     * runs only when there is no earlier page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dataBindingUtil.wvDoc.canGoBack()) {
            dataBindingUtil.wvDoc.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the view's drawing cache into a new bitmap of the view's width and height, so the
     * result outlives destroyDrawingCache, which releases the cache bitmap. Returns null when no
     * cache was built or it was already recycled.
     */
    private Bitmap viewTobitmap(View view) {
        //保存bitmap方法
        Bitmap bitmap = null;
        //开启view绘图缓存
        view.setDrawingCacheEnabled(true);
        //设置绘图缓存的质量
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap b1 = view.getDrawingCache();
        if (b1 != null && !b1.isRecycled()) {
            bitmap = Bitmap.createBitmap(b1, 0, 0, view.getWidth(), view.getHeight());
        }
        //关闭绘图缓存
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void toShare(int type,File file) {
        Log.i(TAG, "toShare: ");
        // When WeChat is absent, nothing happens beyond the toast shown by isWxAppInstalled;
        // otherwise type and file are passed straight to ToolUtil.shareWeixin.
        if (!isWxAppInstalled(ReportActivity.this)) {
            Log.i(TAG, "toShare: 返回");
            return;
        }
        ToolUtil.shareWeixin(this, type, file);
    }

    /**
     * Creates a WeChat API object, registers the app id on it and asks whether the client is
     * installed, showing a toast when it is not. Callers use the return value to stop early.
     */
    public boolean isWxAppInstalled(Context context) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        boolean installed = wxapi.isWXAppInstalled();
        if (!installed) {
            MyToast.showModelToast1(ReportActivity.this,  "请先安装微信");
        }
        return installed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge is removed and the WebView destroyed here so that the page can no longer
        // reach android_message after the activity is gone.
        dataBindingUtil.wvDoc.clearCache(true);
        dataBindingUtil.wvDoc.removeJavascriptInterface("android");
        dataBindingUtil.wvDoc.destroy();
    }


    @Override
    protected void initData() {
        // Passing true also deletes disk-cached files, so no earlier copy of a report is reused.
        dataBindingUtil.wvDoc.clearCache(true);
        //--------- 根据传过来的参数展示报告------------
        Intent intent=getIntent();
        // Without these extras, mode and complete stay at 0, so the screen takes the no-record
        // branch below.
        if(intent!=null){
            record_id=intent.getStringExtra("record_id");
            mode=intent.getIntExtra("mode",0);
            complete=intent.getIntExtra("complete",0);
            Log.i(TAG, "resposde initDatad: "+record_id+"__"+mode);
        }
        token=  SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());

        // Mode 2 selects one report route and any other mode selects the other. url and shareUrl
        // are built the same way, so the share screen loads the page the user sees here.
        if(mode==2){
            url = "https://app.example/#/app/hd/relax?id=" + record_id;
            shareUrl="https://app.example/#/app/hd/relax?id=" + record_id;


        }else{
            url="https://app.example/#/app/hd/focus?id=" + record_id;
            shareUrl="https://app.example/#/app/hd/focus?id=" + record_id;
        }

        Log.i(TAG, "initdData: "+url);
        // In the report branch the loading view stays up until the page sends code 0 through
        // android_message; in the no-record branch it is hidden straight away.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);

        if(complete==0){
            /**complete为0时不显示报告，显示无记录提示 */
            dataBindingUtil.wvDoc.setVisibility(View.GONE);
            dataBindingUtil.noRecordRoot.setVisibility(View.VISIBLE);
            dataBindingUtil.share.setVisibility(View.GONE);
            dataBindingUtil. loadView.setVisibility(View.GONE);

        }else{
            dataBindingUtil.wvDoc.setVisibility(View.VISIBLE);
            dataBindingUtil.noRecordRoot.setVisibility(View.GONE);
            dataBindingUtil.share.setVisibility(View.VISIBLE);

            dataBindingUtil.wvDoc.setDrawingCacheEnabled(true);
            dataBindingUtil.wvDoc.buildDrawingCache();
            // Page scripts see this activity as window.android, and only methods marked
            // @JavascriptInterface, here android_message, can be called from them.
            dataBindingUtil.wvDoc.addJavascriptInterface(ReportActivity.this, "android");
            WebSettings webSettings = dataBindingUtil.wvDoc.getSettings();
            //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
            webSettings.setJavaScriptEnabled(true);

            webSettings.setSupportZoom(true); // 支持缩放
            dataBindingUtil.wvDoc.requestFocusFromTouch();

            // Links clicked in the page stay inside this WebView: the String overload loads them
            // itself and returns true, and the request overload returns false, which also leaves
            // the loading to the WebView.
            dataBindingUtil.wvDoc.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Log.i(TAG, "onPageFinished: " + "shouldOverrideUrlLoading");
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.i(TAG, "onPageFinished: " + "shouldOverrideUrlLoading");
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
                    Log.i(TAG, "onPageFinished: " + "完成");
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);
                    Log.i(TAG, "onPageFinished: " + "onPageCommitVisible");

                }
            });
            dataBindingUtil.wvDoc.loadUrl(url);
        }

        // Opens ReportShareActivity with shareUrl. That screen loads and captures the page itself,
        // so nothing rendered here is passed along.
        ToolUtil.throttleClick(dataBindingUtil.share, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent=new Intent(ReportActivity.this,ReportShareActivity.class);
                intent.putExtra("shareUrl",shareUrl);
                startActivity(intent);
            }
        });

        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 处理网页通过JS发来的消息
     * @param v JSON格式的消息
     */
    @JavascriptInterface
    public String android_message(String v) {
        // Runs on the WebView's JavaScript thread, not the UI thread, which is why the view
        // changes for codes 0 and 7 are posted with runOnUiThread. Code 0 hides the loading view,
        // 6 opens H5BannerActivity on a fixed page and 7 shows content in a dialog; other codes do
        // nothing. Bad JSON is caught and printed, and an empty string is always returned to the
        // page.
        Log.i(TAG, "android_message: "+v);

        try{
            JSONObject jsonObject=new JSONObject(v);
            if(jsonObject.has("code")){
                code=jsonObject.getInt("code");
            }
            if(jsonObject.has("data")){
                content=jsonObject.getString("data");
            }
            if(code==0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });
            }
            if(code==6){
                Intent intent=new Intent(this,H5BannerActivity.class);
                intent.putExtra("link_url","https://app.example/#/app/hd/ads/learn");
                startActivity(intent);
            }
            if(code==7){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetailDialog(content+"");
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    private void showDetailDialog(String content){
        // The close view is the only dismiss action wired to this dialog in this code.
        Dialog dialog = MyDialog.nonCancelDialog(ReportActivity.this, R.layout.dialog_report_detail);
        TextView text=dialog.findViewById(R.id.content);
        text.setText(content+"");

        TextView closeView=dialog.findViewById(R.id.close);
        Log.i(TAG, "android_message showDetailDialog: ");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 开启整页绘制，便于截取完整网页
     */
    private void checkSdkVersion() {
        // WebView.enableSlowWholeDocumentDraw has to run before any WebView exists in the process,
        // so it is called at the top of getLayoutId. It makes drawing cover the whole page instead
        // of only the visible area.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Besides returning the layout, this applies the same sticky immersive full-screen flags and
     * API 28 cutout mode as the other screens in this package.
     */
    @Override
    protected int getLayoutId() {
        checkSdkVersion();

        //全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //全屏显示
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        if (Build.VERSION.SDK_INT >= 28) {//解决异性屏遮挡问题
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }


        getWindow().setAttributes(lp);
        return R.layout.report_activity;
    }
}

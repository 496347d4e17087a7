/*
 * Loads a report page from the shareUrl extra, waits a fixed 3000 ms, draws the whole page into a
 * bitmap and saves it as a JPEG, then offers a dialog for sharing it to one of two WeChat targets.
 * State passes between the steps through fields: getSnapshot sets shareFile, the radio group sets
 * type, and the share button reads both before calling ToolUtil.shareWeixin. Cancelling the dialog
 * finishes the activity. getLayoutId turns on whole-document drawing before the WebView is
 * created, and the full-page capture relies on that.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.ReportActivityBinding;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.tools.ToolUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ReportShareActivity extends BaseActivity<ReportActivityBinding> {

    private static final String TAG="ReportShareActivity";

    /**
     * Written by getSnapshot and read by the share button; it stays null if the first capture
     * fails.
     */
    private File shareFile;
    private String shareUrl="";
    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dataBindingUtil.wvDoc.canGoBack()) {
            dataBindingUtil.wvDoc.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    public boolean isWxAppInstalled(Context context) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        boolean installed = wxapi.isWXAppInstalled();
        if (!installed) {
            MyToast.showModelToast1(ReportShareActivity.this,  "请先安装微信");
        }
        return installed;
    }

    /**
     * A result for request code 6000 finishes this screen; results with other request codes are
     * only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResdult: "+requestCode+"__"+resultCode);
        if(requestCode==6000){
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is put back on a hardware layer every time the activity resumes.
        dataBindingUtil.wvDoc.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    @Override
    protected void initData() {
        //--------- 根据传过来的参数展示报告------------
        Intent intent=getIntent();
        if(intent!=null){
            shareUrl=intent.getStringExtra("shareUrl");
        }
        Log.i(TAG, "newgame_url: "+"share:"+shareUrl);


        // The report layout's share button is hidden because this screen offers sharing through
        // its own dialog.
        dataBindingUtil.share.setVisibility(View.GONE);

        dataBindingUtil.wvDoc.setDrawingCacheEnabled(true);
        dataBindingUtil.wvDoc.buildDrawingCache();

        WebSettings webSettings = dataBindingUtil.wvDoc.getSettings();
        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true); // 支持缩放
        dataBindingUtil.wvDoc.requestFocusFromTouch();
        dataBindingUtil.wvDoc.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.i(TAG, "webviewShare wvDoc: "+"shouldOverrideUrlLoading");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "webviewShare wvDoc onPageStarted: ");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "webviewShare wvDoc : " + "onPageFinished");
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.i(TAG, "webviewShare wvDoc : " + "onPageCommitVisible");
            }
        });

        dataBindingUtil.wvDoc.loadUrl(shareUrl);

        dataBindingUtil. loadView.setVisibility(View.VISIBLE);

        // 等待页面加载后截图并弹出分享框
        dataBindingUtil.wvDoc.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataBindingUtil.loadView.setVisibility(View.GONE);
                getSnapshot();
            }
        },3000);


        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the cache is cleared here; this screen adds no JavaScript bridge to remove.
        dataBindingUtil.wvDoc.clearCache(true);
    }


    private void getSnapshot() {


        // The content height is in page units, so it is scaled to pixels and rounded by adding 0.5
        // before truncating: 1333 at scale 1.5 gives 1999.5 + 0.5 = 2000 pixels.
        float scale = dataBindingUtil.wvDoc.getScale(); //获取缩放因子
        //获取WebView内容高度，并将其转换为像素高度
        int webViewHeight = (int)(dataBindingUtil.wvDoc.getContentHeight() * scale + 0.5);

        try {
            // ARGB_8888 uses 4 bytes per pixel, so a page 1080 wide and 3000 high needs 1080 ×
            // 3000 × 4 = 12,960,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(dataBindingUtil.wvDoc.getWidth(),
                    webViewHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Drawing into the canvas covers the whole document because getLayoutId called
            // enableSlowWholeDocumentDraw; without that, only the on-screen area would be drawn.
            dataBindingUtil.wvDoc.draw(canvas);

            // A JPEG at quality 50 is written to the cache directory under a millisecond-timestamp
            // name.
            String pFilePath = getCacheDir().toString() + "/" + System.currentTimeMillis() + ".jpg";
            Log.i(TAG, "getSnapshot: "+pFilePath);
            FileOutputStream stream = new FileOutputStream(pFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.close();

            // shareFile comes from ToolUtil.saveBitmapToFile under its own timestamp name. If any
            // earlier step throws, this line is skipped and shareFile keeps its previous value.
            shareFile=  ToolUtil.saveBitmapToFile(getApplicationContext(),bitmap,System.currentTimeMillis()+ ".jpg", Bitmap.CompressFormat.JPEG);



        } catch (Exception e) {
            Log.i(TAG, "getSnapshot: exception");
            Log.e(TAG,e.getMessage());
        }
        Log.i(TAG, "getSnapshot: 结束");
        // The dialog opens whether or not the capture succeeded; the share button checks the file
        // before using it.
        showShareDialog();
    }

    /**
     * 1 means weixin_radio and 2 means weixinline_radio; showShareDialog resets it to 1 so that it
     * matches the default checked button.
     */
    int type=1;
    private void showShareDialog(){
        // The 3000 ms timer keeps running if the user leaves early, so the dialog is skipped once
        // the activity is finishing.
        if(isFinishing()){
            Log.i(TAG, "showShareDialog: 界面结束了");
            return;
        }
        type=1;
        final Dialog dialog=new Dialog(ReportShareActivity.this,R.style.NormalDialogStyle);
        View view=View.inflate(ReportShareActivity.this,R.layout.dialog_share,null);
        RadioGroup wxGroup=view.findViewById(R.id.wx_group);
        RadioButton weixin_radio=view.findViewById(R.id.weixin_radio);
        RadioButton weixin_line_radio=view.findViewById(R.id.weixinline_radio);
        weixin_radio.setChecked(true);
        weixin_line_radio.setChecked(false);
        // Both buttons are set explicitly on each change, keeping exactly one checked and type in
        // step with it.
        wxGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.weixin_radio:
                        type=1;
                        weixin_radio.setChecked(true);
                        weixin_line_radio.setChecked(false);
                        break;
                    case R.id.weixinline_radio:
                        type=2;
                        weixin_radio.setChecked(false);
                        weixin_line_radio.setChecked(true);

                        break;
                }
            }
        });


        TextView cancel_button=view.findViewById(R.id.cancel_button);
        TextView share_button=view.findViewById(R.id.share_button);

        dialog.setContentView(view);
        // Neither outside touch nor back closes the dialog, so the only ways out are the cancel
        // and share buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also finishes the activity, since this screen has no other purpose
                // once sharing is declined.
                dialog.dismiss();
                finish();
            }
        });

        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If the capture failed or the file was removed, only a log line is written and
                // the screen stays open with no dialog.
                if(shareFile!=null&&shareFile.exists()){
                    if(type ==1){
                        toShare(1,shareFile);
                    }else{
                        toShare(2,shareFile);

                    }
                }else{
                    Log.i(TAG, "getFileShare: 不存在");
                }

            }
        });

        dialog.show();
    }


    private void toShare(int type,File file) {
        // type is forwarded unchanged to ToolUtil.shareWeixin once WeChat is confirmed installed;
        // otherwise a toast is shown and nothing is shared.
        Log.i(TAG, "toShare: "+file.toString());
        if (!isWxAppInstalled(ReportShareActivity.this)) {
            Log.i(TAG, "toShare: 返回");
            MyToast.showModelToast(ReportShareActivity.this,  "请先安装微信");

            return;
        }
        ToolUtil.shareWeixin(this, type, file);
    }




    /**
     * 开启整页绘制，便于截取完整网页
     */
    private void checkSdkVersion() {
        // enableSlowWholeDocumentDraw must run before any WebView is created in the process, and
        // getSnapshot depends on it to draw the full page height.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Applies the whole-document drawing switch and the sticky immersive full-screen flags, then
     * returns the same report layout that ReportActivity uses.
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

/*
 * Collects one feedback submission: a problem category picked from a three-column grid, a text
 * description capped at a weighted length of 500, and optional photos that are taken with the
 * camera or picked from the gallery, then cropped. Submitting with photos first fetches a Qiniu
 * upload token in getQIniuToken. It then uploads the files one after another: each successful
 * upload in uploadImageToQiniu advances index and starts the next, until every path in filePath is
 * done. The collected URLs in keyLists are joined with commas and posted with the category and
 * text through uploadInfo; without photos, uploadInfo is called with an empty string. The fields
 * type, contentInput and filePath decide the submit button's background and whether leaving asks
 * for confirmation. Camera and gallery access pass through an in-layout permission banner,
 * EasyPermissions, a stored permission flag and, on Android 11 and later, the all-files-access
 * settings screen.
 */
package com.caltabex.pad.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.OpinDetailAdapter;
import com.caltabex.pad.adapter.OpinIconAdapter;
import com.caltabex.pad.bean.Opinion;
import com.caltabex.pad.databinding.OpinionActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.PhotoUtils;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.HomeCenterLinearManager;
import com.caltabex.pad.viewmodel.OpinIonViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OpinIonActivity extends BaseActivity<OpinionActivityBinding> implements EasyPermissions.PermissionCallbacks{
    /**
     * -1 means no category chosen yet; otherwise it holds the grid position plus one and is sent
     * to the server as a string.
     */
    private int type = -1;
    /**
     * Last description text that passed the 500 weighted-length check; this, not the live EditText
     * text, is what uploadInfo sends.
     */
    private String content = "";
    /**
     * True while the EditText holds at least one raw character; together with type != -1 it
     * selects the active submit style and lets onViewClick go on.
     */
    private boolean contentInput = false;
    /**
     * Only written in onActivityResult after returning from the settings screen with request code
     * 1024; once true, the picker dialog skips the all-files-access check.
     */
    private boolean isRefuse = false;//是否已获得所有文件访问权限
    private Dialog fileSaveDialog;
    private OpinIonViewModel opinIonViewModel;
    private OpinIconAdapter opinIconAdapter;
    private InputMethodManager imm;
    private OpinDetailAdapter opinDetailAdapter;
    public static final int RC_CAMERA_AND_LOCATION = 100;
    /**
     * Local paths of the cropped images in the order they were added; the "(n/4)" counter shows
     * its size, and onDeleteClick removes from it at the same position as from the view model
     * list.
     */
    private List<String> filePath = new ArrayList<>();
    /**
     * Public URLs of the images uploaded in the current submit, appended one per successful
     * upload; cleared by showFailUploadDialog and when the server rejects an image submission.
     */
    private ArrayList<String> keyLists = new ArrayList<>();
    private static final String TAG = "OpinIonActivity";
    /**
     * Position in filePath of the image being uploaded; advanced in the upload completion handler
     * and reset to 0 when the chain finishes or fails.
     */
    private int index = 0;
    /**
     * False while an upload chain runs, so repeated submit taps with photos are ignored; set back
     * when all uploads finish, on server success, or when the failure dialog is confirmed.
     */
    private boolean flag = true;
    private Animation rotateAnimation;
    /**
     * Token from the first response of getQIniuToken, reused for every later image in the same
     * chain.
     */
    private String qiniuyuToken = "";
    public static final int REQUEST_CODE_OPEN_GPS = 101;
    /**
     * Target for the camera capture; replaced on every onResume.
     */
    public static File fileUri; //原文件
    public static File fileCropUri;//剪切后的文件
    /**
     * Static so the URI given to the camera is still available as the crop source when request 164
     * returns.
     */
    public static Uri imageUri;   //原图回调
    /**
     * Crop output URI, set before the crop is launched and read back when request 165 returns.
     */
    public static Uri cropImageUri;   //裁剪图回调
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onActiydResult", "onResume: ");
        // Both paths are rebuilt from the current millisecond time on each resume, at the external
        // storage root. When a camera, gallery or crop screen returns, onActivityResult runs
        // before onResume, so each result is handled with the files chosen at the earlier resume.
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        // The _crop suffix keeps the crop name distinct from the capture name even when both calls
        // read the same millisecond.
        fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "_crop.jpg");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key either leaves at once or asks for confirmation, using the same rule as the
        // on-screen back arrow in initData.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Nothing entered means no description text, no category and no photo path.
            if(!contentInput && type == -1&&filePath.size()<=0){//都没填写 直接退出
                finish();
            }else{//有数据就告知挽留
                // The dialog cannot be cancelled by touching outside, so the user must choose
                // between staying (cancel) and leaving (ok).
                Dialog dialog = MyDialog.nonCancelDialog(OpinIonActivity.this, R.layout.dialog_exit_opinion);
                dialog.show();
                dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //取消已有照片
                dialog.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
            // Returning true consumes the back key in both branches, so the default handling never
            // closes the screen on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initData() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The factory builds the view model from the Application, so it does not hold this
        // activity.
        opinIonViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(OpinIonViewModel.class);
        // Seeds the counter text shown before anything is typed.
        opinIonViewModel.initIndexData("0/500");
        // Same leave-or-confirm rule as onKeyDown, for the back arrow in the layout.
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!contentInput && type == -1&&filePath.size()<=0){//都没填写 直接退出
                    finish();
                }else{//有数据就告知挽留
                    Dialog dialog = MyDialog.nonCancelDialog(OpinIonActivity.this, R.layout.dialog_exit_opinion);
                    dialog.show();
                    dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    //取消已有照片
                    dialog.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
        //初始化 adapter和rv
        GridLayoutManager homeGridManager = new GridLayoutManager(this, 3);
        // Three columns, so position 0..2 fill the first row, 3..5 the second, and so on.
        dataBindingUtil.typeList.setLayoutManager(homeGridManager);
        opinIconAdapter = new OpinIconAdapter(this);
        dataBindingUtil.typeList.setAdapter(opinIconAdapter);
        //设置点击事件
        opinIconAdapter.setOnItemClickListener(new OpinIconAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                type = position+1;//分类id从1开始，而位置确从0开始，所以加1
                // Marks the chosen cell, then rechecks the submit style, since picking a category
                // can complete the pair with existing text.
                opinIconAdapter.setCurrentPosition(position);
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_login_agress);
                }else{
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_medialog_cancel);
                }
                // Hides the soft keyboard so it does not stay over the grid after a tap.
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0);
                    }
                }
            }
        });
        //初始化分类数据
        opinIonViewModel.initTypeData(getApplicationContext());
        // initTypeData above fills the category names; this observer pushes each new list into the
        // grid adapter.
        opinIonViewModel.getContentData().observe(this,new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> typeStr) {
                opinIconAdapter.setData(typeStr);
            }
        });
        //监听字数
        opinIonViewModel.getContentIndex().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String index) {
                // Receives values such as "12/500" set in onTextChanged and writes them into the
                // bound counter text.
                dataBindingUtil.setContentIndex(""+index);
            }
        });
        dataBindingUtil.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The selection is read before any trimming, because the delete below uses it to
                // remove the character just typed.
                int selectionStart = dataBindingUtil.editContent.getSelectionStart();
                int selectionEnd = dataBindingUtil.editContent.getSelectionEnd();
                // calculateLength weights characters, so the limit is 1000 ASCII characters or 500
                // other characters; for example 501 Chinese characters give 501 and trigger this
                // branch.
                if(calculateLength(s.toString()) > 500){
                    ((Editable) s).delete(selectionStart-1, selectionEnd);
                    if (imm != null) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0);
                        }
                    }
                    Log.i(TAG, "onTextChanged: 11");
                    // The counter turns red and a toast reports the limit; the else branch
                    // restores the normal grey.
                    dataBindingUtil.indexText.setTextColor(Color.parseColor("#ff0000"));
                    MyToast.showModelToast(OpinIonActivity.this,"描述超过字数上限");
                }else{
                    dataBindingUtil.indexText.setTextColor(Color.parseColor("#969696"));
                }
                // contentInput looks at the raw length, so a single space already counts as filled
                // in.
                if(s.toString().length() > 0){
                    contentInput = true;
                }else{
                    contentInput = false;
                }
                // Same pairing rule as in the category click: both text and category give the
                // active background.
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_login_agress);
                }else{
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_medialog_cancel);
                }
                // This gate uses the weighted count, the same one as the limit check above. content
                // and the "n/500" counter only update while the weighted length is 500 or less.
                // Above that, content keeps the last text that passed.
                if(calculateLength(s.toString()) <= 500){
                    content = s.toString();
                    // Worked example: "ab中" weighs 0.5 + 0.5 + 1 = 2, so the counter reads
                    // "2/500".
                    opinIonViewModel.getContentIndex().setValue(calculateLength(s.toString())+"/500");
                }else{
                    // Reached when the text still weighs more than 500 at this point; content and
                    // the counter keep their earlier values.
                    dataBindingUtil.indexText.setTextColor(Color.parseColor("#ff0000"));
                    MyToast.showModelToast(OpinIonActivity.this,"描述超过字数上限");
                    Log.i(TAG, "onTextChanged: 33");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //以下是图片适配器
        opinIonViewModel.initOpinionData(getApplicationContext());//图片适配器
        // Receives the photo list after every add or delete; items whose getType() is 0 act as the
        // add-photo tile.
        opinIonViewModel.getFileDatas().observe(this, new Observer<List<Opinion>>() {
            @Override
            public void onChanged(List<Opinion> opinions) {
                Log.i(TAG, "onDeleteClick onChanged: "+opinions.size());
                opinDetailAdapter.setData(opinions);
            }
        });
        // Photos scroll in one horizontal row.
        HomeCenterLinearManager homeManager = new HomeCenterLinearManager(this, HomeCenterLinearManager.HORIZONTAL, false);
        dataBindingUtil.typeDetail.setLayoutManager(homeManager);
        opinDetailAdapter = new OpinDetailAdapter(this);
        dataBindingUtil.typeDetail.setAdapter(opinDetailAdapter);
        opinDetailAdapter.setOnItemClickListener(new OpinDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0);
                    }
                }
                // Only the type 0 tile reacts: it opens the camera/gallery chooser; taps on photos
                // are just logged.
                if(opinIonViewModel.getFileDatas().getValue().get(position).getType() == 0){
                    Log.i(TAG, "onClick: 相机");
                    imageUploadDialog();
                }else{
                    Log.i(TAG, "onClidck: 照片");
                }
            }

            @Override
            public void onDeleteClick(int position) {//底部删除
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0);
                    }
                }
                Log.i(TAG, "onDeleteClick: "+position);
                List<Opinion> value = (List<Opinion>) opinIonViewModel.getFileDatas().getValue();
                value.remove(position);
                // Setting the same list instance again is what notifies the observer above, since
                // remove alone does not.
                opinIonViewModel.getFileDatas().setValue(opinIonViewModel.getFileDatas().getValue());
                // Removes the path at the same position as the removed item; the two lists are
                // kept in step only by index.
                filePath.remove(position);
                dataBindingUtil.photoNum.setText("("+filePath.size()+"/4)");

                // Below 11 items, scans for a type 0 tile; if none remains, the view model is
                // asked to add one back so more photos can be picked.
                if(value.size() < 11){//小于十一个调用
                    boolean camera = false;
                    for (int i = 0; i<value.size() ; i++){
                        if(value.get(i).getType() == 0){
                            camera = true;//有相机了
                        }
                    }
                    if(!camera){//相机没创建就创建相机iocn
                        opinIonViewModel.addOpinionDataByRemoveCamera(getApplicationContext());
                    }
                }

                // Deleting a photo does not change the text or category, but the style is
                // refreshed with the same rule as elsewhere.
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_login_agress);
                }else{
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_medialog_cancel);
                }
            }
        });
        // Binds the submit handler to the layout through data binding.
        dataBindingUtil.setEventListener(new EventClickListener());
    }

    /**
     * Characters with codes 1 to 126 count 0.5 and every other character counts 1; the sum is
     * rounded. Example: "abc" gives 1.5, which rounds to 2, and "中a" gives 1.5, also 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Math.round on a double returns a long and rounds .5 upward, so one ASCII character
        // already counts as 1.
        return Math.round(len);
    }

    /**
     * Submit handler called from the layout. It checks the category first, then the text, and only
     * then starts either the photo upload chain or a text-only post.
     */
    public class EventClickListener {
        public void onViewClick(View view) {
            // Each missing field gets its own toast, and nothing is sent until both are present.
            if(type == -1){
                MyToast.showModelToast1(OpinIonActivity.this,"请选择问题类型");
            }else if(!contentInput){
                MyToast.showModelToast1(OpinIonActivity.this,"请填写补充说明");
            }else{
                // With photos, the chain only starts while flag is true, so taps during an upload
                // do nothing; the text-only branch below has no such guard.
                if(filePath.size() > 0){
                        // 启动循环上传图片
                        if(flag){
                            flag = false;
                            Log.i(TAG, "calld: 可以提交"+content.toString()+"__"+filePath.toString());
                            dataBindingUtil.uploadAnim.setVisibility(View.VISIBLE);
                            rotate();
                            // index is 0 at rest, because it is reset when a chain finishes or
                            // fails, so the chain starts with the first path; the list size is
                            // passed as the total.
                            getQIniuToken(filePath.get(index), filePath.size());//开始上传
                        }
                }else{
                    Log.i(TAG, "calld: ");
                    dataBindingUtil.uploadAnim.setVisibility(View.VISIBLE);
                    rotate();
                    // An empty path string makes uploadInfo take its text-only branch.
                    uploadInfo("");//没有图片的情况
                }
            }
        }
    }
    /**
     * Shows a centred, wrap-content chooser with camera, gallery and cancel. Each source first
     * passes the runtime permission check, the stored flag and, on Android 11+, the
     * all-files-access check, and only then dismisses the chooser and launches capture or pick.
     */
    private void imageUploadDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_normal, null);
        //获取控件
        LinearLayout camera = view.findViewById(R.id.camera);
        LinearLayout photo = view.findViewById(R.id.photo);
        TextView cancel = view.findViewById(R.id.cancel_button);

        //将布局设置给Dialog
        dialog.setContentView(view);
        // Touching outside closes the chooser without picking anything.
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        //设置Dialog在窗体中间显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;//宽高可设置具体大小
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //调取系统相机/存储
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断版本
                boolean state = toCheckFileCameraPeimission(1);
                if(!state){
                    return;
                }
                // The stored flag is written by toCheckFileCameraPeimission and both
                // EasyPermissions callbacks.
                if(!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){//如果没有授权
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }
                // On API 30+ and while isRefuse is still false, a missing all-files access shows
                // an explanation dialog instead of opening the camera. Its ok button opens this
                // app's access settings with request code 1024, which onActivityResult handles.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isRefuse) {//11 RO管理权限
                    if(!Environment.isExternalStorageManager()) {
                        Log.i(TAG, "onCldick: 11");
                        fileSaveDialog = MyDialog.showConnectDialog(OpinIonActivity.this, R.layout.dialog_opinion, false);
                        fileSaveDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i(TAG, "onClick: ");
                                //弹窗要求打开文件权限
                                Intent allFilesAccessIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                // The package: URI points the settings screen at this app's own
                                // entry.
                                Uri uri = Uri.parse("package:" + getPackageName());
                                allFilesAccessIntent.setData(uri);
                                startActivityForResult(allFilesAccessIntent, 1024);
                                Log.i(TAG, "onClidck: 11");
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.show();
                        // The chooser is closed and the tap ends here; the camera opens only on a
                        // later tap after access is granted.
                        dialog.dismiss();
                        return;
                    }else{//有权限，直接开启
                        Log.i(TAG, "onCldick: 22");
                    }
                }else{
                    Log.i(TAG, "onCldick: 33");
                }
                // The chooser is closed before the capture is launched.
                dialog.dismiss();
                //判断权限
                autoObtainCameraPermission();//打开相机
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 2 selects the gallery wording for the banner; the rest of this click
                // follows the camera flow, ending in autoObtainStoragePermission.
                boolean state = toCheckFileCameraPeimission(2);
                if(!state){
                    return;
                }
                if(!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){//如果没有授权
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isRefuse) {//11 RO管理权限
                    // Same all-files-access gate as the camera branch, with the same request code
                    // 1024.
                    if(!Environment.isExternalStorageManager()) {
                        Log.i(TAG, "onCldick: 66");
                        fileSaveDialog = MyDialog.showConnectDialog(OpinIonActivity.this, R.layout.dialog_opinion, false);
                        fileSaveDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i(TAG, "onClick: ");
                                //弹窗要求打开文件权限
                                Intent allFilesAccessIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                allFilesAccessIntent.setData(uri);
                                startActivityForResult(allFilesAccessIntent, 1024);
                                Log.i(TAG, "onClidck: 11");
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.show();
                        dialog.dismiss();
                        return;
                    }else{//有权限，直接开启
                        Log.i(TAG, "onCldick: 77");
                    }
                }else{
                    Log.i(TAG, "onCldick: 88");
                }
                dialog.dismiss();
                //判断权限
                autoObtainStoragePermission();//打开相册
            }
        });
        dialog.show();
    }
    /**
     * Needs both CAMERA and READ_EXTERNAL_STORAGE. With both granted, it points imageUri at
     * fileUri and starts the capture with request code 164; otherwise it requests both with code
     * 5.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (ToolUtil.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);//通过文件地址构建出Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri，进行封装
                    imageUri = FileProvider.getUriForFile(OpinIonActivity.this, "com.caltabex.pad.fileProvider", fileUri);
                }
                // Request code 164 routes the capture result to the camera branch of
                // onActivityResult.
                PhotoUtils.takePicture(this, imageUri, 164);
            } else {
                MyToast.showModelToast(this,"设备没有SD卡");
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // A true rationale means the user denied the camera before; the toast says so, and
                // the request is made anyway.
                MyToast.showModelToast(this,"您已经拒绝过一次");
            }
            // This result reaches onRequestPermissionsResult, and onPermissionsGranted only hides
            // the banner and saves the flag, so the camera is not opened automatically after a
            // grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);//自己编号的请求码
        }
    }
    /**
     * 自动获取获取存储权限
     */
    private void autoObtainStoragePermission() {
        // Without READ_EXTERNAL_STORAGE the gallery is not opened; a request with code 6 is made
        // and the user must tap again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
        } else {
            // Request code 163 routes the picked image to the gallery branch of onActivityResult.
            PhotoUtils.openPic(this, 163);
        }
    }

    /**
     * Dispatches on request code: 1024 returns from the all-files-access settings, 164 (camera)
     * and 163 (gallery) both lead to a crop into cropImageUri with request 165, and 165 adds the
     * cropped photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActiydResult: " + requestCode);
        // Code 1024 is only handled on API 30+, where isExternalStorageManager exists; isRefuse
        // records the current state, and the return keeps the other branches from running.
        if (requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //所有文件访问
            if (Environment.isExternalStorageManager()) {
                Log.i(TAG, "onActiydResult: 授权");
                isRefuse = true;
            } else {
                Log.i(TAG, "onActiydResult: 拒绝");
                isRefuse = false;
            }
            return;
        }

        if (requestCode == 164) {//相机回调
            // A cancelled capture leaves nothing to crop.
            if (resultCode != RESULT_OK) {
                return;
            }
            // The crop writes into the file chosen at the last resume, and cropImageUri keeps that
            // target fixed until request 165 returns.
            cropImageUri = Uri.fromFile(fileCropUri);
            Log.i(TAG, "onActiydResult:相机剪切后的路径 "+new File(cropImageUri.getPath()).toString()+"_原路径_"+new File(imageUri.getPath()).toString());
            // The capture URI from autoObtainCameraPermission is the crop source; the arguments 1,
            // 1, 480, 480 and code 165 go to PhotoUtils.
            PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, 165);
        } else if (requestCode == 163) {//照片回调
            // A gallery result with no intent or no URI ends here with no change.
            if (null == data) {
                return;
            }
            Uri originalUri = data.getData();
            if (originalUri == null) {
                return;
            }
            if (ToolUtil.hasSdcard()) {
                cropImageUri = Uri.fromFile(fileCropUri);
                // Resolves the picked URI to a file path; a null result means the path could not
                // be found, and nothing is cropped.
                String path = PhotoUtils.getPath(this, data.getData());//原图的路径
                if (path == null) {
                    return;
                }
                // Parsing a plain path gives a URI whose getPath() returns that path; on Android
                // N+ it is rewrapped as a FileProvider content URI before being handed to the crop
                // screen.
                Uri uri = Uri.parse(path);
                Log.i(TAG, "onActiydResult:相册剪切后的路径 "+new File(cropImageUri.getPath()).toString()+"_原路径_"+new File(uri.getPath()).toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上调用FileProvider
                    uri = FileProvider.getUriForFile(this, "com.caltabex.pad.fileProvider", new File(uri.getPath()));
                }
                PhotoUtils.cropImageUri(this, uri, cropImageUri, 1, 1, 480, 480, 165);
            } else {
                MyToast.showModelToast(this, "设备没有SD卡！");
            }
        } else if (requestCode == 165) {//剪切裁剪回调
            // Success is judged by whether a bitmap can be read back from cropImageUri rather than
            // by resultCode; a null bitmap adds nothing.
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            Log.i(TAG, "onActiydResult:最后剪切的路径 "+cropImageUri.getPath());
            if (bitmap != null) {
                // The path goes to filePath for the later upload, and the bitmap goes to the view
                // model for the thumbnail row; the counter shows the new count out of 4.
                filePath.add(cropImageUri.getPath());
                dataBindingUtil.photoNum.setText("("+filePath.size()+"/4)");
                Log.i(TAG, "onActiydResult: "+bitmap.toString());
                opinIonViewModel.addOpinionDataYijian(getApplicationContext(),bitmap);
                // Adding a photo does not change the pairing rule, but the submit style is
                // refreshed here too.
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_login_agress);
                }else{
                    dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_medialog_cancel);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout id, this switches the window to sticky immersive fullscreen
        // with content drawn under the system bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                // Keep the app content behind the bars even if user swipes them up.
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display the content in the first cutout area in both portrait and landscape orientations
        if(Build.VERSION.SDK_INT >=28){
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Apply the configuration to be shown in cutout areas
        getWindow().setAttributes(lp);
        return R.layout.opinion_activity;
    }
    /**
     * Spins animImage around its centre, one full turn every 1500 ms, at constant speed and
     * without end, until cancelRotate clears it. Each call builds a new animation object.
     */
    private void rotate() {
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        //设置动画执行时间
        rotateAnimation.setDuration(1500);
        //-1代表一直转
        rotateAnimation.setRepeatCount(-1);
        //设置旋转速率
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        //让动画开始执行
        dataBindingUtil.animImage.startAnimation(rotateAnimation);
    }
    /**
     * Resets keyLists and index at once, so the next submit starts again from the first image.
     * flag, the overlay and the spinner are only restored when the user confirms, so submits with
     * photos stay blocked while the dialog is open.
     */
    private void showFailUploadDialog(String content){
        //退出前在释放一遍资源
        keyLists.clear();
        index = 0;
        final Dialog dialog = MyDialog.nonCancelDialog(OpinIonActivity.this, R.layout.dialog_network);
        dialog.show();
        TextView net_text = dialog.findViewById(R.id.net_text);
        net_text.setText(content);
        dialog.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                flag = true;
                dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                cancelRotate();
            }
        });

    }
    /**
     * Clearing the animation stops the spinner started by rotate.
     */
    private void cancelRotate() {
        dataBindingUtil.animImage.clearAnimation();
    }


    /**
     * 获取七牛云的上传token，接着上传图片到七牛云
     * @param file_path
     * @param size
     */
    private void getQIniuToken(final String file_path, final int size) {
        // An empty path shows the empty-path dialog and a toast and makes no request. Otherwise
        // the token request is sent with the saved login token, runs on the io scheduler and
        // reports back on the main thread, so the callbacks can touch views.
        if (!TextUtils.isEmpty(file_path)) {
            RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class)
                    .getQiniuyunToken(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "getQIniuToken onSubscribe: "+d.toString());
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                JSONObject object = new JSONObject(jsonObject.toString());
                                Log.i(TAG, "getQIniuToken: "+jsonObject.toString());
                                int status = object.getInt("status");
                                // The value is unused, but getString throws JSONException when
                                // "msg" is missing, so such a reply is handled as a failure by the
                                // catch below.
                                object.getString("msg");
                                // Status 1 stores the token from data.qiniu_token and starts the
                                // first upload; any other status or malformed JSON shows the
                                // timeout message, while onError shows the no-network message.
                                if(status == 1){
                                    JSONObject qiniu_data = object.getJSONObject("data");
                                    qiniuyuToken = qiniu_data.getString("qiniu_token");
                                    Log.i(TAG, "getQIniuToken: "+qiniuyuToken);
                                    uploadImageToQiniu(file_path,qiniuyuToken, size);
                                }else{
                                    showFailUploadDialog("请求超时，请稍后重试!");
                                }
                            } catch (JSONException e) {
                                showFailUploadDialog("请求超时，请稍后重试!");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showFailUploadDialog("没有网络，请检查网络!");
                            Log.i(TAG, "setSwitchRequest onError: "+e.toString());
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "setSwitchRequest onComplete: ");
                        }
                    });
        } else {
             runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFailUploadDialog("文件路径为空，请稍后重试!");
                }
            });
            MyToast.showModelToast(this,"没有图片");
        }
    }
    /**
     * 上传图片到七牛云
     * @param file_path
     * @param token
     * @param total
     */
    private void uploadImageToQiniu(final String file_path, final String token, final int total) {
        // Uploads one file with the given token on a new thread. On success the completion handler
        // records the URL, advances index and either uploads filePath.get(index) with the cached
        // token or, once index reaches total, submits the collected URLs. Example with total 3:
        // after the third success index becomes 3, and 3 >= 3 ends the chain.
        UploadManager uploadManager = new UploadManager();
        // The object name is the current millisecond time plus ".jpg", taken when this method is
        // called.
        String key = System.currentTimeMillis()+".jpg";//图片名字
        Log.i(TAG, "getQIniuToken:filePath "+file_path.toString()+"___"+key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.put(file_path, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // The returned key is appended to a fixed CDN prefix to form the
                            // image's public URL. An empty key adds no URL but still counts toward
                            // index.
                            if (!TextUtils.isEmpty(key)) {
                                keyLists.add("https://img.cdn.example/"+key); //返回的就是七牛云图片的路径了
                                Log.i(TAG, "completde: "+key+"__"+info.toString()+"__"+res.toString());
                            }
                            index ++;
                            // index is shared across the whole chain, so each success counts
                            // exactly one step toward total.
                            if(index >= total){//上传完了
                                // index and flag are reset before the submit, so a failed or
                                // rejected submit can be retried from the first image.
                                index = 0;
                                flag = true;
                                Log.i(TAG, "getQIniuToken: 所有图片上传完成...");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The submit background goes back to the inactive style,
                                        // and the overlay and spinner are hidden on the UI thread.
                                        dataBindingUtil.submit.setBackgroundResource(R.drawable.shape_medialog_cancel);
                                        dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                                        cancelRotate();
                                    }
                                });
                                // Passes every URL collected in keyLists to uploadInfo through
                                // uploadImageToMyYun.
                                uploadImageToMyYun();
                            }else{//继续上传
                                // Later images reuse the token from the first request; a new token
                                // is not fetched per image.
                                if(!TextUtils.isEmpty(qiniuyuToken)){
                                    Log.i(TAG, "getQIniuToken: 正在继续上传..."+filePath.get(index));
                                    uploadImageToQiniu(filePath.get(index),qiniuyuToken,total);
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showFailUploadDialog("token为空，请稍后重试!");
                                        }
                                    });
                                    MyToast.showModelToast(OpinIonActivity.this,"token为空");
                                }
                            }
                        }else{
                            // An upload that is not OK stops the chain; the failure dialog clears
                            // keyLists and index, so already uploaded URLs are dropped and a retry
                            // uploads everything again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                                    showFailUploadDialog("上传失败，请稍后重试!");
                                }
                            });
                        }
                    }
                }, null);
            }
        }).start();
    }
    /**
     * 上传数据
     * @param path_img
     */
    public void uploadInfo(String path_img) {
        // Posts the login token, the category as a string, the accepted text and the image URL
        // string. Both branches finish the activity on status 1 and toast the server's msg
        // otherwise; a missing "status" or "msg" field only prints the exception.
        if(TextUtils.isEmpty(path_img)){//没有图片就只提交文字
            RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class)
                    .opinionToServer(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), "" +type,
                            content,"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "uploadInfo onSubscribe: "+d.toString());
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                JSONObject object = new JSONObject(jsonObject.toString());
                                Log.i(TAG, "uploadInfo onNext: "+object.toString());
                                int status = object.getInt("status");
                                String msg = object.getString("msg");
                                if(status == 1){
                                    // Clearing the entries before finish() also clears the
                                    // condition checked by onKeyDown and the back arrow.
                                    contentInput = false;
                                    type = -1;
                                    flag = true;
                                    cancelRotate();
                                    dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                                    MyToast.showModelToast1(OpinIonActivity.this,"感谢您的反馈建议");
                                    finish();
                                }else{
                                    MyToast.showModelToast(OpinIonActivity.this,msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // In the text-only branch a network error shows the no-network dialog,
                            // which also restores flag when confirmed.
                            showFailUploadDialog("没有网络，请检查网络!");
                            Log.i(TAG, "uploadInfo onError: "+e.toString());
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "uploadInfo onComplete: ");
                        }
                    });
        }else{
            // Same request as above, but with the comma-joined URL list as the last argument.
            RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class)
                    .opinionToServer(
                            SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()),
                            ""+type,
                            content,
                            path_img)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "uploadInfo onSubscribe: "+d.toString());
                        }
                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                JSONObject object = new JSONObject(jsonObject.toString());
                                Log.i(TAG, "uploadInfo onNext: "+object.toString());
                                int status = object.getInt("status");
                                String msg = object.getString("msg");
                                if(status == 1){
                                    contentInput = false;
                                    type = -1;
                                    dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                                    cancelRotate();
                                    MyToast.showModelToast1(OpinIonActivity.this,"感谢您的反馈建议");
                                    flag = true;
                                    finish();
                                }else{
                                    // A rejected image submission empties keyLists, so a later
                                    // submit uploads the images again and rebuilds the list from
                                    // empty.
                                    keyLists.clear();
                                    MyToast.showModelToast(OpinIonActivity.this,msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // In this branch a network error is only logged.
                            Log.i(TAG, "uploadInfo onError: "+e.toString());
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "uploadInfo onComplete: ");
                        }
                    });
        }
    }

    /**
     * Joins keyLists with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c". An empty
     * list gives "", which sends uploadInfo down its text-only branch.
     */
    private void uploadImageToMyYun() {
        StringBuilder stringBuilder = new StringBuilder();//服务器图片地址
        for (int k = 0; k < keyLists.size(); k++) {//拼接字符串
            if(k == (keyLists.size()-1)){
                stringBuilder.append(keyLists.get(k));
            }else{
                stringBuilder.append(keyLists.get(k)+",");
            }
        }
        uploadInfo(stringBuilder.toString());
    }
    //检测相机内存权限
    private boolean toCheckFileCameraPeimission(int type){
        // The parameter type (1 camera, 2 gallery) hides the field of the same name and only picks
        // the banner wording. With all of ToolUtil.FILE_CAMERA_PERMISSIONS granted, it hides the
        // banner, stores true and returns true; otherwise it shows the banner, requests them with
        // code 11111 and returns false.
        if(type ==1 ){
            dataBindingUtil.permisstionTitle.setText("相机信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现拍照并上传功能，需要访问您的相机拍照和文件存储权限，您如果拒绝开启，将无法使用上述功能");
        }else if(type == 2){
            dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现从相册读取并上传功能，需要访问您的相机拍照和文件存储权限，您如果拒绝开启，将无法使用上述功能");
        }
        if(EasyPermissions.hasPermissions(OpinIonActivity.this, ToolUtil.FILE_CAMERA_PERMISSIONS)){
            Log.i(TAG, "toCheckPeimission: >=31 有权限");
            dataBindingUtil.permissRoot.setVisibility(View.GONE);
            // Storing true here keeps the stored-flag check in the chooser in step with the
            // permissions actually granted.
            SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(),true);
            return true;
        }else{
            Log.i(TAG, "toCheckPeimission: >=31 没有权限");
            // The banner stays visible until onPermissionsGranted or onPermissionsDenied hides it.
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            //申请权限
            EasyPermissions.requestPermissions(OpinIonActivity.this,getString(R.string.camera_and_file_rationale),11111,ToolUtil.FILE_CAMERA_PERMISSIONS);
            return false;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs for every request code forwarded from onRequestPermissionsResult, including the
        // camera (5) and gallery (6) requests, and only updates the banner and the stored flag; it
        // does not reopen the chooser.
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted:" + requestCode);
        if(!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){//没权限
            Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
            SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(),true);
        }else{
            Log.i(TAG, "toCheckPeimission 申请权限: SharedPreferencesUtil.getOkPermission");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //一个或者多个权限被拒绝
        Log.i(TAG, "toCheckPeimission onPermissionsDenied: "+requestCode);
        // Any denial stores false, so the chooser stops at its stored-flag check until
        // toCheckFileCameraPeimission finds the permissions granted and stores true again.
        SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(),false);
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        // For permissions denied with "don't ask again", a dialog is shown that leads to the app's
        // system settings, since a new request would not show the system prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(OpinIonActivity.this, perms)) {
            new AppSettingsDialog.Builder(OpinIonActivity.this)
                    .setTitle("权限提示")
                    .setRationale("请先确定打开相机和文件读写等权限后再使用")
                    .build()
                    .show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String str : permissions) {
        }
        //开始传递状态
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, OpinIonActivity.this);
    }
    /**
     * Left empty; all setup of views, observers and listeners happens in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}

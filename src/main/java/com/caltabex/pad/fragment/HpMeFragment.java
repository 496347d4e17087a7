/*
 * Shows the signed-in user's profile page: it fetches profile stats and the portrait from the
 * server with the stored login token and binds them into the layout. The fetch runs again on every
 * resume and whenever the fragment is shown after being hidden. initData wires the page's buttons
 * to several things: dialogs for renaming, adding a child to a class, saving QR images and
 * choosing a new portrait, plus navigation to other activities. Saving images and choosing a
 * portrait share one permission gate: on Android 11 and later, all-files access is asked for
 * through system settings (request 1024), and onActivityResult records the outcome in isRefuse.
 * Listeners added in initData are removed in onDestroy, and the pending profile request is
 * disposed in onPause.
 */
package com.caltabex.pad.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.AllQuestionActivity;
import com.caltabex.pad.activity.OpinIonActivity;
import com.caltabex.pad.activity.SetActivity;
import com.caltabex.pad.adapter.GradeItemAdapter;
import com.caltabex.pad.bean.BabyInfo;
import com.caltabex.pad.bean.MyInfoBean;
import com.caltabex.pad.databinding.HpmeFragmentBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.listener.HeadPhotoListener;
import com.caltabex.pad.listener.OutLoginlListener;
import com.caltabex.pad.manager.RetrofitInstanceUtils;
import com.caltabex.pad.manager.RetrofitService;
import com.caltabex.pad.tools.PhotoUtils;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.HomeCenterLinearManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action1;

public class HpMeFragment extends BaseFragment<HpmeFragmentBinding> {

    private static final String TAG = "HpMeFragment";
    //拍照临时图片
    public static File fileUri = new File(Environment.getExternalStorageDirectory().getPath()+"/photo.jpg");
    /**
     * Set each time the camera is launched: first a file URI, then replaced on Android 7 and later
     * by a FileProvider content URI for the same file.
     */
    public static Uri imageUri;//原图uri
    //剪裁后图像文件
    public static File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath()+"/crop_photo.jpg");
    public static Uri cropImageUri;//剪切后图像Uri
    /**
     * Portrait URL from the last successful profile response; when it is empty, a bundled default
     * picture is shown instead.
     */
    private String image = "";

    /**
     * Children returned by getBaby; replaced on each successful fetch and passed to
     * showIntoClassDialog.
     */
    private List<BabyInfo.DataDTO> babyLists = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of the fragment; stays -1 until getMeInfo receives
     * a response with status 1.
     */
    public static int userId = -1;

    /**
     * Copied from the profile response's light status on each successful fetch.
     */
    private int ledStatus;

    /**
     * Set true only when the settings screen for request 1024 returns with all-files access
     * granted, and false when it returns without it. While true, the portrait and QR-save handlers
     * skip their Android 11 access check and go straight to the action.
     */
    private boolean isRefuse = false;

    /**
     * Latest all-files access prompt. Three click handlers can create it, and its buttons dismiss
     * whatever this field holds at the moment they are tapped.
     */
    private Dialog fileSaveDialog;

    /**
     * Handle to the in-flight profile request; getMeInfo replaces it on each call and onPause
     * disposes it, so only the latest request can still update the views.
     */
    private Disposable meInfoDisposable;

    /**
     * With show/hide fragment transactions, onResume does not run when the fragment becomes
     * visible again, so the profile is refetched here when hidden turns false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            Log.i(TAG, "onHiddenChanged: "+hidden);
            getMeInfo();
        }
    }

    /**
     * Shows the loading view, then requests the profile with the saved login token on an IO thread
     * and handles the reply on the main thread. Status 1 fills the time, total, ratio and name
     * labels, stores the user id, phone and light status, and loads the portrait. Any other status
     * shows the server's msg in a toast.
     */
    private void getMeInfo() {
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
         String userToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
         Log.i(TAG, "getMeInfo: ");
         Observable<JsonObject> rxObserve = service.getMeInfoRx(userToken);
         rxObserve.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
             @Override
             public void onSubscribe(Disposable disposable) {
                 Log.i(TAG, "getMeInfo onSubscribe: "+disposable.toString());
                 // Disposing the earlier subscription first means an older, slower response can no
                 // longer overwrite the views once a newer request has started.
                 if (meInfoDisposable != null) {
                     meInfoDisposable.dispose();
                 }
                 meInfoDisposable = disposable;
             }

             @Override
             public void onNext(JsonObject json) {


                 try {
                     // The reply is re-parsed with org.json to read status and msg. A missing key
                     // throws JSONException, which skips the update, but the loading view is still
                     // hidden below.
                     JSONObject object = new JSONObject(json.toString());
                     Log.i(TAG, "getMeInfo: "+object.toString());
                     int status = object.getInt("status");
                     String msg = object.getString("msg");

                     if (status==1){
                         MyInfoBean myInfoBean = new Gson().fromJson(json.toString(),MyInfoBean.class);
                         // Concatenating with an empty string turns the numbers into text;
                         // TextView.setText with a bare int would treat it as a string resource
                         // id.
                         dataBindingUtil.countTime.setText(""+myInfoBean.getData().getCountTime());
                         dataBindingUtil.total.setText(""+myInfoBean.getData().getTotal());
                         dataBindingUtil.ratio.setText(""+myInfoBean.getData().getRatio());
                         dataBindingUtil.name.setText(""+myInfoBean.getData().getUserName());
                         userId = myInfoBean.getData().getUserId();
                         image = myInfoBean.getData().getPortrait();
                         SharedPreferencesUtil.savePhone(getActivity(),myInfoBean.getData().getPhone());
                         ledStatus = myInfoBean.getData().getLightStatus();
                         // With no portrait URL, a bundled default is picked by the saved sex
                         // value: 2 selects the girl image and any other value selects the boy
                         // image.
                         if (TextUtils.isEmpty(image)){
                             if (SharedPreferencesUtil.getSex(MyApplication.getInstance())==2){
                                 dataBindingUtil.portraitImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.girl_unselect));
                             }else {
                                 dataBindingUtil.portraitImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.boy_unselect));
                             }
                         }else {
                             // Glide fetches and decodes the URL off the main thread and then sets
                             // the result into the view.
                             Glide.with(getActivity())
                                     .load(image)
                                     .into(dataBindingUtil.portraitImageView);
                         }
                     }else {
                         MyToast.showModelToast(getActivity(), msg);
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 // This runs after both branches and after a JSON error, so the loading view is
                 // hidden whatever the payload was.
                 dataBindingUtil.loadView.setVisibility(View.GONE);
             }

             @Override
             public void onError(Throwable e) {
                 // A network or parse failure only hides the loading view; no message is shown and
                 // the previous values stay on screen.
                 dataBindingUtil.loadView.setVisibility(View.GONE);
             }

             @Override
             public void onComplete() {
                 dataBindingUtil.loadView.setVisibility(View.GONE);
             }
         });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hpme_fragment;
    }

    @Override
    protected void initView(View view) {

    }


    /**
     * Registers with the WeChat SDK and asks whether WeChat is installed. When it is not, a toast
     * is shown before returning false, so callers only need to stop.
     */
    public boolean isWxAppInstalled(Context context) {
        // 判断是否安装了微信
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        boolean wxAppInstalled = iwxapi.isWXAppInstalled();
        if (!wxAppInstalled){
            MyToast.showModelToast1(getActivity(),"请先安装微信");
        }
        return wxAppInstalled;
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Works in two steps: first it brings WeChat to the front as a home-screen launch would, then
     * it sends a launch request for the release build of the mini program. The installed check
     * comes first because getLaunchIntentForPackage returns null for a missing package, and
     * it.getComponent() would then throw.
     */
    private void toJumpMiniProgram() {
        if (!isWxAppInstalled(getContext())){
            Log.i(TAG, "toJumpMiniProgram: 返回");
            return;
        }
        //模拟wx的桌面,唤醒微信,第一步:
        PackageManager packageManager = getActivity().getPackageManager();
        Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        // A fresh MAIN/LAUNCHER intent carries only the component copied from the launch intent;
        // FLAG_ACTIVITY_NEW_TASK is set so WeChat starts in its own task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = it.getComponent();
        intent.setComponent(cn);
        startActivity(intent);
        // 第二步，启动小程序
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: "+requestCode);
        // Only request 1024, the all-files access settings page, is handled, and only on Android
        // 11 and later. resultCode is ignored; the granted state is read back from
        // Environment.isExternalStorageManager instead.
        if (requestCode==1024){
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()){
                    Log.i(TAG, "onActivityResult: 授权");
                    isRefuse = true;


                }else {
                    Log.i(TAG, "onActivityResult: 拒绝");
                    isRefuse = false;


                }
            }
        }
    }


    /**
     * Added in initData through OutLoginlListener; when notified with true it finishes the host
     * activity, and false is ignored.
     */
    OutLoginlListener.OutListener outListener = new OutLoginlListener.OutListener() {
        @Override
        public void out(boolean selected) {
            if (selected){
                getActivity().finish();
            }
        }
    };

    /**
     * Set only in the bundle-grade click handler, which is the path that opens the class dialog;
     * that dialog checks it for null before hiding the keyboard.
     */
    private InputMethodManager imm;
    @Override
    protected void initData() {
        ToolUtil.throttleClick(dataBindingUtil.portraitImageView, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Log.i(TAG, "onClick: 相机");
                // Before Android 11, or after all-files access was granted through settings, the
                // upload dialog opens directly. Otherwise, if access is still missing, a prompt
                // offers to open this app's all-files access page. That page's outcome returns to
                // onActivityResult as request 1024, and the user taps the portrait again to
                // continue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ! isRefuse){
                    //11以上手机的 文件管理器权限
                    if (!Environment.isExternalStorageManager()){
                        fileSaveDialog = MyDialog.showConnectDialog(getActivity(), R.layout.dialog_opinion,false);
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
                                // The package: URI opens the access page for this app rather than
                                // the list of all apps; request code 1024 matches the branch in
                                // onActivityResult.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:"+getActivity().getPackageName()));
                                startActivityForResult(intent,1024);

                                Log.i(TAG, "onClidck: 11");
                                fileSaveDialog.dismiss();

                            }
                        });
                        fileSaveDialog.show();
                    }else {
                        Log.i(TAG, "onClidck: 22");
                        imageUploadDialog();
                    }
                }else {
                    Log.i(TAG, "onClidck: 33");
                    imageUploadDialog();
                }

            }
        });

        ToolUtil.throttleClick(dataBindingUtil.toMini, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                showMiniDialog();
            }
        });



        ToolUtil.throttleClick(dataBindingUtil.opinionRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(getActivity(), OpinIonActivity.class);
                startActivity(intent);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.editUser, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                showModifyNameDialog();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.addGroup, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                groupDialg();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.bundleGrade, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // The input method manager is stored before the children are fetched, because the
                // class dialog opened from getBaby uses it to hide the keyboard.
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    getBaby();

            }
        });

        ToolUtil.throttleClick(dataBindingUtil.set, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.toQuestion, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                startActivity(new Intent(getActivity(), AllQuestionActivity.class));
            }
        });

        //让qwkf和wxgzh的宽度等于各自的高度，groupMeRoot的高度按宽度比例设置
        dataBindingUtil.qwkf.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This depends on the views having been laid out within the 100 ms delay; before
                // layout, getHeight and getWidth return 0 and the sizes would be set to 0.
                int height = dataBindingUtil.qwkf.getHeight();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dataBindingUtil.qwkf.getLayoutParams();
                layoutParams.width = height;
                Log.i(TAG, "qwkf组件宽度: "+ToolUtil.pxToDp(getContext(),height));
                dataBindingUtil.qwkf.setLayoutParams(layoutParams);


                int height1 = dataBindingUtil.wxgzh.getHeight();
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) dataBindingUtil.wxgzh.getLayoutParams();
                layoutParams1.width = height1;
                Log.i(TAG, "wxgzh组件宽度: "+ToolUtil.pxToDp(getContext(),height1));
                dataBindingUtil.wxgzh.setLayoutParams(layoutParams1);


                int width = dataBindingUtil.groupMeRoot.getWidth();
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) dataBindingUtil.groupMeRoot.getLayoutParams();
                // Height keeps a 106:471 ratio to the width using integer division; for example, a
                // width of 942 px gives 942*106/471 = 212 px.
                layoutParams2.height = width*106/471;
                Log.i(TAG, "cjwt组件宽度: "+ToolUtil.pxToDp(getContext(),width));
                dataBindingUtil.groupMeRoot.setLayoutParams(layoutParams2);

            }


        },100);

        // Each add here is paired with a remove in onDestroy.
        OutLoginlListener.addOnOutLoginListener(outListener);
        HeadPhotoListener.addOnPhotoListener(photoListener);

    }

    /**
     * Receives a new portrait bitmap from elsewhere in the app and shows it at once, without
     * waiting for the next profile fetch.
     */
    private HeadPhotoListener.PhotoListener photoListener = new HeadPhotoListener.PhotoListener() {
        @Override
        public void toPhoto(Bitmap bitmap) {
            //更新头像
            Log.i(TAG, "getQIniuToken toPhoto: ");
            dataBindingUtil.portraitImageView.setImageBitmap(bitmap);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        OutLoginlListener.removeOnOutLoginListener(outListener);
        HeadPhotoListener.removeOnPhotoListener(photoListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, which pairs with onPause disposing the pending request.
        getMeInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending profile request is dropped here; onResume fetches again.
        if (meInfoDisposable != null) {
            meInfoDisposable.dispose();
            meInfoDisposable = null;
        }
    }

    /**
     * Opens the rename dialog prefilled with the current name, with the cursor placed at its end.
     * A blank entry keeps the dialog open and shows a toast; otherwise the dialog closes first and
     * updateUserName handles the server reply on its own.
     */
    private void showModifyNameDialog() {
        Dialog dialog = MyDialog.okCancelDialog(getActivity(), R.layout.dialog_modify_name);
        dialog.show();

        Button cancel = dialog.findViewById(R.id.cancel);
        Button ok = dialog.findViewById(R.id.ok_button);
        EditText editName = dialog.findViewById(R.id.edit_name);

        editName.requestFocus();
        editName.setText(dataBindingUtil.name.getText().toString().trim());
        // The selection uses the trimmed length, which matches the trimmed text just set, so the
        // cursor lands at the end.
        editName.setSelection(dataBindingUtil.name.getText().toString().trim().length());

        ToolUtil.throttleClick(ok, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                //提交昵称修改
                String name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    MyToast.showModelToast(getActivity(),"昵称不能为空");
                }else {
                    dialog.dismiss();
                    updateUserName(name);
                }
            }
        });

        ToolUtil.throttleClick(cancel, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the new name under the field key user_name. On status 1 only the label is updated
     * locally, without a new profile fetch; other statuses show msg. The subscription is not
     * stored, so onPause does not dispose it.
     */
    private void updateUserName(String name) {
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String userToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Observable<JsonObject> rxObserve = service.editUserNameToServer(userToken,"user_name",name);
        rxObserve.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i(TAG, "updateUserName onSubscribe: "+disposable.toString());
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "updateUserName onNext: "+object.toString());
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    if (status==1){
                        dataBindingUtil.name.setText(""+name);
                    }else {
                        MyToast.showModelToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "updateUserName onError: "+e.toString());
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "updateUserName onComplete: ");
            }
        });

    }

    /**
     * Shows the mini program QR dialog. Its download button saves the bundled QR image through the
     * same Android 11 all-files access gate used by the portrait button. The QR dialog closes only
     * after a save; when the access prompt appears instead, the QR dialog stays open behind it.
     */
    private void showMiniDialog() {
        Dialog dialog = MyDialog.okCancelDialog(getActivity(), R.layout.dialog_tomini);
        dialog.show();
        Button cancel = dialog.findViewById(R.id.cancel);
        Button download = dialog.findViewById(R.id.download);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ToolUtil.throttleClick(download, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                //保存二维码图片到本地
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ! isRefuse){
                    //11以上手机的 文件管理器权限
                    if (!Environment.isExternalStorageManager()){
                        fileSaveDialog = MyDialog.showConnectDialog(getActivity(), R.layout.dialog_opinion,false);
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
                                intent.setData(Uri.parse("package:"+getActivity().getPackageName()));
                                // Same settings request as in the portrait handler; the granted
                                // state comes back through onActivityResult.
                                startActivityForResult(intent,1024);

                                fileSaveDialog.dismiss();

                            }
                        });
                        fileSaveDialog.show();
                    }else {
                        Log.i(TAG, "onClidck: 22");
                        // The name is built from the current time in milliseconds plus .jpg, so
                        // repeated saves get distinct names.
                        ToolUtil.saveDrawableById(getActivity(),R.mipmap.mini_code_img,System.currentTimeMillis()+".jpg", Bitmap.CompressFormat.JPEG);
                        dialog.dismiss();
                    }
                }else {
                    Log.i(TAG, "onClidck: 33");
                    ToolUtil.saveDrawableById(getActivity(),R.mipmap.mini_code_img,System.currentTimeMillis()+".jpg", Bitmap.CompressFormat.JPEG);
                    dialog.dismiss();
                }

            }
        });


    }


    /**
     * Fetches the user's children and, on status 1, opens the class dialog with them. A status
     * other than 1 does nothing visible, and errors are only logged.
     */
    private void getBaby() {
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        String userToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getBaby: ");
        Observable<JsonObject> rxObserve = service.getBabyInfoRx(userToken);
        rxObserve.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i(TAG, "getBaby onSubscribe: "+disposable.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getBaby onNext: "+jsonObject1.toString());
                    int status = jsonObject1.getInt("status");
                    String msg = jsonObject1.getString("msg");
                    if (status==1){
                        BabyInfo babyInfo = new Gson().fromJson(jsonObject.toString(),BabyInfo.class);
                        // The old list is emptied in place before the field is pointed at the
                        // fresh list from the response.
                        if (babyLists.size()>0){
                            babyLists.clear();
                        }
                        babyLists = babyInfo.getData();

                        showIntoClassDialog(babyLists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "getCategoryInfoRx onError: "+e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Child id picked in the class dialog; -1 means nothing has been picked yet, and submitting is
     * blocked.
     */
    int selectBabyId = -1;

    /**
     * Builds the join-class dialog. Tapping the selector reveals the child list; picking an item
     * hides the list, shows the child's name and records the child's id. Submit checks for a
     * chosen child first, then for a non-empty class code, hides the keyboard and sends the
     * request. The dialog stays open until the server answers with status 1.
     */
    private void showIntoClassDialog(List<BabyInfo.DataDTO> babyLists) {
        // Reset on every open so that a choice from an earlier dialog cannot be submitted.
        selectBabyId = -1;
        Dialog dialog = MyDialog.nonCancelDialog(getActivity(),R.layout.dialog_intoclass);
        FrameLayout toSelectLayout = dialog.findViewById(R.id.to_select);
        TextView cName = dialog.findViewById(R.id.class_name);
        TextView cancel = dialog.findViewById(R.id.cancel_button);
        TextView ok = dialog.findViewById(R.id.ok_button);
        EditText editCode = dialog.findViewById(R.id.edit_code);
        HomeCenterLinearManager manager = new HomeCenterLinearManager(getActivity(),RecyclerView.VERTICAL,false);

        RecyclerView classRecyclerView = dialog.findViewById(R.id.class_recyclerview);
        LinearLayout root = dialog.findViewById(R.id.list_root);
        classRecyclerView.setLayoutManager(manager);
        GradeItemAdapter adapter = new GradeItemAdapter(getContext());
        classRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GradeItemAdapter.OnItemClickListener() {
            @Override
            public void selectGradeName(int position,int selectBabyId) {
                root.setVisibility(View.GONE);
                cName.setText(""+babyLists.get(position).getName());
                // The callback parameter shadows the field, so the qualified name is needed to
                // store the choice on the fragment.
                HpMeFragment.this.selectBabyId = selectBabyId;
                adapter.setSelectPosition(position);
            }
        });
        adapter.setData(babyLists);

        toSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.VISIBLE);

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                String groupCode = editCode.getText().toString().trim();
                if (selectBabyId==-1){
                    MyToast.showModelToast(getActivity(),"请选择加入班级的儿童");
                    return;
                }
                if (TextUtils.isEmpty(groupCode)){
                    MyToast.showModelToast(getActivity(),"请输入要加入的班级号");
                }else {
                    // imm is set by the bundle-grade handler before getBaby runs; the check guards
                    // against it being unset.
                    if (imm!=null){
                        if (imm!=null && imm.isActive()){
                            imm.hideSoftInputFromWindow(editCode.getApplicationWindowToken(),0);
                        }
                    }

                    babyIntoGradeHttp(selectBabyId,groupCode,dialog);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay up after the dialog
                // is gone.
                if (imm!=null){
                    if (imm!=null && imm.isActive()){
                        imm.hideSoftInputFromWindow(editCode.getApplicationWindowToken(),0);
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Posts the class code and the child id, both sent as strings. Status 1 shows a success toast
     * and dismisses the dialog passed in. Other statuses show the server's msg and leave the
     * dialog open for correction, and a network error shows a generic toast.
     */
    private void babyIntoGradeHttp(int selectBabyId, String groupCode,Dialog dialog) {
        String userToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        RetrofitService service = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitService.class);
        Observable<JsonObject> rxObserve = service.bindClassToServer(userToken,""+groupCode,""+selectBabyId);
        rxObserve.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i(TAG, "babyIntoGradeHttp onSubscribe: "+disposable.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "babyIntoGradeHttp: "+jsonObject1.toString());
                    int status = jsonObject1.getInt("status");
                    String msg = jsonObject1.getString("msg");
                    if (status==1){
                        MyToast.showModelToast(getActivity(),"绑定成功");
                        dialog.dismiss();

                    }else {
                        MyToast.showModelToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "login onError: "+e.toString());
                //网络出问题
                MyToast.showModelToast(getActivity(),"请检查网络");
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "login onComplete: ");
            }
        });

    }

    /**
     * Shows the group QR dialog; its download button follows the same permission gate and save
     * steps as showMiniDialog but writes the fuli_code_img image.
     */
    private void groupDialg() {

        Dialog dialog = MyDialog.okCancelDialog(getActivity(),R.layout.dialog_intogroup_code);
        dialog.show();
        ImageView cancel = dialog.findViewById(R.id.cancel);
        ImageView download = dialog.findViewById(R.id.download);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ToolUtil.throttleClick(download, new Action1<Void>() {
            @Override
            public void call(Void unused) {

                //保存二维码图片到本地
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.R && ! isRefuse){
                    //11以上手机的 文件管理器权限
                    if (!Environment.isExternalStorageManager()){
                        fileSaveDialog = MyDialog.showConnectDialog(getActivity(), R.layout.dialog_opinion,false);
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
                                intent.setData(Uri.parse("package:"+getActivity().getPackageName()));
                                startActivityForResult(intent,1024);

                                fileSaveDialog.dismiss();

                            }
                        });
                        fileSaveDialog.show();
                    }else {
                        Log.i(TAG, "onClidck: 22");
                        ToolUtil.saveDrawableById(getActivity(),R.mipmap.fuli_code_img,System.currentTimeMillis()+".jpg", Bitmap.CompressFormat.JPEG);
                        dialog.dismiss();
                    }
                }else {
                    Log.i(TAG, "onClidck: 33");
                    ToolUtil.saveDrawableById(getActivity(),R.mipmap.fuli_code_img,System.currentTimeMillis()+".jpg", Bitmap.CompressFormat.JPEG);
                    dialog.dismiss();
                }

            }
        });

    }
    /**
     * 判断文件读写权限
     */
    private boolean toCheckFileCameraPeimission(int type) {
        // Fills the on-page permission banner with text for the given type, then checks
        // permissions through EasyPermissions. Types 1 and 2 both check FILE_CAMERA_PERMISSIONS
        // and differ only in the banner text; any other type checks FILE_PERMISSIONS. When the
        // permissions are held, it hides the banner, saves a granted flag and returns true.
        // Otherwise it shows the banner, requests them with code 11111 or 11112, and returns
        // false. Only types 1 and 2 are passed in this file.
        if (type==1){
            dataBindingUtil.permisstionTitle.setText("相机信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现头像拍照并上传功能，需要访问您的相机拍照和文件存储权限，您如果拒绝开启，将无法使用上述功能");

            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.FILE_CAMERA_PERMISSIONS)){
                //当前有权限
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(),true);
                return true;
            }else {
                //没有
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this,getString(R.string.camera_and_file_rationale),11111,ToolUtil.FILE_CAMERA_PERMISSIONS);
                return false;
            }

        }else if (type==2){
            dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现头像从相册读取并上传功能，需要访问您的相机拍照和文件存储权限，您如果拒绝开启，将无法使用上述功能");

            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.FILE_CAMERA_PERMISSIONS)){
                //当前有权限
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(),true);
                return true;
            }else {
                //没有
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this,getString(R.string.camera_and_file_rationale),11111,ToolUtil.FILE_CAMERA_PERMISSIONS);
                return false;
            }
        }else {
            dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现二维码下载功能，需要访问您的文件读写权限，您如果拒绝开启，将无法使用上述功能");

            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.FILE_PERMISSIONS)){
                //当前有权限
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(),true);
                return true;
            }else {
                //没有
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this,getString(R.string.and_file_rationale),11112,ToolUtil.FILE_PERMISSIONS);
                return false;
            }
        }
    }

    /**
     * Builds a centered, wrap-content dialog for choosing the camera or the gallery, and outside
     * taps do not close it. Each choice first runs toCheckFileCameraPeimission and then reads the
     * saved granted flag. If either check fails, the dialog stays open so the user can tap again
     * after granting.
     */
    private void imageUploadDialog() {
        Dialog dialog = new Dialog(getActivity(),R.style.NormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_normal, null);

        LinearLayout camera = view.findViewById(R.id.camera);
        LinearLayout photo = view.findViewById(R.id.photo);
        TextView cancel = view.findViewById(R.id.cancel_button);

        dialog.setContentView(view);
        //设置点击外部不可关闭
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width =  WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到相机
                // 先判断下有没有相机和文件权限
                if (!toCheckFileCameraPeimission(1)) return;
                    // When toCheckFileCameraPeimission returns true, it has just saved this flag
                    // as true, so on that path this check passes.
                    if (!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){
                                             Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                                             return;
                        }

                dialog.dismiss();
                autoObtainCameraPermission();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckFileCameraPeimission(2)) return;
                if (!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }

                dialog.dismiss();
                //跳到相册
                autoObtainStoragePermission();
            }
        });
        dialog.show();
    }
    /**
     * 动态权限申请（相机权限和读写权限）
     */
    private void autoObtainCameraPermission() {

        // Both CAMERA and READ_EXTERNAL_STORAGE must be granted. Otherwise both are requested
        // through the activity with code 3, so the result reaches the activity's callback rather
        // than this fragment, and the user has to tap the camera option again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//有调用相机和读写内存内存权限
            // hasSdcard is checked first because the capture target fileUri lives on external
            // storage.
            if (ToolUtil.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.caltabex.pad.fileProvider", HpMeFragment.fileUri);
                }

                PhotoUtils.takePicture(getActivity(), imageUri, 161);
            } else {

                MyToast.showModelToast(getActivity(),"设备没有SD卡");
            }


        } else {//没有权限申请权限
            // shouldShowRequestPermissionRationale is true after an earlier denial, so this toast
            // appears only on repeat requests; the permission request below is made in either
            // case.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                MyToast.showModelToast(getActivity(),"您已经拒绝过一次");
            }

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);

        }
    }
    /**
     * Opens the gallery picker with request code 160 when READ_EXTERNAL_STORAGE is held. Otherwise
     * it requests the permission through the activity with code 4 and returns, so the picker needs
     * another tap once the permission is granted.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);

        } else {

            PhotoUtils.openPic(getActivity(), 160);
        }
    }

}

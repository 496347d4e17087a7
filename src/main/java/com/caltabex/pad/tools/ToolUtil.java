package com.caltabex.pad.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.caltabex.pad.R;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Static helpers shared by the screens: throttled clicks, network and location checks, unit and
 * date conversions, app version, image files, WeChat sharing, the parental-gate digits and the
 * permission groups requested through EasyPermissions.
 */
public class ToolUtil {
    private static final String TAG = "ToolUtil";

    //与分享页检查微信时注册的 AppID 相同
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    //清单里声明的 FileProvider
    private static final String FILE_PROVIDER = "com.caltabex.pad.fileProvider";
    //微信 7.0.13 起（0x27000D00）只能通过 FileProvider 读取图片
    private static final int WX_FILE_PROVIDER_API = 0x27000D00;

    //Android 12 及以上：蓝牙扫描、连接和定位
    public static final String[] BLE_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    //Android 12 以下：蓝牙扫描要定位权限
    public static final String[] BLE_PERMISSIONS1 = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    //扫码
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA};
    //文件读写
    public static final String[] FILE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //拍照并保存
    public static final String[] FILE_CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] CHINESE_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Runs action on a click, but at most once per second, so a quick double tap does not open a
     * screen or send a request twice. It replaces any OnClickListener already on the view.
     */
    public static void throttleClick(View view, Action1<Void> action) {
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(action);
    }

    //网络是否可用
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //定位服务是否打开（GPS 或网络定位任一打开即可，蓝牙扫描需要）
    public static boolean isOPenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Sets child's margins inside parent from a design in which the parent is parentHeight units
     * high: once the parent is laid out, its real height fixes the scale, and the child gets the
     * top, bottom, left and right margins in that scale. The child's size stays with the layout.
     * For example, with the parent 149 units high, 29 and 29 above and below leave the child 91.
     */
    public static void setComplentParams(final Context context, final View parent, final View child, final int top,
                                         final int bottom, final int parentHeight, final int left, final int right) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                float scale = parent.getHeight() / (float) parentHeight;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                params.topMargin = (int) (top * scale);
                params.bottomMargin = (int) (bottom * scale);
                params.leftMargin = (int) (left * scale);
                params.rightMargin = (int) (right * scale);
                Log.i(TAG, "setComplentParams: " + pxToDp(context, params.topMargin) + "__" + pxToDp(context, params.leftMargin));
                child.setLayoutParams(params);
            }
        });
    }

    /**
     * "yyyy-MM-dd" (one-digit month and day also parse) to epoch SECONDS, as the server takes
     * ages. Returns 0 when the text does not parse.
     */
    public static long dateToTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return format.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            Log.i(TAG, "dateToTime: " + e.getMessage());
            return 0;
        }
    }

    //秒 转 yyyy-MM-dd
    public static String timeTODateYear(int time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(time * 1000L));
    }

    //毫秒 转 yyyy-MM-dd
    public static String timeTODate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(time));
    }

    //固件更新时间：秒 转 yyyy-MM-dd
    public static String firmtimeTODate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(time * 1000));
    }

    /**
     * Seconds as a clock. Type 3 gives minutes and seconds ("mm:ss", 600 gives "10:00"); any other
     * type gives "HH:mm:ss".
     */
    public static String timeToms(int time, int type) {
        if (type == 3) {
            return String.format(Locale.CHINA, "%02d:%02d", time / 60, time % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //是否有外部存储
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Saves a drawable or mipmap (the QR codes) to the public Pictures folder under fileName, has
     * the media scanner add it to the gallery, and tells the user how it went.
     */
    public static void saveDrawableById(Context context, int resId, String fileName, Bitmap.CompressFormat format) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = writeBitmap(bitmap, dir, fileName, format);
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            MyToast.showModelToast(context, "已保存到相册");
        } else {
            MyToast.showModelToast(context, "保存失败");
        }
    }

    /**
     * Writes bitmap to the app's external Pictures folder (covered by the FileProvider) and returns
     * the file, or null when it could not be written.
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return writeBitmap(bitmap, dir, fileName, format);
    }

    private static File writeBitmap(Bitmap bitmap, File dir, String fileName, Bitmap.CompressFormat format) {
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (Exception e) {
            Log.i(TAG, "writeBitmap: " + e.getMessage());
            return null;
        }
    }

    /**
     * Re-encodes bitmap as JPEG, lowering the quality in steps of 10 until it fits in maxSize
     * bytes (or the quality reaches 10), and decodes the result.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > maxSize && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Shares the image file through the WeChat SDK: type 1 to a chat, type 2 to Moments. Newer
     * WeChat versions read the file through the app's FileProvider.
     */
    public static void shareWeixin(Activity activity, int type, File file) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        String path = file.getAbsolutePath();
        if (api.getWXAppSupportAPI() >= WX_FILE_PROVIDER_API && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
            activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            path = uri.toString();
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        Log.i(TAG, "shareWeixin: " + type + "__" + path + "__" + sent);
    }

    //家长验证：三个随机数字，如 "508"
    public static String getThreeNumber() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    //数字转中文数字，如 "508" 转 "五零八"
    public static String number2Char(String number) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(CHINESE_NUMBERS[c - '0']);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    //固件升级失败弹窗，backButton 由调用方处理
    public static Dialog initFireWareFailDialog(Activity activity) {
        return MyDialog.nonCancelDialog(activity, R.layout.fireware_fail_dialog);
    }
}

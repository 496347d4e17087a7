/*
 * Persists small app settings and images in Android SharedPreferences, with one static save/get
 * pair per value; each pair uses its own preference file name and key, and only the two bitmap
 * pairs share files across names. Every setter opens its file in private mode, writes through an
 * Editor and calls commit(), which writes to disk before returning, so a getter called right after
 * sees the new value. Every getter reads the same file and key and returns a fixed default when
 * nothing has been stored, so it can be called before any save. Bitmaps are compressed to PNG,
 * Base64-encoded and stored as strings, and the matching getter reverses that path. The class
 * keeps no state of its own; all of it lives in the named preference files and survives app
 * restarts.
 */
package com.caltabex.pad.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class SharedPreferencesUtil {
    /**
     * Preference file for putBitmap and getBitmap; the caller-supplied name is the key, so each
     * name holds at most one image and saving the same name again replaces it.
     */
    private static final String MY_PREFERENCE = "set";
    /**
     * A separate preference file for putStartBitmap and getStartBitmap, so the same name can hold
     * a different image here than in MY_PREFERENCE without either overwriting the other.
     */
    private static final String MY_PREFERENCE_START = "start_set";
    //存储设备类型
    public static int getSelectToyType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Select_TOY_Type", Context.MODE_PRIVATE);
        // -1 is what callers get until saveSelectToyType has stored a value, so a fresh install
        // reads -1 rather than any toy type chosen by the user.
        int toy_type = sharedPreferences.getInt("toy_type", -1);
        return toy_type;
    }
    public static void saveSelectToyType(Context context, int toyType){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Select_TOY_Type", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("toy_type", toyType);
        editor.commit();
    }
    // 保存图片
    public static void putBitmap(Context context, String name, Bitmap bitmap) {
        SharedPreferences sp =
                context.getSharedPreferences(MY_PREFERENCE, Context.MODE_PRIVATE);
        // The image is compressed into this in-memory stream first, because SharedPreferences
        // cannot store a Bitmap or a byte array directly.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //Bitmap用ByteArrayOutputStream对象压缩成字节数组
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        // Base64 turns the PNG bytes into text that putString can hold; DEFAULT wraps long output
        // across lines, and getBitmap decodes with the same flag, which skips those line breaks.
        String strBitmap = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        Editor edit = sp.edit();
        // The string is stored under the caller's name, so a later put with the same name
        // overwrites the earlier image in the same file.
        edit.putString(name, strBitmap);
        edit.commit();
    }
    // 根据传入的name值，获取Bitmap图片并且返回
    public static Bitmap getBitmap(Context context, String name) {
        SharedPreferences sp =
                context.getSharedPreferences(MY_PREFERENCE, Context.MODE_PRIVATE);
        byte[] byteArray =
                Base64.decode(sp.getString(name, "").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new
                ByteArrayInputStream(byteArray);
        // decodeStream returns null when the bytes are empty or not a recognisable image, so
        // callers get null for a name never saved and must check for it before drawing.
        Bitmap bmp = BitmapFactory.decodeStream(bais);
        if (bmp != null) {
            return bmp;
        } else {
            return null;
        }
    }
    // 保存图片
    public static void putStartBitmap(Context context, String name, Bitmap bitmap) {
        // Same PNG-plus-Base64 path as putBitmap, but written to MY_PREFERENCE_START, so an image
        // saved here is read back only by getStartBitmap and never by getBitmap.
        SharedPreferences sp =
                context.getSharedPreferences(MY_PREFERENCE_START, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //Bitmap用ByteArrayOutputStream对象压缩成字节数组
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
        String strBitmap = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        Editor edit = sp.edit();
        edit.putString(name, strBitmap);
        edit.commit();
    }
    // 根据传入的name值，获取Bitmap图片并且返回
    public static Bitmap getStartBitmap(Context context, String name) {
        SharedPreferences sp =
                context.getSharedPreferences(MY_PREFERENCE_START, Context.MODE_PRIVATE);
        // Reads from MY_PREFERENCE_START only; a name saved through putBitmap is not visible here,
        // so the lookup falls back to the empty string and the method returns null.
        byte[] byteArray =
                Base64.decode(sp.getString(name, "").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new
                ByteArrayInputStream(byteArray);
        Bitmap bmp = BitmapFactory.decodeStream(bais);
        if (bmp != null) {
            return bmp;
        } else {
            return null;
        }
    }


    /**
     * 储存第一次切换的布尔
     * @param context
     * @param isFirstReflashFamilyList true表示第一次，false表示不是第一次
     */
    public static void saveFirstHomeJumpTrainBool(Context context, boolean isFirstReflashFamilyList){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_home_train_app", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("home_train", isFirstReflashFamilyList);
        editor.commit();
    }
    public static boolean getFirstHomeJumpTrainBool(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_home_train_app", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads the first-time state until
        // saveFirstHomeJumpTrainBool(context, false) is called; after that every later read
        // returns false.
        return sharedPreferences.getBoolean("home_train", true);
    }

    /**
     * 储存是否显示跳过模式
     * @param context
     * @param isFirstSkipTrain true表示第一次，false表示不是第一次
     */
    public static void  saveFirstSkipBool(Context context, boolean isFirstSkipTrain){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_skip_app", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_skip", isFirstSkipTrain);
        editor.commit();
    }
    public static boolean getFirstSkipBool(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_skip_app", Context.MODE_PRIVATE);
        // Also defaults to true; each first-time flag lives in its own file, so clearing this one
        // leaves the login and home-train flags unchanged.
        return sharedPreferences.getBoolean("first_skip", true);
    }

    /**
     * 首次登陆为true,再次为false
     * @param context
     * @param isFirstLogin true表示第一次，false表示不是第一次
     */
    public static void  saveFirstLoginBool(Context context, boolean isFirstLogin){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_app", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("first", isFirstLogin);
        editor.commit();
    }
    public static boolean getFirstLoginBool(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_app", Context.MODE_PRIVATE);
        // A new install reads true; once saveFirstLoginBool(context, false) has been committed,
        // later launches read false until something stores true again.
        return sharedPreferences.getBoolean("first", true);
    }
    /**
     * 保存娃娃的id
     * @param context
     * @param id
     */
    public static void saveBobyId(Context context, int id) {
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("Boby_id", Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putInt("id", id);
        et.commit();
    }
    public static int getBobyId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Boby_id", Context.MODE_PRIVATE);
        // 0 is returned until saveBobyId has run, so a caller reading before any save receives 0.
        return sp.getInt("id", 0);
    }
    /**
     * 保存用户登陆的id
     * @param context
     * @param id
     */
    public static void saveUserId(Context context, int id) {
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("User_Id", Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putInt("user_id", id);
        et.commit();
    }
    public static int getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("User_Id", Context.MODE_PRIVATE);
        // Same pattern as getBobyId in a separate file: 0 until saveUserId stores an id.
        return sp.getInt("user_id", 0);
    }

    /**
     * 保存布耦的宝宝的月龄信息/对应娃娃id存储信息
     */
    public static void saveBabyAge(Context context, String id, String month){
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("BabyAge", Context.MODE_PRIVATE);
        Editor et = sp.edit();
        // The id string itself is the key, so every id keeps its own month value inside the single
        // BabyAge file; saving again for the same id replaces that id's month.
        et.putString(id, month);
        et.commit();
    }

    public static String getBabyAge(Context context, String id){
        SharedPreferences sp = context.getSharedPreferences("BabyAge", Context.MODE_PRIVATE);
        // Returns the empty string for an id that has no saved month, so callers can test
        // isEmpty() instead of null.
        return sp.getString(id, "");
    }
    /**
     * 保存手机号码
     * @param context
     */
    public static void savePhone(Context context, String phone){
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("User_PHONE", Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putString("user_phone", phone);
        et.commit();
    }
    public static String getPhone(Context context){
        SharedPreferences sp = context.getSharedPreferences("User_PHONE", Context.MODE_PRIVATE);
        // The empty string is the default, so callers can check isEmpty() to see whether a phone
        // number has been saved yet.
        return sp.getString("user_phone", "");
    }

    /**
     * 保存游戏记录id
     * @param context
     */
    public static void saveGameRecordId(Context context, String recordId){
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("GAME_RECORD", Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putString("game_record_id", recordId);
        et.commit();
    }
    public static String getGameRecordId(Context context){
        SharedPreferences sp = context.getSharedPreferences("GAME_RECORD", Context.MODE_PRIVATE);
        // Empty string until saveGameRecordId has stored a record id.
        return sp.getString("game_record_id", "");
    }

    /**
     * 保存手机是否打开定位
     * @param context
     * @param notGps
     */
    public static void saveGps(Context context, boolean notGps){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_gps", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // The boolean is stored exactly as passed, with no inversion, so the meaning of true
        // follows whatever the caller passes as notGps.
        editor.putBoolean("gps", notGps);
        editor.commit();
    }

    public static boolean getGps(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_gps", Context.MODE_PRIVATE);
        // Defaults to true when saveGps has never been called.
        return sharedPreferences.getBoolean("gps", true);
    }

    /**
     * 首次点击7下，跳到设备绑定， 保存默认是true（第一次，false表示之后），点击一次，apk关闭就为false
     * @param context
     * @param firstSeven
     */
    public static void saveFirstSeven(Context context, boolean firstSeven){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FIRST_TO_SEVEN", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_seven", firstSeven);
        editor.commit();
    }
    public static boolean getFirstSeven(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FIRST_TO_SEVEN", Context.MODE_PRIVATE);
        // true until saveFirstSeven stores a value, matching the first-time default described in
        // the doc comment above.
        return sharedPreferences.getBoolean("first_seven", true);
    }

    /**
     * 点击一次权限  保存默认是true（第一次，false表示之后）
     * @param context
     * @param firstPermission
     */
    public static void saveFirstPermission(Context context, boolean firstPermission){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FIRST_TO_PERMISSION", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_permission", firstPermission);
        editor.commit();
    }
    public static boolean getFirstPermission(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FIRST_TO_PERMISSION", Context.MODE_PRIVATE);
        // true until saveFirstPermission stores a value; after saving false every later read
        // returns false.
        return sharedPreferences.getBoolean("first_permission", true);
    }

    /**
     * 保存手环呼吸灯开关状态  保存默认是1(跟设备对应，0代表关，表示之后)
     * @param context
     * @param light
     */
    public static void saveLedStatus(Context context, int light){
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLE_LED_SWITCH_STATUS", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("switch_led", light);
        editor.commit();
    }
    public static int getLedStatus(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLE_LED_SWITCH_STATUS", Context.MODE_PRIVATE);
        // 1 is the default, which per the doc comment matches the device's switched-on state; a
        // stored 0 means off.
        return sharedPreferences.getInt("switch_led", 1);
    }

    /**
     * 保存登录后的token
     * @param context
     * @param accessToken
     */
    public static void saveLoginToken(Context context, String accessToken){
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOGIN_ACCESS_TOKEN", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("access_token", accessToken);
        editor.commit();
    }
    public static String getLoginToken(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOGIN_ACCESS_TOKEN", Context.MODE_PRIVATE);
        // The empty string is returned when no token has been saved, so callers can check
        // isEmpty() to see whether a token exists.
        return sharedPreferences.getString("access_token", "");
    }

    /**
     * 保存登录后的性别 1是男，2是女
     * @param context
     * @param sex
     */
    public static void saveSex(Context context, int sex){
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOGIN_SEX_INFO", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("user_sex", sex);
        editor.commit();
    }
    public static int getSex(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOGIN_SEX_INFO", Context.MODE_PRIVATE);
        // Defaults to 1, which the doc comment maps to male, when no value has been saved.
        return sharedPreferences.getInt("user_sex", 1);
    }


    /**
     * Stores the is_refuse flag in its own file; getOkIsRefuse reads false until this has been
     * called with true.
     */
    public static void saveOkIsRefuse(Context context, boolean isRefuse) {
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("APP_ISREFUSE_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putBoolean("is_refuse", isRefuse);
        et.commit();
    }

    public static boolean getOkIsRefuse(Context context) {
        SharedPreferences sp = context.getSharedPreferences("APP_ISREFUSE_Permisstion",
                Context.MODE_PRIVATE);
        // Unlike the first-time flags above, this one defaults to false.
        return sp.getBoolean("is_refuse", false);
    }

    /**
     * The ring code is stored as a plain string under a single key, so each save replaces the
     * previous code.
     */
    public static void saveRingCode(Context context, String ringCode) {
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("SAVE_RING_CODE",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putString("ring_code", ringCode);
        et.commit();
    }

    public static String getRingCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SAVE_RING_CODE",
                Context.MODE_PRIVATE);
        // Empty string until saveRingCode has run.
        return sp.getString("ring_code", "");
    }

    /**
     * 保存蓝牙权限情况
     * @param context
     * @param ble_havePermission
     */
    public static void saveBleOkPermission(Context context, boolean ble_havePermission) {
        // Each permission save logs the value under the toCheckPeimission tag before writing it.
        Log.i("toCheckPeimission", "ble save permission: " + ble_havePermission);
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("BLE_APP_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putBoolean("ble_have_permission", ble_havePermission);
        et.commit();
    }

    public static boolean getBleOkPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BLE_APP_Permisstion",
                Context.MODE_PRIVATE);
        // Permission flags default to false, so a fresh install reads as not granted until the
        // matching save stores true.
        return sp.getBoolean("ble_have_permission", false);
    }

    /**
     * 保存相机相关的权限情况
     * @param context
     * @param camera_havePermission
     */
    public static void saveFileCameraOkPermission(Context context, boolean camera_havePermission) {
        Log.i("toCheckPeimission", "file save permission: " + camera_havePermission);
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("FILECAMERA_APP_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putBoolean("filecamera_have_permission", camera_havePermission);
        et.commit();
    }

    public static boolean getFileCameraOkPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences("FILECAMERA_APP_Permisstion",
                Context.MODE_PRIVATE);
        // Reads FILECAMERA_APP_Permisstion, a file separate from the file-only, camera-only and
        // file-audio flags, so each of these flags changes independently.
        return sp.getBoolean("filecamera_have_permission", false);
    }


    /**
     * 获取文件读写的权限
     * @param context
     */
    public static boolean getFileOkPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences("FILE_APP_Permisstion",
                Context.MODE_PRIVATE);
        // Reads FILE_APP_Permisstion, which only saveFileOkPermission writes; false until that has
        // run with true.
        return sp.getBoolean("file_have_permission", false);
    }

    public static void saveFileOkPermission(Context context, boolean filePermission) {
        Log.i("toCheckPeimission", "file save permission: " + filePermission);
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("FILE_APP_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putBoolean("file_have_permission", filePermission);
        et.commit();
    }


    public static void saveAudioCameraOkPermission(Context context, boolean audio_havePermission) {
        // Stores the audio flag in AUDIOCAMERA_APP_Permisstion, which getAudioCameraOkPermission
        // reads back with a default of false.
        Log.i("toCheckPeimission", "audio save permission: " + audio_havePermission);
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("AUDIOCAMERA_APP_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        et.putBoolean("audiocamera_have_permission", audio_havePermission);
        et.commit();
    }

    public static boolean getAudioCameraOkPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences("AUDIOCAMERA_APP_Permisstion",
                Context.MODE_PRIVATE);
        return sp.getBoolean("audiocamera_have_permission", false);
    }

    public static void saveCameraOkPermission(Context context, boolean camera_havePermission) {
        Log.i("toCheckPeimission", "audio save permission: " + camera_havePermission);
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("CAMERA_APP_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        // The camera-only flag lives in CAMERA_APP_Permisstion, apart from the combined
        // file-and-camera flag.
        et.putBoolean("camera_have_permission", camera_havePermission);
        et.commit();
    }

    public static boolean getCameraOkPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences("CAMERA_APP_Permisstion",
                Context.MODE_PRIVATE);
        return sp.getBoolean("camera_have_permission", false);
    }


    public static void saveFileAndAudioOkPermission(Context context, boolean file_audio_havePermission) {
        Log.i("toCheckPeimission", "audio save permission: " + file_audio_havePermission);
        // 保存数据
        SharedPreferences sp = context.getSharedPreferences("FILE_AUDIO_Permisstion",
                Context.MODE_PRIVATE);
        Editor et = sp.edit();
        // Combined file-and-audio flag in FILE_AUDIO_Permisstion; it is read back only by
        // getFileAndAudioOkPermission, which defaults to false.
        et.putBoolean("file_audio_have_permission", file_audio_havePermission);
        et.commit();
    }

    public static boolean getFileAndAudioOkPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences("FILE_AUDIO_Permisstion",
                Context.MODE_PRIVATE);
        return sp.getBoolean("file_audio_have_permission", false);
    }
}

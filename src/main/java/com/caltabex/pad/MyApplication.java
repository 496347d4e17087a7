/*
 * Sets up process-wide state at app start: it stores the singleton instance, picks tablet mode
 * from a screen-type integer resource, and initializes Fresco, the video player (ExoPlayer
 * factory, logging off), AutoSize screen adaptation and a Room database. Other code reaches this
 * state through getInstance(), getDB(), isTablet() and the static fields. Because getResources()
 * is overridden, every resource lookup first forces a default Configuration, including the one
 * that reads the screen type.
 */
package com.caltabex.pad;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.room.Room;

import com.danikula.videocache.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.caltabex.pad.bean.BasicData;
import com.caltabex.pad.db.AppDatabase;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

import org.litepal.LitePalApplication;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApplication extends LitePalApplication {
    /**
     * Static and shared across threads; volatile covers only reassignment of the reference, while
     * the map itself handles concurrent puts and gets.
     */
    public static volatile ConcurrentHashMap<String, BasicData> basicDataHashMap = new ConcurrentHashMap<>();
    public static volatile String name = "";
    public static volatile boolean isToDisconnectRing = false;
    private static final String TAG = "MyApplication";
    private static MyApplication instance;

    private boolean getScreenType() {
        // screen types 2 and 3 count as tablet, everything else does not
        int type = getResources().getInteger(R.integer.screen_type);
        // Type 1, and any value other than 2 or 3, gives false; for example a value of 3 fails the
        // first two checks and then returns true.
        if (type == 1) return false;
        else if (type == 2) return true;
        if (type == 3) return true;
        else return false;
    }

    private boolean isTablet = false;
    public boolean isTablet() {
        return isTablet;
    }
    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance() returns non-null for anything called later in onCreate;
        // before onCreate runs it is null.
        instance = this;
        // Reads the resource through the overridden getResources(), so the default configuration
        // is applied before the integer is read.
        isTablet = getScreenType();
        Fresco.initialize(this);
        VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                        .setLogEnabled(false)  //是否启用日志
                        .setPlayerFactory(ExoMediaPlayerFactory.create())
                        .build());
        Logger.setDebug(false);

        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setExcludeFontScale(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                }); // 屏幕适配监听

        // allowMainThreadQueries lets callers run queries on the UI thread; getDB() returns null
        // until this line has run.
        db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "xingxueba_data_db").allowMainThreadQueries().build();
    }

    private AppDatabase db;
    public AppDatabase getDB() {
        return db;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 重置 Configuration.fontScale，忽略正常模式下的修改。
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Runs on every getResources() call, so the defaults are reapplied each time rather than
        // once.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public static MyApplication getInstance() {
        return instance;
    }

}

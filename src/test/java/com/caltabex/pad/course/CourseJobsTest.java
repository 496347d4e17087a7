/*
 * Tests the course and exam-prep tabs of the tablet home screen through the UI, against the server
 * that Jobs sets up. home makes a logged-in parent with one child and returns the first screen.
 * find, findAny and shown search the view tree for a TextView by its text, and shown also waits
 * until it appears. selected, playerIn, toast and pause are shared with ExamPrepJobsTest: they
 * read a catalogue row's highlight, find the video player, read the app's toast and wait out the
 * click throttle. After each test the player manager singleton is emptied.
 */
package com.caltabex.pad.course;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.CourseH5Activity;
import com.caltabex.pad.activity.CourseSpecificActivity;
import com.caltabex.pad.activity.H5BannerActivity;
import com.caltabex.pad.manager.Constant;
import com.stx.xhb.xbanner.XBanner;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All tests run on a 1024 by 768 landscape screen at mdpi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class CourseJobsTest {

    /** DKPlayer's VideoViewManager outlives each test's app: forget this test's players. */
    @After
    public void forgetPlayers() {
        VideoViewManager.instance().removeAll();
    }

    /** A logged-in parent with one child, on the home screen reached from the launcher. */
    static Activity home(String phone) {
        String token = Jobs.loggedIn(phone);
        // age=1500000000 shows as 2017-07-14 in the children list, and sex=1 as a boy.
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小明") + "&age=1500000000&sex=1");
        AppHost.launch();
        return AppHost.next(Duration.ofSeconds(2));
    }

    /** The shown TextView with this text, or null. */
    static TextView find(View view, String text) {
        return findAny(view, text, true);
    }

    /** The TextView with this text under the view; with shownOnly false also hidden ones (a player's control bar). */
    static TextView findAny(View view, String text, boolean shownOnly) {
        // A view that is not shown hides its whole subtree, so the search stops here without
        // visiting its children.
        if (shownOnly && !view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The search goes depth first, children in order, and the first match wins. With two equal
        // texts, the one earlier in the tree is returned. The instanceof check keeps plain views
        // from being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findAny(((ViewGroup) view).getChildAt(i), text, shownOnly);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for a shown TextView with this text (laid out, or loaded from the server). */
    static TextView shown(Activity activity, String text) {
        try {
            // A timeout is caught here so the assertion below can list the screen's texts.
            Jobs.await(() -> find(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError timedOut) {
            // reported below with what is on the screen
        }
        TextView view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown in " + AppHost.texts(activity), view);
        return view;
    }

    @Test
    public void courseTabShowsBannerAndRowsAndOpensPages() {
        Activity hp = home("13911000001");
        hp.findViewById(R.id.toCourseRoot).performClick();
        shown(hp, "专注力入门");
        XBanner banner = hp.findViewById(R.id.xbanner);
        // The banner adapter holds two pages.
        assertEquals(2, banner.getAdapter().getCount());
        shown(hp, "情绪小管家");
        assertNull(find(hp.getWindow().getDecorView(), "家长课堂：陪伴的力量"));
        // radio2 switches the course list: the first list's rows disappear and the second list's
        // rows appear.
        hp.findViewById(R.id.radio2).performClick();
        shown(hp, "家长课堂：陪伴的力量");
        assertNull(find(hp.getWindow().getDecorView(), "专注力入门"));

        // the second banner has no link and opens nothing; the first one's page opens in H5BannerActivity
        banner.getChildAt(1).performClick();
        // A null from AppHost.next within 100 ms means no screen was started.
        assertNull(AppHost.next(Duration.ofMillis(100)));
        banner.getChildAt(0).performClick();
        Activity page = AppHost.next(Duration.ofMillis(100));
        assertTrue(page instanceof H5BannerActivity);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/media/banner-1.html"));

        // the entry card asks for all-files access first; after the grant it opens the course page
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager ops = hp.getSystemService(AppOpsManager.class);
        // The app op is set to errored, so the all-files grant counts as missing and the card
        // shows the dialog instead of the course.
        shadowOf(ops).setMode(92, hp.getApplicationInfo().uid, hp.getPackageName(), AppOpsManager.MODE_ERRORED);
        hp.findViewById(R.id.constraintLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(hp).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The mode is set to allowed before the settings result is delivered back to hp.
        shadowOf(ops).setMode(92, hp.getApplicationInfo().uid, hp.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(hp).receiveResult(settings, Activity.RESULT_OK, null);
        // The card was tapped less than a second ago, so pause lets the throttle pass before the
        // next tap.
        pause();
        hp.findViewById(R.id.constraintLayout).performClick();
        Activity course = AppHost.next(Duration.ofMillis(100));
        assertTrue(course instanceof CourseH5Activity);
        assertEquals(Constant.CourseLink_url, shadowOf((WebView) course.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void courseDetailShowsCatalogueAndPlaysTheChosenVideo() {
        Activity hp = home("13911000002");
        hp.findViewById(R.id.toCourseRoot).performClick();
        View card = (View) shown(hp, "专注力入门").getParent();
        String server = System.getProperty("pad.server");
        // the platform's frame decoder is a stand-in here: it gives each video a first frame
        ShadowMediaMetadataRetriever.addFrame(server + "media/course-1-1.mp4", new HashMap<>(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(server + "media/course-1-2.mp4", new HashMap<>(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        card.performClick();
        Activity detail = AppHost.next(Duration.ofMillis(100));
        assertTrue(detail instanceof CourseSpecificActivity);
        assertEquals("专注力入门", ((TextView) detail.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(server + "media/course-1-intro.png", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        // the catalogue, the first video selected with its first frame as the thumbnail
        ImageView thumb = detail.findViewById(R.id.thumb);
        // The thumbnail appears only after loading, so the test waits for it.
        Jobs.await(() -> thumb.getDrawable() != null);
        View first = (View) shown(detail, "第一节 什么是专注  用小故事认识专注力").getParent();
        View second = (View) shown(detail, "第二节 专注小游戏  和爸爸妈妈一起练习").getParent();
        View third = (View) shown(detail, "第三节 即将上线  敬请期待").getParent();
        // The first catalogue row is highlighted when the screen opens.
        assertTrue(selected(first));
        assertFalse(selected(second));

        // a tap on the player plays the selected video
        detail.findViewById(R.id.player_root).performClick();
        VideoView player = playerIn(detail.findViewById(R.id.player_root));
        // The source URL is read by reflection from the player's private mUrl field.
        assertEquals(server + "media/course-1-1.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());

        // another item: playing stops, its thumbnail shows and it is selected
        Drawable firstThumb = thumb.getDrawable();
        second.performClick();
        // Choosing another row stops the player at once, putting it back to idle.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        // A new thumbnail is loaded for the new row, so the test waits until the drawable object
        // changes.
        Jobs.await(() -> thumb.getDrawable() != firstThumb && selected(second));
        assertFalse(selected(first));
        // Without pause, the throttle would ignore this second tap on the player.
        pause();
        detail.findViewById(R.id.player_root).performClick();
        assertEquals(server + "media/course-1-2.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());

        // an item without a video only says so
        third.performClick();
        // The third row has no video. Tapping it only shows a toast, and the selection stays on
        // the second row.
        assertEquals("视频地址为空", toast());
        assertTrue(selected(second));
    }

    @Test
    public void offlineTapsOnCourseCardsOnlySayTheNetworkIsDown() {
        Activity hp = home("13911000009");
        hp.findViewById(R.id.toCourseRoot).performClick();
        View card = (View) shown(hp, "专注力入门").getParent();
        XBanner banner = hp.findViewById(R.id.xbanner);
        ConnectivityManager network = hp.getSystemService(ConnectivityManager.class);
        // With no active network, every tap below takes the offline path.
        shadowOf(network).setActiveNetworkInfo(null);
        String offline = hp.getString(R.string.train_nonetwork);
        card.performClick();
        assertEquals(offline, toast());
        // The toast record is reset between taps, so each assertion sees that tap's toast and not
        // an earlier one.
        ShadowToast.reset();
        banner.getChildAt(0).performClick();
        assertEquals(offline, toast());
        ShadowToast.reset();
        hp.findViewById(R.id.constraintLayout).performClick();
        assertEquals(offline, toast());
        hp.findViewById(R.id.toBeikaoRoot).performClick();
        // The reset comes after the tab switch, so only the row tap's toast is checked.
        ShadowToast.reset();
        ((View) shown(hp, "呼吸放松").getParent()).performClick();
        assertEquals(offline, toast());
        // None of the offline taps started a screen.
        assertNull(AppHost.next(Duration.ofMillis(100)));
    }

    static boolean selected(View row) {
        // The row's background is a GradientDrawable, and only a highlighted row has
        // main_color_light as its solid colour.
        int color = ((GradientDrawable) row.getBackground()).getColor().getDefaultColor();
        return color == row.getContext().getColor(R.color.main_color_light);
    }

    static VideoView playerIn(ViewGroup root) {
        // Only the direct children of root are searched.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof VideoView) return (VideoView) root.getChildAt(i);
        }
        throw new AssertionError("no player in " + root);
    }

    /** The text of the app's last toast (MyToast shows its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown since the last reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.title)).getText().toString();
    }

    /** Lets the app's one-second click throttle pass before a view is tapped again. */
    static void pause() {
        try {
            // The 1100 ms wait is one second plus a 100 ms margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

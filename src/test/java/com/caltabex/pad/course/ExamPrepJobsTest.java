/*
 * Tests the exam-prep tab: the subject cards and their badges in three lists, a lesson's video and
 * timed music training, a study video's speed control, and the activation code dialogs for paid
 * courses. It reuses CourseJobsTest's helpers to reach the home screen, find texts, read toasts
 * and wait out the click throttle. badge compares a card's badge bitmap with a mipmap, and message
 * waits for the app's message dialog. ServerStandIn's code flag is turned on only inside a try
 * whose finally turns it off, so the other tests see codes refused.
 */
package com.caltabex.pad.course;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.StudyVideoViewActivity;
import com.caltabex.pad.activity.XinLiDetailActivity;
import com.caltabex.pad.activity.XinliReportActivity;
import com.caltabex.pad.activity.XinliVideoViewActivity;
import com.caltabex.pad.server.ServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

import static com.caltabex.pad.course.CourseJobsTest.home;
import static com.caltabex.pad.course.CourseJobsTest.pause;
import static com.caltabex.pad.course.CourseJobsTest.playerIn;
import static com.caltabex.pad.course.CourseJobsTest.shown;
import static com.caltabex.pad.course.CourseJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ExamPrepJobsTest {

    /** DKPlayer's VideoViewManager outlives each test's app: forget this test's players. */
    @After
    public void forgetPlayers() {
        VideoViewManager.instance().removeAll();
    }

    /** Whether the card with this name shows the given badge picture. */
    static boolean badge(Activity activity, String name, int mipmap) {
        View card = (View) shown(activity, name).getParent();
        // The badge is compared pixel by pixel with a freshly decoded mipmap, because the drawable
        // holds a bitmap and no resource id.
        Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.is_money)).getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), mipmap));
    }

    static Activity examTab(String phone) {
        Activity hp = home(phone);
        hp.findViewById(R.id.toBeikaoRoot).performClick();
        // Waiting for 呼吸放松 makes sure the first list has loaded before a test looks at it.
        shown(hp, "呼吸放松");
        return hp;
    }

    @Test
    public void examTabListsTheThreeSubjectsWithTheirBadges() {
        Activity hp = examTab("13911000003");
        assertTrue(badge(hp, "呼吸放松", R.mipmap.xsmf_img));
        assertTrue(badge(hp, "考前减压", R.mipmap.wjh_img));
        // Checking the same card against another badge shows that the comparison can fail.
        assertFalse(badge(hp, "考前减压", R.mipmap.xsmf_img));
        // radio1 and radio2 switch to the other two lists, and the first list's cards are gone
        // after a switch.
        hp.findViewById(R.id.radio1).performClick();
        assertTrue(badge(hp, "中考记忆方法", R.mipmap.wjh_img));
        assertNull(CourseJobsTest.find(hp.getWindow().getDecorView(), "呼吸放松"));
        hp.findViewById(R.id.radio2).performClick();
        assertTrue(badge(hp, "高考时间管理", R.mipmap.xsmf_img));
    }

    @Test
    public void xinliLessonTrainsWithMusicAndShowsItsRecord() {
        Activity hp = examTab("13911000004");
        String server = System.getProperty("pad.server");
        ((View) shown(hp, "呼吸放松").getParent()).performClick();
        Activity detail = AppHost.next(Duration.ofMillis(100));
        assertTrue(detail instanceof XinLiDetailActivity);
        assertEquals(server + "media/subject-11-intro.png", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        View lesson = (View) shown(detail, "第一课  腹式呼吸").getParent();
        shown(detail, "第二课  数息练习");

        // no training yet: the report button says so
        detail.findViewById(R.id.to_report).performClick();
        // Before any training, the report button only shows a toast.
        assertEquals("您还未完成任何训练", toast());

        // the lesson: its video, then the training with its music until the time is up
        List<MediaPlayer> music = new ArrayList<>();
        // Each MediaPlayer the app creates is kept in music, so the training's music player can be
        // found later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music.add(player));
        // The shadow player can only prepare a source whose media info is registered: here a 60 s
        // length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "media/music-forest.wav"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        lesson.performClick();
        Activity video = AppHost.next(Duration.ofMillis(100));
        assertTrue(video instanceof XinliVideoViewActivity);
        assertEquals("第一课 腹式呼吸", ((TextView) video.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("森林晨曦", ((TextView) video.findViewById(R.id.music_name)).getText().toString());
        video.findViewById(R.id.player_root).performClick();
        VideoView player = playerIn(video.findViewById(R.id.player_root));
        assertEquals(server + "media/subject-11-1.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());

        video.findViewById(R.id.start_study).performClick();
        // Starting the training stops the lesson video.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        // After ten seconds of main-looper time the music is playing and the count-down reads
        // 04:5x, so the training lasts five minutes.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(music.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(server + "media/music-forest.wav"), shadowOf(music.get(0)).getDataSource());
        assertTrue(((TextView) video.findViewById(R.id.start_study)).getText().toString().startsWith("训练中 04:5"));
        // 10 + 291 = 301 seconds, just past the five minutes, so the training ends.
        ShadowLooper.idleMainLooper(291, TimeUnit.SECONDS);
        Jobs.await(() -> video.isFinishing());
        assertEquals("训练完成", toast());
        // Finishing the training also closes the detail screen, so the lesson has to be opened
        // again from the tab.
        assertTrue(detail.isFinishing());

        // back in, the report button opens the lesson's record
        pause();
        ((View) shown(hp, "呼吸放松").getParent()).performClick();
        Activity again = AppHost.next(Duration.ofMillis(100));
        // Waiting for the lesson row makes sure the screen has loaded before the report button is
        // tapped.
        shown(again, "第一课  腹式呼吸");
        again.findViewById(R.id.to_report).performClick();
        Activity report = AppHost.next(Duration.ofMillis(100));
        assertTrue(report instanceof XinliReportActivity);
        shown(report, "呼吸放松 第一课");
        shown(report, "--.--");
    }

    @Test
    public void studyVideoShowsCatalogueAndPlaysAtTheChosenSpeed() {
        Activity hp = examTab("13911000005");
        String server = System.getProperty("pad.server");
        // The first video gets a first frame at time 0 so the catalogue thumbnail can appear.
        ShadowMediaMetadataRetriever.addFrame(server + "media/subject-31-1.mp4", new HashMap<>(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        hp.findViewById(R.id.radio2).performClick();
        ((View) shown(hp, "高考时间管理").getParent()).performClick();
        Activity study = AppHost.next(Duration.ofMillis(100));
        assertTrue(study instanceof StudyVideoViewActivity);
        assertEquals("高考时间管理", ((TextView) study.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(server + "media/subject-31-intro.png", shadowOf((WebView) study.findViewById(R.id.webview)).getLastLoadedUrl());
        ImageView thumb = study.findViewById(R.id.thumb);
        Jobs.await(() -> thumb.getDrawable() != null);
        assertTrue(CourseJobsTest.selected((View) shown(study, "第一讲 时间记录  先知道时间去了哪里").getParent()));

        study.findViewById(R.id.player_root).performClick();
        VideoView player = playerIn(study.findViewById(R.id.player_root));
        assertEquals(server + "media/subject-31-1.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());

        // the speed button of the control bar steps through the speeds; the choice stays after
        // the player re-applies it a second after the start
        TextView speed = CourseJobsTest.findAny(player, "1.0X", false);
        speed.performClick();
        assertEquals("1.25X", speed.getText().toString());
        speed.performClick();
        // The speeds step 1.0X, 1.25X, 1.5X. One second of looper time covers the point where the
        // player applies the speed again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1.5X", speed.getText().toString());
    }

    /** Waits for the app's message dialog (dialog_toast) and gives its text. */
    static String message() {
        // The latest dialog must be showing and have a title view; this is how the message dialog
        // is told apart from the code and confirm dialogs.
        Jobs.await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    /** Types a code into the activation dialog and taps its button. */
    static void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.activation_code)).setText(code);
        dialog.findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void paidStudyCourseNeedsAnAcceptedActivationCode() {
        Activity hp = examTab("13911000006");
        String server = System.getProperty("pad.server");
        hp.findViewById(R.id.radio1).performClick();
        ((View) shown(hp, "中考记忆方法").getParent()).performClick();
        Activity study = AppHost.next(Duration.ofMillis(100));
        shown(study, "第二讲 间隔复习  安排复习的节奏");

        // play asks for a code: an empty one, then one that the server refuses
        study.findViewById(R.id.player_root).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // A code made only of spaces counts as empty.
        enterCode(codeDialog, "  ");
        assertEquals("激活码不能为空", message());
        // 1.5 s of looper time passes before the next try, so the earlier message has run its
        // course.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        enterCode(codeDialog, "ZK-2024-0001");
        assertEquals("激活码无效或已被使用", message());
        // A refused code leaves the code dialog open for another try.
        assertTrue(codeDialog.isShowing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // a code the server accepts: the confirmation, then the course is activated and plays
        ServerStandIn.setUseCodeAccepted(true);
        try {
            enterCode(codeDialog, "ZK-2024-0001");
            // An accepted code closes the code dialog and opens a confirm dialog, whose content
            // view is awaited.
            Jobs.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
            assertFalse(codeDialog.isShowing());
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) confirm.findViewById(R.id.content)).getText().toString().startsWith("您将激活中考记忆方法备考技巧课程"));
            confirm.findViewById(R.id.sure_btn).performClick();
            assertEquals("您已激活中考记忆方法备考技巧课程", message());
            assertFalse(confirm.isShowing());
        } finally {
            ServerStandIn.setUseCodeAccepted(false);
        }
        // pause lets the throttle pass. This time the tap plays the first video instead of asking
        // for a code.
        pause();
        study.findViewById(R.id.player_root).performClick();
        VideoView player = playerIn(study.findViewById(R.id.player_root));
        assertEquals(server + "media/subject-21-1.mp4", ReflectionHelpers.getField(player, "mUrl"));

        // the exam-prep tab now shows the course as activated
        hp.findViewById(R.id.toTrainRoot).performClick();
        hp.findViewById(R.id.toBeikaoRoot).performClick();
        hp.findViewById(R.id.radio1).performClick();
        Jobs.await(() -> badge(hp, "中考记忆方法", R.mipmap.yjh_img));
    }

    @Test
    public void paidXinliLessonAsksForACodeAndRowsWithoutVideoAreGrey() {
        Activity hp = examTab("13911000007");
        ((View) shown(hp, "考前减压").getParent()).performClick();
        Activity detail = AppHost.next(Duration.ofMillis(100));
        TextView soon = shown(detail, "第二课  即将上线");
        // A row without a video is drawn grey (#A5A5A5), and tapping it opens nothing.
        assertEquals(Color.parseColor("#A5A5A5"), soon.getCurrentTextColor());
        ((View) soon.getParent()).performClick();
        // No dialog at all has been shown in this test yet.
        assertNull(ShadowDialog.getLatestDialog());
        ((View) shown(detail, "第一课  放下紧张").getParent()).performClick();
        // The paid lesson opens no screen and shows the code dialog instead.
        assertNull(AppHost.next(Duration.ofMillis(100)));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        enterCode(codeDialog, "XL-0001");
        // By default ServerStandIn refuses the code, so the refusal message shows.
        assertEquals("激活码无效或已被使用", message());
    }
}

/*
 * Walks the FAQ screen on a landscape tablet layout. It registers a first frame for each of three
 * course videos, lands a parent on home with CourseJobsTest's helpers, passes the parental gate to
 * the Me tab and opens the FAQ activity from there. On page 1 it toggles question panels and
 * checks that one VideoView object moves between panels, takes each panel's URL, and is reset and
 * detached when its panel closes. Pages 2 and 3 are reached through radio buttons; their text
 * answers exist only while their panel is open.
 */
package com.caltabex.pad.course;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.AllQuestionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import androidx.viewpager.widget.ViewPager;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

import static com.caltabex.pad.course.CourseJobsTest.find;
import static com.caltabex.pad.course.CourseJobsTest.home;
import static com.caltabex.pad.course.CourseJobsTest.pause;
import static com.caltabex.pad.course.CourseJobsTest.playerIn;
import static com.caltabex.pad.course.CourseJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class FaqJobsTest {

    /** DKPlayer's VideoViewManager outlives each test's app: forget this test's players. */
    @After
    public void forgetPlayers() {
        // Runs after each test, including a failed one, so no player registered here is still held
        // in the next test.
        VideoViewManager.instance().removeAll();
    }

    /**
     * Base of every video URL: the same prefix feeds both the frames registered for the thumbnails
     * and the URLs expected on the player, so it must match what the app builds.
     */
    private static final String VIDEO = "https://video.example/course-app/common/video/";

    /** Opens the Me tab through the parental gate, typing the number that it spells out. */
    static void openMeTab(Activity hp) {
        hp.findViewById(R.id.toMeRoot).performClick();
        // The gate is the newest dialog, and child 1 of its PassView is the text that spells out
        // the number.
        ViewGroup pass = ShadowDialog.getLatestDialog().findViewById(R.id.pay_view);
        String spelled = ((TextView) pass.getChildAt(1)).getText().toString();
        for (char c : spelled.toCharArray()) {
            // A numeral's index in this string is its digit, so 三 gives "3"; a character outside
            // the string gives -1, key() then finds no button, and the click throws a
            // NullPointerException.
            key(pass, String.valueOf("零一二三四五六七八九".indexOf(c))).performClick();
        }
        // Advances the main looper by 200 ms, so work scheduled by the last key press runs before
        // callers look for the Me tab's views.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The key pad's button for a digit: the last TextView with that text (the boxes come first). */
    static View key(ViewGroup group, String digit) {
        // Depth-first walk that keeps overwriting found, so the last matching TextView in tree
        // order wins, including matches inside nested groups; returns null when no view carries
        // the digit.
        View found = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View inner = key((ViewGroup) child, digit);
                if (inner != null) found = inner;
            } else if (child instanceof TextView && digit.equals(((TextView) child).getText().toString())) {
                found = child;
            }
        }
        return found;
    }

    /** Taps the arrow of the question's panel. */
    static void toggle(Activity activity, String question) {
        ((ViewGroup) shown(activity, question).getParent()).getChildAt(1).performClick();
    }

    /**
     * One walk through all three pages in a fixed order, because the same player object is
     * followed from panel to panel.
     */
    @Test
    public void faqPagesOpenAndCloseTheirPanelsAndPlayTheirVideos() {
        // Gives each video URL a 64×36 frame at time 0, so the thumbnail lookup for a panel has a
        // bitmap to show.
        for (String name : new String[]{"brain_ads.mp4", "brain_connect_hd.mp4", "brain_wear.mp4"}) {
            ShadowMediaMetadataRetriever.addFrame(VIDEO + name, new HashMap<>(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        Activity hp = home("13911000008");
        openMeTab(hp);
        hp.findViewById(R.id.toQuestion).performClick();
        Activity faq = AppHost.next(Duration.ofMillis(100));
        assertTrue(faq instanceof AllQuestionActivity);
        ViewPager pages = faq.findViewById(R.id.vp);

        // page 1: a panel with a video opens on its first frame, plays on a tap, and closing it stops the video
        View content1 = faq.findViewById(R.id.extend1_content);
        // Panels start collapsed; toggling the first question's arrow expands it.
        assertEquals(View.GONE, content1.getVisibility());
        toggle(faq, "如何佩戴脑电头环？");
        assertEquals(View.VISIBLE, content1.getVisibility());
        ImageView thumb = content1.findViewById(R.id.thumb);
        // The thumbnail arrives after the panel opens, so wait for its drawable before tapping the
        // panel to play.
        Jobs.await(() -> thumb.getDrawable() != null);
        content1.performClick();
        VideoView player = playerIn((ViewGroup) content1);
        // The player's URL is read from its mUrl field by reflection; the tap leaves the player
        // preparing the first video.
        assertEquals(VIDEO + "brain_ads.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());
        toggle(faq, "如何添加和连接设备？");
        View content2 = faq.findViewById(R.id.extend2_content);
        // Tapping the second panel reuses the same VideoView: it takes the second URL and moves
        // under content2.
        content2.performClick();
        assertEquals(VIDEO + "brain_connect_hd.mp4", ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(content2, player.getParent());
        pause();
        toggle(faq, "如何添加和连接设备？");
        // Closing the panel that holds the player hides the panel, resets the player to idle and
        // detaches it from any parent.
        assertEquals(View.GONE, content2.getVisibility());
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        assertNull(player.getParent());
        toggle(faq, "如何查看训练报告？");
        shown(faq, "在训练页点击“训练记录”，可以按有环、无环查看每一次训练的报告。");

        // pages 2 and 3: text panels
        faq.findViewById(R.id.radia2).performClick();
        // Radio buttons select pages by index: radia2 shows page 1 and radia3 shows page 2.
        assertEquals(1, pages.getCurrentItem());
        String answer = "请确认手机蓝牙和定位已打开，头环已开机并在身边，然后重新连接。";
        // A text answer is absent from the view tree while its panel is closed, and it appears
        // when the panel opens.
        assertNull(find(faq.getWindow().getDecorView(), answer));
        toggle(faq, "头环无法连接怎么办？");
        shown(faq, answer);
        pause();
        toggle(faq, "头环无法连接怎么办？");
        // Lets the collapse finish on the main looper before checking that the answer is gone.
        ShadowLooper.idleMainLooper();
        assertNull(find(faq.getWindow().getDecorView(), answer));

        faq.findViewById(R.id.radia3).performClick();
        assertEquals(2, pages.getCurrentItem());
        toggle(faq, "如何联系我们？");
        assertNotNull(shown(faq, "可以在“我的-意见反馈”中留言，我们会尽快回复。"));
    }
}

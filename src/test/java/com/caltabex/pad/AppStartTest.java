/*
 * Runs a fresh install's start in one test: it launches from the manifest, checks the timing of
 * the first screen change and walks the onboarding pager to its start button. It then launches
 * again to see that the saved state skips onboarding.
 */
package com.caltabex.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.caltabex.pad.activity.EnterActivity;
import com.caltabex.pad.activity.OnboardingActivity;
import com.caltabex.pad.activity.SpashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: the manifest's launcher, onboarding on a first run, then login; the next start skips onboarding. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunShowsOnboardingThenLogin() {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SpashActivity);
        // The database is ready as soon as the launcher screen is up.
        assertTrue(MyApplication.getInstance().getDB() != null);
        // Nothing opens within the first 1400 ms; the next 200 ms must bring onboarding.
        assertNull(AppHost.next(Duration.ofMillis(1400)));
        Activity onboarding = AppHost.next(Duration.ofMillis(200));
        assertTrue(onboarding instanceof OnboardingActivity);
        assertTrue(splash.isFinishing());

        ViewPager pager = onboarding.findViewById(R.id.view_pager);
        View start = onboarding.findViewById(R.id.start_button);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The start button is hidden on the middle page and shown on the third.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(onboarding.isFinishing());
        assertTrue(AppHost.next(Duration.ZERO) instanceof EnterActivity);

        // The next start goes straight to login.
        AppHost.launch();
        // No onboarding this time, as the earlier start click left the app's saved state marking
        // it as seen.
        assertTrue(AppHost.next(Duration.ofMillis(1500)) instanceof EnterActivity);
    }
}

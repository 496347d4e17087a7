package com.caltabex.pad.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.HpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The Me tab's jobs: the profile, the portrait, joining a class, the QR images, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MeJobsTest {

    static final String DIGITS = "零一二三四五六七八九";

    /** A logged-in parent with a child, as the prompts of the home screen are answered. */
    static String parent(String phone) {
        String token = Jobs.loggedIn(phone);
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小雨") + "&sex=2&age=1400000000");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return token;
    }

    /** Starts the app, taps Me and answers the parental gate; returns once the profile is filled. */
    static Activity meTab() {
        AppHost.launch();
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        assertTrue(hp instanceof HpActivity);
        idle(1200);
        hp.findViewById(R.id.toMeRoot).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        View pass = gate.findViewById(R.id.pay_view);
        StringBuilder shown = new StringBuilder();
        for (char c : ((TextView) ((ViewGroup) pass).getChildAt(1)).getText().toString().toCharArray()) {
            shown.append(DIGITS.indexOf(c));
        }
        for (char c : shown.toString().toCharArray()) {
            key(pass, String.valueOf(c)).performClick();
        }
        idle(200);
        assertFalse(gate.isShowing());
        Jobs.await(() -> text(hp, R.id.name).length() > 0);
        return hp;
    }

    static View key(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title)).getText().toString();
    }

    /** Waits out the one-second real-time throttle of the app's buttons (ToolUtil.throttleClick). */
    static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void profileAndNickname() {
        String token = parent("13912000001");
        Jobs.post("api/v1/edit", token, "scene=user_name&user_name=" + Jobs.encode("小雨妈妈"));
        long now = System.currentTimeMillis() / 1000;
        Jobs.post("api/v1/add-game", token, "device_id=7&start_time=" + (now - 180) + "&end_time=" + now + "&line=80,90&line_med=50");
        Activity hp = meTab();
        assertEquals("小雨妈妈", text(hp, R.id.name));
        assertEquals("3", text(hp, R.id.countTime));
        assertEquals("1", text(hp, R.id.total));
        System.out.println(AppHost.texts(hp));

        hp.findViewById(R.id.editUser).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_name);
        assertEquals("小雨妈妈", name.getText().toString());
        name.setText("  ");
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("昵称不能为空", toast());
        assertTrue(dialog.isShowing());
        assertEquals("小雨妈妈", text(hp, R.id.name));

        name.setText("小雨爸爸");
        pause();
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        Jobs.await(() -> text(hp, R.id.name).equals("小雨爸爸"));
    }
}

package com.caltabex.pad.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.DetailConcentrationActivity;
import com.caltabex.pad.activity.DetailMedActivity1;
import com.caltabex.pad.activity.FirewareReadyActivity;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.activity.ReportActivity;
import com.caltabex.pad.activity.SetActivity;
import com.caltabex.pad.device.StandInRing;
import com.caltabex.pad.device.StandInToy;
import com.caltabex.pad.fragment.HpTrainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the ring jobs share; each job is a class of its own, so that it starts in a fresh JVM. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
abstract class RingJobs {

    /** A parent with a child and the ring (and toys) bound, on the Train tab with Bluetooth, location and GPS on. */
    Activity trainTab(String phone, StandInRing ring, String... toys) {
        HpTrainFragment.isJump_DetailMed = false;    // as at the app's start: the last test's session screen is never destroyed here
        String token = Jobs.loggedIn(phone);
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小明") + "&sex=1&age=1420070400");
        Jobs.post("api/v1/add-equipment", token, "sn=" + ring.getSerial());
        for (String toy : toys) {
            Jobs.post("api/v1/add-equipment", token, "sn=" + toy);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity hp = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HpActivity.class));
        RecyclerView devices = hp.findViewById(R.id.toy_recycleview);
        Jobs.await(() -> {
            devices.measure(0, 0);
            devices.layout(0, 0, 1000, 300);
            return devices.getAdapter().getItemCount() == 1 + toys.length;
        });
        return hp;
    }

    /** Taps the device whose serial the Train tab shows. */
    static void tapDevice(Activity hp, String sn) {
        RecyclerView devices = hp.findViewById(R.id.toy_recycleview);
        devices.measure(0, 0);
        devices.layout(0, 0, 3000, 300);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (((TextView) devices.getChildAt(i).findViewById(R.id.sn)).getText().toString().equals(sn)) {
                click(devices.getChildAt(i).findViewById(R.id.root_fram));
                return;
            }
        }
        throw new AssertionError(sn + " not shown");
    }

    /** The screen the app opens within 10 s. */
    static Activity nextScreen() {
        for (int i = 0; i < 150; i++) {
            Activity next = AppHost.next(Duration.ofMillis(100));
            if (next != null) {
                return next;
            }
            sleep(20);    // the app's own threads work meanwhile
        }
        throw new AssertionError("no screen opened");
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle(50);
    }


    /** The report of the session just uploaded (the server's last record) opens. */
    static void assertReport(Activity report, String kind) {
        assertTrue(report instanceof ReportActivity);
        String url = shadowOf((WebView) report.findViewById(R.id.wv_doc)).getLastLoadedUrl();
        assertTrue(url, url.contains(kind));
    }

    /** Whether the app wrote the command cmd (AA CC 03 00 xx xx cmd …) to the ring. */
    static boolean sent(StandInRing ring, int cmd) {
        for (byte[] frame : ring.getReceivedFrames()) {
            if (frame.length == 8 && (frame[6] & 0xFF) == cmd) {
                return true;
            }
        }
        return false;
    }

    /** Jobs.await for up to a minute, for work paced by many round trips. */
    static void awaitLong(BooleanSupplier done) {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            try {
                Jobs.await(done);
            } catch (AssertionError slow) {
            }
        }
        Jobs.await(done);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }




    /** The dialogs of the Train tab (Bluetooth off, a ring that is off, a ring that does not start) and of a session (Bluetooth off, the ring switched off). */

    /** Settings offers the new firmware; a ring low on power is refused, a charged one is flashed and the server told. */

    /** Whether a dialog showing this text is up. */
    static boolean showing(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            shown.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (shown.isShowing() && !found.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    void startFocus(Activity hp, StandInRing ring) {
        sleep(1100);    // the app takes one tap a second
        tapDevice(hp, ring.getSerial());
        click(dialog().findViewById(R.id.bottom_button));
        click(dialog().findViewById(R.id.dialogOkButton));
        idle(300);
        click(dialog().findViewById(R.id.okButton));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

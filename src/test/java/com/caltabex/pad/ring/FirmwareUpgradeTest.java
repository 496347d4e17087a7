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

public class FirmwareUpgradeTest extends RingJobs {

    @Test
    public void firmwareUpgrade() {
        StandInRing ring = StandInRing.install("AI20261207");
        trainTab("13981000007", ring);
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        Jobs.await(() -> settings.findViewById(R.id.fire_cicre).getVisibility() == View.VISIBLE);    // api/v1/firmware offers it, file downloaded

        // The level is set before the tap so the check on the upgrade button sees 20%; the empty
        // firmware buffer asserted below shows the refusal comes before any packet is written.
        ring.setBattery(20);
        click(settings.findViewById(R.id.firmware_root));
        // nextScreen polls AppHost up to 150 times (100 ms each plus a 20 ms sleep), so the ready
        // screen must open within that window or the test fails.
        Activity ready = nextScreen();
        assertTrue(ready instanceof FirewareReadyActivity);
        click(ready.findViewById(R.id.to_upgrade));
        // Only its strings are used, so the test does not depend on which screen this is.
        Activity low = nextScreen();
        Jobs.await(() -> showing(low.getString(R.string.power_content)));
        assertTrue(ring.getFirmwareBytes().length == 0);
        // Dismissing the dialog leaves the ready screen open, which is why its to_upgrade button
        // can be tapped again below.
        click(dialog().findViewById(R.id.backButton));

        ring.setBattery(80);
        click(ready.findViewById(R.id.to_upgrade));
        Activity flashing = nextScreen();
        // Wall-clock time, since the watchdog wait below is measured in real seconds, not looper
        // time.
        long started = System.currentTimeMillis();
        awaitLong(() -> flashing.findViewById(R.id.over_root).getVisibility() == View.VISIBLE);    // each packet waits for the ring's ack
        assertEquals(View.VISIBLE, flashing.findViewById(R.id.over_root).getVisibility());
        assertTrue(ring.isFirmwareDone());
        assertTrue(ring.getFirmwareBytes().length > 224);    // several packets, each acked
        assertEquals(flashing.getString(R.string.upgrade_complete), text(flashing, R.id.view));
        Jobs.await(ready::isFinishing);    // api/v1/upgrade took it
        while (System.currentTimeMillis() - started < 41_000) {    // the 40 s watchdog passes quietly
            // Each pass runs one second of main-looper time and sleeps one real second, so both
            // posted timers and the app's own threads move toward the 41 s mark.
            idle(1000);
            sleep(1000);
        }
        // Either failure text in any shown dialog would mean the watchdog reported a failure after
        // the flash had completed.
        assertFalse(showing(flashing.getString(R.string.ring_fire_fail)) || showing(flashing.getString(R.string.fire_connect_fail)));
    }
}

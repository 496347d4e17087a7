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

public class FocusWithToyTest extends RingJobs {

    @Test
    public void focusWithToy() {
        StandInRing ring = StandInRing.install("AI20261203");
        StandInToy toy = new StandInToy("KL20261203");
        ring.attachToy(toy);
        toy.setBattery(66);
        // Passing the toy's name makes trainTab bind it too and wait for two rows in the device
        // list.
        Activity hp = trainTab("13981000003", ring, toy.getName());
        // The toy's row, not the ring's, is tapped; unlike the plain focus run, no study-type
        // dialog comes before the ready dialog.
        tapDevice(hp, toy.getName());
        idle(300);
        click(dialog().findViewById(R.id.okButton));    // ring and toy ready
        Activity session = nextScreen();
        assertTrue(session instanceof DetailConcentrationActivity);
        assertEquals(View.VISIBLE, session.findViewById(R.id.toyPowerLinearLayout).getVisibility());
        // awaitLong allows up to six Jobs.await rounds; the toy's power shows without a percent
        // sign, unlike the ring's "80%".
        awaitLong(() -> text(session, R.id.toypower_text).equals("66"));

        toy.dropAway();    // the toy lost in the session drops the ring's link; OK ends the session: upload and report
        Jobs.await(() -> AppHost.texts(session).contains("设备已断开"));
        click(dialog().findViewById(R.id.okButton));
        // The screen finishes only after the dialog is confirmed, which is what starts the upload.
        Jobs.await(() -> session.isFinishing());
        assertFalse(ring.isBrainControlRunning());
        // nextScreen picks up the report the app opens after the upload.
        assertTrue(nextScreen() instanceof ReportActivity);
    }
}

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

public class SwMeditationTest extends RingJobs {

    @Test
    public void swMeditation() {
        // Every music the app opens reports 300 000 ms, as in the relax test.
        ShadowMediaPlayer.setMediaInfoProvider(music -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        StandInRing ring = StandInRing.install("AI20261204");
        StandInToy toy = new StandInToy("SW20261204");
        ring.attachToy(toy);
        toy.setBattery(55);
        Activity hp = trainTab("13981000004", ring, toy.getName());
        tapDevice(hp, toy.getName());
        click(dialog().findViewById(R.id.top_button));    // meditation
        // dialog() returns only the latest dialog, so the looper runs before each okButton lookup.
        idle(300);
        click(dialog().findViewById(R.id.okButton));    // the toy is ready (its Bluetooth settings not needed)
        idle(300);
        click(dialog().findViewById(R.id.okButton));    // ring and toy ready
        Activity session = nextScreen();
        assertTrue(session instanceof DetailMedActivity1);
        assertEquals(View.VISIBLE, session.findViewById(R.id.toyPowerLinearLayout).getVisibility());
        // Both values are polled together, so the wait ends only once the toy's battery and the
        // ring's meditation have both arrived.
        Jobs.await(() -> text(session, R.id.detailToyPowerTextView).equals("55") && text(session, R.id.detailMedTextView).equals("50"));

        // No dialog is confirmed here; the screen must finish on its own after the loss.
        toy.dropAway();
        Jobs.await(() -> session.isFinishing());
        assertTrue(nextScreen() instanceof ReportActivity);
    }
}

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

import okhttp3.OkHttpClient;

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
import com.caltabex.pad.home.HomeJobsTest;
import com.caltabex.pad.manager.RXjavaRetrofitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public class RelaxSessionTest extends RingJobs {

    @Test
    public void relaxSession() {
        // Duration 300 000 ms at position 0 for any music the app opens.
        ShadowMediaPlayer.setMediaInfoProvider(music -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        StandInRing ring = StandInRing.install("AI20261202");
        Activity hp = trainTab("13981000002", ring);
        tapDevice(hp, ring.getSerial());
        // top_button is the relaxation path, which opens DetailMedActivity1.
        click(dialog().findViewById(R.id.top_button));
        idle(500);
        click(dialog().findViewById(R.id.okButton));
        Activity relax = nextScreen();
        assertTrue(relax instanceof DetailMedActivity1);
        assertTrue(sent(ring, 0x0a) && sent(ring, 0x07));
        Activity session = relax;
        // With meditation 30 the tension shown is (100 − 30)² / 100 = 4900 / 100 = 49.
        ring.setMeditation(30);
        // This screen shows battery as plain "80", without the percent sign of the focus screen.
        Jobs.await(() -> text(session, R.id.detailMedTextView).equals("30") && text(session, R.id.detailCirclePowerTextView).equals("80"));
        assertEquals("49", text(session, R.id.anxietyValue));    // tension (100 - 30)² / 100
        assertEquals("05:00", text(session, R.id.max_progress));    // the first music of api/v1/mindful-lists

        idle(301_000);    // the music's time runs out
        Jobs.await(() -> session.isFinishing());
        assertFalse(ring.isBrainControlRunning());
        assertReport(AppHost.next(Duration.ofMillis(100)), "relax");

        // Leaving before the music list arrives: nothing plays or counts down after the exit, and
        // an upload that fails offers to send the session again.
        HomeJobsTest.controller(session).pause().stop().destroy();
        sleep(1100);    // the app takes one tap a second
        tapDevice(hp, ring.getSerial());
        click(dialog().findViewById(R.id.top_button));
        idle(500);
        // Replies stay held until reply runs, so the second screen opens before its music list
        // arrives.
        Runnable reply = Jobs.holdRequests();
        click(dialog().findViewById(R.id.okButton));
        Activity early = nextScreen();
        // The countdown as it stands with no music loaded; it must read the same after the late
        // list arrives.
        String noMusic = text(early, R.id.max_progress);
        // Kept to restore the app's client before the retry.
        OkHttpClient online = RXjavaRetrofitUtils.getOkHttpClient();
        // The app's static client is replaced through reflection by a copy whose interceptor
        // throws on every call, so the upload fails as if offline.
        ReflectionHelpers.setStaticField(RXjavaRetrofitUtils.class, "okHttpClient", online.newBuilder()
                .addInterceptor(chain -> {
                    throw new ConnectException("offline");
                }).build());
        // Tapping the stop time and confirming ends the session while the music list is still
        // held.
        click(early.findViewById(R.id.stopTimeTextView));
        click(dialog().findViewById(R.id.okButton));
        // Released only after the exit, so the list arrives too late and must not start music or a
        // countdown.
        reply.run();
        idle(50);
        assertEquals(noMusic, text(early, R.id.max_progress));
        Jobs.await(() -> showing("网络不可用，训练数据未能上传。是否重新上传？"));
        // While the retry is offered the session screen stays open.
        assertFalse(early.isFinishing());
        // Restored before confirming so the second upload reaches the server and the report opens.
        ReflectionHelpers.setStaticField(RXjavaRetrofitUtils.class, "okHttpClient", online);
        click(dialog().findViewById(R.id.okButton));
        assertTrue(nextScreen() instanceof ReportActivity);
    }
}

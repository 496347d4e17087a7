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

public class RingFailuresTest extends RingJobs {

    @Test
    public void ringOffBluetoothOffConnectFailure() {
        StandInRing ring = StandInRing.install("AI20261205");
        Activity hp = trainTab("13981000005", ring);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // Bluetooth is switched through the shadow of the default adapter and switched back on
        // once the prompt has been checked.
        shadowOf(adapter).setEnabled(false);
        tapDevice(hp, ring.getSerial());
        assertTrue(AppHost.texts(hp).contains(hp.getString(R.string.ble_title)));
        click(dialog().findViewById(R.id.negtive));
        shadowOf(adapter).setEnabled(true);

        ring.setPoweredOff(true);    // found by the scan, but it never connects
        // startFocus waits 1.1 s first, so its tap is not dropped by the one-tap-per-second rule.
        startFocus(hp, ring);
        // Sixty seconds of main-looper time pass at once, so the connection timeout fires without
        // a real wait.
        idle(60_000);
        assertTrue(AppHost.texts(hp).contains("连接失败，请重启脑机"));
        click(dialog().findViewById(R.id.ok_cancel));

        ring.setPoweredOff(false);
        ring.setBrainControlFails(true);    // the spinner ends in the failure dialog
        startFocus(hp, ring);
        idle(30_000);
        assertTrue(AppHost.texts(hp).contains("连接失败，请重启脑机"));
        assertFalse(showing("正在连接脑机，请稍候…"));
        click(dialog().findViewById(R.id.ok_cancel));
        // Lets the dismissed dialog's work run before the next attempt.
        idle(1000);

        ring.setBrainControlFails(false);
        startFocus(hp, ring);
        Activity session = nextScreen();
        // The 80% shows data is flowing before the ring is switched off.
        Jobs.await(() -> text(session, R.id.ringpower_text).equals("80%"));
        ring.setPoweredOff(true);
        Jobs.await(() -> AppHost.texts(session).contains("脑机已断电"));
        click(dialog().findViewById(R.id.okButton));
        Jobs.await(() -> session.isFinishing());
        assertTrue(nextScreen() instanceof ReportActivity);
    }
}

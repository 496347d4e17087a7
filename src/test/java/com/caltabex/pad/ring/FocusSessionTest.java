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

public class FocusSessionTest extends RingJobs {

    @Test
    public void focusSession() {
        StandInRing ring = StandInRing.install("AI20261201");
        Activity hp = trainTab("13981000001", ring);
        // tapDevice lays the list out 3000 px wide so every row is bound before it matches the
        // serial.
        tapDevice(hp, ring.getSerial());
        // bottom_button is the focus path; the relax test takes top_button instead.
        click(dialog().findViewById(R.id.bottom_button));
        Dialog studyType = dialog();
        click(studyType.findViewById(R.id.radio2));
        click(studyType.findViewById(R.id.dialogOkButton));
        // dialog() returns only the latest dialog, so the looper runs first to let the next one
        // show.
        idle(300);
        click(dialog().findViewById(R.id.okButton));
        Activity session = nextScreen();
        assertTrue(session instanceof DetailConcentrationActivity);
        // sent matches only 8-byte frames whose seventh byte is the command.
        assertTrue(sent(ring, 0x0a) && sent(ring, 0x07));    // the handshake, then brain control
        Activity focus = session;
        ring.setAttention(72);
        ring.setMeditation(41);
        Jobs.await(() -> text(focus, R.id.detailAttTextView).equals("72") && text(focus, R.id.ringpower_text).equals("80%"));
        assertEquals("41", text(focus, R.id.detailMedTextView));
        // Dataset 0 must hold at least one entry, showing samples reached the chart.
        assertTrue(((LineChart) focus.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount() > 0);
        // A non-empty table shows samples were written to the local database during the session.
        assertTrue(MyApplication.getInstance().getDB().dbDataDao().getAll().size() > 0);

        for (int i = 0; i < 16; i++) {    // the server counts a session of 15 s or more, by the wall clock
            idle(1000);
            sleep(1000);
        }
        // over_game ends the session and the okButton of the following dialog confirms it.
        click(focus.findViewById(R.id.over_game));
        click(dialog().findViewById(R.id.okButton));
        // Waits until the latest dialog is the one carrying lookButton, since earlier dialogs stay
        // in ShadowDialog's history.
        Jobs.await(() -> dialog().findViewById(R.id.lookButton) != null && dialog().isShowing());
        assertFalse(ring.isBrainControlRunning());
        assertTrue(AppHost.texts(focus).contains("训练完成"));
        click(dialog().findViewById(R.id.lookButton));
        // Checked without waiting: the tap finishes the session screen at once.
        assertTrue(focus.isFinishing());
        // The report must already be started, since the wait is only 100 ms; assertReport checks
        // its type and that the loaded URL names the kind.
        assertReport(AppHost.next(Duration.ofMillis(100)), "focus");
    }
}

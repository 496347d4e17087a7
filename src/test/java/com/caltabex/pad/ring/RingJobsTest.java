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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class RingJobsTest {

    /** A parent with a child and the ring (and toys) bound, on the Train tab with Bluetooth, location and GPS on. */
    private Activity trainTab(String phone, StandInRing ring, String... toys) {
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
    private static void tapDevice(Activity hp, String sn) {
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
    private static Activity nextScreen() {
        for (int i = 0; i < 150; i++) {
            Activity next = AppHost.next(Duration.ofMillis(100));
            if (next != null) {
                return next;
            }
            sleep(20);    // the app's own threads work meanwhile
        }
        throw new AssertionError("no screen opened");
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle(50);
    }

    @Test
    public void focusSession() {
        StandInRing ring = StandInRing.install("AI20261201");
        Activity hp = trainTab("13981000001", ring);
        tapDevice(hp, ring.getSerial());
        click(dialog().findViewById(R.id.bottom_button));
        Dialog studyType = dialog();
        click(studyType.findViewById(R.id.radio2));
        click(studyType.findViewById(R.id.dialogOkButton));
        idle(300);
        click(dialog().findViewById(R.id.okButton));
        Activity session = nextScreen();
        assertTrue(session instanceof DetailConcentrationActivity);
        assertTrue(sent(ring, 0x0a) && sent(ring, 0x07));    // the handshake, then brain control
        Activity focus = session;
        ring.setAttention(72);
        ring.setMeditation(41);
        Jobs.await(() -> text(focus, R.id.detailAttTextView).equals("72") && text(focus, R.id.ringpower_text).equals("80%"));
        assertEquals("41", text(focus, R.id.detailMedTextView));
        assertTrue(((LineChart) focus.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount() > 0);
        assertTrue(MyApplication.getInstance().getDB().dbDataDao().getAll().size() > 0);

        for (int i = 0; i < 16; i++) {    // the server counts a session of 15 s or more, by the wall clock
            idle(1000);
            sleep(1000);
        }
        click(focus.findViewById(R.id.over_game));
        click(dialog().findViewById(R.id.okButton));
        Jobs.await(() -> dialog().findViewById(R.id.lookButton) != null && dialog().isShowing());
        assertFalse(ring.isBrainControlRunning());
        assertTrue(AppHost.texts(focus).contains("训练完成"));
        click(dialog().findViewById(R.id.lookButton));
        assertTrue(focus.isFinishing());
        assertReport(AppHost.next(Duration.ofMillis(100)), "focus");
    }

    /** The report of the session just uploaded (the server's last record) opens. */
    private static void assertReport(Activity report, String kind) {
        assertTrue(report instanceof ReportActivity);
        String url = shadowOf((WebView) report.findViewById(R.id.wv_doc)).getLastLoadedUrl();
        assertTrue(url, url.contains(kind));
    }

    /** Whether the app wrote the command cmd (AA CC 03 00 xx xx cmd …) to the ring. */
    private static boolean sent(StandInRing ring, int cmd) {
        for (byte[] frame : ring.getReceivedFrames()) {
            if (frame.length == 8 && (frame[6] & 0xFF) == cmd) {
                return true;
            }
        }
        return false;
    }

    /** Jobs.await for up to a minute, for work paced by many round trips. */
    private static void awaitLong(BooleanSupplier done) {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            try {
                Jobs.await(done);
            } catch (AssertionError slow) {
            }
        }
        Jobs.await(done);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void relaxSession() {
        ShadowMediaPlayer.setMediaInfoProvider(music -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        StandInRing ring = StandInRing.install("AI20261202");
        Activity hp = trainTab("13981000002", ring);
        tapDevice(hp, ring.getSerial());
        click(dialog().findViewById(R.id.top_button));
        idle(500);
        click(dialog().findViewById(R.id.okButton));
        Activity relax = nextScreen();
        assertTrue(relax instanceof DetailMedActivity1);
        assertTrue(sent(ring, 0x0a) && sent(ring, 0x07));
        Activity session = relax;
        ring.setMeditation(30);
        Jobs.await(() -> text(session, R.id.detailMedTextView).equals("30") && text(session, R.id.detailCirclePowerTextView).equals("80"));
        assertEquals("49", text(session, R.id.anxietyValue));    // tension (100 - 30)² / 100
        assertEquals("05:00", text(session, R.id.max_progress));    // the first music of api/v1/mindful-lists

        idle(301_000);    // the music's time runs out
        Jobs.await(() -> session.isFinishing());
        assertFalse(ring.isBrainControlRunning());
        assertReport(AppHost.next(Duration.ofMillis(100)), "relax");
    }

    @Test
    public void focusWithToy() {
        StandInRing ring = StandInRing.install("AI20261203");
        StandInToy toy = new StandInToy("KL20261203");
        ring.attachToy(toy);
        toy.setBattery(66);
        Activity hp = trainTab("13981000003", ring, toy.getName());
        tapDevice(hp, toy.getName());
        idle(300);
        click(dialog().findViewById(R.id.okButton));    // ring and toy ready
        Activity session = nextScreen();
        assertTrue(session instanceof DetailConcentrationActivity);
        assertEquals(View.VISIBLE, session.findViewById(R.id.toyPowerLinearLayout).getVisibility());
        awaitLong(() -> text(session, R.id.toypower_text).equals("66"));

        toy.dropAway();    // the toy lost in the session drops the ring's link; OK ends the session: upload and report
        Jobs.await(() -> AppHost.texts(session).contains("设备已断开"));
        click(dialog().findViewById(R.id.okButton));
        Jobs.await(() -> session.isFinishing());
        assertFalse(ring.isBrainControlRunning());
        assertTrue(nextScreen() instanceof ReportActivity);
    }

    @Test
    public void swMeditation() {
        ShadowMediaPlayer.setMediaInfoProvider(music -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        StandInRing ring = StandInRing.install("AI20261204");
        StandInToy toy = new StandInToy("SW20261204");
        ring.attachToy(toy);
        toy.setBattery(55);
        Activity hp = trainTab("13981000004", ring, toy.getName());
        tapDevice(hp, toy.getName());
        click(dialog().findViewById(R.id.top_button));    // meditation
        idle(300);
        click(dialog().findViewById(R.id.okButton));    // the toy is ready (its Bluetooth settings not needed)
        idle(300);
        click(dialog().findViewById(R.id.okButton));    // ring and toy ready
        Activity session = nextScreen();
        assertTrue(session instanceof DetailMedActivity1);
        assertEquals(View.VISIBLE, session.findViewById(R.id.toyPowerLinearLayout).getVisibility());
        Jobs.await(() -> text(session, R.id.detailToyPowerTextView).equals("55") && text(session, R.id.detailMedTextView).equals("50"));

        toy.dropAway();
        Jobs.await(() -> session.isFinishing());
        assertTrue(nextScreen() instanceof ReportActivity);
    }

    /** The dialogs of the Train tab (Bluetooth off, a ring that is off, a ring that does not start) and of a session (Bluetooth off, the ring switched off). */
    @Test
    public void ringOffBluetoothOffConnectFailure() {
        StandInRing ring = StandInRing.install("AI20261205");
        Activity hp = trainTab("13981000005", ring);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        shadowOf(adapter).setEnabled(false);
        tapDevice(hp, ring.getSerial());
        assertTrue(AppHost.texts(hp).contains(hp.getString(R.string.ble_title)));
        click(dialog().findViewById(R.id.negtive));
        shadowOf(adapter).setEnabled(true);

        ring.setPoweredOff(true);    // found by the scan, but it never connects
        startFocus(hp, ring);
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
        idle(1000);

        ring.setBrainControlFails(false);
        startFocus(hp, ring);
        Activity session = nextScreen();
        Jobs.await(() -> text(session, R.id.ringpower_text).equals("80%"));
        ring.setPoweredOff(true);
        Jobs.await(() -> AppHost.texts(session).contains("脑机已断电"));
        click(dialog().findViewById(R.id.okButton));
        Jobs.await(() -> session.isFinishing());
        assertTrue(nextScreen() instanceof ReportActivity);
    }

    /** Settings offers the new firmware; a ring low on power is refused, a charged one is flashed and the server told. */
    @Test
    public void firmwareUpgrade() {
        StandInRing ring = StandInRing.install("AI20261207");
        trainTab("13981000007", ring);
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        Jobs.await(() -> settings.findViewById(R.id.fire_cicre).getVisibility() == View.VISIBLE);    // api/v1/firmware offers it, file downloaded

        ring.setBattery(20);
        click(settings.findViewById(R.id.firmware_root));
        Activity ready = nextScreen();
        assertTrue(ready instanceof FirewareReadyActivity);
        click(ready.findViewById(R.id.to_upgrade));
        Activity low = nextScreen();
        Jobs.await(() -> showing(low.getString(R.string.power_content)));
        assertTrue(ring.getFirmwareBytes().length == 0);
        click(dialog().findViewById(R.id.backButton));

        ring.setBattery(80);
        click(ready.findViewById(R.id.to_upgrade));
        Activity flashing = nextScreen();
        long started = System.currentTimeMillis();
        awaitLong(() -> flashing.findViewById(R.id.over_root).getVisibility() == View.VISIBLE);    // each packet waits for the ring's ack
        assertEquals(View.VISIBLE, flashing.findViewById(R.id.over_root).getVisibility());
        assertTrue(ring.isFirmwareDone());
        assertTrue(ring.getFirmwareBytes().length > 224);    // several packets, each acked
        assertEquals(flashing.getString(R.string.upgrade_complete), text(flashing, R.id.view));
        Jobs.await(ready::isFinishing);    // api/v1/upgrade took it
        while (System.currentTimeMillis() - started < 41_000) {    // the 40 s watchdog passes quietly
            idle(1000);
            sleep(1000);
        }
        assertFalse(showing(flashing.getString(R.string.ring_fire_fail)) || showing(flashing.getString(R.string.fire_connect_fail)));
    }

    /** Whether a dialog showing this text is up. */
    private static boolean showing(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            shown.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (shown.isShowing() && !found.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void startFocus(Activity hp, StandInRing ring) {
        sleep(1100);    // the app takes one tap a second
        tapDevice(hp, ring.getSerial());
        click(dialog().findViewById(R.id.bottom_button));
        click(dialog().findViewById(R.id.dialogOkButton));
        idle(300);
        click(dialog().findViewById(R.id.okButton));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Checks the home activity under Robolectric: switching its four tabs, the parental gate in front
 * of the Me tab, the startup checks for Bluetooth LE, location and Bluetooth, and the update that
 * downloads an APK and offers it for install. The private home() helper creates a parent with one
 * child on the server through Jobs, launches the app and takes the activity that follows the
 * splash. Device conditions such as the Bluetooth LE feature are set before each launch, because
 * the tests look at the result of the checks right after home starts. The public static helpers
 * are shared with other test classes; MeJobsTest, for one, uses controller.
 */
package com.caltabex.pad.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.dialog.CommonDialog;
import com.caltabex.pad.fragment.HpBeiKaoFragment;
import com.caltabex.pad.fragment.HpCourseFragment;
import com.caltabex.pad.fragment.HpMeFragment;
import com.caltabex.pad.fragment.HpTrainFragment;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.PassView;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

/** The home screen (HpActivity): its tabs, the parental gate to Me, the Bluetooth and GPS checks, the app update. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The tablet the app is made for: it has Bluetooth LE. */
    public static void tablet() {
        // Without this feature, home shows a toast and finishes right after starting, as
        // bluetoothAndGpsChecks expects.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /** Android pauses and stops a screen that another covers, and restarts it when that one closes. */
    public static void covered(Activity screen) {
        // Makes the same lifecycle calls Android makes, through the screen's own controller;
        // uncovered is its counterpart.
        controller(screen).pause().stop();
    }

    public static void uncovered(Activity screen) {
        // onRestart, onStart and onResume run again, so any work the screen does on resume happens
        // once more.
        controller(screen).restart().resume();
    }

    /** The controller Robolectric drives the screen with, for the lifecycle steps Android takes. */
    public static ActivityController<?> controller(Activity screen) {
        // Robolectric's activity shadow keeps the controller that built the screen in a field
        // named controller, and reflection reads it from there.
        return ReflectionHelpers.getField(Shadow.extract(screen), "controller");
    }

    /** The child's name on the Train tab. */
    public static String trainName(Activity hp) {
        // Empty until the child's profile has loaded, so callers poll it with Jobs.await.
        return ((TextView) hp.findViewById(R.id.nameTextView)).getText().toString();
    }

    /** A parent with one child, started from the launcher: the splash leads home. */
    private static HpActivity home(String phone) {
        String token = Jobs.loggedIn(phone);
        // A child added before launch makes home the destination; without one, login leads to the
        // add-child screen instead, as LoginJobsTest checks.
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小雨") + "&age=1500000000&sex=2");
        AppHost.launch();
        // Waits up to one second for the activity that follows the splash.
        return (HpActivity) AppHost.next(Duration.ofMillis(1000));
    }

    private static Class<?> shownTab(HpActivity hp) {
        // Idles first so the fragment transactions from the last tab tap have run, then returns
        // the class of the first fragment whose view is on screen, or null if none is.
        ShadowLooper.idleMainLooper();
        for (Fragment tab : hp.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null && tab.getView().isShown()) {
                return tab.getClass();
            }
        }
        return null;
    }

    /** Types digits on the gate's number pad. */
    private static void type(View view, String digits) {
        for (char key : digits.toCharArray()) {
            press(view, String.valueOf(key));
        }
    }

    private static void press(View view, String key) {
        // Clicks every TextView in the tree that has exactly this text and a click listener; the
        // listener check leaves out display TextViews that may hold the same digit.
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), key);
            }
        }
    }

    private static String digits(CharSequence numerals) {
        // The gate must show exactly three numerals; each numeral's index in the string is its
        // digit, so 九零三 becomes "903".
        assertTrue(numerals.toString().matches("[零一二三四五六七八九]{3}"));
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < numerals.length(); i++) {
            digits.append("零一二三四五六七八九".indexOf(numerals.charAt(i)));
        }
        return digits.toString();
    }

    @Test
    public void tabsAndTheParentalGate() {
        tablet();
        HpActivity hp = home("13900090021");
        assertFalse(hp.isFinishing());
        // Waits for the child's name on the Train tab, which is the tab shown first.
        Jobs.await(() -> "小雨".equals(trainName(hp)));
        assertEquals(HpTrainFragment.class, shownTab(hp));
        hp.findViewById(R.id.toCourseRoot).performClick();
        assertEquals(HpCourseFragment.class, shownTab(hp));
        hp.findViewById(R.id.toBeikaoRoot).performClick();
        assertEquals(HpBeiKaoFragment.class, shownTab(hp));

        // Me: three digits shown in Chinese numerals; a wrong answer gives a new code (drawn at
        // random, so up to three tries), the right one opens Me.
        hp.findViewById(R.id.toMeRoot).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        PassView pass = gate.findViewById(R.id.pay_view);
        TextView shown = (TextView) pass.getChildAt(1);
        String code = shown.getText().toString();
        // Changes only the first digit, so the answer is surely wrong: 503 becomes 903, and 903
        // becomes 003.
        String wrong = (digits(code).charAt(0) == '9' ? "0" : "9") + digits(code).substring(1);
        // A wrong answer draws a new code, and a random draw can repeat the old one, so type up to
        // three times until the shown code changes; the gate must stay up throughout.
        for (int i = 0; i < 3 && code.equals(shown.getText().toString()); i++) {
            type(pass, wrong);
            assertTrue(gate.isShowing());
        }
        assertNotEquals(code, shown.getText().toString());
        // Wrong answers leave the tab unchanged.
        assertEquals(HpBeiKaoFragment.class, shownTab(hp));
        type(pass, digits(shown.getText()));
        // Gives 100 ms of looper time for the gate to close and Me to show.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(gate.isShowing());
        assertEquals(HpMeFragment.class, shownTab(hp));
    }

    /** The home screen's notice dialog (CommonDialog) that is up. */
    private static Dialog notice() {
        // Keeps the last showing CommonDialog in the order Robolectric recorded shown dialogs, or
        // null if none is up.
        Dialog notice = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) {
                notice = dialog;
            }
        }
        return notice;
    }

    @Test
    public void bluetoothAndGpsChecks() {
        Application app = RuntimeEnvironment.getApplication();
        // A tablet without Bluetooth LE: home says so and closes.
        HpActivity noBle = home("13900090022");
        assertEquals("本设备不支持低功耗蓝牙", ShadowToast.getTextOfLatestToast());
        assertTrue(noBle.isFinishing());

        // Location off: the GPS dialog leads to the location settings.
        tablet();
        // From here on the device has Bluetooth LE; location switched off makes the next launch
        // show the GPS notice.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        AppHost.launch();
        AppHost.next(Duration.ofMillis(1000));
        Dialog gps = notice();
        assertEquals("请打开定位服务，以便搜索蓝牙设备", ((TextView) gps.findViewById(R.id.message)).getText().toString());
        gps.findViewById(R.id.positive).performClick();
        assertFalse(gps.isShowing());
        // The positive button closes the notice and starts the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Location on, Bluetooth off and allowed before: the Bluetooth dialog asks to switch it on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Bluetooth is off and the saved flag says it was allowed before, which is the case where
        // the Bluetooth notice shows.
        SharedPreferencesUtil.saveBleOkPermission(app, true);
        AppHost.launch();
        AppHost.next(Duration.ofMillis(1000));
        Dialog ble = notice();
        assertEquals("请打开蓝牙，以便连接脑机和教具", ((TextView) ble.findViewById(R.id.message)).getText().toString());
        ble.findViewById(R.id.positive).performClick();
        // Its positive button asks the system to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void appUpdateDownloadsTheOfferedFile() throws Exception {
        tablet();
        Application app = RuntimeEnvironment.getApplication();
        // Grants the file permissions the updater needs to write the download.
        shadowOf(app).grantPermissions(ToolUtil.FILE_PERMISSIONS);
        // Android binds the updater's download service when the app asks.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        Intent bind = new Intent(app, DownloadService.class);
        // Routes a bindService call for the download service to this service's binder, because
        // Robolectric connects a binding only when told which binder to hand out.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class), service.onBind(bind));

        HpActivity hp = home("13900090023");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The update offer appears after startup; wait until its version text is among the
        // screen's texts.
        Jobs.await(() -> AppHost.texts(hp).contains("V1.1.0"));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnConfirm).performClick();
        assertFalse(offer.isShowing());

        // The install screen starts only once the download has finished, so poll for it.
        Jobs.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is opened as a zip and one entry's text is compared, which shows the
        // bytes came from the server.
        File apk = new File(app.getExternalFilesDir("apk"), "demoapp_pad_update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            String content = new String(zip.getInputStream(zip.getEntry("standin.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals("app update 1.1.0 from the server stand-in\n", content);
        }
    }
}

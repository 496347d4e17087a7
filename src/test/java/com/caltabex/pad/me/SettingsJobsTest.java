/*
 * Robolectric tests drive the settings screen that is opened from the Me tab. Each test first
 * creates a parent account with its own phone number through helpers borrowed from MeJobsTest,
 * then clicks views and waits with Jobs.await for asynchronous work against ServerStandIn.
 * Activities started by clicks are taken in order from AppHost.next, so each test reads the next
 * started activity before it moves on. Saved state such as the login token, phone and LED status
 * is checked through SharedPreferencesUtil, and the server's side through mine.
 */
package com.caltabex.pad.me;

import static com.caltabex.pad.me.MeJobsTest.idle;
import static com.caltabex.pad.me.MeJobsTest.meTab;
import static com.caltabex.pad.me.MeJobsTest.mine;
import static com.caltabex.pad.me.MeJobsTest.parent;
import static com.caltabex.pad.me.MeJobsTest.pause;
import static com.caltabex.pad.me.MeJobsTest.text;
import static com.caltabex.pad.me.MeJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.webkit.WebView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.EditPhoneActivity;
import com.caltabex.pad.activity.EnterActivity;
import com.caltabex.pad.activity.IcpActivity;
import com.caltabex.pad.activity.OkUpdatePhoneActivity;
import com.caltabex.pad.activity.PrivacyActivity;
import com.caltabex.pad.activity.PrivacyListActivity;
import com.caltabex.pad.activity.SetActivity;
import com.caltabex.pad.server.ServerStandIn;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

/** Settings (SetActivity, from the Me tab): its facts, documents, LED switch, cache, phone change, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class SettingsJobsTest {

    /**
     * Clicks the set view on the Me tab and returns the activity that this click started, failing
     * unless it is a SetActivity. Every test calls parent first, so a logged-in account is already
     * in place.
     */
    static Activity settings() {
        Activity hp = meTab();
        hp.findViewById(R.id.set).performClick();
        Activity set = AppHost.next(Duration.ZERO);
        assertTrue(set instanceof SetActivity);
        return set;
    }

    @Test
    public void settingsFactsAndDocuments() {
        parent("13912100001");
        Activity set = settings();
        // The expected year comes from the device calendar at run time rather than a fixed value.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(set, R.id.year));
        assertEquals("V1", text(set, R.id.version_text));
        // Only non-emptiness is checked here, because the cache size depends on whatever files
        // exist at that moment.
        assertFalse(text(set, R.id.size).isEmpty());

        set.findViewById(R.id.icp_url).performClick();
        Activity icp = AppHost.next(Duration.ZERO);
        assertTrue(icp instanceof IcpActivity);
        // The ICP screen is checked through the URL its WebView loaded last, read from
        // Robolectric's shadow, not through any rendered content.
        assertEquals("https://beian.miit.gov.cn", shadowOf((WebView) icp.findViewById(R.id.webview)).getLastLoadedUrl());

        set.findViewById(R.id.service_root).performClick();
        Activity list = AppHost.next(Duration.ZERO);
        assertTrue(list instanceof PrivacyListActivity);
        assertEquals("服务与隐私", text(list, R.id.titleTextView));
        // The privacy2 entry in the list opens the privacy policy page, which its title text
        // confirms.
        list.findViewById(R.id.privacy2).performClick();
        Activity privacy = AppHost.next(Duration.ZERO);
        assertTrue(privacy instanceof PrivacyActivity);
        assertEquals("隐私政策", text(privacy, R.id.titleTextView));
    }

    @Test
    public void ledSwitch() {
        String token = parent("13912100002");
        Activity set = settings();
        // The state is read twice below, from the server through mine and from the switch, so the
        // test holds whichever value the account already has.
        CompoundButton led = set.findViewById(R.id.led_switch);
        // The switch shows what the home screen stored from the server.
        int before = mine(token).getAsJsonObject("data").get("lightStatus").getAsInt();
        assertEquals(before == 1, led.isChecked());
        assertEquals(before == 1 ? "ON" : "OFF", text(set, R.id.switch_text));
        // Toggles once to the opposite state and once back, so the account ends where it began.
        // For example, with before = 0 the loop checks status 1 and then status 0.
        for (int status : new int[]{1 - before, before}) {
            led.performClick();
            // The label changes only after the request finishes, so the test waits on the label
            // and then checks the switch, the server and the stored preference.
            Jobs.await(() -> text(set, R.id.switch_text).equals(status == 1 ? "ON" : "OFF"));
            assertEquals(status == 1, led.isChecked());
            assertEquals(status, mine(token).getAsJsonObject("data").get("lightStatus").getAsInt());
            assertEquals(status, SharedPreferencesUtil.getLedStatus(RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void clearTheCache() throws Exception {
        parent("13912100003");
        Context app = RuntimeEnvironment.getApplication();
        // Writes a 4096-byte file so the size shown is known in advance: 4096 / 1024 = 4.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            out.write(new byte[4096]);
        }
        Activity set = settings();
        assertEquals("4.00KB", text(set, R.id.size));
        set.findViewById(R.id.clear_cache).performClick();
        // ShadowDialog.getLatestDialog is read again after idling, because the completion dialog
        // replaces the clearing one as the latest dialog.
        Dialog clearing = ShadowDialog.getLatestDialog();
        assertTrue(clearing.isShowing());
        idle(2000);
        assertFalse(clearing.isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("0.0", text(set, R.id.size));
        idle(1000);
        assertFalse(done.isShowing());
    }

    @Test
    public void changeThePhone() {
        String phone = "13912100004";
        String newPhone = "13912100014";
        String token = parent(phone);
        Activity set = settings();
        set.findViewById(R.id.edit_phone).performClick();
        Activity edit = AppHost.next(Duration.ZERO);
        assertTrue(edit instanceof EditPhoneActivity);
        // The masked number keeps the first three and last four digits of 13912100004.
        assertEquals("验证码将发送至 139****0004", text(edit, R.id.phone_text));
        edit.findViewById(R.id.get_code).performClick();
        // Waits until the server has recorded a code for this phone and the get_code button has
        // stopped being clickable.
        Jobs.await(() -> ServerStandIn.lastCode(phone) != null);
        Jobs.await(() -> !edit.findViewById(R.id.get_code).isClickable());

        // A wrong code: the server's message, and the screen stays.
        EditText code = edit.findViewById(R.id.delete_code_edit);
        // Chooses a value that cannot match the code just sent: if the sent code is 000000 it
        // types 111111, otherwise 000000.
        code.setText("000000".equals(ServerStandIn.lastCode(phone)) ? "111111" : "000000");
        edit.findViewById(R.id.ok_button).performClick();
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("验证码错误或已过期"));
        assertFalse(edit.isFinishing());

        code.setText(ServerStandIn.lastCode(phone));
        edit.findViewById(R.id.ok_button).performClick();
        Jobs.await(edit::isFinishing);
        Activity update = AppHost.next(Duration.ZERO);
        assertTrue(update instanceof OkUpdatePhoneActivity);
        EditText phoneEdit = update.findViewById(R.id.phone_edit);
        // A number that is not eleven digits gets no code.
        phoneEdit.setText("1391210001");
        update.findViewById(R.id.get_code).performClick();
        assertEquals(update.getString(R.string.no_phone), toast());
        // A number another account uses: the server's refusal, and the screen stays.
        String taken = "13912100024";
        // Jobs.loggedIn registers another account on the taken number. The next two lines put back
        // this parent's token and phone, so the following requests are made as the original
        // account.
        Jobs.loggedIn(taken);
        SharedPreferencesUtil.saveLoginToken(RuntimeEnvironment.getApplication(), token);
        SharedPreferencesUtil.savePhone(RuntimeEnvironment.getApplication(), phone);
        phoneEdit.setText(taken);
        update.findViewById(R.id.get_code).performClick();
        // A code is still sent to the taken number; the refusal only comes when the change is
        // confirmed.
        Jobs.await(() -> ServerStandIn.lastCode(taken) != null);
        ((EditText) update.findViewById(R.id.code_edit)).setText(ServerStandIn.lastCode(taken));
        update.findViewById(R.id.ok_button).performClick();
        Jobs.await(() -> toast().equals("该手机号已被使用"));
        assertFalse(update.isFinishing());

        phoneEdit.setText(newPhone);
        pause();
        update.findViewById(R.id.get_code).performClick();
        Jobs.await(() -> ServerStandIn.lastCode(newPhone) != null);
        ((EditText) update.findViewById(R.id.code_edit)).setText(ServerStandIn.lastCode(newPhone));
        update.findViewById(R.id.ok_button).performClick();
        // Success closes the update screen, and the new number replaces the old one in the stored
        // preferences.
        Jobs.await(update::isFinishing);
        assertEquals("手机号修改成功", toast());
        assertEquals(newPhone, SharedPreferencesUtil.getPhone(RuntimeEnvironment.getApplication()));

        // With no phone stored, the screen opens and refuses to ask for a code.
        SharedPreferencesUtil.savePhone(RuntimeEnvironment.getApplication(), "");
        // The settings activity is still alive here, so its edit_phone view can be clicked again
        // after the earlier screens have closed.
        set.findViewById(R.id.edit_phone).performClick();
        Activity noPhone = AppHost.next(Duration.ZERO);
        noPhone.findViewById(R.id.get_code).performClick();
        assertEquals(noPhone.getString(R.string.no_phone), toast());
    }

    /** Log out and account removal both lead to the login screen with nothing of the parent kept. */
    @Test
    public void logOutAndRemoveTheAccount() {
        parent("13912100005");
        Activity set = settings();
        set.findViewById(R.id.out_login).performClick();
        // Confirms on the dialog that the log-out click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertLoggedOut(set);

        parent("13912100006");
        Activity again = settings();
        again.findViewById(R.id.cancleuser_root).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and leaves settings open, so the same entry can be clicked
        // again to confirm.
        ask.findViewById(R.id.cancelButton).performClick();
        assertFalse(ask.isShowing());
        assertFalse(again.isFinishing());
        again.findViewById(R.id.cancleuser_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertLoggedOut(again);
    }

    /**
     * Call this right after the confirming click, because it reads the next started activity and
     * expects the login screen. It also expects an empty token and phone and the first-login flag
     * set back to true.
     */
    static void assertLoggedOut(Activity set) {
        assertTrue(set.isFinishing());
        assertTrue(AppHost.next(Duration.ZERO) instanceof EnterActivity);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("", SharedPreferencesUtil.getLoginToken(app));
        assertEquals("", SharedPreferencesUtil.getPhone(app));
        assertTrue(SharedPreferencesUtil.getFirstLoginBool(app));
    }

    @Test
    public void appUpdateOffer() {
        parent("13912100007");
        Activity set = settings();
        // The update entry is clicked only once view_cicre has become visible, which the test
        // treats as the sign that the update check has finished.
        Jobs.await(() -> set.findViewById(R.id.view_cicre).getVisibility() == View.VISIBLE);
        set.findViewById(R.id.update_root).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Only the end of the title is compared, so any text before the version number is not
        // checked.
        assertTrue(((TextView) offer.findViewById(R.id.tvTitle)).getText().toString().endsWith("版本号: 1.1.0"));
        assertEquals("1. 训练记录按天汇总\n2. 修复若干问题", ((TextView) offer.findViewById(R.id.tvContent)).getText().toString());
        // The system binds the updater's download service (declared in the manifest) when asked.
        Context app = RuntimeEnvironment.getApplication();
        // Creates the updater's DownloadService and registers its binder with the shadow
        // application, so a bindService call for that component receives this instance.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(new Intent(app, DownloadService.class)));
        offer.findViewById(R.id.btnConfirm).performClick();
        assertFalse(offer.isShowing());
        // Confirming the offer starts DownloadService, which the shadow records as the next
        // started service.
        assertEquals(DownloadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        File apk = new File(app.getExternalFilesDir("apk"), "example_pad_update.apk");
        // Waits until the downloaded file exists in the app's external apk directory with at least
        // one byte.
        Jobs.await(() -> apk.length() > 0);
        // Then Android's installer is asked to install it.
        Intent[] install = new Intent[1];
        Jobs.await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The install request is recognised by the MIME type of an Android package archive.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}

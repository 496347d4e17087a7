/*
 * Tests the login activity. loginScreen sets the first-run flags so that a launch passes the
 * splash to login with its consent dialog up. typeCode agrees, types a phone number, requests an
 * SMS code and types the code ServerStandIn last issued for that phone. One test opens the three
 * documents from the consent dialog and checks both agreeing and disagreeing. Another logs in and
 * follows both destinations: the add-child screen for a parent without a child, and home for a
 * parent with one. The last checks the refusals for a missing phone, a wrong code and unticked
 * terms.
 */
package com.caltabex.pad.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.BabyInitActivity;
import com.caltabex.pad.activity.EnterActivity;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.server.ServerStandIn;
import com.caltabex.pad.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Login (EnterActivity): the consent dialog and documents, the SMS code, login and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** The login screen as the splash opens it after onboarding, with its consent dialog up. */
    public static EnterActivity loginScreen() {
        // Onboarding counts as done and login is still due; with these two values the splash opens
        // the login screen.
        SharedPreferencesUtil.saveFirstSkipBool(RuntimeEnvironment.getApplication(), false);
        SharedPreferencesUtil.saveFirstLoginBool(RuntimeEnvironment.getApplication(), true);
        AppHost.launch();
        // Waits up to 1.5 s for the splash to hand over, then gives 300 ms of looper time for the
        // consent dialog to appear.
        EnterActivity enter = (EnterActivity) AppHost.next(Duration.ofMillis(1500));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return enter;
    }

    /** Agrees, types the phone, asks for the code and types the one the stand-in sent. */
    public static void typeCode(EnterActivity enter, String phone) {
        // Agreeing first also ticks the terms box, which the login button requires.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        ((EditText) enter.findViewById(R.id.login_phone)).setText(phone);
        View getCode = enter.findViewById(R.id.getCodeLoginTextView);
        getCode.performClick();
        // The button turns unclickable when the countdown starts after the code request, so the
        // code read below has already been issued.
        Jobs.await(() -> !getCode.isClickable());
        ((EditText) enter.findViewById(R.id.login_code)).setText(ServerStandIn.lastCode(phone));
    }

    public static String toast() {
        // The app's toasts carry a custom view whose title holds the text; with no toast yet this
        // throws, so polling callers check for a toast first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title)).getText().toString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void consentDialogAndDocuments() {
        EnterActivity enter = loginScreen();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.content1).performClick();
        // Each link opens its document screen at once, checked by its title.
        assertEquals("用户协议", title(AppHost.next(Duration.ZERO)));
        consent.findViewById(R.id.content2).performClick();
        assertEquals("隐私政策", title(AppHost.next(Duration.ZERO)));
        consent.findViewById(R.id.content3).performClick();
        assertEquals("儿童个人信息保护规则", title(AppHost.next(Duration.ZERO)));

        CheckBox terms = enter.findViewById(R.id.login_terms_checkbox);
        assertFalse(terms.isChecked());
        consent.findViewById(R.id.agree).performClick();
        // Agreeing closes the dialog and ticks the terms box.
        assertFalse(consent.isShowing());
        assertTrue(terms.isChecked());
        enter.findViewById(R.id.guize_privacy).performClick();
        assertEquals("儿童个人信息保护规则", title(AppHost.next(Duration.ZERO)));

        // Disagreeing closes the login screen.
        EnterActivity again = loginScreen();
        // Disagreeing on a fresh login screen finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.unagree).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginWithTheSmsCode() {
        String phone = "13900090001";
        EnterActivity enter = loginScreen();
        typeCode(enter, phone);
        TextView getCode = enter.findViewById(R.id.getCodeLoginTextView);
        // One tick may already have passed, so the countdown shows either 60 or 59 seconds.
        assertTrue(getCode.getText().toString().matches("(60|59)s后重新获取"));
        assertFalse(getCode.isClickable());
        // 61 s of looper time run the whole countdown, after which the button is restored.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // No child yet: the add-child screen, with no way back.
        enter.findViewById(R.id.login_button).performClick();
        // The login reply comes asynchronously, and the screen finishes once it has arrived.
        Jobs.await(enter::isFinishing);
        Activity babyInit = AppHost.next(Duration.ZERO);
        assertTrue(babyInit instanceof BabyInitActivity);
        // The add-child screen hides its back control.
        assertEquals(View.GONE, babyInit.findViewById(R.id.edit_backl).getVisibility());

        // With a child, login leads home.
        Jobs.post("api/v1/add-baby", Jobs.loggedIn(phone), "name=" + Jobs.encode("小雨") + "&age=1500000000&sex=2");
        EnterActivity second = loginScreen();
        typeCode(second, phone);
        second.findViewById(R.id.login_button).performClick();
        Jobs.await(second::isFinishing);
        assertTrue(AppHost.next(Duration.ZERO) instanceof HpActivity);
    }

    @Test
    public void loginRefusals() {
        String phone = "13900090002";
        EnterActivity enter = loginScreen();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        enter.findViewById(R.id.getCodeLoginTextView).performClick();
        // Requesting a code with no phone typed is refused at once.
        assertEquals("请输入手机号", toast());

        typeCode(enter, phone);
        ((EditText) enter.findViewById(R.id.login_code)).setText("000000".equals(ServerStandIn.lastCode(phone)) ? "111111" : "000000");
        enter.findViewById(R.id.login_button).performClick();
        // The refusal comes from the server, so wait for its toast; the screen must stay open.
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("验证码错误或已过期"));
        assertFalse(enter.isFinishing());

        ((CheckBox) enter.findViewById(R.id.login_terms_checkbox)).setChecked(false);
        enter.findViewById(R.id.login_button).performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
    }
}

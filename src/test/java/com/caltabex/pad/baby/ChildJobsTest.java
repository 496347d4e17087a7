/*
 * Drives the child screens end to end through the UI. A parent logs in, or is set up through Jobs,
 * then AppHost.next steps from screen to screen while each screen's views are tapped or filled.
 * pickDate works the birth date dialog on both the add and the edit screen. rows turns the
 * children list into one string, so Jobs.await can wait until the server's answer is shown. The
 * second test keeps one JumpBabyActivity and one RecyclerView through an add, two edits and a
 * switch, so each expected list builds on the one before it.
 */
package com.caltabex.pad.baby;

import static com.caltabex.pad.home.HomeJobsTest.covered;
import static com.caltabex.pad.home.HomeJobsTest.trainName;
import static com.caltabex.pad.home.HomeJobsTest.uncovered;
import static com.caltabex.pad.login.LoginJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.BabyEditActivity;
import com.caltabex.pad.activity.BabyInitActivity;
import com.caltabex.pad.activity.EnterActivity;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.activity.JumpBabyActivity;
import com.caltabex.pad.home.HomeJobsTest;
import com.caltabex.pad.login.LoginJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Adding a child after login (BabyInitActivity), and the children screen (JumpBabyActivity) from the Train tab. */
@RunWith(RobolectricTestRunner.class)
public class ChildJobsTest {

    /** Opens the birth date dialog, turns the wheels to the date and presses OK or Cancel. */
    static void pickDate(Activity screen, int year, int month, int day, boolean ok) {
        // The date field opens the dialog. The newest dialog is taken as the one it opened, so no
        // other dialog may appear in between.
        screen.findViewById(R.id.date_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker's children are the year, month and day wheels, in that order. The month wheel
        // counts from 1: a value of 3 shows as 2019年3月5日 in the first test.
        ViewGroup wheels = dialog.findViewById(R.id.babyDatePickerView);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        // The cancel button's id is cacel_button. With ok false the wheels are still turned, and
        // the screen is expected to keep its earlier date.
        dialog.findViewById(ok ? R.id.sure_button : R.id.cacel_button).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the children list, "name birthday boy|girl" each (the picture tells the sex). */
    private static String rows(JumpBabyActivity jump) {
        RecyclerView list = jump.findViewById(R.id.recy_view);
        StringBuilder rows = new StringBuilder();
        // Only rows the RecyclerView has laid out are its children. The lists here have at most
        // two rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The sex is read from the resource the head picture was made from. boy_unselect gives
            // boy, and any other picture is written as girl.
            int picture = shadowOf(((ImageView) row.findViewById(R.id.head_img)).getDrawable()).getCreatedFromResId();
            rows.append(text(row, R.id.name)).append(' ').append(text(row, R.id.birthday))
                    .append(picture == R.mipmap.boy_unselect ? " boy;" : " girl;");
        }
        return rows.toString();
    }

    @Test
    public void addTheFirstChildAfterLogin() {
        HomeJobsTest.tablet();
        EnterActivity enter = LoginJobsTest.loginScreen();
        LoginJobsTest.typeCode(enter, "13900090011");
        enter.findViewById(R.id.login_button).performClick();
        Jobs.await(enter::isFinishing);
        // Duration.ZERO takes the screen the login already started, without waiting.
        BabyInitActivity init = (BabyInitActivity) AppHost.next(Duration.ZERO);

        // With the name still empty, the button only shows a toast and the screen stays open.
        init.findViewById(R.id.initBabyButton).performClick();
        assertEquals("请输入宝贝昵称", toast());
        ((EditText) init.findViewById(R.id.babyNameEditText)).setText("小明");
        init.findViewById(R.id.babySexBoyRadio).performClick();
        pickDate(init, 2019, 3, 5, true);
        // This second pick is cancelled, so the label and the saved birthday stay at 2019年3月5日.
        // The list later shows that date as 2019-03-05.
        pickDate(init, 2016, 8, 8, false);
        assertEquals("2019年3月5日", text(init.getWindow().getDecorView(), R.id.date_select));
        init.findViewById(R.id.initBabyButton).performClick();
        Jobs.await(init::isFinishing);

        HpActivity hp = (HpActivity) AppHost.next(Duration.ZERO);
        // The Train tab fills in the name only after the server answers, so the test waits instead
        // of asserting at once.
        Jobs.await(() -> "小明".equals(trainName(hp)));
        hp.findViewById(R.id.jump_baby_root).performClick();
        JumpBabyActivity jump = (JumpBabyActivity) AppHost.next(Duration.ZERO);
        Jobs.await(() -> rows(jump).equals("小明 2019-03-05 boy;"));
    }

    @Test
    public void switchAddAndEditChildren() {
        HomeJobsTest.tablet();
        // This parent and its child are made through the API before the app starts, so launch goes
        // straight to the home screen. age=1500000000 shows as 2017-07-14 in the list, and sex=1
        // as the boy picture.
        String token = Jobs.loggedIn("13900090012");
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("大宝") + "&age=1500000000&sex=1");
        AppHost.launch();
        HpActivity hp = (HpActivity) AppHost.next(Duration.ofMillis(1000));
        Jobs.await(() -> "大宝".equals(trainName(hp)));

        // Add a second child from the children screen.
        hp.findViewById(R.id.jump_baby_root).performClick();
        covered(hp);
        JumpBabyActivity jump = (JumpBabyActivity) AppHost.next(Duration.ZERO);
        assertEquals("切换宝贝", text(jump.getWindow().getDecorView(), R.id.titleTextView));
        Jobs.await(() -> rows(jump).equals("大宝 2017-07-14 boy;"));
        jump.findViewById(R.id.add_baby).performClick();
        BabyInitActivity add = (BabyInitActivity) AppHost.next(Duration.ZERO);
        // Opened from the children screen, the setup screen shows its back control edit_backl.
        assertEquals(View.VISIBLE, add.findViewById(R.id.edit_backl).getVisibility());
        ((EditText) add.findViewById(R.id.babyNameEditText)).setText("二宝");
        // Only a name is given, and the child comes back as 二宝 2018-01-01 girl. So without a pick,
        // the child is saved with that date and the girl picture.
        add.findViewById(R.id.initBabyButton).performClick();
        Jobs.await(add::isFinishing);
        // The children screen stays open under the setup screen. Its list reloads to two rows,
        // with the new child last.
        Jobs.await(() -> rows(jump).equals("大宝 2017-07-14 boy;二宝 2018-01-01 girl;"));

        // Edit the first (its birth date known from the server only): a date turned and then
        // cancelled is not sent.
        RecyclerView list = jump.findViewById(R.id.recy_view);
        // Row 0 is 大宝, the child added through the API, so its edit screen fills the date label
        // from the server's value.
        list.getChildAt(0).findViewById(R.id.edit).performClick();
        covered(jump);
        BabyEditActivity edit = (BabyEditActivity) AppHost.next(Duration.ZERO);
        assertEquals("2017年7月14日", text(edit.getWindow().getDecorView(), R.id.date_select));
        ((EditText) edit.findViewById(R.id.babyNameEditText)).setText("大哥");
        pickDate(edit, 2020, 6, 1, false);
        edit.findViewById(R.id.initBabyButton).performClick();
        Jobs.await(edit::isFinishing);
        uncovered(jump);
        // Only the name changed. The birthday stays 2017-07-14 because the cancelled turn was not
        // saved.
        Jobs.await(() -> rows(jump).equals("大哥 2017-07-14 boy;二宝 2018-01-01 girl;"));

        // Edit the second: a confirmed date is sent, also when the dialog is opened again and cancelled.
        list.getChildAt(1).findViewById(R.id.edit).performClick();
        covered(jump);
        BabyEditActivity again = (BabyEditActivity) AppHost.next(Duration.ZERO);
        ((EditText) again.findViewById(R.id.babyNameEditText)).setText("二妹");
        // A confirmed 2020-6-1 followed by a cancelled 2016-11-23 must still send 2020-06-01.
        pickDate(again, 2020, 6, 1, true);
        pickDate(again, 2016, 11, 23, false);
        assertEquals("2020年6月1日", text(again.getWindow().getDecorView(), R.id.date_select));
        again.findViewById(R.id.initBabyButton).performClick();
        Jobs.await(again::isFinishing);
        uncovered(jump);
        Jobs.await(() -> rows(jump).equals("大哥 2017-07-14 boy;二妹 2020-06-01 girl;"));

        // Switch to her: the Train tab shows her name.
        list.getChildAt(1).performClick();
        jump.findViewById(R.id.startTextView).performClick();
        Jobs.await(jump::isFinishing);
        assertEquals("切换成功", toast());
        // hp is on top again, and its Train tab reloads to show the chosen child's name.
        uncovered(hp);
        Jobs.await(() -> "二妹".equals(trainName(hp)));
    }
}

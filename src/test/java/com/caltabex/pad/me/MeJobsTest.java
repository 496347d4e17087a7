/*
 * Tests the Me tab and the screens it leads to, under Robolectric at a landscape tablet size.
 * parent() prepares a server account with a child, and a device on which home's Bluetooth and
 * location checks pass; meTab() then launches the app, answers the parental gate and waits for the
 * profile. Camera, album and crop requests are answered by writing a JPEG with picture() to the
 * file the app named, then returning the result to the activity. pause() sleeps between taps
 * because of the app's click throttle, and row() lays out a RecyclerView so its rows exist. mine()
 * reads the profile straight from the server to check what was saved.
 */
package com.caltabex.pad.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.activity.OpinIonActivity;
import com.caltabex.pad.fragment.HpMeFragment;
import com.caltabex.pad.home.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The Me tab's jobs: the profile, the portrait, joining a class, the QR images, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MeJobsTest {

    /**
     * A numeral's index in this string is its digit.
     */
    static final String DIGITS = "零一二三四五六七八九";

    /** A logged-in parent with a child, as the prompts of the home screen are answered. */
    static String parent(String phone) {
        String token = Jobs.loggedIn(phone);
        // The child is added on the server before launch, so home rather than the add-child screen
        // follows the splash.
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小雨") + "&sex=2&age=1400000000");
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE is present, Bluetooth is on, and the scan, connect and location permissions
        // are granted, so home neither finishes nor covers the tab with a notice; HomeJobsTest
        // shows the opposite cases.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return token;
    }

    /** Starts the app, taps Me and answers the parental gate; returns once the profile is filled. */
    static Activity meTab() {
        AppHost.launch();
        // Waits up to 2 s for home, then gives 1200 ms of looper time for its startup work before
        // the Me tap.
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        assertTrue(hp instanceof HpActivity);
        idle(1200);
        hp.findViewById(R.id.toMeRoot).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // Offset 0 types the number as shown, which is the right answer.
        answer(gate, 0);
        idle(200);
        assertFalse(gate.isShowing());
        // The Me tab's name field fills once the profile arrives.
        Jobs.await(() -> text(hp, R.id.name).length() > 0);
        return hp;
    }

    /** Types the number the gate shows in Chinese numerals, each digit shifted by the offset. */
    static void answer(Dialog gate, int offset) {
        View pass = gate.findViewById(R.id.pay_view);
        for (char c : ((TextView) ((ViewGroup) pass).getChildAt(1)).getText().toString().toCharArray()) {
            // Each digit becomes (index + offset) % 10. With offset 1, 九 gives (9 + 1) % 10 = 0
            // and 四 gives 5, so any offset from 1 to 9 changes every digit and the answer is
            // wrong.
            key(pass, String.valueOf((DIGITS.indexOf(c) + offset) % 10)).performClick();
        }
    }

    @Test
    public void parentalGateRefusesAWrongNumber() {
        parent("13912000007");
        AppHost.launch();
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        idle(1200);
        hp.findViewById(R.id.toMeRoot).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        answer(gate, 1);
        idle(200);
        // A wrong answer keeps the gate up, and Me was never shown, so its name view is not in the
        // activity.
        assertTrue(gate.isShowing());
        assertEquals(null, hp.findViewById(R.id.name));
        // The boxes are empty again for a new number.
        ViewGroup boxes = (ViewGroup) ((ViewGroup) gate.findViewById(R.id.pay_view)).getChildAt(2);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            assertEquals("", ((TextView) boxes.getChildAt(i)).getText().toString());
        }
        // The right answer to the new number still opens Me.
        answer(gate, 0);
        idle(200);
        assertFalse(gate.isShowing());
        Jobs.await(() -> hp.findViewById(R.id.name) != null && text(hp, R.id.name).length() > 0);
    }

    static View key(View view, String label) {
        // Returns the first clickable TextView with this label in depth-first order, or null; the
        // click-listener check skips display TextViews that have the same text.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What api/v1/mine holds for the parent now. */
    static JsonObject mine(String token) {
        try {
            // Sends a GET to api/v1/mine, with the base taken from the pad.server system property
            // and the token as the Authorization header; any failure becomes an AssertionError
            // carrying the cause, so the test fails.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pad.server") + "api/v1/mine").openConnection();
            c.setRequestProperty("Authorization", token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title)).getText().toString();
    }

    /** Waits out the one-second real-time throttle of the app's buttons (ToolUtil.throttleClick). */
    static void pause() {
        try {
            // Sleeps rather than idling the looper, with 100 ms to spare over the one second.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        // Advances the main looper's clock and runs whatever falls due in that time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void profileAndNickname() {
        String token = parent("13912000001");
        // The nickname and one session are put on the server before the tab opens.
        Jobs.post("api/v1/edit", token, "scene=user_name&user_name=" + Jobs.encode("小雨妈妈"));
        long now = System.currentTimeMillis() / 1000;
        // A session lasting 180 s and ending now, with two readings; Me is expected to show it as
        // 3 in countTime and as 1 in total.
        Jobs.post("api/v1/add-game", token, "device_id=7&start_time=" + (now - 180) + "&end_time=" + now + "&line=80,90&line_med=50");
        Activity hp = meTab();
        assertEquals("小雨妈妈", text(hp, R.id.name));
        assertEquals("3", text(hp, R.id.countTime));
        assertEquals("1", text(hp, R.id.total));

        hp.findViewById(R.id.editUser).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_name);
        assertEquals("小雨妈妈", name.getText().toString());
        // A blank name is refused in the app: a toast appears, the dialog stays, and the shown
        // name is unchanged.
        name.setText("  ");
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("昵称不能为空", toast());
        assertTrue(dialog.isShowing());
        assertEquals("小雨妈妈", text(hp, R.id.name));

        // The server's refusal (over 16 characters): its message, and the old name stays.
        name.setText("一二三四五六七八九十一二三四五六七");
        // A second tap on the same OK button within a second would be throttled.
        pause();
        dialog.findViewById(R.id.ok_button).performClick();
        Jobs.await(() -> toast().equals("昵称需为1到16个字"));
        assertEquals("小雨妈妈", text(hp, R.id.name));

        // A fresh dialog for an accepted change: the name appears once the server answers, and
        // mine() confirms it was stored.
        hp.findViewById(R.id.editUser).performClick();
        dialog = ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.edit_name);
        name.setText("小雨爸爸");
        pause();
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        Jobs.await(() -> text(hp, R.id.name).equals("小雨爸爸"));
        assertEquals("小雨爸爸", mine(token).getAsJsonObject("data").get("userName").getAsString());

        // A profile request still on its way when the screen goes away is dropped.
        ActivityController<?> screen = HomeJobsTest.controller(hp);
        // Replies are held until reply runs, so the profile request that the resume triggers is
        // still pending when the screen is destroyed.
        Runnable reply = Jobs.holdRequests();
        screen.pause().resume();    // onResume asks for the profile again
        screen.pause().stop().destroy();
        // Delivering the reply after destroy and idling must not throw; the test passes if nothing
        // does.
        reply.run();
        idle(100);
    }

    /** The row of a list in a dialog, laid out as a person would see it. */
    static View row(RecyclerView list, int position) {
        // Measures the list 440 px wide and at most 2000 px high, then lays it out; before a
        // layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 440, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void joinAClass() {
        String token = parent("13912000002");
        // Adds a second child, so the child list in the join dialog has two rows.
        Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小星") + "&sex=1&age=1400000000");
        Activity hp = meTab();
        hp.findViewById(R.id.bundleGrade).performClick();
        // The dialog appears after a request, so wait for its code field.
        Jobs.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_code) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.ok_button);
        // OK with no child chosen is refused first; OK with no class code is refused next.
        ok.performClick();
        assertEquals("请选择加入班级的儿童", toast());

        dialog.findViewById(R.id.to_select).performClick();
        RecyclerView list = dialog.findViewById(R.id.class_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("小星", ((TextView) second.findViewById(R.id.class_name)).getText().toString());
        // Choosing the second row puts that child's name into the dialog.
        second.findViewById(R.id.selectclass_bg).performClick();
        assertEquals("小星", ((TextView) dialog.findViewById(R.id.class_name)).getText().toString());
        ok.performClick();
        assertEquals("请输入要加入的班级号", toast());

        // The server's refusal: its message, and the dialog stays for another try.
        EditText code = dialog.findViewById(R.id.edit_code);
        // A code the server does not know is refused with the server's message, and the dialog
        // stays open.
        code.setText("999999");
        ok.performClick();
        Jobs.await(() -> toast().equals("班级码不存在"));
        assertTrue(dialog.isShowing());

        // A code the server knows binds the child and closes the dialog.
        code.setText("100102");
        ok.performClick();
        Jobs.await(() -> toast().equals("绑定成功"));
        assertFalse(dialog.isShowing());
    }

    /** A mounted shared storage (Environment.isExternalStorageManager looks at its first volume). */
    static void storage() {
        // The storage where the app's static photo files were placed when their class loaded.
        HpMeFragment.fileUri.getParentFile().mkdirs();
        // The folder is created first so it exists; making it the storage root keeps the app's
        // photo paths inside the storage mounted here.
        ShadowEnvironment.setExternalStorageDirectory(HpMeFragment.fileUri.getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Storage, and the camera and file permissions a person grants at the prompts. */
    static void cameraAndFiles() {
        storage();
        // Grants camera and storage permissions up front, so no permission prompt interrupts the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void saveTheQrImages() {
        parent("13912000003");
        storage();
        // The Pictures folder under that storage starts empty and gains one file per saved QR
        // image.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Activity hp = meTab();

        // Official account (all-files access counts as granted here).
        hp.findViewById(R.id.addGroup).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // Saving shows a toast, closes the dialog and writes one non-empty .jpg file.
        qr.findViewById(R.id.download).performClick();
        assertEquals("已保存到相册", toast());
        assertFalse(qr.isShowing());
        assertEquals(1, pictures.listFiles().length);
        assertTrue(pictures.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(pictures.listFiles()[0].length() > 0);

        // Mini program.
        pause();
        hp.findViewById(R.id.toMini).performClick();
        Dialog mini = ShadowDialog.getLatestDialog();
        mini.findViewById(R.id.download).performClick();
        assertFalse(mini.isShowing());
        // The second image adds a second file.
        assertEquals(2, pictures.listFiles().length);
    }

    /** Writes a picture where the camera or the crop screen was told to put it. */
    static void picture(File file, int color) throws Exception {
        // A 480×480 bitmap in one color, written as a JPEG at quality 90; parent folders are
        // created first so the write cannot fail on a missing folder.
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void newPortraitFromTheCamera() throws Exception {
        String token = parent("13912000004");
        cameraAndFiles();
        Activity hp = meTab();
        ImageView portrait = hp.findViewById(R.id.portraitImageView);
        // Kept so the test can check that a new drawable replaces it after the upload.
        Drawable before = portrait.getDrawable();

        portrait.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(hp).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is written to HpMeFragment.fileUri before returning RESULT_OK with null data,
        // so the file is in place when the result arrives.
        picture(HpMeFragment.fileUri, Color.RED);
        shadowOf(hp).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // A successful camera result leads to a crop request, whose output is written to
        // fileCropUri.
        ShadowActivity.IntentForResult crop = shadowOf(hp).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        picture(HpMeFragment.fileCropUri, Color.BLUE);
        shadowOf(hp).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The upload and profile update are asynchronous, so wait for the success toast.
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("修改头像成功"));
        assertTrue(portrait.getDrawable() != before);
        // The server now holds a portrait URL on the expected photo host.
        String url = mine(token).getAsJsonObject("data").get("portrait").getAsString();
        assertTrue(url, url.startsWith("https://img.photohost.example/"));
    }

    @Test
    public void portraitFromTheAlbumAfterACancelledCamera() throws Exception {
        String token = parent("13912000008");
        cameraAndFiles();
        Activity hp = meTab();
        ImageView portrait = hp.findViewById(R.id.portraitImageView);

        // The camera comes back cancelled: no crop, nothing sent.
        portrait.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(hp).getNextStartedActivityForResult();
        // A cancelled camera result must start no crop; the loop drains every pending for-result
        // start and checks each one.
        shadowOf(hp).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        for (ShadowActivity.IntentForResult next; (next = shadowOf(hp).getNextStartedActivityForResult()) != null; ) {
            assertFalse("com.android.camera.action.CROP".equals(next.intent.getAction()));
        }

        // Waits out the throttle before tapping the portrait again.
        pause();
        portrait.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(hp).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File chosen = new File(Environment.getExternalStorageDirectory(), "DCIM/portrait.jpg");
        picture(chosen, Color.YELLOW);
        // The album answers with the chosen file's URI as data, and the crop request follows.
        shadowOf(hp).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        ShadowActivity.IntentForResult crop = shadowOf(hp).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        picture(HpMeFragment.fileCropUri, Color.BLUE);
        shadowOf(hp).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("修改头像成功"));
        assertTrue(mine(token).getAsJsonObject("data").get("portrait").getAsString().startsWith("https://img.photohost.example/"));
    }

    /** Adds a photo through the chooser: the camera or the album returns a picture, the crop screen its cut. */
    static void addPhoto(Activity opinion, boolean camera) throws Exception {
        pause();
        // The last adapter position is the add tile, laid out through row() before it is tapped.
        row(opinion.findViewById(R.id.type_detail), ((RecyclerView) opinion.findViewById(R.id.type_detail)).getAdapter().getItemCount() - 1)
                .findViewById(R.id.frame_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.camera : R.id.photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(opinion).getNextStartedActivityForResult();
        Intent result = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            // A camera result comes back with no data, so the photo is written to
            // OpinIonActivity.fileUri; an album result carries the file's URI in the intent.
            picture(OpinIonActivity.fileUri, Color.GREEN);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            File chosen = new File(Environment.getExternalStorageDirectory(), "DCIM/chosen.jpg");
            picture(chosen, Color.YELLOW);
            result = new Intent().setData(Uri.fromFile(chosen));
        }
        shadowOf(opinion).receiveResult(pick.intent, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult crop = shadowOf(opinion).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // cropImageUri is a Uri, so its path names the file the crop screen writes.
        picture(new File(OpinIonActivity.cropImageUri.getPath()), Color.BLUE);
        shadowOf(opinion).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void feedbackWithPhotos() throws Exception {
        parent("13912000005");
        cameraAndFiles();
        Activity hp = meTab();
        hp.findViewById(R.id.opinionRoot).performClick();
        Activity opinion = AppHost.next(Duration.ZERO);
        assertTrue(opinion instanceof OpinIonActivity);

        View submit = opinion.findViewById(R.id.submit);
        // Submitting with nothing chosen is refused; after a type is picked, submitting without
        // text is refused too.
        submit.performClick();
        assertEquals("请选择问题类型", toast());
        RecyclerView types = opinion.findViewById(R.id.type_list);
        // There are six problem types, and the third is picked.
        assertEquals(6, types.getAdapter().getItemCount());
        row(types, 2).findViewById(R.id.opin_bg).performClick();
        submit.performClick();
        assertEquals("请填写补充说明", toast());

        EditText text = opinion.findViewById(R.id.edit_content);
        text.setText("希望增加夜间模式");
        idle(100);
        // Each of the 8 Chinese characters counts as 1 against the limit of 500.
        assertEquals("8/500", text(opinion, R.id.index_text));

        // Back with unsent text asks first; "cancel" stays on the screen.
        opinion.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancel_button).performClick();
        assertFalse(opinion.isFinishing());

        addPhoto(opinion, false);
        addPhoto(opinion, true);
        // Two photos: the grid shows them plus the add tile, 3 items in all.
        assertEquals("(2/4)", text(opinion, R.id.photo_num));
        assertEquals(3, ((RecyclerView) opinion.findViewById(R.id.type_detail)).getAdapter().getItemCount());

        submit.performClick();
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("感谢您的反馈建议"));
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void feedbackLimitsAndBackAsksToLeave() throws Exception {
        parent("13912000006");
        cameraAndFiles();
        Activity hp = meTab();
        hp.findViewById(R.id.opinionRoot).performClick();
        Activity opinion = AppHost.next(Duration.ZERO);
        for (int i = 0; i < 4; i++) {
            // Even i uses the camera and odd i the album, two of each.
            addPhoto(opinion, i % 2 == 0);
        }
        assertEquals("(4/4)", text(opinion, R.id.photo_num));
        // Four photos and no add tile left.
        RecyclerView photos = opinion.findViewById(R.id.type_detail);
        // At the 4-photo limit the grid holds only the photos and no add tile.
        assertEquals(4, photos.getAdapter().getItemCount());

        // Deleting one brings the add tile back.
        pause();
        // Deleting the first photo leaves 3 and brings back the add tile, so the item count stays
        // 4.
        row(photos, 0).findViewById(R.id.delete).performClick();
        assertEquals("(3/4)", text(opinion, R.id.photo_num));
        assertEquals(4, photos.getAdapter().getItemCount());

        // Text stops at 500 characters.
        EditText text = opinion.findViewById(R.id.edit_content);
        // 500 copies of 字 fill the limit; inserting one more at the end is rejected, so the length
        // stays 500 and a toast reports the limit.
        text.setText(new String(new char[500]).replace('\0', '字'));
        text.setSelection(500);
        text.getText().insert(500, "多");
        assertEquals(500, text.length());
        idle(100);
        assertEquals("500/500", text(opinion, R.id.index_text));
        assertEquals("描述超过字数上限", toast());

        // Unsent input: the back arrow asks, and "ok" leaves.
        opinion.findViewById(R.id.backArrowImageView).performClick();
        // OK in the confirm dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void feedbackWithoutPhotosAndBackOnAnEmptyForm() {
        parent("13912000009");
        Activity hp = meTab();
        hp.findViewById(R.id.opinionRoot).performClick();
        Activity empty = AppHost.next(Duration.ZERO);
        // Nothing entered: Back leaves at once.
        empty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With nothing entered, Back finishes the screen at once, without a dialog.
        assertTrue(empty.isFinishing());

        // Waits out the throttle before opening feedback again.
        pause();
        hp.findViewById(R.id.opinionRoot).performClick();
        Activity opinion = AppHost.next(Duration.ZERO);
        row(opinion.findViewById(R.id.type_list), 0).findViewById(R.id.opin_bg).performClick();
        // Latin letters count half: 600 of them are within the limit and counted as 300.
        ((EditText) opinion.findViewById(R.id.edit_content)).setText(new String(new char[600]).replace('\0', 'a'));
        idle(100);
        // 600 × 0.5 = 300 counted characters.
        assertEquals("300/500", text(opinion, R.id.index_text));
        ((EditText) opinion.findViewById(R.id.edit_content)).setText("连接不上");
        // Short text with no photos still submits, and the screen closes after the thanks toast.
        opinion.findViewById(R.id.submit).performClick();
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("感谢您的反馈建议"));
        assertTrue(opinion.isFinishing());
    }
}

package com.caltabex.pad.train;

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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.BabyInitActivity;
import com.caltabex.pad.activity.GameListActivity;
import com.caltabex.pad.activity.H5BannerActivity;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.activity.NewGameActivity;
import com.caltabex.pad.activity.NewGameQiXingAndLxljActivity;
import com.caltabex.pad.activity.NewGameReportActivity;
import com.caltabex.pad.activity.RecordActivity;
import com.caltabex.pad.activity.ReportActivity;
import com.caltabex.pad.activity.ReportShareActivity;
import com.caltabex.pad.activity.ScannerActivity;
import com.caltabex.pad.activity.SpashActivity;
import com.caltabex.pad.activity.TodayDetailActivity;
import com.caltabex.pad.device.StandInRing;
import com.caltabex.pad.manager.Constant;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The Train tab's jobs: dashboard, add a device, today's tasks, records and reports, brain games. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class TrainJobsTest {

    /**
     * Set by parent and sent as the Authorization value by session, game and gameLists, so parent
     * must run before any of them.
     */
    String token;

    /** Logs in, adds a child (unless none is wanted) and grants what a person grants at the prompts. */
    String parent(String phone, boolean child) {
        token = Jobs.loggedIn(phone);
        if (child) {
            Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小雨") + "&sex=2&age=1400000000");
        }
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE is declared supported and the adapter enabled, so the app's Bluetooth
        // checks pass without prompts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // CAMERA is granted along with the Bluetooth and location permissions for the scanner
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        return token;
    }

    /** Starts the app from its launcher and waits until the Train tab shows the child's name. */
    Activity home() {
        AppHost.launch();
        // The launcher path must reach HpActivity within 2 s.
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        assertTrue(hp instanceof HpActivity);
        // Waits until the name view leaves its initial "宝贝", which shows the child's data has
        // loaded.
        Jobs.await(() -> !text(hp, R.id.nameTextView).equals("宝贝"));
        // Runs main-looper tasks due within the next 1.2 s before the caller reads the tab.
        idle(1200);
        return hp;
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view; the View overload lets rows and dialog windows use the
        // same lookup.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The row of a list at a position, laid out as a person would see it. */
    static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Width exactly 1024, height at most 4000, so enough rows are bound;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which the
        // assertion reports with its position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1024, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static void assertShown(boolean shown, View view) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        assertEquals(shown, view.getVisibility() == View.VISIBLE);
    }

    @Test
    public void dashboardShowsTheChildTheCountersAndTheDevices() {
        parent("13910000001", true);
        Jobs.post("api/v1/add-equipment", token, "sn=AI10000001");
        Jobs.post("api/v1/add-equipment", token, "sn=SW10000001");
        // The server takes times in seconds, so the session below spans the last 600 s.
        long now = System.currentTimeMillis() / 1000;
        // The 85 checked below equals the mean of the line values 80 and 90.
        Jobs.post("api/v1/add-game", token, "device_id=7&start_time=" + (now - 600) + "&end_time=" + now + "&line=80,90&line_med=50");
        Activity hp = home();
        assertEquals("小雨", text(hp, R.id.nameTextView));
        assertEquals("探索萌新", text(hp, R.id.level_text));
        assertEquals("19.0%", text(hp, R.id.ratio));
        assertEquals("19", text(hp, R.id.quarts));
        assertEquals("1/3", text(hp, R.id.today_detail));
        assertEquals("10", text(hp, R.id.gold_text));
        assertEquals("85", text(hp, R.id.max_average_text));
        assertEquals("1", text(hp, R.id.accumulated_days_text));
        assertEquals("1", text(hp, R.id.continuous_days_text));
        // Rows follow the order in which the devices were bound.
        assertEquals("AI10000001", text(row(hp, R.id.toy_recycleview, 0), R.id.sn));
        assertEquals("SW10000001", text(row(hp, R.id.toy_recycleview, 1), R.id.sn));
    }

    @Test
    public void dashboardSendsToAddChildOrToLoginAsTheServerSays() {
        // No child is added, so the server has none and the app sends the parent to add one.
        parent("13910000002", false);
        AppHost.launch();
        // The opened screen itself is not checked; awaitStarted finds the redirect among the
        // started intents.
        AppHost.next(Duration.ofSeconds(2));
        Intent addChild = awaitStarted(BabyInitActivity.class);
        assertTrue(addChild.getBooleanExtra("updateBaby", false));
        assertTrue(addChild.getBooleanExtra("back_finish", false));

        parent("13910000003", true);
        // The stored token is replaced by one the server rejects, so the app goes back to the
        // splash screen, finishes the tab and sets the first-login flag.
        SharedPreferencesUtil.saveLoginToken(RuntimeEnvironment.getApplication(), "Bearer expired");
        AppHost.launch();
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        assertNotNull(awaitStarted(SpashActivity.class));
        assertTrue(hp.isFinishing());
        assertTrue(SharedPreferencesUtil.getFirstLoginBool(RuntimeEnvironment.getApplication()));
    }

    /** Waits for the app to start a screen of a kind (others started meanwhile are passed over). */
    static Intent awaitStarted(Class<?> type) {
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        Jobs.await(() -> {
            Intent intent;
            // Each getNextStartedActivity call removes that intent from the queue, so non-matching
            // starts are dropped and a later call cannot find them.
            while (found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void addDeviceByScanningItsQrCode() throws Exception {
        parent("13910000004", true);
        Activity hp = home();
        // The scanned text is a URL whose sn parameter names the ring to bind.
        scan(hp, "https://qr.example/d?sn=AI20000004");
        Jobs.await(() -> ((RecyclerView) hp.findViewById(R.id.toy_recycleview)).getAdapter().getItemCount() == 1);
        idle(200);
        assertEquals("AI20000004", text(row(hp, R.id.toy_recycleview, 0), R.id.sn));
        // The bound serial is also stored in preferences as the ring code.
        assertEquals("AI20000004", SharedPreferencesUtil.getRingCode(RuntimeEnvironment.getApplication()));
        Thread.sleep(1000); // a tap within a second of the last one is ignored (ToolUtil.throttleClick)
        scan(hp, "https://qr.example/d?sn=AI20000004");
        // Scanning the same serial again gives the already-bound toast instead of a second row.
        Jobs.await(() -> ShadowToast.getLatestToast() != null && toast().equals("该设备已绑定"));
    }

    /** Opens the scanner from the Train tab; its back camera shows the QR code, and the result goes back. */
    private static void scan(Activity hp, String code) throws Exception {
        hp.findViewById(R.id.addDeviceTextView).performClick();
        // Zero wait: the scanner must already be started by the click.
        Activity scanner = AppHost.next(Duration.ZERO);
        assertTrue(scanner instanceof ScannerActivity);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera with id 0 so the scanner has one to open.
        ShadowCamera.addCameraInfo(0, info);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // Each surface callback is called by hand, as if the preview surface had appeared; the
        // scanner's camera field is read only after this.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The private field is read by reflection; its preview size sets the frame's dimensions.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One frame is delivered; the scanner must decode it and finish with RESULT_OK before this
        // method returns.
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result is passed back to the Train tab by hand, with the scanner's own intent as the
        // request.
        shadowOf(hp).receiveResult(scanner.getIntent(), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    /** An NV21 camera frame showing a QR code of the text on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code square is 20 px smaller than the shorter edge: a 640 × 480 preview gives a side
        // of 460, placed at x 90 and y 10.
        int side = Math.min(width, height) - 20;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width × height luma bytes followed by half as many chroma bytes; 640 × 480
        // gives 307 200 + 153 600 = 460 800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 leaves the chroma neutral; the luma part is overwritten below.
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < width * height; i++) {
            // Pixel coordinates relative to the centred code square; negative outside its top-left
            // corner.
            int x = i % width - (width - side) / 2, y = i / width - (height - side) / 2;
            // A dark module gives luma 0 and everything else, including the margin, 255, so the
            // code sits on white.
            nv21[i] = (byte) (x >= 0 && y >= 0 && x < side && y < side && matrix.get(x, y) ? 0 : 255);
        }
        return nv21;
    }

    private void session(int deviceId, int seconds) {
        long now = System.currentTimeMillis() / 1000;
        // The session ends now and started the given number of seconds before.
        Jobs.post("api/v1/add-game", token, "device_id=" + deviceId + "&start_time=" + (now - seconds) + "&end_time=" + now
                + "&line=60,80&line_med=40,50");
    }

    @Test
    public void todaysTasksShowProgressPointsAndDetail() {
        parent("13910000005", true);
        // The 300 s session shows as 05:00 against the 10:00 goal in the first task row.
        session(7, 300);
        session(0, 20);
        Activity hp = home();
        hp.findViewById(R.id.today_root).performClick();
        Activity today = AppHost.next(Duration.ZERO);
        assertTrue(today instanceof TodayDetailActivity);
        // Waiting on the count ensures the task list has loaded before its rows are read.
        Jobs.await(() -> text(today, R.id.count_text).equals("1"));
        idle(100);
        View focus = row(today, R.id.list, 0);
        assertEquals("专注力训练10分钟", text(focus, R.id.detail_text));
        assertEquals("05:00/10:00", text(focus, R.id.seekbar_text));
        assertEquals("+10", text(focus, R.id.count));
        assertEquals("1/1", text(row(today, R.id.list, 1), R.id.seekbar_text));
        assertEquals("0/1", text(row(today, R.id.list, 2), R.id.seekbar_text));
        // The third task is not reached, so its done mark stays hidden.
        assertShown(false, row(today, R.id.list, 2).findViewById(R.id.is_over_img));

        // The row's detail area opens a dialog with the task's rule, and its close_text dismisses
        // it.
        focus.findViewById(R.id.detail_root).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("佩戴脑机完成专注力训练，当天累计满10分钟即完成。", text(detail.getWindow().getDecorView(), R.id.text));
        detail.findViewById(R.id.close_text).performClick();
        assertFalse(detail.isShowing());
    }

    private void game(int gameType, String sn, int seconds, int attention) {
        long now = System.currentTimeMillis() / 1000;
        // The same value goes into both lines, so one number sets the record's attention.
        Jobs.post("api/v1/add-record", token, "game_type=" + gameType + "&sn=" + sn + "&start_time=" + (now - seconds)
                + "&end_time=" + now + "&line=" + attention + "&line_med=" + attention);
    }

    @Test
    public void recordsWithoutAnyShowTheEmptyPanels() {
        parent("13910000011", true);
        home().findViewById(R.id.report_text).performClick();
        Activity records = AppHost.next(Duration.ZERO);
        // Page 0 is the ring tab and page 1 the no-ring tab; with no records both show the empty
        // panel and hide the summary header.
        Jobs.await(() -> fragment(records, 0).findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && fragment(records, 1).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertShown(false, fragment(records, 0).findViewById(R.id.head_root));
        assertShown(false, fragment(records, 1).findViewById(R.id.head_root));
    }

    /** Records: a focus session, a relax session under 15 s, a ring game and a game without the ring. */
    private Activity records(String phone) {
        parent(phone, true);
        // The serial is unique per phone: "13910000006" gives "AI3" + "0000006" = "AI30000006".
        Jobs.post("api/v1/add-equipment", token, "sn=AI3" + phone.substring(4));
        session(0, 20);
        session(7, 300);
        session(0, 10);
        game(2, "", 60, 0);
        // The ring game is posted last, so it comes first in the ring tab's list.
        game(1, "AI3" + phone.substring(4), 60, 90);
        Activity hp = home();
        hp.findViewById(R.id.report_text).performClick();
        Activity records = AppHost.next(Duration.ZERO);
        assertTrue(records instanceof RecordActivity);
        // Waits until both tabs have switched from their empty panels to the lists.
        Jobs.await(() -> fragment(records, 1).findViewById(R.id.noring_recyclerview).getVisibility() == View.VISIBLE
                && fragment(records, 0).findViewById(R.id.ring_recyclerview).getVisibility() == View.VISIBLE);
        return records;
    }

    private static View fragment(Activity activity, int page) {
        // Pages are taken in the fragment manager's order, which the tests treat as tab order.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(page).getView();
    }

    @Test
    public void recordsListBothTabsAndOpenTheirReports() {
        Activity records = records("13910000006");
        View ring = fragment(records, 0);
        // Four ring-tab records: three sessions and the ring game; 20 + 300 + 10 + 60 = 390 s
        // shows as 6 min 30 s.
        assertEquals("4", text(ring, R.id.record_count));
        assertEquals("6", text(ring, R.id.total_time2));
        assertEquals("30", text(ring, R.id.total_time3));
        assertEquals("90.0%", text(ring, R.id.attRecordTextView));
        // Rows run from the last posted to the first: ring game, 10 s session, 300 s session, 20 s
        // session.
        assertEquals("数字舒尔特", text(row(ring, R.id.ring_recyclerview, 0), R.id.item_name));
        assertEquals("放松训练", text(row(ring, R.id.ring_recyclerview, 1), R.id.item_name));
        assertEquals("5分0秒", text(row(ring, R.id.ring_recyclerview, 2), R.id.item_total));
        // radia2 switches to the no-ring tab, where only the game posted with an empty sn is
        // listed.
        records.findViewById(R.id.radia2).performClick();
        View noRing = fragment(records, 1);
        assertEquals("1", text(noRing, R.id.record_count));
        assertEquals("变形大师", text(row(noRing, R.id.noring_recyclerview, 0), R.id.item_name));

        // The 300 s session posted with device 7 opens a focus report with a record id.
        row(ring, R.id.ring_recyclerview, 2).findViewById(R.id.root_report).performClick();
        Activity focus = AppHost.next(Duration.ZERO);
        assertTrue(focus instanceof ReportActivity);
        assertTrue(shadowOf((WebView) focus.findViewById(R.id.wv_doc)).getLastLoadedUrl().matches("https://app\\.example/#/app/hd/focus\\?id=\\d+"));
        assertShown(false, focus.findViewById(R.id.no_record_root));

        // The 20 s session opens a relax report page.
        row(ring, R.id.ring_recyclerview, 3).findViewById(R.id.root_report).performClick();
        assertTrue(shadowOf((WebView) AppHost.next(Duration.ZERO).findViewById(R.id.wv_doc)).getLastLoadedUrl().matches("https://app\\.example/#/app/hd/relax\\?id=\\d+"));
        // The 10 s session is under the 15 s the server counts, so its report shows the no-record
        // panel and hides the page and share.
        row(ring, R.id.ring_recyclerview, 1).findViewById(R.id.root_report).performClick();
        Activity relax = AppHost.next(Duration.ZERO);
        assertShown(true, relax.findViewById(R.id.no_record_root));
        assertShown(false, relax.findViewById(R.id.wv_doc));
        assertShown(false, relax.findViewById(R.id.share));

        row(noRing, R.id.noring_recyclerview, 0).findViewById(R.id.root_report).performClick();
        Activity game = AppHost.next(Duration.ZERO);
        assertTrue(game instanceof NewGameReportActivity);
        // Games without the ring open NewGameReportActivity, whose page comes from a different
        // host.
        assertTrue(shadowOf((WebView) game.findViewById(R.id.wv_doc)).getLastLoadedUrl().matches("https://report\\.padapp\\.example/#/app/hd/game\\?id=\\d+"));
    }

    /**
     * The web engine's part, which Robolectric's WebView lacks: the view takes the size its parent
     * gives, and the report page's content is 1200 px high at scale 1 (the H5 page can't be had here).
     */
    @Implements(WebView.class)
    public static class ReportPage extends ShadowWebView {
        /**
         * The WebView this shadow stands for, whose View fields are set directly below.
         */
        @RealObject
        private WebView view;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // The measured size is the spec's size whatever its mode, so an EXACTLY 1024 spec
            // measures 1024 and an UNSPECIFIED 0 spec measures 0.
            ReflectionHelpers.callInstanceMethod(View.class, view, "setMeasuredDimension",
                    ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)),
                    ClassParameter.from(int.class, View.MeasureSpec.getSize(heightSpec)));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Only the four bounds fields of View are written, and true is returned as if the
            // frame changed.
            ReflectionHelpers.setField(View.class, view, "mLeft", left);
            ReflectionHelpers.setField(View.class, view, "mTop", top);
            ReflectionHelpers.setField(View.class, view, "mRight", right);
            ReflectionHelpers.setField(View.class, view, "mBottom", bottom);
            return true;
        }

        @Implementation
        protected int getContentHeight() {
            // A fixed 1200 px content height at scale 1, which the app reads in place of a
            // rendered page.
            return 1200;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    @Test
    @Config(shadows = ReportPage.class)
    public void reportAnswersThePageAndSharesTheDrawnPage() throws Exception {
        Activity records = records("13910000007");
        row(fragment(records, 0), R.id.ring_recyclerview, 2).findViewById(R.id.root_report).performClick();
        Activity report = AppHost.next(Duration.ZERO);
        // The object registered under "android" is the ReportActivity itself, so its message
        // handler can be called directly.
        ReportActivity page = (ReportActivity) shadowOf((WebView) report.findViewById(R.id.wv_doc)).getJavascriptInterface("android");
        assertShown(true, report.findViewById(R.id.load_view));
        // Code 0 hides the loading view.
        page.android_message("{\"code\":0}");
        idle(10);
        assertShown(false, report.findViewById(R.id.load_view));
        // Code 7 shows a dialog whose content is the message's data.
        page.android_message("{\"code\":7,\"data\":\"专注力指数说明\"}");
        idle(10);
        assertEquals("专注力指数说明", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        // Code 6 starts H5BannerActivity with the link passed as link_url.
        page.android_message("{\"code\":6}");
        assertEquals("https://app.example/#/app/hd/ads/learn", awaitStarted(H5BannerActivity.class).getStringExtra("link_url"));

        report.findViewById(R.id.share).performClick();
        Activity share = AppHost.next(Duration.ZERO);
        assertTrue(share instanceof ReportShareActivity);
        // Runs 3.1 s of looper time, in which the share screen writes one picture file and shows
        // its share dialog.
        idle(3100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Exactly one file in the external pictures folder.
        assertEquals(1, share.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
        dialog.findViewById(R.id.share_button).performClick();
        assertEquals("请先安装微信", toast());
    }

    /** The records as the server lists them (api/v1/game-lists). */
    private JsonObject gameLists() {
        try {
            // A direct HTTP GET to the server whose base comes from the pad.server property, with
            // the token as Authorization.
            URLConnection c = new URL(System.getProperty("pad.server") + "api/v1/game-lists").openConnection();
            c.setRequestProperty("Authorization", token);
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Any I/O or parse failure becomes an AssertionError, so the test fails rather than
            // erroring.
            throw new AssertionError(e);
        }
    }

    private static String toast() {
        // Reads the title view of the latest toast's own layout.
        return text(ShadowToast.getLatestToast().getView(), R.id.title);
    }

    /** The game page's part: it ends the round through the bridge, then the app uploads and opens the report. */
    private Activity endRound(Activity game) {
        WebView page = game.findViewById(R.id.webview);
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // Called by reflection because the bridge's type is not named here; code 1 with a score
        // ends the round.
        ReflectionHelpers.callInstanceMethod(bridge, "android_message", ClassParameter.from(String.class, "{\"code\":1,\"data\":{\"score\":88}}"));
        Intent report = awaitStarted(NewGameReportActivity.class);
        // The game screen finishes as soon as the report is started.
        assertTrue(game.isFinishing());
        // awaitStarted has consumed the intent, so the report screen is started from it by hand.
        Activity shown = AppHost.start(report);
        WebView reportPage = shown.findViewById(R.id.wv_doc);
        // The URL is Constant.reportUrl plus "game?id=" and the record id the app put in the
        // intent.
        assertEquals(Constant.reportUrl + "game?id=" + report.getStringExtra("record_id"), shadowOf(reportPage).getLastLoadedUrl());
        // No page loads in Robolectric, so the page-finished callback is called by hand; it hides
        // the loading view.
        shadowOf(reportPage).getWebViewClient().onPageFinished(reportPage, shadowOf(reportPage).getLastLoadedUrl());
        assertShown(false, shown.findViewById(R.id.load_view));
        return shown;
    }

    @Test
    public void brainGameWithoutRingFromItsTile() {
        parent("13910000008", true);
        Activity hp = home();
        // Tile 2 opens a dialog to choose ring or no ring and the level.
        row(hp, R.id.game_recycleview, 2).findViewById(R.id.game_img).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // OK with the ring option and no ring bound only shows the bind-ring toast.
        choose.findViewById(R.id.ok_game).performClick();
        assertEquals(hp.getString(R.string.to_bindring), toast());
        choose.findViewById(R.id.noring_radio).performClick();
        choose.findViewById(R.id.level_radio2).performClick();
        // The no-ring option and level 2 open the game screen.
        choose.findViewById(R.id.ok_game).performClick();
        Activity game = AppHost.next(Duration.ZERO);
        assertTrue(game instanceof NewGameActivity);
        assertTrue(AppHost.texts(game).containsAll(Arrays.asList("数字舒尔特", "游戏规则（难度：中等）", "本次游戏不连接头环")));
        // Without the ring the ring panel stays hidden.
        assertShown(false, game.findViewById(R.id.ring_param_root));
        game.findViewById(R.id.start_game).performClick();
        // Level 2 chosen in the dialog selects the level 2 URL.
        assertEquals(Constant.ShuteerfanggeGameUrl_level2, shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
        endRound(game);
        JsonObject lists = gameLists().getAsJsonObject("data");
        // A game without the ring is listed under "list"; ring games go under "brainList".
        assertEquals("数字舒尔特", lists.getAsJsonArray("list").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void gameListCategoriesAndRingGames() {
        parent("13910000009", true);
        Activity hp = home();
        hp.findViewById(R.id.lookmore_game).performClick();
        Activity list = AppHost.next(Duration.ZERO);
        assertTrue(list instanceof GameListActivity);
        // All 12 games are listed before a category is picked.
        assertEquals(12, ((RecyclerView) list.findViewById(R.id.recy_view)).getAdapter().getItemCount());
        // left_radio5 leaves two games, in this order.
        list.findViewById(R.id.left_radio5).performClick();
        assertEquals("火眼精灵", text(row(list, R.id.recy_view, 0), R.id.name));
        assertEquals("图形达人", text(row(list, R.id.recy_view, 1), R.id.name));
        list.findViewById(R.id.left_radio2).performClick();
        row(list, R.id.recy_view, 0).findViewById(R.id.image).performClick();
        // The first game of category 2 needs the ring, and none is bound here.
        assertEquals(hp.getString(R.string.to_bindring), toast());
    }

    @Test
    public void ringGameConnectsTheRingAndRecordsIt() {
        parent("13910000010", true);
        Jobs.post("api/v1/add-equipment", token, "sn=AI40000010");
        StandInRing ring = StandInRing.install("AI40000010");
        ring.setBattery(70);
        Activity hp = home();
        // Tile 0 opens the ring game screen directly, with no choose dialog.
        row(hp, R.id.game_recycleview, 0).findViewById(R.id.game_img).performClick();
        Activity game = AppHost.next(Duration.ZERO);
        assertTrue(game instanceof NewGameQiXingAndLxljActivity);
        assertTrue(AppHost.texts(game).contains("智脑骑行"));
        assertShown(true, game.findViewById(R.id.ring_param_root));
        Jobs.await(() -> text(game, R.id.text1).equals("头环已连接，请戴好头环"));
        Jobs.await(() -> text(game, R.id.power_text).equals("70%"));
        game.findViewById(R.id.start_game).performClick();
        // Starting the game loads the level 1 URL into the game's WebView.
        assertEquals(Constant.ZnqxGameUrl_level1, shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
        idle(2500);
        endRound(game);
        JsonObject lists = gameLists().getAsJsonObject("data");
        // The ring game is listed first under "brainList".
        assertEquals("智脑骑行", lists.getAsJsonArray("brainList").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void brainGameWithTheRingShowsTheRingPanel() {
        parent("13910000012", true);
        Jobs.post("api/v1/add-equipment", token, "sn=AI40000012");
        StandInRing.install("AI40000012").setBattery(40);
        Activity hp = home();
        // Tile 3 opens the choose dialog; with a ring bound, OK goes straight to the game.
        row(hp, R.id.game_recycleview, 3).findViewById(R.id.game_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_game).performClick();
        Activity game = AppHost.next(Duration.ZERO);
        assertTrue(AppHost.texts(game).contains("缤纷水果"));
        assertShown(true, game.findViewById(R.id.ring_param_root));
        Jobs.await(() -> text(game, R.id.text1).equals("头环已连接，请戴好头环"));
        Jobs.await(() -> text(game, R.id.power_text).equals("40%"));
        game.findViewById(R.id.start_game).performClick();
        // Starting loads the level 1 URL of this game.
        assertEquals(Constant.BinfenguozhiGameUrl_level1, shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

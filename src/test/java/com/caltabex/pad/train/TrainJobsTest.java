package com.caltabex.pad.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.AppHost;
import com.caltabex.pad.Jobs;
import com.caltabex.pad.R;
import com.caltabex.pad.activity.BabyInitActivity;
import com.caltabex.pad.activity.HpActivity;
import com.caltabex.pad.activity.ScannerActivity;
import com.caltabex.pad.activity.SpashActivity;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The Train tab's jobs: dashboard, add a device, today's tasks, records and reports, brain games. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class TrainJobsTest {

    protected String token;

    /** Logs in, adds a child (unless none is wanted) and grants what a person grants at the prompts. */
    protected String parent(String phone, boolean child) {
        token = Jobs.loggedIn(phone);
        if (child) {
            Jobs.post("api/v1/add-baby", token, "name=" + Jobs.encode("小雨") + "&sex=2&age=1400000000");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        return token;
    }

    /** Starts the app from its launcher and waits until the Train tab shows the child's name. */
    protected Activity home() {
        AppHost.launch();
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        assertTrue(hp instanceof HpActivity);
        Jobs.await(() -> text(hp, R.id.nameTextView).length() > 0);
        idle(1200);
        return hp;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The row of a list at a position, laid out as a person would see it. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1024, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void assertShown(boolean shown, View view) {
        assertEquals(shown, view.getVisibility() == View.VISIBLE);
    }

    @Test
    public void dashboardShowsTheChildTheCountersAndTheDevices() {
        parent("13910000001", true);
        Jobs.post("api/v1/add-equipment", token, "sn=AI10000001");
        Jobs.post("api/v1/add-equipment", token, "sn=SW10000001");
        long now = System.currentTimeMillis() / 1000;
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
        System.out.println(AppHost.texts(hp));
        View ring = row(hp, R.id.toy_recycleview, 0);
        assertEquals("AI10000001", rowText(ring, R.id.sn));
        assertEquals("SW10000001", rowText(row(hp, R.id.toy_recycleview, 1), R.id.sn));
    }

    @Test
    public void dashboardSendsToAddChildOrToLoginAsTheServerSays() {
        parent("13910000002", false);
        AppHost.launch();
        AppHost.next(Duration.ofSeconds(2));
        Intent addChild = awaitStarted(BabyInitActivity.class);
        assertTrue(addChild.getBooleanExtra("updateBaby", false));
        assertTrue(addChild.getBooleanExtra("back_finish", false));

        parent("13910000003", true);
        SharedPreferencesUtil.saveLoginToken(RuntimeEnvironment.getApplication(), "Bearer expired");
        AppHost.launch();
        Activity hp = AppHost.next(Duration.ofSeconds(2));
        assertNotNull(awaitStarted(SpashActivity.class));
        assertTrue(hp.isFinishing());
        assertTrue(SharedPreferencesUtil.getFirstLoginBool(RuntimeEnvironment.getApplication()));
    }

    /** Waits for the app to start a screen of a kind (others started meanwhile are passed over). */
    static Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        Jobs.await(() -> {
            Intent intent;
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
        hp.findViewById(R.id.addDeviceTextView).performClick();
        Activity scanner = AppHost.next(Duration.ZERO);
        assertTrue(scanner instanceof ScannerActivity);

        // The camera: a back camera whose preview frames hold the QR code of the ring's label.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = ScannerActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("https://qr.example/d?sn=AI20000004", size.width, size.height));

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(hp).receiveResult(scanner.getIntent(), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Jobs.await(() -> ((RecyclerView) hp.findViewById(R.id.toy_recycleview)).getAdapter().getItemCount() == 1);
        idle(200);
        assertEquals("AI20000004", rowText(row(hp, R.id.toy_recycleview, 0), R.id.sn));
        assertEquals("AI20000004", SharedPreferencesUtil.getRingCode(RuntimeEnvironment.getApplication()));
    }

    /** An NV21 camera frame showing a QR code of the text on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) - 20;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - (width - side) / 2;
                int qy = y - (height - side) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && matrix.get(qx, qy);
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}

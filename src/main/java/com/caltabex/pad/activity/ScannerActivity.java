/*
 * Scans a QR code from the camera preview and returns its text to the caller. Camera lifetime
 * follows the preview surface and the activity: surfaceCreated and onResume open it, and onPause
 * and surfaceDestroyed close it. openCamera returns early when a camera is already open, so the
 * two opening paths cannot open it twice. Each preview frame goes through decodeFrame; the first
 * frame that yields text sets isDecoded, closes the camera and finishes with RESULT_OK and
 * "scanResult", while the back button finishes with RESULT_CANCELED.
 */
package com.caltabex.pad.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltabex.pad.R;
import com.caltabex.pad.dialog.MyToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码添加设备：相机预览帧交给 zxing 识别二维码，识别到后以 RESULT_OK 返回 "scanResult"。
 * 扫码页面的布局没有 DataBinding，所以直接继承 AppCompatActivity。
 */
public class ScannerActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "ScannerActivity";
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to reopen the camera when
     * the surface is already there.
     */
    private boolean hasSurface = false;
    /**
     * Set once a code is read, so any later preview callback returns at once.
     */
    private boolean isDecoded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        setContentView(R.layout.scanner_activity);

        TextView titleText = findViewById(R.id.title_text);
        Intent intent = getIntent();
        // The title extra is applied only when it is non-null; otherwise the layout's own title
        // stays.
        if (intent != null && intent.getStringExtra("title") != null) {
            titleText.setText(intent.getStringExtra("title"));
        }
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        SurfaceView surfaceView = findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a surface, opening waits for surfaceCreated.
        if (hasSurface) {
            openCamera(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause releases the camera while this screen is not in front.
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    /**
     * 优先打开后置摄像头，没有后置时用第一个摄像头
     */
    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            int count = Camera.getNumberOfCameras();
            // With no camera a toast is shown and nothing opens; the screen stays until the user
            // goes back.
            if (count == 0) {
                MyToast.showModelToast(this, "未找到可用的摄像头");
                return;
            }
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Picks the first back-facing camera: for cameras [front, back] the id becomes 1, and
            // with only front cameras it stays 0.
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            // This activity is registered for preview frames before the preview starts, so every
            // frame reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.i(TAG, "openCamera: " + e.toString());
            MyToast.showModelToast(this, "相机打开失败");
            // Releases a camera that opened but then failed, for example in setPreviewDisplay.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping, so no further frames reach onPreviewFrame
            // once release begins.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field lets a later openCamera open the camera again and turns repeated
            // closeCamera calls into no-ops.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isDecoded || data == null) {
            return;
        }
        // The preview size is read from the camera for each frame, so decodeFrame gets the frame's
        // actual width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decodeFrame(data, size.width, size.height);
        if (text != null) {
            onDecoded(text);
        }
    }

    /**
     * 识别成功：关闭相机，返回扫码内容
     */
    private void onDecoded(String text) {
        Log.i(TAG, "onDecoded: " + text);
        // Set before closing, so any frame callback already in flight returns immediately.
        isDecoded = true;
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra("scanResult", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 识别一帧：data 为 NV21 预览帧（前 width*height 字节为亮度），没有二维码时返回 null
     */
    public static String decodeFrame(byte[] data, int width, int height) {
        try {
            // The luminance source covers the whole frame (left 0, top 0, full width and height)
            // without mirroring, reading only the first width*height bytes as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // The hints restrict the reader to QR codes and decode the content as UTF-8.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = new QRCodeReader().decode(bitmap, hints);
            return result.getText();
        } catch (Exception e) {
            // Any failure, including a frame with no readable code, yields null, so onPreviewFrame
            // simply waits for the next frame.
            return null;
        }
    }
}

// Stand-in for com.google.android.cameraview.CameraView (Google's cameraview sample library, not
// served by Maven Central). A device: this plain stand-in has no camera behind it. It is a
// FrameLayout that can be inflated from XML; start() and stop() open and close the "camera" and
// tell the callbacks, setFlash keeps the flash mode, and takePicture() delivers, on the main thread,
// a small real JPEG of a plain dark frame to onPictureTaken so the capture flow runs. Only the
// members the app calls.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    /** Flash will not be fired. */
    public static final int FLASH_OFF = 0;

    /** Flash will always be fired during snapshot. */
    public static final int FLASH_ON = 1;

    private static final int PICTURE_WIDTH = 320;
    private static final int PICTURE_HEIGHT = 240;

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean cameraOpened;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void start() {
        if (cameraOpened) {
            return;
        }
        cameraOpened = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (!cameraOpened) {
            return;
        }
        cameraOpened = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    public void takePicture() {
        if (!cameraOpened) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        Bitmap frame = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        final byte[] data = jpeg.toByteArray();
        mainHandler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(CameraView.this, data);
            }
        });
    }

    /** Callback for monitoring events about {@link CameraView}. */
    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}

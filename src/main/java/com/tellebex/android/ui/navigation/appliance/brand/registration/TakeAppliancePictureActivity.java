/*
 * Shows a camera preview for photographing an appliance rating plate, saves the shot to app
 * storage, and returns RESULT_OK once the user confirms it. A capture starts in captureClick and
 * continues in the camera callback's onPictureTaken. That callback writes and shrinks the JPEG on
 * a lazily created background thread, then switches the UI on the main thread either back to
 * capture mode or on to a submit mode. The camera starts only in onResume when the CAMERA
 * permission is held; otherwise the activity asks for it, through ConfirmationDialogFragment when
 * a rationale is due. Progress display and the Espresso idling counter go up on capture and come
 * down once the save ends.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.cameraview.CameraView;
import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.utils.AnalyticsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Implements the permission callback so results for REQUEST_CAMERA_PERMISSION, including requests
 * made from the dialog fragment, arrive at onRequestPermissionsResult.
 */
public class TakeAppliancePictureActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Name of the saved and reduced picture inside getFilesDir(); the raw write and the in-place
     * reduction both use this one path, so each capture overwrites the previous one.
     */
    public static final String AEG_CAMERA_FILENAME = "appliance_rating_plate.jpg";

    // flash off, flash on
    private static final int[] FLASH_OPTIONS = {
            0,
            1,
    };

    /**
     * Indexed by currentFlash in step with FLASH_OPTIONS, so both arrays must keep the same length
     * and order.
     */
    private static final int[] FLASH_ICONS = {
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on,
    };

    @BindView(R.id.input_product_number_header)
    BackHeader header;

    @BindView(R.id.camera_view)
    com.google.android.cameraview.CameraView cameraView;

    @BindView(R.id.capture_button)
    View captureButton;

    @BindView(R.id.flash_button)
    View flashButton;

    @BindView(R.id.root)
    RelativeLayout root;

    @Inject
    InnitApi innitApi;

    @Inject
    Logger logger;

    /**
     * Index into FLASH_OPTIONS and FLASH_ICONS; it starts at 0 and is not applied to the camera
     * until flashClick runs.
     */
    private int currentFlash;

    /**
     * Created on first use by getBackgroundHandler and cleared in onDestroy after its looper is
     * quit.
     */
    private Handler mBackgroundHandler;

    /**
     * Registered in onCreate; onPictureTaken drives the whole save-and-confirm flow.
     */
    private CameraView.Callback mCallback
            = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("kitchenapp", "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("kitchenapp", "onCameraClosed");
        }

        @Override
        public void onPictureTaken(final CameraView cameraView, final byte[] data) {
            logger.debug("onPictureTaken " + data.length);
            try {
                // The analytics payload uses fixed values; a JSONException only prints its trace,
                // and the save still goes ahead.
                JSONObject params = new JSONObject();
                params.put("manufacturer", "Acme");
                params.put("name", "Oven");
                AnalyticsUtil.trackEvent("appliancePhotoTaken", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // File I/O and bitmap decoding run on the background looper rather than in the camera
            // callback itself.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    File file = new File(getFilesDir(), AEG_CAMERA_FILENAME);
                    OutputStream os = null;
                    // stays false when writing the picture fails for any reason
                    boolean saved = false;
                    String error = "";
                    try {
                        // The raw JPEG bytes are written first because saveBitmapToFile reads the
                        // picture back from this same file and then overwrites it.
                        os = new FileOutputStream(file);
                        os.write(data);
                        os.close();

                        // A null result turns a reduction failure into the same IOException path
                        // as a write failure, so the UI is restored in either case.
                        if (saveBitmapToFile(file) == null) {
                            throw new IOException("error reducing picture");
                        }
                        saved = true;
                    } catch (IOException e) {
                        logger.error("error writing to file " + e.getMessage());
                        // Appending an empty string turns a null message into the text null for
                        // the log line.
                        error = e.getMessage() + "";
                    } finally {
                        // Failure path: restores capture mode on the UI thread and releases the
                        // progress display and idling count that captureClick raised.
                        if (!saved) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    header.setText(getResources().getString(R.string.Take_photo));
                                    header.setBackImage(R.drawable.ic_back_arrow_white);

                                    captureButton.setBackgroundResource(R.drawable.ic_capture);
                                    flashButton.setVisibility(View.VISIBLE);

                                    hideProgress();
                                    EspressoIdlingResource.decrement();
                                }
                            });
                            logger.error("Error saving rating plate image to filesystem " + error);
                            // os is null only when opening the stream failed; otherwise it is
                            // closed here in case write threw before the first close.
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    // Ignore
                                }
                            }
                        }
                    }
                    // Nothing more happens on failure; the camera was not stopped, so the user can
                    // shoot again.
                    if (!saved) {
                        return;
                    }

                    // Stops the preview so the captured state holds while the user decides; the
                    // camera starts again only through onResume.
                    cameraView.stop();

                    // Success path switches to submit mode: the back image becomes a cross, the
                    // flash button hides and the capture button gets a new listener.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            header.setText(getResources().getString(R.string.submit_photo));
                            header.setBackImage(R.drawable.ic_cross_white);

                            captureButton.setBackgroundResource(R.drawable.ic_next_arrow);
                            flashButton.setVisibility(View.GONE);

                            hideProgress();
                            EspressoIdlingResource.decrement();

                            // Replaces the debouncing listener bound to captureClick, so a further
                            // tap confirms the photo instead of taking another.
                            captureButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (restrictDoubleTap()) return;

                                    confirmPhotoToTranscribe();
                                }
                            });
                        }
                    });

                    try {
                        os.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
            });
        }

    };

    /**
     * Ends the activity with RESULT_OK and no data; the picture stays at AEG_CAMERA_FILENAME in
     * getFilesDir().
     */
    private void confirmPhotoToTranscribe() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Starts one HandlerThread on the first call and reuses its looper for later pictures, so
     * saves run one after another in post order.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Reads the image size, picks a power-of-two sample size and overwrites the same file with the
     * smaller image as a JPEG. Returns the file, or null if decoding or writing fails, which is
     * logged.
     */
    private File saveBitmapToFile(File file) {
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;

            InputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            final int REQUIRED_SIZE = 75;

            // largest power-of-two scale that keeps both sides at least REQUIRED_SIZE
            int scale = 1;
            // For a 4000x3000 picture the loop doubles scale through 2, 4, 8 and 16 to 32, then
            // stops because 4000/32/2 is 62, below 75; the reduced image is then about 125x93.
            while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                    && options.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // The second pass decodes the real pixels at the chosen sample size.
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);
            Bitmap reducedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            //create a file to write bitmap data
            file.createNewFile();

            //write the reduced bitmap to the file
            FileOutputStream fos = null;
            // Opening the stream truncates the file, so from here on the original full-size bytes
            // are gone.
            fos = new FileOutputStream(file);
            try {
                // Quality 100 keeps JPEG loss to a minimum; the size saving comes from the sample
                // size alone.
                if (!reducedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return null;
                }
            } finally {
                fos.close();
            }

            return file;
        } catch (Exception e) {
            logger.error("error reducing picture " + e.getMessage());
        }
        return null;
    }

    /**
     * Shows progress and increments the idling resource. Both are undone in onPictureTaken once
     * the save finishes.
     */
    @OnClick(R.id.capture_button)
    public void captureClick() {
        if (cameraView != null) {
            // A rejected double tap returns before anything is raised, so the progress display and
            // idling count stay balanced.
            if (restrictDoubleTap()) return;

            showProgress(1);
            EspressoIdlingResource.increment();
            cameraView.takePicture();
        }
    }

    @OnClick(R.id.flash_button)
    public void flashClick() {
        if (cameraView != null) {
            // Cycles through the options: with two entries, 0 goes to 1 and 1 goes back to 0.
            currentFlash = (currentFlash + 1) % FLASH_OPTIONS.length;
            flashButton.setBackgroundResource(FLASH_ICONS[currentFlash]);
            cameraView.setFlash(FLASH_OPTIONS[currentFlash]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_appliance_picture);
        // Must follow setContentView, since binding looks the views up in the window's decor view.
        ButterKnife.bind(this);
        header.setup(this, getResources().getString(R.string.Take_photo));
        setupProgress(root);

        if (cameraView != null) {
            // Without this callback no picture would be saved; it is added once per activity
            // instance.
            cameraView.addCallback(mCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            // quitSafely still runs messages already due, such as a posted save; quit, the only
            // choice on older APIs, discards anything still queued.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            // Cleared so that a later getBackgroundHandler call would start a fresh thread.
            mBackgroundHandler = null;
        }
    }

    @Override
    protected void onPause() {
        if (cameraView != null) {
            // Releases the camera whenever the activity leaves the foreground; onResume starts it
            // again.
            cameraView.stop();
        }
        super.onPause();
    }

    /**
     * Request code shared by the direct request and the dialog fragment, and checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final String FRAGMENT_DIALOG = "dialog";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Only CAMERA is requested with this code, so exactly one permission and one result
            // are expected.
            // An interrupted request delivers empty arrays and counts as a cancellation.
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            // A denial only shows a toast; the camera stays stopped until onResume finds the
            // permission granted.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Error - Must grant camera permission", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Three cases: start the camera when the permission is granted, explain first when the
        // system says a rationale is due, and otherwise request it directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            cameraView.start();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ConfirmationDialogFragment
                    .newInstance(R.string.photo_permission_explanation,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION, R.string.error_camera_permission)
                    .show(getSupportFragmentManager(), FRAGMENT_DIALOG);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Explains why permissions are needed; OK requests them for the hosting activity, and Cancel
     * shows the not-granted message.
     */
    public static class ConfirmationDialogFragment extends DialogFragment {

        private static final String ARG_MESSAGE = "message";
        private static final String ARG_PERMISSIONS = "permissions";
        private static final String ARG_REQUEST_CODE = "request_code";
        private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";

        /**
         * Values go into the arguments Bundle, so the dialog can rebuild itself from them if the
         * fragment is recreated.
         */
        public static ConfirmationDialogFragment newInstance(int message,
                                                             String[] permissions, int requestCode, int notGrantedMessage) {
            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_MESSAGE, message);
            args.putStringArray(ARG_PERMISSIONS, permissions);
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessage);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(args.getInt(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] permissions = args.getStringArray(ARG_PERMISSIONS);
                            // newInstance always sets this array, so null means the fragment was
                            // built some other way.
                            if (permissions == null) {
                                throw new IllegalArgumentException();
                            }
                            // The result goes to the activity's onRequestPermissionsResult, not to
                            // this fragment.
                            ActivityCompat.requestPermissions(getActivity(), permissions,
                                    args.getInt(ARG_REQUEST_CODE));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(getActivity(),
                                            args.getInt(ARG_NOT_GRANTED_MESSAGE),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                    .create();
        }
    }

}

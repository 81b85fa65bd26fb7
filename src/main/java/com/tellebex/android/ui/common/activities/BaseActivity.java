package com.tellebex.android.ui.common.activities;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.listeners.KeyObjectListener;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.cooking.timer.FloatingButton;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.EventTrackingUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.PermissionCheckerUtil;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Base for activities: injection, progress overlay, a message bus to the fragments, connectivity
 * and offline checks, the network error dialog, the floating cook timer, photo capture and
 * screen-view analytics.
 */
public class BaseActivity extends AppCompatActivity implements HasFragmentInjector {
    public InnitPreferences prefs;
    protected FragmentManager fragmentManager;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    protected View progressBar;
    protected FontTextView loading;
    protected View blockLayout;
    protected boolean nwErrorDlgDisplayed = false;
    protected FloatingButton timer;

    private final List<KeyObjectListener> listeners = new ArrayList<>();
    private long mLastClickTime = 0;
    /**
     * The file the camera writes to, and the request codes of the capture or pick in flight. They
     * are matched in onActivityResult.
     */
    private File capturedImage;
    private int photoRequestCode = -1;
    private int galleryRequestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so restored fragments find the fragment injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return this.fragmentInjector;
    }

    public FragmentManager getFragmentManagerInstance() {
        return fragmentManager;
    }

    /**
     * The root view of the layout set with setContentView. Overlays (notifications, the floating
     * timer) are added to it.
     */
    public ViewGroup getRootView() {
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    protected String getScreenName() {
        return "";
    }

    /**
     * Registers a receiver for sendMessage. Fragments subscribe in BaseFragment.onCreate and
     * unsubscribe in BaseFragment.onDestroy.
     */
    public void addListener(KeyObjectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyObjectListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the message to every listener, with its string form as the type.
     */
    public void sendMessage(Object data) {
        sendMessage(String.valueOf(data), data);
    }

    public void sendMessage(String type, Object data) {
        // A copy, as a listener may add or remove fragments while it handles the message.
        for (KeyObjectListener listener : new ArrayList<>(listeners)) {
            listener.onMessage(type, data);
        }
    }

    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * True when the screen was opened for offline use (the "offline" extra).
     */
    public boolean isOffline() {
        return getIntent() != null && getIntent().getBooleanExtra("offline", false);
    }

    public void displayNetworkErrDlgIfNecessary() {
        displayNetworkErrDlgIfNecessary(null);
    }

    /**
     * Shows the network error dialog unless one is already up. OK clears the flag, then calls the
     * listener when one is given.
     */
    public void displayNetworkErrDlgIfNecessary(View.OnClickListener listener) {
        if (!nwErrorDlgDisplayed) {
            nwErrorDlgDisplayed = true;
            DialogUtil.okDialog(this,
                    getString(R.string.error),
                    getString(R.string.No_Network),
                    view -> {
                        nwErrorDlgDisplayed = false;
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    });
        }
    }

    /**
     * Returns true when the last accepted tap was less than one second ago, so the caller drops
     * this one.
     */
    public boolean restrictDoubleTap() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Adds the floating cook timer to the root view. Call after setContentView.
     */
    public void addTimer() {
        timer = FloatingButton.addTimer(this);
    }

    public void hideTimer() {
        if (timer != null) {
            timer.hideTimer();
        }
    }

    public void showTimer() {
        if (timer != null) {
            timer.showTimer();
        }
    }

    /**
     * Adds a hidden progress overlay over the whole content view.
     */
    public void setupProgress() {
        setupProgress((ViewGroup) findViewById(android.R.id.content));
    }

    public void setupProgress(ViewGroup parentLayout) {
        RelativeLayout overlay = new RelativeLayout(this);
        parentLayout.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout progressLayout = new LinearLayout(this);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams((int) (DisplayUtil.dp() * 60), (int) (DisplayUtil.dp() * 60)));
        loading = new FontTextView(this);
        loading.setText(getString(R.string.loading_generic_message));
        loading.setTextColor(getResources().getColor(R.color.white));
        loading.setGravity(Gravity.CENTER);
        progressLayout.addView(progressBar);
        progressLayout.addView(loading);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        blockLayout = new RelativeLayout(this);
        blockLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        // This click listener consumes clicks so they are not passed on to the views behind the
        // progress layout.
        blockLayout.setOnClickListener(v -> {
        });
        // The block is added first, so the spinner and text are drawn above it.
        overlay.addView(blockLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.addView(progressLayout, progressParams);

        // Hidden by default
        blockLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    public void showProgress() {
        // By default the overlay blocks touches invisibly and shows no loading text.
        showProgress(BaseFragment.PROGRESS_TYPE_BLOCK_TRANSPARENT);
    }

    /**
     * Types as in BaseFragment: 0 spinner only, 1 spinner over a transparent block, 2 spinner and
     * loading text over a dark block.
     */
    public void showProgress(int type) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (blockLayout == null) {
            return;
        }
        if (type == BaseFragment.PROGRESS_TYPE_BLOCK_BLACK_TRANSPARENT) {
            blockLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            blockLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        } else if (type == BaseFragment.PROGRESS_TYPE_BLOCK_TRANSPARENT) {
            blockLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            blockLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (type == BaseFragment.PROGRESS_TYPE_NO_BLOCK) {
            blockLayout.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (blockLayout != null) {
            blockLayout.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the camera. The photo is written to a file on external storage and handed to
     * capturedImageFile and capturedBitmap with requestCode. Without the camera and storage
     * permissions they are asked for instead, and the user taps again once they are granted.
     */
    public void takeAPhoto(int requestCode) {
        if (!PermissionCheckerUtil.checkPermission(NavigationActivity.PERMISSIONS_WRITE_STORAGE_PROFILE_TAKE_PHOTO, this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        if (requestCode == ApplianceTutorialFragment.AEG_PRODUCT_NUMBER_CAMERA) {
            // The rating plate is shot in the app's own camera screen, which saves it in the files dir.
            capturedImage = new File(getFilesDir(), TakeAppliancePictureActivity.AEG_CAMERA_FILENAME);
            photoRequestCode = requestCode;
            startActivityForResult(new Intent(this, TakeAppliancePictureActivity.class), requestCode);
            return;
        }
        capturedImage = new File(Environment.getExternalStorageDirectory(), "captured_" + requestCode + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.tellebex.android.provider", capturedImage));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        photoRequestCode = requestCode;
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery. The picked image is decoded and handed to capturedBitmap with
     * requestCode.
     */
    public void takeFromGallery(int requestCode) {
        if (!PermissionCheckerUtil.checkPermission(NavigationActivity.PERMISSIONS_WRITE_STORAGE_PROFILE_FROM_GALLERY, this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        galleryRequestCode = requestCode;
        startActivityForResult(intent, requestCode);
    }

    public void capturedImageFile(File file, int requestCode) {
    }

    public void capturedBitmap(Bitmap bitmap, int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == photoRequestCode) {
            photoRequestCode = -1;
            if (resultCode == RESULT_OK && capturedImage != null && capturedImage.exists()) {
                capturedImageFile(capturedImage, requestCode);
                capturedBitmap(BitmapFactory.decodeFile(capturedImage.getAbsolutePath()), requestCode);
            }
        } else if (requestCode == galleryRequestCode) {
            galleryRequestCode = -1;
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        capturedBitmap(bitmap, requestCode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts a new analytics session once the previous one ended in the background.
        EventTrackingUtil.startSessionTimer(this);
        if (timer != null) {
            timer.continueTick();
        }
        // A missing or empty screen name disables screen analytics. The timer started here is read
        // back in onStop.
        if (getScreenName() != null && !getScreenName().equals("")) {
            AnalyticsUtil.timeEvent(getScreenName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.pauseTick();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getScreenName() != null && !getScreenName().equals("")) {
            AnalyticsUtil.trackEvent("screenView", "name", getScreenName(), "duration", AnalyticsUtil.eventElapsedTime(getScreenName()));
        }
    }
}

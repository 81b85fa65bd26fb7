/*
 * Connects the view fields and click handlers of TakeAppliancePictureActivity to the views of its
 * layout, and undoes that in unbind. The constructor looks each id up in the source view and fails
 * with the field description when a view is missing or has the wrong type. It routes the capture
 * and flash buttons to captureClick and flashClick through debouncing listeners.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class TakeAppliancePictureActivity_ViewBinding implements Unbinder {
    private TakeAppliancePictureActivity target;

    /**
     * The binding keeps its own references to the clickable views so unbind can remove their
     * listeners after the activity fields are nulled.
     */
    private View captureButtonView;

    private View flashButtonView;

    public TakeAppliancePictureActivity_ViewBinding(TakeAppliancePictureActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TakeAppliancePictureActivity_ViewBinding(final TakeAppliancePictureActivity target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.input_product_number_header, "field 'header'", BackHeader.class);
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
        view = Utils.findRequiredView(source, R.id.capture_button, "field 'captureButton' and method 'captureClick'");
        target.captureButton = view;
        captureButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.captureClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_button, "field 'flashButton' and method 'flashClick'");
        target.flashButton = view;
        flashButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flashClick();
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TakeAppliancePictureActivity target = this.target;
        // A second unbind is rejected because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.cameraView = null;
        target.captureButton = null;
        target.flashButton = null;
        target.root = null;

        // Removing the listeners drops their reference to the activity, which the anonymous
        // listeners hold through the final target.
        captureButtonView.setOnClickListener(null);
        captureButtonView = null;
        flashButtonView.setOnClickListener(null);
        flashButtonView = null;
    }
}

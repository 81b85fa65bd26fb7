/*
 * Looks up the WebView and the progress view for ApplianceConnectActivity by id and stores them in
 * its fields; unbind nulls them again. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ApplianceConnectActivity_ViewBinding implements Unbinder {
    private ApplianceConnectActivity target;

    public ApplianceConnectActivity_ViewBinding(ApplianceConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplianceConnectActivity_ViewBinding(ApplianceConnectActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.ge_webview, "field 'webView'", WebView.class);
        target.progress = Utils.findRequiredView(source, R.id.ge_progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        ApplianceConnectActivity target = this.target;
        // target is cleared first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progress = null;
    }
}

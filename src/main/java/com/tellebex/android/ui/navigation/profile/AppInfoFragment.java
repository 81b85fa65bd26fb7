/*
 * Shows the app-info screen: a header, a version line and the app icon. Unlike the settings
 * screen, it makes no injection call in onCreateView. The version text is a fixed literal appended
 * to a localized label.
 */
package com.tellebex.android.ui.navigation.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;

import java.util.Locale;

public class AppInfoFragment extends BaseFragment {

    @BindView(R.id.app_info_back_header)
    BackHeader header;

    @BindView(R.id.app_info_version_text)
    TextView version;

    @BindView(R.id.app_info_icon)
    ImageView appIcon;

    @Override
    protected String getScreenName() {
        return "About - App Info";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // With a null parent the XML root's layout params are dropped, so match_parent params for
        // both dimensions are set by hand on the next line.
        View root = inflater.inflate(R.layout.app_info, null /* root */);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, root);

        String versionText = getString(R.string.Version) + " 2.67.0";
        version.setText(versionText);

        header.setup(this, getString(R.string.App_Info));

        // Any country other than "se" (in any case), including an empty country, pads the icon by
        // 30 px left and right and 2 px top and bottom; setPadding takes raw pixels.
        String countryCode = Locale.getDefault().getCountry();
        if (!countryCode.equalsIgnoreCase("se"))
            appIcon.setPadding(30, 2, 30, 2);

        return root;
    }
}

/*
 * Builds the main navigation header, whose look is chosen by a string type. Every setType call,
 * including the constructor's call with TYPE_MENU_HOME, clears the children, inflates
 * navigation_header again, rebinds all fields and applies that type's changes. Text, listeners and
 * visibility set earlier are therefore lost, so call setType first, then setup and the setters.
 * setup then wires the right image according to the host screen, and the interface methods drive
 * the title, the two text buttons and the two badge counters directly on the bound views.
 */
package com.tellebex.android.ui.common.headers;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.utils.FragmentUtil;

public class NavigationHeaderView extends RelativeLayout implements NavigationHeaderInterface {

    public static final String TYPE_MENU_HOME = "menu_home";
    public static final String TYPE_APPLIANCES_LIST_HEADER = "appliances_list_header";
    public static final String HOME_SCREEN = "home_screen";
    public static final String SETTINGS = "settings";
    public static final String PLAN_HEADER = "plan_header";
    public static final String ONLY_MENU = "only_menu";
    public static final String CUSTOMIZATION_SCREEN = "customization_screen";
    public static final String TYPE_X = "x";

    @BindView(R.id.navigation_header_home) ImageView rightImage;
    @BindView(R.id.navigation_header_text) TextView text;
    @BindView(R.id.navigation_header_image) public ImageView headerImage;
    @BindView(R.id.navigation_header_text_button) TextView textButton;
    @BindView(R.id.navigation_header_left_text_button) TextView leftTextButton;
    @BindView(R.id.badge_1_9_layout) View badge1to9;
    @BindView(R.id.badge_10_99_layout) View badge10to99;
    @BindView(R.id.count_1_9) TextView count1to9;
    @BindView(R.id.count_10_99) TextView count10to99;
    @BindView(R.id.header_back_button) public ImageView back;
    @BindView(R.id.navigation_header_divider) public View headerDivider;

    /**
     * Set by setType and read by setupUI and setup(Fragment). It must not be null, because both
     * switch on it or call equals on it.
     */
    private String type;
    private long mLastClickTime = 0;

    public NavigationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_MENU_HOME);
    }

    private void setupUI() {

        // Without removing the old children, each setType would stack another header on top of the
        // previous one.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.navigation_header, null);
        ButterKnife.bind(this, view);
        addView(view);
        // The divider is shown by default, and only HOME_SCREEN hides it again below.
        headerDivider.setVisibility(View.VISIBLE);

        // Types not listed here, such as TYPE_MENU_HOME or PLAN_HEADER, keep the layout exactly as
        // inflated.
        switch (type) {
            case HOME_SCREEN:
                headerImage.setVisibility(View.VISIBLE);
                headerDivider.setVisibility(View.GONE);
                break;
            case SETTINGS:
                if (rightImage != null) {
                    rightImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_info_outline_black_24dp));
                    // If tinting throws, the stack trace is printed and the icon stays untinted,
                    // but the header is still shown.
                    try {
                        ImageViewCompat.setImageTintList(rightImage, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.medium_gray)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ONLY_MENU:
                if (rightImage != null) {
                    rightImage.setVisibility(View.GONE);
                }
        }
    }

    public void setup(Fragment fragment) {
        // The activity wiring runs first, so the SETTINGS listener below replaces any finish
        // listener it put on the right image.
        setup(fragment.getActivity());
        if (rightImage != null && type.equals(SETTINGS)) {
            rightImage.setOnClickListener(view ->
                    FragmentUtil.replaceFragment(fragment.getFragmentManager(), AdditionalSettingsFragment.class, "additioanl"));
        }
    }

    public void setup(Activity activity) {
        // For any activity that is not a NavigationActivity, tapping the right image finishes it.
        if (activity instanceof NavigationActivity) {
            setupMenu((NavigationActivity) activity);
        } else {
            if (rightImage != null) {
                rightImage.setOnClickListener(view -> activity.finish());
            }
        }
    }

    public void setType(String type) {
        this.type = type;
        setupUI();
    }

    public void setupMenu(NavigationActivity navigationActivity) {
        switch (type) {
            case TYPE_MENU_HOME:
                break;
            case TYPE_APPLIANCES_LIST_HEADER:
                break;
        }
    }

    @Override
    public TextView getLeftTextButton() {
        return leftTextButton;
    }

    @Override
    public void setLeftTextButtonBackground(Drawable drawable) {
        leftTextButton.setBackground(drawable);
    }

    @Override
    public void setShowLeftTextButton(boolean show) {
        leftTextButton.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowRightImage(boolean show) {
        rightImage.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setCount1to9(String count) {
        count1to9.setText(count);
    }

    @Override
    public void setCount10to99(String count) {
        count10to99.setText(count);
    }

    /**
     * Toggles the count10to99 text, the same view that setCount10to99 writes.
     */
    @Override
    public void setShowCount10to999(boolean show) {
        count10to99.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowCount1to9(boolean show) {
        count1to9.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowBadge10to99(boolean show) {
        // The badge layout and the count text have independent visibility. For example,
        // setShowBadge1to9(false) hides the layout without changing count1to9's own visibility.
        badge10to99.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowBadge1to9(boolean show) {
        badge1to9.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowTextButton(boolean show) {
        textButton.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public TextView getTextButton() {
        return textButton;
    }

    @Override
    public void setText(String text) {
        this.text.setText(text);
    }

    @Override
    public void setTextButtonBackground(Drawable drawable) {
        textButton.setBackground(drawable);
    }

    /**
     * One listener serves the right image and both badges, so a tap on any of them does the same
     * thing. A null listener is ignored and leaves earlier listeners in place.
     */
    public void setRightButtonClickListener(OnClickListener onClickListener) {
        if (rightImage != null && onClickListener != null) {
            rightImage.setOnClickListener(onClickListener);
        }

        if (badge1to9 != null && onClickListener != null) {
            badge1to9.setOnClickListener(onClickListener);
        }

        if (badge10to99 != null && onClickListener != null) {
            badge10to99.setOnClickListener(onClickListener);
        }
    }

    public String getType() {
        return type;
    }

    public TextView getText() {
        return text;
    }

    /**
     * The binding attaches this handler, which makes the root clickable. Taps on empty parts of
     * the header stop here and do not reach the views behind it.
     */
    @OnClick(R.id.navigation_header_root)
    public void rootClick() {

    }
}

/*
 * Builds a header bar whose back icon closes the current screen. The constructor inflates the
 * back_header layout, binds its child views into the fields and adds the layout as a child. One of
 * the setup overloads then decides what a back tap does: finish an activity, pop a fragment back
 * stack, or run a caller's listener. The overflow dots menu and the share icon are turned on by
 * separate calls. Of the NavigationHeaderInterface methods, only the title and right text button
 * ones act: the badge, count, right image and left button ones are empty, and getLeftTextButton
 * returns null.
 */
package com.tellebex.android.ui.common.headers;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;
import com.tellebex.android.utils.ViewUtil;

public class BackHeader extends RelativeLayout implements NavigationHeaderInterface{

    @BindView(R.id.back_header_back) public ImageView back;
    @BindView(R.id.navigation_header_edit) ImageView edit;
    @BindView(R.id.back_header_dots) View dots;
    @BindView(R.id.navigation_header_text_button) TextView textButton;
    @BindView(R.id.back_header_header) TextView text;
    @BindView(R.id.back_header_share) ImageView share;
    @BindView(R.id.root) View root;

    /**
     * Binding has to finish before any setup or setter runs, because every field stays null until
     * ButterKnife.bind fills it from the inflated view.
     */
    public BackHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.back_header, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setup(Activity activity) {
        // Hides the soft keyboard before finishing, so it does not stay open over the screen that
        // comes back.
        back.setOnClickListener(view -> {
            ViewUtil.hideKeyboard(activity);
            activity.finish();
        });
    }

    public void setup(Activity activity, String header) {
        back.setOnClickListener(view -> {
            ViewUtil.hideKeyboard(activity);
            activity.finish();
        });
        // The picture screen gets a see-through header: white title, white arrow, transparent
        // root, and no background behind the back icon.
        if(activity instanceof TakeAppliancePictureActivity) {
            text.setTextColor(Color.WHITE);
            root.setBackgroundColor(Color.TRANSPARENT);
            setBackImage(R.drawable.ic_back_arrow_white);
            back.setBackground(null);
        }
        setText(header);
    }

    public void setup(Fragment fragment) {
        back.setOnClickListener(view -> hideKeyboardAndPopBack(fragment, view));
    }

    /**
     * A null header throws NullPointerException because equals is called on it. The exact title
     * "My Plan" also hides the edit icon.
     */
    public void setup(Fragment fragment, String header) {
        if(header.equals("My Plan") && edit != null)
            edit.setVisibility(GONE);
        setup(fragment);
        text.setText(header);
    }

    public void setup(String header, OnClickListener onBackClickListener) {
        back.setOnClickListener(onBackClickListener);
        setText(header);
    }




    public void setup(OnClickListener onBackClickListener) {
        back.setOnClickListener(onBackClickListener);
    }

    private void hideKeyboardAndPopBack(Fragment fragment, View view) {
        ViewUtil.hideKeyboard(this);
        fragment.getFragmentManager().popBackStack();
    }

    public void setupDots(int menuId, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        dots.setVisibility(VISIBLE);

        // A new PopupMenu is built on every tap, so the menu resource is inflated again each time.
        dots.setOnClickListener(view -> showDotsMenu(menuId, onMenuItemClickListener, view));
    }

    private void showDotsMenu(int menuId, PopupMenu.OnMenuItemClickListener onMenuItemClickListener, View view) {
        PopupMenu popup = new PopupMenu(getContext(), dots);
        popup.getMenuInflater().inflate(menuId, popup.getMenu());
        popup.show();
        // Setting the listener after show still takes effect, because an item can only be picked
        // once the user taps it.
        popup.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    @Override
    public void setShowRightImage(boolean show) {

    }

    @Override
    public void setCount1to9(String count) {

    }

    @Override
    public void setCount10to99(String count) {

    }

    @Override
    public void setShowBadge10to99(boolean show) {

    }

    @Override
    public void setShowBadge1to9(boolean show) {

    }

    @Override
    public void setShowCount10to999(boolean show) {

    }

    @Override
    public void setShowCount1to9(boolean show) {

    }

    @Override
    public void setShowLeftTextButton(boolean show) {

    }

    @Override
    public TextView getLeftTextButton() {
        return null;
    }

    @Override
    public void setLeftTextButtonBackground(Drawable drawable) {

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
     * When isHidden is true nothing changes, and the icon keeps its current visibility and
     * listener.
     */
    public void setupShare(boolean isHidden, OnClickListener onClick) {
        if(!isHidden) {
            share.setVisibility(VISIBLE);
            share.setOnClickListener(onClick);
        }
    }

    /**
     * Disabled views ignore clicks, so back and dots stop responding until setEnabled(true) is
     * called on them.
     */
    public void disableBackHeaderBackAndDots() {
        back.setEnabled(false);
        dots.setEnabled(false);
    }

    /**
     * Any later setOnClickListener on back, such as one of the setup overloads, makes it clickable
     * again, because Android's setOnClickListener turns clicking back on.
     */
    public void disableClickOfBack(){
        back.setClickable(false);
    }

    public void enableClickOfBack() { back.setClickable(true); }

    /**
     * The fragment must still be attached when back is tapped, because getActivity is read and
     * dereferenced at that moment.
     */
    public void backHeaderForMyPlan(Fragment fragment) {
        back.setOnClickListener(view -> fragment.getActivity().onBackPressed());
    }

    public void setBackImage(int backImage) {
        back.setImageResource(backImage);
    }
}

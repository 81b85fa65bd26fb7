/*
 * Shows a close header for web content with an X button, a title and a subtitle. The constructor
 * inflates x_web_header through setType(TYPE_X) and binds the three views. Unlike XHeaderView, it
 * reads no title from XML, so the title and subtitle come only from setText and setSubText. One of
 * three setup overloads sets the X action: pop a fragment back stack, finish an activity, or run a
 * caller's listener, each replacing the last. The badge, count and button methods of the interface
 * are empty, and the button getters return null.
 */
package com.tellebex.android.ui.common.headers;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;

public class XWebHeaderView extends FrameLayout implements NavigationHeaderInterface {

    public static final String TYPE_X = "x";

    @BindView(R.id.navigation_header_x) View x;
    @BindView(R.id.navigation_header_x_text) TextView text;
    @BindView(R.id.navigation_subheader_x_text) TextView subtext;
    private String type;

    public XWebHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_X);
    }

    private void setupUI() {
        View view = null;
        // Only TYPE_X inflates a layout. Any other type adds nothing and leaves the fields bound
        // as before.
        switch (type) {
            case TYPE_X:
                view = LayoutInflater.from(getContext()).inflate(R.layout.x_web_header, null);
                break;
        }
        if (view != null) {
            ButterKnife.bind(this, view);
            addView(view);
        }
    }

    private void setText(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XHeaderView);

        // first attribute of the XHeaderView styleable
        setText(array.getString(0));

        array.recycle();
    }

    public void setup(Fragment fragment) {
        x.setOnClickListener(view -> fragment.getFragmentManager().popBackStack());
    }

    /**
     * Replaces whatever close action an earlier setup set, because a view holds only one click
     * listener.
     */
    public void setup(OnClickListener onBackClickListener) {
        x.setOnClickListener(onBackClickListener);
    }

    public void setup(Activity activity) {
        x.setOnClickListener(view -> activity.finish());
    }

    public void setType(String type) {
        this.type = type;
        setupUI();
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

    }

    @Override
    public TextView getTextButton() {
        return null;
    }

    @Override
    public void setText(String text) {
        this.text.setText(text);
    }

    @Override
    public void setTextButtonBackground(Drawable drawable) {

    }

    /**
     * The subtitle is a separate view from the title, so setText leaves it unchanged.
     */
    public void setSubText(String subText) {
        subtext.setText(subText);
    }

    public TextView getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    /**
     * Bound as a debounced root click, which makes the root clickable, so taps on empty parts of
     * the header stop here.
     */
    @OnClick(R.id.navigation_header_root) public void rootClick() {

    }

    public View getXView() {
        return x;
    }
}

/*
 * Shows a close header with an X button and a title inside a FrameLayout. The constructor first
 * inflates x_header through setType(TYPE_X) and binds x and text. Only then does it read the title
 * attribute from XML, because setText needs the bound text view. A setup call decides what the X
 * does: pop the fragment back stack or finish the activity. The badge, count and button methods of
 * the interface are empty, and both button getters return null.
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

public class XHeaderView extends FrameLayout implements NavigationHeaderInterface {

    public static final String TYPE_X = "x";

    @BindView(R.id.navigation_header_x) public View x;
    @BindView(R.id.navigation_header_x_text) public TextView text;
    private String type;

    public XHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_X);
        setText(context, attrs);
    }

    private void setupUI() {
        View view = null;
        // Only TYPE_X inflates anything. For any other type nothing is added, and the fields keep
        // their earlier binding.
        switch (type) {
            case TYPE_X:
                view = LayoutInflater.from(getContext()).inflate(R.layout.x_header, null);
                break;
        }
        if (view != null) {
            // Existing children are kept, and the new view is added beside them.
            ButterKnife.bind(this, view);
            addView(view);
        }
    }

    /**
     * With null attrs, or with the attribute unset, the title is left as it is. The array is recycled
     * after the read.
     */
    private void setText(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XHeaderView);

        // first attribute of the XHeaderView styleable
        String title = array.getString(0);
        if (title != null) {
            setText(title);
        }

        array.recycle();
    }

    /**
     * Takes an androidx Fragment, unlike BackHeader, and pops that fragment manager's back stack
     * on each X tap.
     */
    public void setup(Fragment fragment) {
        x.setOnClickListener(view -> fragment.getFragmentManager().popBackStack());
    }

    public void setup(Activity activity) {
        x.setOnClickListener(view -> activity.finish());
    }

    public void setType(String type) {
        this.type = type;
        setupUI();
    }

    @Override
    public TextView getLeftTextButton() {
        return null;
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

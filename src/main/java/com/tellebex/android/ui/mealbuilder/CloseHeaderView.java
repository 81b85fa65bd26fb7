/*
 * A FrameLayout header that builds its content from a layout chosen by its type string and
 * implements NavigationHeaderInterface. The constructor sets the down-arrow type. That inflates
 * down_arrow_header, binds the text and x fields from it and adds it as a child. Of the interface
 * methods, only setText changes anything; the others are empty or return null.
 */
package com.tellebex.android.ui.mealbuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.NavigationHeaderInterface;

public class CloseHeaderView extends FrameLayout implements NavigationHeaderInterface {

    public static final String TYPE_DOWN_ARROW = "down_arrow";

    private String type;

    @BindView(R.id.navigation_header_x_text)
    TextView text;

    @BindView(R.id.navigation_header_x)
    View x;

    public CloseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_DOWN_ARROW);
    }

    /**
     * The body is empty, but the click listener bound to the root makes that view consume taps, so
     * they do not reach the views behind it.
     */
    @OnClick(R.id.navigation_header_root)
    public void rootClick() {
    }

    public String getType() {
        return type;
    }

    /**
     * Each call runs setupUI, which adds a new child on top of any child already present.
     */
    public void setType(String type) {
        this.type = type;
        setupUI();
    }

    private void setupUI() {
        View view = null;
        // A null type makes the switch throw NullPointerException. Any type other than the down
        // arrow adds nothing and leaves text and x unbound.
        switch (type) {
            case TYPE_DOWN_ARROW:
                // The layout is inflated with no parent, so its root loses its layout attributes,
                // and addView then gives it the FrameLayout default params.
                view = LayoutInflater.
                        from(getContext()).
                        inflate(R.layout.down_arrow_header, null);
                break;
        }
        if (view != null) {
            ButterKnife.bind(this, view);
            addView(view);
        }
    }

    public View getXView() {
        return x;
    }

    @Override
    public void setText(String t) {
        // Throws NullPointerException if no layout was bound, because text is still null in that
        // case.
        text.setText(t);
    }

    @Override
    public void setShowRightImage(boolean show) {

    }

    public TextView getText() {
        return text;
    }

    @Override
    public void setShowTextButton(boolean show) {

    }

    @Override
    public void setShowBadge1to9(boolean show) {

    }

    @Override
    public void setShowBadge10to99(boolean show) {

    }

    @Override
    public void setShowCount1to9(boolean show) {

    }

    @Override
    public void setShowCount10to999(boolean show) {

    }

    @Override
    public void setCount1to9(String count) {

    }

    @Override
    public void setCount10to99(String count) {

    }

    @Override
    public void setTextButtonBackground(Drawable drawable) {

    }

    @Override
    public TextView getTextButton() {
        return null;
    }

    @Override
    public TextView getLeftTextButton() {
        return null;
    }

    @Override
    public void setShowLeftTextButton(boolean show) {

    }

    @Override
    public void setLeftTextButtonBackground(Drawable drawable) {

    }

    public void setTextVisibility(int visibility) {
        text.setVisibility(visibility);
    }
}

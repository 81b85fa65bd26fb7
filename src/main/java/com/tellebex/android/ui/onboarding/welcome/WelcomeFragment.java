/*
 * Builds one welcome page in code: a RelativeLayout with a centred, padded title in the extra-bold
 * font. The page's position comes from the fragment arguments and selects its title from
 * PAGE_TITLES. onMessage then shows the title with a fade when the sent position matches and hides
 * it otherwise. A position of -1 matches no page, so every title hides.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.ViewUtil;

import dagger.android.AndroidInjection;

/**
 * One welcome page: its title, centred. WelcomeActivity sends the visible page's position (-1
 * while paused); the page whose position it is fades its title in, the others hide theirs so it
 * fades in again when they are shown.
 */
public class WelcomeFragment extends BaseFragment {

    /**
     * The length of this array sets the number of welcome pages, and each position indexes it, so
     * a position must lie in 0..length-1.
     */
    static final int[] PAGE_TITLES = {
            R.string.Lets_find_meals,
            R.string.meal_plan,
            R.string.Cook_it_Perfectly,
            R.string.Get_started_by_adding_2_lines
    };
    private static final String POSITION = "position";

    private int position;
    private FontTextView title;

    /**
     * The position goes into the arguments, which survive when the state pager recreates the
     * fragment, unlike a field.
     */
    static WelcomeFragment newInstance(int position) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        position = getArguments().getInt(POSITION);

        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The context-only FontTextView constructor applies no font, so the typeface is set on the
        // next line.
        title = new FontTextView(getActivity());
        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_extrabold_averta)));
        title.setText(getString(PAGE_TITLES[position]));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setGravity(Gravity.CENTER);
        // Adds 30 dp of side padding on each side so long titles wrap before the screen edges.
        title.setPadding(DisplayUtil.dp(30), 0, DisplayUtil.dp(30), 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(title, params);
        return root;
    }

    @Override
    protected void onMessage(String type, Object data) {
        // Ignores messages whose data is not an Integer, and messages that arrive before
        // onCreateView has built the title; the message type is never checked.
        if (!(data instanceof Integer) || title == null) {
            return;
        }
        // With data 2, page 2 sets its title to full alpha and runs a 0 to 1 fade over 500, while
        // every other page drops to alpha 0, ready to fade in when it becomes visible.
        if ((Integer) data == position) {
            title.setAlpha(1f);
            ViewUtil.fadeInAnimation(title, 0f, 1f, 500);
        } else {
            title.setAlpha(0f);
        }
    }
}

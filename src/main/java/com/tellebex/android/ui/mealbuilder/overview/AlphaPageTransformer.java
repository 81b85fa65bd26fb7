package com.tellebex.android.ui.mealbuilder.overview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) 
    {
    	// The negated test also sends NaN here, which hides the page.
    	if(position < -1 || !(position <= 1))
    	{
    		// This page is far left or far right
            view.setAlpha(0);
    	}
    	else
    	{
    		// position is between -1.0F & 1.0F
    		float alpha = (float) Math.max(MIN_ALPHA, Math.pow(1.0F - Math.abs(position), 1.5));
    		// Position 0.5 gives about 0.35, raised to MIN_ALPHA; only pages within about 0.37 of
    		// centre get more than 0.5.
    		view.setAlpha(alpha);
    	}
    }
}

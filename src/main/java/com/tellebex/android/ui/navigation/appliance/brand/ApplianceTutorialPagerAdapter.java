/*
 * Supplies the pages of a tutorial ViewPager, one per ApplianceTutorial in the list. Each page is
 * inflated, bound through ApplianceTutorialViewHolder, and gets a remotely loaded image, a title
 * and instruction text. Any link phrase found in that text becomes a clickable span drawn in the
 * brand colour, and a tap on it passes the link URL to OnLinkClickedCallback.loadMarketUri. The
 * inflated view itself serves as the page key, which is why destroyItem casts the key back to a
 * View and isViewFromObject compares by identity.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.ApplianceTutorial;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ApplianceTutorialPagerAdapter extends PagerAdapter {

    /**
     * Receives each link tap; it is held for the adapter's whole lifetime and used only inside the
     * span click handlers.
     */
    private OnLinkClickedCallback callback;
    private List<ApplianceTutorial> data;
    private InnitPreferences prefs;
    /**
     * Colour applied to link text in updateDrawState so that links match the brand.
     */
    private int brandColor;

    public ApplianceTutorialPagerAdapter(final List<ApplianceTutorial> data, final OnLinkClickedCallback callback, InnitPreferences prefs,
                                         final int brandColor) {
        this.data = data;
        this.prefs = prefs;
        this.callback = callback;
        this.brandColor = brandColor;
    }

    @Override
    public void destroyItem(final ViewGroup collection, final int position, final Object view) {
        // Works because instantiateItem returns the page's root view as its key.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero pages, so instantiateItem is never asked for a
        // position in either case.
        if (data == null || data.size() <= 0) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent so the page can be added to the container explicitly below.
        final View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.page_appliance_tutorial, null);
        rootView.getContext();

        final ApplianceTutorialViewHolder holder = new ApplianceTutorialViewHolder(rootView);
        final ApplianceTutorial applianceTutorial = data.get(position);

        // Fallback width used when the screen is narrower than dp(600.0F).
        final int min = DisplayUtil.dp(340.0F);

        // Wide screens request the image at the dp(600.0F) width and narrower ones at dp(340.0F),
        // and the chosen width is written into the image URL by transformSizeImageUrl.
        final int mask = DisplayUtil.getScreenWidth() >= DisplayUtil.dp(600.0F)
                ? DisplayUtil.dp(600.0F)
                : min;

        final RequestCreator requestCreator = Picasso.get()
                .load(TextUtil.transformSizeImageUrl(applianceTutorial.getImage(), mask, prefs.getAppConfig()));
        // The placeholder drawable shows until Picasso finishes loading, or stays if the load
        // fails.
        requestCreator.placeholder(R.drawable.appliance_tutorial_placeholder_drawable);
        requestCreator.into(holder.imageView);

        holder.titleTextView.setText(applianceTutorial.title);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(applianceTutorial.instruction);

        // With no links the instruction text is shown plain and the body keeps its default
        // movement method.
        if (applianceTutorial.getLinks() != null) {
            for (final ApplianceTutorial.ApplianceTutorialLink applianceTutorialLink : applianceTutorial.getLinks()) {

                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        callback.loadMarketUri(applianceTutorialLink.getUrl());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(brandColor);
                    }
                };

                // Only the first occurrence of the link text is linked; for "Get the app from the
                // store" with link text "the app", startIndex is 4 and endIndex is 11.
                int startIndex = applianceTutorial.instruction.indexOf(applianceTutorialLink.getText());
                // A link whose text does not appear in the instruction is skipped, and its span is
                // dropped.
                if (startIndex < 0) {
                    continue;
                }
                int endIndex = startIndex + applianceTutorialLink.getText().length();

                // With exclusive-exclusive flags, text later inserted at either edge of the link
                // does not join the clickable span.
                spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Without LinkMovementMethod the text view would not send touches to
                // ClickableSpan.onClick; it is set only once a span has actually been applied.
                holder.bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        holder.bodyTextView.setText(spannableString);

        // The page has to be attached here, since the pager takes only the key returned from this
        // method.
        container.addView(rootView);

        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity match, because each page key is the page's own root view.
        return view == o;
    }

    /**
     * Inner (non-static) class; its constructor binds the three views at once, so a holder is
     * usable right after it is built.
     */
    public class ApplianceTutorialViewHolder {

        @BindView(R.id.tutorial_image)
        ImageView imageView;

        @BindView(R.id.tutorial_text_title)
        FontTextView titleTextView;

        @BindView(R.id.tutorial_text_body)
        FontTextView bodyTextView;

        public ApplianceTutorialViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies the pages of a brand-articles ViewPager from a list set after construction through
 * setList. Each page inflates page_article, and a fresh ArticleViewHolder binds one Article into
 * it: a resized image plus any category, title and subtitle present. Pages whose article has a web
 * URL pass the Article to the listener from setListener when tapped, so that listener must be set
 * before any such page can be clicked. As in the tutorial adapter, the page's root view is its own
 * key.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.Article;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandArticlesPagerAdapter extends PagerAdapter {

    /**
     * Stays null until setList is called, and getCount reports zero pages until then.
     */
    private List<Article> list;
    private AppConfig appConfig;
    /**
     * Click target for pages; it is read only inside the click handlers created in bind.
     */
    private AnyResponse<Article> event;

    public BrandArticlesPagerAdapter(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void destroyItem(final ViewGroup collection, final int position, final Object view) {
        // Safe to cast because instantiateItem returns the bound view itself as the key.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {

        // An empty list also gives zero through size(), so only the null case needs its own
        // branch.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.page_article, null);

        // A new holder per page binds that page's views and returns the same root view, so the
        // view added below is the inflated one.
        final View boundView = new ArticleViewHolder().bind(rootView, list.get(position));

        container.addView(boundView);

        return boundView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setList(final List<Article> list) {
        // Only swaps the reference; pages already built keep their old content until the pager
        // rebuilds them.
        this.list = list;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public BrandArticlesPagerAdapter setListener(AnyResponse<Article> listener) {
        this.event = listener;
        return this;
    }

    public class ArticleViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.image_view)
        ImageView imageView;

        @BindView(R.id.category_text)
        TextView categoryTextView;

        @BindView(R.id.title_text)
        TextView titleTextView;

        @BindView(R.id.subtitle_text)
        TextView subtitleTextView;

        public ArticleViewHolder() {
        }

        public View bind(final View containerView, final Article data) {
            // Binding happens here and not in the constructor, because the holder is created
            // before it has a view.
            ButterKnife.bind(this, containerView);

            if (data != null) {
                // Image width is 350 times DisplayUtil.dp(), the factor also used by the appliance
                // rows.
                Picasso.get()
                        .load(TextUtil.transformSizeImageUrl(data.getImage(), 350 * DisplayUtil.dp(), appConfig))
                        .into(imageView);

                // Null fields leave the layout's existing text as it is, rather than clearing it.
                if (data.getCategory() != null) {
                    categoryTextView.setText(data.getCategory());
                }

                if (data.getTitle() != null) {
                    titleTextView.setText(data.getTitle());
                }

                if (data.getSubtitle() != null) {
                    subtitleTextView.setText(data.getSubtitle());
                }

                // Only articles with a web URL become tappable, and the listener receives the
                // whole Article, not just its URL.
                if (data.getWebUrl() != null) {
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            event.onResponse(data);
                        }
                    });
                }
            }
            return containerView;
        }
    }
}

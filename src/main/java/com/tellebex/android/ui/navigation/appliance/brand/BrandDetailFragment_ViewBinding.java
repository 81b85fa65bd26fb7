/*
 * Connects BrandDetailFragment's view fields to views found under a given root view, and clears
 * those fields again on unbind. The constructor looks up every id under source, and a missing id
 * or a view of the wrong class fails at bind time, with the quoted field name in the error. unbind
 * works only once: it drops the target reference first, so a second call throws
 * IllegalStateException, then nulls every field so the fragment no longer holds the old view tree.
 * Any field added to the constructor needs a matching null assignment in unbind.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.rd.PageIndicatorView;

public class BrandDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value doubles as the flag that bindings were
   * already cleared.
   */
  private BrandDetailFragment target;

  public BrandDetailFragment_ViewBinding(BrandDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so a layout change that
    // swaps the widget type fails here rather than later in the fragment.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.brand_detail_header, "field 'headerView'", BackHeader.class);
    target.appliancesRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_appliances_recyclerview, "field 'appliancesRecyclerView'", RecyclerView.class);
    target.brandMealsRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_meals_recyclerview, "field 'brandMealsRecyclerView'", RecyclerView.class);
    target.premiumMealsRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_premium_meals_recyclerview, "field 'premiumMealsRecyclerView'", RecyclerView.class);
    target.brandCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_categories_recyclerview, "field 'brandCategoriesRecyclerView'", RecyclerView.class);
    target.accessoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_accessories_recyclerview, "field 'accessoriesRecyclerView'", RecyclerView.class);
    target.heroImageView = Utils.findRequiredViewAsType(source, R.id.brand_hero_image, "field 'heroImageView'", ImageView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.brand_logo_image, "field 'logoImageView'", ImageView.class);
    target.appliancesHeader = Utils.findRequiredViewAsType(source, R.id.brand_appliances_header_text, "field 'appliancesHeader'", TextView.class);
    target.mealsHeader = Utils.findRequiredViewAsType(source, R.id.brand_meals_header_text, "field 'mealsHeader'", TextView.class);
    target.premiumHeader = Utils.findRequiredViewAsType(source, R.id.brand_premium_meals_header_text, "field 'premiumHeader'", TextView.class);
    target.categoriesHeader = Utils.findRequiredViewAsType(source, R.id.brand_categories_header_text, "field 'categoriesHeader'", TextView.class);
    // Layout containers use findRequiredView, which returns a plain View with no cast, matching
    // fields declared only as View.
    target.categoriesLayout = Utils.findRequiredView(source, R.id.brand_categories_layout, "field 'categoriesLayout'");
    target.brandMealsLayout = Utils.findRequiredView(source, R.id.brand_meals_layout, "field 'brandMealsLayout'");
    target.premiumLayout = Utils.findRequiredView(source, R.id.brand_premium_meals_layout, "field 'premiumLayout'");
    target.articlesLayout = Utils.findRequiredView(source, R.id.brand_articles_layout, "field 'articlesLayout'");
    target.articlesHeader = Utils.findRequiredViewAsType(source, R.id.brand_articles_header_text, "field 'articlesHeader'", TextView.class);
    target.articlesViewPager = Utils.findRequiredViewAsType(source, R.id.brand_articles_viewpager, "field 'articlesViewPager'", ViewPager.class);
    target.articlesIndicator = Utils.findRequiredViewAsType(source, R.id.brand_articles_indicator, "field 'articlesIndicator'", PageIndicatorView.class);
    target.accessoriesLayout = Utils.findRequiredView(source, R.id.brand_accessories_layout, "field 'accessoriesLayout'");
    target.accessoriesHeader = Utils.findRequiredViewAsType(source, R.id.brand_accessories_header_text, "field 'accessoriesHeader'", TextView.class);
    // The notification views use ids without the brand_ prefix, but they are still required, so
    // the inflated layout must contain them or binding throws.
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.added_image, "field 'notificationImage'", ImageView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.added_text, "field 'notificationText'", TextView.class);
    target.addedRemovedIcon = Utils.findRequiredViewAsType(source, R.id.added_removed_icon, "field 'addedRemovedIcon'", ImageView.class);
    target.notificationArrow = Utils.findRequiredView(source, R.id.notification_arrow_right, "field 'notificationArrow'");
    target.notification = Utils.findRequiredView(source, R.id.my_appliances_notification_layout, "field 'notification'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brand_scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before nulling the views, so a repeated
    // unbind hits the null check and throws instead of running twice.
    BrandDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference stops the fragment from keeping the destroyed view hierarchy
    // reachable.
    target.headerView = null;
    target.appliancesRecyclerView = null;
    target.brandMealsRecyclerView = null;
    target.premiumMealsRecyclerView = null;
    target.brandCategoriesRecyclerView = null;
    target.accessoriesRecyclerView = null;
    target.heroImageView = null;
    target.logoImageView = null;
    target.appliancesHeader = null;
    target.mealsHeader = null;
    target.premiumHeader = null;
    target.categoriesHeader = null;
    target.categoriesLayout = null;
    target.brandMealsLayout = null;
    target.premiumLayout = null;
    target.articlesLayout = null;
    target.articlesHeader = null;
    target.articlesViewPager = null;
    target.articlesIndicator = null;
    target.accessoriesLayout = null;
    target.accessoriesHeader = null;
    target.notificationImage = null;
    target.notificationText = null;
    target.addedRemovedIcon = null;
    target.notificationArrow = null;
    target.notification = null;
    target.scrollView = null;
  }
}

/*
 * Connects a MealBuilderActivity to the views of its layout and to its click handlers, and
 * disconnects them on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view by id in the given source and assigns it to an
 * activity field. For six views it also sets a debouncing click listener that calls a method on
 * the activity. This class keeps those six views so that unbind can remove their listeners after
 * it nulls every field.
 */
package com.tellebex.android.ui.mealbuilder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.common.views.TabView;
import com.tellebex.android.ui.mealbuilder.details.DetailsSlidingLayer;
import com.tellebex.android.ui.mealbuilder.details.InputPicker;
import com.tellebex.android.ui.mealbuilder.overview.CustomViewPager;
import com.tellebex.android.ui.premium.PremiumDialog;
import com.rd.PageIndicatorView;

public class MealBuilderActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so a second unbind sees the null and throws.
   */
  private MealBuilderActivity target;

  /**
   * Kept only so that unbind can remove this view's listener once the activity field has been
   * cleared.
   */
  private View cookNowView;

  private View selectView;

  private View blockListenerView;

  private View acpInputPickerDlgView;

  private View customizeView;

  private View insideDetailsSliderView;

  public MealBuilderActivity_ViewBinding(MealBuilderActivity target) {
    // Lookups start at the decor view, so the content view must already be set when this runs;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MealBuilderActivity_ViewBinding(MealBuilderActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing.
    // The AsType variants also fail when the view has another class. After a failure, the fields
    // set before it stay assigned and the ones after it are never set.
    target.overviewViewPager = Utils.findRequiredViewAsType(source, R.id.meal_builder_overview_view_pager, "field 'overviewViewPager'", CustomViewPager.class);
    target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.meal_builder_details_recyclerview, "field 'detailsRecyclerView'", RecyclerView.class);
    target.detailsSlider = Utils.findRequiredViewAsType(source, R.id.meal_builder_details_slider, "field 'detailsSlider'", DetailsSlidingLayer.class);
    target.customizationSlider = Utils.findRequiredViewAsType(source, R.id.meal_builder_customization_slider, "field 'customizationSlider'", Slider.class);
    target.detailsTab = Utils.findRequiredViewAsType(source, R.id.meal_builder_tab, "field 'detailsTab'", TabView.class);
    target.customizationMealName = Utils.findRequiredViewAsType(source, R.id.customization_meal_name, "field 'customizationMealName'", TextView.class);
    target.customizationMealSubtitle = Utils.findRequiredViewAsType(source, R.id.customization_meal_subtitle, "field 'customizationMealSubtitle'", TextView.class);
    target.customizationTab = Utils.findRequiredViewAsType(source, R.id.customization_tabs, "field 'customizationTab'", TabView.class);
    target.componentsViewPager = Utils.findRequiredViewAsType(source, R.id.meal_builder_customization_components_view_pager, "field 'componentsViewPager'", ViewPager.class);
    target.cookCustomizeLayout = Utils.findRequiredView(source, R.id.cook_now_customize_layout, "field 'cookCustomizeLayout'");
    // One local variable is reused for every view that gets a listener, and each time it is also
    // copied into a field of this class for unbind.
    View view;
    target.cookNowButton = Utils.findRequiredView(source, R.id.custom_meal_cook_now, "field 'cookNowButton' and method 'cookNow'");
    view = target.cookNowButton;
    cookNowView = view;
    // The debouncing listener ignores a click that arrives right after another handled click,
    // until the main thread runs its posted re-enable. This applies across all such listeners, so
    // a fast double tap runs cookNow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cookNow();
      }
    });
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.cook_now_video_icon, "field 'videoIcon'", ImageView.class);
    target.backHeader = Utils.findRequiredViewAsType(source, R.id.meal_builder_back_navigation, "field 'backHeader'", BackHeader.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.meal_builder_header, "field 'header'", NavigationHeaderView.class);
    target.detailsHeaderOverlay = Utils.findRequiredView(source, R.id.meal_builder_details_header_overlay, "field 'detailsHeaderOverlay'");
    target.detailsHeader = Utils.findRequiredViewAsType(source, R.id.meal_builder_details_header, "field 'detailsHeader'", CloseHeaderView.class);
    // The select button fills a field and also sends its clicks to selectCustomMeal.
    target.select = Utils.findRequiredView(source, R.id.meal_builder_select_button, "field 'select' and method 'selectCustomMeal'");
    view = target.select;
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCustomMeal();
      }
    });
    target.animationContainer = Utils.findRequiredView(source, R.id.view_pager_and_sliding_container, "field 'animationContainer'");
    target.dots = Utils.findRequiredViewAsType(source, R.id.meal_builder_pager_dots, "field 'dots'", PageIndicatorView.class);
    // Because block is a click handler, blockView consumes taps instead of letting them reach the
    // views underneath.
    target.blockView = Utils.findRequiredView(source, R.id.meal_builder_block_view, "field 'blockView' and method 'block'");
    view = target.blockView;
    blockListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.block();
      }
    });
    // The same applies here: the picker dialog view consumes taps through fake.
    target.acpInputPickerDlg = Utils.findRequiredView(source, R.id.acp_input_picker_dialog, "field 'acpInputPickerDlg' and method 'fake'");
    view = target.acpInputPickerDlg;
    acpInputPickerDlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fake();
      }
    });
    target.acpInputPicker = Utils.findRequiredViewAsType(source, R.id.acp_input_picker, "field 'acpInputPicker'", InputPicker.class);
    // customize sends its clicks to previewMeal.
    target.customize = Utils.findRequiredView(source, R.id.meal_builder_customize, "field 'customize' and method 'previewMeal'");
    view = target.customize;
    customizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewMeal();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.meal_builder_layout, "field 'parentLayout'", RelativeLayout.class);
    target.viewPagerContainer = Utils.findRequiredView(source, R.id.view_pager_animation_container, "field 'viewPagerContainer'");
    // selectAppliance is bound as a plain View, while its list, selectApplianceRecycler, must be a
    // RecyclerView.
    target.selectAppliance = Utils.findRequiredView(source, R.id.meal_builder_select_appliance_layout, "field 'selectAppliance'");
    target.selectApplianceRecycler = Utils.findRequiredViewAsType(source, R.id.meal_builder_select_appliance_recyclerview, "field 'selectApplianceRecycler'", RecyclerView.class);
    target.acpLayout = Utils.findRequiredView(source, R.id.meal_builder_acp_layout, "field 'acpLayout'");
    // applianceNext is bound as a field only and gets no listener here.
    target.applianceNext = Utils.findRequiredView(source, R.id.meal_builder_appliance_dialog_next, "field 'applianceNext'");
    target.image3p = Utils.findRequiredViewAsType(source, R.id.meal_builder_3p_image, "field 'image3p'", ImageView.class);
    target.premiumDialog = Utils.findRequiredViewAsType(source, R.id.subscribe_premium_dialog, "field 'premiumDialog'", PremiumDialog.class);
    // Looked up as ApplianceSelectionSlider, so the layout must use that class for this id.
    target.applianceSelectionSlider = Utils.findRequiredViewAsType(source, R.id.appliance_selection_slider, "field 'applianceSelectionSlider'", ApplianceSelectionSlider.class);
    target.excludedLayout = Utils.findRequiredView(source, R.id.excluded_layout_customization, "field 'excludedLayout'");
    target.excludedItems = Utils.findRequiredViewAsType(source, R.id.excluded_text_customization, "field 'excludedItems'", TextView.class);
    // This view gets a listener that calls click but has no activity field. The local copy kept
    // here is the only reference this class holds to it.
    view = Utils.findRequiredView(source, R.id.view_inside_details_slider, "method 'click'");
    insideDetailsSliderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    MealBuilderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields before the listeners still works, because the views with listeners are
    // held here and are not read back from the activity.
    target.overviewViewPager = null;
    target.detailsRecyclerView = null;
    target.detailsSlider = null;
    target.customizationSlider = null;
    target.detailsTab = null;
    target.customizationMealName = null;
    target.customizationMealSubtitle = null;
    target.customizationTab = null;
    target.componentsViewPager = null;
    target.cookCustomizeLayout = null;
    target.cookNowButton = null;
    target.videoIcon = null;
    target.backHeader = null;
    target.header = null;
    target.detailsHeaderOverlay = null;
    target.detailsHeader = null;
    target.select = null;
    target.animationContainer = null;
    target.dots = null;
    target.blockView = null;
    target.acpInputPickerDlg = null;
    target.acpInputPicker = null;
    target.customize = null;
    target.parentLayout = null;
    target.viewPagerContainer = null;
    target.selectAppliance = null;
    target.selectApplianceRecycler = null;
    target.acpLayout = null;
    target.applianceNext = null;
    target.image3p = null;
    target.premiumDialog = null;
    target.applianceSelectionSlider = null;
    target.excludedLayout = null;
    target.excludedItems = null;

    // Each anonymous listener captured target, so removing it drops that view's reference to the
    // unbound activity.
    cookNowView.setOnClickListener(null);
    cookNowView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    blockListenerView.setOnClickListener(null);
    blockListenerView = null;
    acpInputPickerDlgView.setOnClickListener(null);
    acpInputPickerDlgView = null;
    customizeView.setOnClickListener(null);
    customizeView = null;
    insideDetailsSliderView.setOnClickListener(null);
    insideDetailsSliderView = null;
  }
}

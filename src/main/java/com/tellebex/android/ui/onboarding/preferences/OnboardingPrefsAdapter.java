/*
 * Shows onboarding preference items as selectable cards, each with an image, a name and a check
 * mark. map registers one binder that pairs PreferenceItem with IconViewHolder and the item
 * layout. bind reads the preferences, a profile flag and optional card layout parameters from the
 * shared extra box. It then loads the image and draws the selected state. A tap flips the item's
 * own selected flag and passes the item and its position to onClick.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.PreferenceItem;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class OnboardingPrefsAdapter extends BindAdapter {
  public OnboardingPrefsAdapter(Object... dataAndOrParamsWithAdapter) {
    super(dataAndOrParamsWithAdapter);
  }

  /**
   * prefs is given to the base adapter as a parameter, and bind looks up an InnitPreferences by
   * class in its extra box.
   */
  public OnboardingPrefsAdapter(List<PreferenceItem> list, InnitPreferences prefs) {
    super(prefs);
    setList(list);
  }

  @Override
  public ArrayList<Binder> map(ArrayList<Binder> result) {
    // Adds to the list it is given, so any binders already in result are kept.
    result.add(new Binder(PreferenceItem.class, IconViewHolder.class, R.layout.onboarding_preference_list_item));
    return result;
  }

  public static class IconViewHolder extends BindViewHolder<PreferenceItem> {
    @BindView(R.id.icon_view_item_image)
    public ImageView image;
    @BindView(R.id.icon_view_item_name)
    public TextView name;
    @BindView(R.id.card_view)
    public CardView cardView;
    @BindView(R.id.icon_view_layout)
    public View layout;
    @BindView(R.id.icon_check)
    public ImageView check;
    @BindView(R.id.selection_frame)
    public FrameLayout selection_frame;

    public IconViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(PreferenceItem item, int position, AdapterResponse onClick, ObjectBox extra) {
      InnitPreferences prefs = extra.get(InnitPreferences.class);
      // The extra box must hold a Boolean, because the negation below unboxes it.
      Boolean isProfile = extra.get(Boolean.class);
      FrameLayout.LayoutParams layoutParams = extra.get(FrameLayout.LayoutParams.class);

      name.setText(item.getName());

      // An item without an image makes no request, and any pending load into the ImageView is
      // cancelled and the ImageView is cleared.
      if (item.getImage() != null) {
        RequestCreator requestCreator;
        // Both branches ask for the image at 160 times DisplayUtil.dp(). For example, if dp()
        // returns 2.0, the size passed is 320.0. Non-profile cards show a transparent placeholder
        // while loading, and profile cards are cropped by CircleTransform.
        if (!isProfile) {
          requestCreator = Picasso.get().load(TextUtil.transformSizeImageUrl(item.getImage(), 160.0F * DisplayUtil.dp(), InnitApplication.getAppConfig()));
          requestCreator.placeholder(new ColorDrawable(name.getContext().getResources().getColor(R.color.transparent)));
        } else {
          requestCreator = Picasso.get().load(TextUtil.transformSizeImageUrl(item.getImage(), 160.0F * DisplayUtil.dp(), InnitApplication.getAppConfig()));
          requestCreator.transform(new CircleTransform());
        }
        requestCreator.into(image);
      } else {
        Picasso.get().cancelRequest(image);
        image.setImageDrawable(null);
      }

      // The selected state is redrawn on every bind because holders are reused. Without this, a
      // reused holder would keep the check mark and frame of the item it showed before.
      check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
      selection_frame.setBackgroundResource(item.isSelected() ?
              R.drawable.shape_rectangle_round_green_6 :
              R.drawable.shape_rectangle_round_gray_sign_in_6);
      // The listener captures this bind's item and position and is replaced each time the holder
      // is bound again.
      layout.setOnClickListener(v -> toggleSelection(item, position, onClick, v));

      // Card layout params are set only when supplied. Otherwise the card keeps whatever params it
      // had, including any set for an earlier item.
      if (layoutParams != null) {
        cardView.setLayoutParams(layoutParams);
      }
    }

    private void toggleSelection(PreferenceItem item, int position, AdapterResponse onClick, View v) {
      // The item object itself is changed, so the selection survives rebinding. The check mark and
      // frame are updated here directly, without asking the adapter to rebind.
      item.setSelected(!item.isSelected());
      check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
      selection_frame.setBackgroundResource(item.isSelected() ?
              R.drawable.shape_rectangle_round_green_6 :
              R.drawable.shape_rectangle_round_gray_sign_in_6);
      onClick(item, position, onClick);
    }
  }
}

package com.tellebex.android.ui.navigation.appliance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;

/**
 * This is a dialog which will appear with multiple options for the action that will be removing a
 * appliance from a user. It will contain the option to set as default oven or to remove selected oven
 * from account.
 */
public class RemoveApplianceDialog extends FrameLayout {

  @BindView(R.id.default_oven_layout)
  public View defaultOvenlayout;

  @BindView(R.id.default_oven_image)
  public ImageView defaultOvenImage;

  @BindView(R.id.default_oven_text)
  public TextView defaultOvenText;

  @BindView(R.id.remove_appliance_layout)
  public View removeApplianceLayout;

  @BindView(R.id.remove_appliance_image)
  public ImageView removeApplianceImage;

  @BindView(R.id.remove_appliance_text)
  public TextView removeApplianceText;

  @BindView(R.id.remove_appliance_dialog_layout)
  public View dialogLayout;

  /**
   * The inflation constructor always passes false for add.
   */
  public RemoveApplianceDialog(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(false);
  }

  public RemoveApplianceDialog(Context context, boolean add) {
    super(context);
    init(add);
  }


  private void init(boolean add) {
    // Inflated with a null parent, so its root layout params are ignored; this view sets
    // MATCH_PARENT on itself below.
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.dialog_appliance_details, null);
    addView(view);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Must follow addView, because binding searches this view's children for the ids.
    ButterKnife.bind(this);

    // Swallow clicks on the dialog body
    dialogLayout.setOnClickListener(view1 -> {
    });
  }

}

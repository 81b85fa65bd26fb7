/*
 * Wires a MyInfoFragment to its inflated layout. The constructor looks up each view by resource id
 * under the given root, stores the typed views on the fragment's fields and attaches debounced
 * click listeners that call the fragment's handler methods. The binding keeps its own reference to
 * every view that gets a listener, including views the fragment never stores, so unbind can detach
 * them later. Unbind must run once; after it the fragment's view fields are null, and a second
 * call throws.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * A lookup throws if its id is missing from view or the view has the wrong type, and the quoted
   * description names the field or method in that error. Fields are set in order, so a failure
   * partway leaves the earlier fields already assigned.
   */
  public MyInfoFragment_ViewBinding(MyInfoFragment target, View view) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(view, R.id.my_info_header, "field 'header'", BackHeader.class);
    target.gender = Utils.findRequiredViewAsType(view, R.id.my_info_gender_text, "field 'gender'", TextView.class);
    target.age = Utils.findRequiredViewAsType(view, R.id.my_info_age_text, "field 'age'", TextView.class);
    target.height = Utils.findRequiredViewAsType(view, R.id.my_info_height_text, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(view, R.id.my_info_weight_text, "field 'weight'", TextView.class);
    target.activityLevel = Utils.findRequiredViewAsType(view, R.id.my_info_activity_level_text, "field 'activityLevel'", TextView.class);
    target.voiceSettings = Utils.findRequiredView(view, R.id.my_info_voice_settings, "field 'voiceSettings' and method 'voiceSettings'");
    // Kept here as well as on the fragment so unbind can still remove its listener after it has
    // nulled the fragment's field.
    viewVoiceSettings = target.voiceSettings;
    // A debounced listener ignores a click that arrives while an earlier debounced click's reset
    // is still pending on the main thread, so a quick double tap runs the handler once.
    viewVoiceSettings.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.voiceSettings();
      }
    }
    );
    // Setting a listener makes the dialog container clickable, so taps on it go to
    // selectValueDialogFakeClick.
    target.dialog = Utils.findRequiredView(view, R.id.select_value_dialog, "field 'dialog' and method 'selectValueDialogFakeClick'");
    viewDialog = target.dialog;
    viewDialog.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.selectValueDialogFakeClick();
      }
    }
    );
    target.leftRightSelection = Utils.findRequiredView(view, R.id.left_right_selection_dialog, "field 'leftRightSelection'");
    target.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button_dialog, "field 'leftButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(view, R.id.right_button_dialog, "field 'rightButton'", TextView.class);
    // Found as a plain View first so the same reference can take the listener, then cast to
    // TextView for the field; castView throws if the layout holds another type.
    viewDialogHeader = Utils.findRequiredView(view, R.id.select_value_dialog_header_text, "field 'dialogHeader' and method 'fakeClick'");
    target.dialogHeader = Utils.castView(viewDialogHeader, R.id.select_value_dialog_header_text, "field 'dialogHeader'", TextView.class);
    viewDialogHeader.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.fakeClick();
      }
    }
    );
    target.dialogQuantity = Utils.findRequiredViewAsType(view, R.id.select_value_dialog_quantity, "field 'dialogQuantity'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.select_value_view_pager, "field 'viewPager'", ViewPager.class);
    // Only the listener needs this view, so the binding holds it and the fragment has no field for
    // it.
    viewSelectCheckButton = Utils.findRequiredView(view, R.id.select_value_check_button, "method 'select'");
    viewSelectCheckButton.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.select();
      }
    }
    );
    // The row layouts, not their text views, take the taps, and each row calls the fragment method
    // of the same name.
    viewGenderLayout = Utils.findRequiredView(view, R.id.my_info_gender_layout, "method 'gender'");
    viewGenderLayout.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.gender();
      }
    }
    );
    viewAgeLayout = Utils.findRequiredView(view, R.id.my_info_age_layout, "method 'age'");
    viewAgeLayout.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.age();
      }
    }
    );
    viewHeightLayout = Utils.findRequiredView(view, R.id.my_info_height_layout, "method 'height'");
    viewHeightLayout.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.height();
      }
    }
    );
    viewWeightLayout = Utils.findRequiredView(view, R.id.my_info_weight_layout, "method 'weight'");
    viewWeightLayout.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.weight();
      }
    }
    );
    viewActivityLevelLayout = Utils.findRequiredView(view, R.id.my_info_activity_level_layout, "method 'activityLevel'");
    viewActivityLevelLayout.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.activityLevel();
      }
    }
    );
    // Taps on the profile dialog layout are routed to the fragment's click method.
    viewProfileDialogLayout = Utils.findRequiredView(view, R.id.profile_dialog_layout, "method 'click'");
    viewProfileDialogLayout.setOnClickListener(new DebouncingOnClickListener() 
    {
      public void doClick(View view) 
      {
        target.click();
      }
    }
    );
  }

  public void unbind() 
  {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // fragment; a null target means unbind has already run.
    MyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.gender = null;
    target.age = null;
    target.height = null;
    target.weight = null;
    target.activityLevel = null;
    target.voiceSettings = null;
    target.dialog = null;
    target.leftRightSelection = null;
    target.leftButton = null;
    target.rightButton = null;
    target.dialogHeader = null;
    target.dialogQuantity = null;
    target.viewPager = null;

    // Each listener calls methods on the fragment passed to the constructor, so removing them
    // stops these views from reaching the fragment after unbinding. Listeners go first because
    // these fields are the binding's only way back to the views.
    viewVoiceSettings.setOnClickListener(null);
    viewVoiceSettings = null;
    viewDialog.setOnClickListener(null);
    viewDialog = null;
    viewDialogHeader.setOnClickListener(null);
    viewDialogHeader = null;
    viewSelectCheckButton.setOnClickListener(null);
    viewSelectCheckButton = null;
    viewGenderLayout.setOnClickListener(null);
    viewGenderLayout = null;
    viewAgeLayout.setOnClickListener(null);
    viewAgeLayout = null;
    viewHeightLayout.setOnClickListener(null);
    viewHeightLayout = null;
    viewWeightLayout.setOnClickListener(null);
    viewWeightLayout = null;
    viewActivityLevelLayout.setOnClickListener(null);
    viewActivityLevelLayout = null;
    viewProfileDialogLayout.setOnClickListener(null);
    viewProfileDialogLayout = null;
  }

  /**
   * Null once unbind has run, which is also how unbind detects a second call.
   */
  private MyInfoFragment target;

  /**
   * This and the fields below hold the views that received click listeners, for unbind to detach.
   */
  private View viewVoiceSettings;

  private View viewDialog;

  private View viewDialogHeader;

  private View viewSelectCheckButton;

  private View viewGenderLayout;

  private View viewAgeLayout;

  private View viewHeightLayout;

  private View viewWeightLayout;

  private View viewActivityLevelLayout;

  private View viewProfileDialogLayout;
}

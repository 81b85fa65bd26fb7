package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;

/**
 * Wraps an EditText with an icon that shows its state; isValid holds whatever accepted, rejected
 * or hidden last set.
 */
public class ApprovedEditText extends FrameLayout {

  /**
   * Boolean variable for tracking validity state of the child EditText
   */
  private boolean isValid = false;

  @BindView(R.id.approved_rejected_image)
  public ImageView image;

  @BindView(R.id.approve_reject_edit_text)
  public EditText text;

  public ApprovedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Sets up view and initializes child views
   */
  private void init() {
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    // Inflated with no parent and then added, so the layout root's own params are ignored; the
    // wrapper's size is set below instead.
    View view = layoutInflater.inflate(R.layout.approve_edit_text, null);
    addView(view);
    // Binding must follow addView, because both child views live inside the inflated layout.
    ButterKnife.bind(this);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    setLayoutParams(new LayoutParams(-1, -2));
  }

  /**
   * Shows the accepted icon next to the EditText
   */
  public void accepted() {
    image.setVisibility(View.VISIBLE);
    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_approved_green));
    isValid = true;
  }

  /**
   * Hides the icon thats next to the EditText
   */
  public void hidden() {
    // Hiding the icon also counts as not valid, just like rejected.
    image.setVisibility(View.GONE);
    isValid = false;
  }

  @OnClick(R.id.approved_rejected_image)
  public void imageOnTap() {
    // Tapping the icon moves focus to the text field.
    text.requestFocus();
  }

  public boolean isValid() {
    return isValid;
  }

  /**
   * Shows the rejected icon next to the EditText
   */
  public void rejected() {
    image.setVisibility(View.VISIBLE);
    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_reject_gray));
    isValid = false;
  }

  public void setEditTextInputType(int editTextInputType) {
    text.setInputType(editTextInputType);
  }
}

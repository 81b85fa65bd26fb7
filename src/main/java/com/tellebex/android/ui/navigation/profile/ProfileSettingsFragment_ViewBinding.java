/*
 * Connects the profile settings fragment to the views of an already inflated layout and routes
 * their clicks to the fragment's handler methods. The constructor looks up each required id under
 * the source view, stores some views in the fragment's package-visible fields, and attaches one
 * debouncing click listener per clickable view. It also keeps its own reference to every view that
 * got a listener. unbind clears the fragment's view fields, detaches those listeners and drops the
 * references, and may be called only once per binding.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;

/**
 * Binds the profile settings view.
 */
public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private ProfileSettingsFragment target;

  /**
   * Each private View field from here on keeps one view that received a click listener, 18 in all,
   * so unbind can detach it later; views bound only to a fragment field, like the header and
   * scroll view, are not kept here.
   */
  private View takeAPhotoDialogView;

  private View removeCurrentPhotoView;

  private View nameView;

  private View settingsImageView;

  private View allergiesView;

  private View dietsView;

  private View dislikesView;

  private View resetPasswordView;

  private View accountView;

  private View backButtonView;

  private View namePenView;

  private View cameraIconView;

  private View updatePhotoCancelView;

  private View updatePhotoHeaderView;

  private View takeAPhotoView;

  private View chooseFromLibraryView;

  private View myInfoView;

  private View myFavoritesView;

  /**
   * Every id looked up below must exist under source. A missing id throws IllegalStateException
   * partway through, after the earlier views already have listeners and fields set, and no binding
   * object is returned.
   */
  public ProfileSettingsFragment_ViewBinding(final ProfileSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent; the text
    // names both the field and the method being bound.
    view = Utils.findRequiredView(source, R.id.take_a_photo_dialog, "field 'photoDialog' and method 'dialogClick'");
    // The photo dialog field is typed as plain View, so no cast is needed, unlike the name and
    // photo bindings below.
    target.photoDialog = view;
    takeAPhotoDialogView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before it re-enables
    // itself on the next main-thread pass, and that flag is shared by every such listener, so two
    // bound views cannot both fire in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, so it keeps a reference to the
        // fragment until unbind removes it from the view.
        target.dialogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_remove_current_photo, "field 'removePhoto' and method 'removePhoto'");
    target.removePhoto = view;
    removeCurrentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_name, "field 'name' and method 'changeName'");
    // castView fails with an exception if the view found at this id is not a TextView; the uncast
    // view is still what gets the listener and is kept for unbind.
    target.name = Utils.castView(view, R.id.profile_name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_image, "field 'photo' and method 'image'");
    target.photo = Utils.castView(view, R.id.settings_image, "field 'photo'", ImageView.class);
    settingsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.image();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_allergies, "field 'allergies' and method 'allergies'");
    target.allergies = view;
    allergiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allergies();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_diets, "field 'diets' and method 'diets'");
    target.diets = view;
    dietsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.diets();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_dislikes, "field 'dislikes' and method 'disLikes'");
    target.dislikes = view;
    dislikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disLikes();
      }
    });
    // These two views are bound only to fields, with a type check and no click handler, so unbind
    // nulls the fields but has no listener to remove.
    target.header = Utils.findRequiredViewAsType(source, R.id.profile_header, "field 'header'", NavigationHeaderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.settings_scrollview, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.profile_reset_password, "field 'relativeLayout' and method 'changePass'");
    // The reset-password row is stored in the field relativeLayout and must be a RelativeLayout,
    // while its clicks go to changePass.
    target.relativeLayout = Utils.castView(view, R.id.profile_reset_password, "field 'relativeLayout'", RelativeLayout.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_account, "field 'account' and method 'account'");
    target.account = view;
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.account();
      }
    });
    // From here on the views are bound only to handler methods; the description omits a field, and
    // nothing is written to the fragment for them.
    view = Utils.findRequiredView(source, R.id.profile_back_button, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_name_pen, "method 'pen'");
    namePenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pen();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_settings_camera_icon, "method 'camera'");
    cameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_update_photo_cancel, "method 'cancel'");
    updatePhotoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_photo_header, "method 'updatePhotoHeader'");
    updatePhotoHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePhotoHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_take_a_photo, "method 'takeAPhoto'");
    takeAPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeAPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_choose_from_library, "method 'chooseFromLibrary'");
    chooseFromLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFromLibrary();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_my_info, "method 'myInfo'");
    myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_my_favorites, "method 'myFavorites'");
    myFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myFavorites();
      }
    });
  }

  /**
   * Undoes the constructor's work in two passes: first the fragment's view fields, then each
   * stored view's listener and reference.
   */
  @Override
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    // A second call, or a call on a binding whose fragment was already cleared, fails here before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that even if a later step throws, a repeat call is rejected by the check
    // above.
    this.target = null;

    // Only the 11 fields the constructor assigned are nulled; the handler-only views never had a
    // fragment field.
    target.photoDialog = null;
    target.removePhoto = null;
    target.name = null;
    target.photo = null;
    target.allergies = null;
    target.diets = null;
    target.dislikes = null;
    target.header = null;
    target.scrollView = null;
    target.relativeLayout = null;
    target.account = null;

    // Passing null removes the anonymous listener, which is what still holds the fragment, so the
    // views no longer keep it reachable.
    takeAPhotoDialogView.setOnClickListener(null);
    takeAPhotoDialogView = null;
    removeCurrentPhotoView.setOnClickListener(null);
    removeCurrentPhotoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    settingsImageView.setOnClickListener(null);
    settingsImageView = null;
    allergiesView.setOnClickListener(null);
    allergiesView = null;
    dietsView.setOnClickListener(null);
    dietsView = null;
    dislikesView.setOnClickListener(null);
    dislikesView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    namePenView.setOnClickListener(null);
    namePenView = null;
    cameraIconView.setOnClickListener(null);
    cameraIconView = null;
    updatePhotoCancelView.setOnClickListener(null);
    updatePhotoCancelView = null;
    updatePhotoHeaderView.setOnClickListener(null);
    updatePhotoHeaderView = null;
    takeAPhotoView.setOnClickListener(null);
    takeAPhotoView = null;
    chooseFromLibraryView.setOnClickListener(null);
    chooseFromLibraryView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
    myFavoritesView.setOnClickListener(null);
    myFavoritesView = null;
  }
}

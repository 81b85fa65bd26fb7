/*
 * Shows the profile screen: the user's name and round photo, rows that open the dislikes,
 * allergies, diets, account, favorites and info screens, a password reset, and a photo sheet for
 * taking, choosing or removing the photo. fillViews picks a photo source: the profile's signed
 * URL, then the cached mImageUrl, then the Auth0 userinfo picture. displayProfileImage downloads
 * that image off the main thread and stores it in prefs as a Base64 PNG, and showSavedProfileImage
 * decodes it on the UI thread. onResume refills the views and registers a broadcast receiver that
 * onPause removes. Clicks are ignored while the loader is showing.
 */
package com.tellebex.android.ui.navigation.profile;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.result.UserProfile;
import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment;
import com.tellebex.android.ui.navigation.profile.preferences.SelectFragment;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.ImageUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ViewUtil;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import okhttp3.ResponseBody;

import org.slf4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class ProfileSettingsFragment extends BaseFragment {

    public final String TAG = ProfileSettingsFragment.class.getSimpleName();

    @BindView(R.id.photo)
    ImageView photo;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.account)
    View account;

    @BindView(R.id.dislikes)
    View dislikes;

    @BindView(R.id.allergies)
    View allergies;

    @BindView(R.id.diets)
    View diets;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.photoDialog)
    View photoDialog;

    @BindView(R.id.removePhoto)
    View removePhoto;

    @BindView(R.id.header)
    NavigationHeaderView header;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Elapsed-realtime of the last accepted photo action. takeAPhoto and chooseFromLibrary share
     * it, so a tap on either within 1000 ms of the other is also dropped.
     */
    private long mLastClickTime = 0;
    /**
     * Created in onResume and unregistered then nulled in onPause, so onPause never unregisters
     * the same receiver twice.
     */
    private BroadcastReceiver receiver;
    /**
     * Picture URL from the last Auth0 userinfo lookup. Empty means none. It is kept across
     * recreation under "image_url" and cleared by removePhoto.
     */
    private String mImageUrl = "";
    /**
     * In-flight photo removal. onDestroyView unsubscribes it and balances the idling-resource
     * increment that its callbacks would otherwise decrement.
     */
    private Subscription removePhotoSubscription;

    @Inject
    InnitApi innitApi;

    @Inject
    InnitPreferences prefs;

    @Inject
    Logger logger;

    @Inject
    Context context;


    /**
     * Builds the display name from the non-empty parts. For example, first "Ann" with a null last
     * name gives "Ann ", which is trimmed to "Ann". If both parts are empty, the placeholder
     * string is used. It then picks the image source in priority order and syncs the navigation
     * tabs with the photo sheet.
     */
    private void fillViews(LocalProfile localProfile) {
        String fullName = "";

        if (localProfile.getFirstName() != null && localProfile.getFirstName().length() > 0) {
            fullName = localProfile.getFirstName() + " ";
        }

        if (localProfile.getLastName() != null && localProfile.getLastName().length() > 0) {
            fullName += localProfile.getLastName();
        }

        if (fullName.length() == 0) {
            fullName = getString(R.string.profile_placeholder_enter_name);
        }

        name.setText(fullName.trim());

        if (localProfile.getProfileImage() != null && localProfile.getProfileImage().getSignedURL() != null) {
            displayProfileImage(localProfile.getProfileImage().getSignedURL());
        }
        else if (!TextUtils.isEmpty(mImageUrl)) {
            displayProfileImage(mImageUrl);
        } else {
            // No cached URL and no signed URL, so the picture is looked up from Auth0 with the
            // stored access token. Without a token the placeholder is shown.
            String accessToken = prefs.getAccessToken();

            if (accessToken != null) {
                Auth0 auth0Local = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
                // OIDC conformance is turned off when the stored preference asks for the
                // deprecated auth flow.
                auth0Local.setOIDCConformant(!prefs.getUseDeprecatedAuthFlow());

                /*
                 * Retrieve Profile
                 */
                AuthenticationAPIClient aClient = new AuthenticationAPIClient(auth0Local);

                // onSuccess touches no views directly, because displayProfileImage starts its own
                // thread. onFailure posts the placeholder to the UI thread and skips it once the
                // fragment is detached.
                aClient.userInfo(accessToken).start(new BaseCallback<UserProfile, AuthenticationException>() {
                    @Override
                    public void onSuccess(final UserProfile payload) {
                        String imageUrl = payload.getPictureURL();

                        // The "sub" claim picks the image rule. For Facebook the "facebook|"
                        // prefix is stripped, so "facebook|123" passes "123" to ImageUtil. For
                        // Google the userinfo picture URL itself is rewritten by ImageUtil.
                        if (payload.getExtraInfo() != null && payload.getExtraInfo().containsKey("sub")) {
                            String sub = (String) payload.getExtraInfo().get("sub");

                            if (sub.toLowerCase().contains("facebook")) {
                                imageUrl = ImageUtil.generateFacebookImageUrlFrom(sub.replace("facebook|", ""));
                            } else if (sub.toLowerCase().contains("google")) {
                                imageUrl = ImageUtil.generateGoogleImageUrlFrom(imageUrl);
                            }
                        }

                        // Caching the URL lets later fillViews calls skip the userinfo request.
                        mImageUrl = imageUrl;
                        displayProfileImage(imageUrl);
                    }

                    @Override
                    public void onFailure(final AuthenticationException exception) {
                        Log.v("Profile Error", exception.getDescription());

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> setPlaceholderImage());
                        }
                    }

                    private void setPlaceholderImage() {
                        photo.setImageResource(R.drawable.person_placeholder);
                    }
                });
            } else {
                photo.setImageResource(R.drawable.person_placeholder);
            }
        }

        // Keeps the bottom tabs hidden while the photo sheet is open. The cast requires the host
        // to be a NavigationActivity.
        if (photoDialog.getVisibility() == View.VISIBLE) {
            ((NavigationActivity) getActivity()).hideNavigationTabView();
        } else {
            ((NavigationActivity) getActivity()).showNavigationTabView();
        }
    }

    /**
     * Picasso's get() blocks, so the load runs on a new thread. The bitmap is stored only while
     * the fragment is attached. On any exception setProfileImage still runs, so a previously
     * cached image, if any, stays displayed.
     */
    private void displayProfileImage(final String imageUrl) {
        /*
         * Could do this on background loader
         */
        new Thread() {
            public void run() {
                try {
                    final Bitmap localBitmap = Picasso.get().load(imageUrl).get();

                    if (localBitmap != null && getActivity() != null) {
                        prefs.setProfileImage(bitMapToString(localBitmap));
                        setProfileImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("Error getting profile image " + e.getMessage());
                    setProfileImage();
                }
            }
        }.start();
    }

    /**
     * Encodes losslessly as PNG, where the quality argument has no effect. Base64.DEFAULT inserts
     * line breaks, and decodeBase64 reads them back with flag 0.
     */
    public String bitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Can be called from a background thread: it posts showSavedProfileImage to the UI thread, and
     * does nothing when the fragment is detached.
     */
    public void setProfileImage() {
        if (getActivity() != null) {

            getActivity().runOnUiThread(() -> showSavedProfileImage());

        }
    }


    @Override

    protected String getScreenName() {
        return "";
    }


    /**
     * Returns true if any brand in the cached appliance home lists any premium appliance type. A
     * null home, brand list or type list counts as none. The loops do not stop early, but the
     * result is the same.
     */
    private boolean supportsPremium() {
        ApplianceHomeResponse applianceHomeResponse = prefs.getApplianceHome();
        if (applianceHomeResponse == null)
            return false;
        if (applianceHomeResponse.brands == null)
            return false;

        boolean supportsPrem = false;

        for (Brand b : applianceHomeResponse.brands) {
            if (b.getSupportedApplianceTypes() != null) {
                for (ApplianceType a : b.getSupportedApplianceTypes()) {
                    if (a.isPremium())
                        supportsPrem = true;
                }
            }
        }
        return supportsPrem;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        View view = inflater.inflate(R.layout.fragment_profile_settings, null);
        ButterKnife.bind(this, view);

        getActivity().setTitle("Profile");
        header.setType("settings");
        header.setup(this);
        header.setText(getString(R.string.Profile));

        // The scroll view takes focus before its children and requests focus on touch, so a touch
        // pulls focus onto it. Returning false leaves scrolling unaffected.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((view1, event) -> {
            view1.requestFocusFromTouch();
            return false;
        });

        // Only add account if user has a premium appliance
        if (!supportsPremium()) {
            account.setVisibility(View.GONE);
        }

        // The cast requires the layout's root view to be a RelativeLayout.
        setupProgress((RelativeLayout) view);

        // Shows the cached image at once, before onResume possibly fetches a new one.
        if (prefs.getProfileImage() != null && !prefs.getProfileImage().isEmpty())
            setProfileImage();

        return view;
    }


    @Override
    protected void onMessage(String topic, Object message) {
        // Only the appliances-updated message matters and the topic is ignored. The message must
        // be non-null.
        if (message.toString().equals(MyAppliancesFragment.UPDATE_APPLIANCES))
            if (supportsPremium()) {
                account.setVisibility(View.VISIBLE);
            } else
                account.setVisibility(View.GONE);

    }

    /**
     * Returns false while the progress bar shows. If the photo sheet is open, the press closes it
     * and returns false, consuming it. Only with the sheet already gone does it return true.
     */
    public boolean allowBackPress() {
        boolean allow = false;

        if (progressBar.isShown()) {
            return false;
        } else if (photoDialog.getVisibility() == View.GONE) {
            allow = true;
        }
        photoDialog.setVisibility(View.GONE);
        return allow;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (removePhotoSubscription != null && !removePhotoSubscription.isUnsubscribed()) {
            removePhotoSubscription.unsubscribe();
            EspressoIdlingResource.decrement();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refills on every resume so changes made on pushed screens, such as a new name, appear on
        // return.
        if (prefs.getProfile() != null) {
            fillViews(prefs.getProfile());
        }

        ViewUtil.hideKeyboard(getActivity());

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("page_selected");

        if (getActivity() != null) {

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (intent.getAction().equals("page_selected")) {

                        // Refreshes only when the "num" extra equals 4. A missing extra defaults
                        // to -1 and is ignored.
                        if (intent.getIntExtra("num", -1) == 4) {
                            ViewUtil.hideKeyboard(getActivity());

                            if (prefs.getProfile() != null) {
                                fillViews(prefs.getProfile());
                            }
                        }
                    }
                }
            };
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_url", mImageUrl);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the cached URL so fillViews can skip the Auth0 lookup after recreation.
            mImageUrl = savedInstanceState.getString("image_url", "");
        }
    }

    @OnClick(R.id.profile_back_button)
    public void back() {
        getFragmentManager().popBackStack();

    }


    @OnClick(R.id.update_photo_header)
    public void updatePhotoHeader() {

    }

    @OnClick(R.id.profile_dislikes)
    public void disLikes() {
        if (isLoaderShowing()) {
            return;
        }

        // The dislikes, allergies and diets rows all open SelectFragment. The header title and the
        // fragment tag tell the lists apart.
        Bundle bundle = new Bundle();
        bundle.putString("header", getString(R.string.Dislikes));
        FragmentUtil.replaceFragment(getFragmentManager(), SelectFragment.class, "SELECT_DISLIKES", bundle);
    }

    @OnClick(R.id.profile_allergies)
    public void allergies() {
        if (isLoaderShowing()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("header", getString(R.string.Allergies));
        FragmentUtil.replaceFragment(getFragmentManager(), SelectFragment.class, "SELECT_ALLERGIES", bundle);
    }


    @OnClick(R.id.profile_diets)
    public void diets() {
        if (isLoaderShowing()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("header", getString(R.string.Diets));
        FragmentUtil.replaceFragment(getFragmentManager(), SelectFragment.class, "SELECT_DIETS", bundle);
    }

    @OnClick(R.id.profile_account)
    public void account() {
        if (isLoaderShowing()) {
            return;
        }

        FragmentUtil.replaceFragment(getFragmentManager(), AccountFragment.class, "account");
    }

    @OnClick(R.id.profile_my_favorites)
    public void myFavorites() {
        if (isLoaderShowing()) {
            return;
        }
        ((NavigationActivity) getActivity()).openFavorites(false);
    }


    @OnClick(R.id.profile_my_info)
    public void myInfo() {
        // if any requests pending, don't proceed.
        if (isLoaderShowing()) {
            return;
        }

        FragmentUtil.replaceFragment(getFragmentManager(), MyInfoFragment.class, "my_info");
    }

    @OnClick(R.id.profile_reset_password)
    public void changePass() {
        // Social sign-ins only get an info dialog and no request. Otherwise the layout and tabs
        // are locked, and an Auth0 reset email is requested for the profile email on the named
        // database connection. Nothing happens when there is no stored profile.
        if (prefs.getProfile() != null) {
            if (prefs.getProfile().isFacebookSignedIn()) {
                DialogUtil.okDialog(getActivity(), getString(R.string.password_reset), getString(R.string.you_have_signed_in_with_fb_reset_pass), view -> {
                });
                return;
            } else if (prefs.getProfile().isGoogleSignedIn()) {
                DialogUtil.okDialog(getActivity(), getString(R.string.password_reset), getString(R.string.you_have_signed_in_with_google_reset_pass), view -> {
                });
                return;
            } else {
                // make sure navigation tabs can't be used until after dialog dismissed
                ((NavigationActivity) getActivity()).setClickableNavigationTabView(false);

                // Disable layout so user can't request reset more than once
                relativeLayout.setEnabled(false);

                showProgress();

                /*
                 * Reset Password
                 */
                Auth0 auth0Local = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
                // Unlike fillViews, this always uses the non-OIDC flow, whatever the stored
                // preference says.
                auth0Local.setOIDCConformant(false);
                AuthenticationAPIClient connection = new AuthenticationAPIClient(auth0Local);
                connection.resetPassword(prefs.getProfile().getEmail(), getString(R.string.auth_database_name))
                        .start(new BaseCallback<Void, AuthenticationException>() {
                            @Override
                            public void onFailure(final AuthenticationException exception) {
                                // On failure the UI is unlocked and an offline error shown. If the
                                // fragment is detached, the UI-thread work is skipped.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> showOfflineError());
                                }
                            }

                            private void showOfflineError() {
                                relativeLayout.setEnabled(true);

                                ((NavigationActivity) getActivity()).setClickableNavigationTabView(true);

                                DialogUtil.okDialog(getActivity(), getString(R.string.error), getString(R.string.App_doesnt_work_offline), view -> {
                                });
                                hideProgress();
                            }

                            @Override
                            public void onSuccess(final Void payload) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> showResetEmailSent());
                                }
                            }

                            private void showResetEmailSent() {
                                hideProgress();

                                // The layout and tabs stay locked until the user dismisses the
                                // success dialog, not merely until the request finishes.
                                DialogUtil.okDialog(getActivity(), getString(R.string.password_reset), getString(R.string.check_your_email_for), view -> onResetEmailDialogDismissed(view));
                            }

                            private void onResetEmailDialogDismissed(View view) {
                                relativeLayout.setEnabled(true);

                                ((NavigationActivity) getActivity()).setClickableNavigationTabView(true);
                            }
                        });
            }
        }
    }


    @OnClick()
    void pen() {
        openChangeName();
    }

    @OnClick()
    void changeName() {
        openChangeName();
    }

    public void openChangeName() {
        FragmentUtil.replaceFragment(getFragmentManager(), ChangeNameFragment.class, "CHANGE_NAME");
    }


    @OnClick()
    public void image() {
        showPhotoDialog();
    }

    @OnClick()
    public void camera() {
        showPhotoDialog();
    }

    private void showPhotoDialog() {
        photoDialog.setVisibility(View.VISIBLE);
        ((NavigationActivity) getActivity()).hideNavigationTabView();
        // && binds tighter than ||. So the remove option shows when a signed image URL exists, or
        // independently when a Facebook image is set.
        removePhoto.setVisibility(prefs.getProfile().getProfileImage() != null && prefs.getProfile().getProfileImage().getSignedURL() != null || prefs.getProfile().getFacebookProfileImage() != null ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.profile_update_photo_cancel)
    public void cancel() {
        AnalyticsUtil.trackEvent("profileUpdate", "field","Cancel");
        photoDialog.setVisibility(View.GONE);
        ((NavigationActivity) getActivity()).showNavigationTabView();
    }

    @OnClick(R.id.take_a_photo_dialog)
    public void dialogClick() {
        photoDialog.setVisibility(View.GONE);
        ((NavigationActivity) getActivity()).showNavigationTabView();
    }

    @OnClick(R.id.profile_remove_current_photo)
    public void removePhoto() {
        // Clearing the cached URL stops fillViews from reloading the old picture.
        mImageUrl = "";

        // A server-stored image is removed through the API. The request runs on the IO scheduler
        // and its results arrive on the main thread. The idling counter is held until a callback
        // or onDestroyView releases it.
        if (prefs.getProfile().getProfileImage() != null) {
            showProgress();

            EspressoIdlingResource.increment();
            AnalyticsUtil.trackEvent("profileUpdate", "field","Remove Current Photo");

            removePhotoSubscription = innitApi.removePhoto(prefs.getAuthToken(), prefs.getProfile().getProfileID()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(d -> onRemovePhotoSuccess(d), e -> onRemovePhotoError(e));
        }

        // A Facebook image is cleared locally with no request. Both this and the server branch can
        // run for one tap.
        if (prefs.getProfile().getFacebookProfileImage() != null) {
            LocalProfile localProfile = prefs.getProfile();
            localProfile.setFacebookProfileImage(null);
            prefs.saveProfile(localProfile);
            prefs.setProfileImage("");
            photoDialog.setVisibility(View.GONE);
            ((NavigationActivity) getActivity()).showNavigationTabView();

            // Re-reads the saved profile and also clears any server image reference locally before
            // refilling.
            LocalProfile profile = prefs.getProfile();
            profile.setProfileImage(null);
            prefs.saveProfile(profile);
            fillViews(profile);
        }
    }

    /**
     * Clears the profile image and the cached Base64 string. With mImageUrl already empty,
     * fillViews falls through to the Auth0 userinfo lookup, or the placeholder when no access
     * token is stored.
     */
    private void onRemovePhotoSuccess(ResponseBody r) {
        photoDialog.setVisibility(View.GONE);

        ((NavigationActivity) getActivity()).showNavigationTabView();

        LocalProfile profile = prefs.getProfile();
        profile.setProfileImage(null);
        prefs.saveProfile(profile);
        prefs.setProfileImage("");
        fillViews(profile);

        hideProgress();
        EspressoIdlingResource.decrement();
    }

    /**
     * Releases the idling counter taken in removePhoto and leaves error display to
     * displayNwErrorIfNecessary.
     */
    private void onRemovePhotoError(Throwable e) {
        EspressoIdlingResource.decrement();
        displayNwErrorIfNecessary();
    }

    @OnClick(R.id.profile_take_a_photo)
    public void takeAPhoto() {
        // Debounce example: a tap at 5000 ms is accepted; one at 5600 is dropped (600 < 1000) and
        // does not update the time; one at 6100 is accepted (1100 since 5000).
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

            AnalyticsUtil.trackEvent("profileUpdate", "field","Take a Photo");

        ((BaseActivity) getActivity()).takeAPhoto(12);
    }

    @OnClick(R.id.profile_choose_from_library)
    public void chooseFromLibrary() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

            AnalyticsUtil.trackEvent("profileUpdate", "field","Choose from Library");

        ((BaseActivity) getActivity()).takeFromGallery(12);
    }

    /**
     * Flag 0 is Base64.DEFAULT, matching bitMapToString.
     */
    public Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    private void showSavedProfileImage() {

        // Does nothing until the views are bound or while no cached image is stored.
        if (photo != null && prefs.getProfileImage() != null && !prefs.getProfileImage().isEmpty()) {

                photo.setImageBitmap(ImageUtil.roundImage(decodeBase64(prefs.getProfileImage())));

        }
    }

    /**
     * On API 23 and later, requests storage write permission with the given code and returns false
     * if it is not yet granted. Below 23 it always returns true.
     */
    private boolean checkPermission(int permissionLevel) {
        if (Build.VERSION.SDK_INT >= 23) {
            String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;

            if (getActivity().checkSelfPermission(write) != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{write}, permissionLevel);
                return false;
            }
        }
        return true;
    }
}

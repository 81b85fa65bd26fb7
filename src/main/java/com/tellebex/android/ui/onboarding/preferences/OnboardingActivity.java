/*
 * Runs the onboarding flow. It first loads the available preferences with the stored auth token,
 * then pages through diets, allergies and sign-in screens. onCreate shows a progress bar and
 * starts the request on an IO thread, with results delivered on the main thread. On success, setup
 * fills the pager and wires a page listener that keeps lastSelectedScreen, the header title and
 * the indicator in step. On failure, a network error dialog can close the activity. The Espresso
 * idling counter is raised before the request and lowered in either callback, and the subscription
 * is dropped in onDestroy.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.FakePagerIndicator;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.ViewUtil;

import javax.inject.Inject;

import org.slf4j.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnboardingActivity extends BaseActivity {
  @BindView(R.id.onboarding_view_pager)
  ViewPager onboardingViewPager;
  @BindView(R.id.onboarding_back_header)
  BackHeader backHeader;
  @BindView(R.id.launch_screen_view)
  RelativeLayout launchScreenView;
  @BindView(R.id.onboarding_layout) RelativeLayout onboardingLayoutView;
  @Inject Logger logger;
  @Inject InnitApi innitApi;
  @BindView(R.id.onboarding_page_indicator)
  @Nullable FakePagerIndicator indicatorView;

  /**
   * Index of the page in view. onPageSelected updates it, and back handling reads it to decide
   * whether to step back or finish.
   */
  private int lastSelectedScreen = 0;
  private Subscription preferencesSubscription;

  private static final int DIETS_SCREEN = 0;
  private static final int ALLERGIES_SCREEN = 1;
  private static final int SIGN_IN_SCREEN = 2;
  /**
   * Number of pages. It is used both as the pager's offscreen limit and as the indicator's dot
   * count.
   */
  private static final int MAX_SCREENS = 3;

  private void onBackHeaderClicked(View view) {
    handleBackButton();
  }

  private void handleBackButton() {
    // Finishes when on the first page, or when the pager is not visible because setup has not made
    // it so. Otherwise it scrolls back one page: from page 2 it sends message 1 and moves to item
    // 1, and the listener then updates lastSelectedScreen.
    if (lastSelectedScreen == 0 ||
        onboardingViewPager.getVisibility() != View.VISIBLE) {
      finish();

    } else {
      sendMessage(lastSelectedScreen - 1);
      onboardingViewPager.setCurrentItem(lastSelectedScreen - 1, true);
    }
  }

  private void closeOnError(View view) {
    finish();
  }

  private void onPreferencesReceived(AllPreferencesResponse preferencesResponse) {
    hideProgress();
    // Balances the increment made in onCreate, so Espresso tests can proceed once the response has
    // been handled.
    EspressoIdlingResource.decrement();
    setup(preferencesResponse);
  }

  private void setup(AllPreferencesResponse preferencesResponse) {
    // A limit of 3 with three pages keeps every page alive, so each fragment's selections survive
    // paging.
    onboardingViewPager.setOffscreenPageLimit(MAX_SCREENS);
    onboardingViewPager.setVisibility(View.VISIBLE);
    onboardingViewPager.setAdapter(new OnboardingScreenAdapter(getFragmentManagerInstance(), preferencesResponse));
    onboardingViewPager.setCurrentItem(lastSelectedScreen);
    // The listener is added after setCurrentItem, so the first selection does not reach it. That
    // is why the indicator and title are set here by hand.
    indicatorView.show(MAX_SCREENS, DIETS_SCREEN);
    backHeader.setText(getString(R.string.Diets));
    onboardingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        lastSelectedScreen = i;
        // Diets is the fallback title for any index outside the three known pages.
        String title = getString(R.string.Diets);

        switch (i) {
          case DIETS_SCREEN:
            title = getString(R.string.Diets);
            break;
          case ALLERGIES_SCREEN:
            title = getString(R.string.Allergies);
            break;
          case SIGN_IN_SCREEN:
            title = getString(R.string.Create_Account);
            // The sign-up analytics event fires each time the sign-in page becomes selected,
            // including on returning to it.
            AnalyticsUtil.trackEvent("signupView");
            break;
        }

        sendMessage(i);

        backHeader.setText(title);
        indicatorView.show(MAX_SCREENS, lastSelectedScreen);
        // Hides the soft keyboard on every page change.
        ViewUtil.hideKeyboard(OnboardingActivity.this);
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  private void onPreferencesFailed(Throwable throwable) {
    hideProgress();

    // Lowered on failure too, or tests waiting on the idling resource would hang.
    EspressoIdlingResource.decrement();

    logger.debug("Error in oboarding while getting preferences for JWT {}",throwable.getMessage());
    // The dialog's action finishes the activity, because there is nothing to show without
    // preferences.
    displayNetworkErrDlgIfNecessary(v -> closeOnError(v));
  }

  /**
   * Shows the launch screen in place of the onboarding layout. Nothing in this class calls it.
   */
  public void hideOnboardingView() {
    launchScreenView.setVisibility(View.VISIBLE);
    onboardingLayoutView.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {

    // Back presses are ignored while the progress bar is showing, that is, while preferences are
    // loading.
    if(progressBar.getVisibility() == View.GONE) {
      handleBackButton();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding);
    ButterKnife.bind(this);
    setupProgress();
    backHeader.setVisibility(View.VISIBLE);
    // Header clicks and the system back key share the same page-or-finish logic.
    backHeader.setup(this::onBackHeaderClicked);

    showProgress();
    EspressoIdlingResource.increment();
    // prefs must already be injected here, because the request is built with its auth token.
    preferencesSubscription = innitApi.getAvailablePreferences(prefs.getAuthToken())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(preferencesResponse -> onPreferencesReceived(preferencesResponse),throwable -> onPreferencesFailed(throwable));
  }

  @Override
  protected void onDestroy() {
    // Unsubscribing stops either callback from touching views after the activity is destroyed.
    if (preferencesSubscription != null) {
      preferencesSubscription.unsubscribe();
    }
    super.onDestroy();
  }
}

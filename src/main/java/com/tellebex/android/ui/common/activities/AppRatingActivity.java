/*
 * Shows a soft app-rating prompt with a rate button and a maybe-later option. Both can post an
 * APP_RATING_SEEN event through the API and close the screen once the call returns, whether it
 * succeeds or fails. Maybe-later first steps the rating flags in preferences and sends the event
 * only once the after-meals-cooked stage is cleared. Rating marks the prompt seen after the event
 * is accepted and then opens the store page. The back button follows the maybe-later path.
 */
package com.tellebex.android.ui.common.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.responsedata.EventsResponse;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.InnitPreferences;

import javax.inject.Inject;

import org.slf4j.Logger;

public class AppRatingActivity extends BaseActivity {

    @BindView(R.id.app_rating_maybe_later)
    TextView maybeLater;

    @BindView(R.id.app_rating_button)
    TextView appRatingBtn;

    @BindView(R.id.app_rating_background_image)
    ImageView background;

    @Inject
    public InnitApi innitApi;

    @Inject
    public Logger logger;

    @Inject
    InnitPreferences prefs;

    private void onMaybeLaterSent( EventsResponse eventsResponse) {

        hideProgress();

        // event sent
        finish();
    }

    private void onMaybeLaterFailed( Throwable t) {

        logger.debug( "failed to send app rating event after meal cooked" );

        hideProgress();

        // close anyway
        finish();
    }

    /**
     * The seen flag is set only on success, so a failed send leaves it unchanged.
     */
    private void onRateAppSent( EventsResponse eventsResponse ) {

        prefs.getAppRatingInfo().setAppRatingSeen( true, prefs );

        // If no app handles the market URI, the exception is swallowed and the screen still
        // closes.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) { }

        // Balances the increment in rateApp; the failure callback does the same, so every request
        // releases the idling resource.
        EspressoIdlingResource.decrement();

        hideProgress();

        // event sent
        finish();
    }

    private void onRateAppFailed( Throwable t ) {

        logger.debug( "failed to send app rating event" );

        EspressoIdlingResource.decrement();

        hideProgress();

        // close anyway
        finish();
    }

    @OnClick(R.id.app_rating_maybe_later)
    public void maybeLater() {

        // A click that restrictDoubleTap rejects is dropped.
        if ( restrictDoubleTap() ) {
            return;
        }

        AnalyticsUtil.trackEvent("appRatingSoftPrompt", "action","Maybe Later");

        // With the meals-seen flag set, switch to the meals-cooked stage and close. With the
        // meals-cooked flag set, call maybeLater on the rating info. If that clears the flag, mark
        // the prompt seen and send the event. If the flag stays set, close at once. With neither
        // flag set, return without closing, so the prompt stays open.
        if ( prefs.getAppRatingInfo().getShowAfterMealsSeen() ) {
            prefs.getAppRatingInfo().setShowAfterMealsSeen(false, prefs);

            prefs.getAppRatingInfo().setShowAfterMealsCooked(true, prefs);
        } else if (prefs.getAppRatingInfo().getShowAfterMealsCooked()) {
            prefs.getAppRatingInfo().maybeLater(prefs);

            if (!prefs.getAppRatingInfo().getShowAfterMealsCooked()) {
                prefs.getAppRatingInfo().setAppRatingSeen(true, prefs);

                showProgress();

                // Unlike rateApp, this path does not touch the Espresso idling resource.
                innitApi.addEvent(
                        prefs.getAuthToken(),
                        new EventsListRequest(
                                new InnitEventRequest(
                                        5,
                                        "APP_RATING_SEEN"
                                )
                        )

                )
                        .subscribe(
                                this::onMaybeLaterSent,
                                this::onMaybeLaterFailed
                        );

                // The screen is closed by the response callbacks, not by the finish below.
                return;
            }
        } else {
            return;
        }

        // close
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses follow the same flag rules as the button, so they may leave the screen
        // open.
        maybeLater();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_rating_activity);

        ButterKnife.bind(this);

        background.setImageDrawable(getResources().getDrawable(R.drawable.app_rating_background));

        // Must run before the click handlers call showProgress or hideProgress.
        setupProgress();
    }

    @OnClick(R.id.app_rating_button)
    public void rateApp() {

        if ( restrictDoubleTap() ) {
            return;
        }

        AnalyticsUtil.trackEvent("appRatingSoftPrompt", "action","Yes");

        // Offline, only a dialog is shown; no event is sent, and the screen stays open.
        if (!this.isConnectedToInternet()) {
            DialogUtil.okDialog(this, getString(R.string.error), getString(R.string.App_doesnt_work_offline), (dialog) -> {
            });
        } else {

            // Holds Espresso until onRateAppSent or onRateAppFailed decrements.
            EspressoIdlingResource.increment();

            showProgress();

            innitApi.addEvent(
                    prefs.getAuthToken(),
                    new EventsListRequest(
                            new InnitEventRequest(
                                    5,
                                    "APP_RATING_SEEN"
                            )
                    )

            )
                    .subscribe(
                            this::onRateAppSent,
                            this::onRateAppFailed
                    );
        }
    }
}

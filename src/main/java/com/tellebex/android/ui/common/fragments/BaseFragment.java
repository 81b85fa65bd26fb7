/*
 * Base for the app's fragments. It shows and hides a loading overlay, reacts to connectivity
 * changes, relays activity messages, records screen-view analytics and keeps a floating cooking
 * timer paused while not resumed. Several methods cast getActivity() to BaseActivity or
 * NavigationActivity. The lifecycle ties the parts together: onCreate and onDestroy add and remove
 * the message listener, and onResume and onPause register and unregister the connectivity receiver
 * and resume or pause the timer. onResume and onStop also start and report the screen timer. The
 * progress methods have no effect until setupProgress has run.
 */
package com.tellebex.android.ui.common.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.listeners.KeyObjectListener;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.cooking.NotificationView;
import com.tellebex.android.ui.cooking.timer.FloatingView;
import com.tellebex.android.ui.cooking.timer.TimerView;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.ViewUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import org.json.JSONObject;
import org.slf4j.Logger;

public class BaseFragment extends Fragment implements HasFragmentInjector {
    /**
     * progressBar, loading and blockLayout are null until setupProgress runs. The progress methods
     * check progressBar and blockLayout, and touch loading only when blockLayout exists.
     */
    protected View progressBar;
    protected FontTextView loading;
    protected View blockLayout;
    /**
     * This flag is set once a network error dialog is shown so that later calls do not show
     * another. Only onNetworkErrorDialogDismissed clears it.
     */
    protected boolean nwErrorDlgDisplayed = false;
    protected NotificationView notificationView;
    protected TimerView timer;
    /**
     * notificationClick reads this meal, so it must be set before that method is called.
     */
    protected Meal notificationMeal;

    protected FragmentManager childFragmentManager;
    /**
     * These are the modes for showProgress(int): spinner alone, spinner over a transparent
     * click-blocking layer, or spinner and loading text over a dimmed blocking layer.
     */
    public static final int PROGRESS_TYPE_NO_BLOCK = 0;
    public static final int PROGRESS_TYPE_BLOCK_TRANSPARENT = 1;
    public static final int PROGRESS_TYPE_BLOCK_BLACK_TRANSPARENT = 2;
    /**
     * These are the notification types passed to showNotification and read by notificationClick.
     */
    public static final int ADD_FAVORITE = 0;
    public static final int REMOVE_FAVORITE = 1;
    /**
     * fragmentInjector, logger and childFragmentManager are assigned by
     * BaseFragment_MembersInjector.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    Logger logger;
    private long mLastClickTime = 0;
    /**
     * Subscribed to the activity's messages from onCreate to onDestroy.
     */
    private final KeyObjectListener messageListener = (type, data) -> dispatchMessage(type, data);
    private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity broadcast re-checks the activity's state rather than reading the
            // intent, then calls one of the two hooks.
            if (!((BaseActivity) getActivity()).isConnectedToInternet()) {
                onNetworkDisconnected();
            } else {
                onNetworkConnected();
            }
        }
    };

    public static boolean isTablet() {
        return DisplayUtil.getScreenWidth() >= DisplayUtil.dp(600f);
    }

    protected final void addChildFragment(int layoutId, Fragment fragment) {
        // The transaction goes to the injected child manager, so the added fragment lives inside
        // this one.
        childFragmentManager.beginTransaction().add(layoutId, fragment).commit();
    }

    public void addTimer(View view, TrackContainer trackContainer, int displayStartCount) {
        // This replaces any earlier timer reference, so onPause and onResume pause and resume only
        // the latest timer.
        timer = new TimerView(getBaseActivity(),trackContainer, displayStartCount);
        FloatingView.addTimer(view, timer);
    }

    /**
     * Unlike displayNwErrorIfNecessary, this neither reads nor sets nwErrorDlgDisplayed.
     */
    protected void displayNwError() {
        hideProgress();
        if (getActivity() != null) {
            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).displayNetworkErr();
            } else {
                ((BaseActivity) getActivity()).displayNetworkErrDlgIfNecessary(null);
            }
        }
    }

    protected void displayNwErrorIfNecessary() {
        displayNwErrorIfNecessary(true);
    }

    protected void displayNwErrorIfNecessary(boolean isRetry) {
        hideProgress();
        ViewUtil.hideKeyboard(getActivity());
        // Example: two failed requests in a row show one dialog. The second call only hides
        // progress and the keyboard because the flag is already set.
        if (!nwErrorDlgDisplayed && getActivity() != null) {
            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).displayNetworkErrDlg(view -> onNetworkErrorDialogDismissed(view), isRetry);
            } else {
                ((BaseActivity) getActivity()).displayNetworkErrDlgIfNecessary(null);
            }
            nwErrorDlgDisplayed = true;
        }
    }

    protected float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // Example: 16 dp on a display with density 2.0 gives 32 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    @Override
    public final AndroidInjector<Fragment> fragmentInjector() {
        return this.fragmentInjector;
    }

    protected FragmentManager getActivityFragmentManagerInstance() {
        return ((BaseActivity) getActivity()).getFragmentManagerInstance();
    }

    public BaseActivity getBaseActivity() {
        // This returns null when the fragment is not attached, and onCreate and onDestroy check
        // for that.
        if (getActivity() != null) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    protected FragmentManager getFragmentManagerInstance() {
        return childFragmentManager;
    }

    protected String getScreenName() {
        // An empty name means the screen is neither timed nor reported. Subclasses override this
        // to opt in.
        return "";
    }

    protected void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (blockLayout != null) {
            // loading is hidden along with blockLayout since setupProgress creates both together.
            blockLayout.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected.
        return cm.getActiveNetworkInfo() != null;
    }

    protected boolean isLoaderShowing() {
        return progressBar.isShown();
    }

    private void onNetworkErrorDialogDismissed(View view) {
        nwErrorDlgDisplayed = false;
    }

    protected void onNetworkConnected() {
    }

    protected void onNetworkDisconnected() {
    }

    private void dispatchMessage(String type, Object data) {
        // Messages with null data never reach onMessage.
        if (data != null) {
            onMessage(type, data);
        }
    }

    protected void onMessage(String type, Object data) {
    }

    public void mealsList(MealSubgroup group, String title) {
        Bundle bundle = new Bundle();
        // The subgroup is wrapped in a Category under the given title, and MealsListFragment
        // receives it as the serialized meals_list argument.
        bundle.putSerializable("meals_list", new Category(title, group.getUri(), group.getMealOverviews()));
        bundle.putString("meals_list_type", "group_list");
        // This uses the manager holding this fragment, not childFragmentManager.
        FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, "meals_list", bundle);
    }

    protected void notificationClick(int type) {
        String mealName = notificationMeal.getName();
        // Example: the name "Pasta" with the subtitle "Bake" gives "Pasta Bake".
        if (notificationMeal.getSubtitle() != null) {
            mealName = mealName.concat(" ").concat(notificationMeal.getSubtitle());
        }

        // Only ADD_FAVORITE taps are sent to analytics. REMOVE_FAVORITE taps do nothing here.
        if (type == ADD_FAVORITE) {
            JSONObject data = new JSONObject();

            try {
                data.put("action", "tapped");
                data.put("name", mealName);
                data.put("uri", notificationMeal.getUri());
            } catch (Exception e) {
                logger.warn("error persisting mixpanel/braze event " + e.getMessage());
            }

            AnalyticsUtil.trackEvent("inAppMealFavoriteNotification", data);
        }
    }

    protected void notifyFavouriteChange(MealInterface item) {
        // The type is chosen from the item's current liked state, so this should be called after
        // that state has changed.
        showNotification(item, item.isLiked() ? ADD_FAVORITE : REMOVE_FAVORITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getBaseActivity() != null) {
            // onDestroy must remove this same listener instance, which is why it is kept in a
            // field rather than created anew.
            getBaseActivity().addListener(messageListener);
        }
    }

    @Override
    public void onDestroy() {
        if (getBaseActivity() != null) {
            getBaseActivity().removeListener(messageListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // This mirrors the registration in onResume. Unregistering a receiver that is not
            // registered throws.
            getActivity().unregisterReceiver(receivers);
        }

        if (timer != null) {
            timer.pauseTick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Connectivity changes are heard only between onResume and onPause.
            getActivity().registerReceiver(receivers,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (timer != null) {
            timer.continueTick();
        }

        if (getScreenName() != null && !getScreenName().equals("")) {
            // This starts the duration that onStop reads through eventElapsedTime for the
            // screenView event.
            AnalyticsUtil.timeEvent(getScreenName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!getScreenName().equals("")) {
            // This reports the screen with the time since onResume started timing it.
            AnalyticsUtil.trackEvent("screenView", "name", getScreenName(), "duration", AnalyticsUtil.eventElapsedTime(getScreenName()));
        }
    }

    protected void removeNotification() {
        if (notificationView != null) {
            notificationView.invalidate();
            notificationView.removeAllViews();
            // Dropping the reference lets the next setUpNotification build a fresh view.
            notificationView = null;
        }
    }

    protected boolean restrictDoubleTap() {
        return ((BaseActivity) getActivity()).restrictDoubleTap();
    }

    protected void setClickableNavigationTabView(boolean isTrue) {
        if (getActivity() != null && getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).setClickableNavigationTabView(isTrue);
        }
    }

    protected void setUpNotification() {
        // The view is built lazily, once, and kept until removeNotification clears it.
        if (notificationView == null) {
            notificationView = NotificationView.setup(getBaseActivity());
        }
    }

    protected void setupProgress(RelativeLayout parentLayout) {
        // This builds a full-size blocking layer and, above it, a centred column holding a 60 dp
        // spinner and the loading text. Both are added to parentLayout.
        LinearLayout progressLayout = new LinearLayout(getActivity());
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(parentLayout.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (DisplayUtil.dp() * 60), (int) (DisplayUtil.dp() * 60));
        progressBar.setLayoutParams(params);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressLayout.setLayoutParams(parentParams);
        progressLayout.setGravity(Gravity.CENTER);
        // The rule is added after setLayoutParams, but on the same params object, so it still
        // applies at layout.
        parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loading = new FontTextView(getActivity());
        loading.setText(getString(R.string.loading_generic_message));
        loading.setTextColor(getResources().getColor(R.color.white));
        loading.setGravity(Gravity.CENTER);
        progressLayout.addView(progressBar);
        progressLayout.addView(loading);

        blockLayout = new RelativeLayout(getActivity());
        blockLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // blockLayout is added before progressLayout, so the spinner and text draw above the
        // dimming layer.
        parentLayout.addView(blockLayout);
        blockLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        // This click listener consumes clicks so they are not passed on to the views behind this progress layout
        blockLayout.setOnClickListener(v -> {
        });
        parentLayout.addView(progressLayout);
        // Hidden by default
        blockLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    protected void showNotification(MealInterface item, int type) {
    }
    protected void showProgress() {
        showProgress(PROGRESS_TYPE_BLOCK_TRANSPARENT);
    }

    /**
     * Each type is checked separately. An unknown value shows only the spinner and leaves the
     * block layer as it was.
     */
    protected void showProgress(int type) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (type == PROGRESS_TYPE_BLOCK_BLACK_TRANSPARENT && blockLayout != null) {
            blockLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            // The colour is set again each time because the transparent mode switches the same
            // layer to transparent.
            blockLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        }

        if (type == PROGRESS_TYPE_BLOCK_TRANSPARENT && blockLayout != null) {
            blockLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            blockLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (type == PROGRESS_TYPE_NO_BLOCK && blockLayout != null) {
            blockLayout.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * With true, this acts like the dimmed mode but keeps the layer's current colour. With false,
     * it shows the spinner and leaves a visible block layer as it is.
     */
    protected void showProgress(boolean block) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (block && blockLayout != null) {
            blockLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
    }
}

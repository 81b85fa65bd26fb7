/*
 * Shows one in-app banner at a time for meal plan and favorite changes and for cooking timer
 * events. Callers build a DisplayNotificationData through push, the meal-based push or the timer
 * methods, and hand it to a Scheduler whose listener is presentNotification. That method loads the
 * item's image from a local file or through Picasso. Then showNotification fills in the arrow,
 * text and icon, slides the banner in, keeps it for four seconds, slides it out, hides the view
 * and calls scheduler.nextTask. Taps on the banner pass the scheduler's current item to the
 * listener given to subscribe. Create instances with setup so the view is attached to the
 * activity's root view.
 */
package com.tellebex.android.ui.cooking;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.media.NotificationSound;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnimationUtil;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.Scheduler;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class NotificationView extends FrameLayout {
  /**
   * Type codes that timerDone, timerStarted and timerStopped pass into DisplayNotificationData.
   * The meal-based push uses codes 0 to 4 instead.
   */
  public static final int TIMER_DONE = 5;
  public static final int TIMER_STARTED = 34;
  public static final int TIMER_STOPPED = 6;
  /**
   * These view fields are filled by ButterKnife.bind in init and are null before that and after
   * the binding's unbind.
   */
  @BindView(R.id.added_removed_icon) ImageView icon;
  @BindView(R.id.meal_builder_notification_layout) public View notification;
  @BindView(R.id.notification_arrow_right) View notificationArrow;
  @BindView(R.id.added_to_plan_image) ImageView notificationImage;
  @BindView(R.id.added_to_plan_text) TextView notificationText;
  private BaseActivity activity;
  /**
   * Bold typeface loaded from assets once in init and used to embolden the meal or timer name in
   * each message.
   */
  private Typeface boldFont;
  private AnyResponse<DisplayNotificationData> listener;
  private InnitPreferences prefs;
  /**
   * Receives every pushed item. Its listener, set in init, is presentNotification, and nextTask is
   * called after a banner slides out or after its image fails to load.
   */
  private Scheduler<DisplayNotificationData> scheduler = new Scheduler<>();

  /**
   * Prefs are taken from the activity here because the image loading and the timer methods later
   * read the app config and the cooking state from them.
   */
  public NotificationView(BaseActivity activity) {
    super(activity);
    this.activity = activity;
    this.prefs = activity.prefs;
    init();
  }

  /**
   * Runs when the scheduler hands over an item. The banner is shown only once the image is in
   * place, either synchronously when FileUtils finds it in a local file or later from the Picasso
   * callback.
   */
  private void presentNotification(final DisplayNotificationData data) {
    // Re-enables taps, which the slide-out step turns off.
    notification.setClickable(true);
    if (listener != null) {
      listener.onResponse(data);
    }
    // setClipToOutline exists only from API 21. On older devices the image is not clipped to its
    // outline.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      notificationImage.setClipToOutline(true);
    }
    if (FileUtils.loadFromFile(notificationImage, data.getImageUrl())) {
      showNotification(data);
      return;
    }
    // Asks for an image 80 dp wide: the size is 80 times DisplayUtil.dp(), for example 240 when
    // that returns 3, and is passed with the app config to TextUtil.transformSizeImageUrl to get
    // the URL to load.
    Picasso.get()
        .load(
            TextUtil.transformSizeImageUrl(
                data.getImageUrl(), DisplayUtil.dp() * 80.0f, prefs.getAppConfig()))
        .into(
            notificationImage,
            new Callback() {
              public void onSuccess() {
                NotificationView.this.showNotification(data);
              }

              // A failed load skips the item: the banner is not shown for it and the scheduler is
              // told to move on.
              public void onError(Exception e) {
                NotificationView.this.scheduler.nextTask();
              }
            });
  }

  /**
   * Gives the subscriber the item the scheduler reports as current, which is the one on screen
   * while the banner is up.
   */
  private void onNotificationClicked(AnyResponse response, View view) {
    response.onResponse(scheduler.getCurrentTask());
  }

  /**
   * The layout must be inflated into this view before ButterKnife.bind can find its children. The
   * view then stays GONE until the first item is shown.
   */
  private void init() {
    this.boldFont =
        Typeface.createFromAsset(
            getResources().getAssets(), getResources().getString(R.string.font_bold_averta));
    LayoutInflater.from(getContext()).inflate(R.layout.notification, this);
    ButterKnife.bind(this);
    setVisibility(View.GONE);
    this.scheduler.setListener(data -> presentNotification(data));
  }

  /**
   * Creates the view and adds it to the activity's root view, then gives it full-width,
   * content-height RelativeLayout params.
   */
  public static NotificationView setup(BaseActivity activity) {
    NotificationView view = new NotificationView(activity);
    activity.getRootView().addView(view);
    view.setLayoutParams(
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Fills the banner and runs its lifecycle: slide in, wait 4000 ms, slide out, hide, then ask the
   * scheduler for the next item.
   */
  private void showNotification(final DisplayNotificationData data) {
    setVisibility(VISIBLE);
    if (data.isShowArrow()) {
      notificationArrow.setVisibility(VISIBLE);
    } else {
      notificationArrow.setVisibility(View.GONE);
    }
    this.notificationText.setText(data.getText());
    // An icon resource id of 0, as timerStopped passes, hides the icon.
    if (data.getIcon() > 0) {
      this.icon.setImageDrawable(getResources().getDrawable(data.getIcon()));
      this.icon.setVisibility(VISIBLE);
    } else {
      this.icon.setVisibility(View.GONE);
    }
    startAnimation(
        new AnimationUtil.Builder()
            .fromY(1, -2.0f)
            .listener(
                new AnimationUtil.SimpleAnimationListener() {
                  public void onAnimationEnd(Animation animation) {
                    // The Handler is created inside the animation callback on the UI thread, so
                    // the slide-out runs there four seconds after the slide-in ends.
                    new Handler()
                        .postDelayed(
                            () -> slideOutNotification(), 4000L);
                  }

                  private void slideOutNotification() {
                    // Taps are blocked while the banner leaves, so a click cannot act on an item
                    // that is about to be replaced.
                    NotificationView.this.notification.setClickable(false);
                    NotificationView.this.startAnimation(
                        new AnimationUtil.Builder()
                            .toY(1, -2.0f)
                            .listener(
                                new AnimationUtil.SimpleAnimationListener() {
                                  public void onAnimationEnd(Animation animation) {
                                    NotificationView.this.setVisibility(GONE);
                                    // The next item starts only after this view is hidden. Taps
                                    // are turned back on right after.
                                    scheduler.nextTask();
                                    NotificationView.this.notification.setClickable(true);
                                  }
                                })
                            .build());
                  }
                })
            .build());
  }

  /**
   * Shows a timer-done banner for the timer saved in the cooking state and does nothing when none
   * is saved. With shouldNavigate, tapping the banner opens NewCooking at the step that matches
   * the timer's track URI and passes on the activity's offline flag.
   */
  public void currentTimerDone(BaseActivity activity, boolean shouldNavigate) {
    if (prefs.getCookingState().getTimer() != null) {
      CookingState state = prefs.getCookingState();
      timerDone(
          state.getTimer().getTrack().getThumbnail_image(),
          state.getTimer().getTrack().getTitle());
      String uri = state.getTimer().getTrackUri();
      if (shouldNavigate) {
        // subscribe replaces the banner's click listener, so this navigation stays attached to
        // later banners too until subscribe is called again.
        subscribe(
            data -> {
              Intent intent = new Intent(activity, NewCooking.class);
              intent.putExtra("step_num", state.getStepFor(uri));
              intent.putExtra("offline", activity.isOffline());
              activity.startActivity(intent);
            });
      }
    }
  }

  public void push(DisplayNotificationData data) {
    this.scheduler.add(data);
  }

  /**
   * Builds the message by type code: 0 added to favorites, 1 removed from favorites, 2 added to
   * plan, 3 removed from plan, 4 photo not available. Any other code returns without pushing. Only
   * the two "added" cases show the arrow. For code 2 and a meal named Soup, the text is the Added
   * string, " Soup ", then the to_Plan string, with Soup in bold. Case 4 passes an empty bold
   * part.
   */
  public void push(Meal meal, int type) {
    DisplayNotificationData data = null;
    switch (type) {
      case 4:
        data =
            new DisplayNotificationData(
                R.drawable.removed_icon,
                meal.getImage(),
                TextUtil.makeSubStringBold(
                    getResources().getString(R.string.photo_not_available),
                    "",
                    this.boldFont),
                false,
                meal,
                type);
        break;
      case 3:
        data =
            new DisplayNotificationData(
                R.drawable.removed_icon,
                meal.getImage(),
                TextUtil.makeSubStringBold(
                    getResources().getString(R.string.Removed)
                        + " "
                        + meal.getName()
                        + " "
                        + getResources().getString(R.string.from_Plan),
                    meal.getName(),
                    this.boldFont),
                false,
                meal,
                type);
        break;
      case 2:
        data =
            new DisplayNotificationData(
                R.drawable.added_icon,
                meal.getImage(),
                TextUtil.makeSubStringBold(
                    getResources().getString(R.string.Added)
                        + " "
                        + meal.getName()
                        + " "
                        + getResources().getString(R.string.to_Plan),
                    meal.getName(),
                    this.boldFont),
                true,
                meal,
                type);
        break;
      case 1:
        data =
            new DisplayNotificationData(
                R.drawable.removed_icon,
                meal.getImage(),
                TextUtil.makeSubStringBold(
                    getResources().getString(R.string.Removed)
                        + " "
                        + meal.getName()
                        + " "
                        + getResources().getString(R.string.from_Favorites),
                    meal.getName(),
                    this.boldFont),
                false,
                meal,
                type);
        break;
      case 0:
        data =
            new DisplayNotificationData(
                R.drawable.added_icon,
                meal.getImage(),
                TextUtil.makeSubStringBold(
                    getResources().getString(R.string.Added)
                        + " "
                        + meal.getName()
                        + " "
                        + getResources().getString(R.string.to_Favorites),
                    meal.getName(),
                    this.boldFont),
                true,
                meal,
                type);
        break;
      default:
        return;
    }
    push(data);
  }

  /**
   * Sets the single click listener of the banner layout, and each call replaces the previous one.
   */
  public void subscribe(AnyResponse<DisplayNotificationData> listener) {
    this.notification.setOnClickListener(
        view -> onNotificationClicked(listener, view));
  }

  /**
   * The analytics event is sent only when a timer is saved in the cooking state. The sound and the
   * banner, with its arrow and type 5 (TIMER_DONE), are sent in every case.
   */
  public void timerDone(String image, String timerName) {
    if (this.prefs.getCookingState().getTimer() != null) {
      CookingState cookingState = this.prefs.getCookingState();
      AnalyticsUtil.trackEvent(
          "timerInteraction",
          "subtitle",
          cookingState.getTimer().getTrack().getSubtitle(),
          "uri",
          cookingState.getTimer().getTrackUri(),
          "action",
          "done");
    }
    NotificationSound.play(this.activity, "timer_done");
    push(
        new DisplayNotificationData(
            R.drawable.icon_timer_done,
            image,
            TextUtil.makeSubStringBold(
                getResources().getString(R.string.Timer_done_for) + " " + timerName,
                timerName,
                this.boldFont),
            true,
            Integer.valueOf(5)));
  }

  /**
   * Plays the start sound, then pushes a banner without an arrow and with type 34 (TIMER_STARTED).
   */
  public void timerStarted(String image, String timerName) {
    NotificationSound.play(this.activity, "timer_start");
    push(
        new DisplayNotificationData(
            R.drawable.timer_started,
            image,
            TextUtil.makeSubStringBold(
                getResources().getString(R.string.Timer_started_for) + " " + timerName,
                timerName,
                this.boldFont),
            false,
            Integer.valueOf(34)));
  }

  /**
   * Passes icon id 0, so showNotification hides the icon. Type 6 is TIMER_STOPPED.
   */
  public void timerStopped(String image, String timerName) {
    NotificationSound.play(this.activity, "timer_stop");
    push(
        new DisplayNotificationData(
            0,
            image,
            TextUtil.makeSubStringBold(
                getResources().getString(R.string.Timer_stopped_for) + " " + timerName,
                timerName,
                this.boldFont),
            false,
            Integer.valueOf(6)));
  }
}

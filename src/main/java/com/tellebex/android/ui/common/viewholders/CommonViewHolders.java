/*
 * Meal-card view holders and the favorite toggle they share. addToFavorite flips a meal's liked
 * flag at once, then posts a MEAL_FAVORITE event or deletes each cached favorite event with the
 * meal's uri. After each request, whether it succeeds or fails, updateFavorites refetches the list
 * from the server; only when that refetch succeeds is the list saved and the callback run. The
 * holders read InnitPreferences, MealDisplayConfig and InnitApi from the ObjectBox given to bind.
 * They fill text, images, premium and excluded-item markers, and wire favorite and card clicks. A
 * favorite click reports FAVORITES_CHANGED as the position through AdapterResponse.
 */
package com.tellebex.android.ui.common.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellebex.android.R;
import com.tellebex.android.data.MealDisplayConfig;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.CallBack;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class CommonViewHolders {
  /**
   * Passed as the position argument of AdapterResponse.onResponse after a favorite toggle, so
   * listeners can tell it apart from a card tap, which passes the item's position.
   */
  public static final int FAVORITES_CHANGED = -1;

  /**
   * The liked flag changes before any request is sent, so a caller that reads isLiked right after
   * this returns sees the new state. Adding sends one event; removing sends one delete per
   * matching cached event.
   */
  public static void addToFavorite(InnitPreferences prefs, InnitApi api, MealInterface mealInterface, CallBack callBack) {
    if (!mealInterface.isLiked()) {
      mealInterface.setLiked(true);

      EspressoIdlingResource.increment();
      api.addEvent(prefs.getAuthToken(),
              new EventsListRequest(new InnitEventRequest(mealInterface.getUri(),"MEAL_FAVORITE")))
              .subscribe(resp -> {
                        EspressoIdlingResource.decrement();
                        // Refreshes the cached favorites from the server; callBack runs only once
                        // that refresh succeeds.
                        updateFavorites(prefs, api, callBack);
                        prefs.clearHome();
                        // Exceptions while building the analytics payload are swallowed, so they
                        // cannot escape the success handler.
                        try {
                          JSONObject json = new JSONObject();
                          json.put("action", "add");
                          // The title is preferred and the name is the fallback, and the subtitle
                          // is appended after a space. Title "Soup" with subtitle "Tomato" gives
                          // "Soup Tomato"; with no title, name or subtitle the result is an empty
                          // string.
                          String name = "";
                          if (mealInterface.getTitle() != null && mealInterface.getTitle().length() > 0) {
                            name = mealInterface.getTitle();
                          } else if (mealInterface.getName() != null && mealInterface.getName().length() > 0) {
                            name = mealInterface.getName();
                          }
                          if (mealInterface.getSubtitle() != null && mealInterface.getSubtitle().length() > 0)
                            name = name + " " + mealInterface.getSubtitle();
                          json.put("name", name);
                          json.put("uri", mealInterface.getUri());
                          AnalyticsUtil.trackEvent("mealToFavorites", json);
                        } catch (Exception e) {
                        }
                      }
                      ,
                      throwable -> updateFavorites(prefs, api, callBack));

    } else {
      // A meal can have several favorite events with the same uri, and each gets its own delete
      // request below.
      List<InnitEvent> favorites = prefs.getFavorites().getByUri(mealInterface.getUri());
      // Events are removed from saveList and the list is saved after the loop, so the stored
      // favorites change without waiting for the server.
      EventsList saveList = prefs.getFavorites();
      mealInterface.setLiked(false);
      for (InnitEvent event : favorites) {
        // The local removal happens before the request, so a failed delete still changes the local
        // copy; the error path then refetches the server's list.
        saveList.getEvents().remove(event);
        EspressoIdlingResource.increment();
        // Every matching event leads to its own updateFavorites refresh. Two events mean two
        // refreshes and, when they succeed, two callbacks.
        api.removeFavorite(prefs.getAuthToken(), event.getId())
                .subscribe(resp -> {
                          EspressoIdlingResource.decrement();
                          prefs.clearHome();
                          updateFavorites(prefs, api, callBack);
                          try {
                            JSONObject json = new JSONObject();
                            json.put("action", "remove");
                            String name = "";
                            if (mealInterface.getTitle() != null && mealInterface.getTitle().length() > 0) {
                              name = mealInterface.getTitle();
                            } else if (mealInterface.getName() != null && mealInterface.getName().length() > 0) {
                              name = mealInterface.getName();
                            }
                            if (mealInterface.getSubtitle() != null && mealInterface.getSubtitle().length() > 0)
                              name = name + " " + mealInterface.getSubtitle();
                            json.put("name", name);
                            json.put("uri", mealInterface.getUri());
                            AnalyticsUtil.trackEvent("mealToFavorites", json);
                          } catch (Exception e) {
                          }

                        }
                        ,
                        throwable -> updateFavorites(prefs, api, callBack));

      }

      // updateFavorites also saves the server's list, so whichever save runs last decides what is
      // stored.
      prefs.saveFavorites(saveList);
    }
  }

  /**
   * Fetches favorites, saves them and runs callBack. On error nothing is saved and callBack is not
   * called.
   */
  private static void updateFavorites(InnitPreferences prefs, InnitApi api, CallBack callBack) {
    EspressoIdlingResource.increment();
    api.getFavorites(prefs.getAuthToken())
            .subscribe(resp -> {
                      EspressoIdlingResource.decrement();
                      prefs.saveFavorites(resp);
                      callBack.callback();
                    }
                    ,
                    throwable -> {
                    });
  }

  /**
   * Vertical meal card. Views are looked up once in the constructor and refilled on every bind.
   * bind sets visibilities in both branches of its conditions, so a recycled view does not keep
   * the previous meal's state.
   */
  public static class VerticalMealViewHolder extends BindAdapter.BindViewHolder<MealInterface> {
    public ImageView image;
    public ImageView image3p;
    public ImageView favorite;

    public TextView name;
    public TextView subtitle;
    public TextView time;
    public TextView calories;
    public TextView date;
    public TextView premium;
    public TextView excludedItems;

    public View premiumStar;
    public View root;
    public View cardView;
    public View imageLayout;
    public View hand;
    public View excludedOverlay;

    public VerticalMealViewHolder(View itemView) {
      super(itemView);

      name = (TextView) itemView.findViewById(R.id.meal_list_item_name);
      image = (ImageView) itemView.findViewById(R.id.meal_list_item_image);
      subtitle = (TextView) itemView.findViewById(R.id.meal_list_item_subtitle);
      time = (TextView) itemView.findViewById(R.id.meal_list_item_time);
      calories = (TextView) itemView.findViewById(R.id.meal_list_item_calories);
      date = (TextView) itemView.findViewById(R.id.meal_list_item_date);
      favorite = (ImageView) itemView.findViewById(R.id.meal_list_item_favorite);
      // root is the whole item view, so a tap anywhere on the card reaches onCardClick.
      root = itemView;
      cardView = itemView.findViewById(R.id.card_view);
      imageLayout = itemView.findViewById(R.id.meal_list_image_layout);
      premiumStar = itemView.findViewById(R.id.meal_list_item_premium_star);
      premium = (TextView) itemView.findViewById(R.id.meal_premium_text);
      hand = itemView.findViewById(R.id.excluded_image);
      excludedItems = (TextView) itemView.findViewById(R.id.excluded_text);
      excludedOverlay = itemView.findViewById(R.id.excluded_overlay);
      image3p = (ImageView) itemView.findViewById(R.id.meal_3p_image);
    }

    /**
     * The icon is chosen from isLiked right after addToFavorite, which flips that flag before any
     * request, so the icon shows the new state before the server answers.
     */
    private void onFavoriteClick(InnitPreferences prefs, InnitApi api, final MealInterface meal, final AdapterResponse response, View v) {
      addToFavorite(prefs, api, meal,
              () -> response.onResponse(meal, FAVORITES_CHANGED));
      if (meal.isLiked())

        favorite.setImageDrawable(getDrawable(R.drawable.favorite_small_card_active));
      else
        favorite.setImageDrawable(getDrawable(R.drawable.favorite_small_card_inactive));
    }

    /**
     * Returns a copy of bmp1 tinted with color only where bmp1 has pixels, because SRC_ATOP draws
     * the rectangle only over the destination's existing content. The input bitmap is recycled and
     * must not be used afterwards.
     */
    private Bitmap addOverlay(Bitmap bmp1, int color) {
      Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
      Canvas canvas = new Canvas(bmOverlay);
      canvas.drawBitmap(bmp1, 0, 0, new Paint());
      Paint p = new Paint();
      p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
      p.setColor(color);
      canvas.drawRect(0, 0, bmp1.getWidth(), bmp1.getHeight(), p);
      bmp1.recycle();

      return bmOverlay;
    }

    /**
     * displayConfig may be null and is null-checked everywhere it is used; prefs and api are used
     * directly.
     */
    @Override
    public void bind(final MealInterface mealInterface, final int position, final AdapterResponse response, ObjectBox box) {
      final InnitPreferences prefs = box.get(InnitPreferences.class);
      final MealDisplayConfig displayConfig = box.get(MealDisplayConfig.class);
      final InnitApi api = box.get(InnitApi.class);
      name.setText(mealInterface.getName());

      // The name gets 3 lines when a subtitle is shown and 4 when it is not.
      if (mealInterface.getSubtitle() != null && mealInterface.getSubtitle().length() > 0) {

        subtitle.setText(mealInterface.getSubtitle());
        name.setMaxLines(3);
      } else {

        subtitle.setText("");

        name.setMaxLines(4);
      }
      // Seconds are shown as whole minutes by integer division: 1500 seconds shows 25, and 89
      // seconds shows 1.
      time.setText(TextUtil.getTotalTimeSeconds(mealInterface.getTotalTime()) / 60 + " " + getString(R.string.min));
      calories.setText(mealInterface.getCalories() + " " + getString(R.string.Cal).toLowerCase());

      // fall back to loading from the network when no local file is available
      if (!FileUtils.loadFromFile(image, mealInterface.getRectangleImage()))
        Picasso.get().load(TextUtil.transformSizeRectangleUrl(mealInterface.getRectangleImage(), prefs.getAppConfig())).into(image);
      // A premium meal shows the star instead of the favorite button when the user is not premium
      // or the display config asks for an overlay.
      if (mealInterface.isPremium()) {
        premium.setVisibility(View.VISIBLE);

        // && binds tighter than ||, so this reads as: not premium, or (a config exists and
        // addOverlay is set).
        if (!prefs.isPremium() || displayConfig != null && displayConfig.addOverlay) {
          premiumStar.setVisibility(View.VISIBLE);
          favorite.setVisibility(View.GONE);
        } else {
          premiumStar.setVisibility(View.GONE);
          favorite.setVisibility(View.VISIBLE);
        }
      } else {
        premium.setVisibility(View.GONE);
        favorite.setVisibility(View.VISIBLE);
        premiumStar.setVisibility(View.GONE);
      }

      // Liked state comes from the stored favorites rather than the meal object. It is written
      // back so a later toggle starts from the stored state.
      boolean liked = prefs.isFavorite(mealInterface);
      mealInterface.setLiked(liked);

      // Offline mode or hideFavorite hides the button even if the premium block just showed it;
      // the click listener is still attached below.
      if (displayConfig != null && (displayConfig.isOfflineMode || displayConfig.hideFavorite)) {
        favorite.setVisibility(View.GONE);
      } else {
        if (liked)
          favorite.setImageDrawable(getDrawable(R.drawable.favorite_small_card_active));
        else
          favorite.setImageDrawable(getDrawable(R.drawable.favorite_small_card_inactive));
      }
      favorite.setOnClickListener(v -> onFavoriteClick(prefs, api, mealInterface, response, v));

      // A non-empty excluded-items string shows the hand icon, the text and the overlay together;
      // an empty string hides all three.
      String postfix = TextUtil.getExcludedList(prefs, mealInterface);
      if (!postfix.isEmpty()) {
        hand.setVisibility(View.VISIBLE);
        excludedItems.setVisibility(View.VISIBLE);
        excludedItems.setText(postfix);
        excludedOverlay.setVisibility(View.VISIBLE);
      } else {
        hand.setVisibility(View.GONE);
        excludedItems.setVisibility(View.GONE);
        excludedOverlay.setVisibility(View.GONE);
      }
      // The provider logo is requested at 200 by 50 dp; without a provider the logo view is
      // hidden.
      if (mealInterface.getExternalProvider() != null) {
        image3p.setVisibility(View.VISIBLE);

        String url = mealInterface.getExternalProvider().image;
        Picasso.get().load(TextUtil.transformSizeImageUrl(url, DisplayUtil.dp(200.0F), DisplayUtil.dp(50.0F), prefs.getAppConfig())).into(image3p);
      } else
        image3p.setVisibility(View.GONE);

      // Card taps go through the base holder's onClick with the item and its position.
      root.setOnClickListener(v -> onCardClick(mealInterface, position, response, v));
    }

    private void onCardClick(final MealInterface meal, final int position, final AdapterResponse response, View v) {
      onClick(meal, position, response);
    }
  }

  /**
   * Vertical card that also shows the planned date. The format pattern for dates more than a week
   * away comes from a String stored in the box.
   */
  public static class PlannedMealViewHolder extends VerticalMealViewHolder {

    public PlannedMealViewHolder(View itemView) {
      super(itemView);

    }

    @Override
    public void bind(final MealInterface mealInterface, final int position, final AdapterResponse response, ObjectBox box) {
      super.bind(mealInterface, position, response, box);
      final String format = box.get(String.class);
      if (mealInterface.getDatePlanned() != null) {
        // Planned dates are parsed as UTC timestamps that end in a literal Z.
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        TimeZone tz = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(tz);

        Date date = null;
        try {
          date = sdf.parse(mealInterface.getDatePlanned());
        } catch (ParseException e) {
          e.printStackTrace();
        }
        SimpleDateFormat formatter;
        // Dates within a week show as a short weekday name in the default locale; other dates use
        // the box's pattern.
        if (DateUtil.isWithinOneWeek(date))
          formatter = new SimpleDateFormat("EE", Locale.getDefault());
        else formatter = new SimpleDateFormat(format, Locale.getDefault());

        String strDate = formatter.format(date);

        this.date.setText(strDate);
        this.date.setVisibility(View.VISIBLE);
      } else
        this.date.setVisibility(View.GONE);
    }
  }

  /**
   * Larger meal card with a background image and a video icon. It shows favorite state by tinting
   * the icon and setting its content description, not by swapping drawables.
   */
  public static class DetailsViewHolder extends BindAdapter.BindViewHolder<MealInterface> {
    public Context context;
    public ImageView image;
    public ImageView image3p;
    public ImageView favorite;
    public ImageView background;
    public View root;
    public View video;

    public TextView name;
    public TextView subtitle;
    public TextView time;
    public TextView calories;
    public TextView date;
    public TextView premiumText;
    public TextView excludedItems;

    public View premiumStar;
    public View hand;
    public Drawable placeHolder;

    public DetailsViewHolder(View itemView) {
      super(itemView);
      context = itemView.getContext();

      name = (TextView) itemView.findViewById(R.id.meal_list_item_name);
      image = (ImageView) itemView.findViewById(R.id.meal_list_item_image);
      background = (ImageView) itemView.findViewById(R.id.meal_card_image_background);
      subtitle = (TextView) itemView.findViewById(R.id.meal_list_item_subtitle);
      time = (TextView) itemView.findViewById(R.id.meal_list_item_time);
      calories = (TextView) itemView.findViewById(R.id.meal_list_item_calories);
      date = (TextView) itemView.findViewById(R.id.meal_list_item_date);
      premiumStar = itemView.findViewById(R.id.meal_list_item_premium_star);
      favorite = (ImageView) itemView.findViewById(R.id.meal_card_favorite);
      premiumText = (TextView) itemView.findViewById(R.id.meal_premium_text);
      hand = itemView.findViewById(R.id.excluded_image);
      excludedItems = (TextView) itemView.findViewById(R.id.excluded_text);
      image3p = (ImageView) itemView.findViewById(R.id.meal_3p_image);
      video = itemView.findViewById(R.id.meal_card_video_icon);
      // setClipToOutline needs API 21, so on older versions the images are not clipped to the view
      // outline.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        image.setClipToOutline(true);
        background.setClipToOutline(true);
      }

      root = itemView;
      placeHolder = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_plate_124));
    }

    /**
     * Tint and content description follow the flag addToFavorite has just flipped: green when
     * liked, gray otherwise.
     */
    private void onFavoriteClick(InnitPreferences prefs, InnitApi api, final MealInterface meal, final AdapterResponse response, View v) {
      addToFavorite(prefs, api, meal,
              () -> response.onResponse(meal, FAVORITES_CHANGED));
      if (meal.isLiked()) {
        favorite.setColorFilter(getColor(R.color.app_green));
        favorite.setContentDescription("added_to_favorite");
      } else {
        favorite.setColorFilter(getColor(R.color.medium_gray));
        favorite.setContentDescription("add_to_favorite");
      }
    }

    /**
     * Same tint as the vertical card's helper: the color covers only the pixels of bmp1, and bmp1
     * is recycled.
     */
    private Bitmap addOverlay(Bitmap bmp1, int color) {
      Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
      Canvas canvas = new Canvas(bmOverlay);
      canvas.drawBitmap(bmp1, 0, 0, new Paint());
      Paint p = new Paint();
      p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
      p.setColor(color);
      canvas.drawRect(0, 0, bmp1.getWidth(), bmp1.getHeight(), p);
      bmp1.recycle();

      return bmOverlay;
    }

    @Override
    public void bind(final MealInterface mealInterface, final int position, final AdapterResponse response, ObjectBox box) {
      final InnitPreferences prefs = box.get(InnitPreferences.class);
      final MealDisplayConfig displayConfig = box.get(MealDisplayConfig.class);
      final InnitApi api = box.get(InnitApi.class);
      name.setText(mealInterface.getName());

      // When both dates exist, the planned date replaces the cooked date, but the cooked date's
      // dark background has already been applied.
      String dateToDisplay = null;
      if (mealInterface.getDate_cooked() != null) {
        dateToDisplay = mealInterface.getDate_cooked();
        date.setBackground(context.getResources().getDrawable(R.drawable.gray_round_rectangle_30_dark_stroke));
      }
      if (mealInterface.getDatePlanned() != null) {
        dateToDisplay = mealInterface.getDatePlanned();
      }
      if (mealInterface.getSubtitle() != null && mealInterface.getSubtitle().length() > 0) {

        subtitle.setText(mealInterface.getSubtitle());
      } else {

        subtitle.setText("");
      }
      time.setText(TextUtil.getTotalTimeSeconds(mealInterface.getTotalTime()) / 60 + " " + context.getResources().getString(R.string.min));
      calories.setText(mealInterface.getCalories() + " " + context.getResources().getString(R.string.Cal).toLowerCase());

      // The image request is built here and started later by request.into, after the favorite
      // setup.
      RequestCreator request = Picasso.get().load(TextUtil.transformSizeRectangleUrl(mealInterface.getRectangleImage(), prefs.getAppConfig()));

      String postfix = TextUtil.getExcludedList(prefs, mealInterface);
      if (!postfix.isEmpty()) {
        hand.setVisibility(View.VISIBLE);
        excludedItems.setVisibility(View.VISIBLE);
        excludedItems.setText(postfix);
      } else {
        hand.setVisibility(View.GONE);
        excludedItems.setVisibility(View.GONE);
      }

      // Unlike the vertical card, only the user's premium status decides here; the display
      // config's addOverlay is not checked.
      if (mealInterface.isPremium()) {
        premiumText.setVisibility(View.VISIBLE);

        if (!prefs.isPremium()) {
          premiumStar.setVisibility(View.VISIBLE);
          favorite.setVisibility(View.GONE);
        } else {
          premiumStar.setVisibility(View.GONE);
          favorite.setVisibility(View.VISIBLE);
        }
      } else {
        favorite.setVisibility(View.VISIBLE);
        premiumStar.setVisibility(View.GONE);
        premiumText.setVisibility(View.GONE);
      }

      boolean liked = prefs.isFavorite(mealInterface);
      mealInterface.setLiked(liked);
      if (liked) {
        favorite.setColorFilter(getColor(R.color.app_green));
        favorite.setContentDescription("added_to_favorite");
      } else {
        favorite.setColorFilter(getColor(R.color.medium_gray));
        favorite.setContentDescription("add_to_favorite");
      }

      // hideFavorite is applied after the premium block, so it wins over it; offline mode is not
      // checked on this card.
      if (displayConfig != null && displayConfig.hideFavorite) {
        favorite.setVisibility(View.GONE);
      }
      favorite.setOnClickListener(v -> {
        onFavoriteClick(prefs, api, mealInterface, response, v);

      });

      request.into(image);

      // A provider logo replaces the video icon; a meal without a provider shows the video icon
      // instead.
      if (mealInterface.getExternalProvider() != null) {
        image3p.setVisibility(View.VISIBLE);

        String url = mealInterface.getExternalProvider().image;
        Picasso.get().load(TextUtil.transformSizeImageUrl(url, DisplayUtil.dp(200.0F), DisplayUtil.dp(50.0F), prefs.getAppConfig())).into(image3p);

        video.setVisibility(View.GONE);

      } else {
        video.setVisibility(View.VISIBLE);
        image3p.setVisibility(View.GONE);
      }
      //add date if the meal is planned or was cooked. will show on date_planned/date_cooked
      if (dateToDisplay != null) {
        // Parsed the same way as in the planned card, but dates more than a week away use the
        // month_day_format string resource.
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        TimeZone tz = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(tz);

        Date date = null;
        try {
          date = sdf.parse(dateToDisplay);
        } catch (ParseException e) {
          e.printStackTrace();
        }
        SimpleDateFormat formatter;
        if (DateUtil.isWithinOneWeek(date))
          formatter = new SimpleDateFormat("EE", Locale.getDefault());
        else formatter = new SimpleDateFormat(context.getString(R.string.month_day_format), Locale.getDefault());

        String strDate = formatter.format(date);

        this.date.setText(strDate);
        this.date.setVisibility(View.VISIBLE);
      } else
        this.date.setVisibility(View.GONE);

      // Card taps go straight to response with the item and its position, not through onClick as
      // on the vertical card.
      if (response != null)
        root.setOnClickListener(v -> response.onResponse(mealInterface, position));
    }

  }

  /**
   * Trailing "view more" tile that reports its String item and position when tapped.
   */
  public static class ViewMoreHolder extends BindAdapter.BindViewHolder<String> {
    public ImageView arrow;
    public TextView text;
    public View root;

    public ViewMoreHolder(View root) {
      super(root);
      text = (TextView) root.findViewById(R.id.view_more_text);
      arrow = (ImageView) root.findViewById(R.id.view_more_arrow);
      // The width is fixed at 180 times DisplayUtil.dp() and the height matches the parent, set as
      // RelativeLayout params.
      root.setLayoutParams(new RelativeLayout.LayoutParams((int) (DisplayUtil.dp() * 180.0F), RelativeLayout.LayoutParams.MATCH_PARENT));
      this.root = root;
    }

    @Override
    public void bind(String item, int position, AdapterResponse listener, ObjectBox box) {
      root.setOnClickListener(v -> listener.onResponse(item, position));
    }
  }
}

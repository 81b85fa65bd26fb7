/*
 * Shows up to ten recently cooked meals as cards with a cooked-date tag and a favorite heart, plus
 * a view-more row when the list holds more than ten. Each bind reads the meal's liked state from
 * the favorites stored in InnitPreferences and draws the heart to match. Tapping the heart calls
 * addToFavorite, which flips the meal's liked flag at once and sends add or remove requests
 * through InnitApi. On each reply, success or error, it reloads the favorites from the server into
 * preferences and, if that load succeeds, tells the listener with FAVORITES_CHANGED. Successful
 * replies also clear the cached home data and log an analytics event.
 */
package com.tellebex.android.ui.navigation.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.adapters.MealItemAdapter;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.CallBack;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class MealRecentlyCookedAdapter<T extends MealInterface>
        extends BaseAdapter<RecyclerView.ViewHolder, T> {

    /**
     * Used only for the favorite add, remove and reload requests.
     */
    private InnitApi innitApi;

    /**
     * LAST is the view-more row and REGULAR is a meal card.
     */
    private static final int LAST = 1;
    private static final int REGULAR = 0;
    /**
     * Passed to the listener in place of a position, so the listener can tell favorite changes
     * apart from row taps, whose positions are zero or more.
     */
    public static final int FAVORITES_CHANGED = -1;
    /**
     * Cards shown before the view-more row.
     */
    private static final int MAX_RECENTLY_COOKED_MEAL_ON_HOME = 10;

    /**
     * The device zone at construction; bind only checks it for null, while parsing itself uses
     * UTC.
     */
    private final TimeZone timeZone;
    private InnitPreferences prefs;

    public MealRecentlyCookedAdapter(List<T> list, InnitPreferences prefs, InnitApi api) {
        this.prefs = prefs;

        setList(list);
        
        timeZone = Calendar.getInstance().getTimeZone();

        this.innitApi = api;
    }

    /**
     * Toggles a meal's favorite state based on its current liked flag. If the meal is not liked,
     * it marks it liked and posts one MEAL_FAVORITE event. Otherwise it unmarks it, removes every
     * stored favorite event for the meal's uri from the local list, sends one removal request per
     * event id, and saves the trimmed list. The callback runs only after updateFavorites has
     * reloaded the list successfully.
     */
    private static void addToFavorite(InnitPreferences prefs, InnitApi api, MealInterface meal, CallBack callBack) {

            // Add to favorites
            if (!meal.isLiked()) {
                // Set before the request so that onFavoriteClick, which reads isLiked right after
                // this returns, draws the new heart state.
                meal.setLiked(true);

                // Tells Espresso tests that a request is in flight. The matching decrement runs in
                // the success and error handlers.
                EspressoIdlingResource.increment();
                api.addEvent(prefs.getAuthToken(),
                        new EventsListRequest(new InnitEventRequest(meal.getUri(),
                                "MEAL_FAVORITE"))
                ).subscribe(eventsResponse -> {

                    EspressoIdlingResource.decrement();
                    
                    // Resyncs the stored favorites with the server before the callback notifies
                    // the listener.
                    updateFavorites(prefs, api, callBack);

                    prefs.clearHome();

                    try {
                        JSONObject eventProperties = new JSONObject();
                        eventProperties.put("action", "add");

                        // The name is the title if present, else the name, else empty, with the
                        // subtitle appended after a space; for example, title "Tacos" with
                        // subtitle "with salsa" gives "Tacos with salsa", and no title, name
                        // "Soup" and no subtitle give "Soup".
                        String name = "";
                        if (meal.getTitle() != null && meal.getTitle().length() > 0)
                            name = meal.getTitle();
                        else if (meal.getName() != null && meal.getName().length() > 0)
                            name = meal.getName();

                        String subtitle = "";
                        if (meal.getSubtitle() != null && meal.getSubtitle().length() > 0)
                            subtitle = meal.getSubtitle();

                        if (meal.getSubtitle() != null && meal.getSubtitle().length() > 0) {
                            name += " " + subtitle;
                        }

                        eventProperties.put("name", name);
                        eventProperties.put("uri", meal.getUri());
                        // Any exception while building or sending the analytics event is
                        // swallowed, so it cannot disturb the favorite flow.
                        AnalyticsUtil.trackEvent("mealToFavorites", eventProperties);
                    } catch (Exception ignored) {
                    }
                }, throwable -> {
                    // Errors still balance the idling counter and reload the list, so the stored
                    // favorites match the server again.
                    EspressoIdlingResource.decrement();
                    updateFavorites(prefs, api, callBack);
                });
            } else {
                // One uri may match several stored events; each one is removed locally and gets
                // its own removal request.
                List<InnitEvent> currFavorites = prefs.getFavorites().getByUri(meal.getUri());
                EventsList currList = prefs.getFavorites();
                meal.setLiked(false);
                
                for (InnitEvent event : currFavorites) {
                    // Events are removed from currList, not from the currFavorites list being
                    // looped over.
                    currList.getEvents().remove(event);

                    // There is one increment per request, so Espresso waits until every removal
                    // has replied.
                    EspressoIdlingResource.increment();
                    
                    api.removeFavorite(prefs.getAuthToken(), event.getId())
                            .subscribe(inResponseCount -> {

                                EspressoIdlingResource.decrement();
                                
                                // Cleared on each successful removal, as in the add path.
                                prefs.clearHome();

                                updateFavorites(prefs, api, callBack);
                                try {
                                    JSONObject eventProperties = new JSONObject();
                                    
                                    eventProperties.put("action", "remove");

                                    // Builds the same title-plus-subtitle name as the add path.
                                    String title = "";

                                    if (meal.getTitle() != null && meal.getTitle().length() > 0)
                                        title = meal.getTitle();
                                    else if (meal.getName() != null && meal.getName().length() > 0)
                                        title = meal.getName();
                                    
                                    if (meal.getSubtitle() != null && meal.getSubtitle().length() > 0) {
                                        title += " " + meal.getSubtitle();
                                    }

                                    eventProperties.put("name", title);

                                    eventProperties.put("uri", meal.getUri());

                                    AnalyticsUtil.trackEvent("mealToFavorites", eventProperties);
                                } catch (Exception ignored) {

                                }
                            }, throwable -> {
                                // As in the add path, an error still decrements the counter and
                                // reloads the favorites.
                                EspressoIdlingResource.decrement();
                                updateFavorites(prefs, api, callBack);
                            });
                }

                // The trimmed list is saved right away, without waiting for the removal replies.
                // If no stored event matches the uri, no request is sent and the callback never
                // runs.
                prefs.saveFavorites(currList);
            }
        
    }

    /**
     * Needs the listener to be set and to be an AdapterResponse, because it is cast and called
     * without a null check.
     */
    private void notifyFavoriteChanged(MealInterface meal) {
        ((AdapterResponse) event).onResponse(meal, FAVORITES_CHANGED);
    }

    /**
     * Fetches the server's favorites, stores them, then runs the callback; a failed fetch is
     * ignored and the callback is skipped.
     */
    private static void updateFavorites(InnitPreferences mPrefs, InnitApi api,
                                        CallBack callBack) {
        api.getFavorites(mPrefs.getAuthToken()).subscribe(eventsList -> {
            mPrefs.saveFavorites(eventsList);
            callBack.callback();
        }, throwable -> {

        });
    }

    /**
     * Ignores the clicked object and forwards only the position to BaseAdapter's onClick.
     */
    private void handleItemClick(Object obj, int pos) {
        onClick(pos);
    }

    /**
     * addToFavorite returns after flipping the liked flag and before any reply arrives, so the
     * icon chosen here shows the new state immediately.
     */
    private void onFavoriteClick(MealInterface meal, CommonViewHolders.VerticalMealViewHolder holder, View v) {
        MealRecentlyCookedAdapter.addToFavorite(prefs, innitApi, meal,
                () -> notifyFavoriteChanged(meal));

        if (meal.isLiked()) {
            holder.favorite.setImageDrawable(
                    holder.favorite.getContext().getResources()
                            .getDrawable(R.drawable.favorite_small_card_active));
        } else {
            holder.favorite.setImageDrawable(
                    holder.favorite.getContext().getResources()
                            .getDrawable(R.drawable.favorite_small_card_inactive));
        }
    }

    /**
     * The item is null; the view-more row's position, MAX_RECENTLY_COOKED_MEAL_ON_HOME, identifies
     * the tap.
     */
    private void onViewMoreClick(int pos, View v) {
        if (null != event) {
            event.onResponse(null, pos);
        }
    }

    @Override
    public int getItemCount() {
        // Worked cases: 25 meals give 11 rows (ten cards plus view-more); exactly 10 give 10 rows
        // with no view-more; 0 give none.
        int size = getList().size();
        if (size > MAX_RECENTLY_COOKED_MEAL_ON_HOME) {
            return MAX_RECENTLY_COOKED_MEAL_ON_HOME + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 10 is the only row past the cards, and it gets the view-more type.
        if (position < MAX_RECENTLY_COOKED_MEAL_ON_HOME) {
            return REGULAR;
        } else {
            return LAST;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int pos) {
        if (h instanceof CommonViewHolders.VerticalMealViewHolder) {

            CommonViewHolders.VerticalMealViewHolder holder = (CommonViewHolders.VerticalMealViewHolder) h;

            // A new box holding only the preferences is built for every bind.
            ObjectBox box = new ObjectBox(prefs);

            holder.bind(getList().get(pos), pos, this::handleItemClick, box);

            Context k = holder.root.getContext();
            // The background is set on every bind, so a recycled holder never keeps another style.
            holder.date.setBackground(k.getResources().getDrawable(R.drawable.gray_round_rectangle_30_dark_stroke));
            // Date
            if (timeZone != null) {
                String d = getList().get(pos).getDate_cooked();
                if (d != null) {
                    Date dD = null;

                    // The cooked date is read as a string in yyyy-MM-dd'T'HH:mm:ss'Z' form and
                    // taken as UTC. The output formatters below keep the default zone, so the tag
                    // shows the local day.
                    TimeZone tz = TimeZone.getTimeZone("UTC");
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                    df.setTimeZone(tz);
                    try {
                        dD = df.parse(d);
                    } catch (ParseException p) {
                        p.printStackTrace();
                    }

                    // Show day of the week if within one week from today
                    if (DateUtil.isWithinOneWeek(dD)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.getDefault());
                        holder.date.setText(sdf.format(dD));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat(k.getString(R.string.month_day_format), Locale.getDefault());
                        holder.date.setText(sdf.format(dD));
                    }

                    holder.date.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space, so card layouts stay
                    // aligned.
                    holder.date.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.date.setVisibility(View.INVISIBLE);
            }

            // Favorite
            MealInterface meal = getList().get(pos);
            // The liked flag is rebuilt from the stored favorites on every bind and overwrites
            // whatever the meal held before.
            boolean isFavorite = prefs.isFavorite(meal);
            meal.setLiked(isFavorite);

            if (isFavorite) {
                holder.favorite.setImageDrawable(
                        holder.favorite.getContext().getResources()
                                .getDrawable(R.drawable.favorite_small_card_active));
            } else {
                holder.favorite.setImageDrawable(
                        holder.favorite.getContext().getResources()
                                .getDrawable(R.drawable.favorite_small_card_inactive));
            }
            
            // Replaced on each bind, so the listener always refers to this row's current meal and
            // holder.
            holder.favorite.setOnClickListener(v -> onFavoriteClick(meal, holder, v));
        } else {
            // onCreateViewHolder makes only these two holder kinds, so any non-card holder is the
            // view-more row.
            MealItemAdapter.ViewMoreHolder holder = (MealItemAdapter.ViewMoreHolder) h;
            holder.arrow.setOnClickListener(v -> onViewMoreClick(pos, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == LAST) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_view_more, null);
            return new MealItemAdapter.ViewMoreHolder(v);
        } else {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_meal_card_date_tag_peek, null);

            return new CommonViewHolders.VerticalMealViewHolder(v);
        }
    }

}

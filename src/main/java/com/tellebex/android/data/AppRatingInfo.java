/*
 * Decides whether to ask the user to rate the app, based on how many meals were viewed and how
 * many were cooked. Each mutator changes counters or flags and then persists the whole object
 * through InnitPreferences.saveAppRatingInfo, so every call needs a preferences instance.
 * mealSeen, mealCooked and maybeLater change and save nothing while their trigger is off or the
 * rating was already seen. showAppRating only reads state: after appRatingSeen it always returns
 * false; otherwise it needs five or more views with the view trigger on, or ten or more cooks with
 * the cook trigger on.
 */
package com.tellebex.android.data;

import com.tellebex.android.utils.InnitPreferences;

import java.io.Serializable;

public class AppRatingInfo implements Serializable {

    private static int MIN_MEALS_SEEN = 5;
    private static int MIN_MEALS_COOKED = 10;
    private static int MAX_PROMPTING = 4;

    private int mealViewCount = 0;
    private int mealCookedCount = 0;
    private int promptCount = 0;

    private boolean showAfterMealsSeen = true;
    private boolean showAfterMealsCooked = false;

    private boolean appRatingSeen = false;

    public boolean getShowAfterMealsCooked() {
        return showAfterMealsCooked;
    }

    public boolean getShowAfterMealsSeen() {
        return showAfterMealsSeen;
    }

    /**
     * Postpones the cook-based prompt. Each call counts one prompt and resets the cook count to 0,
     * but the fourth call (MAX_PROMPTING) turns the cook trigger off instead, so later cooks no
     * longer count.
     */
    public void maybeLater(InnitPreferences preferences) {
        if (!appRatingSeen && showAfterMealsCooked) {
            promptCount += 1;
            if (promptCount >= MAX_PROMPTING) {
                showAfterMealsCooked = false;
            } else {
                mealCookedCount = 0;
            }
            preferences.saveAppRatingInfo(this);
        }
    }

    public void mealCooked(InnitPreferences preferences) {
        if (!appRatingSeen && showAfterMealsCooked) {
            mealCookedCount += 1;
            preferences.saveAppRatingInfo(this);
        }
    }

    public void mealSeen(InnitPreferences preferences) {
        if (!appRatingSeen && showAfterMealsSeen) {
            mealViewCount += 1;
            preferences.saveAppRatingInfo(this);
        }
    }

    public void setAppRatingSeen(boolean appRatingSeen, InnitPreferences preferences) {
        this.appRatingSeen = appRatingSeen;
        if (appRatingSeen) {
            this.showAfterMealsSeen = false;
            this.showAfterMealsCooked = false;
        }
        preferences.saveAppRatingInfo(this);
    }

    public void setShowAfterMealsCooked(boolean showAfterMealsCooked, InnitPreferences preferences) {
        this.showAfterMealsCooked = showAfterMealsCooked;
        preferences.saveAppRatingInfo(this);
    }

    public void setShowAfterMealsSeen(boolean showAfterMealsSeen, InnitPreferences preferences) {
        this.showAfterMealsSeen = showAfterMealsSeen;
        preferences.saveAppRatingInfo(this);
    }

    public boolean showAppRating() {
        if (appRatingSeen) return false;
        if (showAfterMealsSeen && mealViewCount >= MIN_MEALS_SEEN) {
            return true;
        }
        return showAfterMealsCooked && mealCookedCount >= MIN_MEALS_COOKED;
    }

}

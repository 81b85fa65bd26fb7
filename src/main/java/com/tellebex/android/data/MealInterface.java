/*
 * Contract for a meal record: display strings, dietary preference lists, an external provider, the
 * backing Meal, and liked and premium flags. Calories, ingredient count and total time are passed
 * as Strings, so each implementation handles their formatting. Allergies, diets, dislikes, the
 * external provider, the rectangle image and the Meal have getters only; each other field pairs a
 * getter with a setter.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.ExternalProvider;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.PreferenceItem;

import java.util.List;

public interface MealInterface {

    String getCalories();

    String getDatePlanned();

    String getDate_cooked();
    List<PreferenceItem> getAllergies();

    List<PreferenceItem> getDiets();

    List<PreferenceItem> getDislikes();

    ExternalProvider getExternalProvider();

    String getImage();

    Meal getMeal();

    String getName();

    String getNumIngredients();

    String getRectangleImage();

    String getSubtitle();

    String getTitle();

    String getTotalTime();

    String getUri();

    boolean isLiked();

    boolean isPremium();

    void setCalories(String calories);

    void setDatePlanned(String datePlanned);

    void setDate_cooked(String date_cooked);

    void setImage(String image);

    void setIsPremium(boolean isPremium);

    void setLiked(boolean like);

    void setName(String name);

    void setNumIngredients(String numIngredients);

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void setTotalTime(String totalTime);

    void setUri(String uri);

}

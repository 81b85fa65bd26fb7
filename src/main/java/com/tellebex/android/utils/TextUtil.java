/*
 * Static, stateless helpers that turn recipe and user data into display text. They parse and
 * format time values, capitalize words, and bold a search match inside a meal name. They rewrite
 * media URLs to sized variants using bucket lists from the app config, and show heights in feet
 * and inches. They also build the list of a user's preferences that a meal conflicts with. No
 * state is shared between calls: each date method builds its own formatter, and the
 * locale-dependent methods read the default locale on every call.
 */
package com.tellebex.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.tellebex.android.data.MealInterface;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.PreferenceItem;
import com.tellebex.android.ui.common.CustomTypefaceSpan;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * Millisecond units, so DAY works out to 86,400,000.
     */
    public static final long SECOND = 1000;
    public static final long MINUTE = SECOND * 60;
    public static final long HOUR = MINUTE * 60;
    public static final long DAY = HOUR * 24;

    /**
     * Reads a duration such as "PT1H30M15S" and expects the number text to start after a
     * two-character prefix; e.g. "PT1H30M" gives hours "1" from index 2 to 3, then minutes "30"
     * from 4 to 6, no S, so 3600 + 1800 = 5400; a null input returns 100, and non-digit text
     * between markers makes Integer.valueOf throw NumberFormatException.
     */
    public static int getTotalTimeSeconds(String ptTime) {
        if (ptTime == null) {
            return 100;
        }
        int hSeconds = 0;
        int mSeconds = 0;
        int sSeconds = 0;
        int hIndex = ptTime.indexOf("H");
        int mIndex = ptTime.indexOf("M");
        int startIndex = 2;
        if (hIndex > 0) {
            hSeconds = Integer.valueOf(ptTime.substring(startIndex, hIndex));
            // Each found marker moves the start past itself, so the next field is read only from
            // the text after it.
            startIndex = hIndex + 1;
        }
        if (mIndex > 0) {
            mSeconds = Integer.valueOf(ptTime.substring(startIndex, mIndex));
            startIndex = mIndex + 1;
        }
        startIndex = Math.max(startIndex, 2);
        int secondsIndex = ptTime.indexOf("S");
        if (secondsIndex > 0) {
            sSeconds = Integer.valueOf(ptTime.substring(startIndex, secondsIndex));
        }
        return hSeconds * (60 * 60) + mSeconds * 60 + sSeconds;
    }

    /**
     * Integer division drops leftover seconds, so 119 gives "1 min".
     */
    public static String getTimeMinutes(int timeSeconds) {
        return timeSeconds / 60 + " min";
    }

    /**
     * Bolds only the first case-insensitive match of the query, with the span as long as the
     * query; a null or empty query, or no match, returns the name with no span.
     */
    public static SpannableStringBuilder makeSubStringBold(String mealName, String queryString, Typeface boldFont) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(queryString)) {
            int queryStartIndex = mealName.toLowerCase().indexOf(queryString.toLowerCase());
            int queryEndIndex = queryStartIndex + queryString.toLowerCase().length();
            // A miss makes queryStartIndex -1, which this check catches.
            if (queryStartIndex >= 0 && queryEndIndex >= 0) {
                spannableString.append(mealName);
                spannableString.setSpan(new CustomTypefaceSpan("", boldFont), queryStartIndex, queryEndIndex, 0);
            } else {
                spannableString.append(mealName);
            }
        } else {
            spannableString.append(mealName);
        }

        return spannableString;
    }

    /**
     * Upper-cases the first character and lower-cases the rest in the default locale, so "hELLO"
     * becomes "Hello"; null and empty strings come back unchanged.
     */
    public static String capitalized(String s) {
        if (s != null && s.length() > 0) {
            return s.substring(0, 1).toUpperCase() + s.substring(1, s.length()).toLowerCase();
        } else {
            return s;
        }
    }

    /**
     * Splits on single spaces and rejoins with single spaces, so a run of spaces yields empty
     * words that are kept; "hello  WORLD" becomes "Hello  World".
     */
    public static String wordCapitalized(String s) {
        if (s != null && s.length() > 0) {
            String[] words = s.split(" ");
            StringBuilder sb = new StringBuilder(capitalized(words[0]));
            for (int i = 1; i < words.length; i++) {
                sb.append(" ").append(capitalized(words[i]));
            }
            return sb.toString();
        } else {
            return s;
        }
    }

    /**
     * Unlike wordCapitalized, a space follows every word, including the last, so "a b" gives "A B
     * "; a null input throws NullPointerException at split.
     */
    public static String capWords(String s) {
        List<String> words = new ArrayList<>(Arrays.asList(s.split(" ")));
        String capS = "";
        for (String w : words) {
            capS = capS.concat(capitalized(w)).concat(" ");
        }
        return capS;
    }

    /**
     * Only URLs starting with "http" are resized, using the config's image buckets and a fixed
     * ".png" extension; other URLs, or a config with no buckets, come back unchanged.
     */
    public static String transformSizeImageUrl(String imageUrl, float width, float height, AppConfig appConfig) {
        if (imageUrl.startsWith("http")) {
            if (appConfig.getImageBuckets() != null) {
                imageUrl = transformSizeUrl(imageUrl, width, height, appConfig.getImageBuckets(), ".png");
            }
        }
        return imageUrl;
    }

    public static String transformSizeImageUrl(String imageUrl, float size, AppConfig appConfig) {
        if (imageUrl.startsWith("http")) {
            if (appConfig.getImageBuckets() != null) {
                // The extension runs from the last dot to the end, dot included, so "x/a.jpg"
                // keeps ".jpg".
                String ext = imageUrl.substring(imageUrl.lastIndexOf("."));
                imageUrl = transformSizeUrl(imageUrl, size, size, appConfig.getImageBuckets(), ext);
            }
        }
        return imageUrl;
    }

    /**
     * Same rule as the image variant, but it uses the video buckets and ".mp4".
     */
    public static String transformSizeVideoUrl(String recipeVideoUrl, int size, AppConfig appConfig) {
        if (recipeVideoUrl.startsWith("http")) {
            if (appConfig.getVideoBuckets() != null) {
                recipeVideoUrl = transformSizeUrl(recipeVideoUrl, size, size, appConfig.getVideoBuckets(), ".mp4");
            }
        }
        return recipeVideoUrl;
    }

    public static String transformSizeRectangleUrl(String imageUrl, AppConfig appConfig) {
        if (imageUrl == null) {
            return "";
        }
        if (!imageUrl.startsWith("http")) {
            return imageUrl;
        }

        // already sized
        if (imageUrl.contains("_960x480") || imageUrl.contains("_1920x960")) {
            return imageUrl;
        }

        int height;
        int width;
        if (DisplayUtil.isTablet()) {
            height = 480;
            width = 960;
        } else {
            height = 960;
            width = 1920;
        }

        // Only JPEG URLs get a suffix; null gives "", and non-http or non-JPEG URLs come back as
        // they are.
        if (!imageUrl.contains(".jpg")) {
            return imageUrl;
        }
        // The cut is made at the first ".jpg", so any text after it is dropped.
        return imageUrl.substring(0, imageUrl.indexOf(".jpg")) + "_" + width + "x" + height + ".jpg";
    }

    /**
     * Each bucket is a "WxH" string. Scanning from the last bucket to the first, the last bucket
     * is always taken as the fallback, and then every bucket that covers both the width and the
     * height overwrites it. The final pick is therefore the lowest-index bucket that fits. For
     * example, buckets 200x200, 400x400, 800x800 with a 300x300 request give 400x400, so "img.png"
     * becomes "img_400x400.png".
     */
    public static String transformSizeUrl(String imageUrl, float width, float height, List<String> buckets, String extension) {
        int bucketWidth = 0;
        int bucketHeight = 0;
        if (buckets != null) {
            // Find correct image bucket, biggest is last
            for (int i = buckets.size() - 1; i >= 0; i--) {
                int w = Integer.valueOf(buckets.get(i).substring(0, buckets.get(i).indexOf("x")));
                int h = Integer.valueOf(buckets.get(i).substring(buckets.get(i).indexOf("x") + 1));
                // && binds tighter than ||, so the last index is taken even when it is too small.
                if (w >= width && h >= height || i == buckets.size() - 1) {
                    bucketWidth = w;
                    bucketHeight = h;
                }
            }
        }

        // An empty or null bucket list leaves the URL unchanged; otherwise the URL must contain
        // the extension, or substring throws.
        if (bucketWidth != 0) {
            imageUrl = imageUrl.substring(0, imageUrl.indexOf(extension)) + "_" + bucketWidth + "x" + bucketHeight + extension;
        }

        return imageUrl;
    }

    /**
     * Truncates to whole feet, then truncates the remainder to whole inches; 1.80 m gives 5 feet
     * (1.80 / 0.3048 = 5.9) and 10 inches (0.276 / 0.0254 = 10.9), so "5'10\"". A zero part is
     * left out, so 0 gives "".
     */
    public static String getDisplayHeight(float heightMeter) {
        StringBuilder builder = new StringBuilder();

        double inchToM = 0.0254;
        double footToM = 0.3048;
        int feet = (int) (heightMeter / footToM);
        if (feet > 0) {
            builder.append(feet).append("'");
        }
        int inch = (int) ((heightMeter % footToM) / inchToM);
        if (inch > 0) {
            builder.append(inch).append("\"");
        }

        return builder.toString();
    }

    /**
     * 70 gives "5'10\"", 60 gives "5'" and 0 gives "".
     */
    public static String getDisplayHeight(int totalInches) {
        StringBuilder builder = new StringBuilder();

        int inches = 12;
        int feet = (totalInches / inches);
        if (feet > 0) {
            builder.append(feet).append("'");
        }
        int inch = totalInches % inches;
        if (inch > 0) {
            builder.append(inch).append("\"");
        }

        return builder.toString();
    }

    /**
     * Accepts dot-separated local-part segments of letters, digits and _+&*-, then one or more
     * domain labels, each followed by a dot, then a 2 to 7 letter ending; the pattern is compiled
     * on every call.
     */
    public static final boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Matcher matcher = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$")
                .matcher(email);
        return matcher.matches();
    }

    /**
     * Expects a literal T, milliseconds and a numeric zone offset such as +0000.
     */
    public static long getiso8601Time(String dateString) {
        return getTime(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    /**
     * The UTC zone applies only when the pattern carries no offset of its own; any ParseException
     * returns 0, the epoch, so a failed parse can't be told apart from that instant.
     */
    public static long getTime(String dateString, String pattern) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat iso8601Formatter = new SimpleDateFormat(pattern, Locale.US);
        iso8601Formatter.setTimeZone(tz);
        long datetime;
        try {
            Date date = iso8601Formatter.parse(dateString);
            datetime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            datetime = 0;
        }
        return datetime;
    }

    /**
     * 100 becomes 212 and -40 stays -40.
     */
    public static float toFahrenheit(float celsius) {
        return celsius * 9.f / 5.f + 32.f;
    }

    /**
     * A total time of "PT1H30M" with 8 ingredients and 450 calories gives "90m|8 items|450 cals";
     * a null total time falls back to 100 seconds, shown as "1m".
     */
    public static String getDetailsString(MealInterface meal) {
        String details;
        details = getTotalTimeSeconds(meal.getTotalTime()) / 60 + "m|" + meal.getNumIngredients() + " items|" + meal
                .getCalories() + " cals";
        return details;
    }

    /**
     * Joins three checks into one comma-separated string: the user's allergies that the meal
     * contains, the user's diets the meal is not tagged with, and the user's dislikes that the
     * meal contains. Profile preference ids are matched to available items by id, and those items
     * are matched to the meal's items by uri. Missing available preferences or profile give "".
     */
    public static String getExcludedList(InnitPreferences preferences, MealInterface meal) {
        if (preferences.getAvailablePreferences() == null || preferences.getProfile() == null) {
            return "";
        }
        StringBuilder excludedList = new StringBuilder("");
        // ALLERGIES
        List<PreferenceItem> mealAllergies = new LinkedList<>();
        for (PreferenceItem allergyCategory : preferences.getAvailablePreferences().allergies) {
            for (Integer allergyId : preferences.getProfile().getPreferences()) {
                if (allergyId == allergyCategory.id) {
                    mealAllergies.add(allergyCategory);
                    break;
                }
            }
        }
        // The displayed name comes from the meal's own allergy item after replaceLabel.
        for (PreferenceItem mealAllergy : mealAllergies) {
            for (PreferenceItem allergy : meal.getAllergies()) {
                if (allergy.uri.equals(mealAllergy.uri)) {
                    String allergyName = replaceLabel(allergy.name);
                    // Duplicates are dropped by substring test on the whole list, so a name
                    // already inside an earlier entry is also skipped.
                    if (!excludedList.toString().contains(allergyName)) {
                        if (excludedList.length() > 0) {
                            excludedList.append(", ");
                        }
                        excludedList.append(allergyName);
                    }
                }
            }
        }

        // DIETS
        List<PreferenceItem> userDiets = new LinkedList<>();
        for (PreferenceItem dietCategory : preferences.getAvailablePreferences().diets) {
            Log.d("o_O", dietCategory.getName());
            for (Integer dietId : preferences.getProfile().getPreferences()) {
                if (dietId == dietCategory.id) {
                    userDiets.add(dietCategory);
                    break;
                }
            }
        }
        // Here a missing match is what counts: a user diet the meal lacks is listed, e.g. vegan
        // becomes "animal products" in English.
        for (PreferenceItem userDiet : userDiets) {
            boolean userDietInMeal = false;
            for (PreferenceItem mealDiet : meal.getDiets()) {
                if (mealDiet.uri.equals(userDiet.uri)) {
                    userDietInMeal = true;
                    break;
                }
            }
            if (!userDietInMeal) {
                String userDietName = replaceLabel(userDiet.name);
                if (!excludedList.toString().contains(userDietName)) {
                    if (excludedList.length() > 0) {
                        excludedList.append(", ");
                    }
                    excludedList.append(userDietName);
                }
            }
        }

        // DISLIKES
        List<PreferenceItem> mealDislikes = new LinkedList<>();
        for (PreferenceItem dislikeCategory : preferences.getAvailablePreferences().dislikes) {
            for (Integer dislikeId : preferences.getProfile().getPreferences()) {
                if (dislikeId == dislikeCategory.id) {
                    mealDislikes.add(dislikeCategory);
                    break;
                }
            }
        }
        // Unlike the allergy pass, the name comes from the user's item, not the meal's.
        for (PreferenceItem mealDislike : mealDislikes) {
            for (PreferenceItem dislike : meal.getDislikes()) {
                if (dislike.uri.equals(mealDislike.uri)) {
                    String dislikeName = replaceLabel(mealDislike.name);
                    if (!excludedList.toString().contains(dislikeName)) {
                        if (excludedList.length() > 0) {
                            excludedList.append(", ");
                        }
                        excludedList.append(dislikeName);
                    }
                }
            }
        }

        return excludedList.toString();
    }

    /**
     * Lower-cases the label in the default locale. For en, fr, nb, pl, fi, da and it, it then
     * turns a diet or free-from label into the thing it excludes; "Gluten Free" becomes "gluten
     * free" and then "gluten". Labels and languages not listed come back only lower-cased.
     */
    public static String replaceLabel(String label) {
        label = label.toLowerCase();
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
            switch (label) {
                case "gluten free": {
                    label = "gluten";
                    break;
                }
                case "dairy free": {
                    label = "dairy";
                    break;
                }
                case "vegan":
                    label = "animal products";
                    break;
                case "paleo":
                    label = "non-paleo";
                    break;
                case "vegetarian":
                case "pescatarian":
                    label = "meat";
                    break;
            }
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr")) {
            switch (label) {
                case "sans gluten": {
                    label = "gluten";
                    break;
                }
                case "sans lactose": {
                    label = "laitier";
                    break;
                }
                case "vegan":
                    label = "produit d'origine animale";
                    break;
                case "paléo":
                    label = "non-paléo";
                    break;
                case "végétarien":
                case "pesco-végétarien":
                    label = "viande";
                    break;
            }
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("nb")) {
            switch (label) {
                case "glutenfritt": {
                    label = "gluten";
                    break;
                }
                case "uten meieriprodukter": {
                    label = "meieri";
                    break;
                }
                case "vegansk":
                    label = "animalske produkter";
                    break;
                case "paleo":
                    label = "ikke-paleo";
                    break;
                case "vegetarisk":
                case "pescetarianer":
                    label = "kjøtt";
                    break;
            }
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("pl")) {
            switch (label) {
                case "bezglutenowa": {
                    label = "gluten";
                    break;
                }
                case "bezmleczna": {
                    label = "nabiał";
                    break;
                }
                case "wegańska":
                    label = "produkty odzwierzęce";
                    break;
                case "paleo":
                    label = "nie-paleo";
                    break;
                case "wegetariańska":
                case "pescowegetariańska":
                    label = "mięso";
                    break;
            }
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("fi")) {
            switch (label) {
                case "gluteeniton": {
                    label = "gluteeni";
                    break;
                }
                case "maidoton": {
                    label = "maitotuotteet";
                    break;
                }
                case "vegaani":
                    label = "eläinperäiset tuotteet";
                    break;
                case "paleo":
                    label = "ei-paleo";
                    break;
                case "kasvis":
                case "kala-kasvis":
                    label = "liha";
                    break;
            }
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("da")) {
            switch (label) {
                case "glutenfri": {
                    label = "gluten";
                    break;
                }
                case "mejeri-fri": {
                    label = "mejeri";
                    break;
                }
                case "vegansk":
                    label = "animalske produkter";
                    break;
                case "paleo":
                    label = "ikke-paleo";
                    break;
                case "vegetarisk":
                case "pescetarisme":
                    label = "kød";
                    break;
            }
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("it")) {
            switch (label) {
                case "senza glutine": {
                    label = "glutine";
                    break;
                }
                case "senza lattosio": {
                    label = "latticini";
                    break;
                }
                case "vegana":
                    label = "prodotti di origine animale";
                    break;
                case "paleo":
                    label = "non-paleo";
                    break;
                case "vegetariana":
                case "pesceteriana":
                    label = "carne";
                    break;
            }
        }
        return label;
    }

    /**
     * A new formatter is made per call, so callers on different threads don't share parser state.
     */
    public static String readableTime(long time, String format, TimeZone timeZone, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(time));
    }

    /**
     * Locale.US keeps digits and AM/PM markers in English whatever the device locale.
     */
    public static String readableTime(long time, String format, TimeZone timeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(time));
    }

    /**
     * Defaults to UTC rather than the device zone.
     */
    public static String readableTime(long time, String format) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        return readableTime(time, format, timeZone);
    }

    /**
     * Uses the device's default zone and locale. Finnish and Danish use a period between hours and
     * minutes, and the 12/24-hour choice follows the system setting; 14:05 shows as "2:05 PM" in
     * 12-hour English and "14.05" in 24-hour Finnish.
     */
    public static String displayTime(Context context, long time) {
        String regularFormat = "h:mm a";
        String regularFormat24Hour = "HH:mm";
        String europeanFormat = "h.mm a";
        String europeanFormat24Hour = "HH.mm";
        Locale daLocale = new Locale("da");
        Locale fiLocale = new Locale("fi");
        Locale currentLocale = Locale.getDefault();

        String formatString;
        String formatString24Hours;
        if (currentLocale.getLanguage().equalsIgnoreCase(fiLocale.getLanguage()) || currentLocale.getLanguage().equalsIgnoreCase(daLocale.getLanguage())) {
            formatString = europeanFormat;
            formatString24Hours = europeanFormat24Hour;
        } else {
            formatString = regularFormat;
            formatString24Hours = regularFormat24Hour;
        }
        if (DateFormat.is24HourFormat(context)) {
            return readableTime(time, formatString24Hours, TimeZone.getDefault(), currentLocale).toLowerCase();
        } else {
            return readableTime(time, formatString, TimeZone.getDefault(), currentLocale);
        }
    }

    /**
     * Writes in the device zone, but the output carries its offset, so getiso8601Time reads it
     * back to the same millisecond.
     */
    public static String iso8601Time(long date) {
        return readableTime(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", TimeZone.getDefault());
    }

    /**
     * Grouping and decimal marks follow the default locale, with exactly two fraction digits under
     * DecimalFormat's default half-even rounding, while "$" is always prefixed; 1234.5 gives
     * "$1,234.50" in a US locale.
     */
    public static String priceText(float price) {
        DecimalFormat myFormatter = new DecimalFormat();
        myFormatter.setMaximumFractionDigits(2);
        myFormatter.setMinimumFractionDigits(2);
        String output = myFormatter.format(price);
        return "$" + output;
    }
}

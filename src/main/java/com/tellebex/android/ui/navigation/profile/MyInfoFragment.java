/*
 * Shows the user's profile (sex, age, height, weight, activity level) and lets each value be
 * edited in one shared picker dialog. Each row's click handler records the open field in
 * selectType, fills the ViewPager with a new PickerPagerAdapter of labels and moves it to the
 * stored value. The check button's select() turns the current page back into a profile value,
 * redraws the rows through fillViews and sends the profile to the server. Height is stored in
 * meters and weight in kilograms; the unit toggles change which list is shown and the unit flag
 * that gets saved, converting the current page when switched. Server success clears cached home
 * data and broadcasts updates; failure redraws the rows from the in-memory local profile.
 */
package com.tellebex.android.ui.navigation.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.ProfileResponse;
import com.tellebex.android.ui.common.ZoomOutPageTransformer;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.mealbuilder.details.PickerPagerAdapter;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.LocaleUtil;
import com.tellebex.android.utils.TextUtil;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

public class MyInfoFragment extends BaseFragment {

    /**
     * Meters per inch; the same figure as INCH_STEP_METERS, the step of the feet-inches picker.
     */
    public static final float METER_INCH_RATIO = 0.0254f;
    /**
     * Kilograms per pound; turns a pound label into the kilograms passed to setWeight, e.g. 154 lb
     * × 0.453592 ≈ 69.85 kg.
     */
    public static final float KG_POUND_RATIO = 0.453592f;
    /**
     * Pounds per kilogram, the inverse of KG_POUND_RATIO, used to show and pick weights in pounds.
     */
    private static final float POUND_KG_RATIO = 2.2046244f;

    /**
     * Inch range of the feet-inches list; the loop stops before MAX_HEIGHT_INCHES, so the list
     * holds 24 to 107, 84 entries.
     */
    private static final int MIN_HEIGHT_INCHES = 24;
    private static final int MAX_HEIGHT_INCHES = 108;

    /**
     * 24 in is 0.6096 m; ×100 gives 60.96, rounded to 61, /100 gives 0.61. Every height index
     * conversion counts from this value.
     */
    private static final float MIN_HEIGHT_METERS = Math.round(MIN_HEIGHT_INCHES * METER_INCH_RATIO * 100) / 100f;
    /**
     * Equals 108 × 0.0254; with 0.61 and the 0.01 step it gives (int) 213.32 = 213, so the
     * centimeter list holds 214 entries, labelled 61 to 274.
     */
    private static final float MAX_HEIGHT_METERS = 2.7432f;
    private static final float INCH_STEP_METERS = 0.0254f;
    private static final float METERS_STEP = 0.01f;

    /**
     * The kilogram list runs 13 to 254 inclusive, 242 entries, with index = kilograms − 13.
     */
    private static final int MIN_WEIGHT_KG = 13;
    /**
     * round(13 × 2.2046244 = 28.66) = 29; the pound list starts here and index = pounds − 29.
     */
    private static final int MIN_WEIGHT_POUND = Math.round(MIN_WEIGHT_KG * POUND_KG_RATIO);

    private static final int MAX_WEIGHT_KG = 254;
    /**
     * round(254 × 2.2046244 = 559.97) = 560, so the pound list holds 29 to 560, 532 entries.
     */
    private static final int MAX_WEIGHT_POUND = Math.round(MAX_WEIGHT_KG * POUND_KG_RATIO);

    /**
     * The age list runs from here to 120, so index = age − 13; e.g. age 30 is page 17.
     */
    private static final int MIN_AGE = 13;

    @BindView(R.id.header)
    BackHeader header;

    @BindView(R.id.gender)
    TextView gender;

    @BindView(R.id.age)
    TextView age;

    @BindView(R.id.height)
    TextView height;

    @BindView(R.id.weight)
    TextView weight;

    @BindView(R.id.activity_level)
    TextView activityLevel;

    @BindView(R.id.dialog)
    View dialog;

    @BindView(R.id.dialog_quantity)
    TextView dialogQuantity;

    @BindView(R.id.dialog_header)
    TextView dialogHeader;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.left_right_select)
    View leftRightSelection;

    @BindView(R.id.left)
    TextView leftButton;

    @BindView(R.id.right)
    TextView rightButton;

    @BindView(R.id.voice_settings_fragment)
    View voiceSettings;

    /**
     * Replaced by every picker setup; getSelectedWeightKg reads labels from whichever adapter is
     * installed, so it must be the list on screen.
     */
    PickerPagerAdapter adapter;
    /**
     * These three are assigned by the members injector before onCreateView uses them;
     * package-private so it can reach them.
     */
    InnitPreferences prefs;
    InnitApi innitApi;
    InnitApiUnlogged innitApiUnlogged;

    /**
     * Values for selectType, telling select() which field the open dialog edits.
     */
    private final int GENDER = 1;
    private final int AGE = 2;
    private final int HEIGHT = 3;
    private final int WEIGHT = 4;
    private final int ACTIVITY_LEVEL = 5;

    /**
     * Zero until a row is first clicked; each row handler sets it before showing the dialog.
     */
    private int selectType;
    /**
     * Unit currently toggled in the open dialog; select() saves it as the profile's unit flag.
     */
    private boolean metersSelected;
    private boolean kgSelected;
    /**
     * Profile values read when the height or weight dialog opens; the unit toggles convert from
     * the picker's current page, not from these.
     */
    private Float currentHeightSelected;
    private Float currentWeightSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: fillViews below reads prefs, which stays null until injected.
        AndroidInjection.inject(this);

        View view = inflater.inflate(R.layout.fragment_my_info, null);
        ButterKnife.bind(this, view);

        header.setup(this, getString(R.string.My_Account));

        fillViews(prefs.getProfile());

        if (!LocaleUtil.isVoiceSupported()) {
            voiceSettings.setVisibility(View.GONE);
        }

        // Starts empty; each row click installs its own adapter.
        adapter = new PickerPagerAdapter(new ArrayList<>(), viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        // ViewPager keeps up to 30 pages on each side of the current page attached.
        viewPager.setOffscreenPageLimit(30);

        return view;
    }

    /**
     * Redraws the five rows from a profile; missing or unknown codes and non-positive numbers show
     * as empty text. Height in meters shows as centimeters (1.75 → 175 cm), otherwise as the
     * profile's own display string. Weight, stored in kilograms, shows as truncated kilograms or
     * rounded pounds (70 → 154 lbs).
     */
    private void fillViews(LocalProfile localProfile) {
        if (localProfile.getGender() != null) {
            switch (localProfile.getGender()) {
                case "M":
                    gender.setText(R.string.Male);
                    break;
                case "F":
                    gender.setText(R.string.Female);
                    break;
                case "O":
                    gender.setText(R.string.Other);
                    break;
                default:
                    gender.setText("");
                    break;
            }
        } else {
            gender.setText("");
        }

        if (localProfile.getAge() > 0) {
            age.setText("" + localProfile.getAge());
        } else {
            age.setText("");
        }

        if (localProfile.getHeight() > 0) {
            if (localProfile.isHeightInMeters()) {
                height.setText(secondAfterDot(localProfile.getHeight()) + " " + getString(R.string.cm));
            } else {
                height.setText(localProfile.getDisplayHeight());
            }
        } else {
            height.setText("");
        }

        if (localProfile.getWeight() > 0) {
            if (localProfile.isWeightInKilograms()) {
                weight.setText(localProfile.getWeight().intValue() + " " + getString(R.string.kg));
            } else {
                float kilograms = localProfile.getWeight();
                weight.setText(Math.round(kilograms * POUND_KG_RATIO) + " " + getString(R.string.lbs));
            }
        } else {
            weight.setText("");
        }

        if (localProfile.getActivityLevel() != null) {
            // Stored codes map to labels shifted by one level: SEDENTARY shows Low, LOW shows
            // Moderate, HIGH shows High; activityLevel() and select() use the same order for pages
            // 0 to 2.
            switch (localProfile.getActivityLevel()) {
                case "SEDENTARY":
                    activityLevel.setText(getString(R.string.Low));
                    break;
                case "LOW":
                    activityLevel.setText(getString(R.string.Moderate));
                    break;
                case "HIGH":
                    activityLevel.setText(getString(R.string.High));
                    break;
                default:
                    activityLevel.setText("");
                    break;
            }
        } else {
            activityLevel.setText("");
        }
    }

    /**
     * Meters to whole centimeters, rounded: 1.75 → 175, 0.61 → 61. Also builds the centimeter
     * picker labels.
     */
    private int secondAfterDot(float dbl) {
        return Math.round(dbl * 100);
    }

    @Override
    protected String getScreenName() {
        return "Profile - My Account";
    }

    /**
     * Attaching a listener makes the view clickable, so taps on it are consumed there instead of
     * reaching views behind it.
     */
    @OnClick(R.id.profile_dialog_layout)
    public void click() {

    }

    /**
     * Like click(), the empty handler only makes the header text clickable so it consumes taps.
     */
    @OnClick(R.id.select_value_dialog_header_text)
    public void fakeClick() {

    }

    /**
     * Pages 0, 1, 2 are Male, Female, Other, matching the M, F, O codes select() writes back; with
     * no stored or an unknown code setCurrentItem is not called.
     */
    @OnClick(R.id.my_info_gender_layout)
    void gender() {
        selectType = GENDER;
        dialog.setVisibility(View.VISIBLE);
        dialogQuantity.setVisibility(View.VISIBLE);
        leftRightSelection.setVisibility(View.GONE);
        dialogQuantity.setText(getString(R.string.Sex));
        dialogHeader.setText(getString(R.string.Update_Gender));
        List<String> gender = new ArrayList<String>() {{
            add(getString(R.string.Male));
            add(getString(R.string.Female));
            add(getString(R.string.Other));
        }};
        adapter = new PickerPagerAdapter(gender, viewPager);
        // Negative page margin of 150 dp minus the screen width; each picker passes its own dp
        // figure: 70 for age and weight, 85 for height, 150 for sex and activity level.
        viewPager.setPageMargin((int) (-DisplayUtil.getScreenWidth() + DisplayUtil.dp() * 150));
        viewPager.setAdapter(adapter);

        if (prefs.getProfile().getGender() != null) {
            switch (prefs.getProfile().getGender()) {
                case "M":
                    viewPager.setCurrentItem(0);
                    break;
                case "F":
                    viewPager.setCurrentItem(1);
                    break;
                case "O":
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }

    /**
     * Builds labels 13 to 120 and shows page age − 13; an unset age of 0 gives −13, which
     * ViewPager clamps to the first page.
     */
    @OnClick(R.id.my_info_age_layout)
    void age() {
        selectType = AGE;
        dialog.setVisibility(View.VISIBLE);
        dialogQuantity.setVisibility(View.VISIBLE);
        leftRightSelection.setVisibility(View.GONE);
        dialogQuantity.setText(getString(R.string.Years));
        dialogHeader.setText(getString(R.string.Update_Age));
        List<String> ages = new ArrayList<>();
        for (int i = MIN_AGE; i <= 120; i++) {
            ages.add("" + i);
        }
        adapter = new PickerPagerAdapter(ages, viewPager);
        viewPager.setPageMargin((int) (-DisplayUtil.getScreenWidth() + DisplayUtil.dp() * 70));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(prefs.getProfile().getAge() - MIN_AGE);
    }

    /**
     * Reads the stored unit and height, styles the toggle, installs the list for that unit and
     * points the toggles at the converters. The setCurrentItem calls before setHeightAdapter act
     * on the adapter still installed from the previous picker; when a height is stored,
     * setHeightAdapter's delayed posts set the page after the last line here has run.
     */
    @OnClick(R.id.my_info_height_layout)
    void height() {
        selectType = HEIGHT;
        metersSelected = prefs.getProfile().isHeightInMeters();
        currentHeightSelected = prefs.getProfile().getHeight();
        dialog.setVisibility(View.VISIBLE);
        dialogQuantity.setVisibility(View.GONE);
        leftRightSelection.setVisibility(View.VISIBLE);
        leftButton.setText(getResources().getString(R.string.cm));
        rightButton.setText(getResources().getString(R.string.ft));
        if (prefs.getProfile().isHeightInMeters()) {
            dialogSelectLeftButton();
            viewPager.setCurrentItem((int) ((prefs.getProfile().getHeight() - MIN_HEIGHT_METERS) / METERS_STEP));
        } else {
            dialogSelectRightButton();
            viewPager.setCurrentItem((int) ((prefs.getProfile().getHeight() - MIN_HEIGHT_METERS) / INCH_STEP_METERS));
        }
        leftButton.setOnClickListener(this::selectMeters);
        rightButton.setOnClickListener(this::selectFeetInches);
        dialogQuantity.setText(getString(R.string.Feet_Inches));
        dialogHeader.setText(getString(R.string.Update_Height));
        setHeightAdapter(currentHeightSelected, metersSelected);
        viewPager.setPageMargin((int) (-DisplayUtil.getScreenWidth() + DisplayUtil.dp() * 85));
        viewPager.setCurrentItem(prefs.getProfile().getHeightInches() - MIN_HEIGHT_INCHES);
    }

    /**
     * Opens the weight picker in the stored unit; setWeightAdapter positions it, the block below
     * sets the page again, and the toggles then switch lists through selectKilograms and
     * selectPounds.
     */
    @OnClick(R.id.my_info_weight_layout)
    void weight() {
        selectType = WEIGHT;
        kgSelected = prefs.getProfile().isWeightInKilograms();
        currentWeightSelected = prefs.getProfile().getWeight();
        dialog.setVisibility(View.VISIBLE);
        dialogQuantity.setVisibility(View.GONE);
        leftRightSelection.setVisibility(View.VISIBLE);
        leftButton.setText(getResources().getString(R.string.kg));
        rightButton.setText(getResources().getString(R.string.lbs));

        dialogHeader.setText(getString(R.string.Update_Weight));

        setWeightAdapter(currentWeightSelected, kgSelected);
        viewPager.setPageMargin((int) (-DisplayUtil.getScreenWidth() + DisplayUtil.dp() * 70));

        if (prefs.getProfile().isWeightInKilograms()) {
            dialogSelectLeftButton();
            // Kilogram index is the stored weight minus 13, truncated: 70.0 kg gives page 57.
            viewPager.setCurrentItem((int) ((prefs.getProfile().getWeight() - MIN_WEIGHT_KG)));
        } else {
            dialogSelectRightButton();
            // 70 kg × 2.2046 ≈ 154.3 lb. Rounded as the weight row shows it, minus 29, that gives
            // index 125, labelled "154".
            viewPager.setCurrentItem(Math.round(prefs.getProfile().getWeight() * POUND_KG_RATIO) - MIN_WEIGHT_POUND);
        }

        leftButton.setOnClickListener(this::selectKilograms);
        rightButton.setOnClickListener(this::selectPounds);
    }

    /**
     * Without a stored level, or with an unknown code, no page is chosen here.
     */
    @OnClick(R.id.my_info_activity_level_layout)
    void activityLevel() {
        selectType = ACTIVITY_LEVEL;
        dialog.setVisibility(View.VISIBLE);
        dialogQuantity.setVisibility(View.VISIBLE);
        leftRightSelection.setVisibility(View.GONE);
        dialogQuantity.setText(getString(R.string.Exercise));
        dialogHeader.setText(R.string.Update_activity_level);
        List<String> activityLevel = new ArrayList<>();
        activityLevel.add(getString(R.string.Low));
        activityLevel.add(getString(R.string.Moderate));
        activityLevel.add(getString(R.string.High));
        adapter = new PickerPagerAdapter(activityLevel, viewPager);
        viewPager.setPageMargin((int) (-DisplayUtil.getScreenWidth() + DisplayUtil.dp() * 150));
        viewPager.setAdapter(adapter);
        if (prefs.getProfile().getActivityLevel() != null) {
            switch (prefs.getProfile().getActivityLevel()) {
                case "SEDENTARY":
                    viewPager.setCurrentItem(0);
                    break;
                case "LOW":
                    viewPager.setCurrentItem(1);
                    break;
                case "HIGH":
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }

    /**
     * The current page is still a pound label; it is read and converted before setWeightAdapter
     * replaces the list, because Java evaluates the argument first. E.g. page "154" → 154 ×
     * 0.453592 ≈ 69.85 kg → round 70 → page 57. Does nothing if kilograms are already shown.
     */
    private void selectKilograms(View view) {
        if (!kgSelected) {
            dialogSelectLeftButton();
            kgSelected = true;
            setWeightAdapter(getSelectedWeightKg(false), kgSelected);
        }
    }

    /**
     * Reverse direction: the kilogram label "70" is read as 70 kg, then setWeightAdapter shows
     * round(70 × 2.2046) − 29 = page 125.
     */
    private void selectPounds(View view) {
        if (kgSelected) {
            dialogSelectRightButton();
            kgSelected = false;
            setWeightAdapter(getSelectedWeightKg(true), kgSelected);
        }
    }

    /**
     * The feet-inches page is read as 0.61 + index × 0.0254 m before the list is replaced; e.g.
     * page 40 → 1.626 m → round((1.626 − 0.61) / 0.01) = page 102, labelled 163.
     */
    private void selectMeters(View view) {
        if (!metersSelected) {
            dialogSelectLeftButton();
            metersSelected = true;
            setHeightAdapter(getSelectedHeightMeters(false), metersSelected);
        }
    }

    /**
     * Centimeter page i is read as 0.61 + i × 0.01 m, then matched to the inch list by dividing by
     * 0.0254; e.g. page 114 (175 cm) → 1.14 / 0.0254 = 44.88 → page 45.
     */
    private void selectFeetInches(View view) {
        if (metersSelected) {
            dialogSelectRightButton();
            metersSelected = false;
            setHeightAdapter(getSelectedHeightMeters(true), metersSelected);
        }
    }

    /**
     * Styles the left toggle (cm or kg) as selected and the right one as not; only appearance
     * changes, callers set the unit flags.
     */
    private void dialogSelectLeftButton() {
        leftButton.setBackground(getResources().getDrawable(R.drawable.left_selected));
        rightButton.setBackground(getResources().getDrawable(R.drawable.right_unselected));
        leftButton.setTextColor(getResources().getColor(R.color.white));
        rightButton.setTextColor(getResources().getColor(R.color.app_green));
    }

    private void dialogSelectRightButton() {
        leftButton.setBackground(getResources().getDrawable(R.drawable.left_unselected));
        rightButton.setBackground(getResources().getDrawable(R.drawable.right_selected));
        leftButton.setTextColor(getResources().getColor(R.color.app_green));
        rightButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Parameters shadow the fields of the same names, and the delayed lambdas capture these
     * values, so a toggle made while posts are pending does not change where they scroll. A null
     * height shows the first page at once.
     */
    private void setHeightAdapter(Float currentHeightSelected, boolean metersSelected) {
        List<String> heights = new ArrayList<>();
        if (!metersSelected) {
            for (int i = MIN_HEIGHT_INCHES; i < MAX_HEIGHT_INCHES; i++) {
                heights.add(TextUtil.getDisplayHeight(i));
            }
        } else {
            int count = (int) ((MAX_HEIGHT_METERS - MIN_HEIGHT_METERS) / METERS_STEP);
            for (int i = 0; i <= count; i++) {
                heights.add("" + secondAfterDot(MIN_HEIGHT_METERS + i * METERS_STEP));
            }
        }
        adapter = new PickerPagerAdapter(heights, viewPager);
        viewPager.setAdapter(adapter);

        if (currentHeightSelected == null) {
            viewPager.setCurrentItem(0);
        } else {
            // jump close to the selected height without animation, then scroll onto it
            viewPager.setVisibility(View.INVISIBLE);
            // Both steps run on this thread's looper, 50 ms apart. For 1.75 m in centimeters the
            // target is round(1.14 / 0.01) = 114: the pager jumps to 112, becomes visible, then
            // scrolls to 114.
            new Handler().postDelayed(() -> {
                viewPager.setCurrentItem(Math.round((currentHeightSelected - MIN_HEIGHT_METERS) / (metersSelected ? METERS_STEP : INCH_STEP_METERS)) - 2, false);
                viewPager.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    if (metersSelected) {
                        viewPager.setCurrentItem(Math.round((currentHeightSelected - MIN_HEIGHT_METERS) / METERS_STEP));
                    } else {
                        viewPager.setCurrentItem(Math.round((currentHeightSelected - MIN_HEIGHT_METERS) / INCH_STEP_METERS));
                    }
                }, 50);
            }, 50);
        }
    }

    /**
     * Rebuilds the weight list (29–560 lb or 13–254 kg) and moves to the page for a weight given
     * in kilograms, rounding in either unit; null shows the first page.
     */
    private void setWeightAdapter(Float currentWeightSelected, boolean kgSelected) {
        List<String> weights = new ArrayList<>();
        if (!kgSelected) {
            for (int i = Math.round(MIN_WEIGHT_POUND); i <= MAX_WEIGHT_POUND; i++) {
                weights.add("" + i);
            }
        } else {
            for (int i = MIN_WEIGHT_KG; i <= MAX_WEIGHT_KG; i++) {
                weights.add("" + i);
            }
        }
        adapter = new PickerPagerAdapter(weights, viewPager);
        viewPager.setAdapter(adapter);

        if (currentWeightSelected == null) {
            viewPager.setCurrentItem(0);
        } else if (kgSelected) {
            viewPager.setCurrentItem(Math.round(currentWeightSelected) - MIN_WEIGHT_KG);
        } else {
            viewPager.setCurrentItem(Math.round(currentWeightSelected * POUND_KG_RATIO) - MIN_WEIGHT_POUND);
        }
    }

    /**
     * Turns the current page back into meters using the step of the list the flag names; the flag
     * must match the list on screen, since one page is 0.01 m in one list and 0.0254 m in the
     * other. Page 114 with true gives 1.75.
     */
    public Float getSelectedHeightMeters(boolean expressedInMeters) {
        if (expressedInMeters) {
            return MIN_HEIGHT_METERS + viewPager.getCurrentItem() * METERS_STEP;
        } else {
            return MIN_HEIGHT_METERS + viewPager.getCurrentItem() * INCH_STEP_METERS;
        }
    }

    /**
     * Parses the label of the current page rather than recomputing from the index, so it serves
     * both lists; with false the label is pounds and is converted. The installed adapter must hold
     * numeric labels, or Float.valueOf throws NumberFormatException.
     */
    public Float getSelectedWeightKg(boolean expressedInKilograms) {
        Float value = Float.valueOf(adapter.getList().get(viewPager.getCurrentItem()));
        if (expressedInKilograms) {
            return value;
        } else {
            return value * KG_POUND_RATIO;
        }
    }

    /**
     * Saves the current page as the field selectType names, then redraws the rows, sends the
     * profile and hides the dialog; the redraw happens before the request returns.
     */
    @OnClick(R.id.select_value_check_button)
    void select() {
        switch (selectType) {
            case GENDER:
                String gender = "";
                // A page outside 0 to 2 leaves an empty code, which fillViews shows as empty text.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        gender = "M";
                        break;
                    case 1:
                        gender = "F";
                        break;
                    case 2:
                        gender = "O";
                        break;
                }
                prefs.getProfile().setGender(gender);
                AnalyticsUtil.trackEvent("profileUpdate", "field", "gender");
                break;
            case AGE:
                prefs.getProfile().setAge(viewPager.getCurrentItem() + MIN_AGE);
                AnalyticsUtil.trackEvent("profileUpdate", "field", "age");
                break;
            case HEIGHT:
                // The flag and value are saved together; the value is meters in both units, the
                // flag only picks how fillViews displays it.
                prefs.getProfile().setHeightInMeters(metersSelected);
                prefs.getProfile().setHeight(getSelectedHeightMeters(metersSelected));
                AnalyticsUtil.trackEvent("profileUpdate", "field", "height");
                break;
            case WEIGHT:
                prefs.getProfile().setWeightInKilograms(kgSelected);
                prefs.getProfile().setWeight(getSelectedWeightKg(kgSelected));
                AnalyticsUtil.trackEvent("profileUpdate", "field", "weight");
                break;
            case ACTIVITY_LEVEL:
                String activityLevel = "";
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        activityLevel = "SEDENTARY";
                        break;
                    case 1:
                        activityLevel = "LOW";
                        break;
                    case 2:
                        activityLevel = "HIGH";
                        break;
                }
                prefs.getProfile().setActivityLevel(activityLevel);
                AnalyticsUtil.trackEvent("profileUpdate", "field", "activityLevel");
                break;
        }
        fillViews(prefs.getProfile());
        updateProfile();
        dialog.setVisibility(View.GONE);
    }

    private void updateProfile() {
        // Sends the profile with the stored auth token; the outcome arrives in one of the two
        // handlers below.
        innitApiUnlogged.editProfile(prefs.getAuthToken(), prefs.getProfile().getProfileID(), prefs.getProfile().getProfileInfo())
                .subscribe(this::onProfileUpdated, this::onUpdateError);
    }

    /**
     * Clears cached home data, then broadcasts profile_updated and update_home; the broadcasts are
     * skipped once the fragment is detached.
     */
    private void onProfileUpdated(ProfileResponse profileResponse) {
        prefs.clearHome();
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("profile_updated"));
            getActivity().sendBroadcast(new Intent("update_home"));
        }
    }

    private void onUpdateError(Throwable t) {
        // Nothing is redrawn once the user has left the screen.
        if (getActivity() == null) {
            return;
        }
        // Rows already show the value chosen in select(); this redraws them from the profile kept
        // in memory under local_profile, then shows a network error if needed.
        LocalProfile localProfile = prefs.getFromMemory("local_profile", LocalProfile.class);
        fillViews(localProfile);
        displayNwErrorIfNecessary();
    }

    /**
     * Tapping this view closes the dialog without saving the page.
     */
    @OnClick(R.id.select_value_dialog)
    void selectValueDialogFakeClick() {
        dialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.my_info_voice_settings)
    void voiceSettings() {
        FragmentUtil.replaceFragment(getFragmentManager(), VoiceSettingsFragment.class, "voice_settings");
    }

    /**
     * Back presses first close an open dialog: false means the press was used for that, true that
     * it may proceed.
     */
    public boolean allowBackPress() {
        if (dialog.getVisibility() == View.VISIBLE) {
            dialog.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

}

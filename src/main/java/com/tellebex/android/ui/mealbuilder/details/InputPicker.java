/*
 * Lets the user pick a weight on a wheel in kilograms or pounds and returns it in grams, clamped
 * to a gram range. setupUI stores the range, start value and required unit, wires the kg/lb toggle
 * and calls setWeightAdapter. setWeightAdapter builds the label list weightList for the active
 * unit and shows the matching one of two pickers. On a unit toggle, the current choice is read
 * through getWeight first, so the wheel is rebuilt at about the same weight in the other unit.
 * getWeight maps the wheel index back through weightList, so setupUI must run before it is called.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.tellebex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InputPicker extends FrameLayout {

    public static final String REQUIRED_UNIT_GRAMS = "grams";     //grams used
    /**
     * Wheel labels for the active unit. The picker value is an index into this list, so the list
     * is rebuilt on every unit change.
     */
    List<String> weightList = new ArrayList<>();
    @BindView(R.id.picker_check_button)
    View checkButton;
    /**
     * The visible one of the two pickers. It is not bound by ButterKnife but assigned in
     * setWeightAdapter, so it stays null until setupUI runs.
     */
    NumberPickerView numberPickerView;
    @BindView(R.id.left_right_selection_dialog)
    View leftRightSelection;
    @BindView(R.id.kg_selector_picker)
    NumberPickerView kgSelectorPicker;
    @BindView(R.id.lb_selector_picker)
    NumberPickerView lbSelectorPicker;
    @BindView(R.id.left_button_dialog)
    TextView leftButton;
    @BindView(R.id.right_button_dialog)
    TextView rightButton;
    @BindView(R.id.dialog_header_text)
    TextView header;
    /**
     * Multiplier applied to gram values to build the pound labels and the pound start index.
     */
    static final double POUND_GRAM_RATIO = 0.0022046200465410948;
    /**
     * Multiplier that getWeight applies to a pound label to get grams.
     */
    static final double GRAM_POUND_RATIO = 453.5928955078125;
    /**
     * Current weight in the same gram units as the constraints; it places the wheel when the list
     * is rebuilt.
     */
    private double selectedValue;
    private boolean kgSelected;
    private String type;
    private Context context;
    private String requiredUnits;
    private double lowerConstraint, upperConstraint;
    public static final String TYPE_KG_POUND = "type_kg_pound";
    public static final String TYPE_KG = "kg";
    public static final String TYPE_POUND = "pound";

    public InputPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent, then bound against root and added by hand, so
        // the bindings find their views inside root.
        View root =
                LayoutInflater.from(getContext()).inflate(R.layout.input_picker, null);
        if (root != null) {
            ButterKnife.bind(this, root);
            this.addView(root);
        }
        this.context = context;
    }

    /**
     * Empty handler; giving the header a click listener makes it take taps so they do not reach
     * views underneath.
     */
    @OnClick(R.id.dialog_header_text)
    public void fakeHeaderClick() {
    }

    public View getCheckButton() {
        return checkButton;
    }

    /**
     * init the picker based on the data provided
     */
    public void setupUI(Locale appLanguage, double lower, double upper, double value, String requiredUnit) {
        // type is fixed to TYPE_KG_POUND, so the switch wires the kg/lb toggle and the picker
        // opens in kilograms.
        type = TYPE_KG_POUND;
        kgSelected = true;
        this.lowerConstraint = lower;
        this.upperConstraint = upper;
        this.selectedValue = value;
        this.requiredUnits = requiredUnit;


        switch (type) {
            case TYPE_KG_POUND:
                setWeightAdapterKgPound();
                break;
            case TYPE_KG:
                setKg();

                break;
            case TYPE_POUND:
                setPounds();
                break;
        }
        // Runs after the toggle state is set, to build the list and show the picker for the
        // selected unit.
        setWeightAdapter();
    }

    private void setKg() {
        leftRightSelection.setVisibility(View.GONE);
        kgSelected = true;
    }

    private void setPounds() {
        leftRightSelection.setVisibility(View.GONE);
        kgSelected = false;
    }

    private void setWeightAdapterKgPound() {
        leftButton.setText(getResources().getString(R.string.kg));
        rightButton.setText(getResources().getString(R.string.lbs));

        leftButton.setOnClickListener(view -> onKgClick(view));
        rightButton.setOnClickListener(view -> onPoundsClick(view));
    }

    private void onKgClick(View view) {
        if (!kgSelected) {
            // Converts the current pound selection to grams before switching, so the kg wheel
            // opens near the same weight.
            selectedValue = getWeight();
            dialogSelectLeftButton();
            kgSelected = true;
            setWeightAdapter();
        }
    }

    private void dialogSelectLeftButton() {
        leftButton.setBackground(getResources().getDrawable(R.drawable.left_selected_20));
        rightButton.setBackground(getResources().getDrawable(R.drawable.right_unselected_20));
        leftButton.setTextColor(getResources().getColor(R.color.white));
        rightButton.setTextColor(getResources().getColor(R.color.app_green));
    }

    private void dialogSelectRightButton() {
        leftButton.setBackground(getResources().getDrawable(R.drawable.left_unselected_20));
        rightButton.setBackground(getResources().getDrawable(R.drawable.right_selected_20));
        leftButton.setTextColor(getResources().getColor(R.color.app_green));
        rightButton.setTextColor(getResources().getColor(R.color.white));
    }

    private void onPoundsClick(View view) {
        if (kgSelected) {
            selectedValue = getWeight();
            dialogSelectRightButton();
            kgSelected = false;
            setWeightAdapter();
        }
    }

    private void setWeightAdapter() {
        if (kgSelected) {
            dialogSelectLeftButton();
            kgSelectorPicker.setHintText(getResources().getString(R.string.kg));
        } else {
            dialogSelectRightButton();
            lbSelectorPicker.setHintText(getResources().getString(R.string.lbs));
        }
        // Start index into weightList, computed from selectedValue in the unit of the list being
        // built.
        double currentLocationIndex = 0;
        if (kgSelected) {
            // Kilogram labels step by 100 g. For a 500–2000 g range this gives "0.5" to "2.0" (16
            // entries), and a selectedValue of 1200 gives index (1200-500)/100 = 7, label "1.2".
            long min = Math.round(lowerConstraint);
            long max = Math.round(upperConstraint);
            currentLocationIndex = Math.round((selectedValue - min) / 100.0);
            long step = Math.round(100);
            weightList.clear();
            for (long i = min; i <= max; i += step) {
                double d = i;
                d /= 1000.0;
                String weightVal = String.format(Locale.US, "%.1f", d);
                // String.format uses Locale.US, which prints Latin digits and a decimal dot.
                // Normalising to a dot keeps Float.valueOf in getWeight parseable.
                weightVal = weightVal.replaceAll(",", ".");
                weightList.add(weightVal);
            }
        } else {
            // Pound labels are whole tenths of a pound. A 500–2000 g range becomes 11–44 tenths,
            // labels "1.1" to "4.4". A value of 1200 g rounds to 26 tenths, giving index 26-11 =
            // 15, label "2.6".
            double min = (double) Math.round((lowerConstraint * POUND_GRAM_RATIO) * 10);
            double max = Math.round((upperConstraint * POUND_GRAM_RATIO) * 10);
            currentLocationIndex = (Math.round((double) Math.round((selectedValue * POUND_GRAM_RATIO) * 10)) - min);
            double step = 1;
            weightList.clear();
            for (double i = min; i <= max; i += step) {
                String weightVal = String.format(Locale.US, "%.1f", i / 10);
                weightVal = weightVal.replaceAll(",", ".");
                weightList.add(weightVal);
            }
        }
        Typeface tf = Typeface.createFromAsset(context.getAssets(), getResources().getString(R.string.font_extrabold_averta));
        String displayedValues[] = new String[weightList.size()];
        for (int index = 0; index < weightList.size(); index++) {
            displayedValues[index] = weightList.get(index);
        }
        if (kgSelected) {
            kgSelectorPicker.setVisibility(View.VISIBLE);
            lbSelectorPicker.setVisibility(View.GONE);
            numberPickerView = kgSelectorPicker;
        } else {
            lbSelectorPicker.setVisibility(View.VISIBLE);
            kgSelectorPicker.setVisibility(View.GONE);
            numberPickerView = lbSelectorPicker;
        }
        // Caps the index at the last entry, so a value above the range selects the top label.
        final double finalCurrentLocationIndex = currentLocationIndex > weightList.size() - 1 ? weightList.size() - 1 : currentLocationIndex;
        // A delay of 0 posts configurePicker to this thread's looper, so it runs after the current
        // call returns rather than inline.
        new Handler().postDelayed(() -> configurePicker(displayedValues, (int) finalCurrentLocationIndex, tf), 0);
    }

    private void configurePicker(String[] displayedValues, int currentLocationIndex, Typeface tf) {
        numberPickerView.setDisplayedValues(displayedValues);
        // Values are indexes into weightList, which getWeight reads with getValue().
        numberPickerView.setMinValue(0);
        numberPickerView.setMaxValue(displayedValues.length - 1);
        numberPickerView.setValue(currentLocationIndex);
        numberPickerView.setContentTextTypeface(tf);
        numberPickerView.setWrapSelectorWheel(false);
    }

    /**
     * Returns grams: a kg label is multiplied by 1000, and a pound label by GRAM_POUND_RATIO and
     * rounded, so "2.6" gives 1179. If requiredUnits is not grams the amount stays 0, and the
     * clamps below then return the lower constraint whenever it is positive.
     */
    public int getWeight() {
        int amountForRequiredUnitSelected = 0;
        boolean isGram = requiredUnits.equals(REQUIRED_UNIT_GRAMS);
        if (kgSelected && isGram) {
            amountForRequiredUnitSelected = (int) (1000 * Float.valueOf(weightList.get(numberPickerView.getValue())));
        } else if (!kgSelected && isGram) {
            amountForRequiredUnitSelected = (int) Math.round(GRAM_POUND_RATIO * Float.valueOf(weightList.get(numberPickerView.getValue()).replace(",", ".")));
        }

        // Clamps to the lower and upper constraints; the int cast drops any fraction of a bound.
        if ((double) amountForRequiredUnitSelected < lowerConstraint) {
            amountForRequiredUnitSelected = (int) lowerConstraint;
        }
        if ((double) amountForRequiredUnitSelected > upperConstraint) {
            amountForRequiredUnitSelected = (int) upperConstraint;
        }

        return amountForRequiredUnitSelected;
    }
}

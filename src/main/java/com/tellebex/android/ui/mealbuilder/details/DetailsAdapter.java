/*
 * Feeds a details screen from one DetailResponse: the constructor flattens it into one list of
 * mixed objects, and map pairs each object class with a holder class and a layout. The class of
 * each item therefore picks its row type, which is why a plain String, a StringBuilder, an Integer
 * and an empty NutrientConfig serve as marker rows. tabNum groups those classes into three tabs so
 * callers can convert between a tab and a list position. Holders read the shared DetailResponse
 * from globalData during bind.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.ExternalProvider;
import com.tellebex.android.network.responsedata.Ingredient;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.Nutrient;
import com.tellebex.android.network.responsedata.NutrientConfig;
import com.tellebex.android.network.responsedata.PersonalizedNutrient;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends BindAdapter {

    /**
     * Builds the rows in the order they appear on screen: optional attribution, serving size,
     * ingredient headers with their ingredients, the instructions heading, the steps, the
     * nutrition marker and the nutrients. The list is handed to setList only after setData and map
     * have run.
     */
    public DetailsAdapter(Context context, InnitPreferences prefs, DetailResponse detailResponse) {
        List<Object> list = new ArrayList<>();
        if (detailResponse.getExternalProvider() != null) {
            // The DetailResponse itself is the attribution row; it is added only when an external
            // provider exists, the same case in which map registers a binder for DetailResponse.
            list.add(detailResponse);
        } else {
            // Sorting happens only on this path and before getIngredients is read below. The loop
            // that follows adds a header whenever an ingredient's type differs from the previous
            // one, so an unsorted sequence of types A, B, A would show the A header twice.
            detailResponse.sortIngredientsByType();
        }

        List<Ingredient> ingredients = detailResponse.getIngredients();
        // The serving size is boxed as an Integer, so it maps to ServingSizeViewHolder and lands
        // in tab 0.
        list.add(prefs.getMealServingSize(detailResponse.getUri()));

        ExternalProvider external = detailResponse.getExternalProvider();
        String lastType = "";
        if (external != null) {
            // Ingredients with a null group get no header and stay under the previous one; a
            // header String is added each time the group changes. Example: groups Sauce, Sauce,
            // null, Base give Sauce, ing, ing, ing, Base, ing.
            for (Ingredient ing : ingredients) {
                if (ing.getGroup() != null && !ing.getGroup().equals(lastType)) {
                    lastType = ing.getGroup();
                    list.add(lastType);
                }
                list.add(ing);
            }
        } else {
            for (Ingredient ing : ingredients) {
                // getType is called without a null check, so on this path every ingredient needs a
                // non-null type. Example: types Dairy, Dairy, Spice give Dairy, ing, ing, Spice,
                // ing.
                if (!ing.getType().equals(lastType)) {
                    lastType = ing.getType();
                    list.add(lastType);
                }
                list.add(ing);
            }
        }

        // A StringBuilder rather than a String is used so this heading maps to
        // LargeHeaderViewHolder instead of the HeaderViewHolder that String rows get; it also
        // marks the start of tab 1.
        list.add(new StringBuilder(context.getResources().getString(R.string.Instructions)));
        list.addAll(detailResponse.getTrackContainers());

        // An empty NutrientConfig is the marker row for the nutrition header and the first item of
        // tab 2.
        list.add(new NutrientConfig());

        // Nutrients follow the app config order, with each top-level config followed by its nested
        // configs. A nutrient that matches no config is left out, and one that matches several
        // configs appears once per match.
        for (NutrientConfig config : prefs.getAppConfig().getNutrientList()) {
            for (Nutrient n : detailResponse.getNutrients()) {
                if (n.getUri().equals(config.getUri())) {
                    list.add(n);
                }
            }
            if (config.getNutrientList() != null) {
                for (NutrientConfig nestedConfig : config.getNutrientList()) {
                    for (Nutrient n : detailResponse.getNutrients()) {
                        if (n.getUri().equals(nestedConfig.getUri())) {
                            list.add(n);
                        }
                    }
                }
            }
        }
        // Order matters: map registers binders only when globalData holds a DetailResponse, so
        // setData runs before it.
        setData(detailResponse);
        map = map(new ArrayList<>());
        setList(list);
        setShouldInflateFromParent(true);
    }

    /**
     * Maps an item's class to a tab: 0 for the serving size, ingredient headers and ingredients, 1
     * for the instructions heading and steps, 2 for the nutrition marker and nutrients. Anything
     * else, such as the attribution DetailResponse, falls back to tab 0.
     */
    private int tabNum(Object o) {
        if (o instanceof Ingredient || o instanceof Integer || o instanceof String) {
            return 0;
        }
        if (o instanceof TrackContainer || o instanceof StringBuilder)  {
            return 1;
        }
        if (o instanceof Nutrient || o instanceof NutrientConfig) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns the first position whose item belongs to the tab, or 0 when none does. Example: for
     * the list DetailResponse, 2, "Veg", ing, StringBuilder, step, tab 1 gives 4, and tab 2 gives
     * 0 because there is no nutrient row.
     */
    public int getPositionByTab(int tab) {
        for (int i = 0; i < getList().size(); ++i) {
            if (tabNum(getList().get(i)) == tab) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads the list field directly; position must be within the list, or get throws
     * IndexOutOfBoundsException.
     */
    public int getTabNumByPosition(int position) {
        return tabNum(list.get(position));
    }

    @Override
    public ArrayList<Binder> map(ArrayList<Binder> binders) {
        DetailResponse detailResponse = globalData.get(DetailResponse.class);
        if(detailResponse != null) {
            binders.add(new Binder(Integer.class, ServingSizeViewHolder.class, R.layout.serving_size_layout));
            binders.add(new Binder(String.class, HeaderViewHolder.class, R.layout.ingredient_header_item));
            binders.add(new Binder(StringBuilder.class, LargeHeaderViewHolder.class, R.layout.details_large_header));
            binders.add(new Binder(Ingredient.class, IngredientViewHolder.class, R.layout.ingredients_list_item));
            binders.add(new Binder(NutrientConfig.class, NutrientHeaderViewHolder.class, R.layout.nutrient_header));
            binders.add(new Binder(Nutrient.class, NutritionViewHolder.class, R.layout.nutrient_item));
            if (detailResponse.getExternalProvider() != null) {
                binders.add(new Binder(DetailResponse.class, AttributionViewHolder.class, R.layout.attribution_3p));
                binders.add(new Binder(TrackContainer.class, StepViewHolder.class, R.layout.step_preview_3p_layout));
            } else {
                binders.add(new Binder(TrackContainer.class, StepViewHolder.class, R.layout.step_preview_layout));
            }
        }
        return binders;
    }

    /**
     * Shows one ingredient group or type name, that is, each String row.
     */
    static public class HeaderViewHolder extends BindViewHolder<String> {
        @BindView(R.id.list_header_text)
        TextView header;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(String data, final int position, AdapterResponse response, ObjectBox globalData) {
            header.setText(data);
        }
    }

    static public class LargeHeaderViewHolder extends BindViewHolder<StringBuilder> {
        @BindView(R.id.details_large_header_text_view)
        TextView text;

        public LargeHeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(StringBuilder data, final int position, AdapterResponse response, ObjectBox globalData) {
            text.setText(data);
        }
    }

    /**
     * Has no bind logic: the nutrient_header layout is shown as inflated, and the empty
     * NutrientConfig it receives carries no data.
     */
    static public class NutrientHeaderViewHolder extends BindViewHolder<NutrientConfig> {
        public NutrientHeaderViewHolder(View v) {
            super(v);
        }

        @Override
        public void bind(NutrientConfig data, final int position, AdapterResponse response, ObjectBox globalData) {
        }
    }

    static public class AttributionViewHolder extends BindViewHolder<DetailResponse> {
        @BindView(R.id.attribution_text)
        TextView text;

        public AttributionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(DetailResponse data, final int position, AdapterResponse response, ObjectBox globalData) {
            text.setText(data.getAttribution());
        }
    }

    /**
     * Shows one ingredient as an image and a single styled line of amount, name and optional
     * modifier.
     */
    static public class IngredientViewHolder extends BindViewHolder<Ingredient>{
        @BindView(R.id.ingredient_list_item_image)
        ImageView image;

        @BindView(R.id.ingredient_amount)
        TextView amount;

        public View root;

        public IngredientViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            root = v;
        }

        @Override
        public void bind(Ingredient data, final int position, AdapterResponse response, ObjectBox globalData) {
            DetailResponse detailResponse = globalData.get(DetailResponse.class);

            // A locally stored image is preferred; only when loadFromFile returns false is the URL
            // fetched with Picasso, at a size of 60 scaled by DisplayUtil.dp(), with a transparent
            // placeholder while it loads.
            if (!FileUtils.loadFromFile(image, data.getImage())) {
                RequestCreator requestCreator = Picasso.get()
                        .load(TextUtil.transformSizeImageUrl(data.getImage(), 60 * DisplayUtil.dp(), InnitApplication.getAppConfig()));
                requestCreator.placeholder(new ColorDrawable(getColor(R.color.transparent)));
                requestCreator.into(image);
            }

            // The typeface is loaded from assets on every bind and applied only to the amount part
            // of the text.
            Typeface openSans = Typeface.createFromAsset(amount.getResources().getAssets(), amount.getResources().getString(R.string.font_regular_averta));

            // The trailing space separates the amount from the name and is counted in the span
            // length below.
            String amountStr = data.getAmount().getDisplayQuantity() + " " + data.getAmount().getDisplayAbbreviation() + " ";
            String nameStr = data.getName();

            String modifier = data.getModifier();
            // A modifier is shown only for external-provider recipes that have a non-empty one.
            // Example: quantity 2, abbreviation cups, name flour, modifier sifted gives "2 cups
            // flour, sifted", with the font spanning the first 7 characters, "2 cups ".
            if(modifier != null && modifier.length() > 0 && detailResponse.getExternalProvider() != null) {
                modifier = ", " + modifier;
            } else {
                modifier = "";
            }
            SpannableString str = new SpannableString(amountStr + nameStr + modifier);
            str.setSpan(new CustomTypefaceSpan("", openSans), 0, amountStr.length(), 0);
            amount.setText(str);

            // The spoken description uses only quantity and name, leaving out the unit and the
            // modifier.
            amount.setContentDescription("Amount:" + data.getAmount().getDisplayQuantity() + "Name:" + data.getName());
        }
    }

    /**
     * Shows one step with its number and description, plus an image and a title when the inflated
     * layout has them.
     */
    static public class StepViewHolder extends BindViewHolder<TrackContainer> {
        @BindView(R.id.step_preview_header_number)
        TextView headerNumber;
        @BindView(R.id.step_preview_image)
        @Nullable
        ImageView image;
        @BindView(R.id.step_preview_title)
        @Nullable
        TextView title;
        @BindView(R.id.step_preview_description)
        TextView description;

        public StepViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(TrackContainer data, final int position, AdapterResponse response, ObjectBox globalData) {
            DetailResponse detailResponse = globalData.get(DetailResponse.class);

            // image is null when the layout has no step image, and then the thumbnail loading is
            // skipped entirely.
            if (image != null) {
                image.setVisibility(View.VISIBLE);
                //check if data is available in file

                if (!FileUtils.loadFromFile(image, data.getThumbnail_image())) {
                    RequestCreator requestCreator = Picasso.get()
                            .load(TextUtil.transformSizeImageUrl(data.getThumbnail_image(), DisplayUtil.dp() * 90, InnitApplication.getAppConfig()));
                    requestCreator.placeholder(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
                    requestCreator.into(image);
                }
            }

            // The step number is the step's index in getTrackContainers plus one, so the third
            // step shows 3 in the STEP format. indexOf uses equals, so two equal containers would
            // both show the number of the first.
            headerNumber.setText(String.format(getString(R.string.STEP), detailResponse.getTrackContainers().indexOf(data)+1));

            if (title != null) {
                title.setText(data.getTitle());
            }

            description.setText(data.getAllInstructions());
        }
    }

    /**
     * Shows a nutrient's name, amount and daily value percent, plus a bar whose width follows that
     * percent.
     */
    static public class NutritionViewHolder extends BindViewHolder<Nutrient> {
        @BindView(R.id.nutrient_item_name)
        TextView name;
        @BindView(R.id.nutrient_item_amount)
        TextView amoiunt;
        @BindView(R.id.nutrient_item_percentage)
        TextView percentage;
        @BindView(R.id.nutrient_item_smiley_face)
        ImageView smileyFace;

        @BindView(R.id.nutrition_percentage_line)
        View line;
        @BindView(R.id.nutrition_percentage_line_layout)
        View lineLayout;

        View root;

        public NutritionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            root = v;
        }

        /**
         * Sets the bar width to the given share of lineLayout's current width; it must run after
         * layout, because before that getWidth returns 0.
         */
        private void updateLineWidth(String percent) {
            int targetWidth = 0;
            if (percent != null && !percent.equals("")) {
                String numPercent = percent.replace("%", "");
                // Integer.valueOf accepts only whole numbers after the % is removed, so a value
                // such as 12.5% throws NumberFormatException here.
                float value = Integer.valueOf(numPercent);
                if (value > 100.0f) {
                    value = 100.0f;
                }

                int parentLayoutWidth = lineLayout.getWidth();
                // Example: 45% in a 200 px container gives 90; 130% is capped at 100, so the bar
                // fills the container.
                targetWidth = (int) (parentLayoutWidth * value / 100);
            }

            // -1 is MATCH_PARENT for the height; a null or empty percent keeps the width at 0, so
            // no bar shows.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, -1);
            line.setLayoutParams(params);
        }

        @Override
        public void bind(Nutrient data, final int position, AdapterResponse response, ObjectBox globalData) {
            name.setText(data.getName());
            amoiunt.setText(data.getAmount().getDisplayQuantity() + " " + data.getAmount().getAbbreviation());

            //Get the base nutrient dvp. Used in case a personalized dvp is not available.
            String nutrientPercentage = data.getDvp();

            //Want to get the personalized dvp here with matching name.
            if (data.getPersonalizedNutrients() != null) {
                // The first personalized entry with the same name and a non-null dvp replaces the
                // base dvp; if none matches, the base value stays.
                for (PersonalizedNutrient pn : data.getPersonalizedNutrients()) {
                    String pnName = pn.name;
                    if (pnName != null && pnName.equals(data.getName())) {
                        if (pn.getDvp() != null) {
                            nutrientPercentage = pn.getDvp();
                            break;
                        }
                    }
                }
            }
            percentage.setText(nutrientPercentage);

            // A nutrient image switches the row to the smiley and the green bar; without one the
            // smiley is INVISIBLE, so it still keeps its space, and the bar turns gray.
            if (data.getImage() != null) {
                smileyFace.setVisibility(View.VISIBLE);
                line.setBackgroundResource(R.drawable.green_round_rectangle_30);
            } else {
                smileyFace.setVisibility(View.INVISIBLE);
                line.setBackgroundResource(R.drawable.dark_gray_round_rectangle);
            }

            final String finalNutrientPercentage = nutrientPercentage;
            // Posted so the width is computed after lineLayout has been laid out; the final copy
            // is needed because the lambda can only capture an effectively final variable.
            lineLayout.post(() -> updateLineWidth(finalNutrientPercentage));
        }
    }

    /**
     * Shows the serving size Integer and lets the user change it only when the meal offers more
     * than one size. Its views are found with findViewById rather than ButterKnife.
     */
    static public class ServingSizeViewHolder extends BindViewHolder<Integer> {
        TextView size;
        View root;
        ImageView editServingSize;

        public ServingSizeViewHolder(View v) {
            super(v);
            size = (TextView) v.findViewById(R.id.ingredient_select_serving_size);
            editServingSize = (ImageView) v.findViewById(R.id.ingredient_edit_serving_size_icon);
            root = v;
        }

        @Override
        public void bind(Integer data, final int position, AdapterResponse response, ObjectBox globalData) {
            Meal detailResponse = getBindAdapter().getData(DetailResponse.class);

            // Listeners are attached only when two or more serving sizes are available; with zero
            // or one, the row is shown as plain text.
            boolean addListeners = detailResponse != null && (detailResponse.getAvailableServingSizes() != null && detailResponse.getAvailableServingSizes().size() > 1);

            size.setText(data + "");
            // The description counts the available sizes, treating a null list as 0.
            size.setContentDescription("Available Serving Size Count: "
                    + (detailResponse.getAvailableServingSizes() == null ? 0 : detailResponse.getAvailableServingSizes().size()));

            if (addListeners) {
                // The icon and the number both forward to the adapter's onClick with the same
                // data, position and response, so a tap on either behaves the same.
                editServingSize.setOnClickListener((view) -> onEditServingSizeClick(data, position, response, view));
                size.setOnClickListener((view) -> onServingSizeClick(data, position, response, view));
            } else {
                disable();
            }
        }

        /**
         * Hook, to handle serving size click.
         *
         * @param data past in data.
         * @param position position in adapter
         * @param response full adapter response.
         * @param view is the view that was clicked on.
         */
        private void onServingSizeClick(Integer data, int position, AdapterResponse response, View view) {
            onClick(data, position ,response);
        }

        /**
         * Hook, to handle edit serving size click.
         *
         * @param data is in data.
         * @param position is position in adapter.
         * @param response is the full adapter response.
         * @param view is the view that was clicked on.
         */
        private void onEditServingSizeClick(Integer data, int position, AdapterResponse response, View view) {
            onClick(data, position, response);
        }

        /**
         * Turns the serving size into plain black text on a transparent background, sets a 10 px
         * end margin, and removes the edit icon from the layout with GONE. The cast requires size
         * to sit inside a RelativeLayout.
         */
        public void disable() {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) size.getLayoutParams();
            size.setBackgroundColor(Color.TRANSPARENT);
            size.setTextColor(Color.BLACK);
            layoutParams.setMarginEnd(10);
            editServingSize.setVisibility(View.GONE);
        }
    }

}

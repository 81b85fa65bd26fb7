/*
 * Supplies a RecyclerView with planned meals, which it keeps in mealList and draws through
 * PlannedMealViewHolder. Meals arrive through addMeal and addMeals, which sort each batch with
 * PlannedMealComparator. updatePlannedMealForDate, stopAssignDate, toggleEditMode and
 * setIngredientFragmentInView change the list or the adapter-wide flags, then call
 * notifyItemChanged with the meal as payload, so the holder runs bindPayload instead of a full
 * bind. Four flags shared by all holders decide which buttons show and which listeners are set.
 * Clicks go out through PlannedMealClickListener, which several paths cast to MyPlanFragment for
 * connectivity checks, dialogs and strings.
 */
package com.tellebex.android.ui.navigation.plan;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.data.plan.PlannedMeal;
import com.tellebex.android.network.responsedata.ShoppedMeal;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Holders are inner classes, so they read and write this adapter's flags and mealList directly.
 */
public class PlannedMealAdapter extends RecyclerView.Adapter<PlannedMealAdapter.PlannedMealViewHolder> {

    /**
     * Receives selection, removal, long-click and date-assignment events. It must be a
     * MyPlanFragment, because bind, bindPayload and the plate click handler cast it to that type.
     */
    private PlannedMealClickListener clickListener;

    /**
     * When true, the add button and date-button clicks are off and plate clicks toggle selection.
     * It starts as true.
     */
    private boolean isIngredientFragmentInView   = true;
    /**
     * Set while one meal waits for a date. It is cleared by stopAssignDate, toggleEditMode,
     * updatePlannedMealForDate and the reset and cancel handlers.
     */
    private boolean isAssigningDateToMeal    = false;
    private boolean isEditMode               = false;
    /**
     * Set on the first plate click in the ingredient view and never reset in this class, so only
     * that first click deselects the other meals.
     */
    private boolean isFirstSelected              = false;

    /**
     * Display order of the items. getPlannedMeals hands out this same list, and clearMeals
     * replaces it with a new one rather than emptying it.
     */
    private List<PlannedMeal> mealList = new ArrayList<>();

    //CONSTRUCTOR//////////////////////////////////////////////////////
    public PlannedMealAdapter(PlannedMealClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //ADD METHODS//////////////////////////////////////////////////////
    public void addMeal(PlannedMeal meal) {
        mealList.add(meal);
        // The new meal sits at the end, so its position is size minus one. For example, adding to
        // a list of 3 notifies position 3.
        notifyItemInserted(mealList.size() - 1);
    }

    public void addMeals(List<PlannedMeal> mealList) {
        // Sorts the passed list in place, not mealList, then appends each meal in that order. Only
        // this batch ends up sorted, placed after the meals already shown.
        Collections.sort(mealList, new PlannedMealComparator());
        for (PlannedMeal meal : mealList) {
            addMeal(meal);
        }
    }

    //REMOVE METHODS//////////////////////////////////////////////////////
    public void removeMeal(PlannedMeal meal) {
        // Matches by shopping list id, not by object identity, and removes only the first match.
        // If nothing matches, the list stays unchanged.
        int index = 0;
        for (PlannedMeal mealItem : mealList) {
            if (meal.getShoppingListId() == mealItem.getShoppingListId()) {
                notifyItemRemoved(index);
                mealList.remove(index);
                break;
            }
            index ++;
        }
    }

    //SORTING STUFF//////////////////////////////////////////////////////
    public class PlannedMealComparator implements Comparator<PlannedMeal> {
        @Override
        public int compare(PlannedMeal o1, PlannedMeal o2) {
            if (o1.getPlannedDate() == null) {
                if (o2.getPlannedDate() != null) {
                    return 1;
                } else {
                    // Comparing o2 against o1 reverses the order, so the larger shopping list id
                    // comes first.
                    return Integer.compare(o2.getShoppingListId(), o1.getShoppingListId());
                }
            } else {
                if (o2.getPlannedDate() != null) {
                    return o1.getPlannedDate().compareTo(o2.getPlannedDate());
                } else {
                    return -1;
                }
            }
        }
    }

    //OVERRIDE METHODS////////////////////////////////////////////////////
    @Override
    public PlannedMealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_planned_meal, null);
        return new PlannedMealViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlannedMealViewHolder holder, int position) {
        holder.bind(mealList.get(position));
    }

    /**
     * Payload binds come from this adapter's notifyItemChanged(index, meal) calls. An empty
     * payload list means a full rebind, and payloads that are not a PlannedMeal are ignored.
     */
    @Override
    public void onBindViewHolder(PlannedMealViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof PlannedMeal) {
                    // The payload object drives the update. Every notify call in this class passes
                    // the same instance that mealList holds at that index.
                    holder.bindPayload((PlannedMeal) payload);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mealList.size();
    }

    //VIEW HOLDER////////////////////////////////////////////////////////////
    public class PlannedMealViewHolder extends BaseAdapter.BaseViewHolder {

        @BindView(R.id.remove_plan_button) ImageView remove;
        @BindView(R.id.meal_item_image) ImageView image;
        @BindView(R.id.meal_item_image_shadow) ImageView shadow;
        @BindView(R.id.meal_item_name) FontTextView name;
        @BindView(R.id.add_calendar_button) ImageView addButton;
        @BindView(R.id.date_calendar_button) View dateButton;
        @BindView(R.id.date_calendar_text) FontTextView dateText;
        @BindView(R.id.remove_meal_button) ImageView removeMealButton;
        @BindView(R.id.meal_image_background) ImageView mealImageBackground;
        @BindView(R.id.plan_meal_border) FrameLayout planMealBorder;
        @BindView(R.id.plan_meal_card_view) CardView cardView;

        View root;

        public PlannedMealViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            this.root = root;
        }

        /**
         * Runs the steps in order: image, delayed name, long clicks, date or add button, edit-mode
         * controls, assignment visuals, then selection state. Later steps override visibilities
         * set by earlier ones. For example, edit mode hides dateButton even for a dated meal.
         */
        public void bind(PlannedMeal meal) {

            ShoppedMeal mealItem = meal.getMeal();

            //Set image
            RequestCreator request = Picasso.get().load(TextUtil.transformSizeImageUrl(
                    mealItem.getImage(),
                    DisplayUtil.dp() * 100.0f,
                    InnitApplication.getAppConfig()));
            // The image is requested at a size of 100 times DisplayUtil.dp(), and Picasso's
            // fade-in is turned off.
            request.noFade();
            // The shadow is shown only after a successful load. A load error changes nothing.
            request.into(image, new Callback() {
                @Override
                public void onSuccess() {
                    shadow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                }
            });

            //Set meal data
            Handler handler = new Handler();
            // The name is set 10 ms later, posted to the looper of the thread that built this
            // Handler, instead of right away.
            handler.postDelayed(() -> {
                bindName(mealItem);
            }, 10);

            // Long clicks on the image, the card and the name all report this meal to
            // onMealLongClick.
            image.setOnLongClickListener(new AddMealLongClickListener(meal));
            cardView.setOnLongClickListener(new AddMealLongClickListener(meal));
            name.setOnLongClickListener(new AddMealLongClickListener(meal));

            //DATE////////////////////////////////////////////////////////
            if (meal.getPlannedDate() != null) {

                String dateString;
                SimpleDateFormat locale;
                // Dates that DateUtil.isWithinOneWeek accepts show only the weekday from pattern
                // EE. Other dates use the month-day format string read from the fragment's
                // activity.
                if (DateUtil.isWithinOneWeek(meal.getPlannedDate())) {
                    locale = new SimpleDateFormat("EE", Locale.getDefault());
                } else {
                    locale = new SimpleDateFormat(((MyPlanFragment) clickListener).getActivity().getString(R.string.month_day_format), Locale.getDefault());
                }
                dateString = locale.format(meal.getPlannedDate());

                dateText.setText(dateString);
                dateText.setVisibility(View.VISIBLE);
                dateButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.INVISIBLE);

                // The date button is clickable only outside the ingredient view. Inside it, the
                // listener is cleared so a recycled holder keeps no earlier handler.
                if (!isIngredientFragmentInView) {
                    dateButton.setOnClickListener(new DateTextClickListener(meal));
                } else {
                    dateButton.setOnClickListener(null);
                }

            } else {

                dateButton.setVisibility(View.INVISIBLE);

                // An undated meal shows the add button only outside the ingredient view. The plate
                // click listeners cleared here are set again by either edit-mode branch below.
                if (!isIngredientFragmentInView) {
                    addButton.setVisibility(View.VISIBLE);

                    //Remove click listeners
                    image.setOnClickListener(null);
                    name.setOnClickListener(null);
                    cardView.setOnClickListener(null);
                } else {
                    addButton.setVisibility(View.INVISIBLE);
                }
            }

            //EDIT MODE////////////////////////////////////////////////////////
            if (isEditMode) {

                // Edit mode shows the remove button and hides both date controls. In both
                // branches, the image, name and card get a MealPlateOnClickListener.
                removeMealButton.setVisibility(View.VISIBLE);
                dateButton.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.INVISIBLE);

                removeMealButton.setOnClickListener(view -> onRemoveMealClick(meal, view));
                image.setOnClickListener(new MealPlateOnClickListener(meal));
                name.setOnClickListener(new MealPlateOnClickListener(meal));
                cardView.setOnClickListener(new MealPlateOnClickListener(meal));
            } else {

                removeMealButton.setVisibility(View.INVISIBLE);
                image.setOnClickListener(new MealPlateOnClickListener(meal));
                name.setOnClickListener(new MealPlateOnClickListener(meal));
                cardView.setOnClickListener(new MealPlateOnClickListener(meal));
            }

            //ASSIGN STUFF///////////////////////////////////////////////////
            if (!isAssigningDateToMeal) {
                dateButton.setBackgroundResource(R.drawable.green_round_rectangle_30);
                updateDateParam();
                dateText.setVisibility(View.VISIBLE);
                addButton.setBackgroundResource(R.drawable.ic_meal_calendar_add);
            }

            // Building this listener already changes the views. For a meal flagged for assignment,
            // its constructor runs handleClickAction at once.
            addButton.setOnClickListener(new AddButtonClickListener(meal));

            // Selection sets the alpha and border after the button setup. The block below then
            // removes the border outside the ingredient view, whatever updateSelectedState chose.
            updateSelectedState(meal);

            if (!isIngredientFragmentInView) {
                planMealBorder.setBackgroundResource(R.color.transparent);
                int padding = (int) planMealBorder.getResources().getDimension(R.dimen.plan_meal_border_padding_transparent);
                planMealBorder.setPadding(padding, padding, padding, padding);
            }
        }

        private void bindName(ShoppedMeal mealItem) {
            name.setText(mealItem.getName());
        }

        /**
         * Skips the image, name and long-click setup that bind does. With no assignment running,
         * it restores the button backgrounds but does not call updateDateParam. Remove clicks go
         * to onRemovePayloadClick.
         */
        public void bindPayload(PlannedMeal meal) {

            if (meal.getPlannedDate() == null) {

                dateButton.setVisibility(View.INVISIBLE);

                if (!isIngredientFragmentInView) {
                    addButton.setVisibility(View.VISIBLE);
                    // Full opacity here is temporary, because updateSelectedState below sets alpha
                    // again from the meal's selected flag.
                    image.setAlpha(1.0f);
                    name.setAlpha(1.0f);

                    //Add click listener
                    addButton.setOnClickListener(new AddButtonClickListener(meal));
                } else {
                    addButton.setVisibility(View.INVISIBLE);
                    addButton.setOnClickListener(null);
                    // This border is also temporary, since updateSelectedState below decides it
                    // again.
                    planMealBorder.setBackgroundResource(R.drawable.plan_meal_border);
                    int padding = (int) planMealBorder.getResources().getDimension(R.dimen.plan_meal_border_padding);
                    planMealBorder.setPadding(padding, padding, padding, padding);
                }

            } else {
                String dateString;
                SimpleDateFormat locale;
                if (DateUtil.isWithinOneWeek(meal.getPlannedDate())) {
                    locale = new SimpleDateFormat("EE", Locale.getDefault());
                } else {
                    locale = new SimpleDateFormat(((MyPlanFragment) clickListener).getActivity().getString(R.string.month_day_format), Locale.getDefault());
                }
                dateString = locale.format(meal.getPlannedDate());

                dateText.setText(dateString);

                if (!isIngredientFragmentInView) {
                    dateButton.setOnClickListener(new DateTextClickListener(meal));
                } else {
                    dateButton.setOnClickListener(null);
                }

                //Show dateButton
                dateButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.INVISIBLE);

                //Re-add click listener
                image.setOnClickListener(new MealPlateOnClickListener(meal));
                name.setOnClickListener(new MealPlateOnClickListener(meal));
                cardView.setOnClickListener(new MealPlateOnClickListener(meal));
            }

            updateSelectedState(meal);

            if (!isAssigningDateToMeal) {
                dateButton.setBackgroundResource(R.drawable.green_round_rectangle_30);
                dateText.setVisibility(View.VISIBLE);
                addButton.setBackgroundResource(R.drawable.ic_meal_calendar_add);

                addButton.setOnClickListener(new AddButtonClickListener(meal));
            }

            if (isEditMode) {
                removeMealButton.setVisibility(View.VISIBLE);
                dateButton.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.INVISIBLE);

                removeMealButton.setOnClickListener(view -> onRemovePayloadClick(meal, view));
                image.setOnClickListener(new MealPlateOnClickListener(meal));
                name.setOnClickListener(new MealPlateOnClickListener(meal));
                cardView.setOnClickListener(new MealPlateOnClickListener(meal));
            } else {
                removeMealButton.setVisibility(View.INVISIBLE);
                image.setOnClickListener(new MealPlateOnClickListener(meal));
                name.setOnClickListener(new MealPlateOnClickListener(meal));
                cardView.setOnClickListener(new MealPlateOnClickListener(meal));
            }

            if (!isIngredientFragmentInView) {
                planMealBorder.setBackgroundResource(R.color.transparent);
                int padding = (int) planMealBorder.getResources().getDimension(R.dimen.plan_meal_border_padding_transparent);
                planMealBorder.setPadding(padding, padding, padding, padding);
            }
        }

        private void onRemoveMealClick(PlannedMeal meal, View view) {
            // Both remove handlers pass the live mealList. Taking the meal out of the list is left
            // to the listener.
            clickListener.shouldRemoveMeal(meal, mealList);
        }

        private void onRemovePayloadClick(PlannedMeal meal, View view) {
            clickListener.shouldRemoveMeal(meal, mealList);
        }

        /**
         * Places the date button at the add button's top-end corner at wrap size, with a top
         * margin from resources and a 6 dp end margin. handleClickAction replaces this with a
         * fixed-size button at the parent's end.
         */
        private void updateDateParam() {
            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParam.addRule(RelativeLayout.ALIGN_END, R.id.add_calendar_button);
            relativeParam.addRule(RelativeLayout.ALIGN_TOP, R.id.add_calendar_button);
            relativeParam.setMargins(0, (int) dateButton.getResources().getDimension(R.dimen.meal_date_margin_top), DisplayUtil.dp(6.0f), 0);
            dateButton.setLayoutParams(relativeParam);
        }

        /**
         * Unselected meals fade to 0.6 alpha and get the transparent background and padding.
         * Selected meals are fully opaque and get the bordered background with its own padding.
         */
        public void updateSelectedState(PlannedMeal plannedMeal) {

            if (!plannedMeal.isSelected()) {
                image.setAlpha(0.6f);
                shadow.setAlpha(0.6f);
                name.setAlpha(0.6f);
                planMealBorder.setBackgroundResource(R.color.transparent);
                int padding = (int) planMealBorder.getResources().getDimension(R.dimen.plan_meal_border_padding_transparent);
                planMealBorder.setPadding(padding, padding, padding, padding);
            } else {
                image.setAlpha(1.0f);
                name.setAlpha(1.0f);
                shadow.setAlpha(1.0f);
                planMealBorder.setBackgroundResource(R.drawable.plan_meal_border);
                int padding = (int) planMealBorder.getResources().getDimension(R.dimen.plan_meal_border_padding);
                planMealBorder.setPadding(padding, padding, padding, padding);
            }
        }

        //MEAL PLATE CLICK LISTENER/////////////////////////////////////////////
        public class MealPlateOnClickListener implements View.OnClickListener {

            PlannedMeal meal;

            public MealPlateOnClickListener(PlannedMeal meal) {
                this.meal = meal;
            }

            @Override
            public void onClick(View v) {

                if (!((MyPlanFragment) clickListener).isConnectedToInternet()) {

                    DialogUtil.okDialog(
                            ((MyPlanFragment) clickListener).getActivity(),
                            ((MyPlanFragment) clickListener).getActivity().getString(R.string.error),
                            ((MyPlanFragment) clickListener).getActivity().getString(R.string.App_doesnt_work_offline),
                            listener -> {});

                } else {

                    if (isIngredientFragmentInView) {
                        if (!isFirstSelected) {
                            isFirstSelected = true;
                            int index = 0;
                            for (PlannedMeal mealItem : mealList) {
                                // Matching by meal URI keeps every entry that shares the tapped
                                // meal's URI selected.
                                if (!meal.getMeal().getUri().equals(mealItem.getMeal().getUri())) {
                                    mealItem.setSelected(false);
                                    notifyItemChanged(index, mealItem);
                                }
                                index ++;
                            }
                            // With a single meal there is nothing else to deselect, so the click
                            // falls through and toggles that meal.
                            if (mealList.size() != 1) {
                                clickListener.selectMeal(mealList, meal.getMeal().getUri());
                                return;
                            }
                        }
                        meal.setSelected(!meal.isSelected());
                        clickListener.selectMeal(mealList, meal.getMeal().getUri());
                        updateSelectedState(meal);
                    }
                }
            }
        }

        //DATE TEXT CLICK LISTENER///////////////////////////////////////
        public class DateTextClickListener implements View.OnClickListener {

            private PlannedMeal plannedMeal;

            public DateTextClickListener(PlannedMeal plannedMeal) {
                this.plannedMeal = plannedMeal;
            }

            @Override
            public void onClick(View v) {
                if (!plannedMeal.isSelectedToAssignDate()) {
                    stopAssignDate();
                    Handler handler = new Handler();
                    handler.postDelayed(this::handleClickAction, 1);
                } else {
                    if(isAssigningDateToMeal) {
                        stopAssignDate();
                    } else {
                        handleClickAction();
                    }
                }
            }

            private void handleClickAction() {
                // Acts only outside the ingredient view and when no assignment runs. It tells the
                // listener, then turns the date button into a remove icon, sized by
                // plan_plate_round_button_width on both sides, at the parent's end with a -3 dp
                // top margin. It hides the text, sets the shared and per-meal flags, and makes the
                // next tap reset.
                if (!isAssigningDateToMeal && !isIngredientFragmentInView) {
                    clickListener.shouldAssignDate(plannedMeal);
                    int width = (int) dateButton.getContext().getResources().getDimension(R.dimen.plan_plate_round_button_width);
                    int height = (int) dateButton.getContext().getResources().getDimension(R.dimen.plan_plate_round_button_width);
                    dateButton.setBackgroundResource(R.drawable.ic_meal_calendar_remove);
                    RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(width, height);
                    relativeParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                    relativeParam.setMargins(0,DisplayUtil.dp(-3.0f), 0, 0);
                    dateButton.setLayoutParams(relativeParam);
                    dateText.setVisibility(View.INVISIBLE);
                    isAssigningDateToMeal = true;
                    plannedMeal.setSelectedToAssignDate(true);

                    dateButton.setOnClickListener(view -> resetDateAssignment(view));
                }
            }

            /**
             * Reverses handleClickAction: clears both flags, restores the green look, position and
             * text, and installs a fresh DateTextClickListener.
             */
            private void resetDateAssignment(View view) {
                clickListener.shouldStopAssignDate();
                isAssigningDateToMeal = false;
                dateButton.setBackgroundResource(R.drawable.green_round_rectangle_30);
                updateDateParam();
                dateText.setVisibility(View.VISIBLE);
                dateButton.setOnClickListener(new DateTextClickListener(plannedMeal));
                plannedMeal.setSelectedToAssignDate(false);
            }
        }

        //ADD BUTTON CLICK LISTENER/////////////////////////////
        public class AddButtonClickListener implements View.OnClickListener {

            private PlannedMeal plannedMeal;

            public AddButtonClickListener(PlannedMeal plannedMeal) {
                this.plannedMeal = plannedMeal;

                if (plannedMeal.isSelectedToAssignDate()) {
                    handleClickAction();
                } else {
                    // An unflagged meal gets its resting look: the green date button in its
                    // default spot if dated, the add icon if undated.
                    if (plannedMeal.getPlannedDate() != null) {
                        dateButton.setBackgroundResource(R.drawable.green_round_rectangle_30);
                        updateDateParam();
                    } else {
                        addButton.setBackgroundResource(R.drawable.ic_meal_calendar_add);
                    }
                }
            }

            @Override
            public void onClick(View v) {

                if (!plannedMeal.isSelectedToAssignDate()) {
                    stopAssignDate();
                    Handler handler = new Handler();
                    handler.postDelayed(this::handleClickAction, 1);
                } else {
                    if(isAssigningDateToMeal) {
                        stopAssignDate();
                    } else {
                        handleClickAction();
                    }
                }
            }

            private void handleClickAction() {
                // With no assignment running, it starts one for this meal. If one is running and
                // this meal is the flagged one, it only redraws the remove icon and hides the date
                // text and date button.
                if (!isAssigningDateToMeal) {
                    clickListener.shouldAssignDate(plannedMeal);
                    addButton.setBackgroundResource(R.drawable.ic_meal_calendar_remove);
                    isAssigningDateToMeal = true;
                    plannedMeal.setSelectedToAssignDate(true);

                    addButton.setOnClickListener(view -> cancelDateAssignment(view));

                } else if (plannedMeal.isSelectedToAssignDate()) {
                    addButton.setBackgroundResource(R.drawable.ic_meal_calendar_remove);
                    dateText.setVisibility(View.GONE);
                    dateButton.setVisibility(View.INVISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                }
            }

            /**
             * Clears the per-meal flag, notifies the listener, clears the shared flag, and puts
             * back a fresh AddButtonClickListener for the next tap.
             */
            private void cancelDateAssignment(View view) {
                plannedMeal.setSelectedToAssignDate(false);
                clickListener.shouldStopAssignDate();
                isAssigningDateToMeal = false;
                addButton.setBackgroundResource(R.drawable.ic_meal_calendar_add);
                addButton.setOnClickListener(new AddButtonClickListener(plannedMeal));
            }
        }

        public class AddMealLongClickListener implements View.OnLongClickListener {

            private PlannedMeal plannedMeal;

            AddMealLongClickListener(PlannedMeal plannedMeal) {
                this.plannedMeal = plannedMeal;
            }

            @Override
            public boolean onLongClick(View v) {
                clickListener.onMealLongClick(plannedMeal);
                // Returning true consumes the long click, so no regular click is performed after
                // it.
                return true;
            }
        }

    }

    //PUBLIC GETTER & SETTER///////////////////////////////////////////////////////////////////////////////////
    public void clearMeals() {
        // Swaps in a new list instead of clearing the old one, so a list obtained earlier from
        // getPlannedMeals keeps its contents.
        mealList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<PlannedMeal> getPlannedMeals() {
        // Returns the live list. Changes made through it trigger none of the adapter's notify
        // calls.
        return mealList;
    }

    public boolean getEditMode() {
        return isEditMode;
    }

    /**
     * Switching views always leaves edit mode, and entering the ingredient view also cancels any
     * date assignment. Every item is then payload-rebound so the new flags take effect.
     */
    public void setIngredientFragmentInView(boolean ingredientFragmentInView) {

        isIngredientFragmentInView = ingredientFragmentInView;

        //Stop assign date on ingredient fragment
        if (ingredientFragmentInView) {
            stopAssignDate();
        }

        isEditMode = false;

        int index = 0;

        for (PlannedMeal meal : mealList) {
            notifyItemChanged(index, meal);
            index ++;
        }
    }

    //PUBLIC METHODS/////////////////////////////////////////////////////////
    public void setEditMode(boolean editMode) {
        // Only stores the flag. Unlike toggleEditMode, it neither notifies items nor clears the
        // assignment flag, so visible items change only when rebound.
        isEditMode = editMode;
    }

    /**
     * Flags the first undated meal in list order and returns its position. For example, dated,
     * dated, undated returns 2, and no notify is sent for that item here. With no undated meal, it
     * refreshes everything and returns -1.
     */
    public int shouldAssignFirstMeal() {
        for (PlannedMeal meal : mealList) {
            if (meal.getPlannedDate() == null) {
                meal.setSelectedToAssignDate(true);
                return mealList.indexOf(meal);
            }
        }
        notifyDataSetChanged();
        return -1;
    }

    /**
     * Returns the meal's position after re-sorting. For example, an undated meal at the end that
     * gets the earliest date moves to 0. If no meal shares the URI, it also returns 0.
     */
    public int updatePlannedMealForDate(PlannedMeal payloadMeal) {
        // Every meal with the payload's URI gets its date and plan id. The flag is cleared on each
        // matching meal and on the passed object.
        isAssigningDateToMeal = false;
        int index = 0;
        for (PlannedMeal plannedMeal : mealList) {
            if (plannedMeal.getMeal().getUri().equals(payloadMeal.getMeal().getUri())) {
                plannedMeal.setPlannedDate(payloadMeal.getPlannedDate());
                plannedMeal.setPlanId(payloadMeal.getPlanId());
                payloadMeal.setSelectedToAssignDate(false);
                plannedMeal.setSelectedToAssignDate(false);
                notifyItemChanged(index, plannedMeal);
            }
            index ++;
        }
        // The sort can move meals, so the per-item notifications above are followed by a full
        // data-set refresh.
        Collections.sort(mealList, new PlannedMealComparator());
        notifyDataSetChanged();

        for (int i = 0; i < mealList.size(); i++) {
            if (mealList.get(i).getMeal().getUri().equals(payloadMeal.getMeal().getUri())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Tells the listener even when no assignment was running. It clears the flag on every meal,
     * not only the flagged one, and payload-rebinds all items so their buttons return to the
     * resting look.
     */
    public void stopAssignDate() {
        clickListener.shouldStopAssignDate();
        isAssigningDateToMeal = false;
        int index = 0;
        for (PlannedMeal meal : mealList) {
            meal.setSelectedToAssignDate(false);
            notifyItemChanged(index, meal);
            index ++;
        }
    }

    public void toggleEditMode() {
        // Flipping edit mode clears the shared assignment flag but leaves the per-meal flags set.
        // Every item is then rebound through bindPayload.
        isEditMode = !isEditMode;
        isAssigningDateToMeal = false;
        int count = 0;
        for (PlannedMeal meal : mealList) {
            notifyItemChanged(count, meal);
            count ++;
        }
    }
}

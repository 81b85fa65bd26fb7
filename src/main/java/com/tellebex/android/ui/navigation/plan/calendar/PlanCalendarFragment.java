/*
 * Hosts the plan calendar and switches between a read-only view and a meal-assigning mode.
 * setPlannedMeals installs the per-day meal-count decorators. setShouldAssignMeal turns on single
 * selection and adds the window and combined decorators. A tap in the window then reaches
 * onDateSelected, which sets the day to 13:00, passes it to the activity's listener, and calls
 * setShouldStopAssignMeal. setPlannedMeals must run before setShouldAssignMeal, because the latter
 * reads plannedMeals and adds the duo and trio combined decorators that only setPlannedMeals
 * creates.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.plan.PlannedMeal;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlanCalendarFragment extends Fragment implements OnDateSelectedListener {
    /**
     * Pattern for the header title: full month name followed by the four-digit year.
     */
    private static final String MONTH_YEAR_PATTERN = "MMMM yyyy";
    @BindView(R.id.calendar)
    InnitMaterialCalendarView calendarView;
    private AssignedMealDecorator assignedMealSingleDecorator;
    private AssignedMealDuoDecorator assignedMealDuoDecorator;
    private AssignedMealTrioDecorator assignedMealTrioDecorator;
    /**
     * The three combined decorators are recreated on each setPlannedMeals call, which also moves
     * their date window to the current time.
     */
    private AssignedAndSelectableDecorator combinedDecorator;
    private AssignedAndSelectableDuoDecorator combinedDuoDecorator;
    private AssignedAndSelectableTrioDecorator combinedTrioDecorator;

    private SelectableDecorator selectableDecorator;
    /**
     * Set only when the meal being assigned already has a date. It stays null otherwise, and is
     * removed when assigning ends.
     */
    private ReplacementDateDecorator replacementDateDecorator;
    private List<PlannedMeal> plannedMeals;

    private PlannedMeal currentSelectedMeal;

    /**
     * True between setShouldAssignMeal and setShouldStopAssignMeal. It gates both onDateSelected
     * and the re-adding of the combined decorators.
     */
    private boolean isSelectingMeal = false;
    private CalendarFragmentListener calendarFragmentListener;

    public static PlanCalendarFragment newInstance() {
        return new PlanCalendarFragment();
    }

    /**
     * With selection mode NONE, InnitMaterialCalendarView ignores every tap.
     */
    public void disableSelection() {
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_calendar, container, false);
        ButterKnife.bind(this, view);

        final Calendar one = Calendar.getInstance();
        // Visible range starts on the first day of the current month, at the current time of day.
        one.set(Calendar.DAY_OF_MONTH, 1);

        final Calendar maxCalendar = DateUtil.getCurrentDayCalendarWithMaxTime();
        maxCalendar.add(Calendar.MONTH, 1);
        // Visible range ends on the last day of next month. For example, from any date in March,
        // the range runs through April 30.
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        MaterialCalendarView.StateBuilder builder = calendarView.state().edit();
        // Uses the device locale's first weekday, so rows start on Sunday or Monday as the locale
        // dictates.
        builder.setFirstDayOfWeek(Calendar.getInstance(Locale.getDefault()).getFirstDayOfWeek());

        builder.setMinimumDate(one.getTime()); // set view to lowest month in the range selection.
        builder.setMaximumDate(maxCalendar.getTime());
        builder.commit();
        // The calendar starts read-only, and setShouldAssignMeal is what enables picking.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
        calendarView.setSelectionColor(getResources().getColor(R.color.got_it_green));
        calendarView.setAllowClickDaysOutsideCurrentMonth(true);
        // 7 combines the library's show-other-dates flags, the same value as its SHOW_ALL.
        calendarView.setShowOtherDates(7);

        // Splits the screen width, minus 60 dp scaled by DisplayUtil.dp(), into seven columns.
        // With a width of 1080 and dp() of 3, that is (1080 - 180) / 7 = 128 after the int cast.
        calendarView.setTileWidth((int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dp() * 60) / 7));
        calendarView.setOnDateChangedListener(this);

        final Calendar min = Calendar.getInstance();
        final Calendar max = DateUtil.getCurrentDayCalendarWithMaxTime();
        max.add(Calendar.WEEK_OF_MONTH, 2);
        min.add(Calendar.DAY_OF_YEAR, -1);
        // The same window is computed here as in the selectable decorators and in the view's own
        // tap check.
        calendarView.setSelectableDateRange(min.getTime(), max.getTime());

        // Only the single-meal combined decorator is built here. The duo and trio ones appear in
        // setPlannedMeals.
        selectableDecorator = new SelectableDecorator(getActivity());
        assignedMealSingleDecorator = new AssignedMealDecorator(getActivity());
        assignedMealDuoDecorator = new AssignedMealDuoDecorator(getActivity());
        assignedMealTrioDecorator = new AssignedMealTrioDecorator(getActivity());
        combinedDecorator = new AssignedAndSelectableDecorator(getActivity());

        // These three decorators are added once and stay for the fragment's lifetime, independent
        // of the assigning mode.
        calendarView.addDecorator(new CustomFontDecorator(getActivity()));
        calendarView.addDecorator(new TodayDecorator(getActivity()));
        calendarView.addDecorator(new PlanDaysDecorator(getActivity()));
        calendarView.setWeekDayTextAppearance(R.style.CalendarWeekDayText);
        calendarView.setHeaderTextAppearance(R.style.CalendarMonthText);
        calendarView.setDateTextAppearance(R.style.CalendarDateText);

        // Formats each header as month and year in the default locale, then capitalizes it, since
        // some locales give lower-case month names.
        calendarView.setTitleFormatter(
                day -> TextUtil.capitalized(new SimpleDateFormat(MONTH_YEAR_PATTERN, Locale.getDefault())
                        .format(day.getCalendar().getTimeInMillis())));
        return view;
    }

    @Override
    public void onDateSelected(final MaterialCalendarView widget, final CalendarDay date, boolean selected) {
        if (isSelectingMeal) {
            final Calendar min = Calendar.getInstance();
            final Calendar max = DateUtil.getCurrentDayCalendarWithMaxTime();
            max.add(Calendar.WEEK_OF_MONTH, 2);
            min.add(Calendar.DAY_OF_YEAR, -1);
            // The tap is rechecked against the window computed at this moment, not at the moment
            // assigning began.
            final boolean isSelectable = date.getDate().compareTo(max.getTime()) <= 0 && date.getDate().compareTo(min.getTime()) >= 0; // within the allowed date range
            if (isSelectable) {
                // Force the time to 13:00
                date.getCalendar().set(Calendar.HOUR_OF_DAY, 13);
                // Copies the 13:00 calendar time into the date object's Date before it is handed
                // to assignDateToMeal.
                date.getDate().setTime(date.getCalendar().getTimeInMillis());

                // Falls back to the activity's listener if onResume has not populated the field
                // yet.
                if (calendarFragmentListener == null) {
                    calendarFragmentListener = ((NavigationActivity) getActivity()).getPlanCalendarInterface();
                }
                calendarFragmentListener.assignDateToMeal(currentSelectedMeal, date.getDate());
                // Leaving the mode first removes the assigning decorators and turns selection off,
                // so a second tap cannot assign again.
                setShouldStopAssignMeal();
                // Clears the highlight after 750 ms, so the tapped day shows the selection color
                // briefly before resetting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        widget.clearSelection();
                    }
                }, 750);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetched on every resume. The cast fails if the fragment is hosted by anything other
        // than NavigationActivity.
        calendarFragmentListener = ((NavigationActivity) getActivity()).getPlanCalendarInterface();
    }

    /**
     * Builds a new list from the single decorator's list, dropping every entry whose meal URI
     * equals the given meal's, duplicates included. That list must already exist from a prior
     * setPlannedMeals call.
     */
    public void removePlannedMeal(PlannedMeal plannedMeal) {
        List<PlannedMeal> list = assignedMealSingleDecorator.getPlannedMealList();
        List<PlannedMeal> result = new ArrayList<>();
        for (PlannedMeal mealiterator : list) {
            if (!plannedMeal.getMeal().getUri().equals(mealiterator.getMeal().getUri())) {
                result.add(mealiterator);
            }
        }
        setPlannedMeals(result);
    }

    public void setPlannedMeals(List<PlannedMeal> plannedMeals) {
        // Each decorator is removed before its list is replaced, and re-added afterwards, so the
        // calendar applies it again against the new data.
        this.plannedMeals = plannedMeals;

        calendarView.removeDecorator(assignedMealSingleDecorator);
        calendarView.removeDecorator(assignedMealDuoDecorator);
        calendarView.removeDecorator(assignedMealTrioDecorator);
        calendarView.removeDecorator(combinedDecorator);
        calendarView.removeDecorator(combinedDuoDecorator);
        calendarView.removeDecorator(combinedTrioDecorator);

        assignedMealSingleDecorator.setPlannedMealList(plannedMeals);
        assignedMealDuoDecorator.setPlannedMealList(plannedMeals);
        assignedMealTrioDecorator.setPlannedMealList(plannedMeals);

        // Fresh instances get a window based on the current time, rather than the time an older
        // instance was built.
        combinedDecorator = new AssignedAndSelectableDecorator(getActivity());
        combinedDuoDecorator = new AssignedAndSelectableDuoDecorator(getActivity());
        combinedTrioDecorator = new AssignedAndSelectableTrioDecorator(getActivity());

        combinedDecorator.setPlannedMealList(plannedMeals);
        combinedDuoDecorator.setPlannedMealList(plannedMeals);
        combinedTrioDecorator.setPlannedMealList(plannedMeals);

        calendarView.addDecorator(assignedMealSingleDecorator);
        calendarView.addDecorator(assignedMealDuoDecorator);
        calendarView.addDecorator(assignedMealTrioDecorator);

        // Combined decorators are shown only while a meal is being assigned. Otherwise only the
        // meal-count circles remain.
        if (isSelectingMeal) {
            calendarView.addDecorator(combinedDecorator);
            calendarView.addDecorator(combinedDuoDecorator);
            calendarView.addDecorator(combinedTrioDecorator);
        }
    }

    public void setShouldAssignMeal(PlannedMeal plannedMeal) {
        isSelectingMeal = true;
        // Single mode is what lets InnitMaterialCalendarView pass taps through to onDateSelected.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        currentSelectedMeal = plannedMeal;
        currentSelectedMeal.setPlannedDate(plannedMeal.getPlannedDate());

        calendarView.addDecorator(selectableDecorator);
        calendarView.addDecorator(combinedDecorator);
        calendarView.addDecorator(combinedDuoDecorator);
        calendarView.addDecorator(combinedTrioDecorator); // handles days with more than 2 meals planned

        // For a meal that already has a date, counts every listed meal on that day, including this
        // one if it is in the list. For example, a meal on the 12th sharing the day with one other
        // meal gives a count of 2 for the replacement decorator.
        if (currentSelectedMeal.getPlannedDate() != null) {
            int count = 0;
            for (PlannedMeal plannedMeal1 : plannedMeals) {
                Date date1 = plannedMeal1.getPlannedDate();
                if (date1 != null && DateUtil.testSameDay(date1, plannedMeal.getPlannedDate())) {
                    count++;
                }
            }

            replacementDateDecorator = new ReplacementDateDecorator(plannedMeal.getPlannedDate(), count, getActivity());
            calendarView.addDecorator(replacementDateDecorator);
        }
    }

    /**
     * Reverses setShouldAssignMeal. It drops the chosen meal, removes all assigning decorators and
     * turns selection off again.
     */
    public void setShouldStopAssignMeal() {
        isSelectingMeal = false;
        currentSelectedMeal = null;

        calendarView.removeDecorator(selectableDecorator);
        calendarView.removeDecorator(combinedDecorator);
        calendarView.removeDecorator(replacementDateDecorator);
        calendarView.removeDecorator(combinedDuoDecorator);
        calendarView.removeDecorator(combinedTrioDecorator);

        disableSelection();
    }
}

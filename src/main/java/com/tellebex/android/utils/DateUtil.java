package com.tellebex.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the meal plan. The plan runs from one day before a date to the end of the day two weeks
 * later, the same range the plan calendar lets a meal be scheduled in.
 */
public class DateUtil {

    private static final long ONE_WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /**
     * Today at 23:59:59.999, in the default time zone.
     */
    public static Calendar getCurrentDayCalendarWithMaxTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        return calendar;
    }

    /**
     * The plan start for today, in the API form (UTC, yyyy-MM-dd'T'HH:mm'Z').
     */
    public static String getPlanStartDate() {
        return toApiDate(getPlanStartDate(new Date()));
    }

    /**
     * The plan end for today, in the API form (UTC, yyyy-MM-dd'T'HH:mm'Z').
     */
    public static String getPlanEndDate() {
        return toApiDate(getPlanEndDate(new Date()));
    }

    /**
     * One day before the given moment.
     */
    public static Date getPlanStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    /**
     * The end (23:59:59.999) of the day two weeks after the given date.
     */
    public static Date getPlanEndDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        calendar.add(Calendar.WEEK_OF_MONTH, 2);
        return calendar.getTime();
    }

    /**
     * True when the date lies less than a week before or after now.
     */
    public static boolean isWithinOneWeek(Date date) {
        return Math.abs(date.getTime() - System.currentTimeMillis()) < ONE_WEEK_MILLIS;
    }

    /**
     * True when both dates fall on the same calendar day in the default time zone.
     */
    public static boolean testSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    private static String toApiDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}

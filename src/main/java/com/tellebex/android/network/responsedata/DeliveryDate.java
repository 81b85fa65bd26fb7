/*
 * Delivery slot with a date string, an id, a location, a transit time and a validity string.
 * Static helpers compare a calendar day with a slot's date by year, month and day.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.utils.TextUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Date;

public class DeliveryDate
{
	/**
	 * date is public as well as reachable through getDate and setDate.
	 */
	public String date;
	private String id;
	private String location;
	private int transit_time;
	private String valid_until;

	/**
	 * Parses the slot's date string with TextUtil.getTime and the fixed pattern, wraps the result
	 * in a Date and then a CalendarDay, and compares that day with the given one.
	 */
	public static boolean isSameDay( CalendarDay dateTime1, DeliveryDate deliveryDate )
	{
		CalendarDay dateTime2 = CalendarDay.from( new Date( TextUtil.getTime( deliveryDate.getDate(), "yyyy-MM-dd'T'HH:mm:ss'Z'" ) ) );
		return isSameDay( dateTime1, dateTime2 );
	}

	public static boolean isSameDay( CalendarDay dateTime1, CalendarDay dateTime2 )
	{
		// Returns false if either day is null. Otherwise year, month and day must all match, and
		// these are the only fields compared.
		return dateTime1 != null && dateTime2 != null && dateTime1.getYear() == dateTime2.getYear() && dateTime1.getMonth() == dateTime2.getMonth() && dateTime1.getDay() == dateTime2.getDay();
	}

	public String getDate()
	{
		return date;
	}

	public String getId()
	{
		return id;
	}

	public String getLocation()
	{
		return location;
	}

	public int getTransitTime()
	{
		return transit_time;
	}

	public String getValidUntil()
	{
		return valid_until;
	}

	public void setDate( String date )
	{
		this.date = date;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setLocation( String location )
	{
		this.location = location;
	}

	public void setTransitTime( int transit_time )
	{
		this.transit_time = transit_time;
	}

	public void setValidUntil( String valid_until )
	{
		this.valid_until = valid_until;
	}
}

/*
 * Holds a list of DeliveryDate entries and finds the one that falls on a given calendar day.
 */
package com.tellebex.android.network.responsedata;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

public class DeliveryDates
{
	private List<DeliveryDate> delivery_dates;

	public List<DeliveryDate> getDeliveryDates()
	{
		return delivery_dates;
	}

	/**
	 * Returns the first entry on the same day as dateTime, or null when none matches or dateTime
	 * is null. Each call parses every entry's date string again.
	 */
	public DeliveryDate hasDate( CalendarDay dateTime )
	{
		for( DeliveryDate deliveryDate : delivery_dates )
		{
			if( DeliveryDate.isSameDay( dateTime, deliveryDate ) )
				return deliveryDate;
		}
		return null;
	}

	public void setDeliveryDates( List<DeliveryDate> delivery_dates )
	{
		this.delivery_dates = delivery_dates;
	}
}

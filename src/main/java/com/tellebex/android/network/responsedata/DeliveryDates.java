package com.tellebex.android.network.responsedata;

import e.h.a.b_2;

import java.util.List;

public class DeliveryDates
{
	private List<DeliveryDate> delivery_dates;

	public List<DeliveryDate> getDeliveryDates()
	{
		return delivery_dates;
	}

	/**
	 * Returns the first delivery date on the same day as dateTime, or null if none matches.
	 * delivery_dates must be non-null.
	 */
	public DeliveryDate hasDate( b_2 dateTime )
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

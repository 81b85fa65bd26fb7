/*
 * Serializable customization result holding a list of CustomizationComponent objects and a Meal
 * overview; copy duplicates the components deeply.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomizationResponse implements Serializable
{
	private List<CustomizationComponent> components;
	private Meal meal_overview;

	/**
	 * The copy gets new components built with CustomizationComponent.copy, so their options can
	 * change independently. meal_overview is not set on the copy and reads null.
	 */
	public CustomizationResponse copy()
	{
		CustomizationResponse response = new CustomizationResponse();
		response.components = new ArrayList<CustomizationComponent>();
		for( CustomizationComponent component : components )
			response.components.add( component.copy() );
		return response;
	}

	public List<CustomizationComponent> getComponents()
	{
		return components;
	}

	public Meal getMealOverview()
	{
		return meal_overview;
	}

	public void setComponents( List<CustomizationComponent> components )
	{
		this.components = components;
	}

	public void setMealOverview( Meal meal_overview )
	{
		this.meal_overview = meal_overview;
	}
}

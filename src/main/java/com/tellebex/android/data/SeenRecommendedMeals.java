/*
 * Collects recommended-meal-seen events, one for each rule id, and packs them into a single events
 * request.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;

import java.util.HashMap;
import java.util.Map;

public class SeenRecommendedMeals {
	
	private Map<String,InnitEventRequest> meals = new HashMap<>();
	
	public void addMeal(String ruleId) {
		// Keyed by rule id, so seeing a rule twice keeps one event; getMeals does not clear the
		// map.
		meals.put(ruleId, new InnitEventRequest(ruleId, "RECOMMENDED_MEAL_SEEN"));
	}
	
	public void clear() {
		meals.clear();
	}
	
	public EventsListRequest getMeals() {
		return new EventsListRequest(meals.values());
	}
}

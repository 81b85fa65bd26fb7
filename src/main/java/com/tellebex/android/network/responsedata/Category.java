/*
 * Serializable meal category with a name, a URI, an image and a list of Meal objects. The
 * constructors build that list from any MealInterface items by calling getMeal on each one.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.MealInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
	private String image;
	private List<Meal> meals;
	private String name;
	private String uri;

	public Category() {

	}

	/**
	 * Builds a new list, so the category never shares the caller's list; the URI and image stay
	 * null.
	 */
	public Category(String name, List<? extends MealInterface> meals) {
		this.meals = new ArrayList<>();
		if (meals.size() > 0) {
			for (MealInterface meal : meals) {
				this.meals.add(meal.getMeal());
			}
		}
		this.name = name;
	}

	public Category(String name, String uri, List<? extends MealInterface> meals) {
		this.meals = new ArrayList<>();
		// A null or empty list leaves meals as an empty ArrayList rather than null.
		if (meals != null && meals.size() > 0) {
			for (MealInterface meal : meals) {
				this.meals.add(meal.getMeal());
			}
		}
		this.name = name;
		this.uri = uri;
	}

	public String getImage() {
		return image;
	}

	public List<Meal> getMeals() {
		return meals;
	}

	public String getName() {
		return name;
	}

	public String getUri() {
		return uri;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Unlike the constructors, setMeals stores the given list itself, without copying it.
	 */
	public void setMeals(List<Meal> meals) {
		this.meals = meals;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}

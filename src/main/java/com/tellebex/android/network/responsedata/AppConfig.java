/*
 * Holds app-wide settings: a base URL string, string lists for image and video buckets, two
 * display-order lists and a list of NutrientConfig entries. Each field has a getter and setter
 * that store and return the reference itself.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class AppConfig {

	/**
	 * These five are public string constants. No method in this class reads them, and the home
	 * screen order list is returned as stored, without its entries being checked against them.
	 */
	public static final String FAVORITE_MEALS = "favorite_meals";
	public static final String RECOMMENDED_MEALS = "recommended_meals";
	public static final String COOKED_MEALS = "cooked_meals";
	public static final String PLANNED_MEALS = "planned_meals";
	public static final String SHOPPING_LIST_MEALS = "shopping_list_meals";
	
	private String cloudfront_url;
	private List<String> image_buckets;
	private List<String> video_buckets;
	/**
	 * Lists are kept as given, and getters return the same list objects, so changes made through a
	 * returned list show up in this config.
	 */
	private List<String> home_screen_display_order;
	private List<NutrientConfig> nutrient_list;
	private List<String> retail_type_display_order;

	public String getCloudfrontUrl() {
		return cloudfront_url;
	}

	public List<String> getHomeScreenDisplayOrder() {
		return home_screen_display_order;
	}

	public List<String> getImageBuckets() {
		return image_buckets;
	}

	public List<NutrientConfig> getNutrientList() {
		return nutrient_list;
	}

	public List<String> getRetailTypeDisplayOrder()
	{
		return retail_type_display_order;
	}

	public List<String> getVideoBuckets() {
		return video_buckets;
	}

	public void setCloudfrontUrl(String cloudfront_url) {
		this.cloudfront_url = cloudfront_url;
	}

	public void setHomeScreenDisplayOrder(List<String> home_screen_display_order) {
		this.home_screen_display_order = home_screen_display_order;
	}

	public void setImageBuckets(List<String> image_buckets) {
		this.image_buckets = image_buckets;
	}

	public void setNutrientList(List<NutrientConfig> nutrient_list) {
		this.nutrient_list = nutrient_list;
	}

	public void setRetailTypeDisplayOrder(List<String> retail_type_display_order)
	{
		this.retail_type_display_order = retail_type_display_order;
	}

	public void setVideoBuckets(List<String> video_buckets) {
		this.video_buckets = video_buckets;
	}
}

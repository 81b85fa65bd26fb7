/*
 * Wrapper holding a list of Category objects.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class CategoryResponse {
	public List<Category> categories;
}

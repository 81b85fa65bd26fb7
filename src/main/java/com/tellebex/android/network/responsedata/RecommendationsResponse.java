/*
 * Wraps a public list of Recommendation entries.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class RecommendationsResponse {
    public List<Recommendation> recommendations;
}

/*
 * Declares one Retrofit call that POSTs a serialized ingredient list to the relative path list,
 * with the API key sent as the key query value.
 */
package com.tellebex.android.network;

import com.tellebex.android.network.basketful.requestbody.IngredientList;
import com.tellebex.android.network.basketful.responsedata.IngredientResponse;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VendorApi {

    @POST("list")
    Observable<IngredientResponse> setIngredients(@Query("key") String basketfulApiKey,
                                                  @Body IngredientList finalIngredients);
}

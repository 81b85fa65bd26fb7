/*
 * Declares the app's authenticated REST endpoints for Retrofit, which turns each method into an
 * HTTP request. The Authorization header carries the caller's token, @Query and @Path arguments
 * fill the URL, and @Body objects go through the configured converter. Most methods return an
 * RxJava 1 Observable that sends its request only when subscribed and emits one parsed body or an
 * error. Paths without a leading slash resolve against the base URL, while paths starting with
 * /v1/ resolve from the host root and ignore any path in the base URL.
 */
package com.tellebex.android.network;

import com.tellebex.android.data.ApplicationInfo;
import com.tellebex.android.network.requestbody.ApplianceData;
import com.tellebex.android.network.requestbody.ApplicationData;
import com.tellebex.android.network.requestbody.CloudCookChangeRequest;
import com.tellebex.android.network.requestbody.CloudCookRequest;
import com.tellebex.android.network.requestbody.CustomizationRequest;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.FreeTrialSubscriptionRequest;
import com.tellebex.android.network.requestbody.GoogleSubscriptionActivationRequest;
import com.tellebex.android.network.requestbody.MealStatePostData;
import com.tellebex.android.network.requestbody.OAuthPostData;
import com.tellebex.android.network.requestbody.OvenImageRequest;
import com.tellebex.android.network.requestbody.PurchaseRequest;
import com.tellebex.android.network.requestbody.RegisterEluxApplianceRequest;
import com.tellebex.android.network.requestbody.SetMealPlanRequest;
import com.tellebex.android.network.requestbody.UriServingsRequestBody;
import com.tellebex.android.network.responsedata.AddPurchasedItemResponse;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.ApplianceBrandHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceId;
import com.tellebex.android.network.responsedata.ApplianceRegisterDetailResponse;
import com.tellebex.android.network.responsedata.ApplicationId;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.CookProgramResponse;
import com.tellebex.android.network.responsedata.CookSession;
import com.tellebex.android.network.responsedata.CustomizationResponse;
import com.tellebex.android.network.responsedata.DeleteShopResponse;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.DeviceListResponse;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.EventsResponse;
import com.tellebex.android.network.responsedata.HomeResponse;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealPlanResponse;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.OvenImageResponse;
import com.tellebex.android.network.responsedata.PantryResponse;
import com.tellebex.android.network.responsedata.PurchasedItemsResponse;
import com.tellebex.android.network.responsedata.RatingPlateResponse;
import com.tellebex.android.network.responsedata.RecentSearchResponse;
import com.tellebex.android.network.responsedata.SearchHome;
import com.tellebex.android.network.responsedata.SearchResponse;
import com.tellebex.android.network.responsedata.SetPlanResponse;
import com.tellebex.android.network.responsedata.ShoppingResponse;
import com.tellebex.android.network.responsedata.StartCookingResponse;
import com.tellebex.android.network.responsedata.SuggestionsResponse;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit creates the implementation at runtime as a proxy. Each subscription to a returned
 * Observable clones the underlying call, so subscribing twice sends the request twice.
 */
public interface InnitApi {

    // ===========================================
    // MEALS
    // ===========================================
    @GET("meal/appliance/home")
    Observable<ApplianceHomeResponse> getApplianceHome(@Header("Authorization") String token,
                                                       @Query("show_unavailable_brands") boolean catalogue);

    @GET("meal/home?optimized=true")
    Observable<HomeResponse> getHome(@Header("Authorization") String token,
                                     @Query("recommendation_limit") int recommendations,
                                     @Query("favorite_limit") int favorites,
                                     @Query("cooked_limit") int cooked,
                                     @Query("shopping_limit") int shopping,
                                     @Query("group_limit") int groupLimit,
                                     @Query("subgroup_limit") int subgroupLimit,
                                     @Query("planned_start_date") String plannedStartDate,
                                     @Query("planned_end_date") String plannedEndDate);

    /**
     * offset and limit are sent unchanged as query values, so paging is decided by the server; the
     * meal URI travels as a URL-encoded query value.
     */
    @GET("meal/subgroup")
    Observable<MealSubgroup> getSubgroupItems(@Header("Authorization") String token,
                                              @Query("uri") String mealUri,
                                              @Query("offset") int offset,
                                              @Query("limit") int limit);


    /**
     * Same endpoint as the next overload but with no Authorization header at all, for calls made
     * without a token.
     */
    @GET("meal")
    Observable<DetailResponse> getDetail(@Query("uri") String mealUri,
                                               @Query("num_servings") int servings);

    /**
     * The token is sent exactly as given, so the caller must include any scheme prefix the server
     * expects.
     */
    @GET("meal")
    Observable<DetailResponse> getDetail(@Header("Authorization") String token,
                                                @Query("uri") String mealUri,
                                                @Query("num_servings") int servings);

    /**
     * Sends a request identical to the authorized getDetail; only the type the reply is parsed
     * into differs, Meal instead of DetailResponse.
     */
    @GET("meal")
    Observable<Meal> getMeal(@Header("Authorization") String token,
                             @Query("uri") String mealUri,
                             @Query("num_servings") int servings);

    @GET("appconfig/preferences")
    Observable<AllPreferencesResponse> getAvailablePreferences(@Header("Authorization") String token);

    @GET("meal/appliance/brand/home")
    Observable<ApplianceBrandHomeResponse> getBrandDetails(@Header("Authorization") String token,
                                                                     @Query("brand_uri") String brand_uri);

    @GET("/v1/meal/search/home")
    Observable<SearchHome> getSearchHome(@Header("Authorization") String token);

    @GET("meal/search")
    Observable<SearchResponse> search(@Header("Authorization") String token,
                                             @Query("query") String query,
                                            @Query("limit") int limit,
                                             @Query("offset") int offset,
                                             @Query("isFromSuggest") boolean isFromSuggest);

    /**
     * Recent searches are paged with the same limit and offset pair that search uses.
     */
    @GET("meal/search/recent")
    Observable<RecentSearchResponse> getRecentSearch(@Header("Authorization") String token,
                                                            @Query("limit") int limit,
                                                            @Query("offset") int offset);

    /**
     * prefix is sent on every call; nothing here debounces or caches repeated lookups.
     */
    @GET("meal/suggest")
    Observable<SuggestionsResponse> suggest(@Header("Authorization") String token,
                                                 @Query("prefix") String prefix);


    /**
     * Returned as a raw ResponseBody instead of a parsed model, so the caller reads the reply text
     * as it arrives.
     */
    @GET("/v1/meal/contentbolt/preview")
    Observable<ResponseBody> howToHtml(@Header("Authorization") String token,
                                       @Query("uri") String uri);

    @GET("/v1/meal/preview")
    Observable<ResponseBody> previewHtml(@Header("Authorization") String token,
                                         @Query("uri") String uri);


    /**
     * Response<Void> lets the caller check the status code and headers. A non-2xx reply is emitted
     * as a Response with isSuccessful false rather than as an error.
     */
    @PUT("device/{deviceId}/default")
    Observable<Response<Void>> setDefaultAppliance(@Header("Authorization") String token,
                                                   @Path("deviceId") String deviceId);

    // ===========================================
    // MY PLAN
    // ===========================================

    @GET("meal/user/plan")
    Observable<MealPlanResponse> getPlans(@Header("Authorization") String token,
                                                @Query("start_date") String start_date,
                                                @Query("end_date") String end_date);

    /**
     * Overload that sends no start_date or end_date query values at all.
     */
    @GET("meal/user/plan")
    Observable<MealPlanResponse> getPlans(@Header("Authorization") String token);

    @POST("meal/user/plan")
    Observable<SetPlanResponse> setPlan(@Header("Authorization") String token, @Body SetMealPlanRequest body);


    /**
     * The path keeps its trailing slash, so the URL ends with the plan id followed by a slash.
     */
    @DELETE("meal/user/plan/{id}/")
    Observable<Object> deletePlan(@Header("Authorization") String token,
                                              @Path("id") int id);

    @POST("meal/customization")
    Observable<CustomizationResponse> customizationV3(
            @Header("Authorization") String token,
            @Body CustomizationRequest body);

    // ===========================================
    // Profile
    // ===========================================
    @GET("profile")
    Observable<BaseResponse<String>> getProfile(@Header("Authorization") String authToken);

    // ===========================================
    // Shopping list
    // ===========================================
    @GET("meal/user/shop")
    Observable<ShoppingResponse> getShopping(@Header("Authorization") String token);

    /**
     * Returns Observable<Object>, so the reply is parsed without a specific model type.
     */
    @POST("meal/user/shop")
    Observable<Object> addShopping(@Header("Authorization") String token,
                                           @Body UriServingsRequestBody body);

    /**
     * A List query repeats the key once per element; for example, ids 4 and 9 give
     * meal_id=4&meal_id=9. An empty list adds no meal_id at all.
     */
    @GET("meal/user/shop")
    Observable<ShoppingResponse> getShoppingByMeal(@Header("Authorization") String token,
                                                            @Query("meal_id") List<Long> mealId);

    /**
     * An int id is written into the path as its decimal string; for example, 42 gives
     * meal/user/shop/42.
     */
    @DELETE("meal/user/shop/{id}")
    Observable<DeleteShopResponse> deleteShopping(@Header("Authorization") String token,
                                                         @Path("id") int shop_id);

    @POST("meal/user/shop/purchase")
    Observable<AddPurchasedItemResponse> addPurchasedItem(@Header("Authorization") String token,
                                                                 @Body PurchaseRequest body);

    @DELETE("meal/user/shop/purchase/{id}")
    Observable<Object> removePurchasedItem(@Header("Authorization") String token,
                                                           @Path("id") int purchase_id);

    @GET("meal/user/shop/purchase")
    Observable<PurchasedItemsResponse> getPurchasedItems(@Header("Authorization") String token);

    @GET("meal/user/pantry")
    Observable<PantryResponse> getPantry(@Header("Authorization") String token);

    // ===========================================
    // Favorites
    // ===========================================
    @POST("meal/event")
    Observable<EventsResponse> addEvent(@Header("Authorization") String token,
                                                @Body EventsListRequest body);

    /**
     * The path is the general meal/event/{id} endpoint, not one limited to favorites, so which
     * event is affected depends only on the id sent.
     */
    @DELETE("meal/event/{id}")
    Observable<EventsResponse> removeFavorite(@Header("Authorization") String token,
                                                     @Path("id") int eventId);


    /**
     * @see #getEvents(String, String, int) - with MEAL_FAVORITE type
     */
    @GET("meal/event?type=MEAL_FAVORITE&limit=100")
    Observable<EventsList> getFavorites(@Header("Authorization") String token);

    /**
     * A null eventType is left out of the query, while limit, being an int, is always sent.
     */
    @GET("meal/event")
    Observable<EventsList> getEvents(@Header("Authorization") String token,
                                             @Query("type") String eventType,
                                             @Query("limit") int limit);


    // ===========================================
    // Subscription
    // ===========================================
    @GET("/v1/premium/status")
    Observable<UserSubscriptionStatus> getUserSubscriptionStatus(@Header("Authorization") String token);

    /**
     * With Observable<Void> only success or failure matters; a non-2xx reply arrives as an
     * HttpException error rather than as a value.
     */
    @POST("/v1/premium/google/activate")
    Observable<Void> activatePremiumSubscription(@Header("Authorization") String token,
                                                          @Body GoogleSubscriptionActivationRequest body);


    @POST("/v1/premium/innit/trial")
    Observable<Void> activateFreeSubscription(@Header("Authorization") String token,
                                                           @Body FreeTrialSubscriptionRequest body);

    /**
     * Takes the same request body type as activatePremiumSubscription; only the path differs.
     */
    @POST("/v1/premium/google/relink")
    Observable<Void> relinkPremiumSubscription(@Header("Authorization") String token,
                                                        @Body GoogleSubscriptionActivationRequest body);

    /**
     * Sends a POST with an empty body and hands back the reply unparsed.
     */
    @POST("/v1/premium/status/update/all")
    Observable<ResponseBody> updateStatus(@Header("Authorization") String token);

    // ===========================================
    // Ovens
    //
    // cooking-assistant
    // ===========================================


    @POST("cook/cloud-cook")
    Observable<StartCookingResponse> startCloudCook(@Header("Authorization") String token,
                                                           @Header("X-Innit-DeviceId") String deviceId,
                                                           @Body CloudCookRequest body);

    /**
     * Shares its method and path with addExtraTime; the two differ only in the reply, discarded
     * here and returned raw there.
     */
    @PUT("cook/cloud-cook/{cookSessionId}")
    Observable<Void> cloudCookChange(@Header("Authorization") String token,
                                             @Path("cookSessionId") String sessionId,
                                             @Body CloudCookChangeRequest body);


    @PUT("cook/cloud-cook/{cookSessionId}")
    Observable<ResponseBody> addExtraTime(@Header("Authorization") String token,
                                             @Path("cookSessionId") String sessionId,
                                             @Body CloudCookChangeRequest body);


    /**
     * The device id goes in the X-Innit-DeviceId header, not the URL; a null deviceId leaves the
     * header out.
     */
    @POST("hub/state")
    Observable<Response<Void>> postMealState(@Header("Authorization") String token,
                                                    @Header("X-Innit-DeviceId") String deviceId,
                                                    @Body MealStatePostData body);

    /**
     * Two overloads share this name: this one fetches a single session by the numeric id in the
     * path, and the next takes no id and parses a JSON list.
     */
    @GET("cook/cook-session/{id}")
    Observable<CookSession> getCookSession(@Header("Authorization") String token,
                                                            @Path("id") int eventId);

    @GET("cook/cook-session")
    Observable<List<CookSession>> getCookSession(@Header("Authorization") String token);

    /**
     * version is an int, so it is always sent; a null id, vendor or model is dropped from the
     * query.
     */
    @GET("cook/cook-program")
    Observable<CookProgramResponse> getCookProgram(@Header("Authorization") String token,
                                                   @Query("id") String id,
                                                   @Query("version") int version,
                                                   @Query("vendor") String vendor,
                                                   @Query("model") String model);

    /**
     * The Java parameter is named eventId, but its value is sent as the deviceId query value.
     */
    @GET("cook/oven-image")
    Observable<OvenImageResponse> getOvenImage(@Header("Authorization") String token,
                                               @Query("deviceId") String eventId);


    @POST("cook/oven-image-request")
    Observable<Void> requestOvenImage(@Header("Authorization") String token,
                                               @Body OvenImageRequest body);

    /**
     * Unlike the rest, returns a Retrofit Call, so nothing runs until the caller invokes execute
     * or enqueue, and a Call can run only once. The fixed Content-Type header is added to every
     * request from this method.
     */
    @Headers("Content-Type: application/json")
    @POST("cook/oauth")
    Call<String> getOAuthHtml(@Header("Authorization") String token,
                              @Body OAuthPostData oAuthPostData);

    @DELETE("cook/oauth")
    Observable<ResponseBody> unlinkApplianceAccount(@Header("Authorization") String token,
                                                           @Query("vendor") String vendor);

    @Multipart
    @POST("register/appliance/rating-plate")
    Observable<RatingPlateResponse> processRatingPlate(@Header("Authorization") String token,
                                                              @Part("vendor") RequestBody vendor,
                                                              @Part MultipartBody.Part ratingPlate);

    /**
     * A null vendor, model or country is dropped from the query rather than sent empty.
     */
    @GET("register/appliance/detail")
    Observable<ApplianceRegisterDetailResponse> getApplianceDetail(@Header("Authorization") String token,
                                                                     @Query("vendor") String vendor,
                                                                     @Query("model") String model,
                                                                     @Query("country") String country);

    @POST("register/appliance/elux")
    Observable<Void> registerEluxAppliance(@Header("Authorization") String token,
                                              @Body RegisterEluxApplianceRequest body);

    @GET("appconfig/ios")
    Observable<AppConfig> getAppConfig(@Header("Authorization") String token);

    /**
     * Uses the same POST device endpoint as createAppliance; only the body type and the id type
     * parsed from the reply tell the two apart.
     */
    @POST("device")
    Observable<BaseResponse<ApplicationId>> createApplication(@Header("Authorization") String authToken,
                                                          @Body ApplicationData application);

    /**
     * Sends the same ApplicationData shape as createApplication, but as a PUT on the device id
     * path.
     */
    @PUT("device/{id}")
    Observable<BaseResponse<ApplicationInfo>> updateApplication(@Header("Authorization") String authToken,
                                                            @Path("id") String applicationId,
                                                            @Body ApplicationData application);

    @POST("device")
    Observable<BaseResponse<ApplianceId>> createAppliance(@Header("Authorization") String authToken,
                                                               @Body ApplianceData appliance);

    /**
     * Declared with the ApplianceId reply type, though the path is the shared device/{id}.
     */
    @DELETE("device/{id}")
    Observable<BaseResponse<ApplianceId>> removeDevice(@Header("Authorization") String authToken,
                                                       @Path("id") String applianceId);

    @GET("device")
    Observable<DeviceListResponse> getDevices(@Header("Authorization") String authToken);

    /**
     * Declared as a raw BaseResponse with no type argument, so the reply's payload is left
     * untyped.
     */
    @Multipart
    @POST("profile/{id}/image")
    Observable<BaseResponse> uploadProfilePhoto(@Header("Authorization") String authToken, @Path("id") String profileId,
                                                @Part MultipartBody.Part img);

    /**
     * Uses the same profile/{id}/image path as uploadProfilePhoto, as a DELETE that returns the
     * raw reply.
     */
    @DELETE("profile/{id}/image")
    Observable<ResponseBody> removePhoto(@Header("Authorization") String authToken,
                                         @Path("id") String profileId);

}

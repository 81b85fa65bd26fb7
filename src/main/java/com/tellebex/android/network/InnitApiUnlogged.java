/*
 * Declares account and profile endpoints for Retrofit, each taking its Authorization value
 * explicitly. createAccount posts with no body and returns the raw Response, so its status and
 * headers can be read. The profile calls address a profile by the id in the path and send or
 * receive ProfileInfo.
 */
package com.tellebex.android.network;

import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.GetAccountResponse;
import com.tellebex.android.network.responsedata.GetProfileResponse;
import com.tellebex.android.network.responsedata.ProfileId;
import com.tellebex.android.network.responsedata.ProfileResponse;

import rx.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface InnitApiUnlogged {

    @POST("account")
    Observable<Response<Void>> createAccount(@Header("Authorization") String authPublicKey);

    @GET("account")
    Observable<GetAccountResponse> getAccount(@Header("Authorization") String authToken);

    @GET("profile/{id}")
    Observable<GetProfileResponse> getProfile(@Header("Authorization") String authToken,
                                                 @Path("id") String id);

    /**
     * editProfile and createProfile send the same ProfileInfo shape; editProfile puts to an
     * existing id, while createProfile posts without one.
     */
    @PUT("profile/{id}")
    Observable<ProfileResponse> editProfile(@Header("Authorization") String authToken,
                                                        @Path("id") String id, @Body ProfileInfo profile);

    @POST("profile")
    Observable<BaseResponse<ProfileId>> createProfile(@Header("Authorization") String authToken,
                                                   @Body ProfileInfo profile);


}

/*
 * Retrofit endpoint declarations for the backend. The two POST methods hit the same service path
 * and send the remote function name as the "fmname" query parameter; they differ only in how the
 * response is deserialized. The GET method fetches banner data as JSON.
 */
package com.zenteria.iskoop.services;

import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.RestUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestInterface {

    @POST("/com.zenteria.ep~tekb-rs~web/rest/BuData.svc")
    Call<RestUser> getUser(@Body RestRequestBody body, @Query("fmname") String functionName);

    /**
     * Same path and query as getUser; callers choose this one when the response should be read as
     * a RestResponseBody.
     */
    @POST("/com.zenteria.ep~tekb-rs~web/rest/BuData.svc")
    Call<RestResponseBody> getRFC(@Body RestRequestBody body, @Query("fmname") String functionName);

    @GET("/assets/images/banner.json")
    Call<Banner> getBANNER();

}

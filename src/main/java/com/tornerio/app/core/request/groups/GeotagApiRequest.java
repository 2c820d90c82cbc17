/*
 * Declares the Retrofit calls for saved places: fetch one by id, list those near a point, search
 * by text, and save a new one. Each returns the BaseApiResponse envelope and blocks the calling
 * thread.
 */
package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Geotag;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit service for saved places.
 */
public interface GeotagApiRequest {
    @GET("/geotag/{id}")
    BaseApiResponse<Geotag> getGeotag(@Path("id") String id);

    /**
     * lat and lng are primitive doubles, so both are always sent in the query.
     */
    @GET("/geotag/nearby")
    BaseApiResponse<List<Geotag>> getGeotagNearby(@Query("lat") double lat, @Query("lng") double lng);

    @GET("/geotag/search")
    BaseApiResponse<List<Geotag>> searchGeotags(@Query("q") String query);

    /**
     * Saves a place and answers with its new id.
     */
    @FormUrlEncoded
    @POST("/geotag")
    BaseApiResponse<String> postGeotag(@Field("name") String name, @Field("lat") double lat, @Field("lng") double lng, @Field("address") String address);
}

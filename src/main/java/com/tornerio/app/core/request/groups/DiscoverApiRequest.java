package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.models.Wall;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit service for search, nearby and recommended lists, tags, trending topics and the app
 * version. Topic lists page by number (page 0, 1, 2...) instead of a cursor.
 */
public interface DiscoverApiRequest {
    @GET("/search/users")
    BaseApiResponse<List<User>> searchUsers(@Query("q") String query);

    @GET("/search/walls")
    BaseApiResponse<List<Wall>> searchWalls(@Query("q") String query);

    @GET("/search/tags")
    BaseApiResponse<List<String>> searchTags(@Query("q") String query);

    @GET("/user/nearby")
    BaseApiResponse<List<User>> getUserNearby(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * lat and lng are boxed, so a null leaves them out of the query. One page; next is null.
     */
    @GET("/wall/recommended")
    BaseApiResponse<Nextable<Wall>> getWallRecommended(@Query("lat") Double lat, @Query("lng") Double lng);

    @GET("/wall/categories/{category}/walls")
    BaseApiResponse<Nextable<Wall>> getCategoryWalls(@Path("category") String category, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/tag/suggest")
    BaseApiResponse<List<String>> getTagSuggest(@Query("q") String query);

    @GET("/tag/{tag}/walls")
    BaseApiResponse<Nextable<Wall>> getTagWalls(@Path("tag") String tag, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/topic/trending")
    void getTopicTrending(Callback<BaseApiResponse<Nextable<Topic>>> callback);

    @GET("/topic/{id}/walls")
    BaseApiResponse<Nextable<Wall>> getTopicWalls(@Path("id") String id, @Query("page") int page);

    @GET("/topic/{id}/walls")
    void getTopicWalls(@Path("id") String id, @Query("page") int page, Callback<BaseApiResponse<Nextable<Wall>>> callback);

    @GET("/topic/{id}/posts")
    BaseApiResponse<Nextable<Post>> getTopicPosts(@Path("id") String id, @Query("page") int page);

    @GET("/version/android")
    BaseApiResponse<String> getVersion();
}

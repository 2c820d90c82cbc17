package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Media;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Retrofit service for media: uploads, rotation and the tag media lists.
 */
public interface MediaApiRequest {
    /**
     * Stores an image not yet attached to a post and answers with its media id.
     */
    @Multipart
    @POST("/media")
    BaseApiResponse<String> postMedia(@Part("file") TypedFile image);

    @GET("/media/{mid}/rotatable")
    void getMediaRotatable(@Path("mid") String mid, Callback<BaseApiResponse<Boolean>> callback);

    @POST("/media/{mid}/rotate")
    void postMediaRotate(@Path("mid") String mid, Callback<BaseApiResponse<Boolean>> callback);

    @GET("/tag/{tag}/medias")
    BaseApiResponse<Nextable<Media>> getTagMedias(@Path("tag") String tag, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/wall/{wid}/tags/{tag}/medias")
    BaseApiResponse<Nextable<Media>> getWallTagMedias(@Path("wid") String wid, @Path("tag") String tag, @Query("limit") Integer limit, @Query("since") String since);
}

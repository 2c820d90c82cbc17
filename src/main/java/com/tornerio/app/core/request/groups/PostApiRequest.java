/*
 * Declares the Retrofit calls for single posts (read, edit, delete, dismiss), comments on a post,
 * likes on posts or comments, reports, related media and the home feed. Paged lists take a boxed
 * Integer limit and a since string and answer a Nextable page carrying a next cursor. The feed
 * page is a Feed, which adds a banner post to that page. The two void methods take a Callback as
 * their last argument and deliver their envelope to it instead of returning it.
 */
package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.User;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit service for posts, their comments and likes, and the home feed. Value-returning
 * methods block the calling thread; the Callback methods run asynchronously.
 */
public interface PostApiRequest {
    /**
     * Blocking read of one post by id; check isOK before using result, since an error answer has a
     * null result.
     */
    @GET("/post/{pid}")
    BaseApiResponse<Post> getPost(@Path("pid") String pid);

    /**
     * Updates the post; a null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("/post/{pid}")
    BaseApiResponse<Boolean> postPost(@Path("pid") String pid,
                                      @Field("caption") String caption,
                                      @Field("note") String note,
                                      @Field("hashtags") String hashtags,
                                      @Field("geotags") String geotags,
                                      @Field("backdate_iso8601") String backdateISO8601,
                                      @Field("privacy") String privacy,
                                      @Field("media_ids") String mediaIds);

    /**
     * Blocking delete by post id; a failure shows up as a non-zero code in the envelope.
     */
    @DELETE("/post/{pid}")
    BaseApiResponse<Boolean> deletePost(@Path("pid") String pid);

    /**
     * Hides a tip from the caller's feed.
     */
    @POST("/post/{pid}/dismiss")
    BaseApiResponse<Boolean> postPostDismiss(@Path("pid") String pid);

    /**
     * Pages through a post's comments with the same limit and since pair as the other paged calls
     * here.
     */
    @GET("/post/{pid}/comments")
    BaseApiResponse<Nextable<Comment>> getPostComments(@Path("pid") String pid, @Query("limit") Integer limit, @Query("since") String since);

    /**
     * Form-encoded: the post id goes in the path and the comment text in the body field named
     * comment. The answer is a String, not a Boolean.
     */
    @FormUrlEncoded
    @POST("/post/{pid}/comments")
    BaseApiResponse<String> postPostComment(@Path("pid") String pid, @Field("comment") String comment);

    /**
     * Edits an existing comment by its own id with the same comment field; answers a Boolean.
     */
    @FormUrlEncoded
    @POST("/comment/{cid}")
    BaseApiResponse<Boolean> postComment(@Path("cid") String cid, @Field("comment") String comment);

    /**
     * Deletes a comment by its id under /comment, not under its post.
     */
    @DELETE("/comment/{cid}")
    BaseApiResponse<Boolean> deleteComment(@Path("cid") String cid);

    /**
     * type is "post" or "comment"; both like calls answer with the new likes count.
     */
    @POST("/{type}/{id}/likes")
    BaseApiResponse<Integer> postLikes(@Path("type") String type, @Path("id") String id);

    /**
     * Shares the path of postLikes; only the HTTP method differs.
     */
    @DELETE("/{type}/{id}/likes")
    BaseApiResponse<Integer> deleteLikes(@Path("type") String type, @Path("id") String id);

    /**
     * Lists who liked the post or comment, one Nextable page of users at a time, under the same
     * type and id path as the like calls.
     */
    @GET("/{type}/{id}/likes")
    BaseApiResponse<Nextable<User>> getLikes(@Path("type") String type, @Path("id") String id, @Query("limit") Integer limit, @Query("since") String since);

    /**
     * Form-encoded report with reason and message fields; runs asynchronously and hands its
     * Boolean envelope to the callback.
     */
    @FormUrlEncoded
    @POST("/post/{pid}/report")
    void postPostReport(@Path("pid") String pid, @Field("reason") String reason, @Field("message") String message, Callback<BaseApiResponse<Boolean>> callback);

    /**
     * Asynchronous paged list of media for the post; the page arrives through the callback, not as
     * a return value.
     */
    @GET("/post/{pid}/related_medias")
    void getPostRelatedMedias(@Path("pid") String pid, @Query("limit") Integer limit, @Query("since") String since, Callback<BaseApiResponse<Nextable<Media>>> callback);

    /**
     * Answers the signed-in user's feed as a Feed, a Nextable of posts plus a banner post; unlike
     * the other paths it takes no post id.
     */
    @GET("/me/feed")
    BaseApiResponse<PostApiResponse.Feed> getMeFeed(@Query("limit") Integer limit, @Query("since") String since);
}

/*
 * Declares the Retrofit service for wall endpoints, which a Retrofit adapter turns into HTTP
 * calls. Most methods block and return a converted BaseApiResponse, while one getWallCategories
 * overload runs asynchronously and reports to a Callback. Walls are created, updated and renamed
 * through four postWall overloads that are told apart only by parameter types. Content is added
 * through the form-encoded posts and link endpoints, and paged reads take limit and since query
 * values.
 */
package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.models.Wall;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface WallApiRequest {
    /**
     * This is the blocking form, and it sends no sort_by_rank parameter.
     */
    @GET("/wall/categories")
    BaseApiResponse<List<Category>> getWallCategories();

    /**
     * This async overload returns at once, and Retrofit runs the request off the calling thread,
     * then calls callback with either the converted body or a RetrofitError.
     */
    @GET("/wall/categories")
    void getWallCategories(@Query("sort_by_rank") Integer sortBy, Callback<BaseApiResponse<List<Category>>> callback);

    @GET("/wall/{wid}")
    BaseApiResponse<Wall> getWall(@Path("wid") String wid);

    /**
     * Creates a wall from text parts only. description comes before category here, but the next
     * overload takes category first, and since both are Strings the compiler cannot catch a swap.
     */
    @Multipart
    @POST("/wall")
    BaseApiResponse<String> postWall(@Part("title") String title,
                                     @Part("description") String description,
                                     @Part("category") String category,
                                     @Part("hashtags") String hashtags,
                                     @Part("public") boolean isPublic,
                                     @Part("privacy") String privacy);

    /**
     * Creates a wall with a banner_image part and no hashtags part. isPublic is a primitive
     * boolean, so the public part is sent on every call.
     */
    @Multipart
    @POST("/wall")
    BaseApiResponse<String> postWall(@Part("title") String title,
                                     @Part("category") String category,
                                     @Part("description") String description,
                                     @Part("public") boolean isPublic,
                                     @Part("privacy") String privacy,
                                     @Part("banner_image") TypedFile bannerImage);

    /**
     * Updates the wall named by wid and returns a Boolean where the creating overloads return a
     * String. It is the only postWall overload that sends both hashtags and a banner image.
     */
    @Multipart
    @POST("/wall/{wid}")
    BaseApiResponse<Boolean> postWall(@Path("wid") String wid,
                                      @Part("title") String title,
                                      @Part("category") String category,
                                      @Part("hashtags") String hashtags,
                                      @Part("description") String description,
                                      @Part("public") boolean isPublic,
                                      @Part("privacy") String privacy,
                                      @Part("banner_image") TypedFile bannerImage);

    /**
     * Renames through one form field, and Java picks this overload because it is the only one
     * taking two arguments.
     */
    @FormUrlEncoded
    @POST("/wall/{wid}/name")
    BaseApiResponse<String> postWall(@Path("wid") String wid, @Field("name") String name);

    @DELETE("/wall/{wid}")
    BaseApiResponse<Boolean> deleteWall(@Path("wid") String wid);

    @GET("/wall/{wid}/followers")
    BaseApiResponse<Nextable<User>> getWallFollowers(@Path("wid") String wid, @Query("limit") Integer limit, @Query("since") String sinceID);

    /**
     * Every field is a String or a boxed Double, so any subset can be sent and null fields are
     * left out of the form body. lat, lng and alt are written as decimal text.
     */
    @FormUrlEncoded
    @POST("/wall/{wid}/posts")
    BaseApiResponse<String> postWallPosts(@Path("wid") String wid,
                                          @Field("caption") String caption,
                                          @Field("note") String note,
                                          @Field("media_ids") String mediaIds,
                                          @Field("hashtags") String hashtags,
                                          @Field("geotags") String geotags,
                                          @Field("lat") Double lat,
                                          @Field("lng") Double lng,
                                          @Field("alt") Double alt,
                                          @Field("backdate_iso8601") String backdateISO8601,
                                          @Field("source") String source);

    /**
     * friends travels as one multipart string part, and the reply is read as InviteResult.
     */
    @Multipart
    @POST("/wall/{wid}/invite")
    BaseApiResponse<WallApiResponse.InviteResult> postWallInvite(@Path("wid") String wid, @Part("friends") String friends);

    @GET("/wall/{wid}/medias")
    BaseApiResponse<Nextable<Media>> getWallMedias(@Path("wid") String wid, @Query("limit") Integer limit, @Query("since") String sinceID);

    @GET("/wall/{wid}/medias/backdate")
    BaseApiResponse<Nextable<Media>> getWallMediasBackdate(@Path("wid") String wid, @Query("limit") Integer limit, @Query("since") String sinceID,
                                                           @Query("min_timestamp") Long min_timestamp, @Query("max_timestamp") Long max_timestamp,
                                                           @Query("order_desc") Integer order_desc);

    /**
     * popular is an extra Integer query value sent alongside limit and since, and it is omitted
     * when null.
     */
    @GET("/wall/{wid}/posts")
    BaseApiResponse<Nextable<Post>> getWallPosts(@Path("wid") String wid,
                                                 @Query("limit") Integer limit,
                                                 @Query("since") String sinceID,
                                                 @Query("popular") Integer popular);

    @POST("/wall/{wid}/promote")
    BaseApiResponse<Boolean> promoteWall(@Path("wid") String wid);

    /**
     * The mode argument is sent under the query key app.
     */
    @GET("/wall/{wid}/invitation")
    BaseApiResponse<WallApiResponse.Invitation> getWallInvitation(@Path("wid") String wid, @Query("app") String mode);

    @GET("/wall/invitation/{code}")
    BaseApiResponse<Wall> getWallInvitationCode(@Path("code") String code);

    /**
     * Takes the same fields as postWallPosts plus four source_ fields, and the path variable here
     * is named id rather than wid.
     */
    @FormUrlEncoded
    @POST("/wall/{id}/link")
    BaseApiResponse<String> postWallLinkPosts(@Path("id") String id,
                                              @Field("caption") String caption,
                                              @Field("note") String note,
                                              @Field("media_ids") String mediaIds,
                                              @Field("hashtags") String hashtags,
                                              @Field("geotags") String geotags,
                                              @Field("lat") Double lat,
                                              @Field("lng") Double lng,
                                              @Field("alt") Double alt,
                                              @Field("backdate_iso8601") String backdateISO8601,
                                              @Field("source") String source,
                                              @Field("source_media") String sourceMedia,
                                              @Field("source_type") String sourceType,
                                              @Field("source_meta_title") String sourceMetaTitle,
                                              @Field("source_meta_description") String sourceMetaDescription);
}

/*
 * Declares the Retrofit service for account and user endpoints, which a Retrofit adapter turns
 * into HTTP calls. Each method blocks the calling thread, builds one request from its path, query,
 * form or multipart annotations, and converts the reply into a BaseApiResponse. The two sign-in
 * calls are the exception and hand back the raw Response. List reads share a limit and since query
 * pair and return Nextable pages. Boxed or String query and field arguments may be null, and
 * Retrofit then leaves that parameter out of the request.
 */
package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.models.UserActivity;
import com.tornerio.app.core.models.Wall;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface UserApiRequest {
    @GET("/me")
    BaseApiResponse<User> getMe(@Query("fields") String fields);

    /**
     * Both values are query parameters, so a caller can pass only one of them and leave the other
     * null.
     */
    @GET("/user/find")
    BaseApiResponse<User> findUser(@Query("username") String username, @Query("email") String email);

    /**
     * Each map entry becomes one form-encoded field, so exactly the map's keys are sent, and an
     * empty map posts an empty form body.
     */
    @FormUrlEncoded
    @POST("/me")
    BaseApiResponse<Boolean> postMe(@FieldMap Map<String, String> fields);

    /**
     * Sends the image as a multipart part named file, and the TypedFile's mime type becomes that
     * part's Content-Type.
     */
    @Multipart
    @POST("/me/profile_image")
    BaseApiResponse<Boolean> postMeProfileImage(@Part("file") TypedFile image);

    /**
     * Has the same multipart shape as the profile image upload and differs only in its path.
     */
    @Multipart
    @POST("/me/banner_image")
    BaseApiResponse<Boolean> postMeBannerImage(@Part("file") TypedFile image);

    @GET("/me/activities")
    BaseApiResponse<Nextable<UserActivity>> getMeActivities(@Query("limit") Integer limit, @Query("since") String since);

    @GET("/me/followers")
    BaseApiResponse<Nextable<User>> getMeFollowers(@Query("limit") Integer limit, @Query("since") String since);

    @GET("/me/following/user")
    BaseApiResponse<Nextable<User>> getMeFollowingUser(@Query("limit") Integer limit, @Query("since") String since);

    @GET("/me/following/wall")
    BaseApiResponse<Nextable<Wall>> getMeFollowingWall(@Query("limit") Integer limit, @Query("since") String since);

    @GET("/me/posts")
    BaseApiResponse<Nextable<Post>> getMePosts(@Query("limit") Integer limit, @Query("since") String since);

    /**
     * type and id are URL-encoded into the path, and the reply is read as a State wrapping an
     * Integer, while the matching DELETE below returns a bare Integer.
     */
    @POST("/me/following/{type}/{id}")
    BaseApiResponse<UserApiResponse.State> postMeFollowing(@Path("type") String type, @Path("id") String id);

    @DELETE("/me/following/{type}/{id}")
    BaseApiResponse<Integer> deleteMeFollowing(@Path("type") String type, @Path("id") String id);

    /**
     * Both values go in the form body, and a null user_agent is dropped, leaving only
     * device_token.
     */
    @FormUrlEncoded
    @POST("/me/register_device")
    BaseApiResponse<Boolean> postMeRegisterDevice(@Field("device_token") String deviceToken, @Field("user_agent") String userAgent);

    @FormUrlEncoded
    @POST("/me/unregister_device")
    BaseApiResponse<Boolean> postMeUnregisterDevice(@Field("device_token") String deviceToken);

    @GET("/me/facebook/friends")
    BaseApiResponse<Nextable<User>> getMyFacebookFriends(@Query("access_token") String accessToken, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/me/tasks")
    BaseApiResponse<Nextable<String>> getMeTasks();

    @GET("/me/walls/summary")
    BaseApiResponse<Nextable<Wall>> getMeWallsSummary(@Query("limit") Integer limit, @Query("since") String since);

    @FormUrlEncoded
    @POST("/user/signup")
    BaseApiResponse<User> postUserSignup(@Field("email") String email, @Field("password") String password);

    /**
     * Returns the unconverted Retrofit Response instead of a BaseApiResponse, so the caller reads
     * the status, headers and body stream itself.
     */
    @FormUrlEncoded
    @POST("/user/signin")
    Response postUserSignin(@Field("email") String email, @Field("password") String password, @Field("device_id") String deviceId);

    /**
     * Like the password sign-in, this hands back the raw Response without conversion.
     */
    @FormUrlEncoded
    @POST("/user/signin_fb")
    Response postUserSigninFB(@Field("access_token") String accessToken, @Field("device_id") String deviceId);

    @POST("/user/signout")
    BaseApiResponse<Boolean> postUserSignout();

    @POST("/user/{id}/block")
    BaseApiResponse<Boolean> postUserBlock(@Path("id") String id);

    @DELETE("/user/{id}/block")
    BaseApiResponse<Integer> deleteUserBlock(@Path("id") String id);

    /**
     * Uses the same FieldMap mechanism as postMe, with one form field for each map entry.
     */
    @FormUrlEncoded
    @POST("/user/change_password")
    BaseApiResponse<Boolean> postPassword(@FieldMap Map<String, String> fields);

    @POST("/user/send_activation")
    BaseApiResponse<Boolean> sendActivation();

    @FormUrlEncoded
    @POST("/user/forgot_password")
    BaseApiResponse<Boolean> postUserForgotPassword(@Field("email") String email);

    /**
     * The whole path is the single uid segment, URL-encoded, with no fixed prefix.
     */
    @GET("/{uid}")
    BaseApiResponse<User> getUser(@Path("uid") String uid);

    @GET("/{uid}/followers")
    BaseApiResponse<Nextable<User>> getUserFollowers(@Path("uid") String uid, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/{uid}/following/user")
    BaseApiResponse<Nextable<User>> getUserFollowingUser(@Path("uid") String uid, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/{uid}/following/wall")
    BaseApiResponse<Nextable<Wall>> getUserFollowingWall(@Path("uid") String uid, @Query("limit") Integer limit, @Query("since") String since);

    /**
     * filter is a free path segment, and the summary variant below only appends /summary while
     * taking the same arguments.
     */
    @GET("/{uid}/walls/{filter}")
    BaseApiResponse<Nextable<Wall>> getUserWallsFilter(@Path("uid") String uid, @Path("filter") String filter, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/{uid}/walls/{filter}/summary")
    BaseApiResponse<Nextable<Wall>> getUserWallsSummaryFilter(@Path("uid") String uid, @Path("filter") String filter, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/{uid}/posts")
    BaseApiResponse<Nextable<Post>> getUserPost(@Path("uid") String uid, @Query("limit") Integer limit, @Query("since") String since);

    @GET("/{user}/medias")
    BaseApiResponse<Nextable<Media>> getUserMedias(@Path("user") String user, @Query("limit") Integer limit, @Query("since") String since);

    /**
     * Adds min_timestamp and max_timestamp as Long query values and order_desc as an Integer, each
     * left out when null, on top of limit and since.
     */
    @GET("/{user}/medias/backdate")
    BaseApiResponse<Nextable<Media>> getUserMediasBackdate(@Path("user") String user, @Query("limit") Integer limit, @Query("since") String since,
                                                           @Query("min_timestamp") Long min_timestamp, @Query("max_timestamp") Long max_timestamp,
                                                           @Query("order_desc") Integer orderDesc);
}

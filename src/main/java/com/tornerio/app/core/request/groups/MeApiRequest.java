package com.tornerio.app.core.request.groups;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit service for the signed-in user's notifications and onboarding tasks.
 */
public interface MeApiRequest {
    /**
     * read is 1 for read, 0 for unread.
     */
    @FormUrlEncoded
    @POST("/me/activities/{id}")
    BaseApiResponse<Boolean> postMeActivity(@Path("id") String id, @Field("read") int read);

    /**
     * Completes a task such as FOLLOW_WALLS.
     */
    @POST("/me/tasks/{task}")
    BaseApiResponse<Boolean> postMeTask(@Path("task") String task);
}

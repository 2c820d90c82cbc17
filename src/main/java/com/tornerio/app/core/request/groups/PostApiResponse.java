package com.tornerio.app.core.request.groups;

import com.tornerio.app.core.models.Post;

/**
 * Body types for PostApiRequest calls.
 */
public class PostApiResponse {
    /**
     * The home feed page: the posts plus an optional banner post.
     */
    public static class Feed extends Nextable<Post> {
        public Post banner;
    }
}

// Stand-in for the app's REST server (not the real one): posts, comments, likes, reports, media upload and
// rotation, the home feed, notifications and onboarding tasks (/post/**, /comment/**, /media, /me/feed,
// /me/activities, /me/tasks/{task}, /tag/{tag}/medias, and the bodies of POST /wall/{wid}/posts and /link).
package stubs.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class PostRoutes {
    private PostRoutes() {
    }

    static void register(StubServer r) {
        r.api("GET", "/post/{pid}", c -> c.views.post(post(c), 20));
        r.api("POST", "/post/{pid}", PostRoutes::update);
        r.api("DELETE", "/post/{pid}", c -> {
            Store.Post p = post(c);
            Store.Wall w = c.store.walls.get(p.wallId);
            if (p.creatorId != c.me.id && (w == null || w.creatorId != c.me.id)) {
                throw new Call.ApiError(403, "Only the creator or the wall owner may delete this post");
            }
            delete(c.store, p);
            return true;
        });
        r.api("POST", "/post/{pid}/dismiss", c -> {
            c.store.dismissed.computeIfAbsent(c.me.id, k -> new HashSet<>()).add(post(c).id);
            return true;
        });
        r.api("GET", "/post/{pid}/comments", c -> {
            List<Store.Comment> newestFirst = c.store.commentsOf(post(c).id);
            Collections.reverse(newestFirst);
            return c.page(newestFirst, c.views::comment);
        });
        r.api("POST", "/post/{pid}/comments", c -> {
            Store.Post p = post(c);
            long id = c.store.addComment(p.id, c.me.id, c.required("comment"));
            c.store.notify(p.creatorId, c.me.id, "comment_post", "tornerio://post/" + p.id, "commented on", "post", p.id,
                    "your post");
            return String.valueOf(id);
        });
        r.api("POST", "/comment/{cid}", c -> {
            Store.Comment cm = comment(c);
            if (cm.userId != c.me.id) throw new Call.ApiError(403, "Only the author may edit this comment");
            cm.text = c.required("comment");
            return true;
        });
        r.api("DELETE", "/comment/{cid}", c -> {
            Store.Comment cm = comment(c);
            if (cm.userId != c.me.id && c.store.posts.get(cm.postId).creatorId != c.me.id) {
                throw new Call.ApiError(403, "Only the author or the post creator may delete this comment");
            }
            c.store.comments.remove(cm.id);
            c.store.likes.remove("comment:" + cm.id);
            return true;
        });
        for (String type : new String[]{"post", "comment"}) {
            r.api("POST", "/" + type + "/{id}/likes", c -> {
                long id = likeTarget(c, type);
                if (c.store.like(type, id, c.me.id)) {
                    long owner = type.equals("post") ? c.store.posts.get(id).creatorId : c.store.comments.get(id).userId;
                    long pid = type.equals("post") ? id : c.store.comments.get(id).postId;
                    c.store.notify(owner, c.me.id, "like_" + type, "tornerio://post/" + pid, "liked", "post", pid,
                            "your " + type);
                }
                return c.views.likeCount(type, id);
            });
            r.api("DELETE", "/" + type + "/{id}/likes", c -> {
                long id = likeTarget(c, type);
                Set<Long> set = c.store.likes.get(type + ":" + id);
                if (set != null) set.remove(c.me.id);
                return c.views.likeCount(type, id);
            });
            r.api("GET", "/" + type + "/{id}/likes", c -> c.page(c.views.likers(type, likeTarget(c, type)), c.views::user));
        }
        r.api("POST", "/post/{pid}/report", c -> {
            Store.Post p = post(c);
            String reason = c.required("reason"), message = c.param("message");
            if (!Set.of("1", "2", "3").contains(reason)) throw new Call.ApiError(400, "Invalid reason");
            if (message != null && message.length() > 1024) throw new Call.ApiError(400, "Message is too long");
            Store.Report rep = new Store.Report();
            rep.postId = p.id;
            rep.userId = c.me.id;
            rep.reason = reason;
            rep.message = message;
            rep.ctime = Store.now();
            c.store.reports.add(rep);
            return true;
        });
        r.api("GET", "/post/{pid}/related_medias", c -> c.page(c.views.related(post(c)), m -> c.views.media(m, true)));
        r.api("GET", "/me/feed", PostRoutes::feed);
        r.api("GET", "/me/activities", c -> c.page(c.store.activitiesOf(c.me.id), c.views::activity));
        r.api("POST", "/me/activities/{id}", c -> {
            Store.Activity a = c.store.activities.get(c.id("id", "Activity is not found"));
            if (a == null || a.toUid != c.me.id) throw new Call.ApiError(404, "Activity is not found");
            Integer read = c.intParam("read");
            a.status = read != null && read == 1 ? 1 : 0;
            return true;
        });
        r.api("POST", "/me/tasks/{task}", c -> {
            String task = c.path.get("task");
            if (!task.equals(Store.FOLLOW_WALLS)) throw new Call.ApiError(404, "Unknown task");
            if (c.views.followingWalls(c.me.id).isEmpty()) throw new Call.ApiError(400, "Follow a wall first");
            c.me.tasks.remove(task);
            return true;
        });
        r.api("POST", "/media", c -> {
            byte[] bytes = UserRoutes.image(c, "file");
            return String.valueOf(c.store.addMedia(c.me.id, bytes, c.files.get("file").type, null));
        });
        r.api("GET", "/media/{mid}/rotatable", c -> {
            Store.Media m = media(c);
            return m.uploaderId == c.me.id && decode(m) != null;
        });
        r.api("POST", "/media/{mid}/rotate", PostRoutes::rotate);
        r.api("GET", "/tag/{tag}/medias", c -> c.page(c.views.mediasWhere(p -> Views.hasTag(p.hashtags, c.path.get("tag"))),
                m -> c.views.media(m, true)));
    }

    private static Store.Post post(Call c) {
        return c.views.post(c.id("pid", "Post is not found"));
    }

    private static Store.Comment comment(Call c) {
        Store.Comment cm = c.store.comments.get(c.id("cid", "Comment is not found"));
        if (cm == null) throw new Call.ApiError(404, "Comment is not found");
        return cm;
    }

    private static long likeTarget(Call c, String type) {
        if (type.equals("post")) return c.views.post(c.id("id", "Post is not found")).id;
        Store.Comment cm = c.store.comments.get(c.id("id", "Comment is not found"));
        if (cm == null) throw new Call.ApiError(404, "Comment is not found");
        return cm.id;
    }

    private static Store.Media media(Call c) {
        Store.Media m = c.store.medias.get(c.id("mid", "Media is not found"));
        if (m == null) throw new Call.ApiError(404, "Media is not found");
        return m;
    }

    /** Removes a post with its medias, comments and likes. */
    static void delete(Store s, Store.Post p) {
        s.posts.remove(p.id);
        p.mediaIds.forEach(s.medias::remove);
        for (Store.Comment cm : s.commentsOf(p.id)) {
            s.comments.remove(cm.id);
            s.likes.remove("comment:" + cm.id);
        }
        s.likes.remove("post:" + p.id);
    }

    /** POST /wall/{wid}/posts and /wall/{wid}/link: a post of `type` on the wall from the form fields; answers its id. */
    static Object create(Call c, Store.Wall w, String type) {
        if (!c.views.canPost(c.me, w)) throw new Call.ApiError(403, "You may not post to this wall");
        List<Long> mediaIds = mediaIds(c, null);
        List<Long> geotagIds = geotagIds(c);
        long id = c.store.createPost(w.id, c.me.id, c.param("caption"));
        Store.Post p = c.store.post(id);
        p.type = type;
        p.note = c.param("note");
        if (c.listParam("hashtags") != null) p.hashtags = c.listParam("hashtags");
        if (geotagIds != null) p.geotagIds = geotagIds;
        p.lat = number(c, "lat");
        p.lng = number(c, "lng");
        p.alt = number(c, "alt");
        if (c.param("backdate_iso8601") != null) p.backdate = Views.parseIso(c.param("backdate_iso8601"));
        p.source = c.param("source");
        p.source_media = c.param("source_media");
        p.source_type = c.param("source_type");
        p.source_meta_title = c.param("source_meta_title");
        p.source_meta_description = c.param("source_meta_description");
        attach(c.store, p, mediaIds);
        return String.valueOf(id);
    }

    private static Object update(Call c) {
        Store.Post p = post(c);
        if (p.creatorId != c.me.id) throw new Call.ApiError(403, "Only the creator may edit this post");
        List<Long> mediaIds = mediaIds(c, p);
        List<Long> geotagIds = geotagIds(c);
        if (c.param("caption") != null) p.caption = c.param("caption");
        if (c.param("note") != null) p.note = c.param("note");
        if (c.listParam("hashtags") != null) p.hashtags = c.listParam("hashtags");
        if (geotagIds != null) p.geotagIds = geotagIds;
        if (c.param("backdate_iso8601") != null) {
            p.backdate = c.param("backdate_iso8601").isEmpty() ? null : Views.parseIso(c.param("backdate_iso8601"));
        }
        if (c.param("privacy") != null && !c.param("privacy").isBlank()) p.privacy = c.param("privacy").trim();
        if (mediaIds != null) {
            for (Long old : p.mediaIds) {
                if (!mediaIds.contains(old)) c.store.medias.get(old).postId = null;
            }
            p.mediaIds = new ArrayList<>();
            attach(c.store, p, mediaIds);
        }
        p.mtime = Store.now();
        return true;
    }

    /** `media_ids`: the caller's uploads, unattached or already on `post`; null when absent. */
    private static List<Long> mediaIds(Call c, Store.Post post) {
        List<String> ids = c.listParam("media_ids");
        if (ids == null) return null;
        List<Long> out = new ArrayList<>();
        for (String id : ids) {
            Store.Media m;
            try {
                m = c.store.medias.get(Long.parseLong(id));
            } catch (NumberFormatException e) {
                m = null;
            }
            if (m == null || m.uploaderId != c.me.id || (m.postId != null && (post == null || m.postId != post.id))) {
                throw new Call.ApiError(400, "Invalid media id " + id);
            }
            out.add(m.id);
        }
        return out;
    }

    private static List<Long> geotagIds(Call c) {
        List<String> ids = c.listParam("geotags");
        if (ids == null) return null;
        List<Long> out = new ArrayList<>();
        for (String id : ids) {
            try {
                if (c.store.geotags.containsKey(Long.parseLong(id))) {
                    out.add(Long.parseLong(id));
                    continue;
                }
            } catch (NumberFormatException ignored) {
            }
            throw new Call.ApiError(400, "Invalid geotag id " + id);
        }
        return out;
    }

    private static void attach(Store s, Store.Post p, List<Long> mediaIds) {
        if (mediaIds == null) return;
        for (Long id : mediaIds) {
            s.medias.get(id).postId = p.id;
            p.mediaIds.add(id);
        }
    }

    private static String number(Call c, String name) {
        Double d = c.doubleParam(name);
        return d == null ? null : String.valueOf(d);
    }

    private static Object feed(Call c) {
        long me = c.me.id;
        Set<Long> dismissed = c.store.dismissed.getOrDefault(me, Set.of());
        List<Store.Post> posts = c.views.postsWhere(p -> !dismissed.contains(p.id) && (p.type.equals("tip")
                || p.creatorId == me || c.store.isFollowing(me, "wall", p.wallId)
                || (c.store.isFollowing(me, "user", p.creatorId) && !c.views.hidden(c.store.users.get(p.creatorId)))));
        var out = c.page(posts, p -> c.views.post(p, 3));
        Store.Post banner = c.store.bannerPostId == null ? null : c.store.posts.get(c.store.bannerPostId);
        if (banner != null && c.firstPage()) out.put("banner", c.views.post(banner, 3));
        return out;
    }

    static BufferedImage decode(Store.Media m) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(m.bytes));
    }

    private static Object rotate(Call c) throws IOException {
        Store.Media m = media(c);
        if (m.uploaderId != c.me.id) throw new Call.ApiError(403, "Only the uploader may rotate this image");
        BufferedImage in = decode(m);
        if (in == null) throw new Call.ApiError(400, "Not an image");
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = new BufferedImage(h, w, m.mime.contains("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) out.setRGB(h - 1 - y, x, in.getRGB(x, y));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, m.mime.contains("png") ? "png" : "jpg", bytes);
        m.bytes = bytes.toByteArray();
        m.mtime = Store.now();
        return true;
    }
}

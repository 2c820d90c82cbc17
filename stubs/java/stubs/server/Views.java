// Stand-in for the app's REST server (not the real one): what one signed-in user may see, the shared
// queries, and the JSON shapes of the app's models built from the store.
package stubs.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Views {
    final Store s;
    /** The viewer, or null. */
    final Store.User me;
    final String base;

    Views(Store s, Store.User me, String base) {
        this.s = s;
        this.me = me;
        this.base = base;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String iso(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(seconds * 1000));
    }

    /** Parses `yyyy-MM-dd'T'HH:mm:ssZ` (also with a `+08:00` or `Z` offset) to seconds; bad text is 400. */
    static long parseIso(String text) {
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
            try {
                return new SimpleDateFormat(f, Locale.US).parse(text.trim()).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        }
        throw new Call.ApiError(400, "Invalid backdate_iso8601");
    }

    private long myId() {
        return me == null ? -1 : me.id;
    }

    // ---- access rules ----

    /** Users hidden from the viewer: blocked by or blocking it. */
    boolean hidden(Store.User u) {
        return me != null && (s.blocks(me.id, u.id) || s.blocks(u.id, me.id));
    }

    /** Private walls show only to their owner, followers and invited users. */
    boolean canSee(Store.Wall w) {
        return w.isPublic || w.creatorId == myId() || w.invited.contains(myId()) || s.isFollowing(myId(), "wall", w.id);
    }

    /** Who may post by the wall's privacy: public anyone, followers its followers, self the owner. */
    boolean canPost(Store.User u, Store.Wall w) {
        if (u.id == w.creatorId) return true;
        if (!w.isPublic && !w.invited.contains(u.id) && !s.isFollowing(u.id, "wall", w.id)) return false;
        return "public".equals(w.privacy) || ("followers".equals(w.privacy) && s.isFollowing(u.id, "wall", w.id));
    }

    boolean canSee(Store.Post p) {
        Store.Wall w = s.walls.get(p.wallId);
        return w == null ? p.wallId == 0 : canSee(w);
    }

    // ---- queries ----

    static final Comparator<Store.Post> NEWEST_POST =
            Comparator.<Store.Post>comparingLong(p -> p.ctime).thenComparingLong(p -> p.id).reversed();
    static final Comparator<Store.Media> NEWEST_MEDIA =
            Comparator.<Store.Media>comparingLong(m -> m.ctime).thenComparingLong(m -> m.id).reversed();

    Store.User user(long id) {
        Store.User u = s.users.get(id);
        if (u == null) throw new Call.ApiError(404, "User is not found");
        return u;
    }

    /** "me" or a numeric id. */
    Store.User user(String id) {
        if ("me".equals(id) && me != null) return me;
        try {
            return user(Long.parseLong(id));
        } catch (NumberFormatException e) {
            throw new Call.ApiError(404, "User is not found");
        }
    }

    Store.Wall wall(long id) {
        Store.Wall w = s.walls.get(id);
        if (w == null) throw new Call.ApiError(404, "Wall is not found");
        if (!canSee(w)) throw new Call.ApiError(403, "This wall is private");
        return w;
    }

    Store.Post post(long id) {
        Store.Post p = s.posts.get(id);
        if (p == null) throw new Call.ApiError(404, "Post is not found");
        if (!canSee(p)) throw new Call.ApiError(403, "This wall is private");
        return p;
    }

    /** Users, newest follow first, that follow the "user"/"wall" target. */
    List<Store.User> followers(String type, long target) {
        List<Store.User> out = new ArrayList<>();
        for (int i = s.follows.size() - 1; i >= 0; i--) {
            Store.Follow f = s.follows.get(i);
            if (f.type.equals(type) && f.targetId == target) out.add(s.users.get(f.followerId));
        }
        return visible(out);
    }

    List<Store.User> followingUsers(long uid) {
        return visible(following(uid, "user").stream().map(s.users::get).collect(Collectors.toList()));
    }

    List<Store.Wall> followingWalls(long uid) {
        return following(uid, "wall").stream().map(s.walls::get).filter(this::canSee).collect(Collectors.toList());
    }

    private List<Long> following(long uid, String type) {
        List<Long> out = new ArrayList<>();
        for (int i = s.follows.size() - 1; i >= 0; i--) {
            Store.Follow f = s.follows.get(i);
            if (f.followerId == uid && f.type.equals(type)) out.add(f.targetId);
        }
        return out;
    }

    List<Store.User> visible(List<Store.User> users) {
        return users.stream().filter(u -> u != null && !hidden(u)).collect(Collectors.toList());
    }

    /** Walls owned by uid (newest first) that the viewer may see. */
    List<Store.Wall> ownWalls(long uid) {
        List<Store.Wall> out = s.walls.values().stream().filter(w -> w.creatorId == uid && canSee(w))
                .collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    List<Store.Post> postsWhere(Predicate<Store.Post> test) {
        return s.posts.values().stream().filter(p -> canSee(p) && test.test(p)).sorted(NEWEST_POST)
                .collect(Collectors.toList());
    }

    /** Medias of the posts that pass `test`, newest first. */
    List<Store.Media> mediasWhere(Predicate<Store.Post> test) {
        return s.medias.values().stream().filter(m -> {
            Store.Post p = m.postId == null ? null : s.posts.get(m.postId);
            return p != null && canSee(p) && test.test(p);
        }).sorted(NEWEST_MEDIA).collect(Collectors.toList());
    }

    /** Time of a media for the backdate lists: its post's backdate, else its own creation time. */
    long mediaTime(Store.Media m) {
        Store.Post p = s.posts.get(m.postId);
        return p != null && p.backdate != null ? p.backdate : m.ctime;
    }

    static boolean hasTag(List<String> tags, String tag) {
        return tags.stream().anyMatch(t -> t.equalsIgnoreCase(tag));
    }

    int likeCount(String type, long id) {
        return s.likes.getOrDefault(type + ":" + id, new LinkedHashSet<>()).size();
    }

    // ---- JSON shapes ----

    Map<String, Object> user(Store.User u) {
        long wallsCount = s.walls.values().stream().filter(w -> w.creatorId == u.id).count();
        long postsCount = s.posts.values().stream().filter(p -> p.creatorId == u.id && p.wallId != 0).count();
        long photos = s.medias.values().stream().filter(m -> m.postId != null && m.uploaderId == u.id).count();
        return obj("id", String.valueOf(u.id), "display_name", u.display_name, "username", u.username,
                "email", u.email, "first_name", u.first_name, "last_name", u.last_name, "gender", u.gender,
                "birthday", u.birthday, "greeting", u.greeting, "state", u.state, "is_activated", u.activated,
                "is_following", s.isFollowing(myId(), "user", u.id),
                "following_count", following(u.id, "user").size(),
                "followers_count", s.follows.stream().filter(f -> f.type.equals("user") && f.targetId == u.id).count(),
                "walls_count", wallsCount, "posts_count", postsCount, "photos_count", photos,
                "business", obj("type", u.businessType, "badge", u.badge));
    }

    String wallBanner(Store.Wall w) {
        return w.banner == null ? null : base + "/media/wall/banner/" + w.id;
    }

    Map<String, Object> wall(Store.Wall w, boolean withFeed) {
        List<Store.Post> wallPosts = postsWhere(p -> p.wallId == w.id);
        List<Store.Media> wallMedias = mediasWhere(p -> p.wallId == w.id);
        Store.Category cat = Store.first(s.categories, c -> c.category.equals(w.category));
        LinkedHashSet<Long> geo = new LinkedHashSet<>();
        wallPosts.forEach(p -> geo.addAll(p.geotagIds));
        Map<String, Object> m = obj("id", String.valueOf(w.id), "name", w.name, "creator", user(s.users.get(w.creatorId)),
                "title", w.title, "category", w.category, "privacy", obj("value", w.privacy),
                "posts_count", wallPosts.size(), "photos_count", wallMedias.size(), "public", w.isPublic,
                "is_writable", me != null && canPost(me, w), "is_following", s.isFollowing(myId(), "wall", w.id),
                "followers_count", followers("wall", w.id).size(), "lat", w.lat, "alt", w.alt, "lng", w.lng,
                "mtime", w.mtime, "ctime", w.ctime, "hashtags", w.hashtags, "banner_image", wallBanner(w),
                "description", w.description,
                "followers", followers("wall", w.id).stream().limit(3).map(this::user).collect(Collectors.toList()),
                "geotags", geo.stream().map(s.geotags::get).filter(Objects::nonNull).limit(10)
                        .map(g -> geotag(g, null)).collect(Collectors.toList()),
                "medias", wallMedias.stream().limit(4).map(x -> media(x, false)).collect(Collectors.toList()),
                "category_info", obj("title", cat == null ? null : cat.title),
                "share_link", base + "/wall/" + w.id);
        if (withFeed) {
            m.put("feed", obj("data", wallPosts.stream().limit(10).map(p -> post(p, 3)).collect(Collectors.toList()),
                    "next", wallPosts.size() > 10 ? "10" : null));
        }
        return m;
    }

    /** A media with `in_obj` (the post it belongs to); `withPost` adds its `meta`, a post whose medias have no meta. */
    Map<String, Object> media(Store.Media m, boolean withPost) {
        Store.Post p = m.postId == null ? null : s.posts.get(m.postId);
        long taken = p != null && p.backdate != null ? p.backdate : m.ctime;
        Map<String, Object> out = obj("id", String.valueOf(m.id), "link", base + "/media/" + m.id,
                "mime_type", m.mime, "name", m.name, "alt", p == null ? null : p.caption,
                "lat", p == null ? null : p.lat, "lng", p == null ? null : p.lng,
                "creator", user(s.users.get(m.uploaderId)), "ctime", m.ctime, "mtime", m.mtime,
                "ctime_media", taken, "ctime_media_iso8601", iso(taken));
        if (p != null) {
            Map<String, Object> in = obj("id", String.valueOf(p.id), "type", "post", "title", p.caption);
            if (withPost) in.put("meta", post(p, 3));
            out.put("in_obj", in);
        }
        return out;
    }

    Map<String, Object> geotag(Store.Geotag g, Long backdate) {
        return obj("id", String.valueOf(g.id), "name", g.name, "lat", g.lat, "lng", g.lng, "address", g.address,
                "backdate_iso8601", backdate == null ? null : iso(backdate));
    }

    Map<String, Object> comment(Store.Comment c) {
        Store.User u = s.users.get(c.userId);
        return obj("id", String.valueOf(c.id), "uid", String.valueOf(c.userId), "display_name", u.display_name,
                "comment", c.text, "ctime", c.ctime, "likes_count", likeCount("comment", c.id),
                "likes_self", s.likers("comment", c.id).contains(myId()));
    }

    /** Medias of other visible posts that share a hashtag or the wall with p, newest first. */
    List<Store.Media> related(Store.Post p) {
        return mediasWhere(o -> o.id != p.id && (p.wallId != 0 && o.wallId == p.wallId
                || o.hashtags.stream().anyMatch(t -> hasTag(p.hashtags, t))));
    }

    /** Newest likers first (people the viewer has not blocked). */
    List<Store.User> likers(String type, long id) {
        List<Store.User> out = s.likers(type, id).stream().map(s.users::get).collect(Collectors.toList());
        Collections.reverse(out);
        return visible(out);
    }

    /**
     * A post with its comments' first `commentLimit` (newest first, as GET /post/{pid}/comments pages them) and
     * likers' first 20.
     */
    Map<String, Object> post(Store.Post p, int commentLimit) {
        Store.User creator = s.users.get(p.creatorId);
        Store.Wall w = s.walls.get(p.wallId);
        List<Store.Comment> cs = s.commentsOf(p.id);
        Collections.reverse(cs);
        List<Store.User> likers = likers("post", p.id);
        Map<String, Object> m = obj("id", String.valueOf(p.id), "type", p.type,
                "caption", p.caption == null ? "" : p.caption, "note", p.note == null ? "" : p.note,
                "related_medias", related(p).stream().limit(4).map(x -> media(x, false)).collect(Collectors.toList()),
                "creator", user(creator));
        if (w != null) {
            m.put("to", obj("type", "wall", "banner_image", wallBanner(w), "creator", user(s.users.get(w.creatorId)),
                    "title", w.title, "id", String.valueOf(w.id), "public", w.isPublic));
        }
        m.putAll(obj("privacy", obj("value", p.privacy),
                "medias", p.mediaIds.stream().map(s.medias::get).filter(Objects::nonNull).map(x -> media(x, false))
                        .collect(Collectors.toList()),
                "geotags", p.geotagIds.stream().map(s.geotags::get).filter(Objects::nonNull)
                        .map(g -> geotag(g, p.backdate)).collect(Collectors.toList()),
                "hashtags", p.hashtags, "backdate", p.backdate,
                "backdate_iso8601", p.backdate == null ? null : iso(p.backdate), "ctime", p.ctime, "mtime", p.mtime,
                "likes_count", likers.size(), "likes_self", s.likers("post", p.id).contains(myId()),
                "comments_count", cs.size(),
                "comments", obj("data", cs.stream().limit(commentLimit).map(this::comment).collect(Collectors.toList()),
                        "next", cs.size() > commentLimit ? String.valueOf(commentLimit) : null),
                "likes", obj("data", likers.stream().limit(20).map(this::user).collect(Collectors.toList()),
                        "next", likers.size() > 20 ? "20" : null),
                "status", w == null ? null : status(creator, w), "share_link", base + "/post/" + p.id,
                "price", p.price, "price_original", p.price_original, "price_currency_code", p.price_currency_code,
                "action_url", p.action_url, "source", p.source, "source_media", p.source_media,
                "source_type", p.source_type, "source_meta_title", p.source_meta_title,
                "source_meta_description", p.source_meta_description));
        if (p.tipMediaId != null && s.medias.containsKey(p.tipMediaId)) {
            m.put("media", media(s.medias.get(p.tipMediaId), false));
        }
        return m;
    }

    /** "Ann posted to Trips", with user and wall spans. */
    private Map<String, Object> status(Store.User creator, Store.Wall w) {
        String name = String.valueOf(creator.display_name), title = String.valueOf(w.title);
        String msg = name + " posted to " + title;
        return obj("message", msg, "tags", List.of(tag("user", creator.id, 0, name.length()),
                tag("wall", w.id, msg.length() - title.length(), title.length())));
    }

    static Map<String, Object> tag(String type, long id, int offset, int length) {
        return obj("type", type, "id", String.valueOf(id), "offset", offset, "length", length);
    }

    Map<String, Object> activity(Store.Activity a) {
        return obj("id", String.valueOf(a.id), "from_uid", String.valueOf(a.fromUid), "cmd", a.cmd, "url", a.url,
                "status", a.status, "ctime", a.ctime, "mtime", a.mtime,
                "data", obj("message", a.message, "tags", a.tags));
    }

    Map<String, Object> category(Store.Category c) {
        return obj("id", String.valueOf(c.id), "category", c.category, "media", base + "/media/category/" + c.id,
                "description", c.description, "title", c.title, "sub_title", c.sub_title);
    }
}

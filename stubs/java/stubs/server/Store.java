// Stand-in for the app's REST server (not the real one): the in-memory data behind every endpoint, with
// plain public records and methods so tests can seed and inspect it.
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** All server state. Every public method locks the store, as the request handlers do. */
public final class Store {
    public static final String FOLLOW_WALLS = "FOLLOW_WALLS";

    /** An account; password kept in plain text (a stand-in). */
    public static final class User {
        public long id;
        public String email, password, display_name, username, first_name, last_name, birthday, greeting;
        public int gender = 2, state;
        public boolean activated;
        /** Set for accounts made through Facebook sign-in (POST /user/signin_fb). */
        public String facebookToken;
        /** Last position sent to GET /user/nearby, null before. */
        public Double lat, lng;
        public String businessType;
        public int badge = -1;
        public byte[] avatar, banner;
        public final Set<String> tasks = new LinkedHashSet<>();
        public long ctime;
    }

    /** A wall; `isPublic` is visibility, `privacy` who may post. */
    public static final class Wall {
        public long id, creatorId;
        public String name, title, description = "", category;
        public List<String> hashtags = new ArrayList<>();
        public boolean isPublic = true, promoted;
        /** Who may post: public, followers or self. */
        public String privacy = "public";
        public String lat, lng, alt;
        public byte[] banner;
        /**
         * Users invited to a private wall (POST /wall/{wid}/invite) or who opened one of its invitation codes
         * (GET /wall/invitation/{code}).
         */
        public final Set<Long> invited = new HashSet<>();
        public long ctime, mtime, promotedTime;
    }

    /** A post of any type (post, link, product, monument, tip). */
    public static final class Post {
        /** wallId 0 for a tip, which belongs to no wall. */
        public long id, wallId, creatorId;
        public String type = "post", caption, note, privacy = "parent";
        public List<Long> mediaIds = new ArrayList<>();
        public List<String> hashtags = new ArrayList<>();
        public List<Long> geotagIds = new ArrayList<>();
        public String lat, lng, alt;
        /** Seconds, or null. */
        public Long backdate;
        public String source, source_media, source_type, source_meta_title, source_meta_description;
        public Double price, price_original;
        public String price_currency_code, action_url;
        /** The image of a tip (JSON key "media"). */
        public Long tipMediaId;
        public long ctime, mtime;
    }

    /** An uploaded image, served at /media/{id}. */
    public static final class Media {
        public long id, uploaderId;
        /** Null while not attached to a post. */
        public Long postId;
        public byte[] bytes;
        public String mime = "image/jpeg", name;
        public long ctime, mtime;
    }

    /** A comment on a post. */
    public static final class Comment {
        public long id, postId, userId, ctime;
        public String text;
    }

    /** One follow of a user or a wall. */
    public static final class Follow {
        public long followerId, targetId, ctime;
        /** "user" or "wall". */
        public String type;
    }

    /** A notification (GET /me/activities) for toUid. */
    public static final class Activity {
        public long id, toUid, fromUid, ctime, mtime;
        public String cmd, url, message;
        public int status;
        /** Spans of message: {type, id, offset, length}. */
        public final List<Map<String, Object>> tags = new ArrayList<>();
    }

    /** A wall invitation: a shareable code (GET /wall/{wid}/invitation) or a personal one (POST /wall/{wid}/invite). */
    public static final class Invitation {
        public String code, app;
        public long wallId, inviterId, ctime;
        /** The invited user for personal invitations (POST /wall/{wid}/invite), null for shareable codes. */
        public Long userId;
    }

    /** A push token registered by POST /me/register_device. */
    public static final class Device {
        public long userId;
        public String token, userAgent;
    }

    /** A forgot-password request (POST /user/forgot_password); no mail is sent. */
    public static final class ResetRequest {
        public long userId, ctime;
        public String email;
    }

    /** A post report (POST /post/{pid}/report). */
    public static final class Report {
        public long postId, userId, ctime;
        public String reason, message;
    }

    /** A saved place. */
    public static final class Geotag {
        public long id, creatorId, ctime;
        public String name, address;
        public double lat, lng;
    }

    /** A wall category (GET /wall/categories). */
    public static final class Category {
        public long id;
        public String category, title, sub_title, description;
        public int rank;
    }

    /** A sign-in session behind a tornerio_session token. */
    public static final class Session {
        public long userId, expires;
        public String deviceId;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Wall> walls = new LinkedHashMap<>();
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Media> medias = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final Map<Long, Geotag> geotags = new LinkedHashMap<>();
    public final Map<Long, Activity> activities = new LinkedHashMap<>();
    public final List<Category> categories = new ArrayList<>();
    /** Likers per "post:&lt;id&gt;" or "comment:&lt;id&gt;", in the order they liked. */
    public final Map<String, LinkedHashSet<Long>> likes = new HashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    /** Blocker id to the ids it blocks. */
    public final Map<Long, Set<Long>> blocks = new HashMap<>();
    /** User id to the post ids it dismissed from its feed (POST /post/{pid}/dismiss). */
    public final Map<Long, Set<Long>> dismissed = new HashMap<>();
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    public final List<ResetRequest> resetRequests = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** Activation token (POST /user/send_activation) to user id. */
    public final Map<String, Long> activationTokens = new LinkedHashMap<>();

    /** Settings: the API key, the version GET /version/android reports, the cookie's Max-Age, the /me/feed banner post. */
    public String apiKey = "YOUR_API_KEY";
    public String latestVersion = "1.0.0";
    public long sessionMaxAge = 30L * 24 * 3600;
    public Long bannerPostId;

    private long lastId;
    private final SecureRandom random = new SecureRandom();

    public Store() {
        addCategory("travel", "Travel", "Trips and places", 3);
        addCategory("food", "Food", "Cooking and eating out", 1);
        addCategory("family", "Family", "Kids, parents and pets", 4);
        addCategory("sports", "Sports", "Games and training", 2);
        addCategory("music", "Music", "Bands and concerts", 6);
        addCategory("art", "Art", "Drawing, design and photos", 5);
    }

    /**
     * Adds a wall category (GET /wall/categories; `key` is what walls and GET /wall/categories/{category}/walls use).
     * Clear `categories` first to replace the seed.
     */
    public synchronized long addCategory(String key, String title, String subTitle, int rank) {
        Category c = new Category();
        c.id = nextId();
        c.category = key;
        c.title = title;
        c.sub_title = subTitle;
        c.description = subTitle;
        c.rank = rank;
        categories.add(c);
        return c.id;
    }

    /** Current time in epoch seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A fresh id; one sequence serves every kind of record. */
    public synchronized long nextId() {
        return ++lastId;
    }

    /** A random hex token (sessions, activation and invitation codes). */
    public synchronized String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- seeding and changing state ----

    /** Creates an account (FOLLOW_WALLS task open) and returns its id. */
    public synchronized long createUser(String email, String password, String displayName, boolean activated) {
        User u = new User();
        u.id = nextId();
        u.email = email;
        u.password = password;
        u.display_name = displayName;
        u.activated = activated;
        u.ctime = now();
        u.tasks.add(FOLLOW_WALLS);
        users.put(u.id, u);
        return u.id;
    }

    /** Creates a public wall owned (and followed) by ownerId and returns its id. */
    public synchronized long createWall(long ownerId, String title) {
        return createWall(ownerId, title, "", null, List.of(), true, "public");
    }

    /** Creates a wall with every setting of POST /wall; the owner follows it. Returns its id. */
    public synchronized long createWall(long ownerId, String title, String description, String category,
                                        List<String> hashtags, boolean isPublic, String privacy) {
        Wall w = new Wall();
        w.id = nextId();
        w.creatorId = ownerId;
        w.title = title;
        w.description = description == null ? "" : description;
        w.category = category;
        w.hashtags = new ArrayList<>(hashtags);
        w.isPublic = isPublic;
        w.privacy = privacy;
        w.ctime = w.mtime = now();
        walls.put(w.id, w);
        follow(ownerId, "wall", w.id);
        return w.id;
    }

    /** Creates a post of type "post" by creatorId on wallId and returns its id. */
    public synchronized long createPost(long wallId, long creatorId, String caption) {
        Post p = new Post();
        p.id = nextId();
        p.wallId = wallId;
        p.creatorId = creatorId;
        p.caption = caption;
        p.ctime = p.mtime = now();
        posts.put(p.id, p);
        Wall w = walls.get(wallId);
        if (w != null) w.mtime = p.ctime;
        return p.id;
    }

    /** Creates a tip (a post of type "tip" on no wall, shown in every feed until dismissed). */
    public synchronized long createTip(long creatorId, String caption, String note, Long mediaId) {
        long id = createPost(0, creatorId, caption);
        Post p = posts.get(id);
        p.type = "tip";
        p.note = note;
        p.tipMediaId = mediaId;
        return id;
    }

    /** Stores an image uploaded by uploaderId (PNG bytes typed image/png), attached to postId when not null. */
    public synchronized long addMedia(long uploaderId, byte[] bytes, String mime, Long postId) {
        Media m = new Media();
        m.id = nextId();
        m.uploaderId = uploaderId;
        m.bytes = bytes;
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        m.mime = png ? "image/png" : mime != null && mime.startsWith("image/") ? mime : "image/jpeg";
        m.name = m.id + (m.mime.endsWith("png") ? ".png" : ".jpg");
        m.ctime = m.mtime = now();
        medias.put(m.id, m);
        if (postId != null) {
            m.postId = postId;
            posts.get(postId).mediaIds.add(m.id);
        }
        return m.id;
    }

    /** Saves a place and returns its id. */
    public synchronized long createGeotag(long creatorId, String name, double lat, double lng, String address) {
        Geotag g = new Geotag();
        g.id = nextId();
        g.creatorId = creatorId;
        g.name = name;
        g.lat = lat;
        g.lng = lng;
        g.address = address;
        g.ctime = now();
        geotags.put(g.id, g);
        return g.id;
    }

    /** Adds a comment and returns its id. */
    public synchronized long addComment(long postId, long userId, String text) {
        Comment c = new Comment();
        c.id = nextId();
        c.postId = postId;
        c.userId = userId;
        c.text = text;
        c.ctime = now();
        comments.put(c.id, c);
        return c.id;
    }

    /**
     * Adds a notification for toUid: "&lt;from's name&gt; &lt;verb&gt; [&lt;objText&gt;]" with a user span and, when objText
     * is given, an objType span over it. None is made for oneself (returns null).
     */
    public synchronized Activity notify(long toUid, long fromUid, String cmd, String url, String verb,
                                        String objType, long objId, String objText) {
        if (toUid == fromUid) return null;
        Activity a = new Activity();
        a.id = nextId();
        a.toUid = toUid;
        a.fromUid = fromUid;
        a.cmd = cmd;
        a.url = url;
        a.ctime = a.mtime = now();
        String name = String.valueOf(users.get(fromUid).display_name);
        a.message = name + " " + verb + (objText == null ? "" : " " + objText);
        a.tags.add(Views.tag("user", fromUid, 0, name.length()));
        if (objText != null) a.tags.add(Views.tag(objType, objId, a.message.length() - objText.length(), objText.length()));
        activities.put(a.id, a);
        return a;
    }

    /** Starts following ("user" or "wall"); false when already following. */
    public synchronized boolean follow(long followerId, String type, long targetId) {
        if (isFollowing(followerId, type, targetId)) return false;
        Follow f = new Follow();
        f.followerId = followerId;
        f.type = type;
        f.targetId = targetId;
        f.ctime = now();
        follows.add(f);
        return true;
    }

    /** Stops following; false when not following. */
    public synchronized boolean unfollow(long followerId, String type, long targetId) {
        return follows.removeIf(f -> f.followerId == followerId && f.type.equals(type) && f.targetId == targetId);
    }

    /** Adds a like of "post" or "comment" id by userId; false when already liked. */
    public synchronized boolean like(String type, long id, long userId) {
        return likes.computeIfAbsent(type + ":" + id, k -> new LinkedHashSet<>()).add(userId);
    }

    /** Signs userId in without a password and returns the session token (the cookie value). */
    public synchronized String signIn(long userId, String deviceId) {
        Session s = new Session();
        s.userId = userId;
        s.deviceId = deviceId;
        s.expires = now() + sessionMaxAge;
        String t = token(20);
        sessions.put(t, s);
        return t;
    }

    /** Sets the version string GET /version/android reports. */
    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    /** Marks an account activated (what GET /activate/{token} does). */
    public synchronized void activate(long userId) {
        users.get(userId).activated = true;
    }

    /** Closes an onboarding task for the user. */
    public synchronized void finishTask(long userId, String task) {
        users.get(userId).tasks.remove(task);
    }

    /** Opens an onboarding task for the user. */
    public synchronized void openTask(long userId, String task) {
        users.get(userId).tasks.add(task);
    }

    // ---- reading ----

    /** The user with that id, or null. */
    public synchronized User user(long id) {
        return users.get(id);
    }

    /** The user with that email (case-insensitive), or null. */
    public synchronized User userByEmail(String email) {
        return first(users.values(), u -> u.email != null && u.email.equalsIgnoreCase(email));
    }

    /** The user with that username (case-insensitive), or null. */
    public synchronized User userByUsername(String username) {
        return first(users.values(), u -> u.username != null && u.username.equalsIgnoreCase(username));
    }

    /** The wall with that id, or null. */
    public synchronized Wall wall(long id) {
        return walls.get(id);
    }

    /** The post with that id, or null. */
    public synchronized Post post(long id) {
        return posts.get(id);
    }

    /** The media with that id, or null. */
    public synchronized Media media(long id) {
        return medias.get(id);
    }

    /** The ids of the users who like "post" or "comment" id, in the order they liked. */
    public synchronized List<Long> likers(String type, long id) {
        return new ArrayList<>(likes.getOrDefault(type + ":" + id, new LinkedHashSet<>()));
    }

    /** Whether followerId follows the "user" or "wall" targetId. */
    public synchronized boolean isFollowing(long followerId, String type, long targetId) {
        return first(follows, f -> f.followerId == followerId && f.type.equals(type) && f.targetId == targetId) != null;
    }

    /** Comments of a post, oldest first. */
    public synchronized List<Comment> commentsOf(long postId) {
        return comments.values().stream().filter(c -> c.postId == postId).collect(Collectors.toList());
    }

    /** Device tokens registered by the user (POST /me/register_device). */
    public synchronized List<String> devicesOf(long userId) {
        return devices.stream().filter(d -> d.userId == userId).map(d -> d.token).collect(Collectors.toList());
    }

    /** Notifications of the user, newest first. */
    public synchronized List<Activity> activitiesOf(long userId) {
        List<Activity> list = activities.values().stream().filter(a -> a.toUid == userId).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** The newest activation token made for the user by POST /user/send_activation, or null. */
    public synchronized String activationToken(long userId) {
        String found = null;
        for (Map.Entry<String, Long> e : activationTokens.entrySet()) if (e.getValue() == userId) found = e.getKey();
        return found;
    }

    /** Whether blocker blocks target. */
    public synchronized boolean blocks(long blocker, long target) {
        return blocks.getOrDefault(blocker, Set.of()).contains(target);
    }

    static <T> T first(Iterable<T> items, Predicate<T> test) {
        for (T t : items) if (test.test(t)) return t;
        return null;
    }
}

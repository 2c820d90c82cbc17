// Stand-in for the app's REST server (not the real one): walls — categories, create/update/name/delete,
// followers, posting, invitations, promotion and the wall lists (the /wall/** paths).
package stubs.server;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class WallRoutes {
    private static final Pattern WALL_NAME = Pattern.compile("[A-Za-z0-9_.-]{1,100}");
    private static final Set<String> PRIVACY = Set.of("public", "followers", "self");

    private WallRoutes() {
    }

    static void register(StubServer r) {
        r.api("GET", "/wall/categories", c -> {
            List<Store.Category> list = new ArrayList<>(c.store.categories);
            Integer byRank = c.intParam("sort_by_rank");
            if (byRank != null && byRank == 1) list.sort(Comparator.comparingInt(x -> x.rank));
            return list.stream().map(c.views::category).collect(Collectors.toList());
        });
        r.api("GET", "/wall/categories/{category}/walls", c -> c.page(c.store.walls.values().stream()
                .filter(w -> w.isPublic && c.path.get("category").equals(w.category))
                .sorted(Comparator.<Store.Wall>comparingLong(w -> w.id).reversed())
                .collect(Collectors.toList()), w -> c.views.wall(w, false)));
        r.api("GET", "/wall/recommended", WallRoutes::recommended);
        r.api("GET", "/wall/invitation/{code}", WallRoutes::openInvitation);
        r.api("GET", "/wall/{wid}", c -> c.views.wall(wall(c), false));
        r.api("POST", "/wall", WallRoutes::create);
        r.api("POST", "/wall/{wid}", WallRoutes::update);
        r.api("POST", "/wall/{wid}/name", c -> {
            Store.Wall w = owned(c);
            String name = c.param("name") == null ? "" : c.param("name").trim();
            if (!WALL_NAME.matcher(name).matches()) throw new Call.ApiError(400, "Invalid wall name");
            Store.Wall other = Store.first(c.store.walls.values(), x -> name.equalsIgnoreCase(x.name));
            if (other != null && other != w) throw new Call.ApiError(409, "Wall name already exists");
            w.name = name;
            return "true";
        });
        r.api("DELETE", "/wall/{wid}", c -> {
            Store.Wall w = owned(c);
            new ArrayList<>(c.store.posts.values()).stream().filter(p -> p.wallId == w.id)
                    .forEach(p -> PostRoutes.delete(c.store, p));
            c.store.follows.removeIf(f -> f.type.equals("wall") && f.targetId == w.id);
            c.store.invitations.removeIf(i -> i.wallId == w.id);
            c.store.walls.remove(w.id);
            return true;
        });
        r.api("GET", "/wall/{wid}/followers", c -> c.page(c.views.followers("wall", wall(c).id), c.views::user));
        r.api("POST", "/wall/{wid}/posts", c -> PostRoutes.create(c, wall(c), "post"));
        r.api("POST", "/wall/{wid}/link", c -> PostRoutes.create(c, wall(c), "link"));
        r.api("POST", "/wall/{wid}/invite", WallRoutes::invite);
        r.api("GET", "/wall/{wid}/medias", c -> {
            long wid = wall(c).id;
            return c.page(c.views.mediasWhere(p -> p.wallId == wid), m -> c.views.media(m, true));
        });
        r.api("GET", "/wall/{wid}/medias/backdate", c -> {
            long wid = wall(c).id;
            return UserRoutes.byTime(c, c.views.mediasWhere(p -> p.wallId == wid));
        });
        r.api("GET", "/wall/{wid}/tags/{tag}/medias", c -> {
            long wid = wall(c).id;
            String tag = c.path.get("tag");
            return c.page(c.views.mediasWhere(p -> p.wallId == wid && Views.hasTag(p.hashtags, tag)),
                    m -> c.views.media(m, true));
        });
        r.api("GET", "/wall/{wid}/posts", c -> {
            long wid = wall(c).id;
            List<Store.Post> posts = c.views.postsWhere(p -> p.wallId == wid);
            Integer popular = c.intParam("popular");
            if (popular == null || popular != 1) return c.page(posts, p -> c.views.post(p, 3));
            posts.sort(Comparator.comparingInt((Store.Post p) -> c.views.likeCount("post", p.id)).reversed()
                    .thenComparing(Views.NEWEST_POST));
            return Views.obj("data", posts.stream().limit(5).map(p -> c.views.post(p, 3)).collect(Collectors.toList()),
                    "next", null);
        });
        r.api("POST", "/wall/{wid}/promote", c -> {
            Store.Wall w = owned(c);
            w.promoted = true;
            w.promotedTime = Store.now();
            return true;
        });
        r.api("GET", "/wall/{wid}/invitation", c -> Views.obj("url", inviteUrl(c, wall(c), c.param("app"))));
    }

    /** The {wid} wall, visible to the caller (404/403 otherwise). */
    static Store.Wall wall(Call c) {
        return c.views.wall(c.id("wid", "Wall is not found"));
    }

    private static Store.Wall owned(Call c) {
        Store.Wall w = wall(c);
        if (w.creatorId != c.me.id) throw new Call.ApiError(403, "Only the wall owner may do this");
        return w;
    }

    /** The `privacy` part: JSON text {"value":"..."} (a bare value is taken too). */
    private static String privacy(Call c) {
        String text = c.param("privacy");
        if (text == null || text.isBlank()) return null;
        String value;
        try {
            value = text.trim().startsWith("{")
                    ? JsonParser.parseString(text).getAsJsonObject().get("value").getAsString() : text.trim();
        } catch (RuntimeException e) {
            throw new Call.ApiError(400, "Invalid privacy");
        }
        if (!PRIVACY.contains(value)) throw new Call.ApiError(400, "Invalid privacy");
        return value;
    }

    private static String category(Call c) {
        String key = c.param("category");
        if (key != null && !key.isEmpty() && Store.first(c.store.categories, x -> x.category.equals(key)) == null) {
            throw new Call.ApiError(400, "Unknown category");
        }
        return key == null || key.isEmpty() ? null : key;
    }

    private static Object create(Call c) {
        String title = c.required("title");
        String privacy = privacy(c);
        Boolean isPublic = c.boolParam("public");
        List<String> tags = c.listParam("hashtags");
        long id = c.store.createWall(c.me.id, title, c.param("description"), category(c),
                tags == null ? List.of() : tags, isPublic == null || isPublic, privacy == null ? "public" : privacy);
        if (c.files.containsKey("banner_image")) c.store.wall(id).banner = UserRoutes.image(c, "banner_image");
        return String.valueOf(id);
    }

    private static Object update(Call c) {
        Store.Wall w = owned(c);
        String privacy = privacy(c), category = category(c);
        if (c.param("title") != null) {
            if (c.param("title").isBlank()) throw new Call.ApiError(400, "Missing parameter title");
            w.title = c.param("title").trim();
        }
        if (c.param("description") != null) w.description = c.param("description");
        if (c.param("category") != null) w.category = category;
        if (c.listParam("hashtags") != null) w.hashtags = c.listParam("hashtags");
        if (c.boolParam("public") != null) w.isPublic = c.boolParam("public");
        if (privacy != null) w.privacy = privacy;
        if (c.files.containsKey("banner_image")) w.banner = UserRoutes.image(c, "banner_image");
        w.mtime = Store.now();
        return true;
    }

    private static Object invite(Call c) {
        Store.Wall w = wall(c);
        List<String> ids = c.listParam("friends");
        int n = 0;
        for (String id : ids == null ? List.<String>of() : ids) {
            Store.User u = id.matches("\\d{1,18}") ? c.store.users.get(Long.parseLong(id)) : null;
            if (u == null || u.id == c.me.id || c.views.hidden(u) || Store.first(c.store.invitations,
                    i -> i.wallId == w.id && u.id == (i.userId == null ? -1 : i.userId)) != null) {
                continue;
            }
            w.invited.add(u.id);
            Store.Invitation inv = new Store.Invitation();
            inv.code = c.store.token(6);
            inv.wallId = w.id;
            inv.inviterId = c.me.id;
            inv.userId = u.id;
            inv.app = "friends";
            inv.ctime = Store.now();
            c.store.invitations.add(inv);
            c.store.notify(u.id, c.me.id, "invite_wall", "tornerio://wall/" + w.id, "invited you to", "wall", w.id, w.title);
            n++;
        }
        return Views.obj("m", n + " invited");
    }

    /** Makes or reuses the caller's shareable code for the wall and channel; the app URL for it. */
    static String inviteUrl(Call c, Store.Wall w, String app) {
        String channel = app == null || app.isEmpty() ? "others" : app;
        Store.Invitation inv = Store.first(c.store.invitations, i -> i.wallId == w.id && i.inviterId == c.me.id
                && i.userId == null && i.app.equals(channel));
        if (inv == null) {
            inv = new Store.Invitation();
            inv.code = c.store.token(6);
            inv.wallId = w.id;
            inv.inviterId = c.me.id;
            inv.app = channel;
            inv.ctime = Store.now();
            c.store.invitations.add(inv);
        }
        return "tornerio://invitation/wall/" + inv.code;
    }

    private static Object openInvitation(Call c) {
        String code = c.path.get("code");
        Store.Invitation inv = Store.first(c.store.invitations, i -> i.code.equals(code));
        Store.Wall w = inv == null ? null : c.store.walls.get(inv.wallId);
        if (w == null) throw new Call.ApiError(404, 1, "Invitation is not found");
        w.invited.add(c.me.id);
        var out = c.views.wall(w, false);
        out.put("invited_by", c.views.user(c.store.users.get(inv.inviterId)));
        return out;
    }

    private static Object recommended(Call c) {
        Double lat = c.doubleParam("lat"), lng = c.doubleParam("lng");
        Comparator<Store.Wall> order = Comparator.comparing((Store.Wall w) -> !w.promoted)
                .thenComparing(Comparator.comparingLong((Store.Wall w) -> w.promotedTime).reversed());
        if (lat != null && lng != null) {
            order = order.thenComparingDouble(w -> distance(w, lat, lng));
        }
        order = order.thenComparing(Comparator.comparingInt((Store.Wall w) -> c.views.followers("wall", w.id).size())
                .reversed()).thenComparing(Comparator.comparingLong((Store.Wall w) -> w.id).reversed());
        Integer limit = c.intParam("limit");
        List<Object> data = c.store.walls.values().stream()
                .filter(w -> w.isPublic && !c.store.isFollowing(c.me.id, "wall", w.id) && w.creatorId != c.me.id)
                .sorted(order).limit(limit == null || limit <= 0 ? 20 : limit)
                .map(w -> c.views.wall(w, false)).collect(Collectors.toList());
        return Views.obj("data", data, "next", null);
    }

    /** km from the point; walls without a position sort last. */
    private static double distance(Store.Wall w, double lat, double lng) {
        try {
            return UserRoutes.km(lat, lng, Double.parseDouble(w.lat), Double.parseDouble(w.lng));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}

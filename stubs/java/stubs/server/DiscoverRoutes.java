// Stand-in for the app's REST server (not the real one): search, hashtags, trending topics, geotags and the
// latest app version (/search/**, /tag/suggest, /tag/{tag}/walls, /topic/**, /geotag/**, /version/android).
package stubs.server;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    static void register(StubServer r) {
        r.api("GET", "/search/users", c -> {
            String q = lower(c.param("q"));
            if (q.isEmpty()) return List.of();
            return c.views.visible(c.store.users.values().stream()
                            .filter(u -> lower(u.display_name).contains(q) || lower(u.username).contains(q))
                            .collect(Collectors.toList()))
                    .stream().map(c.views::user).collect(Collectors.toList());
        });
        r.api("GET", "/search/walls", c -> {
            String q = lower(c.param("q"));
            if (q.isEmpty()) return List.of();
            return c.store.walls.values().stream().filter(w -> w.isPublic && (lower(w.title).contains(q)
                            || lower(w.name).contains(q) || lower(w.description).contains(q)))
                    .map(w -> c.views.wall(w, false)).collect(Collectors.toList());
        });
        r.api("GET", "/search/tags", c -> {
            String q = lower(c.param("q"));
            return q.isEmpty() ? List.of() : tagsByUse(c, t -> lower(t).contains(q), 0);
        });
        r.api("GET", "/tag/suggest", c -> {
            String q = lower(c.param("q"));
            return tagsByUse(c, t -> lower(t).startsWith(q), 0).stream().limit(10).collect(Collectors.toList());
        });
        r.api("GET", "/tag/{tag}/walls", c -> c.page(tagWalls(c), w -> c.views.wall(w, false)));
        r.api("GET", "/topic/trending", c -> Views.obj("data", tagsByUse(c, t -> true, Store.now() - 7 * 24 * 3600)
                .stream().limit(10).map(t -> topic(c, t)).collect(Collectors.toList()), "next", null));
        r.api("GET", "/topic/{tag}/walls", c -> c.numberedPage(tagWalls(c), w -> c.views.wall(w, false)));
        r.api("GET", "/topic/{tag}/posts", c -> c.numberedPage(
                c.views.postsWhere(p -> p.wallId != 0 && Views.hasTag(p.hashtags, c.path.get("tag"))),
                p -> c.views.post(p, 3)));
        r.open("GET", "/version/android", c -> c.store.latestVersion);
        r.api("GET", "/geotag/nearby", c -> {
            Double lat = c.doubleParam("lat"), lng = c.doubleParam("lng");
            if (lat == null || lng == null) throw new Call.ApiError(400, "Missing parameter lat or lng");
            return c.store.geotags.values().stream().filter(g -> UserRoutes.km(lat, lng, g.lat, g.lng) <= 50)
                    .sorted(Comparator.comparingDouble(g -> UserRoutes.km(lat, lng, g.lat, g.lng)))
                    .map(g -> c.views.geotag(g, null)).collect(Collectors.toList());
        });
        r.api("GET", "/geotag/search", c -> {
            String q = lower(c.param("q"));
            if (q.isEmpty()) return List.of();
            return c.store.geotags.values().stream()
                    .filter(g -> lower(g.name).contains(q) || lower(g.address).contains(q))
                    .map(g -> c.views.geotag(g, null)).collect(Collectors.toList());
        });
        r.api("GET", "/geotag/{id}", c -> {
            Store.Geotag g = c.store.geotags.get(c.id("id", "Geotag is not found"));
            if (g == null) throw new Call.ApiError(404, "Geotag is not found");
            return c.views.geotag(g, null);
        });
        r.api("POST", "/geotag", c -> {
            Double lat = c.doubleParam("lat"), lng = c.doubleParam("lng");
            if (lat == null || lng == null) throw new Call.ApiError(400, "Missing parameter lat or lng");
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Call.ApiError(400, "Invalid lat or lng");
            return String.valueOf(c.store.createGeotag(c.me.id, c.required("name"), lat, lng, c.param("address")));
        });
    }

    static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Hashtags in use on visible walls and posts (posts newer than `since` only, walls only when since is 0)
     * that pass `test`, most used first, then alphabetical. Case variants count as one, spelled as first seen.
     */
    private static List<String> tagsByUse(Call c, Predicate<String> test, long since) {
        Map<String, String> spelling = new LinkedHashMap<>();
        Map<String, Integer> uses = new LinkedHashMap<>();
        Consumer<String> count = t -> {
            if (!test.test(t)) return;
            spelling.putIfAbsent(lower(t), t);
            uses.merge(lower(t), 1, Integer::sum);
        };
        if (since == 0) c.store.walls.values().stream().filter(c.views::canSee).forEach(w -> w.hashtags.forEach(count));
        c.views.postsWhere(p -> p.ctime >= since).forEach(p -> p.hashtags.forEach(count));
        return uses.keySet().stream()
                .sorted(Comparator.comparing((String k) -> -uses.get(k)).thenComparing(k -> k))
                .map(spelling::get).collect(Collectors.toList());
    }

    private static List<Store.Wall> tagWalls(Call c) {
        String tag = c.path.get("tag");
        return c.store.walls.values().stream().filter(w -> c.views.canSee(w) && Views.hasTag(w.hashtags, tag))
                .sorted(Comparator.<Store.Wall>comparingLong(w -> w.id).reversed()).collect(Collectors.toList());
    }

    private static Map<String, Object> topic(Call c, String tag) {
        List<Store.Media> medias = c.views.mediasWhere(p -> Views.hasTag(p.hashtags, tag));
        return Views.obj("id", tag, "title", "#" + tag,
                "banner_image", medias.isEmpty() ? null : c.base + "/media/" + medias.get(0).id);
    }
}

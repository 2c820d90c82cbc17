// Stand-in for the app's REST server (not the real one): accounts, sessions, profile, follows, blocks,
// devices and the per-user lists (most /me, /user and /{uid} paths).
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class UserRoutes {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.-]{1,40}");
    private static final Pattern BIRTHDAY = Pattern.compile("\\d{8}");

    private UserRoutes() {
    }

    static void register(StubServer r) {
        r.api("GET", "/me", c -> c.views.user(c.me));
        r.api("GET", "/user/find", UserRoutes::find);
        r.api("POST", "/me", UserRoutes::updateMe);
        r.api("POST", "/me/profile_image", c -> {
            c.me.avatar = image(c, "file");
            return true;
        });
        r.api("POST", "/me/banner_image", c -> {
            c.me.banner = image(c, "file");
            return true;
        });
        r.api("POST", "/me/following/{type}/{id}", UserRoutes::follow);
        r.api("DELETE", "/me/following/{type}/{id}", UserRoutes::unfollow);
        r.api("POST", "/me/register_device", c -> {
            String token = c.required("device_token");
            c.store.devices.removeIf(d -> d.token.equals(token));
            Store.Device d = new Store.Device();
            d.userId = c.me.id;
            d.token = token;
            d.userAgent = c.param("user_agent");
            c.store.devices.add(d);
            return true;
        });
        r.api("POST", "/me/unregister_device", c -> {
            String token = c.required("device_token");
            c.store.devices.removeIf(d -> d.token.equals(token) && d.userId == c.me.id);
            return true;
        });
        r.api("GET", "/me/facebook/friends", c -> {
            if (c.param("access_token") == null || c.param("access_token").isEmpty()) {
                throw new Call.ApiError(400, "Missing parameter access_token");
            }
            return c.page(c.views.visible(c.store.users.values().stream()
                    .filter(u -> u.facebookToken != null && u.id != c.me.id).collect(Collectors.toList())), c.views::user);
        });
        r.api("GET", "/me/tasks", c -> Views.obj("data", new ArrayList<>(c.me.tasks), "next", null));
        r.api("GET", "/me/walls/summary", c -> {
            List<Store.Wall> walls = c.views.ownWalls(c.me.id);
            c.views.followingWalls(c.me.id).stream().filter(w -> !walls.contains(w)).forEach(walls::add);
            walls.sort(Comparator.<Store.Wall>comparingLong(w -> w.mtime).thenComparingLong(w -> w.id).reversed());
            return c.page(walls, w -> c.views.wall(w, true));
        });
        r.open("POST", "/user/signup", UserRoutes::signUp);
        r.open("POST", "/user/signin", UserRoutes::signIn);
        r.open("POST", "/user/signin_fb", UserRoutes::signInFacebook);
        r.api("POST", "/user/signout", c -> {
            c.store.sessions.remove(c.session);
            return true;
        });
        r.api("POST", "/user/{id}/block", UserRoutes::block);
        r.api("DELETE", "/user/{id}/block", c -> {
            Store.User u = c.views.user(c.id("id", "User is not found"));
            return c.store.blocks.getOrDefault(c.me.id, new HashSet<>()).remove(u.id) ? 1 : 0;
        });
        r.api("POST", "/user/change_password", c -> {
            String pw = c.param("password");
            checkPassword(pw);
            if (!pw.equals(c.param("password_confirm"))) throw new Call.ApiError(400, "Passwords do not match");
            c.me.password = pw;
            return true;
        });
        r.api("POST", "/user/send_activation", c -> {
            if (c.me.email == null || c.me.email.isEmpty()) throw new Call.ApiError(400, "Email address required");
            c.store.activationTokens.put(c.store.token(16), c.me.id);
            return true;
        });
        r.open("POST", "/user/forgot_password", c -> {
            String email = checkEmail(c.param("email"));
            Store.User u = c.store.userByEmail(email);
            if (u == null) throw new Call.ApiError(404, "User is not found");
            Store.ResetRequest req = new Store.ResetRequest();
            req.userId = u.id;
            req.email = u.email;
            req.ctime = Store.now();
            c.store.resetRequests.add(req);
            return true;
        });
        r.api("GET", "/user/nearby", UserRoutes::nearby);

        r.api("GET", "/{uid}", c -> c.views.user(c.views.user(c.path.get("uid"))));
        r.api("GET", "/{uid}/followers", c -> c.page(c.views.followers("user", uid(c)), c.views::user));
        r.api("GET", "/{uid}/following/user", c -> c.page(c.views.followingUsers(uid(c)), c.views::user));
        r.api("GET", "/{uid}/following/wall", c -> c.page(c.views.followingWalls(uid(c)), w -> c.views.wall(w, false)));
        r.api("GET", "/{uid}/walls/{filter}", c -> c.page(walls(c), w -> c.views.wall(w, false)));
        r.api("GET", "/{uid}/walls/{filter}/summary", c -> c.page(walls(c), w -> c.views.wall(w, true)));
        r.api("GET", "/{uid}/posts", c -> {
            long uid = uid(c);
            return c.page(c.views.postsWhere(p -> p.creatorId == uid && p.wallId != 0), p -> c.views.post(p, 3));
        });
        r.api("GET", "/{uid}/medias", c -> {
            long uid = uid(c);
            return c.page(c.views.mediasWhere(p -> p.creatorId == uid), m -> c.views.media(m, true));
        });
        r.api("GET", "/{uid}/medias/backdate", c -> {
            long uid = uid(c);
            return byTime(c, c.views.mediasWhere(p -> p.creatorId == uid));
        });
    }

    /** The {uid} path parameter ("me" or digits) as an existing user's id. */
    private static long uid(Call c) {
        return c.views.user(c.path.get("uid")).id;
    }

    /** The required image part, or 400. */
    static byte[] image(Call c, String part) {
        Call.Part p = c.files.get(part);
        if (p == null || p.bytes.length == 0) throw new Call.ApiError(400, "Missing image " + part);
        return p.bytes;
    }

    static String checkEmail(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw new Call.ApiError(400, "Invalid email address");
        return email.trim();
    }

    static void checkPassword(String pw) {
        if (pw == null || pw.length() < 8 || pw.length() > 40) {
            throw new Call.ApiError(400, "Field must be between 8 and 40 characters long");
        }
    }

    private static Object find(Call c) {
        String username = c.param("username"), email = c.param("email");
        if (username == null && email == null) throw new Call.ApiError(400, "Missing parameter username or email");
        Store.User u = username != null ? c.store.userByUsername(username) : null;
        if (u == null && email != null) u = c.store.userByEmail(email);
        if (u == null || c.views.hidden(u)) throw new Call.ApiError(404, "User is not found");
        return c.views.user(u);
    }

    private static Object updateMe(Call c) {
        Store.User me = c.me;
        String username = c.param("username"), email = c.param("email"), gender = c.param("gender");
        String birthday = c.param("birthday");
        if (username != null) {
            if (!USERNAME.matcher(username).matches()) throw new Call.ApiError(400, "Invalid username");
            Store.User other = c.store.userByUsername(username);
            if (other != null && other != me) throw new Call.ApiError(409, "Username already exists");
        }
        if (email != null) {
            email = checkEmail(email);
            Store.User other = c.store.userByEmail(email);
            if (other != null && other != me) throw new Call.ApiError(409, "Email already exists");
        }
        if (gender != null && !gender.equals("0") && !gender.equals("1")) throw new Call.ApiError(400, "Invalid gender");
        if (birthday != null && !BIRTHDAY.matcher(birthday).matches()) throw new Call.ApiError(400, "Invalid birthday");
        if (c.param("display_name") != null) me.display_name = c.param("display_name");
        if (c.param("greeting") != null) me.greeting = c.param("greeting");
        if (c.param("first_name") != null) me.first_name = c.param("first_name");
        if (c.param("last_name") != null) me.last_name = c.param("last_name");
        if (username != null) me.username = username;
        if (gender != null) me.gender = Integer.parseInt(gender);
        if (birthday != null) me.birthday = birthday;
        if (email != null && !email.equalsIgnoreCase(String.valueOf(me.email))) {
            me.email = email;
            me.activated = false;
        }
        return true;
    }

    private static Object signUp(Call c) {
        String email = checkEmail(c.param("email"));
        checkPassword(c.param("password"));
        if (c.store.userByEmail(email) != null) throw new Call.ApiError(409, "Email already exists");
        String name = email.substring(0, email.indexOf('@'));
        Store.User u = c.store.user(c.store.createUser(email, c.param("password"), name, false));
        u.username = newUsername(c.store, name);
        return c.views.user(u);
    }

    private static Object signIn(Call c) {
        String email = checkEmail(c.param("email"));
        checkPassword(c.param("password"));
        Store.User u = c.store.userByEmail(email);
        if (u == null || !c.param("password").equals(u.password)) {
            throw new Call.ApiError(401, "Incorrect account or password, email");
        }
        return startSession(c, u);
    }

    private static Object signInFacebook(Call c) {
        String token = c.param("access_token");
        if (token == null || token.trim().isEmpty()) throw new Call.ApiError(401, "Invalid access token");
        Store.User u = Store.first(c.store.users.values(), x -> token.equals(x.facebookToken));
        if (u == null) {
            u = c.store.user(c.store.createUser(null, null, "Facebook user", true));
            u.facebookToken = token;
            u.username = newUsername(c.store, u.display_name);
        }
        return startSession(c, u);
    }

    /** A username not yet taken: `from` kept to the characters that account settings allow, a number added where taken. */
    private static String newUsername(Store store, String from) {
        String base = from.replaceAll("[^A-Za-z0-9_.-]", "");
        if (base.isEmpty()) base = "user";
        String name = base;
        for (int i = 2; store.userByUsername(name) != null; i++) name = base + i;
        return name;
    }

    /** Makes a session, sets its cookie (the only Set-Cookie header) and answers with the user. */
    private static Object startSession(Call c, Store.User u) {
        String token = c.store.signIn(u.id, c.param("device_id"));
        c.ex.getResponseHeaders().add("Set-Cookie",
                StubServer.COOKIE + "=" + token + "; Max-Age=" + c.store.sessionMaxAge + "; Path=/");
        c.me = u;
        return new Views(c.store, u, c.base).user(u);
    }

    private static Object follow(Call c) {
        String type = c.path.get("type");
        long id = c.id("id", "Not found");
        Store.User me = c.me;
        if (type.equals("user")) {
            Store.User u = c.views.user(id);
            if (u.id == me.id) throw new Call.ApiError(400, "You cannot follow yourself");
            if (c.views.hidden(u)) throw new Call.ApiError(403, "Blocked");
            if (c.store.follow(me.id, "user", u.id)) {
                c.store.notify(u.id, me.id, "follow_user", "tornerio://user/" + me.id, "started following you", null, 0, null);
            }
        } else if (type.equals("wall")) {
            Store.Wall w = c.store.walls.get(id);
            if (w == null) throw new Call.ApiError(404, "Wall is not found");
            if (!w.isPublic && w.creatorId != me.id && !w.invited.contains(me.id)) {
                throw new Call.ApiError(403, "This wall is private");
            }
            if (c.store.follow(me.id, "wall", w.id)) {
                c.store.notify(w.creatorId, me.id, "follow_wall", "tornerio://wall/" + w.id, "followed your wall",
                        "wall", w.id, w.title);
            }
        } else {
            throw new Call.ApiError(404, "Not found");
        }
        return Views.obj("state", 1);
    }

    private static Object unfollow(Call c) {
        String type = c.path.get("type");
        long id = c.id("id", "Not found");
        if (type.equals("user")) {
            c.views.user(id);
        } else if (!type.equals("wall") || !c.store.walls.containsKey(id)) {
            throw new Call.ApiError(404, type.equals("wall") ? "Wall is not found" : "Not found");
        }
        c.store.unfollow(c.me.id, type, id);
        return c.views.followers(type, id).size();
    }

    private static Object block(Call c) {
        Store.User u = c.views.user(c.id("id", "User is not found"));
        if (u.id == c.me.id) throw new Call.ApiError(400, "You cannot block yourself");
        c.store.blocks.computeIfAbsent(c.me.id, k -> new HashSet<>()).add(u.id);
        c.store.unfollow(c.me.id, "user", u.id);
        c.store.unfollow(u.id, "user", c.me.id);
        return true;
    }

    private static Object nearby(Call c) {
        Double lat = c.doubleParam("lat"), lng = c.doubleParam("lng");
        if (lat == null || lng == null) throw new Call.ApiError(400, "Missing parameter lat or lng");
        c.me.lat = lat;
        c.me.lng = lng;
        return c.views.visible(c.store.users.values().stream()
                        .filter(u -> u.id != c.me.id && u.lat != null && km(lat, lng, u.lat, u.lng) <= 50)
                        .sorted(Comparator.comparingDouble(u -> km(lat, lng, u.lat, u.lng)))
                        .collect(Collectors.toList()))
                .stream().map(c.views::user).collect(Collectors.toList());
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** GET /{uid}/walls/{filter} and its /summary: own, following or writable walls of {uid}. */
    private static List<Store.Wall> walls(Call c) {
        Store.User u = c.views.user(c.path.get("uid"));
        switch (c.path.get("filter")) {
            case "own":
                return c.views.ownWalls(u.id);
            case "following":
                return c.views.followingWalls(u.id);
            case "writable":
                List<Store.Wall> out = c.views.ownWalls(u.id);
                c.views.followingWalls(u.id).stream()
                        .filter(w -> !out.contains(w) && c.views.canPost(u, w)).forEach(out::add);
                return out;
            default:
                throw new Call.ApiError(400, "Unknown filter " + c.path.get("filter"));
        }
    }

    /**
     * GET /{uid}/medias/backdate and /wall/{wid}/medias/backdate: medias whose time is within min/max_timestamp,
     * ordered by it (newest first unless order_desc=0).
     * A max_timestamp of 0 sets no upper bound (the timeline's backdate tab asks with 0 and 0).
     */
    static Object byTime(Call c, List<Store.Media> medias) {
        Long min = c.longParam("min_timestamp"), max = c.longParam("max_timestamp");
        Integer desc = c.intParam("order_desc");
        Comparator<Store.Media> order = Comparator.<Store.Media>comparingLong(c.views::mediaTime)
                .thenComparingLong(m -> m.id);
        return c.page(medias.stream()
                .filter(m -> (min == null || c.views.mediaTime(m) >= min) && (max == null || max <= 0 || c.views.mediaTime(m) <= max))
                .sorted(desc != null && desc == 0 ? order : order.reversed())
                .collect(Collectors.toList()), m -> c.views.media(m, true));
    }
}

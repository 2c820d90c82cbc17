// Stand-in for the app's REST server (not the real one): starts a JDK HttpServer on 127.0.0.1, routes
// /api/2.0/** (API key, session cookie, JSON envelope), /media/** and /activate/** to the handlers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final String API = "/api/2.0";
    static final String COOKIE = "tornerio_session";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final boolean api, needsSession;
        final Handler handler;

        Route(String method, String path, boolean api, boolean needsSession, Handler handler) {
            this.method = method;
            this.segs = path.substring(1).split("/");
            this.api = api;
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        UserRoutes.register(this);
        WallRoutes.register(this);
        PostRoutes.register(this);
        DiscoverRoutes.register(this);
        MediaFiles.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server root, e.g. http://127.0.0.1:8089 (the value of the app's tornerio.server setting). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory data, for tests to seed and inspect. */
    public Store store() {
        return store;
    }

    /** A route under /api/2.0 that needs a session. */
    void api(String method, String path, Handler h) {
        routes.add(new Route(method, API + path, true, true, h));
    }

    /** A route under /api/2.0 that works signed out (API key still checked). */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, API + path, true, false, h));
    }

    /** A route outside /api/2.0 that needs no header. */
    void file(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, false, h));
    }

    /** The route matching method and segments; literal segments win over parameters, leftmost first. */
    private Route match(String method, String[] segs, Call c) {
        Route best = null;
        long bestScore = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segs.length != segs.length) continue;
            long score = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                boolean param = r.segs[i].startsWith("{");
                ok = param || r.segs[i].equals(segs[i]);
                score = score * 2 + (param ? 0 : 1);
            }
            if (ok && score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        if (best != null) {
            for (int i = 0; i < segs.length; i++) {
                if (best.segs[i].startsWith("{")) c.path.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
            }
        }
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(ex, store, url());
            String[] raw = ex.getRequestURI().getRawPath().substring(1).split("/", -1);
            String[] segs = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segs[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            Object result;
            synchronized (store) {
                Route r = match(c.method, segs, c);
                if (r == null) throw new Call.ApiError(404, "Not found");
                if (r.api) {
                    if (!store.apiKey.equals(ex.getRequestHeaders().getFirst("X-TORNERIO-API-KEY"))) {
                        throw new Call.ApiError(403, "Invalid API key");
                    }
                    c.session = sessionToken(ex.getRequestHeaders().getFirst("Cookie"));
                    c.me = c.session == null ? null : store.users.get(store.sessions.get(c.session).userId);
                    if (r.needsSession && c.me == null) throw new Call.ApiError(401, "Login required");
                }
                c.views = new Views(store, c.me, c.base);
                result = r.handler.handle(c);
            }
            if (result instanceof Call.Raw) {
                Call.Raw rawResult = (Call.Raw) result;
                send(ex, 200, rawResult.type, rawResult.bytes);
            } else {
                sendJson(ex, 200, Views.obj("code", 0, "message", "", "result", result));
            }
        } catch (Call.ApiError e) {
            sendJson(ex, e.status, Views.obj("code", e.code, "message", e.getMessage(), "result", null));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Views.obj("code", 500, "message", "Server error: " + e, "result", null));
        } finally {
            ex.close();
        }
    }

    /** The token of a live `tornerio_session` cookie, or null (also for the value `null`); drops an expired one. */
    private String sessionToken(String cookieHeader) {
        if (cookieHeader == null) return null;
        for (String item : cookieHeader.split(";")) {
            item = item.trim();
            if (!item.startsWith(COOKIE + "=")) continue;
            String token = item.substring(COOKIE.length() + 1);
            Store.Session s = store.sessions.get(token);
            if (s != null && s.expires <= Store.now()) store.sessions.remove(token);
            return s != null && s.expires > Store.now() ? token : null;
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server: port from args[0] (default 8089); prints the url; runs until killed. Settings as system
     * properties: tornerio.apiKey, tornerio.latestVersion, tornerio.sessionMaxAge (seconds), tornerio.categories
     * ("key:Title,key:Title", ranked in that order).
     */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        String key = System.getProperty("tornerio.apiKey");
        if (key != null) server.store.apiKey = key;
        String version = System.getProperty("tornerio.latestVersion");
        if (version != null) server.store.latestVersion = version;
        String maxAge = System.getProperty("tornerio.sessionMaxAge");
        if (maxAge != null) server.store.sessionMaxAge = Long.parseLong(maxAge);
        String categories = System.getProperty("tornerio.categories");
        if (categories != null) {
            server.store.categories.clear();
            for (String item : categories.split(",")) {
                String[] keyTitle = item.split(":", 2);
                server.store.addCategory(keyTitle[0].trim(), keyTitle[keyTitle.length - 1].trim(), "",
                        server.store.categories.size() + 1);
            }
        }
        System.out.println(server.url());
    }
}

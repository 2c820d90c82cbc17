// Stand-in for the app's REST server (not the real one): one request as the handlers see it — path
// parameters, query, form and multipart fields, uploaded files, the signed-in user — and the error type.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Call {
    /** A non-2xx answer: HTTP status, envelope code and message. */
    static final class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, String message) {
            this(status, status, message);
        }

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A non-JSON answer (images, the activation page). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String filename, type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final HttpExchange ex;
    final Store store;
    final String method, base;
    final Map<String, String> path = new HashMap<>(), query = new HashMap<>(), fields = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    /** The signed-in user and its session token, or null. */
    Store.User me;
    String session;
    Views views;

    Call(HttpExchange ex, Store store, String fallbackBase) throws IOException {
        this.ex = ex;
        this.store = store;
        method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        base = host == null ? fallbackBase : "http://" + host;
        parseForm(ex.getRequestURI().getRawQuery(), query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (type.startsWith("multipart/")) {
            String boundary = headerParam(type, "boundary");
            if (boundary == null) throw new ApiError(400, "Missing multipart boundary");
            parseMultipart(body, boundary);
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The value of a `name=value` (optionally quoted) parameter in a header such as Content-Type. */
    static String headerParam(String header, String name) {
        for (String item : header.split(";")) {
            item = item.trim();
            if (item.regionMatches(true, 0, name + "=", 0, name.length() + 1)) {
                String v = item.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    /** Splits a multipart body (Retrofit 1.9's MultipartTypedOutput) into text fields and file parts. */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) throw new ApiError(400, "Malformed multipart body");
            String name = null, filename = null, ctype = null;
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim(), v = line.substring(colon + 1).trim();
                if (h.equalsIgnoreCase("Content-Disposition")) {
                    name = headerParam(v, "name");
                    filename = headerParam(v, "filename");
                } else if (h.equalsIgnoreCase("Content-Type")) {
                    ctype = v;
                }
            }
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            if (name != null) {
                if (filename != null || (ctype != null && !ctype.startsWith("text/") && !ctype.startsWith("application/json"))) {
                    files.put(name, new Part(filename, ctype, data));
                } else {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int skipCrlf(byte[] b, int i) {
        return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- parameters ----

    /** A form/multipart field, else a query parameter, else null. */
    String param(String name) {
        String v = fields.get(name);
        return v != null ? v : query.get(name);
    }

    /** A parameter that must be present and not blank (400 otherwise). */
    String required(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, "Missing parameter " + name);
        return v.trim();
    }

    Integer intParam(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid " + name);
        }
    }

    Double doubleParam(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid " + name);
        }
    }

    Long longParam(String name) {
        Double d = doubleParam(name);
        return d == null ? null : d.longValue();
    }

    /** A JSON/text boolean part ("true"/"false", "1"/"0"), or null when absent. */
    Boolean boolParam(String name) {
        String v = param(name);
        if (v == null) return null;
        v = v.trim();
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    /** Comma-joined values (ids, hashtags) as a list; a missing field gives null. */
    List<String> listParam(String name) {
        String v = param(name);
        if (v == null) return null;
        List<String> out = new ArrayList<>();
        for (String s : v.split(",")) {
            s = s.trim();
            if (s.startsWith("#")) s = s.substring(1);
            if (!s.isEmpty() && !out.contains(s)) out.add(s);
        }
        return out;
    }

    /** The signed-in user; the router already answered 401 for routes that need one. */
    Store.User me() {
        if (me == null) throw new ApiError(401, "Login required");
        return me;
    }

    /** A numeric id path parameter; anything else is 404 with the given message. */
    long id(String name, String notFound) {
        String v = path.get(name);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(404, notFound);
        }
    }

    /** One page of `all` (cursor = offset text) shaped by `view`: a Nextable map. */
    <T> Map<String, Object> page(List<T> all, Function<T, Object> view) {
        Integer limit = intParam("limit");
        int size = limit == null || limit <= 0 ? 20 : Math.min(limit, 200);
        String since = param("since");
        int from;
        try {
            from = since == null || since.isEmpty() ? 0 : Integer.parseInt(since);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid cursor");
        }
        return slice(all, Math.max(from, 0), size, view);
    }

    /** Topic lists (GET /topic/{tag}/walls and /topic/{tag}/posts): page = 0, 1, 2 … of 20 items. */
    <T> Map<String, Object> numberedPage(List<T> all, Function<T, Object> view) {
        Integer page = intParam("page");
        int n = page == null || page < 0 ? 0 : page;
        Map<String, Object> result = slice(all, n * 20, 20, view);
        if (result.get("next") != null) result.put("next", String.valueOf(n + 1));
        return result;
    }

    private static <T> Map<String, Object> slice(List<T> all, int from, int size, Function<T, Object> view) {
        List<Object> data = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) data.add(view.apply(all.get(i)));
        String next = from + size < all.size() ? String.valueOf(from + size) : null;
        return Views.obj("data", data, "next", next);
    }

    /** Whether this request asks for the first page of a cursor list. */
    boolean firstPage() {
        String since = param("since");
        return since == null || since.isEmpty() || since.equals("0");
    }
}

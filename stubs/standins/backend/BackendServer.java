/*
 * Stand-in for the app's REST backend, which can't be had here. Written for the tests and for the
 * start command: it serves, on 127.0.0.1, the routes the app calls from state kept in memory for
 * one run and seeded from seed/. Not the real service.
 *
 * From a test:  BackendServer server = BackendServer.start(0);  server.baseUrl();  server.stop();
 * From a shell: java -cp <classes>:<gson.jar> backend.BackendServer PORT [SEED_DIR]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendServer {
    /** The path every route hangs under; the app's base URL ends the same way. */
    static final String PREFIX = "/api/v1/";
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Routes routes;
    /** Set by failNext: the route whose next request fails, and the status it answers with. */
    private volatile String failRoute;
    private volatile int failStatus;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.routes = new Routes(store);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the seed in stubs/standins/backend/seed. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/standins/backend/seed"));
    }

    public static BackendServer start(int port, Path seedDir) throws IOException {
        if (!Files.isDirectory(seedDir)) {
            throw new IOException("seed directory not found: " + seedDir.toAbsolutePath());
        }
        Store store = new Store(seedDir);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool, store);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        Store.log("listening on " + server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base, e.g. http://127.0.0.1:PORT/api/v1/ (the form the app's base URL has). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The activation code sent "by mail" at registration or resend; null if none is pending. */
    public String activationCode(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            return u == null ? null : u.activeCode;
        }
    }

    /** The verify code of the last password-reset request; null if none is pending. */
    public String resetCode(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            return u == null ? null : u.resetCode;
        }
    }

    /** The push registrations ("channel:token") the account holds; empty when there are none. */
    public List<String> pushRegistrations(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            return u == null ? List.of() : new ArrayList<>(u.pushIds);
        }
    }

    /** Makes every token handed out so far expired, so the next auth call gets 401 and refreshes. */
    public void expireTokens() {
        synchronized (store) {
            store.tokens.values().forEach(t -> t.expires = 0);
        }
    }

    /** Publishes an app release, as its maker does; gives the version published before. */
    public String publishAppVersion(String version) {
        synchronized (store) {
            String before = store.appVersion;
            store.appVersion = version;
            return before;
        }
    }

    /**
     * The next request to the route (a path ending, e.g. "user/") fails with this HTTP status, as
     * an overloaded or broken server would answer it.
     */
    public void failNext(String route, int status) {
        failStatus = status;
        failRoute = route;
    }

    /**
     * What the music-box stand-in hears from this backend, as real boxes hear it from their
     * service: a device bound to a user, and a firmware update started for a device.
     */
    public interface Boxes {
        /** Answers the Wi-Fi network the box is on, as a box reports it; null when it is on none. */
        String bound(String deviceSn);

        void updateStarted(String deviceSn, String version);
    }

    public void joinBoxes(Boxes boxes) {
        store.boxes = boxes;
    }

    /** A box reports the end of a firmware update: it runs this version and is online again. */
    public void firmwareInstalled(String deviceSn, String version) {
        synchronized (store) {
            Store.Device d = store.devices.get(deviceSn);
            if (d != null) {
                d.version = version;
                d.status = "online";
            }
        }
    }

    /** How long the song with this MIDI hash plays, in ms; -1 when no song has it. */
    public long songMillis(String hash) {
        synchronized (store) {
            return store.songs.values().stream().filter(s -> s.hash.equals(hash)).mapToLong(s -> s.time * 1000L).findFirst().orElse(-1);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/standins/backend/seed"));
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            String raw = ex.getRequestURI().getRawPath();
            String route = failRoute;
            if (route != null && raw.endsWith(route)) {
                failRoute = null;
                throw new ApiError(failStatus, "failure asked for by the test");
            }
            if (!raw.startsWith(PREFIX)) {
                throw new ApiError(404, "not found");
            }
            List<String> segs = new ArrayList<>();
            for (String s : raw.substring(PREFIX.length()).split("/")) {
                if (!s.isEmpty()) {
                    segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            Ctx c = new Ctx(ex.getRequestMethod(), ex.getRequestHeaders(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestBody().readAllBytes(), port());
            synchronized (store) {
                out = routes.dispatch(c, segs);
            }
        } catch (ApiError e) {
            code = e.code;
            out = map("status", false, "message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = map("status", false, "message", "server error: " + e);
        }
        if (code >= 400) {
            Store.log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code + " " + ((Map<?, ?>) out).get("message"));
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        ex.close();
    }

    // ---- shared helpers: JSON maps, the envelope, paging, errors ----

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The status/message envelope every JSON answer carries, with the route's fields added. */
    static Map<String, Object> envelope(Map<String, Object> fields) {
        Map<String, Object> m = map("status", true, "message", "success");
        if (fields != null) {
            m.putAll(fields);
        }
        return m;
    }

    /** One 1-based page of a list: {currentPage, totalPage (at least 1), data}. */
    static Map<String, Object> page(List<?> all, int page) {
        int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return map("currentPage", page, "totalPage", total,
                "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer (MIDI, PDF, DXF, images). */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** The multipart part named "file". */
    static final class Part {
        final String fileName;
        final String type;
        final byte[] data;

        Part(String fileName, String type, byte[] data) {
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    /** One request: path values, query, body access, the signed-in user and URL building. */
    static final class Ctx {
        final String method;
        final Headers headers;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        final int port;
        List<String> params = List.of();
        Store.User user;
        private JsonObject json;

        Ctx(String method, Headers headers, String rawQuery, byte[] body, int port) {
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.port = port;
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    if (kv.isEmpty()) {
                        continue;
                    }
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        String p(int i) {
            return params.get(i);
        }

        /** A page number from the path; pages are 1-based, anything below 1 reads as 1. */
        int page(int i) {
            try {
                return Math.max(1, Integer.parseInt(params.get(i)));
            } catch (NumberFormatException e) {
                throw fail(400, "bad page number");
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The melody-type filter ?code=..&code=..; null when absent (no filter). */
        List<String> codes() {
            return query.get("code");
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw fail(400, "body is not a JSON object");
                }
            }
            return json;
        }

        /** A body field; JSON null and a missing key both read as null ("not given"). */
        private <T> T field(String key, Function<JsonElement, T> read) {
            JsonElement e = json().get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            try {
                return read.apply(e);
            } catch (RuntimeException wrongType) {
                throw fail(400, key + " has the wrong type");
            }
        }

        String s(String key) {
            return field(key, JsonElement::getAsString);
        }

        /** A required, non-blank string field. */
        String need(String key) {
            String v = s(key);
            if (v == null || v.isBlank()) {
                throw fail(400, key + " is required");
            }
            return v;
        }

        Boolean b(String key) {
            return field(key, JsonElement::getAsBoolean);
        }

        Integer i(String key) {
            return field(key, JsonElement::getAsInt);
        }

        List<String> list(String key) {
            return field(key, e -> {
                List<String> out = new ArrayList<>();
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
                return out;
            });
        }

        /** The absolute URL of a server path, on the host the client used to reach this server. */
        String url(String rel) {
            if (rel == null || rel.isEmpty()) {
                return "";
            }
            String host = headers.getFirst("Host");
            return "http://" + (host == null ? "127.0.0.1:" + port : host) + PREFIX + rel;
        }

        /** The part named "file" of a multipart/form-data body. */
        Part file() {
            String ct = headers.getFirst("Content-Type");
            String boundary = null;
            int bi = ct == null ? -1 : ct.indexOf("boundary=");
            if (bi >= 0) {
                boundary = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            } else if (body.length > 2 && body[0] == '-' && body[1] == '-') {
                // The app's interceptor sets Content-Type: application/json on every request;
                // if that ever wins over the multipart type, the boundary is the body's first line.
                int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                boundary = new String(body, 2, Math.max(0, eol - 2), StandardCharsets.ISO_8859_1);
            }
            if (boundary == null || boundary.isEmpty()) {
                throw fail(400, "multipart/form-data body expected");
            }
            byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
            while (pos >= 0) {
                int start = pos + delim.length - 2;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    break;
                }
                start += 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
                if (next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                if ("file".equals(headerParam(head, "name"))) {
                    String type = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            type = line.substring(13).trim();
                        }
                    }
                    String name = headerParam(head, "filename");
                    return new Part(name == null ? "" : name, type, Arrays.copyOfRange(body, headEnd + 4, next));
                }
                pos = next + 2;
            }
            throw fail(400, "multipart part \"file\" is missing");
        }

        private static String headerParam(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}

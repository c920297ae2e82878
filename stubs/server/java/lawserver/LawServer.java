// Stand-in for the app's missing backend server: a small in-memory replacement for local runs and tests (HTTP, routing, sessions, auth, uploads).
package lawserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: every API path is POST /api/&lt;path&gt; (matched without regard to case) and answers
 * HTTP 200 with {"code":…,"msg":…,"data":…}. H5 pages live at /index/index/article/id/N.html and
 * files (seeded placeholders and uploads) at /files/&lt;name&gt;.
 */
public final class LawServer {

    /** What a handler does with one call; it returns the data part of the answer. */
    interface Handler {
        Object handle(Call c);
    }

    /** A refusal: becomes {"code":code,"msg":msg} with HTTP 200. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(400, msg);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern ARTICLE = Pattern.compile("/index/index/article/id/(\\d+)\\.html", Pattern.CASE_INSENSITIVE);
    /** A 32x32 PNG (a blue dot) served for every seeded image path and any unknown file name. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAWElEQVR42mO4++wDTRHDqAWjFsCQxML/aIhqFmAaTZI1DGQbTaQ1DJSb"
            + "jt+OAbKAVNPx2DEQFpBnOi47Ri0YmRYM/XwwLMoiehTX9Khw6FRljjZbRi0ghACNEJa0aGIlrQAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path seedPath;
    private final Map<String, Handler> routes = new HashMap<>();

    /** All mutable state; replaced by reset(). */
    State st;

    private LawServer(int port, Path seedPath) throws IOException {
        this.seedPath = seedPath;
        this.st = State.load(seedPath);
        AccountApi.register(this);
        LawsuitApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    public static LawServer start(int port) throws IOException {
        String prop = System.getProperty("lawserver.seed");
        Path seed = Path.of(prop != null && !prop.isEmpty() ? prop : "stubs/server/seed.json").toAbsolutePath();
        return new LawServer(port, seed);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reloads everything from the seed: users, orders, tokens, sessions, SMS codes and uploads. */
    public synchronized void reset() {
        try {
            st = State.load(seedPath);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedPath, e);
        }
    }

    /** The latest SMS code made for this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return st.lastCodes.get(phone);
    }

    /**
     * The admin's release setting for the client app, as Index/getVersion serves it: whether
     * clients are prompted at all, the latest version, its download (a path on this server or a
     * URL) and whether the update is forced. Lasts until reset().
     */
    public synchronized void setAppVersion(boolean show, String version, String url, boolean force) {
        st.version.is_show = show ? 1 : 0;
        st.version.version = version;
        st.version.url = url;
        st.version.is_force = force ? 1 : 0;
    }

    /** The JPush registration id stored for this phone's user (user/userBindJg), or null when there is no such user. */
    public synchronized String registrationId(String phone) {
        State.User u = st.userByPhone(phone);
        return u == null ? null : u.registration_id;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LawServer server = start(port);
        System.out.println("Server at " + server.baseUrl() + " — run the app with -Dlawyerclient.host=" + server.baseUrl());
    }

    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/api/")) {
                serveApi(ex, path.substring(5));
            } else if (lower.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
            } else {
                Matcher m = ARTICLE.matcher(path);
                String html = m.matches() ? articleHtml(Integer.parseInt(m.group(1))) : null;
                if (html == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String apiPath) throws IOException {
        String key = apiPath.replaceAll("/+$", "").toLowerCase(Locale.ROOT);
        Handler handler = routes.get(key);
        if (handler == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject answer;
        synchronized (this) {
            answer = call(ex, key, handler, raw, contentType == null ? "" : contentType);
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject call(HttpExchange ex, String key, Handler handler, byte[] raw, String contentType) {
        JsonObject out = new JsonObject();
        try {
            Call c = new Call(this, st, ex, contentType, raw);
            String first = key.contains("/") ? key.substring(0, key.indexOf('/')) : key;
            if ((first.equals("user") || first.equals("userlawsuit") || first.equals("upload")) && c.user == null) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
            Object data = handler.handle(c);
            out.addProperty("code", 200);
            out.addProperty("msg", c.msg);
            out.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        } catch (ApiError e) {
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        }
        return out;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.StoredFile f;
        synchronized (this) {
            f = st.files.get(name);
        }
        if (f != null) {
            send(ex, 200, f.contentType, f.bytes);
        } else {
            send(ex, 200, "image/png", PLACEHOLDER_PNG);
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private synchronized String articleHtml(int id) {
        State.Page p = st.pages.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (p == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
          .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
          .append("<title>").append(escape(p.title)).append("</title></head><body>")
          .append("<h3>").append(escape(p.title)).append("</h3>");
        for (String para : p.text.split("\n")) {
            if (!para.isBlank()) {
                sb.append("<p>").append(escape(para)).append("</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- sessions, tokens, SMS

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Makes a 6-digit code for the phone in the caller's session (a new session if it has none). */
    String makeSmsCode(Call c, String phone, String type) {
        String sid = c.sessionId;
        if (sid.isEmpty() || !st.sessions.containsKey(sid)) {
            sid = randomHex(13);
        }
        String code = String.format("%06d", randomInt(1_000_000));
        st.sessions.put(sid, new State.SmsSession(phone, type, code));
        st.lastCodes.put(phone, code);
        System.out.println("[sms] phone=" + phone + " type=" + type + " code=" + code);
        return sid;
    }

    /** Checks the code sent against the session named by the request's PHPSESSID; the code is used up on success. */
    void checkSmsCode(Call c, String phone, String code) {
        if (code == null || code.isEmpty()) {
            throw fail("请输入验证码");
        }
        State.SmsSession s = st.sessions.get(c.sessionId);
        if (s == null || s.code == null || !s.phone.equals(phone) || !s.code.equals(code)) {
            throw fail("验证码错误");
        }
        s.code = null;
    }

    String issueToken(State.User u) {
        String token = randomHex(16);
        st.tokens.put(token, u.uid);
        return token;
    }

    // ---------------------------------------------------------------- one call

    /** One API request: parsed body, the logged-in user (if any), session id and helpers for reading values. */
    static final class Call {
        final LawServer server;
        final State st;
        final JsonObject body;
        final State.User user;
        final String token;
        final String sessionId;
        final String host;
        final List<State.StoredFile> uploads = new ArrayList<>();
        String msg = "操作成功";

        Call(LawServer server, State st, HttpExchange ex, String contentType, byte[] raw) {
            this.server = server;
            this.st = st;
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h == null || h.isEmpty() ? "127.0.0.1:" + server.getPort() : h;
            String t = ex.getRequestHeaders().getFirst("token");
            this.token = t == null ? "" : t.trim();
            Integer uid = token.isEmpty() ? null : st.tokens.get(token);
            this.user = uid == null ? null : st.user(uid);
            this.sessionId = cookie(ex.getRequestHeaders().get("Cookie"), "PHPSESSID");
            if (contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                this.body = new JsonObject();
                parseMultipart(contentType, raw);
            } else {
                this.body = parseJson(raw);
                if (body.size() == 0 && raw.length > 0 && !contentType.toLowerCase(Locale.ROOT).contains("json")) {
                    uploads.add(new State.StoredFile("upload.bin", contentType.isEmpty() ? "application/octet-stream" : contentType, raw));
                }
            }
        }

        private static JsonObject parseJson(byte[] raw) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement e = JsonParser.parseString(text);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        private static String cookie(List<String> headers, String name) {
            if (headers == null) {
                return "";
            }
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv[0].equals(name)) {
                        return kv.length > 1 ? kv[1].trim() : "";
                    }
                }
            }
            return "";
        }

        /** Splits a multipart/form-data body on its boundary; every part with a file name (or, if none has one, every part) is a file. */
        private void parseMultipart(String contentType, byte[] raw) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!m.find()) {
                return;
            }
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            List<State.StoredFile> named = new ArrayList<>();
            List<State.StoredFile> all = new ArrayList<>();
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary line
                int next = indexOf(raw, delim, start);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the next boundary
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd > 0 && headerEnd < end) {
                    String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                    byte[] bytes = java.util.Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, end));
                    String fileName = headerValue(headers, "filename");
                    String partType = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            partType = line.substring(13).trim();
                        }
                    }
                    State.StoredFile f = new State.StoredFile(fileName == null ? "file" : fileName, partType, bytes);
                    all.add(f);
                    if (fileName != null) {
                        named.add(f);
                    }
                }
                pos = next;
            }
            uploads.addAll(named.isEmpty() ? all : named);
        }

        private static String headerValue(String headers, String attr) {
            Matcher m = Pattern.compile(attr + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        // ---- reading values: strings and numbers are accepted for each other

        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        /** An integer sent as 12, "12" or 12.0; def when absent or not a number. */
        int num(String key, int def) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return new BigDecimal(v).intValueExact();
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The id sent under key, or an error with msg when it is absent or not a number. */
        int id(String key, String msg) {
            int v = num(key, Integer.MIN_VALUE);
            if (v == Integer.MIN_VALUE) {
                throw fail(msg);
            }
            return v;
        }

        int page() {
            return Math.max(1, num("page", 1));
        }

        /** A list of strings sent as a JSON array (or as a string holding one). */
        List<String> strList(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonPrimitive()) {
                String s = e.getAsString().trim();
                if (s.startsWith("[")) {
                    try {
                        e = JsonParser.parseString(s);
                    } catch (RuntimeException ignored) {
                        return out;
                    }
                } else if (!s.isEmpty()) {
                    out.add(s);
                    return out;
                }
            }
            if (e instanceof JsonArray) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) {
                        out.add(x.getAsString());
                    }
                }
            }
            return out;
        }

        /** A stored path made absolute on this server (http://&lt;Host&gt;/…); absolute URLs pass through. */
        String url(String path) {
            if (path == null || path.isEmpty()) {
                return "";
            }
            if (path.startsWith("http://") || path.startsWith("https://")) {
                return path;
            }
            return "http://" + host + "/" + path.replaceFirst("^/+", "");
        }

        List<String> urls(List<String> paths) {
            List<String> out = new ArrayList<>();
            if (paths != null) {
                for (String p : paths) {
                    out.add(url(p));
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- small helpers for handlers

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page (10 rows, page 1 first) of a list. */
    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}

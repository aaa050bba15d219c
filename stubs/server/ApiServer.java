// Stand-in for the app's back end (the real one is not available). JDK only, no libraries;
// for local runs (`java stubs/server/ApiServer.java [port]`) and for tests (ApiServer.start(0)).
// Every answer is computed from stubs/server/data.json (or -Dapi.data) and in-memory state.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private final HttpServer http;
    private final ExecutorService executor;

    // ---- state (guarded by this) ----
    private String meId;
    private List<Map<String, Object>> users;
    private List<Object> hiddenCities, quickReplies;
    private Map<String, Object> payTypes, products;
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private String invitedBy;
    private int signInDays;
    private LocalDate lastSignIn;
    private final List<Object> clientReports = new ArrayList<>(), reports = new ArrayList<>(), rooms = new ArrayList<>(),
            hangupReasons = new ArrayList<>(), accosts = new ArrayList<>(), orders = new ArrayList<>();
    private boolean recallClaimed;
    private final Set<String> heartbeatTasks = new LinkedHashSet<>();
    private Map<String, Object> credential;
    private int roomSeq, orderSeq;

    private ApiServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        ApiServer server = new ApiServer(http, executor);
        try {
            server.reset();
        } catch (IOException | RuntimeException e) {
            server.stop();
            throw e;
        }
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("api.port", System.getenv("API_PORT"));
        ApiServer server = start(port == null || port.isBlank() ? 18080 : Integer.parseInt(port.trim()));
        System.out.println(server.baseUrl());
    }

    @SuppressWarnings("unchecked")
    private synchronized void reset() throws IOException {
        Path file = Path.of(System.getProperty("api.data", "stubs/server/data.json"));
        Map<String, Object> d = (Map<String, Object>) parseJson(Files.readString(file, StandardCharsets.UTF_8));
        meId = String.valueOf(d.get("me"));
        users = new ArrayList<>();
        for (Object u : (List<Object>) d.get("users")) users.add((Map<String, Object>) u);
        hiddenCities = (List<Object>) d.getOrDefault("hiddenCities", new ArrayList<>());
        quickReplies = (List<Object>) d.getOrDefault("quickReplies", new ArrayList<>());
        payTypes = (Map<String, Object>) d.getOrDefault("payTypes", new LinkedHashMap<>());
        products = (Map<String, Object>) d.getOrDefault("products", new LinkedHashMap<>());
        uploads.clear(); clientReports.clear(); reports.clear(); rooms.clear();
        hangupReasons.clear(); accosts.clear(); orders.clear(); heartbeatTasks.clear();
        invitedBy = null; signInDays = 0; lastSignIn = null; recallClaimed = false; credential = null;
        roomSeq = 0; orderSeq = 0;
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readNBytes(MAX_UPLOAD + 1);
            if (body.length > MAX_UPLOAD) {
                ex.getRequestBody().transferTo(OutputStream.nullOutputStream());
                send(ex, 413, "text/plain", "Payload Too Large".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("files/")) {
                byte[] bytes;
                synchronized (this) { bytes = uploads.get(path.substring("files/".length())); }
                String type = bytes == null ? null : URLConnection.guessContentTypeFromName(path);
                send(ex, bytes == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        bytes == null ? "not found".getBytes(StandardCharsets.UTF_8) : bytes);
                return;
            }
            Map<String, Object> answer;
            try {
                synchronized (this) { answer = route(ex, path, body); }
            } catch (IllegalArgumentException | ClassCastException e) {
                answer = fail(400, "bad request: " + e.getMessage());
            } catch (Exception e) {
                answer = fail(500, String.valueOf(e));
            }
            send(ex, 200, "application/json; charset=utf-8", toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) { return answer(200, "ok", data); }

    private static Map<String, Object> fail(int code, String message) { return answer(code, message, null); }

    /** Builds a LinkedHashMap from alternating keys and values. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- endpoints ----

    @SuppressWarnings("unchecked")
    private Map<String, Object> route(HttpExchange ex, String path, byte[] raw) throws IOException {
        if (path.equals("file/upload")) return upload(ex, raw);
        String text = new String(raw, StandardCharsets.UTF_8);
        Object parsed = text.isBlank() ? new LinkedHashMap<>() : parseJson(text);
        if (!(parsed instanceof Map)) throw new IllegalArgumentException("body is not a JSON object");
        Map<String, Object> body = (Map<String, Object>) parsed;
        Map<String, Object> me = user(meId);
        switch (path) {
            case "app/enter": {
                String city = query(ex, "city");
                boolean fate = !city.isEmpty() && users.stream()
                        .anyMatch(u -> u != me && city.equals(u.get("city")));
                if (!city.isEmpty()) me.put("city", city);
                return ok(obj("userRecallData", me.get("recall"), "hd", hiddenCities.contains(city),
                        "quickReplyVOList", quickReplies, "withdrawal", num(me.get("gold")) >= 1000,
                        "fateMatchUser", fate, "isOpenYouthMode", Boolean.TRUE.equals(me.get("youthMode"))));
            }
            case "user/gold/balance":
                return ok(obj("totalGold", me.get("gold"), "giveAmount", me.get("giveAmount"), "bagAmount", me.get("bagAmount")));
            case "user/invite/bind": {
                String code = str(body.get("inviteCode"));
                if (code.isEmpty()) return fail(1001, "invite code is empty");
                if (code.equals(me.get("inviteCode")) || users.stream().noneMatch(u -> code.equals(u.get("inviteCode"))))
                    return fail(1002, "unknown invite code");
                if (invitedBy != null) return fail(1003, "already bound");
                invitedBy = code;
                return ok(null);
            }
            case "user/sign/in": {
                LocalDate today = LocalDate.now();
                if (today.equals(lastSignIn)) return fail(1031, "already signed in today");
                lastSignIn = today;
                return ok(obj("signInDays", ++signInDays));
            }
            case "user/basic":
                return ok(obj("userId", me.get("userId"), "nickname", me.get("nickname"), "avatar", me.get("avatar"), "city", me.get("city")));
            case "match/user/list": {
                long cards = num(me.get("freeVideoCards"));
                if (cards <= 0) return fail(1074, "free video card used up");
                me.put("freeVideoCards", cards - 1);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : users) {
                    if (u == me) continue;
                    list.add(obj("gender", u.get("gender"), "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                            "userId", Long.parseLong(str(u.get("userId"))), "age", u.get("age"), "education", u.get("education"),
                            "occupation", u.get("occupation"), "hometown", u.get("hometown")));
                }
                return ok(list);
            }
            case "activity/remind":
                return ok(obj("activityRemind", me.get("activityRemind"), "taskRemind", me.get("taskRemind")));
            case "client/report":
                clientReports.add(body);
                return ok(null);
            case "cos/credential":
                credential = obj("tmpSecretId", random(), "tmpSecretKey", random(), "sessionToken", random());
                return ok(credential);
            case "user/report":
                if (str(body.get("content")).isEmpty() && str(body.get("reportResource")).isEmpty())
                    return fail(1004, "empty report");
                reports.add(body);
                return ok(null);
            case "call/start": {
                Map<String, Object> callee = user(str(body.get("toUserId")));
                if (callee == null) return fail(1005, "unknown user");
                boolean recharged = Boolean.TRUE.equals(me.get("recharged"));
                if (num(me.get("gold")) < num(callee.get("price")))
                    return recharged ? fail(120004, "recharge") : fail(120018, "first recharge");
                Map<String, Object> room = obj("roomId", "room-" + ++roomSeq, "ownerId", Long.parseLong(meId),
                        "toUserId", Long.parseLong(str(callee.get("userId"))), "toUserNick", callee.get("nickname"),
                        "toUserAvatar", callee.get("avatar"), "price", callee.get("price"), "token", random(),
                        "freeVideoSecond", recharged ? 0 : 30, "videoShow", false);
                rooms.add(room);
                return ok(room);
            }
            case "call/hangup/reason": {
                String roomId = str(body.get("roomId"));
                if (rooms.stream().noneMatch(r -> roomId.equals(((Map<?, ?>) r).get("roomId")))) return fail(1006, "unknown room");
                if (str(body.get("reason")).isEmpty()) return fail(1007, "empty reason");
                hangupReasons.add(body);
                return ok(null);
            }
            case "quick/accost": {
                List<Object> ids = body.get("userIds") instanceof List ? (List<Object>) body.get("userIds") : List.of();
                if (ids.isEmpty()) return fail(1008, "nobody to accost");
                accosts.add(obj("userIds", ids));
                return ok(obj("count", ids.stream().map(ApiServer::str).distinct().filter(id -> user(id) != null).count()));
            }
            case "user/recall/reward": {
                Object recall = me.get("recall");
                if (!(recall instanceof Map) || recallClaimed) return fail(1009, "no reward");
                me.put("gold", num(me.get("gold")) + num(((Map<?, ?>) recall).get("reward")));
                recallClaimed = true;
                return ok(obj("totalGold", me.get("gold")));
            }
            case "task/heartbeat/receive":
                if (!heartbeatTasks.add(str(body.get("taskId")))) return fail(1010, "already received");
                me.put("gold", num(me.get("gold")) + 10);
                return ok(obj("totalGold", me.get("gold")));
            case "pay/order": {
                String method = str(body.get("payMethod"));
                if (!payTypes.containsKey(method)) return fail(1011, "unknown pay method");
                int n = ++orderSeq;
                String product = str(body.get("productId"));
                Object money = products.get(product);
                Map<String, Object> order = obj("appId", method.equals("2") ? "wx-stand-in" : "",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "nonceStr", random(),
                        "prepayId", "prepay-" + n, "partnerId", "stand-in", "sign", random(),
                        "orderStr", method.equals("2") ? "" : "order-" + n + "&product=" + product, "wapUrl", baseUrl() + "pay/wap/order-" + n,
                        "type", payTypes.get(method), "money", money == null ? "6" : str(money), "title", "recharge",
                        "merchantNo", "stand-in");
                orders.add(order);
                return ok(order);
            }
            case "admin/state":
                return ok(obj("me", meId, "users", users, "uploads", new ArrayList<>(uploads.keySet()), "reports", reports,
                        "clientReports", clientReports, "rooms", rooms, "hangupReasons", hangupReasons, "accosts", accosts,
                        "orders", orders, "signInDays", signInDays, "lastSignIn", lastSignIn == null ? null : lastSignIn.toString(),
                        "invitedBy", invitedBy, "recallClaimed", recallClaimed, "heartbeatTasks", new ArrayList<>(heartbeatTasks),
                        "credential", credential));
            case "admin/user":
                me.putAll(body);
                return ok(me);
            case "admin/reset":
                reset();
                return ok(null);
            default:
                return fail(404, "not found");
        }
    }

    /** Requests over 8 MB are refused with HTTP 413. */
    private static final int MAX_UPLOAD = 8 << 20;
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** multipart/form-data: text part objectKey plus file parts named files. */
    private Map<String, Object> upload(HttpExchange ex, byte[] raw) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase().startsWith("multipart/form-data") || !b.find()) return fail(400, "no file");
        String s = new String(raw, StandardCharsets.ISO_8859_1), delim = "--" + b.group(1);
        String objectKey = "";
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (int pos = s.indexOf(delim); pos >= 0; ) {
            int start = pos + delim.length();
            int next = s.indexOf("\r\n" + delim, start);
            if (s.startsWith("--", start) || next < 0) break;
            String part = s.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = NAME.matcher(headers.replace("\r\n", ";")), file = FILENAME.matcher(headers);
                String n = name.find() ? name.group(1) : "";
                if (n.equals("objectKey")) objectKey = new String(content, StandardCharsets.UTF_8).trim();
                else if (n.equals("files") && file.find() && !file.group(1).isEmpty()) files.put(file.group(1), content);
            }
            pos = next + 2;
        }
        if (files.isEmpty()) return fail(400, "no file");
        if (objectKey.isEmpty()) return fail(400, "objectKey is empty");
        List<Object> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            if (f.getValue().length == 0) continue; // an empty file is not stored
            String key = (objectKey + "/" + f.getKey()).replaceAll("/+", "/").replaceFirst("^/", "");
            uploads.put(key, f.getValue());
            urls.add(baseUrl() + "files/" + key);
        }
        return ok(urls);
    }

    // ---- helpers ----

    private Map<String, Object> user(String id) {
        for (Map<String, Object> u : users) if (str(u.get("userId")).equals(id)) return u;
        return null;
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name))
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    /** String form of a JSON value; integral numbers without ".0", null as "". */
    private static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    private static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return o == null || str(o).isBlank() ? 0 : Long.parseLong(str(o).trim());
    }

    private static String random() { return UUID.randomUUID().toString().replace("-", ""); }

    // ---- minimal JSON ----

    static Object parseJson(String s) {
        int[] pos = {0};
        Object v = value(s, pos);
        if (skip(s, pos) < s.length()) throw new IllegalArgumentException("trailing JSON at " + pos[0]);
        return v;
    }

    private static int skip(String s, int[] p) {
        while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) p[0]++;
        return p[0];
    }

    private static void expect(String s, int[] p, char c) {
        if (skip(s, p) >= s.length() || s.charAt(p[0]) != c) throw new IllegalArgumentException("expected '" + c + "' at " + p[0]);
        p[0]++;
    }

    private static Object value(String s, int[] p) {
        if (skip(s, p) >= s.length()) throw new IllegalArgumentException("unexpected end of JSON");
        char c = s.charAt(p[0]);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            p[0]++;
            if (skip(s, p) < s.length() && s.charAt(p[0]) == '}') { p[0]++; return m; }
            do {
                skip(s, p);
                String k = string(s, p);
                expect(s, p, ':');
                m.put(k, value(s, p));
            } while (skip(s, p) < s.length() && s.charAt(p[0]) == ',' && ++p[0] > 0);
            expect(s, p, '}');
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            p[0]++;
            if (skip(s, p) < s.length() && s.charAt(p[0]) == ']') { p[0]++; return l; }
            do l.add(value(s, p)); while (skip(s, p) < s.length() && s.charAt(p[0]) == ',' && ++p[0] > 0);
            expect(s, p, ']');
            return l;
        }
        if (c == '"') return string(s, p);
        for (String word : new String[]{"true", "false", "null"})
            if (s.startsWith(word, p[0])) { p[0] += word.length(); return word.equals("null") ? null : word.equals("true"); }
        int start = p[0];
        while (p[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(p[0])) >= 0) p[0]++;
        String n = s.substring(start, p[0]);
        if (n.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    private static String string(String s, int[] p) {
        expect(s, p, '"');
        StringBuilder b = new StringBuilder();
        while (true) {
            if (p[0] >= s.length()) throw new IllegalArgumentException("unterminated string");
            char c = s.charAt(p[0]++);
            if (c == '"') return b.toString();
            if (c != '\\') { b.append(c); continue; }
            char e = s.charAt(p[0]++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; break;
                default: b.append(e); // \" \\ \/
            }
        }
    }

    static String toJson(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o == null || o instanceof Boolean || o instanceof Number) {
            b.append(o instanceof Double && !Double.isFinite((Double) o) ? "null" : String.valueOf(o));
        } else if (o instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object e : (Collection<?>) o) { b.append(sep); write(b, e); sep = ","; }
            b.append(']');
        } else {
            b.append('"');
            for (char c : String.valueOf(o).toCharArray()) {
                switch (c) {
                    case '"': b.append("\\\""); break;
                    case '\\': b.append("\\\\"); break;
                    case '\n': b.append("\\n"); break;
                    case '\r': b.append("\\r"); break;
                    case '\t': b.append("\\t"); break;
                    default: if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
                }
            }
            b.append('"');
        }
    }
}

// Stand-in for the IPTV portal/EPG server: answers the SDK's login chain (authentication, load balancing,
// EPG portal authentication, portal properties, heartbeat, logout) from data.json and per-user state in memory,
// and the log server (Log_Server_Address) that keeps the error and crash logs posted to it.
package iptvserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class IptvServer {
    static class User { String userid, password, usercode, username; }
    static class Data { String frame; int sessiontimeout; List<User> users; Map<String, String> properties; }
    static class Session { final String user; long seen = System.currentTimeMillis(); Session(String user) { this.user = user; } }

    private final Data data;
    private final Map<String, String> encryTokens = new ConcurrentHashMap<>(); // user -> EncryToken
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();  // UserToken -> user
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();   // JSESSIONID -> user, last seen
    private final SecureRandom random = new SecureRandom();
    /** The logs that reached the log server (/log/upload), as posted (JSON), oldest first */
    public static final List<String> LOGS = new CopyOnWriteArrayList<>();

    IptvServer(Data data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/iptvserver/data.json");
        System.out.println("IPTV server stand-in on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the loopback address (port 0: a free one) and returns the bound port. */
    public static int start(int port, String dataPath) throws IOException {
        Data data;
        try (Reader r = new FileReader(dataPath, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, Data.class);
        }
        data.users = new java.util.concurrent.CopyOnWriteArrayList<>(data.users); // the web pages' sign-up adds to it
        IptvServer s = new IptvServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/iptvepg/", s::handle);
        http.createContext("/log/upload", IptvServer::log);
        ContentHandlers.mount(http, dataPath);
        java.util.function.Function<String, String> userOfSession = id -> { Session x = s.sessions.get(id); return x == null ? null : x.user; };
        WebPages.register(http, dataPath, data, userOfSession, UserHandlers.register(http, dataPath, data, userOfSession), s::handle);
        AuthCodes.register(http, data.users);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        http.start();
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String p : query.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath().replaceFirst(";jsessionid=.*", "");
        String user = q.getOrDefault("UserID", "");
        String self = ex.getLocalAddress().getAddress().getHostAddress();
        int selfPort = ex.getLocalAddress().getPort();
        JsonObject r = new JsonObject();
        switch (path) {
            case "/iptvepg/platform/auth.jsp":
                if ("Logout".equals(q.get("Action"))) {
                    String id = find(user) == null ? user : find(user).userid;
                    sessions.values().removeIf(s -> s.user.equals(id));
                    userTokens.values().removeIf(id::equals);
                    ok(r);
                } else {
                    String token = newId();
                    encryTokens.put(user, token);
                    ok(r).addProperty("EncryToken", token);
                }
                break;
            case "/iptvepg/platform/validauth.jsp":
                validAuth(user, q.getOrDefault("Authenticator", ""), self, selfPort, r);
                break;
            case "/iptvepg/platform/loadbalance.jsp":
                if (find(user) == null) {
                    fail(r, "70116202", "user does not exist");
                } else {
                    ok(r).addProperty("SerIpAddress", self);
                    r.addProperty("SerPort", String.valueOf(selfPort));
                }
                break;
            case "/iptvepg/function/portalauth.jsp":
                portalAuth(ex, user, q.getOrDefault("UserToken", ""), r);
                break;
            case "/iptvepg/function/heartbeat.jsp":
                if (session(ex) == null) fail(r, "70119901", "session timeout");
                else ok(r);
                break;
            default:
                if (path.equals("/iptvepg/" + data.frame + "/config.properties")) {
                    Properties p = new Properties();
                    data.properties.forEach((k, v) -> p.put(k, v.replace("{port}", String.valueOf(selfPort))));
                    StringWriter w = new StringWriter();
                    p.store(w, null);
                    send(ex, 200, w.toString(), "text/plain");
                } else if (OrderPage.handle(ex, path, q, session(ex))) {
                    return;
                } else if (!ContentHandlers.handle(ex, path, q, session(ex))) {
                    send(ex, 404, "not found", "text/plain");
                }
                return;
        }
        send(ex, 200, r.toString(), "application/json");
    }

    // The log server: keeps a posted log (a JSON object with its logtype) and answers 0; anything else is refused
    private static void log(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject r = new JsonObject();
        try {
            if (!JsonParser.parseString(body).getAsJsonObject().has("logtype")) throw new IllegalStateException();
            LOGS.add(body);
            ok(r);
        } catch (RuntimeException e) {
            fail(r, "17800005", "not a log");
        }
        send(ex, 200, r.toString(), "application/json");
    }

    // Authenticator = hex(3DES(key: password padded with '0' to 24, "rand$EncryToken$UserID$STBID$IP$MAC$STBID$CTC"))
    private void validAuth(String userId, String authenticator, String self, int selfPort, JsonObject r) {
        User u = find(userId);
        if (u == null) {
            fail(r, "70116202", "user does not exist");
            return;
        }
        String[] fields;
        try {
            StringBuilder key = new StringBuilder(u.password);
            while (key.length() < 24) key.append('0');
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(key.toString().getBytes(StandardCharsets.US_ASCII))));
            byte[] raw = new byte[authenticator.length() / 2];
            for (int i = 0; i < raw.length; i++) raw[i] = (byte) Integer.parseInt(authenticator.substring(2 * i, 2 * i + 2), 16);
            fields = new String(c.doFinal(raw), StandardCharsets.US_ASCII).split("\\$");
        } catch (Exception e) {
            fail(r, "70116206", "password is wrong");
            return;
        }
        if (fields.length < 3 || !fields[1].equals(encryTokens.remove(userId)) || !fields[2].equals(userId)) {
            fail(r, "70116206", "password is wrong");
            return;
        }
        String token = newId();
        userTokens.put(token, u.userid);
        ok(r).addProperty("UserToken", token);
        r.addProperty("EPGDomain", "http://" + self + ":" + selfPort + "/iptvepg/function/index.jsp");
        r.addProperty("UserID", userId);
    }

    private void portalAuth(HttpExchange ex, String userId, String userToken, JsonObject r) {
        User u = find(userId);
        if (u == null || !u.userid.equals(userTokens.get(userToken))) {
            fail(r, "70116208", "usertoken is invalid");
            return;
        }
        String sessionId = newId();
        sessions.put(sessionId, new Session(u.userid));
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/iptvepg");
        ok(r).addProperty("SessionID", sessionId);
        r.addProperty("StypeUrl", data.frame);
        r.addProperty("UserID", userId);
        r.addProperty("UserCode", u.usercode);
        r.addProperty("UserName", u.username);
        r.addProperty("UserIP", ex.getRemoteAddress().getAddress().getHostAddress());
    }

    // The request's session (";jsessionid=" in the path, as HttpRequester puts it, or the cookie), kept alive by
    // this request; one unseen for sessiontimeout seconds is dropped
    private Session session(HttpExchange ex) {
        String p = ex.getRequestURI().getPath();
        String id = p.contains(";jsessionid=") ? p.substring(p.indexOf(";jsessionid=") + 12) : null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (id == null && cookies != null)
            for (String c : cookies)
                for (String part : c.split(";"))
                    if (part.trim().startsWith("JSESSIONID=")) id = part.trim().substring(11);
        String query = String.valueOf(ex.getRequestURI().getRawQuery()); // or the page's sessionid= (the voucher page)
        if (id == null && query.matches("(.*&)?sessionid=.*")) id = query.replaceFirst("^(.*&)?sessionid=([^&]*).*$", "$2");
        if (id == null) return null;
        Session s = sessions.get(id);
        long now = System.currentTimeMillis();
        if (s != null && now - s.seen > data.sessiontimeout * 1000L) {
            sessions.remove(id);
            return null;
        }
        if (s != null) s.seen = now;
        return s;
    }

    private User find(String userId) {
        // by the login account (e-mail) or by the user code that the portal gave for it
        for (User u : data.users) if (u.userid.equals(userId) || u.usercode.equals(userId)) return u;
        return null;
    }

    private String newId() {
        return String.format("%016X", random.nextLong());
    }

    private static JsonObject ok(JsonObject r) {
        r.addProperty("returncode", "0");
        r.addProperty("errormsg", "");
        return r;
    }

    private static void fail(JsonObject r, String code, String msg) {
        r.addProperty("returncode", code);
        r.addProperty("errormsg", msg);
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}

// Stand-in for the app server's authentication codes ({appServerUrl}/thirdpay/sendauthcode.jsp and checkauthcode.jsp,
// posted as JSON by the app's AuthcodeModelImpl): a code is made for a known user and sent to the phone number or
// e-mail address asked for; no SMS or mail leaves this machine: the code is kept and printed here, and checked once.
package iptvserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthCodes {
    /** address (phone number or e-mail) -> the code sent to it and not yet checked */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();
    /** address -> the password sent to it (getpasswordbyemail), kept apart so that it is no code */
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();

    private final List<IptvServer.User> users;
    private final SecureRandom random = new SecureRandom();

    private AuthCodes(List<IptvServer.User> users) {
        this.users = users;
    }

    static void register(HttpServer http, List<IptvServer.User> users) {
        http.createContext("/thirdpay/", new AuthCodes(users)::handle);
    }

    /** The code (or else the password) that the user reads on the phone (or in the mail) sent to the address */
    public static String sent(String address) {
        return SENT.getOrDefault(address, PASSWORDS.get(address));
    }

    /** A forgotten password sent to the user's phone number or e-mail address: kept and printed as a code is */
    static void sendPassword(String address, String password) {
        PASSWORDS.put(address, password);
        System.out.println("PASSWORD " + password + " to " + address);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject q;
        try {
            q = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            q = new JsonObject();
        }
        String path = ex.getRequestURI().getPath(), user = get(q, "usercode");
        JsonObject r = new JsonObject();
        if (users.stream().noneMatch(u -> u.userid.equals(user) || u.usercode.equals(user))) {
            fail(r, "70116202", "user does not exist");
        } else if (path.endsWith("/sendauthcode.jsp")) {
            String address = get(q, "phoneno");
            if (address.isEmpty()) {
                fail(r, "70105803", "phoneno is empty");
            } else {
                String code = String.format("%06d", random.nextInt(1000000));
                SENT.put(address, code);
                System.out.println("AUTH CODE " + code + " to " + address + " (type " + get(q, "authcodetype") + "): "
                        + URLDecoder.decode(get(q, "message"), "UTF-8"));
                ok(r);
            }
        } else if (path.endsWith("/checkauthcode.jsp")) {
            String address = get(q, "mobilenumber");
            if (!get(q, "smsauthcode").equals(SENT.get(address))) {
                fail(r, "70105807", "authentication code is wrong");
            } else {
                SENT.remove(address);
                ok(r);
            }
        } else {
            fail(r, "70110404", "unknown request");
        }
        byte[] b = r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String get(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : "";
    }

    private static void ok(JsonObject r) {
        r.addProperty("returncode", "0");
        r.addProperty("errormsg", "");
    }

    private static void fail(JsonObject r, String code, String msg) {
        r.addProperty("returncode", code);
        r.addProperty("errormsg", msg);
    }
}

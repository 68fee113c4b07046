// Stand-in for the portal's web pages that the app shows in its WebViews: the FAQ (faq.html), the terms and
// conditions (blackTC.html), web_portal.jsp's sign-up and free-trial pages with the form handler they post to
// (register.jsp, which adds the account to the server's users and hands the result back to the app through
// zte://127.0.0.1/webviewreturn) and its midnight PIN reset, the game portal (game.jsp, opened with the app's
// AES-encrypted authinfo) and the upgrade page (upgrade.jsp); texts from pages.json beside data.json, settings from
// data.json's properties.
package iptvserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class WebPages {
    private static final String RETURN = "zte://127.0.0.1/webviewreturn?returncode=";
    private final IptvServer.Data data;
    private final JsonObject pages;
    private final Function<String, String> userOfSession;
    private final UserHandlers accounts;
    private final HttpHandler orders;

    private WebPages(IptvServer.Data data, JsonObject pages, Function<String, String> userOfSession, UserHandlers accounts, HttpHandler orders) {
        this.data = data;
        this.pages = pages;
        this.userOfSession = userOfSession;
        this.accounts = accounts;
        this.orders = orders;
    }

    /** Serves the pages under /iptvepg/{frame}/; pages.json lies beside the users' data file. web_portal.jsp's ordering pages go to orders. */
    static void register(HttpServer http, String dataPath, IptvServer.Data data, Function<String, String> userOfSession, UserHandlers accounts,
                         HttpHandler orders) throws IOException {
        try (Reader r = new FileReader(new File(new File(dataPath).getAbsoluteFile().getParentFile(), "pages.json"), StandardCharsets.UTF_8)) {
            WebPages w = new WebPages(data, new Gson().fromJson(r, JsonObject.class), userOfSession, accounts, orders);
            String frame = "/iptvepg/" + data.frame + "/";
            http.createContext(frame + "faq.html", ex -> send(ex, 200, w.sections("Frequently asked questions", "faq")));
            http.createContext(frame + "blackTC.html", ex -> send(ex, 200, w.sections("Terms and Conditions", "terms")));
            http.createContext(frame + "web_portal.jsp", w::webPortal);
            http.createContext(frame + "register.jsp", w::signUp);
            http.createContext(frame + "game.jsp", w::games);
            http.createContext(frame + "upgrade.jsp", w::upgrade);
        }
    }

    // Question / heading and answer / text pairs of pages.json as one page
    private String sections(String title, String name) {
        StringBuilder b = new StringBuilder("<h1>").append(title).append("</h1>");
        for (JsonElement e : pages.getAsJsonArray(name)) {
            JsonArray s = e.getAsJsonArray();
            b.append("<h2>").append(s.get(0).getAsString()).append("</h2><p>")
                    .append(s.get(1).getAsString().replace("{contact}", data.properties.get("Contact_Us_Email"))).append("</p>");
        }
        return page(title, b.toString());
    }

    // web_portal.jsp: pagetype 1 signs up, 2 signs up for the free trial, 6 resets the midnight PIN; the other page types are
    // the ordering pages (OrderPage)
    private void webPortal(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestURI().getRawQuery()).replaceFirst("^(.*&)?pagetype=([^&]*).*$", "$2");
        if (!type.matches("[126]")) {
            orders.handle(ex);
            return;
        }
        Map<String, String> q = query(ex);
        q.put("sessionid", session(ex, q));
        String user = userOfSession.apply(q.get("sessionid"));
        if (user == null) {
            send(ex, 403, page("Session expired", "<p>Your session has expired. Go back and open the page again.</p>"));
        } else if (type.equals("6")) {
            midnightPin(ex, q, user);
        } else {
            send(ex, 200, signUpForm(q, ""));
        }
    }

    // The midnight PIN reset (the midnight login's "forgot password"): a new PIN typed twice replaces the user's, and the
    // app's upload page is handed the result (result 0 set, -1 cancelled)
    private void midnightPin(HttpExchange ex, Map<String, String> q, String user) throws IOException {
        String pin = q.getOrDefault("pin", ""), error = "";
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            if (pin.length() < 4) error = "The PIN must have at least 4 characters.";
            else if (!pin.equals(q.get("confirm"))) error = "The two PINs are not the same.";
            else {
                accounts.setMidnightPin(user, pin);
                send(ex, 200, page("Midnight PIN", "<h1>Midnight PIN</h1><p>Your new PIN is set.</p><p><a href=\"" + RETURN + "0&amp;result=0\">OK</a></p>"));
                return;
            }
        }
        StringBuilder b = new StringBuilder("<h1>Reset your midnight PIN</h1>");
        if (!error.isEmpty()) b.append("<p class=\"error\">").append(error).append("</p>");
        b.append("<form method=\"post\" action=\"").append(ex.getRequestURI().toString().replace("&", "&amp;")).append("\">")
                .append("<label>New PIN <input type=\"password\" name=\"pin\"></label><label>New PIN again <input type=\"password\" name=\"confirm\"></label>")
                .append("<button type=\"submit\">Set PIN</button></form><p><a href=\"").append(RETURN).append("-1&amp;result=-1\">Cancel</a></p>");
        send(ex, 200, page("Midnight PIN", b.toString()));
    }

    private String signUpForm(Map<String, String> q, String error) {
        boolean trial = "2".equals(q.get("pagetype"));
        String title = trial ? "Start your free trial" : "Create your account";
        StringBuilder b = new StringBuilder("<h1>").append(title).append("</h1>");
        if (!error.isEmpty()) b.append("<p class=\"error\">").append(error).append("</p>");
        b.append("<form method=\"post\" action=\"register.jsp\">")
                .append("<input type=\"hidden\" name=\"pagetype\" value=\"").append(q.get("pagetype")).append("\">")
                .append("<input type=\"hidden\" name=\"sessionid\" value=\"").append(q.get("sessionid")).append("\">");
        String[][] fields = {{"name", "Name", "text"}, {"email", "E-mail address", "email"}, {"mobileno", "Mobile number", "tel"}, {"password", "Password (at least 6 characters)", "password"}};
        for (String[] f : fields)
            b.append("<label>").append(f[1]).append(" <input type=\"").append(f[2]).append("\" name=\"").append(f[0]).append("\" value=\"")
                    .append(f[0].equals("password") ? "" : q.getOrDefault(f[0], "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\"></label>");
        b.append("<button type=\"submit\">").append(trial ? "Start free trial" : "Sign up").append("</button></form>")
                .append("<p><a href=\"").append(RETURN).append("3\">Questions? Read the FAQ</a></p>")
                .append("<p><a href=\"").append(RETURN).append(trial ? "-1" : "2").append("\">Cancel</a></p>");
        return page(title, b.toString());
    }

    // register.jsp: the sign-up form's handler; a new account joins the users and the app is handed its login
    private void signUp(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String name = q.getOrDefault("name", "").trim(), email = q.getOrDefault("email", "").trim(), password = q.getOrDefault("password", "");
        String error = "";
        if (userOfSession.apply(session(ex, q)) == null) error = "Your session has expired. Go back and open the page again.";
        else if (name.isEmpty()) error = "Please enter your name.";
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error = "Please enter a valid e-mail address.";
        else if (password.length() < 6 || password.length() > 24) error = "The password must have 6 to 24 characters.";
        synchronized (data) {
            if (error.isEmpty() && data.users.stream().anyMatch(u -> u.userid.equalsIgnoreCase(email))) error = "An account with this e-mail address already exists.";
            if (error.isEmpty()) {
                IptvServer.User u = new IptvServer.User();
                u.userid = email;
                u.password = password;
                u.username = name;
                u.usercode = String.format("U%05d", 10001 + data.users.size());
                data.users.add(u);
                accounts.signUp(u, name, email, q.getOrDefault("mobileno", "").trim());
            }
        }
        if (!error.isEmpty()) {
            send(ex, 200, signUpForm(q, error));
            return;
        }
        ex.getResponseHeaders().set("Location", RETURN + "0&username=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    // game.jsp?authinfo=: the game portal, for the app that opens it with its key
    private void games(HttpExchange ex) throws IOException {
        JsonObject auth;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(data.properties.get("Game_Module_Key").getBytes(StandardCharsets.UTF_8), "AES"));
            auth = new Gson().fromJson(new String(c.doFinal(Base64.getMimeDecoder().decode(query(ex).getOrDefault("authinfo", ""))), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            auth = null;
        }
        if (auth == null || !auth.has("timestamp")) {
            send(ex, 403, page("Games", "<p>The games open from the app only.</p>"));
            return;
        }
        StringBuilder b = new StringBuilder("<h1>Games</h1><ul>");
        for (JsonElement e : pages.getAsJsonArray("games")) {
            JsonArray g = e.getAsJsonArray();
            b.append("<li id=\"").append(g.get(0).getAsString()).append("\"><h2>").append(g.get(1).getAsString()).append("</h2><p>")
                    .append(g.get(2).getAsString()).append(": ").append(g.get(3).getAsString()).append("</p></li>");
        }
        send(ex, 200, page("Games", b.append("</ul>").toString()));
    }

    // upgrade.jsp: the newest version (Android_Max_VersionCode, 0 when there is none) and where to get it
    private void upgrade(HttpExchange ex) throws IOException {
        Map<String, String> p = data.properties;
        String news = "0".equals(p.get("Android_Max_VersionCode")) ? "<p>You have the newest version of the app.</p>"
                : "<p>Version " + p.get("Android_Max_VersionCode") + " of the app is out. Install it from your app store to keep watching.</p>";
        send(ex, 200, page("Upgrade", "<h1>App updates</h1>" + news + "<p><a href=\"" + p.get("APP_Market_URL") + "\">Open the app store</a></p>"));
    }

    // The session that the page's URL names (";jsessionid=" or sessionid=)
    private static String session(HttpExchange ex, Map<String, String> q) {
        String path = ex.getRequestURI().getRawPath();
        return path.contains(";jsessionid=") ? path.substring(path.indexOf(";jsessionid=") + 12) : q.getOrDefault("sessionid", "");
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        UserHandlers.parse(ex.getRequestURI().getRawQuery(), q);
        UserHandlers.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        return q;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body>" + body + "</body></html>";
    }

    private static void send(HttpExchange ex, int status, String html) throws IOException {
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}

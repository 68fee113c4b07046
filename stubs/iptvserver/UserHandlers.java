// Stand-in for the IPTV server's account, subscription, billing and parental-lock requests (the SDK's SDKUserMgr,
// SDKUserMgr4CELLC, SDKAuthMgr, SDKSubscribeMgr(4CELLC), SDKLockMgr, SDKUtil4CELLC): answers from account.json
// (profiles, products) and per-user state in memory, on the user table and sessions of IptvServer.
package iptvserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class UserHandlers {
    static class Profile {
        String name, surname, email, mobileno, address, suburb, status, isvalidated, lastpayment, midnightstatus,
                emailisvalid, mobileisvalid, limitpwd, midnightpwd, limitlevel, blocktitlelevel, userlanguage, mediaservices, switchvalue, modifypwd;
    }
    static class Product { String productcode, productname, producttype, purchasetype, price, detaildesc; int days; List<String> contents; }
    static class Data { Map<String, Profile> profiles; List<Product> products; int maxdevices; }
    /** autocontinue as the subscriptions page reads it: "0" renews (its renewal can be cancelled), "1" does not */
    static class Order { Product product; String begintime, endtime, autocontinue; }

    static final String[] NAMES = {"changepassword", "changeuserlevel", "setuserlanguage", "setusermediaservices",
            "getuserproperties", "getuserdetail", "getusercode", "getpasswordbyemail", "updateuserinfo", "midnightlogin",
            "bindterminaldevice", "unbindterminaldevice", "getbinddevicelist", "getlocaltime", "doauth",
            "getuserproductlist", "dosubscribe", "getuserorderlist", "getuserconsumelist", "getuserrecentorderlist",
            "doaddlock", "dodellock", "getuserlocklist"};

    /** Billing service: "user/productcode" of the orders paid; nothing is paid unless a test calls pay(). */
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    /** The server's handlers, for its play URLs (ContentHandlers) and order page (OrderPage) */
    private static UserHandlers billing;

    private final List<IptvServer.User> users;
    private final Function<String, String> userOfSession;
    private final Data data;
    private final Map<String, List<Order>> orders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> locks = new ConcurrentHashMap<>();      // user -> contentcode -> limittype
    private final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>(); // user -> stbcode -> device
    private int nextDeviceId = 1;

    private UserHandlers(List<IptvServer.User> users, Function<String, String> userOfSession, Data data) {
        this.users = users;
        this.userOfSession = userOfSession;
        this.data = data;
    }

    /** Serves /iptvepg/{frame}/{name}.jsp for the names above; account.json lies beside the users' data file. */
    static UserHandlers register(HttpServer http, String dataPath, IptvServer.Data server, Function<String, String> userOfSession)
            throws IOException {
        Data d;
        try (Reader r = new FileReader(new File(new File(dataPath).getAbsoluteFile().getParentFile(), "account.json"),
                StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(r, Data.class);
        }
        UserHandlers h = new UserHandlers(server.users, userOfSession, d);
        billing = h;
        for (String name : NAMES) http.createContext("/iptvepg/" + server.frame + "/" + name + ".jsp", h::handle);
        return h;
    }

    /** An account signed up on the portal's page: a new subscriber's profile, not yet activated, with the default PIN and level */
    synchronized void signUp(IptvServer.User u, String name, String email, String mobileno) {
        Profile p = new Profile();
        p.name = name;
        p.email = email;
        p.mobileno = mobileno;
        p.status = "11";
        p.isvalidated = p.midnightstatus = p.emailisvalid = p.mobileisvalid = p.blocktitlelevel = "0";
        p.limitpwd = "0000";
        p.limitlevel = "1";
        p.userlanguage = "en";
        p.switchvalue = "";
        data.profiles.put(u.userid, p);
    }

    /** A new midnight PIN, set on the portal's reset page (WebPages) */
    synchronized void setMidnightPin(String userId, String pin) {
        data.profiles.get(userId).midnightpwd = pin;
    }

    public static void pay(String userId, String productCode) {
        PAID.add(userId + "/" + productCode);
    }

    /** Answers one of the requests above for a user, in-process */
    static JsonObject call(String userId, String name, Map<String, String> q) {
        JsonObject r = new JsonObject();
        synchronized (billing) {
            billing.answer(name, billing.account(userId), q, r);
        }
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        String path = ex.getRequestURI().getRawPath();
        int semi = path.indexOf(';');
        String sid = semi < 0 ? null : path.substring(semi).replaceFirst("^;jsessionid=", "");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (sid == null && cookie != null && cookie.contains("JSESSIONID=")) sid = cookie.replaceFirst(".*JSESSIONID=([^;]*).*", "$1");
        String name = path.substring(path.lastIndexOf('/') + 1, semi < 0 ? path.length() : semi).replace(".jsp", "");
        String userId = sid == null ? null : userOfSession.apply(sid);
        JsonObject r = new JsonObject();
        if (userId == null) {
            fail(r, "70119901", "session timeout");
        } else {
            synchronized (this) {
                answer(name, account(userId), q, r);
            }
        }
        byte[] b = r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private void answer(String name, IptvServer.User u, Map<String, String> q, JsonObject r) {
        Profile p = data.profiles.computeIfAbsent(u.userid, k -> new Profile());
        String pwdtype = q.getOrDefault("pwdtype", "1");
        switch (name) {
            case "changepassword": {
                String old = q.getOrDefault("oldpassword", "");
                String neu = q.getOrDefault("newpassword", "");
                boolean lock = "2".equals(pwdtype);
                if (neu.isEmpty()) fail(r, "70105801", "new password is empty");
                else if (!old.equals(lock ? p.limitpwd : u.password)) fail(r, lock ? "50119218" : "70105802", "old password is wrong");
                else {
                    if (lock) p.limitpwd = neu;
                    else { u.password = neu; p.modifypwd = "0"; } // a first login's password change is done
                    ok(r);
                }
                break;
            }
            case "changeuserlevel":
                if (!q.getOrDefault("password", "").equals(p.limitpwd)) fail(r, "70105802", "parental password is wrong");
                else if (q.getOrDefault("limitlevel", "").isEmpty()) fail(r, "70105803", "limitlevel is empty");
                else {
                    p.limitlevel = q.get("limitlevel");
                    p.blocktitlelevel = q.getOrDefault("blocktitlelevel", p.blocktitlelevel);
                    ok(r);
                }
                break;
            case "setuserlanguage":
            case "setusermediaservices": {
                String value = q.getOrDefault(name.equals("setuserlanguage") ? "userlanguage" : "mediaservices", "");
                if (value.isEmpty()) fail(r, "70105803", "value is empty");
                else {
                    if (name.equals("setuserlanguage")) p.userlanguage = value;
                    else p.mediaservices = value;
                    ok(r);
                }
                break;
            }
            case "getuserproperties":
                ok(r);
                put(r, "limitpwd", p.limitpwd, "limitlevel", p.limitlevel, "blocktitlelevel", p.blocktitlelevel,
                        "userlanguage", p.userlanguage, "switchvalue", p.switchvalue);
                break;
            case "getuserdetail":
                ok(r);
                put(r, "usercode", u.usercode, "username", u.username, "name", p.name, "surname", p.surname,
                        "email", p.email, "mobileno", p.mobileno, "address", p.address, "suburb", p.suburb,
                        "status", p.status, "isvalidated", p.isvalidated, "lastpayment", p.lastpayment,
                        "midnightstatus", p.midnightstatus, "emailisvalid", p.emailisvalid, "mobileisvalid", p.mobileisvalid,
                        "modifypwd", p.modifypwd);
                break;
            case "getusercode":
            case "getpasswordbyemail": {
                IptvServer.User a = account(q.getOrDefault("accountcode", ""));
                Profile ap = a == null ? null : data.profiles.get(a.userid);
                String to = ap == null ? null : ap.mobileno == null || ap.mobileno.isEmpty() ? ap.email : ap.mobileno; // the phone, else the e-mail
                if (a == null && name.equals("getusercode")) put(ok(r), "usercode", "", "mobileno", ""); // nobody uses it
                else if (a == null) fail(r, "70116202", "user does not exist");
                else if (name.equals("getusercode")) put(ok(r), "usercode", a.usercode, "mobileno", ap == null ? "" : ap.mobileno);
                else if (to == null || to.isEmpty()) fail(r, "70105806", "no phone number or email address");
                else { // the password (pwdtype 2: the parental PIN): kept and printed, nothing leaves this machine
                    AuthCodes.sendPassword(to, "2".equals(pwdtype) ? ap.limitpwd : a.password);
                    ok(r);
                }
                break;
            }
            case "updateuserinfo": {
                String email = q.getOrDefault("email", ""), mobile = q.getOrDefault("mobileno", "");
                if (email.isEmpty()) {
                    fail(r, "70105803", "email is empty");
                    break;
                }
                for (Map.Entry<String, Profile> e : data.profiles.entrySet()) {
                    if (e.getKey().equals(u.userid)) continue;
                    if (email.equalsIgnoreCase(e.getValue().email)) { fail(r, "70105805", "email has been registered"); return; }
                    if (!mobile.isEmpty() && mobile.equals(e.getValue().mobileno)) { fail(r, "70105804", "mobile number has been registered"); return; }
                }
                p.email = email;
                p.mobileno = mobile;
                p.name = q.getOrDefault("name", p.name);
                p.surname = q.getOrDefault("surname", p.surname);
                p.address = q.getOrDefault("address", p.address);
                p.suburb = q.getOrDefault("suburb", p.suburb);
                if (!"#".equals(q.getOrDefault("emailisvalid", "#"))) p.emailisvalid = q.get("emailisvalid");
                if (!"#".equals(q.getOrDefault("mobileisvalid", "#"))) p.mobileisvalid = q.get("mobileisvalid");
                if (q.containsKey("username")) u.username = q.get("username");
                if (q.containsKey("modifypwd")) p.modifypwd = q.get("modifypwd"); // the must-change flag, not the password
                ok(r);
                break;
            }
            case "midnightlogin":
                if (p.midnightpwd == null || !p.midnightpwd.equals(q.get("midnightpwd"))) fail(r, "70116206", "password is wrong");
                else ok(r);
                break;
            case "bindterminaldevice": {
                Map<String, JsonObject> mine = devices.computeIfAbsent(u.userid, k -> new LinkedHashMap<>());
                String code = q.getOrDefault("devicecode", "");
                if (code.isEmpty()) fail(r, "70105803", "devicecode is empty");
                else if (!mine.containsKey(code) && mine.size() >= data.maxdevices) fail(r, "409", "too many devices");
                else {
                    JsonObject d = mine.containsKey(code) ? mine.get(code) : new JsonObject();
                    if (!d.has("binddeviceid")) d.addProperty("binddeviceid", String.valueOf(nextDeviceId++));
                    put(d, "stbcode", code, "bindterminaltype", q.getOrDefault("terminaltype", ""),
                            "deviceinfo", q.getOrDefault("deviceinfo", ""), "updatetime", now(0));
                    mine.put(code, d);
                    ok(r);
                }
                break;
            }
            case "unbindterminaldevice": {
                Map<String, JsonObject> mine = devices.getOrDefault(u.userid, new HashMap<>());
                String id = q.getOrDefault("binddeviceid", "");
                boolean gone = mine.remove(q.getOrDefault("devicecode", "")) != null
                        || mine.values().removeIf(d -> d.get("binddeviceid").getAsString().equals(id));
                if (gone) ok(r);
                else fail(r, "70118001", "device is not bound");
                break;
            }
            case "getbinddevicelist":
                list(r, new ArrayList<>(devices.getOrDefault(u.userid, new HashMap<>()).values()), null, null);
                break;
            case "getlocaltime":
                ok(r).addProperty("localtime", now(0));
                break;
            case "doauth":
                auth(u, q, r);
                break;
            case "getuserproductlist": {
                List<JsonObject> all = new ArrayList<>();
                for (Product pr : data.products) all.add(product(pr));
                list(r, all, q.get("pageno"), q.get("numperpage"));
                break;
            }
            case "dosubscribe":
                subscribe(u, q, r);
                break;
            case "getuserorderlist":
            case "getuserconsumelist":
            case "getuserrecentorderlist": {
                String type = q.getOrDefault("producttype", "100");
                List<JsonObject> all = new ArrayList<>();
                for (Order o : orders.getOrDefault(u.userid, new ArrayList<>())) {
                    if (name.equals("getuserorderlist") && !"100".equals(type) && !type.equals(o.product.producttype)) continue;
                    if (name.equals("getuserrecentorderlist") && o.endtime.compareTo(now(0)) < 0) continue;
                    JsonObject j = product(o.product);
                    put(j, "contentname", o.product.productname, "feecost", o.product.price, "price", o.product.price, "createtime", o.begintime,
                            "begintime", o.begintime, "endtime", o.endtime, "autocontinue", o.autocontinue,
                            "contentcode", o.product.contents.isEmpty() ? "" : o.product.contents.get(0),
                            "status", PAID.contains(u.userid + "/" + o.product.productcode) ? "1" : "0");
                    if (!name.equals("getuserrecentorderlist")) // the purchase history and subscriptions read dd/MM/yyyy HH:mm
                        for (String k : new String[]{"createtime", "begintime", "endtime"})
                            j.addProperty(k, j.get(k).getAsString().replaceFirst("(....)(..)(..)(..)(..)..", "$3/$2/$1 $4:$5"));
                    all.add(0, j); // newest first
                }
                if (name.equals("getuserrecentorderlist")) list(r, all, q.get("curpagenum"), q.get("pagecount"));
                else list(r, all, q.get("pageno"), q.get("numperpage"));
                break;
            }
            case "doaddlock":
            case "dodellock": {
                String code = q.getOrDefault("contentcode", "");
                Map<String, String> mine = locks.computeIfAbsent(u.userid, k -> new LinkedHashMap<>());
                if (code.isEmpty()) fail(r, "70105803", "contentcode is empty");
                else if (name.equals("doaddlock")) {
                    mine.put(code, q.getOrDefault("limittype", "5"));
                    ok(r);
                } else if (mine.remove(code) == null) fail(r, "70118201", "content is not locked");
                else ok(r);
                break;
            }
            case "getuserlocklist": {
                JsonArray codes = new JsonArray(), enables = new JsonArray();
                for (Map.Entry<String, String> e : locks.getOrDefault(u.userid, new HashMap<>()).entrySet()) {
                    if (q.containsKey("limittype") && !q.get("limittype").equals(e.getValue())) continue;
                    codes.add(e.getKey());
                    enables.add("1");
                }
                ok(r).add("contentcode", codes);
                r.add("blocktitleenable", enables);
                r.addProperty("totalcount", String.valueOf(codes.size()));
                break;
            }
            default:
                fail(r, "70110404", "unknown request");
        }
    }

    // passes when no product holds the content, or an order of one holding it is paid and not expired
    private void auth(IptvServer.User u, Map<String, String> q, JsonObject r) {
        String program = q.getOrDefault("programcode", ""), column = q.getOrDefault("columncode", "");
        if (program.isEmpty() && column.isEmpty()) {
            fail(r, "70118401", "content code is empty");
            return;
        }
        JsonArray offer = new JsonArray();
        for (Product pr : data.products) {
            if (!pr.contents.contains(program) && !pr.contents.contains(column)) continue;
            Order o = paid(u.userid, pr);
            if (o != null) {
                put(ok(r), "productcode", pr.productcode, "expiredtime", serverTime(o.endtime));
                return;
            }
            offer.add(product(pr));
        }
        if (offer.size() == 0) {
            put(ok(r), "productcode", "", "expiredtime", "");
        } else {
            fail(r, "70118104", "content is not ordered");
            r.add("productlist", offer);
        }
    }

    private Order paid(String userid, Product pr) {
        for (Order o : orders.getOrDefault(userid, new ArrayList<>()))
            if (o.product == pr && PAID.contains(userid + "/" + pr.productcode) && o.endtime.compareTo(now(0)) >= 0) return o;
        return null;
    }

    /** The end (as the app reads expiredtime) of the user's paid order of a product that holds the content; "" when none */
    static String paidUntil(String userid, String content) {
        synchronized (billing) {
            for (Product pr : billing.data.products) {
                Order o = pr.contents.contains(content) ? billing.paid(userid, pr) : null;
                if (o != null) return serverTime(o.endtime);
            }
        }
        return "";
    }

    private void subscribe(IptvServer.User u, Map<String, String> q, JsonObject r) {
        Product pr = null;
        for (Product p : data.products) if (p.productcode.equals(q.get("productcode"))) pr = p;
        if (pr == null) {
            fail(r, "70118101", "product does not exist");
            return;
        }
        List<Order> mine = orders.computeIfAbsent(u.userid, k -> new ArrayList<>());
        Order order = null;
        for (Order o : mine) if (o.product == pr && o.endtime.compareTo(now(0)) >= 0) order = o;
        if ("2".equals(q.get("action"))) {
            if (order == null) {
                fail(r, "70118103", "product is not ordered");
                return;
            }
            order.autocontinue = "1";
        } else if (order != null) {
            fail(r, "70118102", "product is already ordered");
            return;
        } else {
            order = new Order();
            order.product = pr;
            order.begintime = now(0);
            order.endtime = now(pr.days);
            order.autocontinue = "0".equals(pr.purchasetype) ? "0" : "1"; // a subscription renews
            mine.add(order);
        }
        put(ok(r), "productcode", pr.productcode, "endtime", order.endtime,
                "status", PAID.contains(u.userid + "/" + pr.productcode) ? "1" : "0");
    }

    private static JsonObject product(Product p) {
        JsonObject j = new JsonObject();
        // the purchase type is the order type that a VoD's detail page offers (0 subscribe, 3 rent, 7 buy); the price in cents
        put(j, "productcode", p.productcode, "productname", p.productname, "producttype", p.producttype, "purchasetype", p.purchasetype,
                "ordertype", p.purchasetype, "price", String.valueOf(Math.round(Double.parseDouble(p.price) * 100)), "detaildesc", p.detaildesc);
        return j;
    }

    // data[] of the page (pageno from 1, size 0/absent: all) and totalcount
    private static void list(JsonObject r, List<JsonObject> all, String pageNo, String perPage) {
        int size = perPage == null || perPage.isEmpty() ? all.size() : Integer.parseInt(perPage);
        int from = pageNo == null || pageNo.isEmpty() ? 0 : (Integer.parseInt(pageNo) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) page.add(all.get(i));
        ok(r).add("data", page);
        r.addProperty("totalcount", String.valueOf(all.size()));
    }

    private IptvServer.User account(String code) {
        for (IptvServer.User u : users) {
            Profile p = data.profiles.get(u.userid);
            if (u.userid.equalsIgnoreCase(code) || (p != null && code.equalsIgnoreCase(p.email))) return u;
        }
        return null;
    }

    private static String now(int plusDays) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    // yyyyMMddHHmmss as yyyy.MM.dd HH:mm:ss
    private static String serverTime(String t) {
        return t.replaceFirst("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1.$2.$3 $4:$5:$6");
    }

    static void parse(String s, Map<String, String> q) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
    }

    private static void put(JsonObject j, String... kv) {
        for (int i = 0; i < kv.length; i += 2) j.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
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
}

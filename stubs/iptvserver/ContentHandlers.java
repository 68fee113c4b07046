// Stand-in for the IPTV EPG's content data sources (/iptvepg/datasource/*.jsp and the frame's JSP pages):
// channels, programme guide, play URLs, columns, VoD and series, search, favourites, bookmarks, ratings, banners,
// adverts, computed from content.json (beside data.json) and per-user state in memory; serves the HLS media and
// images it points at, and mounts the licence server stand-in (always refusing) at /widevine/license.
package iptvserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talletia.ZtePlayerSDK.LicenseServerHandler;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * mount must run before handle, since it loads content.json, the products from account.json and
 * the guide's day range from data.json into static fields that the answers read. handle maps an
 * /iptvepg/ page name to answer, which deep-copies content rows, decorates them through channel,
 * vod and playable, and pages the result into data with totalcount. A few pages then turn data
 * into one array per field. Play URLs use the host and port of the latest request, and
 * authorisation asks UserHandlers doauth for the user held in a thread-local. Favourites,
 * bookmarks and ratings are kept only in memory.
 */
class ContentHandlers {
    private static final String TIME = "yyyy.MM.dd HH:mm:ss";
    private static JsonObject content;
    private static JsonArray products;
    private static volatile String base;
    private static int futureDays, earlyDays;
    private static final String SEARCH = "contentcode contentname contenttype subtype subjectcode subjectname channelcode channelname programcode starttime"
            + " endtime ratingid cpcode postfilelist seriesnum actor mediaservice markfilename genre subgenre releasedate elapsedtime prevuecode countryname director";
    private static final String EPG_SEARCH = "ChannelCode=channelcode ChannelName=channelname ContentCode=contentcode ContentName=contentname"
            + " ContentType=contenttype EndTime=endtime MarkFileName=markfilename PostFileList=postfilelist PrevueCode=prevuecode ProgramCode=programcode"
            + " StartTime=starttime SubType=subtype";
    private static final List<String> PAGES = Arrays.asList(("querychannelads queryrchannelads queryvodads getchannellist getchanneldetailwithurl get_channelbyid getcurrentprevue getprevuelist getinfobar getprevuedetailwithurl getbackplay getvodlist getcolumncontent getproductcontent getvodfilter getvoddetailwithurl getseriesheadinfo getserieschildlist getserieschild getmultidefinitionurl querysnapplayurl getfirstcontentlist getcolumnlist getcolumninfo gethomebanner searchprogramlist get_vod_search searchhotlist searchhintkeywordlist getcollaborateranklist playnotify dostarrating doaddfavorite doaddbookmark dodelfavorite dodelbookmark getuserfavoritelist getuserbookmarklist getbookmark").split(" "));
    // user -> "type|contentcode" -> favourite / bookmark; user -> contentcode -> star rating
    private static final Map<String, Map<String, JsonObject>> favourites = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, JsonObject>> bookmarks = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Integer>> ratings = new ConcurrentHashMap<>();
    // the user whose request is being answered, as the play URLs are authorised for him
    private static final ThreadLocal<String> asking = new ThreadLocal<>();

    /** Loads content.json from beside data.json; mounts the media and the (always refusing) licence server. */
    static void mount(HttpServer http, String dataPath) throws IOException {
        try (Reader r = new FileReader(new File(new File(dataPath).getAbsoluteFile().getParentFile(), "content.json"), StandardCharsets.UTF_8)) {
            content = new Gson().fromJson(r, JsonObject.class);
        }
        // the products that hold each content (account.json, as UserHandlers reads it)
        try (Reader r = new FileReader(new File(new File(dataPath).getAbsoluteFile().getParentFile(), "account.json"), StandardCharsets.UTF_8)) {
            products = new Gson().fromJson(r, JsonObject.class).getAsJsonArray("products");
        }
        try (Reader r = new FileReader(dataPath, StandardCharsets.UTF_8)) {
            // the guide reaches as far ahead and back (catch-up) as the app offers its days
            JsonObject properties = new Gson().fromJson(r, JsonObject.class).getAsJsonObject("properties");
            futureDays = properties.get("Schedule_Future_Query_Days").getAsInt();
            earlyDays = properties.get("TVOD_Early_Query_Days").getAsInt();
        }
        http.createContext("/media/", ContentHandlers::media);
        http.createContext("/widevine/license", new LicenseServerHandler());
    }

    /** Answers a content page; false when the path is none of them. */
    static boolean handle(HttpExchange ex, String path, Map<String, String> q, IptvServer.Session session) throws IOException {
        String page = path.substring(path.lastIndexOf('/') + 1);
        if (page.endsWith(".jpg") || page.endsWith(".png")) {
            media(ex);
            return true;
        }
        if (!page.endsWith(".jsp") || !path.startsWith("/iptvepg/")) return false;
        page = page.substring(0, page.length() - 4);
        if (!PAGES.contains(page)) return false;
        JsonObject r = new JsonObject();
        base = "http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        if (page.endsWith("ads")) {
            // pre-roll adverts of a channel, a catch-up or a VoD, as XML
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ads contentcode=\"").append(q.getOrDefault("contentcode", "")).append("\">");
            // an ad naming contentcodes runs before those only
            for (JsonObject a : list("ads", has("contenttype", page.equals("queryvodads") ? "vod" : "channel")
                    .and(ad -> !ad.has("contentcodes") || Arrays.asList(str(ad, "contentcodes").split(",")).contains(q.getOrDefault("contentcode", "")))))
                x.append("<ad adcode=\"").append(str(a, "adcode")).append("\" adname=\"").append(str(a, "adname")).append("\" adtype=\"").append(str(a, "adtype"))
                        .append("\" duration=\"").append(str(a, "duration")).append("\" playurl=\"").append(base).append("/media/ad/").append(str(a, "adcode"))
                        .append(".m3u8?duration=").append(str(a, "duration")).append("\"/>");
            send(ex, x.append("</ads>").toString(), "text/xml");
            return true;
        }
        if (page.equals("get_vod_search") && "POST".equalsIgnoreCase(ex.getRequestMethod())) {
            JsonObject b = new Gson().fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            String[][] keys = {{"Condition", "condition"}, {"PageNum", "pageno"}, {"PageRows", "numperpage"}};
            for (String[] k : keys) if (b != null && b.has(k[0])) q.put(k[1], str(b, k[0]));
            q.put("contenttype", b == null ? "0" : str(b, "ContentType"));
        }
        if (session == null) {
            fail(r, "70119901", "session timeout");
        } else {
            answer(page, q, session.user, r);
        }
        send(ex, r.toString(), "application/json");
        return true;
    }

    private static void send(HttpExchange ex, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static boolean answer(String page, Map<String, String> q, String user, JsonObject r) {
        long now = System.currentTimeMillis();
        asking.set(user);
        List<JsonObject> out = new ArrayList<>();
        switch (page) {
            case "getchannellist":
                for (JsonObject c : list("channels", inColumn(q.get("columncode")))) out.add(channel(c, user, now, false));
                break;
            case "getchanneldetailwithurl":
                for (JsonObject c : list("channels", has("channelcode", q.getOrDefault("channelcode", "-")))) out.add(channel(c, user, now, true));
                if (out.isEmpty()) return fail(r, "70118001", "channel does not exist");
                break;
            case "get_channelbyid": {
                // the frame page: one item per definition, the stream in live_stream
                JsonArray items = new JsonArray();
                for (JsonObject c : list("channels", has("channelcode", q.getOrDefault("id", "-"))))
                    for (String d : new String[]{"1", "2"}) {
                        JsonObject i = channel(c.deepCopy(), user, now, true);
                        i.addProperty("definition", d);
                        i.addProperty("live_stream", str(i, "playurl").replace(".m3u8", "_" + d + ".m3u8"));
                        items.add(i);
                    }
                if (items.size() == 0) return fail(r, "70118001", "channel does not exist");
                ok(r).add("item", items);
                return true;
            }
            case "getcurrentprevue": {
                // per channel: its programme now and the next one; one channel asked (the player's channelcode): those two as the list
                if (q.containsKey("channelcode")) {
                    for (JsonObject c : list("channels", has("channelcode", q.get("channelcode"))))
                        for (JsonObject p : guide(c)) if (time(p, "endtime") > now && out.size() < 2) out.add(p);
                    break;
                }
                JsonArray data = new JsonArray();
                for (JsonObject c : list("channels", has("channelcode", q.get("channelcodes")))) {
                    JsonArray slots = new JsonArray();
                    for (JsonObject p : guide(c)) if (time(p, "endtime") > now && slots.size() < 2) slots.add(p);
                    data.add(slots);
                }
                ok(r).add("data", data);
                return true;
            }
            case "getprevuelist":
            case "getinfobar": {
                if (page.equals("getinfobar")) q.putIfAbsent("begintime", q.get("starttime"));
                long from = time(q.get("begintime"), 0), to = time(q.get("endtime"), Long.MAX_VALUE);
                for (JsonObject c : list("channels", has("channelcode", q.get("channelcode"))))
                    for (JsonObject p : guide(c))
                        if (time(p, "endtime") > from && time(p, "begintime") < to && (!"1".equals(q.get("status")) || time(p, "endtime") <= now)) out.add(p);
                break;
            }
            case "getprevuedetailwithurl": {
                JsonObject p = prevue(q.get("prevuecode"), now, r);
                if (p == null) return true;
                out.add(p);
                break;
            }
            case "getbackplay": {
                // what a set-top box plays, as the app pushed it (DlnaUtil): a channel (pushtype 0), or the catch-up
                // (playtype 2) or VoD that its url's parameters name
                Map<String, String> u = new HashMap<>();
                for (String kv : URLDecoder.decode(q.getOrDefault("url", ""), StandardCharsets.UTF_8).split("&"))
                    u.put(kv.split("=", 2)[0], URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), StandardCharsets.UTF_8));
                String code = u.getOrDefault("programcode", "");
                JsonObject found;
                if ("0".equals(q.get("pushtype"))) {
                    found = list("channels", x -> str(x, "channelcode").equals(q.get("channelcode")) || str(x, "mixno").equals(q.get("mixno")))
                            .stream().findFirst().map(c -> channel(c, user, now, true)).orElse(null);
                } else if ("2".equals(u.get("playtype"))) {
                    found = prevue(u.get("prevuecode"), now, r);
                    if (found == null) return true;
                } else {
                    found = list("vods", has("programcode", code)).stream().findFirst()
                            .map(v -> playable(vod(v, user), "/media/vod/" + code + ".m3u8?duration=" + str(v, "duration"))).orElse(null);
                }
                if (found == null) return fail(r, "70118004", "programme does not exist");
                if (!found.has("contenttype")) found.addProperty("contenttype", "0".equals(q.get("pushtype")) ? "2" : "4");
                ok(r);
                found.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
                return true;
            }
            case "getproductcontent":
                // per product (codes split by ';'): its VoDs, paged
                for (String code : q.getOrDefault("productcode", "").split(";")) {
                    JsonObject product = new JsonObject();
                    product.addProperty("productcode", code);
                    page(product, list("vods", has("productcode", code)), q);
                    for (JsonElement v : product.getAsJsonArray("data")) vod(v.getAsJsonObject(), user);
                    out.add(product);
                }
                q.remove("pageno");
                q.remove("numperpage");
                break;
            case "getvodlist":
            case "getcolumncontent":
                // the column content page asks by curpagenum and pagecount
                if (q.containsKey("curpagenum")) q.put("pageno", q.get("curpagenum"));
                if (q.containsKey("pagecount")) q.put("numperpage", q.get("pagecount"));
                for (JsonObject v : list("vods", inColumn(q.get("columncode")).and(has("genre", q.get("genre")))
                        .and(has("programtype", q.get("programtype"))))) out.add(vod(v, user));
                if ("2".equals(q.get("ordertype"))) out.sort((a, b) -> str(b, "releaseyear").compareTo(str(a, "releaseyear")));
                break;
            case "getvodfilter": {
                // the column's genres as one comma separated list, each with its sub-column
                List<String> genres = new ArrayList<>(), columns = new ArrayList<>(), seen = new ArrayList<>();
                for (JsonObject v : list("vods", inColumn(q.get("columncode"))))
                    if (!seen.contains(str(v, "genre") + "|" + str(v, "columncode"))) {
                        seen.add(str(v, "genre") + "|" + str(v, "columncode"));
                        genres.add(str(v, "genre"));
                        columns.add(str(v, "columncode"));
                    }
                r.addProperty("genrename", String.join(",", genres));
                r.addProperty("subcolumncode", String.join(",", columns));
                break;
            }
            case "getvoddetailwithurl":
            case "getseriesheadinfo":
                for (JsonObject v : series(has("programcode", q.getOrDefault("programcode", q.getOrDefault("seriesprogramcode", q.getOrDefault("contentcode", "-")))))) {
                    if (page.equals("getseriesheadinfo")) {
                        // all episodes online; a series' season count, a season's number; breakpoint: the episode of the user's series bookmark
                        String episodes = String.valueOf(episodes(v).size()), code = str(v, "programcode");
                        JsonObject mark = bookmarks.getOrDefault(user, new ConcurrentHashMap<>()).getOrDefault("4|" + code, new JsonObject());
                        for (String[] kv : new String[][]{{"seriesprogramcode", code}, {"seriesnum", episodes}, {"updatenum", episodes},
                                {"seriesseason", v.has("seriesseason") ? str(v, "seriesseason") : String.valueOf(seasons(v).size())},
                                {"isfavorite", favourite(user, code)}, {"breakpoint", mark.has("breakpoint") ? str(mark, "breakpoint") : "0"}})
                            v.addProperty(kv[0], kv[1]);
                    }
                    out.add(playable(vod(v, user), "/media/vod/" + str(v, "programcode") + ".m3u8?duration=" + str(v, "duration")));
                }
                if (out.isEmpty()) return fail(r, "70118004", "programme does not exist");
                if (page.equals("getvoddetailwithurl")) {
                    // a row per definition, SD (1) and SD-H (2) as getmultidefinitionurl has them; each lasts while the user's order is paid
                    JsonObject sdh = out.get(0).deepCopy();
                    for (String f : new String[]{"playurl", "httpsplayurl"}) sdh.addProperty(f, str(sdh, f).replace(".m3u8", "_2.m3u8"));
                    sdh.addProperty("definition", "2");
                    out.add(sdh);
                    for (JsonObject d : out) d.addProperty("expiredtime", UserHandlers.paidUntil(user, str(d, "programcode")));
                }
                break;
            case "getserieschildlist":
            case "getserieschild":
                // its episodes; seriestype 3: its seasons, each by the code of its head and its number
                for (JsonObject v : series(has("programcode", q.get("seriesprogramcode"))))
                    if ("3".equals(q.get("seriestype"))) {
                        for (JsonObject s : seasons(v)) {
                            if (!s.has("seriesseason")) s.addProperty("seriesseason", "1");
                            out.add(vod(s, user));
                        }
                    } else out.addAll(episodes(v));
                break;
            case "getmultidefinitionurl": {
                String code = q.get("programcode");
                JsonObject found = programme(code, user);
                if (found == null) return fail(r, "70118004", "programme does not exist");
                for (String d : new String[]{"1", "2", "4"}) {
                    JsonObject u = playable(vod(found.deepCopy(), user), "/media/vod/" + code + "_" + d + ".m3u8?duration=" + str(found, "duration"));
                    u.addProperty("definition", d);
                    out.add(u);
                }
                break;
            }
            case "querysnapplayurl":
                for (JsonObject v : list("vods", has("programcode", q.get("programcode")))) out.add(playable(new JsonObject(), base + "/media/snap/" + str(v, "programcode") + ".jpg"));
                break;
            case "getfirstcontentlist":
                for (JsonObject col : list("columns", has("columncode", q.get("columncodes")))) {
                    JsonArray items = new JsonArray();
                    for (JsonObject v : list("vods", inColumn(str(col, "columncode"))))
                        if (items.size() < Integer.parseInt(q.getOrDefault("pagecount", "10"))) items.add(vod(v, user));
                    JsonObject e = col.deepCopy();
                    e.add("contentlist", items);
                    out.add(e);
                }
                break;
            case "getcolumnlist":
                out.addAll(list("columns", has("parentcode", q.getOrDefault("columncode", "0"))));
                break;
            case "getcolumninfo":
                for (JsonObject c : list("columns", has("columncode", q.getOrDefault("columncode", "0")))) {
                    c.addProperty("iconposter", "images/column_" + str(c, "columncode") + ".png");
                    out.add(c);
                }
                break;
            case "gethomebanner":
                out.addAll(list("banners", has("bannerposition", q.get("bannerposition"))));
                break;
            case "searchprogramlist":
            case "get_vod_search": {
                // VoDs by title, actor or director; channels by name and recorded programmes by title (EPG search: ContentType 2
                // for both; the search server: the content types asked, "|" separated, 0 all, 1|14 VoDs, 2 channels, 3 recorded programmes)
                String word = q.getOrDefault("condition", q.getOrDefault("keywords", "")).toLowerCase(Locale.ROOT);
                boolean epg = page.equals("get_vod_search");
                List<String> types = Arrays.asList(q.getOrDefault("contenttype", "").split("\\|"));
                boolean any = !epg && (types.contains("") || types.contains("0")); // none or 0: every kind
                boolean vods = epg ? types.contains("0") : any || types.contains("1") || types.contains("14");
                boolean live = epg ? types.contains("2") : any || types.contains("2");
                boolean recorded = epg ? live : types.contains("3");
                for (JsonObject v : list("vods", x -> vods && (str(x, "programname") + "|" + str(x, "actor") + "|" + str(x, "director")).toLowerCase(Locale.ROOT).contains(word)))
                    out.add(found(vod(v, user), "programname", "posterfilelist"));
                for (JsonObject c : list("channels", x -> live || recorded)) {
                    if (live && str(c, "channelname").toLowerCase(Locale.ROOT).contains(word))
                        out.add(found(channel(c.deepCopy(), user, now, false), "channelname", "posterimage"));
                    for (JsonObject p : guide(c))
                        if (recorded && time(p, "endtime") <= now && str(p, "prevuename").toLowerCase(Locale.ROOT).contains(word)) {
                            p.addProperty("channelname", str(c, "channelname"));
                            out.add(found(p, "prevuename", "posterimage"));
                            if (!epg) { // the search server's kind of a recorded programme, as the TV on Demand tab asks, and its times as yyyyMMddHHmmss
                                p.addProperty("contenttype", "3");
                                p.addProperty("subtype", "4");
                                p.addProperty("starttime", str(p, "begintime").replaceAll("\\D", ""));
                                p.addProperty("endtime", str(p, "endtime").replaceAll("\\D", ""));
                            }
                        }
                }
                // of the kinds (subtype, "|" separated; "0" all) and in the column (contentcode) asked for
                String kinds = "0".equals(q.get("subtype")) ? null : q.get("subtype");
                out.removeIf(has("subtype", kinds).and(inColumn(q.get("contentcode"))).negate());
                break;
            }
            case "searchhotlist":
                for (JsonElement k : content.getAsJsonArray("hotkeywords")) out.add(keyword(k.getAsString()));
                break;
            case "searchhintkeywordlist": {
                String word = q.getOrDefault("condition", "").toLowerCase(Locale.ROOT);
                for (JsonObject v : list("vods", x -> !word.isEmpty() && str(x, "programname").toLowerCase(Locale.ROOT).contains(word))) out.add(keyword(str(v, "programname")));
                break;
            }
            case "getcollaborateranklist": {
                // the best rated VoDs (of the content's genre, when one is named)
                String code = q.get("contentcode");
                JsonObject self = list("vods", has("programcode", code == null ? "-" : code)).stream().findFirst().orElse(null);
                for (JsonObject v : list("vods", x -> self == null || str(x, "genre").equals(str(self, "genre")) && !str(x, "programcode").equals(code)))
                    out.add(vod(v, user));
                out.sort((a, b) -> Integer.parseInt(str(b, "ratingsum")) - Integer.parseInt(str(a, "ratingsum")));
                out = out.subList(0, Math.min(out.size(), Integer.parseInt(q.getOrDefault("rec_num", "6"))));
                break;
            }
            case "playnotify":
                if (list("vods", has("programcode", q.getOrDefault("programcode", "-"))).isEmpty() && list("channels", has("channelcode", q.getOrDefault("programcode", "-"))).isEmpty())
                    return fail(r, "70118004", "programme does not exist");
                break;
            case "dostarrating": {
                String code = q.getOrDefault("contentcode", q.getOrDefault("programcode", "-"));
                int stars;
                try {
                    stars = Integer.parseInt(q.get("starrating"));
                } catch (NumberFormatException e) {
                    stars = 0;
                }
                if (list("vods", has("programcode", code)).isEmpty() || stars < 1 || stars > 10) return fail(r, "70118005", "invalid rating");
                ratings.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(code, stars);
                break;
            }
            case "doaddfavorite":
            case "doaddbookmark": {
                String code = q.get("contentcode");
                JsonObject item = item(code, user);
                if (item == null) return fail(r, "70118006", "content does not exist");
                String type = q.getOrDefault(page.equals("doaddfavorite") ? "favoritetype" : "bookmarktype", "");
                item.addProperty(page.equals("doaddfavorite") ? "favoritetype" : "bookmarktype", type);
                for (String k : new String[]{"columncode", "breakpoint", "seriesprogramcode", "programcode"})
                    if (q.containsKey(k)) item.addProperty(k, q.get(k));
                item.addProperty("addtime", new SimpleDateFormat(TIME).format(now));
                (page.equals("doaddfavorite") ? favourites : bookmarks).computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(type + "|" + code, item);
                break;
            }
            case "dodelfavorite":
            case "dodelbookmark": {
                boolean fav = page.equals("dodelfavorite");
                Map<String, JsonObject> mine = (fav ? favourites : bookmarks).getOrDefault(user, new ConcurrentHashMap<>());
                List<String> codes = Arrays.asList(q.getOrDefault("contentcodes", "").split(","));
                List<String> types = Arrays.asList(q.getOrDefault(fav ? "favoritetypes" : "bookmarktypes", "").split(","));
                int before = mine.size();
                mine.values().removeIf(i -> codes.contains(str(i, "contentcode"))
                        && (types.get(0).isEmpty() || types.contains(str(i, fav ? "favoritetype" : "bookmarktype"))));
                if (mine.size() == before) return fail(r, "70118007", "no such " + (fav ? "favourite" : "bookmark"));
                break;
            }
            case "getbookmark": {
                // one bookmark's breakpoint, at the top of the answer
                JsonObject b = bookmarks.getOrDefault(user, new ConcurrentHashMap<>()).get(q.getOrDefault("bookmarktype", "1") + "|" + q.get("contentcode"));
                if (b == null) return fail(r, "70118007", "no such bookmark");
                ok(r).addProperty("breakpoint", str(b, "breakpoint"));
                return true;
            }
            case "getuserfavoritelist":
            case "getuserbookmarklist": {
                boolean fav = page.equals("getuserfavoritelist");
                String types = q.get(fav ? "favoritetype" : q.containsKey("bookmarktypes") ? "bookmarktypes" : "bookmarktype");
                for (JsonObject i : (fav ? favourites : bookmarks).getOrDefault(user, new ConcurrentHashMap<>()).values())
                    if (has(fav ? "favoritetype" : "bookmarktype", types).test(i)) out.add(i);
                out.sort((a, b) -> str(b, "addtime").compareTo(str(a, "addtime")));
                break;
            }
            default:
                return fail(r, "70118000", "unknown request");
        }
        ok(r);
        page(r, out, q);
        if (page.equals("get_vod_search")) {
            r.add("ErrorCode", r.get("returncode"));
            r.add("TotalHits", r.get("totalcount"));
            columns(r, EPG_SEARCH);
        } else if (page.equals("searchprogramlist")) {
            columns(r, SEARCH);
        } else if (page.matches("getinfobar|getcolumninfo|searchhotlist|searchhintkeywordlist")) {
            columns(r, "");
        }
        return true;
    }

    // The rows of data as one array per field ("Out=field" renames; with no fields, those of the rows)
    private static void columns(JsonObject r, String fields) {
        JsonArray rows = r.remove("data").getAsJsonArray();
        java.util.Set<String> names = new java.util.LinkedHashSet<>(Arrays.asList(fields.split(" ")));
        for (JsonElement e : rows) if (fields.isEmpty()) names.addAll(e.getAsJsonObject().keySet());
        names.remove("");
        for (String n : names) {
            JsonArray a = new JsonArray();
            for (JsonElement e : rows) a.add(str(e.getAsJsonObject(), n.substring(n.indexOf('=') + 1)));
            r.add(n.substring(0, n.indexOf('=') < 0 ? n.length() : n.indexOf('=')), a);
        }
    }

    // A search hit with the search server's fields
    private static JsonObject found(JsonObject o, String name, String poster) {
        o.addProperty("contentname", str(o, name));
        if (!o.has("contentcode")) o.addProperty("contentcode", str(o, o.has("prevuecode") ? "prevuecode" : "channelcode"));
        if (!o.has("contenttype")) o.addProperty("contenttype", "2");
        o.addProperty("subtype", str(o, "contenttype"));
        o.addProperty("postfilelist", str(o, poster));
        o.addProperty("starttime", str(o, "begintime"));
        o.addProperty("subjectcode", str(o, "columncode"));
        o.addProperty("elapsedtime", str(o, "duration"));
        o.addProperty("releasedate", str(o, "releaseyear"));
        o.addProperty("mediaservice", "1");
        return o;
    }

    // A programme of the guide that has ended, with its catch-up play URL; else the failure in r
    private static JsonObject prevue(String code, long now, JsonObject r) {
        for (JsonObject c : list("channels", x -> code != null && code.startsWith(str(x, "channelcode"))))
            for (JsonObject p : guide(c))
                if (str(p, "prevuecode").equals(code)) {
                    if (time(p, "endtime") > now) {
                        fail(r, "70118003", "programme not yet recorded");
                        return null;
                    }
                    p.addProperty("channelname", str(c, "channelname"));
                    p.addProperty("mixno", str(c, "mixno"));
                    return playable(p, "/media/tvod/" + code + ".m3u8?duration=" + str(p, "duration"));
                }
        fail(r, "70118002", "programme does not exist");
        return null;
    }

    // Pages the list by pageno (from 1) and numperpage into data, with totalcount
    private static void page(JsonObject r, List<JsonObject> all, Map<String, String> q) {
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("numperpage", String.valueOf(all.size()))));
        int from = (Integer.parseInt(q.getOrDefault("pageno", "1")) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) data.add(all.get(i));
        r.addProperty("totalcount", String.valueOf(all.size()));
        r.addProperty("totalpages", String.valueOf((all.size() + size - 1) / size));
        r.add("data", data);
    }

    private static List<JsonObject> list(String name, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray(name)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    // The field is one of the comma (or "|") separated values; no value asked keeps all
    private static Predicate<JsonObject> has(String field, String values) {
        return x -> values == null || values.isEmpty() || Arrays.asList(values.split("[,|]")).contains(str(x, field));
    }

    // In one of the columns or of their sub-columns
    private static Predicate<JsonObject> inColumn(String columns) {
        return x -> {
            if (columns == null || columns.isEmpty()) return true;
            for (String c : columns.split("[,|]")) if (!c.isEmpty() && str(x, "columncode").startsWith(c)) return true;
            return false;
        };
    }

    private static JsonObject channel(JsonObject c, String user, long now, boolean withUrl) {
        c.remove("schedule");
        JsonObject p = current(content.getAsJsonArray("channels").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> str(x, "channelcode").equals(str(c, "channelcode"))).findFirst().get(), now);
        for (String k : new String[]{"prevuename", "begintime", "endtime", "utcbegintime", "utcendtime"})
            if (p != null) c.add(k, p.get(k));
        c.addProperty("posterimage", "../images/markurl/" + str(c, "channelcode") + ".png"); // the channel logo, as the adapters cut it
        c.addProperty("timeshiftenable", "1");
        c.addProperty("tsavailable", "1");
        c.addProperty("tvodavailable", "1");
        c.addProperty("shifttime", "7200");
        c.addProperty("mediaservices", "1");
        c.addProperty("isfavourite", favourite(user, str(c, "channelcode")));
        return withUrl ? playable(c, "/media/live/" + str(c, "channelcode") + ".m3u8") : c;
    }

    private static JsonObject vod(JsonObject v, String user) {
        v.remove("episodes");
        v.remove("moreseasons");
        String code = str(v, "programcode");
        v.addProperty("contentcode", code);
        v.addProperty("contentname", str(v, "programname"));
        v.addProperty("contenttype", str(v, "programtype"));
        v.addProperty("posterfilelist", "images/" + code + ".jpg");
        v.addProperty("isfavourite", favourite(user, code));
        // a bit (1 << producttype) for each product that holds it
        int prodtype = 0;
        for (JsonElement p : products)
            if (p.getAsJsonObject().getAsJsonArray("contents").contains(new JsonPrimitive(code)))
                prodtype |= 1 << Integer.parseInt(str(p.getAsJsonObject(), "producttype"));
        v.addProperty("contentprodtype", String.valueOf(prodtype));
        int num = 0, sum = 0;
        for (Map<String, Integer> m : ratings.values())
            if (m.containsKey(code)) {
                num++;
                sum += m.get(code);
            }
        v.addProperty("ratingnum", String.valueOf(num));
        v.addProperty("ratingsum", String.valueOf(sum));
        v.addProperty("starlevel", num == 0 ? "0" : String.valueOf(sum / num));
        return v;
    }

    private static List<JsonObject> episodes(JsonObject series) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray names = series.getAsJsonArray("episodes");
        for (int i = 0; names != null && i < names.size(); i++) {
            JsonObject e = new JsonObject();
            String code = str(series, "programcode") + "e" + (i + 1);
            e.addProperty("programcode", code);
            e.addProperty("contentcode", code);
            e.addProperty("programname", names.get(i).getAsString());
            e.addProperty("seriesprogramcode", str(series, "programcode"));
            e.addProperty("seriesnum", String.valueOf(i + 1));
            e.addProperty("seriesseason", series.has("seriesseason") ? str(series, "seriesseason") : "1");
            e.addProperty("programtype", "10");
            e.addProperty("columncode", str(series, "columncode"));
            e.addProperty("duration", str(series, "duration"));
            e.addProperty("posterfilelist", "images/" + code + ".jpg");
            out.add(e);
        }
        return out;
    }

    // A series' seasons: itself (season 1), then one for each list of episodes in its "moreseasons", coded <series>s<n>
    private static List<JsonObject> seasons(JsonObject series) {
        List<JsonObject> out = new ArrayList<>(List.of(series));
        JsonArray more = series.has("moreseasons") ? series.getAsJsonArray("moreseasons") : new JsonArray();
        for (int i = 0; i < more.size(); i++) {
            JsonObject s = series.deepCopy();
            s.remove("moreseasons");
            s.addProperty("programcode", str(series, "programcode") + "s" + (i + 2));
            s.addProperty("seriesseason", String.valueOf(i + 2));
            s.add("episodes", more.get(i));
            out.add(s);
        }
        return out;
    }

    // The VoDs and the later seasons of the series that the predicate keeps
    private static List<JsonObject> series(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list("vods", x -> true)) for (JsonObject s : seasons(v)) if (keep.test(s)) out.add(s);
        return out;
    }

    // A channel's programmes from 00:00 of the first day the app offers back to the end of the last day the app offers ahead, its schedule repeated back to back
    private static List<JsonObject> guide(JsonObject c) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long t = day.getTimeInMillis() - earlyDays * 86400000L, end = day.getTimeInMillis() + (futureDays + 1) * 86400000L;
        SimpleDateFormat code = new SimpleDateFormat("yyyyMMddHHmm");
        List<JsonObject> out = new ArrayList<>();
        JsonArray schedule = c.getAsJsonArray("schedule");
        for (int i = 0; t < end; i++) {
            JsonArray slot = schedule.get(i % schedule.size()).getAsJsonArray();
            long next = t + slot.get(1).getAsLong() * 60000L;
            JsonObject p = new JsonObject();
            p.addProperty("prevuecode", str(c, "channelcode") + code.format(t));
            p.addProperty("prevuename", slot.get(0).getAsString());
            p.addProperty("channelcode", str(c, "channelcode"));
            p.addProperty("columncode", str(c, "columncode"));
            p.addProperty("telecomcode", str(c, "telecomcode"));
            p.addProperty("ratingid", str(c, "ratingid"));
            p.addProperty("begintime", format(t, false));
            p.addProperty("endtime", format(next, false));
            p.addProperty("utcbegintime", format(t, true));
            p.addProperty("utcendtime", format(next, true));
            p.addProperty("duration", String.valueOf((next - t) / 1000));
            p.addProperty("status", next <= System.currentTimeMillis() ? "1" : t <= System.currentTimeMillis() ? "2" : "0");
            p.addProperty("systemrecordenable", "1");
            out.add(p);
            t = next;
        }
        return out;
    }

    private static JsonObject current(JsonObject c, long now) {
        for (JsonObject p : guide(c)) if (time(p, "begintime") <= now && now < time(p, "endtime")) return p;
        return null;
    }

    // authorised as the billing service answers doauth (UserHandlers); a refusal (5: not ordered) offers the products holding it
    private static JsonObject playable(JsonObject o, String url) {
        Map<String, String> q = new java.util.HashMap<>();
        for (String k : new String[]{"channelcode", "prevuecode", "programcode", "seriesprogramcode"}) if (o.has(k)) q.put("programcode", str(o, k));
        q.put("columncode", str(o, "columncode"));
        JsonObject auth = UserHandlers.call(asking.get(), "doauth", q);
        o.addProperty("auth_returncode", auth.has("productlist") ? "5" : str(auth, "returncode"));
        if (auth.has("productlist")) o.add("productlist", auth.get("productlist"));
        // the player's order state (0: authorised), and until when the authorisation holds (free content: a day from now)
        o.addProperty("authid", str(o, "auth_returncode"));
        String until = auth.has("expiredtime") ? str(auth, "expiredtime") : "";
        o.addProperty("expiredtime", until.isEmpty() && "0".equals(str(o, "auth_returncode")) ? format(System.currentTimeMillis() + 86400000L, false) : until);
        o.addProperty("definition", "1");
        o.addProperty("mediaservice", "1");
        o.addProperty("playurl", url.startsWith("http") ? url : base + url);
        o.addProperty("httpsplayurl", url.startsWith("http") ? url : base + url);
        return o;
    }

    // A VoD, a season's head or an episode by its code (null when none has it)
    private static JsonObject programme(String code, String user) {
        for (JsonObject v : series(x -> true)) {
            if (str(v, "programcode").equals(code)) return vod(v, user);
            for (JsonObject e : episodes(v)) if (str(e, "programcode").equals(code)) return e;
        }
        return null;
    }

    // A VoD, an episode or a channel by its code, as the favourite/bookmark lists show it
    private static JsonObject item(String code, String user) {
        JsonObject programme = programme(code, user);
        if (programme != null) return programme;
        for (JsonObject c : list("channels", has("channelcode", code))) {
            c.addProperty("contentcode", code);
            c.addProperty("contentname", str(c, "channelname"));
            return channel(c, user, System.currentTimeMillis(), false);
        }
        return null;
    }

    private static String favourite(String user, String code) {
        for (JsonObject f : favourites.getOrDefault(user, new ConcurrentHashMap<>()).values())
            if (code.equals(str(f, "contentcode"))) return "1";
        return "0";
    }

    private static JsonObject keyword(String word) {
        JsonObject k = new JsonObject();
        k.addProperty("contentname", word);
        k.addProperty("itemlist", word);
        k.addProperty("wordtype", "1");
        return k;
    }

    private static String format(long t, boolean utc) {
        SimpleDateFormat f = new SimpleDateFormat(TIME);
        if (utc) f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(t);
    }

    private static long time(JsonObject o, String field) {
        return time(str(o, field), 0);
    }

    private static long time(String s, long otherwise) {
        try {
            return s == null || s.isEmpty() ? otherwise : new SimpleDateFormat(TIME).parse(s).getTime();
        } catch (ParseException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static boolean fail(JsonObject r, String code, String msg) {
        r.addProperty("returncode", code);
        r.addProperty("errormsg", msg);
        return true;
    }

    private static JsonObject ok(JsonObject r) {
        r.addProperty("returncode", "0");
        r.addProperty("errormsg", "");
        return r;
    }

    // HLS: /media/vod|tvod/<code>.m3u8?duration=s (10 s segments, ended), /media/live/<code>.m3u8[?playseek=utc s] (rolling), segments
    private static void media(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
        byte[] body;
        String type = "application/vnd.apple.mpegurl";
        if (path.endsWith(".m3u8")) {
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            boolean live = path.startsWith("/media/live/");
            long seq = System.currentTimeMillis() / 10000;
            if (live && query != null && query.startsWith("playseek=")) {
                // time-shift: the stream from that time (utc seconds), within the channels' shift window (shifttime 7200 s)
                long from = Long.parseLong(query.substring(9));
                if (from * 1000 > System.currentTimeMillis() || from * 1000 < System.currentTimeMillis() - 7200000L) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                seq = from / 10;
            }
            int seconds = live ? 30 : 60;
            // its own parameter only: the app appends &usertoken=…&definition=… to the play URL
            for (String p : live || query == null ? new String[0] : query.split("&")) if (p.startsWith("duration=")) seconds = Integer.parseInt(p.substring(9));
            m.append("#EXT-X-MEDIA-SEQUENCE:").append(live ? seq : 0).append('\n');
            for (int i = 0; seconds > 0; i++, seconds -= 10)
                m.append("#EXTINF:").append(Math.min(seconds, 10)).append(".0,\nseg").append(live ? seq + i : i).append(".ts\n");
            if (!live) m.append("#EXT-X-ENDLIST\n");
            body = m.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".jpg") || path.endsWith(".png")) {
            // posters, banners and snapshots: one grey pixel
            body = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
            type = "image/png";
        } else if (path.endsWith(".ts")) {
            // Each .ts segment is 16 MPEG-TS packets of 188 bytes that hold only the 0x47 sync
            // byte and zeros, so a player receives no audio or video, unlike the encoded segments
            // a real media server sends.
            body = new byte[188 * 16];
            for (int i = 0; i < body.length; i += 188) body[i] = 0x47;
            type = "video/mp2t";
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}

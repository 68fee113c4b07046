// Stand-in for the portal's order page, web_portal.jsp as the app's order dialog (OrderDialogFragment) opens it:
// pagetype 0 (a programme's products, by the order type asked) or 3 (one product by its code). It shows the products
// to order, places the order chosen through the billing service (UserHandlers' dosubscribe: unpaid unless a test calls
// UserHandlers.pay) and hands the result back to the dialog as zte://127.0.0.1/webviewreturn?type=0&result=...:
// 0 paid (with expiredtime and definitions), 1 not paid, -1 cancelled. Pagetype 7 is the side menu's voucher page: the
// billing service redeems no voucher, so each number is refused.
package iptvserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class OrderPage {
    private static final String RETURN = "zte://127.0.0.1/webviewreturn?type=0&result=";

    /** Answers the order dialog's page; false for any other */
    static boolean handle(HttpExchange ex, String path, Map<String, String> q, IptvServer.Session session) throws IOException {
        if (!path.endsWith("/web_portal.jsp") || !Arrays.asList("0", "3", "7").contains(q.get("pagetype"))) return false;
        StringBuilder h = new StringBuilder("<html><body>");
        if (session == null) {
            answer(h, "Your session has timed out", "1");
        } else if ("7".equals(q.get("pagetype"))) {
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) answer(h, "This voucher number is not valid", "-1");
            else h.append("<form method=\"post\" action=\"").append(esc(ex.getRequestURI().toString()))
                    .append("\"><input type=\"text\" name=\"voucher\"/><input type=\"submit\" value=\"Redeem\"/></form><a href=\"")
                    .append(esc(RETURN + "-1")).append("\">Cancel</a>");
        } else if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            String code = "";
            for (String p : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
                if (p.startsWith("productcode=")) code = URLDecoder.decode(p.substring(12), "UTF-8");
            Map<String, String> order = new HashMap<>();
            order.put("productcode", code);
            JsonObject r = UserHandlers.call(session.user, "dosubscribe", order);
            if (!"0".equals(str(r, "returncode"))) answer(h, "Not ordered: " + str(r, "errormsg"), "1");
            else if ("1".equals(str(r, "status")))
                answer(h, "Paid until " + str(r, "endtime"), "0&expiredtime=" + str(r, "endtime") + "&definitions=3");
            else answer(h, "Ordered until " + str(r, "endtime") + ": payment pending, not paid", "1");
        } else {
            // pagetype 3 names the product; else the products that hold the programme, of the order type asked
            String code = q.getOrDefault("productcode", ""), type = q.getOrDefault("showpurchasetype", "");
            Map<String, String> content = new HashMap<>();
            content.put("programcode", q.getOrDefault("programcode", ""));
            content.put("columncode", q.getOrDefault("columncode", ""));
            JsonObject list = UserHandlers.call(session.user, code.isEmpty() ? "doauth" : "getuserproductlist", content);
            int shown = 0;
            for (JsonElement e : list.has("data") ? list.getAsJsonArray("data") : list.has("productlist") ? list.getAsJsonArray("productlist") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (code.isEmpty() ? type.matches("0|3|7") && !str(p, "ordertype").equals(type) : !str(p, "productcode").equals(code)) continue;
                shown++;
                h.append("<form method=\"post\" action=\"").append(esc(ex.getRequestURI().toString())).append("\"><h2>")
                        .append(esc(str(p, "productname"))).append("</h2><p>").append(esc(str(p, "detaildesc"))).append("</p><p>")
                        .append(String.format(Locale.ROOT, "R%.2f", Long.parseLong(str(p, "price")) / 100.0)).append("</p><input type=\"hidden\" name=\"productcode\" value=\"")
                        .append(esc(str(p, "productcode"))).append("\"/><input type=\"submit\" value=\"Order\"/></form>");
            }
            if (shown == 0) answer(h, "Nothing to order", "-1");
            else h.append("<a href=\"").append(esc(RETURN + "-1")).append("\">Cancel</a>");
        }
        byte[] b = h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
        return true;
    }

    private static void answer(StringBuilder h, String text, String result) {
        h.append("<p id=\"answer\">").append(esc(text)).append("</p><a href=\"").append(esc(RETURN + result)).append("\">OK</a>");
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

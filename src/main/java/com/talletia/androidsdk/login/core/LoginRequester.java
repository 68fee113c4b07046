/*
 * Builds and runs the login chain's HTTP GETs on a shared daemon thread pool and posts each answer
 * to the main looper. sendRequest looks up the page for a requestID, turns the bean's fields into
 * a query string and parses a flat JSON reply; requestStyleSheet loads a properties file. Once
 * given a callback and host, the heartbeat timer calls sendHeartbeat every interval and stops
 * itself at the first failure. Every call goes through fetch, which sends and refreshes this
 * instance's JSESSIONID cookie and records it in SessionStore.
 */
package com.talletia.androidsdk.login.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.SessionStore;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.util.dlnarequest.RequestConfigs;

import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

// Sends the login chain's requests (by requestID, fields taken from the request bean), the style sheet
// request and the heartbeat; answers come back on the main thread.
public class LoginRequester {
    private static final String TAG = "LoginRequester";
    private static final String NETWORK_ERROR = String.valueOf(ErrorCodes.add(110000, 8));
    /**
     * Daemon threads do not hold the process open for pending requests or heartbeats.
     */
    private static final ThreadFactory daemon = r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    };
    /**
     * Static, so every LoginRequester shares one pool and one main Handler; only charset, cookie
     * and heartbeat state are per instance.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(daemon);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used both to URL-encode query values and to decode response bodies.
     */
    private String charset = "UTF-8";
    /**
     * Bare JSESSIONID value from the last matching Set-Cookie; null until a server sends one.
     */
    private String cookie;
    /**
     * Seconds between heartbeats; zero or less makes startHeartbeat do nothing.
     */
    private int heartbeatInterval = 300;
    private FailureCallback heartbeatCallback;
    private String heartbeatHost;
    private ScheduledExecutorService heartbeatTimer;

    public interface LoginResponseListener {
        void onResponse(String errCode, String result, HashMap<String, String> values);
    }

    public interface FailureCallback {
        void onHeartbeatFailed(String errorCode, String errorDesc);
    }

    public interface PropertiesCallback {
        void onProperties(String errCode, String result, Properties properties);
    }

    public void setCharset(String charset) {
        if (charset != null) {
            this.charset = charset;
        }
    }

    public void setHeartbeatInterval(int second) {
        this.heartbeatInterval = second;
    }

    public void send(Object req, int requestId, String host, LoginResponseListener listener) {
        sendRequest(req, requestId, host, listener);
    }

    public void sendRequest(Object req, final int requestId, String host, final LoginResponseListener listener) {
        Element config = RequestConfigs.getInstance().getConfig(String.valueOf(requestId));
        // A missing config still answers asynchronously on the main thread, with code
        // ErrorCodes.add(requestId, 3) and null values.
        if (config == null) {
            Logger.warn(TAG, requestId + " request config not config.");
            mainHandler.post(() -> listener.onResponse(String.valueOf(ErrorCodes.add(requestId, 3)), "no request config", null));
            return;
        }
        final StringBuilder url = new StringBuilder("http://").append(host)
                .append(config.getElementsByTagName("url").item(0).getTextContent().trim());
        char sep = '?';
        try {
            // Gson drops null fields, so only set fields become parameters, each encoded with
            // charset, e.g. Domain=h, UserID=u and UserToken=t joined by &.
            for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(req).getAsJsonObject().entrySet()) {
                url.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue().getAsString(), charset));
                sep = '&';
            }
        } catch (Exception e) {
            Logger.error(TAG, "encode request failed: " + e.getMessage());
        }
        executor.execute(() -> {
            String body = fetch(url.toString());
            if (body == null) {
                mainHandler.post(() -> listener.onResponse(NETWORK_ERROR, "network error", null));
                return;
            }
            final HashMap<String, String> values = new HashMap<>();
            try {
                // The reply must be one JSON object; each top-level value becomes a string and
                // JSON null becomes "", while a nested object throws into the bad-response branch
                // with ErrorCodes.add(requestId, 4).
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    values.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            } catch (Exception e) {
                Logger.error(TAG, requestId + " bad response: " + e.getMessage());
                mainHandler.post(() -> listener.onResponse(String.valueOf(ErrorCodes.add(requestId, 4)), "bad response", null));
                return;
            }
            // Reaching here only means the reply parsed: the code is the server's returncode (null
            // if absent) and the text its errormsg, for the listener to judge.
            mainHandler.post(() -> listener.onResponse(values.get("returncode"), values.get("errormsg"), values));
        });
    }

    public void requestStbUrl(String host, String stbUrl, PropertiesCallback callback) {
        requestStyleSheet(host, stbUrl, callback);
    }

    public void requestStyleSheet(String host, String styleSheetUrl, final PropertiesCallback callback) {
        final String url = "http://" + host + "/iptvepg/" + styleSheetUrl + "/config.properties";
        executor.execute(() -> {
            String body = fetch(url);
            final Properties properties = new Properties();
            try {
                if (body != null) {
                    properties.load(new StringReader(body));
                }
            } catch (Exception e) {
                body = null;
            }
            final boolean ok = body != null;
            // The Properties object is never null; on failure it may be empty or partly filled,
            // with code NETWORK_ERROR.
            mainHandler.post(() -> callback.onProperties(ok ? "0" : NETWORK_ERROR, ok ? "" : "get style sheet failed", properties));
        });
    }

    public void sendHeartbeat(String host, final FailureCallback callback) {
        final String url = "http://" + host + "/iptvepg/function/heartbeat.jsp";
        executor.execute(() -> {
            String body = fetch(url);
            // These defaults stand unless a returncode is read, so no body, bad JSON or a missing
            // returncode all report NETWORK_ERROR.
            String code = NETWORK_ERROR;
            String desc = "heartbeat failed";
            try {
                if (body != null) {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    code = json.get("returncode").getAsString();
                    desc = json.has("errormsg") ? json.get("errormsg").getAsString() : "";
                }
            } catch (Exception e) {
                Logger.error(TAG, "bad heartbeat response: " + e.getMessage());
            }
            Logger.debug(TAG, "heartbeat returncode=" + code);
            // Only failures call back; a "0" reply is silent.
            if (!"0".equals(code)) {
                final String c = code;
                final String d = desc;
                mainHandler.post(() -> callback.onHeartbeatFailed(c, d));
            }
        });
    }

    public void subscribeHeartbeat(FailureCallback callback, String host) {
        setHeartbeatCallback(callback, host);
    }

    public void setHeartbeatCallback(FailureCallback callback, String host) {
        this.heartbeatCallback = callback;
        this.heartbeatHost = host;
    }

    public void start() {
        startHeartbeat();
    }

    public synchronized void startHeartbeat() {
        stopHeartbeat();
        if (heartbeatCallback == null || heartbeatInterval <= 0) {
            return;
        }
        heartbeatTimer = Executors.newSingleThreadScheduledExecutor(daemon);
        // The first beat waits a full interval. The task only hands the request to the pool, so
        // the delay counts from dispatch, not from the reply: with 300 seconds, beats go out every
        // 300 seconds however slow the replies are.
        heartbeatTimer.scheduleWithFixedDelay(() -> sendHeartbeat(heartbeatHost, (code, desc) -> {
            // The timer stops before the callback, which is read at this moment; the heartbeat
            // resumes only if someone calls startHeartbeat again.
            stopHeartbeat();
            heartbeatCallback.onHeartbeatFailed(code, desc);
        }), heartbeatInterval, heartbeatInterval, TimeUnit.SECONDS);
    }

    public void stop() {
        stopHeartbeat();
    }

    public synchronized void stopHeartbeat() {
        if (heartbeatTimer != null) {
            // Cancels future beats, but a beat already handed to the pool can still report a
            // failure afterwards.
            heartbeatTimer.shutdownNow();
            heartbeatTimer = null;
        }
    }

    // GET with the session cookie; keeps the JSESSIONID the server hands back
    private String fetch(String url) {
        Logger.debug(TAG, "request " + url);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            if (cookie != null) {
                conn.setRequestProperty("Cookie", "JSESSIONID=" + cookie);
            }
            // The cookie and body are read only for status 200; any other status or an exception,
            // timeouts included, returns null.
            if (conn.getResponseCode() != 200) {
                Logger.warn(TAG, "http status " + conn.getResponseCode());
                return null;
            }
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                // Only the first value of a Set-Cookie header is checked; substring(11) drops
                // "JSESSIONID=" and the split cuts attributes, so "JSESSIONID=abc; Path=/" stores
                // abc.
                if ("Set-Cookie".equalsIgnoreCase(h.getKey()) && h.getValue().get(0).startsWith("JSESSIONID=")) {
                    cookie = h.getValue().get(0).substring(11).split(";")[0];
                    URL u = conn.getURL();
                    // Keyed by the final URL's host, with the port only when explicit, e.g.
                    // h:8080/iptvepg or h/iptvepg.
                    SessionStore.getInstance().putSessionId(u.getHost() + (u.getPort() == -1 ? "" : ":" + u.getPort()) + "/iptvepg", cookie);
                }
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString(charset);
        } catch (Exception e) {
            Logger.error(TAG, "request failed: " + e.getMessage());
            return null;
        }
    }
}

// Stand-in for the push-message native library (the MES client's JNI bridge): a TCP client that logs in to the push
// server with JSON lines, keeps the user bindings (sent again after each reconnect) and hands every line the server
// sends to MesClient2.
package com.talletia.androidsdk.mes;

import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * InitMESClient stops any earlier client and returns at once. A background thread then connects
 * with a 5 s timeout and, under the class lock, sends the login line and replays the stored
 * bindings and alias. It then passes each received line on until the socket closes. BindUser,
 * UnbindUser and SetAlias update that stored state and send only when connected, otherwise
 * returning 1.
 */
public class MesMsgNativeSDK {
    private static final String TAG = "MesMsgNativeSDK";
    private static final Map<String, String> bindings = new LinkedHashMap<>();
    private static String alias;
    private static Socket socket;
    private static PrintWriter out;

    public static synchronized int InitMESClient(final String host, final int port, String appId, String appKey,
            String userName, String password, String netType) {
        StopMESClient();
        final String login;
        try {
            login = new JSONObject().put("cmd", "login").put("appId", appId).put("appKey", appKey)
                    .put("user", userName).put("password", password).put("netType", netType).toString();
        } catch (JSONException e) {
            return -1;
        }
        final Socket s = new Socket();
        socket = s;
        new Thread(() -> {
            try (Socket in = s) {
                s.connect(new InetSocketAddress(host, port), 5000);
                PrintWriter w = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
                synchronized (MesMsgNativeSDK.class) {
                    if (socket != s) {
                        return;
                    }
                    out = w;
                    w.println(login);
                    for (Map.Entry<String, String> b : bindings.entrySet()) {
                        send("bind", b.getKey(), b.getValue());
                    }
                    if (alias != null) {
                        send("alias", null, alias);
                    }
                }
                BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = r.readLine()) != null;) {
                    MesClient2.getInstance().onReceive(line);
                }
            } catch (IOException e) {
                Logger.warn(TAG, "push connection " + host + ":" + port + " closed: " + e.getMessage());
            }
        }, "mes-client").start();
        return 0;
    }

    private static int send(String cmd, String userId, String alias) {
        if (out == null) {
            return 1;
        }
        try {
            out.println(new JSONObject().put("cmd", cmd).put("userId", userId).put("alias", alias));
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    public static synchronized int BindUser(String userId, String alias) {
        bindings.put(userId, alias);
        return send("bind", userId, alias);
    }

    public static synchronized int UnbindUser(String userId, String alias) {
        bindings.remove(userId);
        return send("unbind", userId, alias);
    }

    public static synchronized int SetAlias(String alias) {
        MesMsgNativeSDK.alias = alias;
        return send("alias", null, alias);
    }

    public static synchronized void StopMESClient() {
        out = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            socket = null;
        }
    }
}

// Stand-in for the push-message server that the MES client (MesMsgNativeSDK) connects to: JSON lines over TCP on a
// loopback port. It logs in apps by appId/appKey, binds connections to users and aliases, delivers pushed messages and
// keeps those for users not bound, handing them over in one batch when the user binds.
// Run: java pushserver.PushServer <port> <appId>:<appKey>, then type lines "<user or alias>|<title>|<content>".
package pushserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushServer {
    private final ServerSocket server;
    private final Map<String, String> apps;
    private final Map<String, PrintWriter> bound = new HashMap<>();
    private final Map<String, List<JSONObject>> offline = new HashMap<>();
    private int nextId;

    public PushServer(int port, Map<String, String> apps) throws IOException {
        this.apps = apps;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "push-conn").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "push-server");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket s) {
        PrintWriter w = null;
        try (Socket c = s) {
            w = new PrintWriter(new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8), true);
            BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            JSONObject login = new JSONObject(r.readLine());
            String key = apps.get(login.optString("appId"));
            if (!"login".equals(login.optString("cmd")) || key == null || !key.equals(login.optString("appKey"))) {
                w.println(new JSONObject().put("type", "login").put("result", "-1").put("reason", "unknown app or key"));
                return;
            }
            w.println(new JSONObject().put("type", "login").put("result", "0"));
            for (String line; (line = r.readLine()) != null;) {
                JSONObject cmd = new JSONObject(line);
                handle(w, cmd.optString("cmd"), cmd.optString("userId", null), cmd.optString("alias", null));
            }
        } catch (IOException | JSONException | NullPointerException e) {
            // connection over
        } finally {
            synchronized (this) {
                bound.values().removeAll(Collections.singleton(w));
            }
        }
    }

    private synchronized void handle(PrintWriter w, String cmd, String userId, String alias) throws JSONException {
        List<String> names = new ArrayList<>();
        if (userId != null && !userId.isEmpty()) {
            names.add(userId);
        }
        if (alias != null && !alias.isEmpty()) {
            names.add(alias);
        }
        for (String name : names) {
            if ("unbind".equals(cmd)) {
                bound.remove(name, w);
                continue;
            }
            bound.put(name, w);
            List<JSONObject> kept = offline.remove(name);
            if (kept != null) {
                w.println(new JSONObject().put("type", "msgs").put("msgs", new JSONArray(kept)));
            }
        }
        w.println(new JSONObject().put("type", cmd).put("result", "0"));
    }

    /** Sends a message to a bound user or alias, or keeps it until that name binds. */
    public synchronized void push(String to, String title, String content, String bodyType, String subBodyType) {
        try {
            JSONObject msg = new JSONObject().put("id", String.valueOf(++nextId)).put("title", title)
                    .put("content", content).put("bodyType", bodyType).put("subBodyType", subBodyType).put("delay", "0");
            PrintWriter w = bound.get(to);
            if (w != null) {
                w.println(new JSONObject().put("type", "msg").put("msg", msg));
            } else {
                offline.computeIfAbsent(to, k -> new ArrayList<>()).add(msg);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        String[] app = args[1].split(":", 2);
        PushServer server = new PushServer(Integer.parseInt(args[0]), Collections.singletonMap(app[0], app[1]));
        System.out.println("push server on 127.0.0.1:" + server.getPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            String[] m = line.split("\\|", 3);
            if (m.length == 3) {
                server.push(m[0], m[1], m[2], "1", "0");
            }
        }
    }
}

// Stand-in for the DLNA native library (the cast SDK's JNI bridge): the network and one renderer/STB device on this
// machine. A scan sends a UDP search to the discovery port on loopback; actions and the event subscription are TCP
// lines to the device, which keeps transport state, position and volume and reports them to DLNASession.
package com.talletia.androidsdk.cast;

import com.talletia.androidsdk.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class DlnaNativeSDK {
    private static final String TAG = "DlnaNativeSDK";
    private static int port;
    private static int rounds;
    private static boolean log;
    private static Renderer renderer;
    private static final Map<String, InetSocketAddress> addrs = new HashMap<>();
    private static Map<String, JSONObject> found = new LinkedHashMap<>();
    private static Socket events;

    public static synchronized int JNI_Init(String address, String name, int searchCount, String userName,
            String deviceId, int port, boolean log, boolean rendererOnly, String sessionKey) {
        DlnaNativeSDK.port = port;
        rounds = Math.max(1, searchCount);
        DlnaNativeSDK.log = log;
        if (renderer == null) {
            try {
                renderer = new Renderer(port);
            } catch (IOException e) {
                Logger.warn(TAG, "no local renderer on port " + port + ": " + e);
            }
        }
        return 0;
    }

    public static void JNI_SetLog(boolean on) {
        log = on;
    }

    public static void JNI_RefreshDevList() {
        Map<String, JSONObject> now = new LinkedHashMap<>();
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            s.setSoTimeout(300);
            byte[] req = "M-SEARCH urn:schemas-upnp-org:device:MediaRenderer:1".getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < rounds; i++) {
                s.send(new DatagramPacket(req, req.length, InetAddress.getLoopbackAddress(), port));
                try {
                    while (true) {
                        DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
                        s.receive(p);
                        JSONObject d = new JSONObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                        d.put("STBAddr", p.getAddress().getHostAddress());
                        synchronized (addrs) {
                            addrs.put(d.getString("UDN"), new InetSocketAddress(p.getAddress(), d.getInt("ControlPort")));
                        }
                        now.put(d.getString("UDN"), d);
                    }
                } catch (SocketTimeoutException e) {
                    // this search round is over
                }
            }
        } catch (IOException | JSONException e) {
            Logger.warn(TAG, "search failed: " + e);
        }
        Map<String, JSONObject> online = new LinkedHashMap<>(now);
        Map<String, JSONObject> offline = new LinkedHashMap<>(found);
        online.keySet().removeAll(found.keySet());
        offline.keySet().removeAll(now.keySet());
        found = now;
        if (log) {
            Logger.debug(TAG, "search: " + now.keySet() + " new " + online.keySet() + " gone " + offline.keySet());
        }
        DLNASession.getInstance().onDeviceList(list(online.values()), list(offline.values()));
    }

    private static String list(Collection<JSONObject> items) {
        try {
            return new JSONObject().put("DMRDeviceListRes", new JSONObject()
                    .put("totalcount", String.valueOf(items.size())).put("DeviceItem", new JSONArray(items))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InetSocketAddress addr(String udn) {
        synchronized (addrs) {
            return addrs.get(udn);
        }
    }

    public static int JNI_CheckAccess(String udn) {
        try {
            return "0".equals(new JSONObject(JNI_Request(udn, "GetTransportInfo", null)).getString("returncode")) ? 0 : -1;
        } catch (JSONException e) {
            return -1;
        }
    }

    public static String JNI_Request(String udn, String action, String arg) {
        InetSocketAddress a = addr(udn);
        if (a == null) {
            return reply("-1", "unknown device " + udn).toString();
        }
        try (Socket s = new Socket()) {
            s.connect(a, 2000);
            s.setSoTimeout(5000);
            PrintWriter out = new PrintWriter(s.getOutputStream(), true);
            out.println(action + " " + (arg == null ? "" : arg));
            String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (log) {
                Logger.debug(TAG, action + " -> " + line);
            }
            return line != null ? line : reply("-2", "no answer").toString();
        } catch (IOException e) {
            return reply("-2", String.valueOf(e.getMessage())).toString();
        }
    }

    public static synchronized int JNI_Connect(final String udn) {
        InetSocketAddress a = addr(udn);
        if (a == null) {
            return -1;
        }
        try {
            if (events != null) {
                events.close();
            }
            final Socket s = new Socket();
            s.connect(a, 2000);
            s.getOutputStream().write("SUBSCRIBE\n".getBytes(StandardCharsets.UTF_8));
            events = s;
            new Thread(() -> {
                try (Socket in = s) {
                    BufferedReader r = new BufferedReader(new InputStreamReader(in.getInputStream(), StandardCharsets.UTF_8));
                    for (String line; (line = r.readLine()) != null;) {
                        JSONObject e = new JSONObject(line);
                        DLNASession.getInstance().onEvent(udn, e.getString("state"), e.getString("position"));
                    }
                } catch (IOException | JSONException e) {
                    // subscription closed
                }
                DLNASession.getInstance().onDisconnected(udn);
            }, "dlna-events").start();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static synchronized boolean JNI_IsConnected() {
        return events != null && !events.isClosed();
    }

    static JSONObject reply(String rc, String msg) {
        try {
            return new JSONObject().put("returncode", rc).put("errormsg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The renderer/STB device: answers searches, actions and event subscriptions; position runs while playing. */
    static class Renderer {
        final String udn = "uuid:" + UUID.randomUUID();
        final DatagramSocket udp;
        final ServerSocket tcp;
        final List<OutputStream> subscribers = new CopyOnWriteArrayList<>();
        String uri = "";
        String state = "NO_MEDIA_PRESENT";
        String user = "";
        String deviceId = "";
        long offset;
        long since;
        int volume = 50;

        Renderer(int port) throws IOException {
            udp = new DatagramSocket(port, InetAddress.getLoopbackAddress());
            tcp = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(this::discovery);
            daemon(this::control);
            daemon(this::ticker);
        }

        static void daemon(Runnable r) {
            Thread t = new Thread(r, "dlna-renderer");
            t.setDaemon(true);
            t.start();
        }

        void discovery() {
            while (true) {
                try {
                    DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
                    udp.receive(p);
                    if (!new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).startsWith("M-SEARCH")) {
                        continue;
                    }
                    byte[] b;
                    synchronized (this) {
                        b = new JSONObject().put("UDN", udn).put("FriendlyName", "Living room STB")
                                .put("MacAddr", "02:00:00:" + udn.substring(5, 7) + ":" + udn.substring(7, 9) + ":" + udn.substring(9, 11))
                                .put("DeviceID", udn.substring(5, 13)).put("STBName", "STB").put("UserID", user)
                                .put("HCAbility", "0").put("ControlPort", tcp.getLocalPort()).toString()
                                .getBytes(StandardCharsets.UTF_8);
                    }
                    udp.send(new DatagramPacket(b, b.length, p.getSocketAddress()));
                } catch (IOException | JSONException e) {
                    return;
                }
            }
        }

        void control() {
            while (true) {
                try {
                    Socket s = tcp.accept();
                    String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    if ("SUBSCRIBE".equals(line)) {
                        subscribers.add(s.getOutputStream());
                        synchronized (this) {
                            notifyState();
                        }
                        continue;
                    }
                    try (Socket c = s) {
                        String[] a = line == null ? new String[] { "" } : line.split(" ", 2);
                        String reply = act(a[0], a.length > 1 ? a[1].trim() : "").toString();
                        c.getOutputStream().write((reply + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }

        void ticker() {
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (this) {
                    if ("PLAYING".equals(state)) {
                        notifyState();
                    }
                }
            }
        }

        long position() {
            return offset + ("PLAYING".equals(state) ? System.currentTimeMillis() - since : 0);
        }

        static String time(long ms) {
            long s = ms / 1000;
            return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }

        synchronized JSONObject act(String action, String arg) {
            JSONObject r = reply("0", "");
            try {
                switch (action) {
                case "Play":
                    if (!arg.isEmpty()) {
                        uri = arg;
                        offset = 0;
                    } else if (uri.isEmpty()) {
                        return reply("701", "no media");
                    }
                    if (!"PLAYING".equals(state)) {
                        since = System.currentTimeMillis();
                        state = "PLAYING";
                    }
                    break;
                case "Pause":
                    if (!"PLAYING".equals(state)) {
                        return reply("701", "transition not available");
                    }
                    offset = position();
                    state = "PAUSED_PLAYBACK";
                    break;
                case "Seek":
                    if (uri.isEmpty()) {
                        return reply("701", "no media");
                    }
                    offset = Long.parseLong(arg) * 1000;
                    since = System.currentTimeMillis();
                    break;
                case "Stop":
                    offset = 0;
                    state = uri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                    break;
                case "SetVolume":
                    volume = Math.max(0, Math.min(100, Integer.parseInt(arg)));
                    return r.put("CurrentVolume", String.valueOf(volume));
                case "SetUserName":
                    user = arg;
                    return r;
                case "SetDeviceID":
                    deviceId = arg;
                    return r;
                case "GetTransportInfo":
                    return r.put("CurrentTransportState", state).put("CurrentTransportStatus", "OK");
                case "GetPositionInfo":
                    return r.put("Track", uri.isEmpty() ? "0" : "1").put("TrackURI", uri)
                            .put("RelTime", time(position())).put("AbsTime", time(position()));
                default:
                    return reply("401", "invalid action " + action);
                }
            } catch (NumberFormatException | JSONException e) {
                return reply("402", "invalid args " + arg);
            }
            notifyState();
            return r;
        }

        void notifyState() {
            byte[] b;
            try {
                b = (new JSONObject().put("state", state).put("position", time(position())) + "\n")
                        .getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                return;
            }
            for (OutputStream o : subscribers) {
                try {
                    o.write(b);
                    o.flush();
                } catch (IOException e) {
                    subscribers.remove(o);
                }
            }
        }
    }
}

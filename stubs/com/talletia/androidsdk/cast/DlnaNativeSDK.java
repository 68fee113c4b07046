// Stand-in for the DLNA native library (the cast SDK's JNI bridge): the network and one renderer/STB device on this
// machine. A scan sends a UDP search to the discovery port on loopback; actions and the event subscription are TCP
// lines to the device, which acts as a set-top box: it plays what is pushed to it (a channel, or a VoD or catch-up from
// a position), takes remote keys (play/pause, volume, mute, channel number, back) and text, keeps its state and reports
// transport state and position to DLNASession.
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
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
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
        // every device that answered is reported online, one already known too; those that no longer answer offline
        Map<String, JSONObject> offline = new LinkedHashMap<>(found);
        offline.keySet().removeAll(now.keySet());
        found = now;
        if (log) {
            Logger.debug(TAG, "search: " + now.keySet() + " gone " + offline.keySet());
        }
        DLNASession.getInstance().onDeviceList(list(now.values()), list(offline.values()));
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

    /** What the set-top box on this machine is doing (state, uri, position, volume, mute, channel, text, last key) */
    public static synchronized JSONObject box() {
        try {
            synchronized (renderer) {
                return renderer.state();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
        /** a channel: position is the wall-clock time shown (behind live once paused or pushed time-shifted) */
        boolean live;
        long offset;
        long since;
        int volume = 50;
        boolean mute;
        /** the channel number: the pushed channel's, or the digits typed in a row */
        String channel = "";
        long typed;
        String text = "";
        int lastKey;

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
                        load(arg);
                    } else if (uri.isEmpty()) {
                        return reply("701", "no media");
                    }
                    if (!arg.isEmpty() || !"PLAYING".equals(state)) {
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
                    // a pushed programme is reported with the time it shows (realtime), as the app reads it back
                    return r.put("Track", uri.isEmpty() ? "0" : "1")
                            .put("TrackURI", uri.startsWith("pushtype=") ? uri + "&realtime=" + shown() : uri)
                            .put("RelTime", shown()).put("AbsTime", shown());
                case "SendKeycode":
                    return key(Integer.parseInt(arg)).put("CurrentVolume", String.valueOf(volume))
                            .put("CurrentMute", mute ? "1" : "0").put("ChannelNumber", channel);
                case "SendContent":
                    text = arg;
                    return r;
                default:
                    return reply("401", "invalid action " + action);
                }
            } catch (NumberFormatException | JSONException e) {
                return reply("402", "invalid args " + arg);
            }
            notifyState();
            return r;
        }

        /** A pushed URI (DlnaUtil's): a channel (pushtype 0, the breakpoint the seconds behind live) or a programme from its breakpoint */
        void load(String arg) {
            Map<String, String> p = new HashMap<>();
            for (String kv : arg.split("&")) {
                p.put(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
            }
            String at = p.getOrDefault("breakpoint", "");
            long ms = at.matches("\\d+") ? Long.parseLong(at) * 1000 : 0;
            uri = arg.replaceFirst("&breakpoint=[^&]*", "");
            live = "0".equals(p.get("pushtype"));
            offset = live ? System.currentTimeMillis() - ms : ms;
            if (live) {
                channel = p.getOrDefault("mixno", channel);
            }
        }

        /** A remote key as the box acts on it */
        JSONObject key(int code) throws JSONException {
            switch (code) {
            case 4103: // play/pause
                return act("PLAYING".equals(state) ? "Pause" : "Play", "");
            case 4101: // back: leaves the programme
                return act("Stop", "");
            case 4106:
                volume = Math.min(100, volume + 5);
                break;
            case 4107:
                volume = Math.max(0, volume - 5);
                break;
            case 4108:
                mute = !mute;
                break;
            case 4116: // delete: the last digit typed
                channel = channel.isEmpty() ? "" : channel.substring(0, channel.length() - 1);
                break;
            case 4096: case 4097: case 4098: case 4099: case 4100: case 4105: case 4124: case 4128:
                break;
            default:
                if (code != 46 && (code < 48 || code > 57)) {
                    return reply("402", "invalid keycode " + code);
                }
                // digits typed within 3 s of each other make one channel number
                channel = (System.currentTimeMillis() - typed < 3000 ? channel : "") + (char) code;
                typed = System.currentTimeMillis();
            }
            lastKey = code;
            return reply("0", "");
        }

        /** The time shown: a channel's wall-clock time, a programme's position */
        String shown() {
            return live ? new SimpleDateFormat("HH:mm:ss").format(new Date(position())) : time(position());
        }

        JSONObject state() throws JSONException {
            return new JSONObject().put("state", state).put("uri", uri).put("position", shown()).put("volume", volume)
                    .put("mute", mute).put("channel", channel).put("text", text).put("key", lastKey);
        }

        void notifyState() {
            byte[] b;
            try {
                b = (new JSONObject().put("state", state).put("position", shown()) + "\n")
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

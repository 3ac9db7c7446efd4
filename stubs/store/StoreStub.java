/*
 * Stand-in for the two outside servers that the app talks to and that can't be had here:
 * the Androidpn push server (XMPP on port 5222, its files on 8088 under /Androidpn) and the
 * store's clientServer (8088, /clientServer/mobile/push/...). Written from what the app sends
 * and reads. The names push.store.example and shop.store.example reach it through
 * -Djdk.net.hosts.file=stubs/hosts.
 */
package store;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreStub {
    public static final String API_KEY = "1234567890";
    private static final Pattern STANZA =
            Pattern.compile("<stream:stream[^>]*>|<iq\\b.*?</iq>", Pattern.DOTALL);

    /** In-band registered accounts: username to password. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** The usernames logged in, in order. */
    public final List<String> logins = new CopyOnWriteArrayList<>();
    /** The reads reported to push/update. */
    public final List<Map<?, ?>> reads = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, String>> pushes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Writer> sessions = new ConcurrentHashMap<>();
    private final ServerSocket xmpp;
    private final HttpServer http;
    private final Gson gson = new Gson();

    public StoreStub() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        xmpp = new ServerSocket(5222, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 8088), 0);
        http.createContext("/clientServer/mobile/push/detail", exchange -> {
            Map<String, String> push = pushes.get(String.valueOf(read(exchange).get("pushId")));
            answer(exchange, push == null ? Map.of("success", false) : Map.of("object", push));
        });
        http.createContext("/clientServer/mobile/push/update", exchange -> {
            reads.add(read(exchange));
            answer(exchange, Map.of("success", true));
        });
        http.createContext("/Androidpn/notification.do", exchange -> {
            byte[] image = images.get(exchange.getRequestURI().getQuery().replaceAll(".*name=", ""));
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (image != null) out.write(image);
            }
        });
        http.start();
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = xmpp.accept();
                    new Thread(() -> serve(socket)).start();
                }
            } catch (IOException closed) {
            }
        }).start();
    }

    /** Sends a push to each logged-in client and keeps its record; returns its id. */
    public String push(String title, String message, String description, byte[] image) {
        String id = UUID.randomUUID().toString();
        Map<String, String> push = new HashMap<>(Map.of("title", title, "message", message,
                "description", description));
        if (image != null) {
            images.put(id + ".png", image);
            push.put("image", id + ".png");
        }
        pushes.put(id, push);
        sessions.forEach((user, out) -> send(out, "<iq type='set' id='" + id + "' to='" + user
                + "@push.store.example/AndroidpnClient'><notification xmlns='androidpn:iq:notification'>"
                + "<id>" + id + "</id><apiKey>" + API_KEY + "</apiKey><title>" + title + "</title>"
                + "<message>" + message + "</message><uri></uri></notification></iq>"));
        return id;
    }

    public void stop() throws IOException {
        http.stop(0);
        xmpp.close();
        for (Writer out : sessions.values()) out.close();
    }

    private void serve(Socket socket) {
        try (socket) {
            Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            StringBuilder buffer = new StringBuilder();
            char[] chunk = new char[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.append(chunk, 0, n);
                for (Matcher m; (m = STANZA.matcher(buffer)).find(); buffer.delete(0, m.end())) {
                    reply(out, m.group());
                }
            }
        } catch (IOException closed) {
        }
    }

    private void reply(Writer out, String stanza) {
        String id = attribute(stanza, "id");
        // Like attribute below, this reads only a double-quoted xmlns value, whereas XML, and so
        // XMPP, allows single-quoted attributes as well.
        String query = stanza.replaceAll("(?s).*<query xmlns=\"([^\"]*)\".*", "$1");
        boolean get = "get".equals(attribute(stanza, "type"));
        String username = child(stanza, "username");
        // A stanza matching no branch here, such as an IQ get or set in another namespace, gets no
        // answer, while RFC 6120 has a server answer every IQ get or set with a result or an
        // error.
        if (stanza.startsWith("<stream:stream")) {
            send(out, "<?xml version='1.0'?><stream:stream xmlns='jabber:client'"
                    + " xmlns:stream='http://etherx.jabber.org/streams' id='" + UUID.randomUUID()
                    + "' from='push.store.example' version='1.0'><stream:features/>");
        } else if (query.equals("jabber:iq:register") && get) {
            result(out, id, "<query xmlns='jabber:iq:register'><username/><password/></query>");
        } else if (query.equals("jabber:iq:register")) {
            // Any username is stored, replacing the password of an existing one, whereas under
            // XEP-0077 a server answers registration of a taken username with a conflict error.
            accounts.put(username, child(stanza, "password"));
            result(out, id, "");
        } else if (query.equals("jabber:iq:auth") && get) {
            result(out, id, "<query xmlns='jabber:iq:auth'><username/><password/><resource/></query>");
        } else if (query.equals("jabber:iq:auth")
                && child(stanza, "password").equals(accounts.get(username))) {
            sessions.put(username, out);
            result(out, id, "");
            logins.add(username);
        } else if (query.equals("jabber:iq:auth")) {
            send(out, "<iq type='error' id='" + id + "'><error code='401' type='auth'>"
                    + "<not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
        } else if (query.equals("jabber:iq:roster")) {
            result(out, id, "<query xmlns='jabber:iq:roster'/>");
        }
    }

    private void result(Writer out, String id, String child) {
        send(out, "<iq type='result' id='" + id + "'>" + child + "</iq>");
    }

    private static void send(Writer out, String xml) {
        synchronized (out) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException closed) {
            }
        }
    }

    private static String attribute(String xml, String name) {
        Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String child(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private Map<?, ?> read(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8), Map.class);
    }

    private void answer(HttpExchange exchange, Object json) throws IOException {
        byte[] body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the matka server and the support chat bot, which can't be had here: a small server
 * on this machine that the app reaches through the JVM's proxy settings, its URLs left as written.
 * The matka server answers over https only, with a certificate for its host name that keytool makes
 * and the JVM is told to trust; the chat bot answers over plain http. Markets, settings, questions,
 * bot answers and history come from a JSON data file (the system property matka.data, else
 * stubs/matka-data.json); deposits and withdraw requests that it is sent are kept and answered from.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MatkaServer {

    private static final Gson GSON = new Gson();
    private static final String PASSWORD = "matka-stand-in";
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Path certificate;
    private JsonObject data;
    private final List<JsonObject> deposits = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private int status;

    /** Starts the server for the matka server's host name, as the app's base URL gives it. */
    public MatkaServer(String host) throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Plain http requests sent through this proxy reach only the /get context. A standard
        // forwarding proxy would pass any path on, but here any other path gets the JDK server's
        // 404.
        http.createContext("/get", this::handle);
        http.start();
        certificate = Files.createTempDirectory("matka").resolve("server.p12");
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(host)));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread connects = new Thread(this::tunnel, "matka-proxy");
        connects.setDaemon(true);
        connects.start();
    }

    /** Makes a certificate for the host with the JDK's keytool and the TLS context that serves it. */
    private SSLContext tls(String host) throws Exception {
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "matka", "-keyalg", "EC", "-dname", "CN=" + host, "-ext", "san=dns:" + host,
                "-validity", "30", "-storetype", "PKCS12", "-keystore", certificate.toString(), "-storepass", PASSWORD)
                .redirectErrorStream(true).start();
        String said = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool made no certificate for " + host + ": " + said);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(certificate)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        return tls;
    }

    /** The proxy's CONNECT: each connection that asks for a tunnel is joined to the https server. */
    private void tunnel() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> join(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void join(Socket client) {
        // Unlike a standard HTTP proxy, this one never reads the host and port named in the
        // CONNECT line. Every tunnel is joined to this server's own https port, so any https host
        // the app calls reaches these handlers.
        try (Socket app = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream request = app.getInputStream();
            // the CONNECT request's head ends with an empty line
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = request.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            // A standard proxy sends this reply only once its connection to the requested host is
            // open. Here it is sent as soon as the request head has been read, whatever host was
            // named.
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread toServer = new Thread(() -> {
                try {
                    request.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException e) {
                    // the other way has closed both
                }
            });
            toServer.start();
            server.getInputStream().transferTo(app.getOutputStream());
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    /** Reads the data file again, forgets what was sent and answers as usual. */
    public synchronized void reset() throws IOException {
        String file = System.getProperty("matka.data", "stubs/matka-data.json");
        data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), JsonObject.class);
        deposits.clear();
        withdrawals.clear();
        status = 200;
    }

    /** Makes every later call fail with this HTTP status and no body, as a broken server would. */
    public synchronized void answerWith(int status) {
        this.status = status;
    }

    /** Points the JVM's http and https traffic at this server, and has the JVM trust its certificate. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", certificate.toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (status != 200) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        JsonObject answer;
        if (path.endsWith("/get")) {
            answer = bot(exchange.getRequestURI().getRawQuery());
        } else if (path.endsWith("/pay/indexx.php")) {
            answer = deposit(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } else {
            JsonObject request = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (path.endsWith("/dashboard.php")) {
                answer = dashboard(text(request, "type"));
            } else if (path.endsWith("/payment.php")) {
                answer = payment(request);
            } else if (path.endsWith("/check.php")) {
                answer = check(text(request, "id"));
            } else {
                answer = message(false, "Unknown call " + path);
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dashboard(String type) {
        JsonObject answer = message(true, "success");
        if ("ZENVETECStarline".equals(type)) {
            answer.add("game", data.get("starline"));
        } else {
            answer.add("game", data.get("markets"));
            answer.add("settings", data.get("settings"));
            answer.add("questions", data.get("questions"));
        }
        return answer;
    }

    private JsonObject payment(JsonObject request) {
        String type = text(request, "type");
        String amount = text(request, "amount");
        if ("withdraw".equals(type) && !amount.isEmpty()) {
            JsonObject row = row("Withdraw Request", amount, "sent");
            row.addProperty("mode", text(request, "mode"));
            row.addProperty("status", "pending");
            withdrawals.add(0, row);
            return message(true, "Withdraw request of " + amount + " points sent");
        }
        JsonArray rows = new JsonArray();
        if ("withdraw".equals(type) || "wallet".equals(type)) {
            withdrawals.forEach(rows::add);
        }
        if ("wallet".equals(type)) {
            for (JsonObject deposit : deposits) {
                if ("success".equals(text(deposit, "status"))) {
                    rows.add(row("Points Added (UTR " + text(deposit, "utr") + ")", text(deposit, "amount"), "received"));
                }
            }
        }
        String key = "1".equals(text(request, "para")) ? "starline_" + type : type;
        JsonElement kept = data.getAsJsonObject("history").get(key);
        if (kept != null) {
            rows.addAll(kept.getAsJsonArray());
        }
        JsonObject answer = message(true, "success");
        answer.add("data", rows);
        return answer;
    }

    private JsonObject deposit(String contentType, byte[] body) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headersEnd < 0 || name < 0 || name > headersEnd) {
                continue;
            }
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(headersEnd + 4, part.length() - 2));
        }
        if (parts.getOrDefault("file", "").isEmpty()) {
            return message(false, "Screenshot Not Received");
        }
        if (!parts.getOrDefault("amount", "").matches("[1-9][0-9]*")) {
            return message(false, "Invalid Amount");
        }
        JsonObject deposit = new JsonObject();
        deposit.addProperty("id", "D" + (deposits.size() + 1));
        deposit.addProperty("utr", parts.getOrDefault("orderid", ""));
        deposit.addProperty("amount", parts.get("amount"));
        deposit.addProperty("status", "pending");
        deposits.add(deposit);
        JsonObject answer = message(true, "Payment under review");
        answer.addProperty("account", "pending");
        answer.addProperty("token", text(deposit, "id"));
        return answer;
    }

    private JsonObject check(String id) {
        for (JsonObject deposit : deposits) {
            if (text(deposit, "id").equals(id)) {
                if ("pending".equals(text(deposit, "status"))) {
                    boolean used = false;
                    for (JsonObject other : deposits) {
                        used |= "success".equals(text(other, "status")) && text(other, "utr").equals(text(deposit, "utr"));
                    }
                    deposit.addProperty("status", used ? "declined" : "success");
                }
                return message(true, text(deposit, "status"));
            }
        }
        return message(false, "Payment " + id + " not found");
    }

    private JsonObject bot(String query) {
        String msg = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("msg=")) {
                msg = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        JsonElement known = data.getAsJsonObject("bot").get(msg);
        JsonObject answer = new JsonObject();
        answer.addProperty("cnt", known != null ? known.getAsString()
                : "We have noted your query \"" + msg + "\": our team will answer it soon.");
        return answer;
    }

    private static JsonObject row(String remark, String amount, String type) {
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("remark", remark);
        row.addProperty("amount", amount);
        row.addProperty("type", type);
        row.addProperty("date", new SimpleDateFormat("dd/MM/yyyy").format(now));
        row.addProperty("time", new SimpleDateFormat("hh:mm a").format(now));
        return row;
    }

    private static JsonObject message(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

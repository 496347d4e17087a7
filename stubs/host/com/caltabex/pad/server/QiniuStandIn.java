/*
 * Serves Qiniu's upload flow from memory. start() makes a certificate with keytool and runs an
 * HTTPS server and a CONNECT relay on loopback. It then sets the JVM's trust store and HTTPS proxy
 * properties so that TLS connections to the listed hosts reach handle(). handle() dispatches on
 * the Host header to the zone query, to upload(), which parses the multipart form, checks the
 * token and crc32 and stores the bytes in files, or to CDN reads from that same map.
 */
package com.caltabex.pad.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for Qiniu's upload servers (they can't be had here), reached by the app's unchanged
 * Qiniu SDK 7.5.2 calls (new UploadManager().put(path, key, token, handler, null)) through the
 * run's settings only:
 * - The SDK asks https://uc.qbox.me/v2/query?ak=..&bucket=.. (taken from the upload token) for the
 *   upload hosts, then posts the file as a multipart form to https://&lt;up host&gt;. Both go over
 *   HTTPS on port 443 to fixed names, so the stand-in sets the JVM's https.proxyHost/https.proxyPort
 *   to a small CONNECT relay on 127.0.0.1 that passes the named hosts to an HTTPS server here, and
 *   sets javax.net.ssl.trustStore to the JDK's authorities plus a certificate for those hosts, made
 *   at start with the JDK's keytool.
 * - The zone query answers with upload.qiniup.com; the form upload checks the token's signature and
 *   deadline and the form's crc32, stores the file and replies {hash, key}.
 * - The image hosts that the app puts before the returned key (img.photohost.example,
 *   img.cdn.example) are served from the stored files, so an uploaded avatar shows again.
 * The relay tunnels any other host as it is; plain http addresses (the server stand-in on
 * 127.0.0.1) are not proxied at all.
 */
final class QiniuStandIn {

    static final String UC_HOST = "uc.qbox.me";
    static final String UP_HOST = "upload.qiniup.com";
    static final String LOG_HOST = "uplog.qbox.me";
    static final Set<String> CDN_HOSTS = Set.of("img.photohost.example", "img.cdn.example");
    private static final Set<String> HOSTS = Set.of(UC_HOST, UP_HOST, LOG_HOST, "img.photohost.example", "img.cdn.example");

    private static final String ACCESS_KEY = "standin-ak";
    private static final String BUCKET = "pad-images";
    private static final Gson GSON = new Gson();

    private final byte[] secretKey = new byte[20];
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpsServer https;
    private ServerSocket relay;

    /** Starts the HTTPS server and the CONNECT relay, and points the JVM's settings at them. */
    static QiniuStandIn start() throws Exception {
        QiniuStandIn qiniu = new QiniuStandIn();
        new SecureRandom().nextBytes(qiniu.secretKey);
        char[] password = Long.toHexString(new SecureRandom().nextLong()).toCharArray();
        File dir = Files.createTempDirectory("pad-standin").toFile();
        dir.deleteOnExit();
        File store = new File(dir, "standin.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        StringBuilder names = new StringBuilder();
        for (String host : HOSTS) {
            names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        }
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC",
                "-groupname", "secp256r1", "-validity", "3650", "-dname", "CN=pad-standin", "-ext", names.toString(),
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(password),
                "-keypass", new String(password)).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
        store.deleteOnExit();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context;
        try {
            // Robolectric makes Conscrypt the first security provider, and the JDK's own TLS then
            // fails on EC parameters, so the server speaks TLS through Conscrypt where it is on the
            // class path.
            context = SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(keys.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        qiniu.https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        qiniu.https.setHttpsConfigurator(new HttpsConfigurator(context));
        qiniu.https.createContext("/", qiniu::handle);
        qiniu.https.start();
        qiniu.relay = new ServerSocket(0, 50, loopback);
        Thread accept = new Thread(qiniu::acceptLoop, "qiniu-standin-relay");
        accept.setDaemon(true);
        accept.start();

        // The trust store: the JDK's own authorities plus the stand-in's certificate.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        File authorities = new File(System.getProperty("java.home"), "lib" + File.separator + "security" + File.separator + "cacerts");
        if (authorities.exists()) {
            KeyStore system = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(authorities)) {
                system.load(in, "changeit".toCharArray());
            }
            for (String alias : Collections.list(system.aliases())) {
                if (system.isCertificateEntry(alias)) {
                    trust.setCertificateEntry(alias, system.getCertificate(alias));
                }
            }
        }
        trust.setCertificateEntry("pad-standin", keyStore.getCertificate("standin"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, password);
        }
        trustFile.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(qiniu.relay.getLocalPort()));
        return qiniu;
    }

    /** An upload token as Qiniu makes them: access key, signature of the policy, the policy. */
    String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The token's bucket, or null if the token is not one of ours or has run out. */
    private String checkToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return null;
        }
        JsonObject policy = GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        // upload() uses the returned bucket only as a null check, and the file goes into the one
        // map under its key whatever the scope says; Qiniu writes into the scope's bucket and, for
        // a bucket:key scope, accepts only that key.
        return policy.get("scope").getAsString().split(":")[0];
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0].toLowerCase();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = ServerStandIn.query(exchange.getRequestURI().getRawQuery());
        if (UC_HOST.equals(host) && path.equals("/v2/query")) {
            if (!ACCESS_KEY.equals(query.get("ak")) || !BUCKET.equals(query.get("bucket"))) {
                json(exchange, 631, error("no such bucket"));
                return;
            }
            // Qiniu's zone reply also lists io and other host groups; this one gives only the up
            // group, with upload.qiniup.com as the single main host of each of the four kinds.
            JsonObject up = new JsonObject();
            for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
                up.add(kind, GSON.toJsonTree(Map.of("main", new String[]{UP_HOST})));
            }
            JsonObject zone = new JsonObject();
            zone.addProperty("ttl", 86400);
            zone.add("up", up);
            json(exchange, 200, zone);
        } else if (UP_HOST.equals(host) && "POST".equals(exchange.getRequestMethod())) {
            upload(exchange);
        } else if (CDN_HOSTS.contains(host) && files.containsKey(path.substring(1))) {
            byte[] body = files.get(path.substring(1));
            // The type is picked from the key's ending, png or else jpeg, not from what was
            // uploaded, which Qiniu records and serves back.
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        } else if (LOG_HOST.equals(host)) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else {
            json(exchange, 404, error("not found"));
        }
    }

    /** The form upload: fields token, key, crc32 and file. */
    private void upload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            json(exchange, 400, error("not a multipart form"));
            return;
        }
        Map<String, byte[]> form = multipart(exchange.getRequestBody().readAllBytes(), type.substring(at + 9).replace("\"", ""));
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = form.get("file");
        if (checkToken(token) == null) {
            json(exchange, 401, error("bad token"));
            return;
        }
        if (file == null) {
            json(exchange, 400, error("file is empty"));
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (form.containsKey("crc32") && !new String(form.get("crc32"), StandardCharsets.UTF_8).equals(String.valueOf(crc.getValue()))) {
            json(exchange, 406, error("crc32 not match"));
            return;
        }
        String hash;
        try {
            // Qiniu's hash field is its own etag of the file, which is not the bare SHA-1; here it
            // is the URL-safe Base64 of the bare SHA-1, so the hash differs from Qiniu's for the
            // same file.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (Exception e) {
            throw new IOException(e);
        }
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        JsonObject reply = new JsonObject();
        reply.addProperty("hash", hash);
        reply.addProperty("key", key);
        json(exchange, 200, reply);
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int start = indexOf(all, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int end = indexOf(all, delimiter, partStart);
            if (end < 0) {
                break;
            }
            int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd > 0 && headersEnd < end) {
                String headers = new String(all, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int name = headers.indexOf("name=\"");
                if (name >= 0) {
                    form.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), Arrays.copyOfRange(all, headersEnd + 4, end));
                }
            }
            start = end;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void json(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The CONNECT relay: a tunnel to the HTTPS server for the hosts above, 502 for any other. */
    private void acceptLoop() {
        while (true) {
            try {
                Socket client = relay.accept();
                Thread thread = new Thread(() -> tunnel(client), "qiniu-standin-tunnel");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (head.size() < 8192 && !head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
            String[] target = line.length > 1 ? line[1].split(":") : new String[]{""};
            String host = target[0].toLowerCase();
            OutputStream out = client.getOutputStream();
            Socket server;
            try {
                if (!"CONNECT".equals(line[0]) || target.length != 2) {
                    throw new IOException("not a CONNECT request");
                }
                // Other hosts go through as they are, so the rest of the JVM keeps its network.
                server = HOSTS.contains(host) ? new Socket(InetAddress.getByName("127.0.0.1"), https.getAddress().getPort())
                        : new Socket(host, Integer.parseInt(target[1]));
            } catch (IOException | NumberFormatException e) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread back = new Thread(() -> pump(server, client), "qiniu-standin-tunnel");
            back.setDaemon(true);
            back.start();
            pump(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}

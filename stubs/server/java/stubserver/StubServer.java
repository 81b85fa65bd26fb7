// Stand-in for the app's backend (stubs/): not the real service. A small HTTPS server on
// 127.0.0.1:443 that plays the API, the sign-in service and the cook-status websocket, keeping
// everything in memory and computing its answers from the requests and from data.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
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
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Reads data.json and the step.mp4 beside it, builds the Catalogue, SignIn and Backend from them,
 * then accepts TLS connections on a loop and runs each one as a Connection on its own daemon
 * thread. A Connection reads one Request at a time and passes it to backend.handle; any
 * RuntimeException becomes a 400 JSON error body, and the Response is written with a
 * Content-Length until the client asks to close. A request with an upgrade header of websocket is
 * handed to backend.websocket, and the connection ends when that call returns. ensureRunning
 * starts main in a child JVM when nothing accepts on the port. When a server is already accepting,
 * it checks the certificate once for each keystore path.
 */
public class StubServer {

    static final String HOST = "localhost";
    static final int PORT = 443;
    /** Base of every URL this server hands out. */
    static final String BASE = "https://" + HOST;

    private static Process child;
    private static String checkedKeystore;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: stubserver.StubServer <keystore.p12> <password> [data.json]");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        Path data = args.length > 2 ? Paths.get(args[2]) : findData();
        Catalogue catalogue = new Catalogue(JsonParser.parseString(
                new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject());
        Pages.clip = Files.readAllBytes(data.resolveSibling("step.mp4"));
        SignIn signIn = new SignIn();
        Backend backend = new Backend(catalogue, signIn);

        SSLContext ssl = sslContext(args[0], args[1].toCharArray());
        SSLServerSocket server = (SSLServerSocket) ssl.getServerSocketFactory()
                .createServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("stub server listening on " + BASE + "/ (data " + data + ")");
        while (true) {
            Socket socket = server.accept();
            Thread t = new Thread(() -> new Connection(socket, backend).run(), "stub-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * Starts the server in a child JVM unless something already accepts on 127.0.0.1:443, waits
     * (up to 20 s) until it does, and stops the child when this JVM exits. Safe to call often.
     */
    public static synchronized void ensureRunning(String keystore, String password) {
        if (accepting()) {
            if (!keystore.equals(checkedKeystore)) {
                checkCertificate(keystore, password);
                checkedKeystore = keystore;
            }
            return;
        }
        if (child == null || !child.isAlive()) {
            try {
                File log = new File("target", "stub-server.log");
                log.getParentFile().mkdirs();
                String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
                ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                        StubServer.class.getName(), keystore, password);
                pb.redirectErrorStream(true);
                pb.redirectOutput(ProcessBuilder.Redirect.appendTo(log));
                child = pb.start();
                Process started = child;
                Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stub server", e);
            }
        }
        long until = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < until) {
            if (accepting()) {
                return;
            }
            if (!child.isAlive()) {
                throw new IllegalStateException("stub server exited with " + child.exitValue()
                        + " (see target/stub-server.log)");
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new IllegalStateException("stub server did not start within 20 s (see target/stub-server.log)");
    }

    private static boolean accepting() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A server already on the port must present this keystore's certificate, or the tests cannot trust it. */
    private static void checkCertificate(String keystore, String password) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(load(keystore, password.toCharArray()));
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            try (SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket()) {
                s.connect(new InetSocketAddress("127.0.0.1", PORT), 2000);
                s.setSoTimeout(5000);
                s.startHandshake();
            }
        } catch (IOException e) {
            throw new IllegalStateException("127.0.0.1:" + PORT + " is served with a certificate that is not the one in "
                    + keystore + " (a stub server left from an earlier build?)", e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyStore load(String keystore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        return ks;
    }

    private static SSLContext sslContext(String keystore, char[] password) throws Exception {
        KeyStore ks = load(keystore, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** stubs/server/data.json, looked for upwards from the working directory and the class files. */
    private static Path findData() throws Exception {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        starts.add(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path candidate = p.resolve("stubs").resolve("server").resolve("data.json");
                if (Files.isRegularFile(candidate)) {
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found; pass its path as third argument");
    }

    // ---------------------------------------------------------------------------------------
    // HTTP/1.1

    static class Request {
        String method;
        String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (empty object for an empty body); form bodies are read too. */
        JsonObject json() {
            String type = header("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                Map<String, List<String>> form = new LinkedHashMap<>();
                parseQuery(text(), form);
                form.forEach((k, v) -> o.addProperty(k, v.get(0)));
                return o;
            }
            String s = text().trim();
            if (s.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        static Request read(InputStream in) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) {
                line = readLine(in);
            }
            if (line == null) {
                return null;
            }
            String[] parts = line.split(" ");
            if (parts.length < 2) {
                throw new IOException("bad request line: " + line);
            }
            Request r = new Request();
            r.method = parts[0];
            String target = parts[1];
            int qm = target.indexOf('?');
            r.path = decode((qm < 0 ? target : target.substring(0, qm)).replace("+", "%2B"));
            if (qm >= 0) {
                parseQuery(target.substring(qm + 1), r.query);
            }
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            String length = r.header("content-length");
            if ("chunked".equalsIgnoreCase(r.header("transfer-encoding"))) {
                r.body = readChunked(in);
            } else if (length != null) {
                r.body = readFully(in, Integer.parseInt(length));
            }
            return r;
        }

        static void parseQuery(String s, Map<String, List<String>> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n') {
                    break;
                }
                if (c != '\r') {
                    b.write(c);
                }
            }
            if (c == -1 && b.size() == 0) {
                return null;
            }
            return b.toString("ISO-8859-1");
        }

        private static byte[] readFully(InputStream in, int n) throws IOException {
            byte[] buf = new byte[n];
            int off = 0;
            while (off < n) {
                int r = in.read(buf, off, n - off);
                if (r < 0) {
                    throw new IOException("body cut short");
                }
                off += r;
            }
            return buf;
        }

        private static byte[] readChunked(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                        // trailers are ignored
                    }
                    return b.toByteArray();
                }
                b.write(readFully(in, n));
                readLine(in);
            }
        }
    }

    static class Response {
        int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Response(int status) {
            this.status = status;
        }

        static Response json(int status, JsonElement body) {
            return bytes(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Response json(JsonElement body) {
            return json(200, body);
        }

        static Response html(int status, String html) {
            return bytes(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Response bytes(int status, String type, byte[] body) {
            Response r = new Response(status);
            r.headers.put("Content-Type", type);
            r.body = body;
            return r;
        }

        /** The backend's error body: {status, errorCode, message}. */
        static Response error(int status, String code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("errorCode", code);
            o.addProperty("message", message);
            return json(status, o);
        }

        static Response redirect(int status, String location) {
            Response r = html(status, "<html><body><a href=\"" + Pages.esc(location) + "\">Continue</a></body></html>");
            r.headers.put("Location", location);
            return r;
        }

        void write(OutputStream out, boolean keepAlive) throws IOException {
            StringBuilder h = new StringBuilder();
            h.append("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
            headers.forEach((k, v) -> h.append(k).append(": ").append(v).append("\r\n"));
            h.append("Content-Length: ").append(body.length).append("\r\n");
            h.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
            out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        }

        static String reason(int status) {
            switch (status) {
                case 101: return "Switching Protocols";
                case 200: return "OK";
                case 201: return "Created";
                case 204: return "No Content";
                case 302: return "Found";
                case 303: return "See Other";
                case 400: return "Bad Request";
                case 401: return "Unauthorized";
                case 403: return "Forbidden";
                case 404: return "Not Found";
                case 405: return "Method Not Allowed";
                case 409: return "Conflict";
                default: return status < 400 ? "OK" : "Error";
            }
        }
    }

    /** One client connection: requests in turn (keep-alive), or a websocket after an upgrade. */
    static class Connection implements Runnable {
        private final Socket socket;
        private final Backend backend;

        Connection(Socket socket, Backend backend) {
            this.socket = socket;
            this.backend = backend;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                s.setSoTimeout(60000);
                InputStream in = new BufferedInputStream(s.getInputStream());
                OutputStream out = new BufferedOutputStream(s.getOutputStream());
                while (true) {
                    Request req = Request.read(in);
                    if (req == null) {
                        return;
                    }
                    if ("websocket".equalsIgnoreCase(req.header("upgrade"))) {
                        backend.websocket(req, s, in, out);
                        return;
                    }
                    Response res;
                    try {
                        res = backend.handle(req);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        res = Response.error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
                    }
                    System.out.println(req.method + " " + req.path + " -> " + res.status);
                    boolean keepAlive = !"close".equalsIgnoreCase(req.header("connection"));
                    res.write(out, keepAlive);
                    if (!keepAlive) {
                        return;
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
        }
    }
}

// Stand-in for the app's backend (which cannot be had): a small HTTP server on 127.0.0.1 that
// serves the app's /api/ calls from the in-memory Store and hands back uploaded files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One server per JVM, started by the first {@link #get()}, which points the app at it through
 * the system property "digicards.api". Paths under /api/ go to the handler registered with
 * {@link #route}; its return value is written as JSON with HTTP 200. Paths under
 * /uploads/&lt;folder&gt;/&lt;file&gt; serve the files the handlers saved with Store.putFile.
 */
public final class StubServer {

    /** Answers one API call; the returned object (Maps and Lists are fine) is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** The parameters of a call: query, form body and multipart text parts, plus file parts. */
    public static final class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        /** The value sent under this name, "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)[;\\s]filename=\"([^\"]*)\"");

    private static StubServer instance;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;

    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
            AccountApi.register(instance);
            PlanApi.register(instance);
            DashApi.register(instance);
            CardApi.register(instance);
            SectionApi.register(instance);
            CatalogueApi.register(instance);
            PaymentLinkApi.register(instance);
            CompanyApi.register(instance);
            WalletApi.register(instance);
            LeadApi.register(instance);
            InquiryApi.register(instance);
            System.setProperty("digicards.api",
                    "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/api/");
        }
        return instance;
    }

    private StubServer() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::serve);
            // The dispatcher thread takes its daemon status from the thread that starts it, so a
            // daemon starter keeps the server from holding the JVM open.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Registers the handler of one API path, the part after /api/ (e.g. "validate_signin"). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/api/")) {
                Handler handler = routes.get(path.substring("/api/".length()));
                if (handler == null) {
                    System.err.println("stub server: no route for " + path);
                    sendJson(exchange, 404, Collections.singletonMap("msg", "No route " + path));
                    return;
                }
                Request request = parse(exchange, body);
                Object reply;
                // Handlers read and change the rows under the Store's lock.
                synchronized (Store.class) {
                    reply = handler.handle(request);
                }
                sendJson(exchange, 200, reply);
            } else if (path.startsWith("/uploads/")) {
                String[] parts = path.substring("/uploads/".length()).split("/", 2);
                byte[] data = parts.length == 2 ? Store.file(parts[0], parts[1]) : null;
                if (data == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(parts[1]);
                    send(exchange, 200, type == null ? "application/octet-stream" : type, data);
                }
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, Collections.singletonMap("msg", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void sendJson(HttpExchange exchange, int code, Object reply) throws IOException {
        send(exchange, code, "application/json; charset=utf-8",
                gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static Request parse(HttpExchange exchange, byte[] body) {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.params);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (lower.startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), request);
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length()).trim();
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    /** Splits a multipart body: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int dataStart = headersEnd + headerEnd.length;
                // The CRLF before the next delimiter belongs to the delimiter.
                int dataEnd = Math.max(dataStart, next - 2);
                byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
                Matcher name = NAME.matcher(headers);
                Matcher fileName = FILE_NAME.matcher(headers);
                if (name.find()) {
                    if (fileName.find()) {
                        request.files.put(name.group(1), new Upload(fileName.group(1), data));
                    } else {
                        request.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

/* Stand-in for the app's content server: video lists, templates, more apps and the files themselves, from a data folder. */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ContentServer {

    private static final Map<String, String> TYPES = Map.of("mp4", "video/mp4", "webm", "video/webm",
            "jpg", "image/jpeg", "png", "image/png", "zip", "application/zip", "json", "application/json",
            "html", "text/html");

    private final HttpServer server;
    private final File dataDir;

    private ContentServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Serves dataDir on 127.0.0.1:port (0 picks a free port). */
    public static ContentServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer content = new ContentServer(http, dataDir.getCanonicalFile());
        http.createContext("/", exchange -> {
            try {
                content.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
        return content;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: ContentServer port dataDir; runs until killed (the server's thread keeps the JVM up). */
    public static void main(String[] args) throws IOException {
        ContentServer content = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on port " + content.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
        // Drain any form body; the category comes from the path.
        ex.getRequestBody().readAllBytes();
        String[] parts = path.replaceAll("^/+|/+$", "").split("/+");
        if (parts.length == 3 && parts[0].equals("api") && (parts[1].equals("lyrical") || parts[1].equals("spectrum"))
                && !parts[2].equals("..")) {
            sendJson(ex, "{\"data\":[" + videoList(new File(dataDir, parts[1] + "/" + parts[2])) + "]}");
        } else if (path.equals("/api/templates")) {
            sendJson(ex, "[" + list(new File(dataDir, "templates"), ".zip").stream()
                    .map(name -> obj("videourl", name)).collect(Collectors.joining(",")) + "]");
        } else if (path.equals("/api/apps")) {
            sendJson(ex, "{\"data\":[" + list(new File(dataDir, "apps"), ".png").stream()
                    .map(name -> obj("app_name", base(name), "app_icon", "apps/" + name)).collect(Collectors.joining(",")) + "]}");
        } else if (ex.getRequestMethod().equals("GET")) {
            sendFile(ex, new File(dataDir, path).getCanonicalFile());
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    private static String videoList(File dir) {
        List<String> items = new ArrayList<>();
        for (String name : list(dir, ".mp4")) {
            String base = base(name);
            String thumb = new File(dir, base + ".jpg").isFile() ? base + ".jpg"
                    : new File(dir, base + ".png").isFile() ? base + ".png" : "";
            String webm = new File(dir, base + ".webm").isFile() ? base + ".webm" : "";
            items.add(obj("id", String.valueOf(items.size() + 1), "videourl", name, "thumburl", thumb,
                    "webm", webm, "videosize", String.valueOf(new File(dir, name).length())));
        }
        return String.join(",", items);
    }

    /** The names of the files in dir ending with ext, sorted; none when dir is missing. */
    private static List<String> list(File dir, String ext) {
        String[] all = dir.list();
        return all == null ? List.of() : Arrays.stream(all)
                .filter(name -> name.endsWith(ext) && new File(dir, name).isFile()).sorted().collect(Collectors.toList());
    }

    private static String base(String name) {
        return name.substring(0, name.lastIndexOf('.'));
    }

    /** A JSON object of string values from alternating keys and values. */
    private static String obj(String... keyValues) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i++) {
            out.append(i == 0 ? "" : i % 2 == 0 ? "," : ":").append('"');
            for (char c : keyValues[i].toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            out.append('"');
        }
        return out.append('}').toString();
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private void sendFile(HttpExchange ex, File file) throws IOException {
        if (!file.toPath().startsWith(dataDir.toPath()) || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] bounds = range.substring(6).split("-", -1);
            start = Long.parseLong(bounds[0]);
            if (!bounds[1].isEmpty()) {
                end = Math.min(end, Long.parseLong(bounds[1]));
            }
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        String name = file.getName();
        ex.getResponseHeaders().set("Content-Type",
                TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream"));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        // A length of 0 means "chunked" to HttpServer, so an empty body is sent with -1.
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[65536];
            for (int n; count > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, count))) > 0; count -= n) {
                out.write(buf, 0, n);
            }
        }
    }
}

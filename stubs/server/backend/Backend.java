/*
 * Stand-in for the campus backend, which cannot be had here: a small HTTP server with its state in
 * memory, loaded at start from the seed files beside it (stubs/server/backend/seed/*.json). Every
 * endpoint is POST /api/<method> with form fields (or a multipart "file") and answers
 * {"code":1,"msg":"…","data":…}, or code 0 with the reason. Images are served as plain PNG
 * placeholders from /img/<name>.png, uploads from /upload/<id>.
 *
 * Run on its own: java -cp <test classpath> backend.Backend [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Backend {
    /** A refused request: code 0 with this message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /** One endpoint: returns the answer's data (null for none); refuses by throwing Refusal. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** What an endpoint may answer with besides its data. */
    public static class Answer {
        final Object data;
        final String msg;

        public Answer(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    public class Request {
        public final Map<String, String> fields;
        public final byte[] file;

        Request(Map<String, String> fields, byte[] file) {
            this.fields = fields;
            this.file = file;
        }

        /** A field's value, "" when it was not sent. */
        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int num(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The user whose token was sent as "token"; refused when there is none. */
        public JsonObject user() {
            for (JsonElement u : table("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.has("token") && user.get("token").getAsString().equals(get("token")) && !get("token").isEmpty()) {
                    return user;
                }
            }
            throw new Refusal("请先登录");
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** All state: one JSON array per table, keyed by table name. */
    public final JsonObject db = new JsonObject();
    /** Payment is a billing service: it stays unpaid unless a test's own call allows it. */
    private volatile boolean paymentsAllowed;
    private HttpServer server;

    public Backend() {
        File[] seeds = new File(seedDir()).listFiles((d, name) -> name.endsWith(".json"));
        if (seeds == null) throw new IllegalStateException("no seed files in " + seedDir());
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : part.entrySet()) {
                    if (!db.has(table.getKey())) db.add(table.getKey(), new JsonArray());
                    db.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        AccountApi.register(this);
        AddressApi.register(this);
        ExpressApi.register(this);
        FoodApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        HomeApi.register(this);
        PartApi.register(this);
    }

    private static String seedDir() {
        String dir = "stubs/server/backend/seed";
        return new File(dir).isDirectory() ? dir : "../" + dir;
    }

    public void on(String method, Endpoint endpoint) {
        endpoints.put(method, endpoint);
    }

    /** The endpoint registered for method so far, or null; lets one area share a method name. */
    public Endpoint endpoint(String method) {
        return endpoints.get(method);
    }

    /** Only a test's own call lets payments go through. */
    public void allowPayments(boolean allowed) {
        paymentsAllowed = allowed;
    }

    public boolean paymentsAllowed() {
        return paymentsAllowed;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The row of table whose field has value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    /** The rows of table that pass test, in table order. */
    public JsonArray where(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(table)) if (test.test(row.getAsJsonObject())) out.add(row);
        return out;
    }

    /** As find, refused with msg when there is no such row. */
    public JsonObject need(String table, String field, Object value, String msg) {
        JsonObject row = find(table, field, value);
        if (row == null) throw new Refusal(msg);
        return row;
    }

    /** Adds row to table with the next free numeric id, and returns that id. */
    public int insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement r : table(table)) id = Math.max(id, r.getAsJsonObject().get("id").getAsInt());
        row.addProperty("id", id + 1);
        table(table).add(row);
        return id + 1;
    }

    /** The rows of page (from 1) with limit rows each. */
    public static JsonArray page(JsonArray rows, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * limit; i < rows.size() && i < page * limit; i++) out.add(rows.get(i));
        return out;
    }

    /** {"list": rows} — the shape most list answers take. */
    public static JsonObject list(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("list", rows);
        return o;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/api/", this::api);
        server.createContext("/img/", exchange -> send(exchange, 200, "image/png", placeholder(exchange.getRequestURI().getPath())));
        server.createContext("/upload/", exchange -> {
            byte[] bytes = uploads.get(exchange.getRequestURI().getPath().substring("/upload/".length()));
            send(exchange, bytes == null ? 404 : 200, "application/octet-stream", bytes == null ? new byte[0] : bytes);
        });
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps uploaded bytes and answers their id and address. */
    public JsonObject store(byte[] bytes) {
        String id = String.valueOf(uploads.size() + 1);
        uploads.put(id, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("attach_uri", url("upload/" + id));
        return o;
    }

    private void api(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            file = multipartFile(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        Endpoint endpoint = endpoints.get(method);
        try {
            if (endpoint == null) throw new Refusal("no such method: " + method);
            Object result;
            synchronized (this) {
                result = endpoint.handle(new Request(fields, file));
            }
            String msg = "操作成功";
            if (result instanceof Answer) {
                msg = ((Answer) result).msg;
                result = ((Answer) result).data;
            }
            answer.addProperty("code", 1);
            answer.addProperty("msg", msg);
            answer.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        } catch (Refusal refusal) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", refusal.getMessage());
        }
        // Seed image addresses name this server as {base}.
        String json = GSON.toJson(answer).replace("{base}", url(""));
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] multipartFile(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        return Arrays.copyOfRange(body, start, end);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A 64 x 64 PNG of one solid colour, taken from the name so that images tell apart. */
    static byte[] placeholder(String name) throws IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[64 * (1 + 64 * 3)];
        for (int y = 0, i = 0; y < 64; y++) {
            raw[i++] = 0;
            for (int x = 0; x < 64; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) z.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        png.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        png.write(head);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on " + backend.url(""));
    }
}

package io.zaldatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stands in for the Zaldatro server on localhost (a free port). Calls: POST /qs with
 * {"method": name, "args": [...]}, answered {"result": json} or {"message": text}; uploads: PUT
 * (and GET) /upload + key, allowed by the policy "aws.plcy" gave for that key.
 * Users, organizations, projects, tags, tasks and uploads live in memory, loaded from the seed
 * io/zaldatro/server/seed.json. The session comes from the cookie "zsid": ann-session-1 is Ann
 * (usr-ann-0000000000000001), bob-session-1 is Bob (usr-bob-0000000000000002); projects
 * prj-web-0000000000000001 Website and prj-app-0000000000000002 Mobile app (Acme), prj-home-000000000000003
 * Home (Family, Ann only); each user's own project (tsk.add to ":" + userOid) is the user's "project".
 */
public final class FakeServer {
    // the text of the session error, the same as unnamed.RemoteApi.SESSION_ERROR
    public static final String SESSION_ERROR = "Session expired";
    public static final String COOKIE_NAME = "zsid";
    public static final String ANN_OID = "usr-ann-0000000000000001";
    public static final String ANN_SESSION = "ann-session-1";
    public static final String WEBSITE_OID = "prj-web-0000000000000001";
    public static final String ACCESS_KEY = "LOCALKEY";

    private final HttpServer http;
    private final String cookieName;
    private final JsonObject sessions;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> organizations = new LinkedHashMap<>();
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();
    private final Map<String, JsonObject> tags = new LinkedHashMap<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    // upload key -> signature that aws.plcy handed out for it
    private final Map<String, String> policies = new LinkedHashMap<>();
    // large, so that clients reading it as a Long see one
    private long revision = System.currentTimeMillis();

    private FakeServer(JsonObject seed) throws IOException {
        cookieName = seed.get("cookieName").getAsString();
        sessions = seed.getAsJsonObject("sessions");
        index(seed, "users", users);
        index(seed, "organizations", organizations);
        index(seed, "projects", projects);
        index(seed, "tags", tags);
        index(seed, "tasks", tasks);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/qs", this::handleCall);
        http.createContext("/upload/", this::handleUpload);
        http.start();
    }

    public static FakeServer start() {
        try (InputStreamReader in = new InputStreamReader(FakeServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new FakeServer(JsonParser.parseReader(in).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    public void stop() {
        http.stop(0);
    }

    // Every task by oid, completed ones included ("done": true).
    public synchronized Map<String, JsonObject> tasks() {
        return new LinkedHashMap<>(tasks);
    }

    // Uploaded file bytes by upload key.
    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    private static void index(JsonObject seed, String name, Map<String, JsonObject> into) {
        for (JsonElement item : seed.getAsJsonArray(name)) {
            into.put(item.getAsJsonObject().get("oid").getAsString(), item.getAsJsonObject());
        }
    }

    // A server message: answered as {"message": text}
    private static final class Message extends Exception {
        Message(String text) {
            super(text);
        }
    }

    private synchronized void handleCall(HttpExchange exchange) throws IOException {
        JsonObject call = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement args = call.get("args");
        JsonObject reply = new JsonObject();
        try {
            String user = sessionUser(exchange.getRequestHeaders().getFirst("Cookie"));
            if (user == null) {
                throw new Message(SESSION_ERROR);
            }
            reply.add("result", answer(call.get("method").getAsString(), args != null && args.isJsonArray() ? args.getAsJsonArray() : new JsonArray(), user));
        } catch (Message m) {
            reply.addProperty("message", m.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String sessionUser(String cookieHeader) {
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(cookieName) && sessions.has(pair[1])) {
                    return sessions.get(pair[1]).getAsString();
                }
            }
        }
        return null;
    }

    private JsonElement answer(String method, JsonArray args, String user) throws Message {
        switch (method) {
            case "prjs":
                return projectList(args.get(0).isJsonNull() ? Integer.MAX_VALUE : args.get(0).getAsInt(), user);
            case "mytsks":
                return myTasks(user);
            case "tsk.com":
                return complete(args.get(0).getAsString());
            case "tsk.add":
                return addTask(args.get(0).getAsString(), args.get(1).getAsJsonObject());
            case "aws.plcy":
                return uploadPolicy(args.get(2).getAsString(), args.get(5).getAsString());
            case "aws.del":
                // ["Project", project oid, upload key, 0]; like a storage DELETE, a missing key is no error
                uploads.remove(args.get(2).getAsString());
                return JsonNull.INSTANCE;
            default:
                throw new Message("Unknown method " + method);
        }
    }

    // The user's organizations, each with up to pageSize of its projects.
    private JsonArray projectList(int pageSize, String user) {
        JsonArray list = new JsonArray();
        for (JsonObject org : organizations.values()) {
            if (!org.getAsJsonArray("members").contains(new JsonPrimitive(user))) {
                continue;
            }
            JsonArray orgProjects = new JsonArray();
            for (JsonObject project : projects.values()) {
                if (org.get("oid").equals(project.get("organization")) && orgProjects.size() < pageSize) {
                    JsonObject entry = new JsonObject();
                    entry.add("oid", project.get("oid"));
                    entry.add("name", project.get("name"));
                    orgProjects.add(entry);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("otype", "Organization");
            entry.add("oid", org.get("oid"));
            entry.add("name", org.get("name"));
            entry.add("projects", orgProjects);
            list.add(entry);
        }
        return list;
    }

    // [header, root task...]: the header holds the revision and the related objects by oid; the
    // roots are the user's open tasks whose parent is not also the user's, with open subtasks nested.
    private JsonArray myTasks(String user) {
        JsonObject header = new JsonObject();
        header.addProperty("revision", revision);
        JsonArray list = new JsonArray();
        list.add(header);
        for (JsonObject task : tasks.values()) {
            JsonElement parent = task.get("parent");
            if (isMine(task, user) && (parent.isJsonNull() || !isMine(tasks.get(parent.getAsString()), user))) {
                list.add(tree(task, header));
            }
        }
        return list;
    }

    private static boolean isMine(JsonObject task, String user) {
        return !task.get("done").getAsBoolean() && task.getAsJsonArray("assignees").contains(new JsonPrimitive(user));
    }

    private JsonObject tree(JsonObject task, JsonObject header) {
        JsonObject out = task.deepCopy();
        out.remove("done");
        out.remove("parent");
        out.addProperty("otype", "Task");
        // the task's part of its web address, .../w/<project slug>/<key>
        out.addProperty("key", task.get("id").getAsString());
        related(header, projects, "Project", task.get("project").getAsString());
        for (JsonElement tag : task.getAsJsonArray("tags")) {
            related(header, tags, "Tag", tag.getAsString());
        }
        for (String field : new String[]{"assignees", "favorites"}) {
            for (JsonElement member : task.getAsJsonArray(field)) {
                related(header, users, "User", member.getAsString());
            }
        }
        JsonArray subtasks = new JsonArray();
        for (JsonObject child : tasks.values()) {
            if (task.get("oid").equals(child.get("parent")) && !child.get("done").getAsBoolean()) {
                subtasks.add(tree(child, header));
            }
        }
        out.add("tasks", subtasks);
        return out;
    }

    private static void related(JsonObject header, Map<String, JsonObject> from, String otype, String oid) {
        JsonObject object = from.get(oid).deepCopy();
        object.addProperty("otype", otype);
        header.add(oid, object);
    }

    // Completes the task and its subtasks; JSON null means done.
    private JsonElement complete(String oid) throws Message {
        JsonObject task = tasks.get(oid);
        if (task == null || task.get("done").getAsBoolean()) {
            throw new Message("Task not found");
        }
        completeTree(task);
        revision++;
        return JsonNull.INSTANCE;
    }

    private void completeTree(JsonObject task) {
        task.addProperty("done", true);
        for (JsonObject child : tasks.values()) {
            if (task.get("oid").equals(child.get("parent"))) {
                completeTree(child);
            }
        }
    }

    // Stores the task in the project, or in the user's own project for ":" + userOid; answers
    // [project oid, task number, task oid].
    private JsonArray addTask(String target, JsonObject fields) throws Message {
        JsonObject owner = target.startsWith(":") ? users.get(target.substring(1)) : null;
        String projectOid = owner != null ? owner.get("project").getAsString() : target;
        if (!projects.containsKey(projectOid)) {
            throw new Message("Project not found");
        }
        int number = 1;
        for (JsonObject other : tasks.values()) {
            if (other.get("project").getAsString().equals(projectOid)) {
                number = Math.max(number, other.get("id").getAsInt() + 1);
            }
        }
        JsonObject task = new JsonObject();
        task.addProperty("oid", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        task.addProperty("priority", 0);
        task.add("due", JsonNull.INSTANCE);
        task.add("start", JsonNull.INSTANCE);
        for (String list : new String[]{"tags", "assignees", "favorites"}) {
            task.add(list, new JsonArray());
        }
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            task.add(field.getKey(), field.getValue());
        }
        task.addProperty("project", projectOid);
        task.add("parent", JsonNull.INSTANCE);
        task.addProperty("id", number);
        task.addProperty("createdAt", System.currentTimeMillis());
        task.addProperty("unread", false);
        task.addProperty("done", false);
        tasks.put(task.get("oid").getAsString(), task);
        revision++;
        JsonArray reply = new JsonArray();
        reply.add(projectOid);
        reply.add(number);
        reply.add(task.get("oid"));
        return reply;
    }

    // ["200", date, signature, upload URL, access key] for an upload to the project, else ["404"].
    private JsonArray uploadPolicy(String key, String projectOid) {
        JsonArray reply = new JsonArray();
        if (!projects.containsKey(projectOid)) {
            reply.add("404");
            return reply;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String signature = UUID.randomUUID().toString();
        policies.put(key, signature);
        reply.add("200");
        reply.add(format.format(new Date()));
        reply.add(signature);
        // the app's key is already URL-safe (its file name part is encoded)
        reply.add(baseUrl() + "/upload" + key);
        reply.add(ACCESS_KEY);
        return reply;
    }

    // PUT stores the bytes when the Authorization matches the key's policy; GET reads them back.
    private synchronized void handleUpload(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getRawPath().substring("/upload".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestMethod().equals("GET")) {
            byte[] data = uploads.get(key);
            send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
        } else if (exchange.getRequestMethod().equals("PUT") && policies.containsKey(key)
                && ("AWS " + ACCESS_KEY + ":" + policies.get(key)).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            uploads.put(key, body);
            send(exchange, 200, new byte[0]);
        } else {
            send(exchange, 403, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

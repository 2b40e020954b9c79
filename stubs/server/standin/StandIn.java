/*
 * StandIn: a stand-in for the app's three servers, for the tests and the start command:
 *   interface.service.example  POST /APIv1/<name>.do        (the calls of network/RequestApi)
 *   file.service.example       POST /upload.do, GET /files/<fileId>.<ext>   (uploads, attachments, the APK)
 *   resources.example          GET /appFileResource.do?memberId=...         (the school's files as puer:// links)
 * One HTTP server on port 80 of the address stubs/hosts gives them (127.0.0.1) answers for all three names (stubs/hosts maps them there); the
 * paths don't collide, so it routes by path. The same server answers HTTPS on port 443, with the key in
 * -Dstandin.keystore (PKCS12, password "standin"; the build makes it and the test JVM trusts it), and
 * the calls that carry a password or open the school's page (TLS_ONLY) are refused over plain HTTP. Its state lives in memory, seeded from
 * stubs/standin-data.json (path relative to the working directory, or -Dstandin.data=<file>), and
 * every answer is computed from that state and the request. -Dstandin.appVersion=<v> (read at each
 * request) overrides the app version it offers; -Dstandin.log=false silences its one line per request.
 * POST /standin/reset seeds the state afresh (for tests that need the seed back).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

    /** The address that the hosts file (-Djdk.net.hosts.file) gives the servers' names; 127.0.0.1 without one. */
    private static final String HOST = hostAddress();
    private static final int PORT = 80;
    private static final int TLS_PORT = 443;
    /** Paths that a real server takes over TLS only: the password calls and the school's page. */
    private static final Set<String> TLS_ONLY = Set.of("/APIv1/login.do", "/APIv1/rePassword.do", "/appFileResource.do");
    private static final String FILE_SERVER = "http://file.service.example/";
    /** A string literal is interned, so this one monitor is shared by every class loader's copy. */
    private static final String START_LOCK = "standin.start.lock";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The state the server answers from; replaced as a whole by /standin/reset. */
    private static volatile StandIn current;

    // ---------------------------------------------------------------- start

    /**
     * Starts the server on port 80 once per JVM. Robolectric loads this class in several
     * class loaders, so the guard is a system property (and a server already on the port counts as
     * started). The server's threads are daemons: they don't keep a JVM alive.
     */
    public static void start() {
        synchronized (START_LOCK) {
            if (System.getProperty("standin.started") != null) {
                return;
            }
            Path data = Paths.get(System.getProperty("standin.data", "stubs/standin-data.json"));
            try {
                current = new StandIn(data);
                HttpServer server = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
                server.createContext("/", StandIn::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin-http");
                    t.setDaemon(true);
                    return t;
                }));
                startAsDaemon(server);
                HttpsServer tls = HttpsServer.create(new InetSocketAddress(HOST, TLS_PORT), 50);
                tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
                tls.createContext("/", StandIn::handle);
                tls.setExecutor(server.getExecutor());
                startAsDaemon(tls);
            } catch (BindException e) {
                if (!somethingListens()) {
                    throw new IllegalStateException("stand-in: cannot bind " + HOST + ":" + PORT + " (" + e.getMessage() + ")", e);
                }
                // Another class loader's copy, or another process, already serves the port.
            } catch (IOException | InterruptedException | GeneralSecurityException e) {
                throw new IllegalStateException("stand-in: cannot start from " + data.toAbsolutePath() + ": " + e, e);
            }
            System.setProperty("standin.started", "true");
        }
    }

    /** Starts the server from a daemon thread: its dispatcher thread takes the daemon flag from that thread. */
    private static void startAsDaemon(HttpServer server) throws InterruptedException {
        Thread starter = new Thread(server::start, "standin-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** The TLS context of port 443: the key and certificate in -Dstandin.keystore. */
    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static String hostAddress() {
        try {
            return InetAddress.getByName("interface.service.example").getHostAddress();
        } catch (UnknownHostException e) {
            return "127.0.0.1";
        }
    }

    /** Starts the server and keeps running (for manual use). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in listening on http://" + HOST + ":" + PORT + "/ and https://" + HOST + ":" + TLS_PORT + "/ for interface.service.example, "
                + "file.service.example and resources.example (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    private static boolean somethingListens() {
        try (Socket s = new Socket(HOST, PORT)) {
            return s.isConnected();
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- state

    static final class Member {
        int id;
        boolean teacher;
        String login, pwdMd5, nameCN, nameEN, number, email, sex, clsId;
    }

    static final class Attach {
        int id, fileId, belongId;
        String belong; // "1" a task's, "2" a work's
    }

    static final class Task {
        int id, teacherId, courseId;
        String clsId, type, text;
        boolean online;
        LocalDateTime release, due;
        List<Attach> attachs = new ArrayList<>();
    }

    static final class Work {
        int id, taskId, memId;
        String state, text = "";
        LocalDateTime updated;
        List<Attach> attachs = new ArrayList<>();
    }

    static final class Review {
        int id, workId, fromId;
        Integer fileId;
        String text;
        LocalDateTime created;
        boolean seen;
    }

    static final class StoredFile {
        int id;
        String name, mediaType;
        byte[] bytes;

        String path() {
            int dot = name.lastIndexOf('.');
            return "files/" + id + (dot >= 0 ? name.substring(dot) : "");
        }
    }

    private final Path dataFile;
    private final JsonObject school, appVersion;
    private final Map<String, JsonObject> classes = new HashMap<>();
    private final Map<String, String> courses = new HashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<Integer, StoredFile> files = new HashMap<>();
    private final Map<Integer, Task> tasks = new HashMap<>();
    private final Map<Integer, Work> works = new HashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final Set<String> praises = new HashSet<>(); // "workId:memberId"
    private final Map<Integer, Integer> samples = new LinkedHashMap<>(); // sampleId -> workId, in list order
    private final List<Integer> schoolFiles = new ArrayList<>();
    private int nextFileId = 1000, nextAttachId = 1;

    private StandIn(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        JsonObject d = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        Path base = dataFile.toAbsolutePath().getParent();
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        school = d.getAsJsonObject("school");
        appVersion = d.getAsJsonObject("appVersion");
        appVersion.addProperty("releaseDate", TIME.format(now.plusDays(appVersion.get("releaseDays").getAsInt())));
        for (JsonElement e : d.getAsJsonArray("classes")) {
            classes.put(str(e, "clsId"), e.getAsJsonObject());
        }
        d.getAsJsonObject("courses").entrySet().forEach(c -> courses.put(c.getKey(), c.getValue().getAsString()));
        for (JsonElement e : d.getAsJsonArray("members")) {
            Member m = new Member();
            m.id = integer(e, "memId");
            m.teacher = flag(e, "teacher", false);
            m.login = str(e, "loginID");
            m.pwdMd5 = m.teacher ? null : md5(str(e, "password").getBytes(StandardCharsets.UTF_8));
            m.nameCN = str(e, "nameCN");
            m.nameEN = str(e, "nameEN");
            m.number = str(e, "memNumber");
            m.email = str(e, "email");
            m.sex = str(e, "sex");
            m.clsId = str(e, "clsId");
            members.put(m.id, m);
        }
        for (JsonElement e : d.getAsJsonArray("files")) {
            addFile(integer(e, "fileId"), str(e, "name"), str(e, "mediaType"), Files.readAllBytes(base.resolve(str(e, "source"))));
        }
        d.getAsJsonArray("schoolFiles").forEach(e -> schoolFiles.add(e.getAsInt()));
        JsonArray taskSeeds = d.getAsJsonArray("tasks"), workSeeds = d.getAsJsonArray("works");
        JsonArray reviewSeeds = d.getAsJsonArray("reviews");
        generate(d.getAsJsonObject("generated"), taskSeeds, workSeeds, reviewSeeds);
        for (JsonElement e : taskSeeds) {
            JsonObject o = e.getAsJsonObject();
            Task t = new Task();
            t.id = integer(o, "taskId");
            t.clsId = o.has("clsId") ? str(o, "clsId") : classes.keySet().iterator().next();
            t.teacherId = o.has("teacherId") ? integer(o, "teacherId") : members.values().stream()
                    .filter(m -> m.teacher && t.clsId.equals(m.clsId)).findFirst().orElseThrow().id;
            t.courseId = integer(o, "courseId");
            t.type = str(o, "taskType");
            t.text = str(o, "text");
            t.online = flag(o, "online", true);
            t.release = now.plusDays(integer(o, "releaseDays"));
            t.due = now.plusDays(integer(o, "dueDays"));
            o.getAsJsonArray("files").forEach(f -> t.attachs.add(attach(f.getAsInt(), "1", t.id)));
            tasks.put(t.id, t);
        }
        for (JsonElement e : workSeeds) {
            JsonObject o = e.getAsJsonObject();
            Work w = new Work();
            w.id = integer(o, "workId");
            w.taskId = integer(o, "taskId");
            w.memId = integer(o, "memId");
            w.state = str(o, "state");
            LocalDateTime release = tasks.get(w.taskId).release;
            w.updated = "0".equals(w.state) ? release : earliest(release.plusDays(1), now);
            if (o.has("files")) {
                o.getAsJsonArray("files").forEach(f -> w.attachs.add(attach(f.getAsInt(), "2", w.id)));
            }
            works.put(w.id, w);
        }
        for (JsonElement e : reviewSeeds) {
            Review r = new Review();
            r.id = integer(e, "reviewId");
            r.workId = integer(e, "workId");
            r.fromId = tasks.get(works.get(r.workId).taskId).teacherId;
            r.text = str(e, "text");
            r.fileId = e.getAsJsonObject().has("file") ? integer(e, "file") : null;
            r.created = earliest(works.get(r.workId).updated.plusHours(20), now);
            reviews.add(r);
        }
        d.getAsJsonArray("praises").forEach(p -> praises.add(p.getAsJsonArray().get(0).getAsInt() + ":" + p.getAsJsonArray().get(1).getAsInt()));
        d.getAsJsonArray("samples").forEach(e -> samples.put(integer(e, "sampleId"), integer(e, "workId")));
    }

    /** Expands the "generated" spec into seeds of the same shape as the listed ones. */
    private void generate(JsonObject g, JsonArray taskSeeds, JsonArray workSeeds, JsonArray reviewSeeds) {
        JsonArray states = g.getAsJsonArray("states"), taskFiles = g.getAsJsonArray("taskFiles"), courseIds = g.getAsJsonArray("courses");
        int first = integer(g, "firstId");
        for (int i = 0; i < integer(g, "count"); i++) {
            int id = first + i, taskFile = taskFiles.get(i % taskFiles.size()).getAsInt();
            String taskType = "2".equals(files.get(taskFile).mediaType) ? "2" : "0";
            String state = states.get(i % states.size()).getAsString();
            JsonObject t = new JsonObject();
            t.addProperty("taskId", id);
            t.addProperty("courseId", courseIds.get(i % courseIds.size()).getAsInt());
            t.addProperty("taskType", taskType);
            t.add("files", ints(taskFile));
            t.addProperty("releaseDays", integer(g, "releaseDays") - i);
            t.addProperty("dueDays", integer(g, "releaseDays") - i + integer(g, "daysToDue"));
            t.addProperty("text", String.format(str(g, "text"), i + 1));
            taskSeeds.add(t);
            JsonObject w = new JsonObject();
            w.addProperty("workId", id);
            w.addProperty("taskId", id);
            w.addProperty("memId", integer(g, "memId"));
            w.addProperty("state", state);
            if (!"0".equals(state)) {
                w.add("files", ints(integer(g, "2".equals(taskType) ? "videoFile" : "audioFile")));
            }
            workSeeds.add(w);
            if ("2".equals(state) || "3".equals(state)) {
                JsonObject r = new JsonObject();
                r.addProperty("reviewId", id);
                r.addProperty("workId", id);
                r.addProperty("text", String.format(str(g, "review"), i + 1));
                reviewSeeds.add(r);
            }
        }
    }

    private StoredFile addFile(int id, String name, String mediaType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = id;
        f.name = name;
        f.mediaType = mediaType;
        f.bytes = bytes;
        files.put(id, f);
        return f;
    }

    private Attach attach(int fileId, String belong, int belongId) {
        if (!files.containsKey(fileId)) {
            throw new IllegalArgumentException("stand-in data: no file " + fileId);
        }
        Attach a = new Attach();
        a.id = nextAttachId++;
        a.fileId = fileId;
        a.belong = belong;
        a.belongId = belongId;
        return a;
    }

    // ---------------------------------------------------------------- HTTP

    private record Reply(int status, String type, byte[] body) {
        static Reply json(JsonElement e) {
            return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String type, String body) {
            return new Reply(status, type + ";charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            StandIn s = current;
            synchronized (s) {
                reply = s.route(ex, body);
            }
        } catch (IllegalArgumentException e) { // a malformed form or multipart body
            reply = Reply.text(400, "text/plain", "stand-in: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", "stand-in: " + e);
        }
        if (!"false".equals(System.getProperty("standin.log"))) {
            System.err.println("stand-in: " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
                    + ex.getRequestURI() + " -> " + reply.status());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private Reply route(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (TLS_ONLY.contains(path) && !(ex instanceof HttpsExchange)) {
            return Reply.text(403, "text/plain", "stand-in: " + path + " is served over HTTPS only");
        }
        Map<String, List<String>> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), p);
        }
        if (path.startsWith("/APIv1/") && path.endsWith(".do")) {
            return Reply.json(api(path.substring(7, path.length() - 3), p));
        } else if (path.equals("/upload.do")) {
            return Reply.json(upload(type, body));
        } else if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
            StoredFile f = files.get(parseId(path.substring(7).replaceFirst("\\..*", "")));
            return f == null ? Reply.text(404, "text/plain", "no such file: " + path)
                    : new Reply(200, contentType(f.name), f.bytes);
        } else if (path.equals("/appFileResource.do")) {
            return resourcePage(member(p));
        } else if (path.equals("/standin/reset") && "POST".equals(ex.getRequestMethod())) {
            current = new StandIn(dataFile);
            return Reply.text(200, "text/plain", "stand-in state seeded afresh from " + dataFile);
        }
        return Reply.text(404, "text/plain", "stand-in: nothing at " + path);
    }

    private static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "aac": return "audio/aac";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- envelope

    private static JsonObject envelope(String success, String dataFormat, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("serverTime", TIME.format(LocalDateTime.now()));
        o.addProperty("dataFormat", dataFormat);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope("0", "1", data);
    }

    /** A failed answer: the app shows the message. */
    private static JsonObject fail(String message) {
        return envelope("1", "0", new JsonPrimitive(message));
    }

    /** The {result, msg} data of the screens' result models. */
    private static JsonObject result(String result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- interface server

    private JsonObject api(String name, Map<String, List<String>> p) {
        if (name.equals("login")) {
            return login(p);
        } else if (name.equals("checkEmail")) {
            String email = one(p, "email");
            if (!EMAIL.matcher(email).matches()) {
                return fail("The e-mail address is not valid.");
            }
            return ok(emailUser(email) == null ? result("0", "The e-mail address is free.")
                    : result("1", "The e-mail address is already in use."));
        } else if (name.equals("sendRePasswordEmail")) {
            Member m = byLogin(one(p, "userID"));
            return ok(m != null && m.email != null && m.email.equalsIgnoreCase(one(p, "email"))
                    ? result("2", "A message to reset your password was sent to " + m.email + ".")
                    : result("0", "The user name and the e-mail address do not belong together."));
        } else if (name.equals("getAppVersion")) {
            return ok(appVersion(p));
        }
        Member m = member(p);
        if (m == null) {
            return fail("Unknown member.");
        }
        switch (name) {
            case "getMemberInfo": return ok(memberInfo(m));
            case "setEmail": return ok(setEmail(m, one(p, "email")));
            case "rePassword": return ok(rePassword(m, one(p, "userPwd"), one(p, "userPwdNew")));
            case "getWorkList": return ok(page(memberWorks(m), p));
            case "getWorkDetail": return workDetail(m, works.get(parseId(one(p, "workId"))));
            case "createAttachment": return createAttachment(m, parseId(one(p, "belongId")), p.getOrDefault("fileId", List.of()));
            case "submitWork": return submitWork(m, works.get(parseId(one(p, "workId"))), one(p, "taskId"), one(p, "text"));
            case "getWorkMemberList": return workMemberList(tasks.get(parseId(one(p, "taskId"))));
            case "createPraise": return createPraise(m, works.get(parseId(one(p, "workId"))), one(p, "toMemberId"));
            case "getSampleWorkList": return ok(page(sampleWorks(), p));
            default: return fail("Unknown call: " + name + ".do");
        }
    }

    private JsonObject login(Map<String, List<String>> p) {
        Member m = byLogin(unbase64(one(p, "userID")));
        String pwd = unbase64(one(p, "userPwd"));
        if (m == null || pwd == null || !m.pwdMd5.equals(md5(pwd.getBytes(StandardCharsets.UTF_8)))) {
            return ok(result("0", "The user name or the password is wrong."));
        }
        return ok(result(String.valueOf(m.id), "Welcome, " + m.nameEN + "!"));
    }

    private Member byLogin(String login) {
        return members.values().stream().filter(x -> x.login != null && x.login.equals(login)).findFirst().orElse(null);
    }

    private JsonObject memberInfo(Member m) {
        JsonObject o = new JsonObject();
        JsonObject cls = classes.get(m.clsId);
        for (String k : new String[]{"clsGrade", "clsId", "clsName", "clsParentId"}) {
            o.add(k, cls.get(k));
        }
        o.addProperty("loginID", m.login);
        o.addProperty("memCertification", "1");
        o.addProperty("memEmail", m.email);
        o.addProperty("memId", String.valueOf(m.id));
        o.addProperty("memLevel", "1");
        o.addProperty("memNameCN", m.nameCN);
        o.addProperty("memNameEN", m.nameEN);
        o.addProperty("memNumber", m.number);
        o.addProperty("memSex", m.sex);
        o.addProperty("memState", "1");
        o.addProperty("memType", m.teacher ? "2" : "1");
        o.addProperty("schRoleName", m.teacher ? "teacher" : "student");
        o.addProperty("schState", "1");
        for (String k : new String[]{"schId", "schNameCN", "schNameEN", "schAddress", "schEmail", "schTelephone"}) {
            o.add(k, school.get(k));
        }
        return o;
    }

    private Member emailUser(String email) {
        return members.values().stream().filter(x -> x.email != null && x.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private JsonObject setEmail(Member m, String email) {
        Member user = emailUser(email);
        if (!EMAIL.matcher(email).matches()) {
            return result("0", "The e-mail address is not valid.");
        } else if (user != null && user != m) {
            return result("0", "The e-mail address is already in use.");
        }
        m.email = email;
        return result("1", "Your e-mail address is saved.");
    }

    private JsonObject rePassword(Member m, String oldMd5, String newMd5) {
        if (!oldMd5.equalsIgnoreCase(m.pwdMd5)) {
            return result("0", "The current password is wrong.");
        } else if (!newMd5.matches("[0-9a-fA-F]{32}")) {
            return result("0", "The new password is missing.");
        }
        m.pwdMd5 = newMd5.toLowerCase();
        return result("1", "Your password is changed.");
    }

    private JsonObject appVersion(Map<String, List<String>> p) {
        JsonObject o = new JsonObject();
        o.add("id", appVersion.get("id"));
        o.addProperty("appVersion", System.getProperty("standin.appVersion", appVersion.get("appVersion").getAsString()));
        o.addProperty("userType", one(p, "userType"));
        o.addProperty("deviceType", one(p, "deviceType"));
        o.addProperty("url", FILE_SERVER + files.get(appVersion.get("apkFileId").getAsInt()).path());
        o.add("text", appVersion.get("text"));
        o.add("createDate", appVersion.get("releaseDate"));
        o.add("releaseDate", appVersion.get("releaseDate"));
        o.addProperty("state", "1");
        o.add("isMust", appVersion.get("isMust"));
        return o;
    }

    /** The member's works, newest task first. */
    private List<JsonObject> memberWorks(Member m) {
        return works.values().stream().filter(w -> w.memId == m.id)
                .sorted(Comparator.comparing((Work w) -> tasks.get(w.taskId).release).thenComparingInt(w -> w.id).reversed())
                .map(this::workListItem).toList();
    }

    private static JsonArray page(List<JsonObject> all, Map<String, List<String>> p) {
        int page = Math.max(1, parseId(one(p, "page"))), count = parseId(one(p, "count"));
        count = count > 0 ? count : 20;
        JsonArray a = new JsonArray();
        all.stream().skip((long) (page - 1) * count).limit(count).forEach(a::add);
        return a;
    }

    /** The task's and class's fields that the list and the details share. */
    private JsonObject workFields(Work w) {
        Task t = tasks.get(w.taskId);
        Member teacher = members.get(t.teacherId);
        JsonObject o = new JsonObject();
        o.add("agentId", school.get("agentId"));
        for (Map.Entry<String, JsonElement> e : classes.get(t.clsId).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("courseId", String.valueOf(t.courseId));
        o.addProperty("courseName", courses.get(String.valueOf(t.courseId)));
        o.addProperty("taskCompleteDate", TIME.format(t.due));
        o.addProperty("taskId", String.valueOf(t.id));
        o.addProperty("taskIsOnline", t.online);
        o.addProperty("taskMemId", String.valueOf(t.teacherId));
        o.addProperty("taskMemNameCN", teacher.nameCN);
        o.addProperty("taskMemNameEN", teacher.nameEN);
        o.addProperty("taskReleaseDate", TIME.format(t.release));
        o.addProperty("taskText", t.text);
        o.addProperty("taskType", t.type);
        o.addProperty("taskUpdateDate", TIME.format(t.release));
        o.addProperty("workId", String.valueOf(w.id));
        o.addProperty("workMemId", String.valueOf(w.memId));
        o.addProperty("workState", w.state);
        o.addProperty("workText", w.text);
        o.addProperty("workUpdateDate", TIME.format(w.updated));
        return o;
    }

    private boolean hasNew(Work w) {
        return reviews.stream().anyMatch(r -> r.workId == w.id && !r.seen);
    }

    private JsonObject workListItem(Work w) {
        JsonObject o = workFields(w);
        o.addProperty("hasNew", hasNew(w));
        o.addProperty("taskAttachMediaType", mediaType(tasks.get(w.taskId).attachs));
        o.addProperty("workAttachMediaType", mediaType(w.attachs));
        return o;
    }

    private String mediaType(List<Attach> attachs) {
        return attachs.isEmpty() ? null : files.get(attachs.get(0).fileId).mediaType;
    }

    private JsonArray attachs(List<Attach> list) {
        JsonArray a = new JsonArray();
        for (Attach at : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(at.id));
            o.addProperty("fileId", String.valueOf(at.fileId));
            o.addProperty("belong", at.belong);
            o.addProperty("belongId", String.valueOf(at.belongId));
            o.addProperty("state", "1");
            o.addProperty("fileURL", files.get(at.fileId).path());
            a.add(o);
        }
        return a;
    }

    private int praiseCount(Work w) {
        return (int) praises.stream().filter(s -> s.startsWith(w.id + ":")).count();
    }

    private boolean canPraise(Member m, Work w) {
        return w.memId != m.id && !"0".equals(w.state) && !praises.contains(w.id + ":" + m.id);
    }

    private JsonObject workDetail(Member asker, Work w) {
        if (w == null) {
            return fail("This homework does not exist.");
        }
        JsonObject o = workFields(w);
        o.addProperty("taskIsOnline", String.valueOf(tasks.get(w.taskId).online));
        o.addProperty("taskReleaseDates", o.get("taskReleaseDate").getAsString());
        o.addProperty("hasNew", hasNew(w) ? "2" : "1");
        o.addProperty("canPraise", canPraise(asker, w));
        o.addProperty("praiseCount", String.valueOf(praiseCount(w)));
        o.add("taskAttachs", attachs(tasks.get(w.taskId).attachs));
        o.add("workAttachs", attachs(w.attachs));
        JsonArray rs = new JsonArray();
        Member to = members.get(w.memId);
        for (Review r : reviews) {
            if (r.workId != w.id) {
                continue;
            }
            Member from = members.get(r.fromId);
            JsonObject ro = new JsonObject();
            ro.addProperty("reviewId", String.valueOf(r.id));
            ro.addProperty("workId", String.valueOf(w.id));
            ro.addProperty("reviewType", "1");
            ro.addProperty("fromMemId", String.valueOf(from.id));
            ro.addProperty("fromMemNameCN", from.nameCN);
            ro.addProperty("fromMemNameEN", from.nameEN);
            ro.addProperty("toMemId", String.valueOf(to.id));
            ro.addProperty("toMemNameCN", to.nameCN);
            ro.addProperty("toMemNameEN", to.nameEN);
            ro.addProperty("reviewCreateDate", TIME.format(r.created));
            ro.addProperty("reviewText", r.text);
            ro.addProperty("reviewState", "1");
            if (r.fileId != null) {
                StoredFile f = files.get(r.fileId);
                ro.addProperty("reviewAttachMediaType", f.mediaType);
                ro.addProperty("attachId", String.valueOf(r.fileId));
                ro.addProperty("attachMediaType", f.mediaType);
                ro.addProperty("attachFileId", String.valueOf(f.id));
                ro.addProperty("attachFileURL", f.path());
                ro.addProperty("attachBelong", "3");
            }
            rs.add(ro);
            if (asker.id == w.memId) {
                r.seen = true;
            }
        }
        o.add("workReviews", rs);
        return ok(o);
    }

    private JsonObject createAttachment(Member m, int workId, List<String> fileIds) {
        Work w = works.get(workId);
        if (w == null || w.memId != m.id) {
            return fail("There is no such work of yours.");
        } else if (fileIds.isEmpty()) {
            return fail("No file to attach.");
        }
        List<Attach> added = new ArrayList<>();
        for (String id : fileIds) {
            if (!files.containsKey(parseId(id))) {
                return fail("There is no file " + id + ".");
            }
            added.add(attach(parseId(id), "2", w.id));
        }
        w.attachs = added; // a new recording replaces the last one
        JsonArray ids = new JsonArray();
        added.forEach(a -> ids.add(String.valueOf(a.id)));
        return ok(ids);
    }

    private JsonObject submitWork(Member m, Work w, String taskId, String text) {
        if (w == null || w.memId != m.id || (!taskId.isEmpty() && parseId(taskId) != w.taskId)) {
            return fail("There is no such work of yours.");
        }
        Task t = tasks.get(w.taskId);
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        if (t.due.isBefore(now)) {
            return ok(result("0", "The deadline has passed: the work was not submitted."));
        } else if (t.online && w.attachs.isEmpty()) {
            return ok(result("0", "Nothing to submit: record your work first."));
        }
        w.state = "1";
        w.text = text;
        w.updated = now;
        return ok(result("1", "Your homework is submitted."));
    }

    private JsonObject workMemberList(Task t) {
        if (t == null) {
            return fail("This homework does not exist.");
        }
        JsonArray a = new JsonArray();
        works.values().stream().filter(w -> w.taskId == t.id && t.clsId.equals(members.get(w.memId).clsId))
                .sorted(Comparator.comparingInt(w -> w.memId)).forEach(w -> {
                    Member s = members.get(w.memId);
                    JsonObject o = new JsonObject();
                    o.addProperty("workId", String.valueOf(w.id));
                    o.addProperty("taskId", String.valueOf(t.id));
                    o.add("agentId", school.get("agentId"));
                    o.addProperty("taskMemId", String.valueOf(t.teacherId));
                    o.addProperty("workMemId", String.valueOf(s.id));
                    o.addProperty("nameCN", s.nameCN);
                    o.addProperty("nameEN", s.nameEN);
                    o.addProperty("sex", "1".equals(s.sex));
                    o.addProperty("workSubmitDate", "0".equals(w.state) ? null : TIME.format(w.updated));
                    o.addProperty("workState", w.state);
                    o.addProperty("workAttachMediaType", mediaType(w.attachs));
                    o.addProperty("praiseCount", String.valueOf(praiseCount(w)));
                    a.add(o);
                });
        return ok(a);
    }

    private JsonObject createPraise(Member m, Work w, String toMemberId) {
        if (w == null || (!toMemberId.isEmpty() && parseId(toMemberId) != w.memId)) {
            return fail("There is no such work.");
        } else if (w.memId == m.id) {
            return fail("You cannot praise your own work.");
        } else if (!canPraise(m, w)) {
            return fail("0".equals(w.state) ? "There is nothing to praise yet." : "You have already praised this work.");
        }
        praises.add(w.id + ":" + m.id);
        return ok(result("1", "Thank you for the praise!"));
    }

    private List<JsonObject> sampleWorks() {
        List<JsonObject> list = new ArrayList<>();
        samples.forEach((id, workId) -> {
            Work w = works.get(workId);
            Task t = tasks.get(w.taskId);
            Member s = members.get(w.memId), teacher = members.get(t.teacherId);
            JsonObject cls = classes.get(t.clsId);
            JsonObject o = new JsonObject();
            o.addProperty("agentId", school.get("agentId").getAsInt());
            o.add("clsGrade", cls.get("clsGrade"));
            o.addProperty("clsId", cls.get("clsId").getAsInt());
            o.addProperty("clsIndex", cls.get("clsIndex").getAsInt());
            o.add("clsName", cls.get("clsName"));
            o.addProperty("clsParentId", cls.get("clsParentId").getAsInt());
            o.addProperty("courseId", t.courseId);
            o.addProperty("courseName", courses.get(String.valueOf(t.courseId)));
            o.addProperty("sampleCreateDate", TIME.format(w.updated));
            o.addProperty("sampleId", id);
            o.addProperty("sampleScope", 1);
            o.addProperty("sampleState", true);
            o.addProperty("schId", school.get("schId").getAsInt());
            o.add("schNameCN", school.get("schNameCN"));
            o.add("schNameEN", school.get("schNameEN"));
            o.addProperty("taskAttachMediaType", number(mediaType(t.attachs)));
            o.addProperty("taskGrade", cls.get("clsGrade").getAsInt());
            o.addProperty("taskId", t.id);
            o.addProperty("taskIsOnline", t.online);
            o.addProperty("taskMemId", t.teacherId);
            o.addProperty("taskMemNameCN", teacher.nameCN);
            o.addProperty("taskMemNameEN", teacher.nameEN);
            o.addProperty("taskMemSex", "1".equals(teacher.sex));
            o.addProperty("taskReleaseDate", TIME.format(t.release));
            o.addProperty("taskText", t.text);
            o.addProperty("taskType", number(t.type));
            o.addProperty("workAttachMediaType", number(mediaType(w.attachs)));
            o.addProperty("workId", w.id);
            o.addProperty("workMemId", s.id);
            o.addProperty("workMemNameCN", s.nameCN);
            o.addProperty("workMemNameEN", s.nameEN);
            o.addProperty("workMemSex", "1".equals(s.sex));
            o.addProperty("workSubmitDate", TIME.format(w.updated));
            o.addProperty("workText", w.text);
            list.add(o);
        });
        return list;
    }

    // ---------------------------------------------------------------- file server

    private JsonObject upload(String contentType, byte[] body) {
        Map<String, List<String>> fields = new HashMap<>();
        List<String> fileNames = new ArrayList<>();
        List<byte[]> fileBytes = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!contentType.startsWith("multipart/form-data") || !b.find()) {
            return fail("upload.do takes multipart/form-data.");
        }
        byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] text = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), body); // so the first delimiter looks like the rest
        for (int at = indexOf(text, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length;
            int headEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(text, delimiter, headEnd + 4);
            if (next < 0 || (text[start] == '-' && text[start + 1] == '-')) {
                break;
            }
            String head = new String(text, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] value = Arrays.copyOfRange(text, headEnd + 4, next);
            if (file.find()) {
                fileNames.add(file.group(1));
                fileBytes.add(value);
            } else if (name.find()) {
                fields.computeIfAbsent(name.group(1), x -> new ArrayList<>())
                        .add(URLDecoder.decode(new String(value, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (member(fields) == null) {
            return fail("Unknown member.");
        } else if (fileBytes.isEmpty()) {
            return fail("No file was sent.");
        }
        List<String> codes = fields.getOrDefault("valiCodes", List.of());
        JsonArray a = new JsonArray();
        for (int i = 0; i < fileBytes.size(); i++) {
            boolean valid = i < codes.size() && md5(fileBytes.get(i)).equalsIgnoreCase(codes.get(i).trim());
            JsonObject o = new JsonObject();
            if (valid) {
                String name = fileNames.get(i).replaceAll(".*[/\\\\]", "");
                o.addProperty("fileId", String.valueOf(addFile(nextFileId++, name, one(fields, "mediaType"), fileBytes.get(i)).id));
            } else {
                o.addProperty("fileId", "0");
            }
            o.addProperty("validation", valid);
            o.addProperty("msg", valid ? "stored" : "The file's MD5 does not match its valiCodes entry.");
            a.add(o);
        }
        return ok(a);
    }

    // ---------------------------------------------------------------- resource server

    private Reply resourcePage(Member m) {
        if (m == null) {
            return Reply.text(403, "text/html", "<html><body><p>Unknown member.</p></body></html>");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(school.get("schNameEN").getAsString()).append(": school resources</title></head>\n<body>\n<h1>")
                .append(school.get("schNameEN").getAsString()).append("</h1>\n<ul>\n");
        for (int id : schoolFiles) {
            StoredFile f = files.get(id);
            JsonObject model = new JsonObject();
            model.addProperty("fileId", String.valueOf(f.id));
            model.addProperty("mediaType", f.mediaType);
            model.addProperty("fileName", f.name);
            model.addProperty("fileURL", f.path());
            JsonArray list = new JsonArray();
            list.add(model);
            JsonObject link = new JsonObject();
            link.addProperty("param", GSON.toJson(list));
            String href = "puer://" + URLEncoder.encode(GSON.toJson(link), StandardCharsets.UTF_8).replace("+", "%20");
            html.append("<li><a href=\"").append(href).append("\">").append(f.name).append("</a></li>\n");
        }
        return Reply.text(200, "text/html", html.append("</ul>\n</body></html>\n").toString());
    }

    // ---------------------------------------------------------------- helpers

    private Member member(Map<String, List<String>> p) {
        Member m = members.get(parseId(one(p, "memberId")));
        return m == null || m.teacher ? null : m;
    }

    private static String one(Map<String, List<String>> p, String key) {
        List<String> v = p.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static int parseId(String s) {
        try {
            return (int) Double.parseDouble(s.trim()); // Gson may have made "3" into "3.0"
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Integer number(String s) {
        return s == null ? null : Integer.valueOf(s);
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static boolean flag(JsonElement o, String key, boolean absent) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? absent : v.getAsBoolean();
    }

    private static int integer(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsInt();
    }

    private static JsonArray ints(int... values) {
        JsonArray a = new JsonArray();
        Arrays.stream(values).forEach(a::add);
        return a;
    }

    private static LocalDateTime earliest(LocalDateTime a, LocalDateTime b) {
        return a.isBefore(b) ? a : b;
    }

    private static String unbase64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

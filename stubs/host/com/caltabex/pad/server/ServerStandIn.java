/*
 * Keeps accounts, children, devices and records in memory only, so they are lost when the JVM
 * ends. handle() sends media/ and files/ paths to generated files; every other request is read
 * into one string map by params() and passed to route() while holding the lock on this instance.
 * route() checks the Bearer token and calls one handler per path; the handler reads or changes the
 * shared maps and lists and wraps its answer with ok() or fail(). Known paths reply with HTTP 200
 * even on failure, with the result only in status and msg; unknown paths get 404 and runtime
 * errors get 500. A single nextId counter numbers users, children, sessions and trainings alike,
 * while devices count on their own from 100.
 */
package com.caltabex.pad.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's server (Constant.SERVER_URL; the real server can't be had here): an HTTP
 * server on 127.0.0.1 that answers every path of manager/RetrofitService with the reply shape the
 * code reads, {status, msg, data}, status 1 for success. It keeps real state in memory:
 * - api/sms makes a six-digit code for the phone and prints it on the console as
 *   "[stand-in SMS] to &lt;phone&gt; (&lt;scene&gt;): code &lt;code&gt;"; api/login, api/v1/checkCode
 *   and a phone change in api/v1/edit accept only the last code sent to that phone, once, within
 *   five minutes. Login makes the account on first use and returns a token; every api/v1 path and
 *   api/qiniu/token then need "Bearer &lt;token&gt;" in Authorization, and without it reply
 *   "身份验证失败，请重新登录", the message that sends the app back to login.
 * - Children, devices ("AI…" is the ring, the toy prefixes the app knows are toys), records from
 *   add-game and add-record with today's tasks, points and level worked out from them, subject
 *   training records, class codes, feedback.
 * - Content (courses, subjects, mindful music, classes, the offered app version and firmware) comes
 *   from stubs/host/resources/pad-standin.json; its /media/ and /files/ links are served here as
 *   small generated files (PNG pictures, a tone as WAV music, a placeholder MP4, the firmware file
 *   in the layout RingOperator.downloadFileAndWriteFile reads, a small APK-named zip).
 * - api/v1/use-code is a purchase check and always refuses, unless test code calls
 *   setUseCodeAccepted(true).
 * - api/qiniu/token gives a token for QiniuStandIn.
 * start() runs it on a free port and sets the system property pad.server that Constant.SERVER_URL
 * reads.
 */
public final class ServerStandIn {

    private static final Gson GSON = new Gson();
    private static final String DATA_FILE = "pad-standin.json";
    private static final String DATA_PATH = "stubs/host/resources/" + DATA_FILE;
    private static final String RELOGIN = "身份验证失败，请重新登录";
    private static final String NO_CHILD = "请先添加宝贝";
    private static final int LEVEL_QUARTS = 100;
    /** The level names of the Train tab (R.string.tsmx … yyztt), lowest first. */
    private static final String[] LEVELS = {"探索萌新", "星球游侠", "心智精英", "极限卫士", "冰峰斗者", "星际舰长",
            "星际指挥官", "魔力征服者", "引力大师", "跨次元巡使", "超次元巡使", "元宇宙通天"};
    /** Serial prefixes of the toys the app draws (RingOperator.toyImage_icon). */
    private static final String[] TOY_PREFIXES = {"SW", "SC", "SU", "UF", "PP", "KL", "JM", "QM", "ZQ", "BM", "WJ"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static ServerStandIn running;
    private static volatile boolean useCodeAccepted;

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    private QiniuStandIn qiniu;

    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Baby> babies = new LinkedHashMap<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Training> trainings = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Set<String> activations = new HashSet<>();
    private final Set<String> usedActivationCodes = new HashSet<>();
    private int nextId = 1;
    private int nextDeviceId = 100;

    /**
     * Starts the stand-in (once per class loader) on a free port of 127.0.0.1, sets pad.server to
     * its address and starts the Qiniu stand-in. Returns the address, e.g. "http://127.0.0.1:40123/".
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new ServerStandIn();
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        System.setProperty("pad.server", running.base);
        return running.base;
    }

    /** Test-only switch: lets api/v1/use-code accept activation codes. The start command never calls it. */
    public static void setUseCodeAccepted(boolean accept) {
        useCodeAccepted = accept;
    }

    /** The last code the stand-in "sent" to a phone (also printed on the console), or null. */
    public static synchronized String lastCode(String phone) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            Code code = running.codes.get(phone);
            return code == null ? null : code.code;
        }
    }

    private ServerStandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        data = GSON.fromJson(readData(), JsonObject.class);
        expandLinks(data);
        http.createContext("/", this::handle);
        http.start();
        try {
            qiniu = QiniuStandIn.start();
        } catch (Exception e) {
            System.out.println("[stand-in] Qiniu stand-in not started, uploads will fail: " + e);
        }
        System.out.println("[stand-in] server at " + base);
    }

    private static String readData() throws IOException {
        InputStream in = ServerStandIn.class.getResourceAsStream("/" + DATA_FILE);
        if (in == null) {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null && !new File(dir, DATA_PATH).exists()) {
                dir = dir.getParentFile();
            }
            if (dir == null) {
                throw new IOException(DATA_PATH + " not found");
            }
            in = Files.newInputStream(new File(dir, DATA_PATH).toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        }
    }

    /** Turns the data file's "/media/…" and "/files/…" values into addresses of this server. */
    private void expandLinks(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        && (value.getAsString().startsWith("/media/") || value.getAsString().startsWith("/files/"))) {
                    entry.setValue(new JsonPrimitive(base + value.getAsString().substring(1)));
                } else {
                    expandLinks(value);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                expandLinks(item);
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("media/") || path.startsWith("files/")) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> params = params(exchange);
            Object reply;
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, params, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, form fields and the fields of a JSON body, all as strings. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(query(body));
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> entry : GSON.fromJson(body, JsonObject.class).entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return params;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private Object route(String method, String path, Map<String, String> p, String authorization) {
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        if (post && path.equals("api/sms")) {
            return sms(p);
        }
        if (post && path.equals("api/login")) {
            return login(p);
        }
        if (!path.startsWith("api/v1/") && !path.equals("api/qiniu/token")) {
            return null;
        }
        User user = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Integer id = tokens.get(authorization.substring(7).trim());
            user = id == null ? null : users.get(id);
        }
        if (user == null) {
            return fail(-1, RELOGIN);
        }
        switch (path) {
            case "api/qiniu/token":
                return get ? qiniuToken() : null;
            case "api/v1/baby-lists":
                return get ? babyList(user) : null;
            case "api/v1/add-baby":
                return post ? addBaby(user, p) : null;
            case "api/v1/edit-baby":
                return post ? editBaby(user, p) : null;
            case "api/v1/change-baby":
                return post ? changeBaby(user, p) : null;
            case "api/v1/bind-class":
                return post ? bindClass(user, p) : null;
            case "api/v1/home":
                return get ? home(user) : null;
            case "api/v1/mine":
                return get ? mine(user) : null;
            case "api/v1/edit":
                return post ? edit(user, p) : null;
            case "api/v1/checkCode":
                return post ? checkCode(user, p) : null;
            case "api/v1/feedback":
                return post ? feedback(user, p) : null;
            case "api/v1/add-equipment":
                return post ? addEquipment(user, p) : null;
            case "api/v1/device-lists":
                return get ? deviceList(user) : null;
            case "api/v1/firmware":
                return get ? firmware(user) : null;
            case "api/v1/upgrade":
                return post ? upgrade(user, p) : null;
            case "api/v1/version":
                return get ? version(p) : null;
            case "api/v1/add-game":
                return post ? addGame(user, p) : null;
            case "api/v1/add-record":
                return post ? addRecord(user, p) : null;
            case "api/v1/game-lists":
                return get ? gameList(user) : null;
            case "api/v1/task-lists":
                return get ? taskList(user) : null;
            case "api/v1/course-lists":
                return get ? courseList() : null;
            case "api/v1/course-detail":
                return get ? courseDetail(p) : null;
            case "api/v1/subject-lists":
                return get ? subjectList(user) : null;
            case "api/v1/subject-detail":
                return get ? subjectDetail(user, p) : null;
            case "api/v1/subject-train":
                return post ? subjectTrain(user, p) : null;
            case "api/v1/subject-record":
                return get ? subjectRecord(user, p) : null;
            case "api/v1/use-code":
                return post ? useCode(user, p) : null;
            case "api/v1/mindful-lists":
                return get ? ok(data.get("mindful")) : null;
            default:
                return null;
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("msg", "success");
        reply.put("data", data == null ? new JsonObject() : data);
        return reply;
    }

    private static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        reply.put("data", new JsonObject());
        return reply;
    }

    private static Map<String, Object> fail(String msg) {
        return fail(0, msg);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String text(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static long number(Map<String, String> p, String key, long fallback) {
        try {
            return Long.parseLong(text(p, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ------------------------------------------------------------------ account

    private Object sms(Map<String, String> p) {
        String phone = text(p, "phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (text(p, "scene").isEmpty()) {
            return fail("参数错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + 5 * 60_000L));
        System.out.println("[stand-in SMS] to " + phone + " (" + text(p, "scene") + "): code " + code);
        return ok(null);
    }

    /** True, and the code used up, if it is the last one sent to the phone and still fresh. */
    private boolean takeCode(String phone, String code) {
        Code sent = codes.get(phone);
        if (sent == null || !sent.code.equals(code) || sent.expires < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Object login(Map<String, String> p) {
        String phone = text(p, "phone");
        if (!takeCode(phone, text(p, "code"))) {
            return fail("验证码错误或已过期");
        }
        User user = null;
        for (User each : users.values()) {
            if (each.phone.equals(phone)) {
                user = each;
            }
        }
        if (user == null) {
            user = new User(nextId++, phone);
            users.put(user.id, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return ok(map("token", token));
    }

    private Object checkCode(User user, Map<String, String> p) {
        String phone = text(p, "phone");
        if (!phone.equals(user.phone)) {
            return fail("手机号与当前账号不符");
        }
        if (!takeCode(phone, text(p, "code"))) {
            return fail("验证码错误或已过期");
        }
        return ok(null);
    }

    private Object edit(User user, Map<String, String> p) {
        if (p.containsKey("phone")) {
            String phone = text(p, "phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            for (User each : users.values()) {
                if (each != user && each.phone.equals(phone)) {
                    return fail("该手机号已被使用");
                }
            }
            if (!takeCode(phone, text(p, "code"))) {
                return fail("验证码错误或已过期");
            }
            user.phone = phone;
        } else if (p.containsKey("user_name")) {
            String name = text(p, "user_name");
            if (name.isEmpty() || name.length() > 16) {
                return fail("昵称需为1到16个字");
            }
            user.name = name;
        } else if (p.containsKey("portrait")) {
            if (text(p, "portrait").isEmpty()) {
                return fail("头像地址为空");
            }
            user.portrait = text(p, "portrait");
        } else if (p.containsKey("light_status")) {
            String light = text(p, "light_status");
            if (!light.equals("0") && !light.equals("1")) {
                return fail("参数错误");
            }
            user.lightStatus = Integer.parseInt(light);
        } else {
            return fail("参数错误");
        }
        return ok(null);
    }

    private Object feedback(User user, Map<String, String> p) {
        if (text(p, "content").isEmpty()) {
            return fail("请输入反馈内容");
        }
        feedback.add(new LinkedHashMap<>(Map.of("user_id", String.valueOf(user.id), "problem_type", text(p, "problem_type"),
                "content", text(p, "content"), "img_url", text(p, "img_url"))));
        return ok(null);
    }

    private Object mine(User user) {
        Baby baby = babies.get(user.currentBaby);
        List<Session> own = baby == null ? List.of() : sessionsOf(baby);
        int seconds = 0;
        for (Session session : own) {
            seconds += session.realTime;
        }
        return ok(map("countTime", String.valueOf(seconds / 60), "total", own.size(),
                "ratio", baby == null ? "0.0%" : String.format("%.1f%%", progress(baby)), "userName", user.name,
                "userId", user.id, "portrait", user.portrait, "phone", user.phone, "lightStatus", user.lightStatus));
    }

    // ------------------------------------------------------------------ children

    private Object babyList(User user) {
        List<Object> list = new ArrayList<>();
        for (Baby baby : babies.values()) {
            if (baby.userId == user.id) {
                list.add(map("id", baby.id, "name", baby.name, "age", baby.age, "sex", baby.sex));
            }
        }
        return ok(list);
    }

    private Baby ownBaby(User user, String id) {
        try {
            Baby baby = babies.get(Integer.parseInt(id.trim()));
            return baby != null && baby.userId == user.id ? baby : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Checks and copies name, age (epoch seconds) and sex (1 boy, 2 girl); null when all is well. */
    private static String fillBaby(Baby baby, Map<String, String> p) {
        String name = text(p, "name");
        long age = number(p, "age", Long.MIN_VALUE);
        String sex = text(p, "sex");
        if (name.isEmpty()) {
            return "请输入宝贝昵称";
        }
        if (!sex.equals("1") && !sex.equals("2")) {
            return "请选择宝贝性别";
        }
        if (age == Long.MIN_VALUE || age > System.currentTimeMillis() / 1000) {
            return "请选择正确的出生日期";
        }
        baby.name = name;
        baby.age = age;
        baby.sex = Integer.parseInt(sex);
        return null;
    }

    private Object addBaby(User user, Map<String, String> p) {
        Baby baby = new Baby(nextId++, user.id);
        String error = fillBaby(baby, p);
        if (error != null) {
            return fail(error);
        }
        babies.put(baby.id, baby);
        if (babies.get(user.currentBaby) == null) {
            user.currentBaby = baby.id;
        }
        return ok(map("id", baby.id));
    }

    private Object editBaby(User user, Map<String, String> p) {
        Baby baby = ownBaby(user, text(p, "id"));
        if (baby == null) {
            return fail("宝贝不存在");
        }
        Baby copy = new Baby(baby.id, user.id);
        String error = fillBaby(copy, p);
        if (error != null) {
            return fail(error);
        }
        fillBaby(baby, p);
        return ok(null);
    }

    private Object changeBaby(User user, Map<String, String> p) {
        Baby baby = ownBaby(user, text(p, "id"));
        if (baby == null) {
            return fail("宝贝不存在");
        }
        user.currentBaby = baby.id;
        return ok(null);
    }

    private Object bindClass(User user, Map<String, String> p) {
        Baby baby = ownBaby(user, text(p, "baby_id"));
        if (baby == null) {
            return fail("请选择宝贝");
        }
        String num = text(p, "num");
        for (JsonElement each : data.getAsJsonArray("classes")) {
            JsonObject group = each.getAsJsonObject();
            if (group.get("num").getAsString().equals(num)) {
                if (num.equals(baby.classNum)) {
                    return fail("已加入该班级");
                }
                baby.classNum = num;
                return ok(map("name", group.get("name").getAsString()));
            }
        }
        return fail("班级码不存在");
    }

    private Object home(User user) {
        Baby baby = babies.get(user.currentBaby);
        if (baby == null) {
            return fail(NO_CHILD);
        }
        int quarts = quarts(baby);
        int level = Math.min(LEVELS.length - 1, quarts / LEVEL_QUARTS);
        List<Object> equipment = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.userId == user.id) {
                equipment.add(map("sn", device.sn, "uuid", device.uuid));
            }
        }
        int maxAverage = 0;
        for (Session session : sessionsOf(baby)) {
            if (session.day().equals(LocalDate.now()) && session.ring && !session.relax) {
                maxAverage = Math.max(maxAverage, (int) Math.round(session.attention));
            }
        }
        Set<LocalDate> days = new TreeSet<>();
        for (Session session : sessionsOf(baby)) {
            days.add(session.day());
        }
        int continuous = 0;
        LocalDate day = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        while (days.contains(day)) {
            continuous++;
            day = day.minusDays(1);
        }
        int gold = 0;
        for (LocalDate each : days) {
            for (Map<String, Object> task : tasks(baby, each)) {
                if ((int) task.get("status") == 1) {
                    gold += (int) task.get("num");
                }
            }
        }
        Map<String, Object> userInfo = map("id", baby.id, "quarts", quarts, "ratio", String.format("%.1f%%", progress(baby)),
                "promotion", List.of(LEVELS[level], String.format("%.1f", progress(baby))), "name", baby.name, "sex", baby.sex);
        Map<String, Object> todayTask = map("complete", completed(tasks(baby, LocalDate.now())), "maxAverage", maxAverage,
                "gold", gold, "continuousDays", continuous, "accumulatedDays", days.size());
        return ok(map("userInfo", userInfo, "equipment", equipment, "light_status", user.lightStatus, "todayTask", todayTask));
    }

    // ------------------------------------------------------------------ devices

    private Object addEquipment(User user, Map<String, String> p) {
        String sn = text(p, "sn");
        if (sn.isEmpty()) {
            return fail("设备码不能为空");
        }
        boolean ring = sn.startsWith("AI");
        boolean toy = false;
        for (String prefix : TOY_PREFIXES) {
            toy |= sn.startsWith(prefix);
        }
        if (!ring && !toy) {
            return fail("无法识别的设备码");
        }
        for (Device device : devices.values()) {
            if (device.sn.equals(sn)) {
                return fail(device.userId == user.id ? "该设备已绑定" : "该设备已被其他账号绑定");
            }
        }
        if (ring) {
            // One ring per account: a new ring takes the old one's place.
            devices.values().removeIf(device -> device.userId == user.id && device.ring);
        }
        Device device = new Device(nextDeviceId++, user.id, sn, ring);
        device.version = data.getAsJsonObject("firmware").get("baseVersion").getAsString();
        device.subVersion = data.getAsJsonObject("firmware").get("baseSubVersion").getAsString();
        devices.put(device.id, device);
        return ok(map("device_id", device.id));
    }

    private Object deviceList(User user) {
        List<Object> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.userId == user.id) {
                list.add(map("device_id", device.id, "sn", device.sn));
            }
        }
        return ok(list);
    }

    private Device ring(User user) {
        for (Device device : devices.values()) {
            if (device.userId == user.id && device.ring) {
                return device;
            }
        }
        return null;
    }

    private Object firmware(User user) {
        Device ring = ring(user);
        if (ring == null) {
            return fail("请先绑定脑机");
        }
        JsonObject offer = data.getAsJsonObject("firmware");
        String sub = offer.get("subVersion").getAsString();
        return ok(map("is_upgrade", sub.equals(ring.subVersion) ? 0 : 1, "status", offer.get("status").getAsInt(),
                "version", offer.get("version").getAsString(), "content", offer.get("content").getAsString(),
                "url", base + "files/firmware-" + sub + ".bin", "current_version", ring.version,
                "firmware_time", offer.get("releaseTime").getAsInt(), "equipment_id", ring.id, "sub_version", sub));
    }

    private Object upgrade(User user, Map<String, String> p) {
        Device ring = ring(user);
        if (ring == null || !String.valueOf(ring.id).equals(text(p, "equipment_id"))) {
            return fail("设备不存在");
        }
        JsonObject offer = data.getAsJsonObject("firmware");
        if (!offer.get("subVersion").getAsString().equals(text(p, "software_version"))) {
            return fail("固件版本不存在");
        }
        ring.version = offer.get("version").getAsString();
        ring.subVersion = offer.get("subVersion").getAsString();
        return ok(null);
    }

    private Object version(Map<String, String> p) {
        JsonObject offer = data.getAsJsonObject("appVersion");
        String version = offer.get("version").getAsString();
        int size = apk(version).length;
        return ok(map("upgrade", compareVersions(text(p, "version"), version) < 0 ? 1 : 0, "status", offer.get("status").getAsInt(),
                "size", String.format("%.2f", size / 1048576.0), "remarks", offer.get("remarks").getAsString(),
                "version", version, "link", base + "files/app-" + version + ".apk"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ records

    private Baby babyFor(User user, Map<String, String> p) {
        Baby baby = p.containsKey("baby_id") ? ownBaby(user, text(p, "baby_id")) : null;
        return baby != null ? baby : babies.get(user.currentBaby);
    }

    private static double average(String csv) {
        double sum = 0;
        int count = 0;
        for (String value : csv == null ? new String[0] : csv.split(",")) {
            try {
                sum += Double.parseDouble(value.trim());
                count++;
            } catch (NumberFormatException ignored) {
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /** Fills the times, scores and points of a session from what the app sent. */
    private Session session(Baby baby, Map<String, String> p) {
        Session session = new Session(nextId++, baby.id);
        long now = System.currentTimeMillis() / 1000;
        session.end = number(p, "end_time", now);
        session.start = number(p, "start_time", session.end);
        session.realTime = (int) Math.max(0, session.end - session.start);
        session.attention = average(p.get("line"));
        session.relaxation = average(p.get("line_med"));
        session.sent = new LinkedHashMap<>(p);
        return session;
    }

    private Object sessionReply(Session session) {
        boolean complete = session.realTime >= 15;
        session.complete = complete;
        double score = session.relax ? session.relaxation : session.attention;
        session.quarts = complete ? Math.max(1, (int) Math.round(score / 10)) + session.realTime / 60 : 0;
        sessions.add(session);
        if (!complete) {
            return ok(map("complete", 0, "game_record_id", session.id));
        }
        String words = score >= 70 ? "你真棒" : score >= 40 ? "继续加油" : "再努力一点点";
        return ok(map("complete", 1, "ratio", String.format("%.1f%%", session.quarts * 100.0 / LEVEL_QUARTS),
                "words", words, "game_record_id", session.id, "quarts", session.quarts));
    }

    private Object addGame(User user, Map<String, String> p) {
        Baby baby = babyFor(user, p);
        if (baby == null) {
            return fail(NO_CHILD);
        }
        Session session = session(baby, p);
        session.ring = true;
        session.deviceId = (int) number(p, "device_id", 7);
        session.relax = session.deviceId == 0 || session.deviceId == 10;
        session.playGameType = (int) number(p, "play_game_type", 0);
        session.name = session.relax ? "放松训练" : "专注力训练";
        Device toy = devices.get(session.deviceId);
        if (toy != null && toy.userId == user.id && !toy.ring) {
            session.name += " · " + toy.sn;
        }
        return sessionReply(session);
    }

    /** A brain game's result. It counts as played with the ring when it carries the ring's sn. */
    private Object addRecord(User user, Map<String, String> p) {
        Baby baby = babyFor(user, p);
        if (baby == null) {
            return fail(NO_CHILD);
        }
        Session session = session(baby, p);
        session.game = true;
        session.ring = !text(p, "sn").isEmpty();
        session.playGameType = (int) number(p, "game_type", 0);
        String name = text(p, "game_name");
        JsonElement known = data.getAsJsonObject("games").get(String.valueOf(session.playGameType));
        session.name = known != null ? known.getAsString() : name.isEmpty() ? "脑力游戏" : name;
        if (!p.containsKey("start_time")) {
            session.realTime = Math.max(15, session.realTime);
        }
        return sessionReply(session);
    }

    private List<Session> sessionsOf(Baby baby) {
        List<Session> list = new ArrayList<>();
        for (Session session : sessions) {
            if (session.babyId == baby.id) {
                list.add(session);
            }
        }
        return list;
    }

    private int quarts(Baby baby) {
        int quarts = 0;
        for (Session session : sessionsOf(baby)) {
            quarts += session.quarts;
        }
        return quarts;
    }

    /** Percent of the way to the next level. */
    private double progress(Baby baby) {
        int quarts = quarts(baby);
        return quarts / LEVEL_QUARTS >= LEVELS.length - 1 ? 100.0 : (quarts % LEVEL_QUARTS) * 100.0 / LEVEL_QUARTS;
    }

    private static String duration(int seconds, boolean hours) {
        return (hours ? seconds / 3600 + "时" + seconds % 3600 / 60 : String.valueOf(seconds / 60)) + "分" + seconds % 60 + "秒";
    }

    private Object gameList(User user) {
        Baby baby = babies.get(user.currentBaby);
        if (baby == null) {
            return fail(NO_CHILD);
        }
        List<Object> brainList = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        int brainTime = 0;
        int gameTime = 0;
        double maxAttention = 0;
        double maxRelaxation = 0;
        double sumAttention = 0;
        double sumRelaxation = 0;
        List<Session> own = sessionsOf(baby);
        for (int i = own.size() - 1; i >= 0; i--) {
            Session s = own.get(i);
            String created = LocalDateTime.ofInstant(Instant.ofEpochSecond(s.end), ZoneId.systemDefault()).format(TIME);
            if (s.ring) {
                brainList.add(map("id", s.id, "gameRecordId", s.id, "playGameType", s.playGameType, "facilityId", s.deviceId,
                        "realTime", s.realTime, "name", s.name, "createTime", created, "playTime", duration(s.realTime, false)));
                brainTime += s.realTime;
                maxAttention = Math.max(maxAttention, s.attention);
                maxRelaxation = Math.max(maxRelaxation, s.relaxation);
                sumAttention += s.attention;
                sumRelaxation += s.relaxation;
            } else {
                list.add(map("id", s.id, "name", s.name, "createTime", created, "playTime", duration(s.realTime, false)));
                gameTime += s.realTime;
            }
        }
        int rings = brainList.size();
        Map<String, Object> brainInfo = map("time", duration(brainTime, true), "total", rings,
                "height", round1(maxAttention), "heightLinemed", round1(maxRelaxation),
                "average_med", round1(rings == 0 ? 0 : sumRelaxation / rings), "average", round1(rings == 0 ? 0 : sumAttention / rings));
        Map<String, Object> info = map("time", duration(gameTime, true), "total", list.size());
        return ok(map("brainList", brainList, "brainInfo", brainInfo, "list", list, "info", info));
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** The day's tasks of the data file, each with its progress from that day's sessions. */
    private List<Map<String, Object>> tasks(Baby baby, LocalDate day) {
        int focusTime = 0;
        boolean relaxed = false;
        boolean played = false;
        for (Session session : sessionsOf(baby)) {
            if (!session.day().equals(day)) {
                continue;
            }
            if (session.game) {
                played = true;
            } else if (session.relax) {
                relaxed |= session.complete;
            } else {
                focusTime += session.realTime;
            }
        }
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (JsonElement each : data.getAsJsonArray("tasks")) {
            JsonObject task = each.getAsJsonObject();
            int type = task.get("type").getAsInt();
            int time = type == 1 ? Math.min(600, focusTime) : 0;
            boolean done = type == 1 ? time >= 600 : type == 2 ? relaxed : played;
            tasks.add(map("type", type, "time", time, "status", done ? 1 : 0, "num", task.get("num").getAsInt(),
                    "name", task.get("name").getAsString(), "describe", task.get("describe").getAsString()));
        }
        return tasks;
    }

    private static int completed(List<Map<String, Object>> tasks) {
        int complete = 0;
        for (Map<String, Object> task : tasks) {
            complete += (int) task.get("status");
        }
        return complete;
    }

    private Object taskList(User user) {
        Baby baby = babies.get(user.currentBaby);
        if (baby == null) {
            return fail(NO_CHILD);
        }
        List<Map<String, Object>> tasks = tasks(baby, LocalDate.now());
        return ok(map("complete", completed(tasks), "lists", tasks));
    }

    // ------------------------------------------------------------------ content

    /** A copy of a list entry of the data file without the keys that only the stand-in reads. */
    private static JsonObject entry(JsonObject item, String... drop) {
        JsonObject copy = item.deepCopy();
        for (String key : drop) {
            copy.remove(key);
        }
        return copy;
    }

    private Object courseList() {
        JsonObject courses = data.getAsJsonObject("courses");
        JsonObject reply = new JsonObject();
        for (String list : new String[]{"specialLsit", "parentLsit"}) {
            JsonArray items = new JsonArray();
            for (JsonElement item : courses.getAsJsonArray(list)) {
                items.add(entry(item.getAsJsonObject(), "catalogue"));
            }
            reply.add(list, items);
        }
        reply.add("imgLists", courses.get("imgLists"));
        return ok(reply);
    }

    private JsonObject find(JsonObject lists, int id) {
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement item : list.getValue().getAsJsonArray()) {
                    if (item.getAsJsonObject().get("id").getAsInt() == id) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private Object courseDetail(Map<String, String> p) {
        JsonObject course = find(data.getAsJsonObject("courses"), (int) number(p, "id", -1));
        if (course == null) {
            return fail("课程不存在");
        }
        return ok(map("catalogue", course.get("catalogue")));
    }

    private int subjectStatus(Baby baby, JsonObject subject) {
        if (subject.get("free").getAsBoolean()) {
            return 0;
        }
        return baby != null && activations.contains(baby.id + ":" + subject.get("id").getAsInt()) ? 2 : 1;
    }

    private Object subjectList(User user) {
        Baby baby = babies.get(user.currentBaby);
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("subjects").entrySet()) {
            JsonArray items = new JsonArray();
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                JsonObject copy = entry(item.getAsJsonObject(), "catalogue", "free");
                copy.addProperty("subjectStatus", subjectStatus(baby, item.getAsJsonObject()));
                items.add(copy);
            }
            reply.add(list.getKey(), items);
        }
        return ok(reply);
    }

    private Object subjectDetail(User user, Map<String, String> p) {
        int id = (int) number(p, "id", -1);
        JsonObject subject = find(data.getAsJsonObject("subjects"), id);
        if (subject == null) {
            return fail("课程不存在");
        }
        Baby baby = babies.get(user.currentBaby);
        int trained = 0;
        for (Training training : trainings) {
            if (baby != null && training.babyId == baby.id && training.subjectId == id) {
                trained = 1;
            }
        }
        return ok(map("isTrain", trained, "catalogue", subject.get("catalogue")));
    }

    /**
     * A xinli training: the session's catalogue_id (or a subject_id), optionally its time and the
     * relax series (line_med) or average_med.
     */
    private Object subjectTrain(User user, Map<String, String> p) {
        Baby baby = babyFor(user, p);
        if (baby == null) {
            return fail(NO_CHILD);
        }
        long section = number(p, "catalogue_id", -1);
        JsonObject subject = find(data.getAsJsonObject("subjects"), (int) number(p, "subject_id", -1));
        JsonObject part = null;
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("subjects").entrySet()) {
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                for (JsonElement each : item.getAsJsonObject().getAsJsonArray("catalogue")) {
                    JsonObject candidate = each.getAsJsonObject();
                    if (candidate.has("id") && candidate.get("id").getAsLong() == section
                            && (subject == null || subject == item.getAsJsonObject())) {
                        subject = item.getAsJsonObject();
                        part = candidate;
                    }
                }
            }
        }
        if (subject == null) {
            return fail("课程不存在");
        }
        if (subjectStatus(baby, subject) == 1) {
            return fail("课程未激活");
        }
        int id = subject.get("id").getAsInt();
        Training training = new Training(nextId++, baby.id, id);
        training.name = subject.get("name").getAsString() + (part == null ? "" : " " + part.get("name").getAsString());
        training.averageMed = p.containsKey("average_med") ? average(p.get("average_med")) : average(p.get("line_med"));
        training.created = LocalDateTime.now().format(TIME);
        training.sent = new LinkedHashMap<>(p);
        trainings.add(training);
        return ok(map("id", training.id));
    }

    private Object subjectRecord(User user, Map<String, String> p) {
        Baby baby = babies.get(user.currentBaby);
        int id = (int) number(p, "subject_id", -1);
        List<Object> list = new ArrayList<>();
        for (int i = trainings.size() - 1; i >= 0; i--) {
            Training training = trainings.get(i);
            if (baby != null && training.babyId == baby.id && training.subjectId == id) {
                list.add(map("createTime", training.created, "name", training.name, "averageMed", String.format("%.2f", training.averageMed)));
            }
        }
        return ok(list);
    }

    /** The purchase check of paid subjects: refuses unless test code has called setUseCodeAccepted(true). */
    private Object useCode(User user, Map<String, String> p) {
        String code = text(p, "code");
        Baby baby = babyFor(user, p);
        JsonObject subject = find(data.getAsJsonObject("subjects"), (int) number(p, "subject_id", -1));
        if (code.isEmpty()) {
            return fail("请输入激活码");
        }
        if (baby == null || subject == null) {
            return fail("参数错误");
        }
        if (!useCodeAccepted || usedActivationCodes.contains(code)) {
            return fail("激活码无效或已被使用");
        }
        if (subjectStatus(baby, subject) != 1) {
            return fail("该课程无需激活");
        }
        if (text(p, "is_use").equals("1")) {
            usedActivationCodes.add(code);
            activations.add(baby.id + ":" + subject.get("id").getAsInt());
        }
        return ok(null);
    }

    private Object qiniuToken() {
        if (qiniu == null) {
            return fail("上传服务不可用");
        }
        return ok(map("qiniu_token", qiniu.uploadToken()));
    }

    // ------------------------------------------------------------------ files

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        byte[] body;
        String type;
        if (path.startsWith("files/firmware-") && name.endsWith(".bin")) {
            JsonObject offer = data.getAsJsonObject("firmware");
            if (!name.equals("firmware-" + offer.get("subVersion").getAsString() + ".bin")) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            body = firmwareFile(offer.get("version").getAsString());
            type = "application/octet-stream";
        } else if (path.startsWith("files/app-") && name.endsWith(".apk")) {
            body = apk(name.substring(4, name.length() - 4));
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("media/") && name.endsWith(".png")) {
            boolean tall = name.endsWith("-intro.png");
            body = png(tall ? 360 : 320, tall ? 640 : 180, 0x406080 | (name.hashCode() & 0x3F3F3F));
            type = "image/png";
        } else if (path.startsWith("media/") && name.endsWith(".wav")) {
            body = wav(name.hashCode());
            type = "audio/wav";
        } else if (path.startsWith("media/") && name.endsWith(".mp4")) {
            // An MP4 holding only its file-type box: a placeholder without pictures.
            body = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            type = "video/mp4";
        } else if (path.startsWith("media/") && name.endsWith(".html")) {
            body = ("<html><head><meta charset=\"utf-8\"></head><body><h2>" + name + "</h2><p>stand-in page</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, type, body);
    }

    /**
     * The firmware file: bytes 4-7 the payload's length and 8-11 its CRC32 (both big-endian), byte
     * 12 the header's length (96, where the payload starts), bytes 16-31 the version in ASCII.
     */
    static byte[] firmwareFile(String version) {
        byte[] payload = new byte[2048];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (i * 31 + 7);
        }
        CRC32 crc = new CRC32();
        crc.update(payload);
        byte[] file = new byte[96 + payload.length];
        file[0] = 'F';
        file[1] = 'W';
        file[3] = 1;
        putInt(file, 4, payload.length);
        putInt(file, 8, (int) crc.getValue());
        file[12] = 96;
        byte[] text = version.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, file, 16, Math.min(16, text.length));
        System.arraycopy(payload, 0, file, 96, payload.length);
        return file;
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }

    /** A small zip under the update's name; it is not an installable package. */
    private static byte[] apk(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("standin.txt"));
                zip.write(("app update " + version + " from the server stand-in\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One solid colour as an RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = y * (1 + width * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = 2;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] length = new byte[4];
        putInt(length, 0, body.length);
        out.writeBytes(length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(name);
        out.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    /** Two seconds of a soft tone, 8 kHz 8-bit mono WAV; the pitch follows the name. */
    private static byte[] wav(int seed) {
        int rate = 8000;
        int samples = rate * 2;
        double pitch = 330 + Math.floorMod(seed, 5) * 55;
        byte[] wav = new byte[44 + samples];
        byte[] riff = "RIFF".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(riff, 0, wav, 0, 4);
        littleInt(wav, 4, 36 + samples);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, wav, 8, 8);
        littleInt(wav, 16, 16);
        wav[20] = 1;
        wav[22] = 1;
        littleInt(wav, 24, rate);
        littleInt(wav, 28, rate);
        wav[32] = 1;
        wav[34] = 8;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, wav, 36, 4);
        littleInt(wav, 40, samples);
        for (int i = 0; i < samples; i++) {
            wav[44 + i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * pitch * i / rate));
        }
        return wav;
    }

    private static void littleInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) value;
        bytes[at + 1] = (byte) (value >>> 8);
        bytes[at + 2] = (byte) (value >>> 16);
        bytes[at + 3] = (byte) (value >>> 24);
    }

    // ------------------------------------------------------------------ state

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class User {
        final int id;
        String phone;
        String name;
        String portrait = "";
        int lightStatus = 1;
        int currentBaby;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.name = "家长" + phone.substring(phone.length() - 4);
        }
    }

    private static final class Baby {
        final int id;
        final int userId;
        String name;
        long age;
        int sex;
        String classNum;

        Baby(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private static final class Device {
        final int id;
        final int userId;
        final String sn;
        final boolean ring;
        /** The toy's id in its pairing command: ten hex digits made from the sn. */
        final String uuid;
        String version;
        String subVersion;

        Device(int id, int userId, String sn, boolean ring) {
            this.id = id;
            this.userId = userId;
            this.sn = sn;
            this.ring = ring;
            String hex;
            try {
                StringBuilder digits = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(sn.getBytes(StandardCharsets.UTF_8))) {
                    digits.append(String.format("%02x", b));
                }
                hex = digits.substring(0, 10);
            } catch (Exception e) {
                hex = "0000000000";
            }
            this.uuid = ring ? "" : hex;
        }
    }

    /** A ring session (add-game) or a brain game (add-record). */
    private static final class Session {
        final int id;
        final int babyId;
        long start;
        long end;
        int realTime;
        int deviceId;
        int playGameType;
        boolean ring;
        boolean relax;
        boolean game;
        boolean complete;
        double attention;
        double relaxation;
        int quarts;
        String name;
        Map<String, String> sent;

        Session(int id, int babyId) {
            this.id = id;
            this.babyId = babyId;
        }

        LocalDate day() {
            return Instant.ofEpochSecond(end).atZone(ZoneId.systemDefault()).toLocalDate();
        }
    }

    /** A xinli subject training (subject-train). */
    private static final class Training {
        final int id;
        final int babyId;
        final int subjectId;
        String name;
        double averageMed;
        String created;
        Map<String, String> sent;

        Training(int id, int babyId, int subjectId) {
            this.id = id;
            this.babyId = babyId;
            this.subjectId = subjectId;
        }
    }
}

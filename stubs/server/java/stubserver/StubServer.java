package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.DAY;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.row;
import static stubserver.Store.str;
import static stubserver.Store.time;

/**
 * Stand-in for the app's HTTP server: serves the endpoints of net.retrofit.ApiStores that the app
 * calls, over the in-memory Store (HttpResult shape: code "0" on success, message, data).
 * Run alone with {@code java stubserver.StubServer [port]} (default 18765; each request is logged
 * to stdout, SMS codes too), or in-process with {@link #start(int)} / {@link #stop()}.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18765;
    private static final int PAGE = 10;
    private static StubServer instance;

    private final HttpServer http;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Integer> tipTurns = new HashMap<>();
    private final File pages;

    private StubServer(int port, File data) throws IOException {
        store = new Store(data);
        pages = new File(data, "pages");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once; later calls return the running one, whatever port they ask for. */
    public static synchronized StubServer start(int port) {
        if (instance == null) {
            try {
                instance = new StubServer(port, new File(System.getProperty("stubserver.data", "stubs/server/data")));
            } catch (IOException e) {
                throw new IllegalStateException("stub server cannot listen on " + port, e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    /** The running server's store (start it first). */
    public static synchronized Store store() {
        return instance.store;
    }

    /** The last SMS code the running server sent to the phone, or null. */
    public static String lastSmsCode(String phone) {
        return store().lastCode(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + port + "/");
    }

    // ================================================================ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
                text = "(multipart " + body.length + " bytes)";
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, p);
            } else if (text.trim().startsWith("{")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> json = gson.fromJson(text, Map.class);
                p.putAll(json);
            }
            System.out.println(ex.getRequestMethod() + " /" + path
                    + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "") + " " + text);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path);
                return;
            }
            Object result;
            synchronized (store) {
                result = api(path, p, base);
            }
            if (result == null) {
                send(ex, 404, "application/json", gson.toJson(row("code", "404", "message", "接口不存在")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            send(ex, 500, "application/json", gson.toJson(row("code", "-1", "message", "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files, the news article pages the detail URLs point at, and the plain pages (and PDFs) in data/pages. */
    private void get(HttpExchange ex, String path) throws IOException {
        byte[] file;
        synchronized (store) {
            file = store.files.get(path.replaceFirst("^files/", ""));
        }
        if (path.startsWith("files/") && file != null) {
            send(ex, 200, "image/jpeg", file);
            return;
        }
        if (path.matches("news/\\w+\\.html")) {
            Map<String, Object> n = news(path.substring(5, path.length() - 5));
            if (n != null) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + n.get("title") + "</title></head><body><h2>"
                        + n.get("title") + "</h2><p>" + n.get("informationSource") + " " + n.get("createTime") + "</p><p>"
                        + n.get("content") + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        File page = new File(pages, path);
        if (path.matches("[\\w/]+\\.(html|pdf)") && page.isFile()) {
            send(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "text/html;charset=utf-8", java.nio.file.Files.readAllBytes(page.toPath()));
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, Object> p) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts become parameters; a part with a file name is kept as bytes under "file". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, Object> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                p.put("file", content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ================================================================ results

    private static Map<String, Object> ok(String message, Object data) {
        return row("code", "0", "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return ok("成功", data);
    }

    private static Map<String, Object> fail(String message) {
        return row("code", "1", "message", message, "data", null);
    }

    /** An empty list answers code "1", which the app's lists read as "no (more) data". */
    private static Map<String, Object> list(List<?> l) {
        return l.isEmpty() ? fail("暂无数据") : ok(l);
    }

    private static <T> List<T> page(List<T> l, Object pageNumber) {
        int page = Math.max(1, num(pageNumber));
        int from = Math.min(l.size(), (page - 1) * PAGE);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    private static String s(Map<String, Object> p, String k) {
        return str(p.get(k)).trim();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ================================================================ endpoints

    private Object api(String path, Map<String, Object> p, String base) {
        Map<String, Object> u = store.user(s(p, "uid"));
        switch (path) {
            // ---------------------------------------------------------------- accounts
            case "v1/sendVerificationCode": {
                if (empty(s(p, "phone"))) return fail("请输入手机号");
                // The store only prints the code to stdout and keeps it, where a real SMS service
                // would text it to the phone; tests read it back through lastSmsCode.
                store.sendCode(s(p, "phone"));
                return ok("验证码已发送", row("sessionId", UUID.randomUUID().toString()));
            }
            case "v1/haveUser":
                return store.user(s(p, "phone")) == null ? row("code", "0", "message", "该手机号未注册") : fail("该手机号已注册");
            case "v2/userRegisterOrLogin": {
                String phone = s(p, "phone");
                Map<String, Object> user = store.find("users", "phone", phone);
                if ("1".equals(s(p, "type"))) {
                    String why = store.useCode(phone, s(p, "firstPassport"));
                    if (why != null) return fail(why);
                    // An account made by SMS starts with the password the first-login dialog changes.
                    if (user == null) user = store.addUser(phone, "123456");
                } else {
                    if (user == null) return fail("该手机号未注册");
                    if (!s(p, "firstPassport").equals(str(user.get("password")))) return fail("密码错误");
                }
                user.put("token", UUID.randomUUID().toString());
                return ok("登录成功", row("uid", user.get("uid"), "token", user.get("token"),
                        "status", empty(str(user.get("macAddress"))) ? "0" : "1",
                        "macAddress", user.get("macAddress"), "wristbandCode", user.get("wristbandCode")));
            }
            case "v1/userRegister": {
                String phone = s(p, "phone");
                if (store.user(phone) != null) return fail("该手机号已注册");
                if (empty(s(p, "password")) || !s(p, "password").equals(s(p, "confirmPassword"))) return fail("两次输入的密码不一致");
                String why = store.useCode(phone, s(p, "verifyCode"));
                if (why != null) return fail(why);
                Map<String, Object> user = store.addUser(phone, s(p, "password"));
                return ok("注册成功", row("uid", user.get("uid"), "wristbandCode", ""));
            }
            case "v1/users/forgetPassword": {
                Map<String, Object> user = store.find("users", "phone", s(p, "phone"));
                if (user == null) return fail("该手机号未注册");
                if (empty(s(p, "password")) || !s(p, "password").equals(s(p, "confirmPassword"))) return fail("两次输入的密码不一致");
                String why = store.useCode(s(p, "phone"), s(p, "verifyCode"));
                if (why != null) return fail(why);
                user.put("password", s(p, "password"));
                return ok("密码已重置", null);
            }
            case "v1/users/modifyPassword": {
                Map<String, Object> user = store.find("users", "phone", s(p, "phone"));
                if (user == null) return fail("该手机号未注册");
                if (!s(p, "oldPassword").equals(str(user.get("password")))) return fail("原密码错误");
                if (empty(s(p, "newPassword")) || !s(p, "newPassword").equals(s(p, "confirmPassword"))) return fail("两次输入的密码不一致");
                user.put("password", s(p, "newPassword"));
                return ok("密码修改成功", null);
            }
            case "v1/improveUserInfo":
            case "v2/users/editUserInformation":
            case "v2/users/accurateCalibration": {
                if (u == null) return fail("用户不存在");
                String phone = s(p, "phone");
                if (!empty(phone) && store.user(phone) != null && store.user(phone) != u) return fail("该手机号已被使用");
                copy(p, u, "username", "realname", "sex", "sex", "phone", "phone", "idcard", "idcard", "address", "address",
                        "areaCode", "areaCode", "height", "height", "weight", "weight",
                        "adjustSbp", "standardSbp", "adjustDbp", "standardDbp");
                return ok("保存成功", null);
            }
            case "v1/users/getUserInfo":
            case "v2/users/getUserInfo":
                return u == null ? fail("用户不存在") : ok(userModel(u));
            case "v1/users/uploadUserImg": {
                if (u == null) return fail("用户不存在");
                if (!(p.get("file") instanceof byte[])) return fail("请选择图片");
                String name = "head_" + u.get("uid") + "_" + store.newId() + ".jpg";
                store.files.put(name, (byte[]) p.get("file"));
                u.put("headimg", base + "files/" + name);
                return ok("上传成功", u.get("headimg"));
            }
            case "v1/users/improveDeviceInfo":
                if (u == null) return fail("用户不存在");
                copy(p, u, "type", "deviceType", "deviceToken", "deviceToken");
                return ok(null);
            case "v1/users/getProfessionsInfo": {
                String parent = empty(s(p, "type")) ? "0" : s(p, "type");
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> m : store.content("professions", null)) {
                    if (parent.equals(str(m.get("parent")))) l.add(row("id", m.get("code"), "code", m.get("code"), "name", m.get("name")));
                }
                return list(l);
            }
            case "v1/users/feedback":
                if (empty(s(p, "content"))) return fail("请输入反馈内容");
                store.insert("feedbacks", "uid", s(p, "uid"), "content", s(p, "content"), "createTime", now());
                return ok("感谢您的反馈", null);

            // ---------------------------------------------------------------- wristband
            case "v1/users/wristBind": {
                if (u == null) return fail("用户不存在");
                Map<String, Object> other = store.find("users", "macAddress", s(p, "macAddress"));
                if (empty(s(p, "macAddress"))) return fail("手环地址为空");
                if (other != null && other != u) return fail("该手环已被其他用户绑定");
                u.put("macAddress", s(p, "macAddress"));
                u.put("wristbandCode", s(p, "imei"));
                return ok("绑定成功", null);
            }
            case "v1/users/deleteWristBind":
                if (u == null) return fail("用户不存在");
                if (empty(str(u.get("macAddress")))) return fail("未绑定手环");
                u.put("macAddress", "");
                u.put("wristbandCode", "");
                return ok("解绑成功", null);
            case "v1/users/deleteWristBindByPhone": {
                Map<String, Object> user = store.find("users", "phone", s(p, "phone"));
                if (user == null) return fail("该手机号未注册");
                String why = store.useCode(s(p, "phone"), s(p, "verifyCode"));
                if (why != null) return fail(why);
                user.put("macAddress", "");
                user.put("wristbandCode", "");
                return ok("解绑成功", null);
            }
            case "v1/diagnose/uploadAdjust":
                if (u == null) return fail("用户不存在");
                copy(p, u, "adjustSbp", "standardSbp", "adjustDbp", "standardDbp");
                return ok("上传成功", null);
            case "v1/diagnose/getAdjust":
                if (u == null || empty(str(u.get("standardSbp")))) return fail("暂无校准数据");
                return ok(row("sdpNum", u.get("standardSbp"), "bdpNum", u.get("standardDbp")));
            case "v2/users/queryModelValue": {
                Map<String, Object> t = store.find("thresholds", "uid", s(p, "uid"), "dearId", s(p, "uid"));
                if (t == null) t = row();
                return ok(row("sbpLt", or(t, "ltSbp", 90), "sbpGt", or(t, "gtSbp", 139), "dbpLt", or(t, "ltDbp", 60),
                        "dbpGt", or(t, "gtDbp", 89), "rateLt", or(t, "ltHeartRate", 45), "rateGt", or(t, "gtHeartRate", 100)));
            }

            // ---------------------------------------------------------------- readings
            case "v1/healthMonitor/receiveWristbandsData": {
                int n = 0;
                for (Map<String, Object> d : maps(p.get("dataJson"))) {
                    if (store.user(s(d, "uid")) == null || time(s(d, "measureTime")) == null) continue;
                    store.addReading(s(d, "uid"), s(d, "measureType"), s(d, "measureTime"), s(d, "sbp"), s(d, "dbp"),
                            s(d, "heartRate"), s(d, "airPressure"));
                    n++;
                }
                return n == 0 ? fail("没有有效的测量数据") : ok("上传成功", null);
            }
            case "v1/healthMonitor/getLatestData":
                return latest(s(p, "uid"), s(p, "beginDate"), s(p, "type"));
            case "v2/healthMonitor/getDayWeekMonthData":
                return dayWeekMonth(s(p, "uid"), s(p, "beginDate"), s(p, "type"));
            case "v2/healthMonitor/getDrugCompareDataBy24h": {
                String[] span = (s(p, "startEndTime").isEmpty() ? "00:00~23:59:59" : s(p, "startEndTime")).split("~");
                List<Map<String, Object>> l = new ArrayList<>();
                for (Object d : p.get("compareDate") instanceof List ? (List<?>) p.get("compareDate") : Collections.emptyList()) {
                    LocalDateTime day = time(str(d));
                    if (day == null) continue;
                    String date = day.format(DAY);
                    LocalDateTime from = time(date + " " + span[0]), to = time(date + " " + span[span.length - 1]);
                    List<Object> measuring = new ArrayList<>();
                    for (Map<String, Object> r : store.readings(s(p, "uid"), from, to.plusSeconds(1))) measuring.add(reading(r));
                    List<Object> groups = new ArrayList<>();
                    // one group per intake (yyyy-MM-dd HH:mm), as the app reads the group's time
                    Map<String, List<Object>> intakes = new LinkedHashMap<>();
                    for (Map<String, Object> r : drugRecords(s(p, "uid"), date)) intakes.computeIfAbsent(intake(r), k -> new ArrayList<>()).add(r);
                    for (Map.Entry<String, List<Object>> e : intakes.entrySet()) groups.add(row("datetime", e.getKey(), "record", e.getValue()));
                    l.add(row("datetime", date, "measuringList", measuring, "drugTakeRecordList", groups));
                }
                return ok(l);
            }
            case "v1/healthMonitor/getHealthReport":
                return report(s(p, "uid"), s(p, "beginDate"));
            case "v1/healthReport/checkData": {
                LocalDateTime from = time(s(p, "reportStartTime")), to = time(s(p, "reportEndTime"));
                if (from == null || to == null) return fail("时间格式错误");
                // A report needs at least 3 daytime or at least 3 night readings in the range.
                List<Map<String, Object>> l = store.readings(s(p, "userId"), from, to.plusSeconds(1));
                int day = 0;
                for (Map<String, Object> r : l) if (isDay(r)) day++;
                return ok(day >= 3 || l.size() - day >= 3);
            }
            case "v1/diagnose/getDiagnosticRecord":
                return list(page(diagnosticRecords(s(p, "uid")), p.get("pageNumber")));

            // ---------------------------------------------------------------- drugs
            case "v2/users/submitDrugTakeRecord": {
                if (u == null) return fail("用户不存在");
                // several drugs of one intake come comma-joined, drugNum and dosage in step: one record each
                String[] nums = s(p, "drugNum").split(","), doses = s(p, "dosage").split(",");
                for (String n : nums) if (findDrug(n) == null) return fail("未找到该药品");
                if (nums.length != doses.length) return fail("请填写服药剂量");
                if (time(s(p, "datetime")) == null) return fail("请选择服药时间");
                for (int i = 0; i < nums.length; i++) {
                    store.insert("drugRecords", "uid", s(p, "uid"), "drugNum", nums[i], "dosage", doses[i],
                            "datetime", s(p, "datetime"), "yichuan", s(p, "yichuan"), "emotion", s(p, "emotion"),
                            "sport", s(p, "sport"), "eating", s(p, "eating"), "sideEffect", s(p, "sideEffect"),
                            "drugName", findDrug(nums[i]).get("name"), "createTime", now(), "updateTime", now());
                }
                return ok("提交成功", null);
            }
            case "v2/users/getDrugTakeRecordbyUid": {
                List<String> days = new ArrayList<>();
                for (Map<String, Object> r : store.select("drugRecords", "uid", s(p, "uid"))) {
                    String d = intake(r);
                    if (!days.contains(d)) days.add(d);
                }
                days.sort(Collections.reverseOrder());
                List<Object> groups = new ArrayList<>();
                for (String d : page(days, p.get("pageNumber"))) groups.add(row("datetime", d, "record", drugRecords(s(p, "uid"), d)));
                return list(groups);
            }
            case "v2/users/getDrugHbp": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> d : store.content("drugs", "hbp")) {
                    if ((str(d.get("name")) + d.get("enterprise") + d.get("approvalNum")).contains(s(p, "keyword"))) l.add(d);
                }
                return ok(l);
            }
            case "v1/drug/getDrugDetail":
                for (Map<String, Object> h : store.content("drugs", "herbs")) {
                    if (s(p, "originCode").equals(h.get("originCode")) || s(p, "originCode").equals(h.get("batchNo"))) return ok(h);
                }
                return fail("未查询到该药品信息");

            // ---------------------------------------------------------------- warnings
            case "v2/follow/thresholdWarningV3": {
                for (Map<String, Object> d : maps(p.get("dataJson"))) {
                    Map<String, Object> owner = store.user(s(d, "uid"));
                    if (owner == null) continue;
                    String msg = name(owner) + "的" + s(d, "typeMsg") + "超出预警值，测量结果如下：高压" + s(d, "sbp")
                            + "mmHg，低压" + s(d, "dbp") + "mmHg，心率" + s(d, "heartRate") + "次/分";
                    if (store.find("warnings", "uid", s(d, "uid"), "time", s(d, "time")) == null) {
                        store.insert("warnings", "uid", s(d, "uid"), "username", name(owner), "message", msg,
                                "time", s(d, "time"), "createtime", empty(s(d, "time")) ? now() : s(d, "time"));
                    }
                }
                return ok("已提交", null);
            }
            case "v2/follow/getThresholdMessage": {
                List<String> owners = new ArrayList<>();
                if ("1".equals(s(p, "type"))) {
                    for (Map<String, Object> r : store.select("relations", "uid", s(p, "uid"))) owners.add(str(r.get("dearId")));
                } else {
                    owners.add(s(p, "uid"));
                }
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> w : store.rows("warnings")) if (owners.contains(str(w.get("uid")))) l.add(w);
                newestFirst(l, "createtime");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> w : page(l, p.get("pageNumber"))) {
                    out.add(row("uid", w.get("uid"), "username", w.get("username"), "message", w.get("message"), "createtime", w.get("createtime")));
                }
                return list(out);
            }
            case "v1/follow/setRelativesThreshold": {
                if (u == null) return fail("用户不存在");
                String dear = empty(s(p, "dearId")) ? s(p, "uid") : s(p, "dearId");
                Map<String, Object> t = store.find("thresholds", "uid", s(p, "uid"), "dearId", dear);
                if (t == null) t = store.insert("thresholds", "uid", s(p, "uid"), "dearId", dear, "autoMeasure", "1", "handMeasure", "1");
                copy(p, t, "ltHeartRate", "ltHeartRate", "gtHeartRate", "gtHeartRate", "dayGtRate", "dayGtRate", "ltSbp", "ltSbp",
                        "gtSbp", "gtSbp", "dayGtSbp", "dayGtSbp", "ltDbp", "ltDbp", "gtDbp", "gtDbp", "dayGtDbp", "dayGtDbp", "dayTime", "dayTime");
                return ok("设置成功", null);
            }
            case "v1/follow/getRelativesthreshold": {
                Map<String, Object> t = store.find("thresholds", "uid", s(p, "uid"), "dearId", s(p, "dearId"));
                if (t == null) return fail("未设置预警值");
                Map<String, Object> out = new LinkedHashMap<>(t);
                out.remove("id");
                return ok(out);
            }

            // ---------------------------------------------------------------- relatives
            case "v1/follow/addConcerned": {
                if (u == null) return fail("用户不存在");
                Map<String, Object> dear = store.find("users", "phone", s(p, "phone"));
                if (dear == null) return fail("该手机号未注册");
                if (dear == u) return fail("不能关注自己");
                if (store.find("relations", "uid", u.get("uid"), "dearId", dear.get("uid")) != null) return fail("已关注该用户");
                String why = store.useCode(s(p, "phone"), s(p, "verifyCode"));
                if (why != null) return fail(why);
                store.insert("relations", "uid", u.get("uid"), "dearId", dear.get("uid"), "relationship", s(p, "relationship"),
                        "remarkName", s(p, "remarkName"), "remarkPhone", s(p, "phone"), "des", "", "isHomePage", "0", "createTime", now());
                message(str(dear.get("uid")), "新的关注", name(u) + "关注了您，可以查看您的测量数据");
                return ok("关注成功", null);
            }
            case "v1/follow/getConcernedList": {
                boolean followsMe = "1".equals(s(p, "type"));
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> r : store.select("relations", followsMe ? "dearId" : "uid", s(p, "uid"))) {
                    l.add(concerned(r, s(p, "uid"), str(r.get(followsMe ? "uid" : "dearId"))));
                }
                return list(l);
            }
            case "v1/follow/setHomePageRelatives":
            case "v1/follow/cancelRelativesHomepage": {
                Map<String, Object> r = store.find("relations", "uid", s(p, "uid"), "dearId", s(p, "dearId"));
                if (r == null) return fail("未关注该用户");
                r.put("isHomePage", path.endsWith("setHomePageRelatives") ? "1" : "0");
                return ok("设置成功", null);
            }
            case "v1/follow/cancleConcerned": {
                Map<String, Object> r = store.find("relations", "uid", s(p, "uid"), "dearId", s(p, "dearId"));
                if (r == null) return fail("未关注该用户");
                store.rows("relations").remove(r);
                return ok("已取消关注", null);
            }
            case "v1/follow/getRemarkInfo": {
                Map<String, Object> r = store.find("relations", "uid", s(p, "uid"), "dearId", s(p, "dearId"));
                if (r == null) return fail("未关注该用户");
                return ok(row("remarkName", r.get("remarkName"), "remarkPhone", r.get("remarkPhone"), "des", r.get("des")));
            }
            case "v1/follow/improveRemarkInfo": {
                Map<String, Object> r = store.find("relations", "uid", s(p, "uid"), "dearId", s(p, "dearId"));
                if (r == null) return fail("未关注该用户");
                copy(p, r, "username", "remarkName", "phone", "remarkPhone", "description", "des");
                return ok("保存成功", null);
            }

            // ---------------------------------------------------------------- sign doctor
            case "v2/users/applySign": {
                if (u == null) return fail("用户不存在");
                if (store.find("signs", "uid", s(p, "uid")) != null) return fail("已提交过签约申请");
                copy(p, u, "username", "realname", "sex", "sex", "idcard", "idcard", "isMarried", "isMarried", "address", "address",
                        "areaCode", "areaCode", "profession", "profession", "company", "company", "drugAllergyHistory", "drugAllergyHistory");
                // The doctor serving the user's area signs at once; with none, the request waits.
                Map<String, Object> doctor = null;
                for (Map<String, Object> d : store.content("doctors", null)) {
                    if (str(u.get("areaCode")).startsWith(str(d.get("areaCode")))) doctor = d;
                }
                store.insert("signs", "uid", s(p, "uid"), "doctorId", doctor == null ? "" : str(doctor.get("id")),
                        "signState", doctor == null ? "0" : "1", "createTime", now());
                message(s(p, "uid"), "签约申请", doctor == null ? "您的签约申请已提交，请等待审核" : "您已与" + doctor.get("realName") + "医生签约");
                return ok("申请已提交", null);
            }
            case "v1/sign/getSignDoctorInfo": {
                Map<String, Object> sign = store.find("signs", "uid", s(p, "uid"));
                if (sign == null) return fail("暂无签约医生");
                Map<String, Object> out = new LinkedHashMap<>(doctor(str(sign.get("doctorId"))));
                out.remove("areaCode");
                out.put("signState", sign.get("signState"));
                return ok(out);
            }
            case "v1/users/removeSign": {
                Map<String, Object> sign = store.find("signs", "uid", s(p, "uid"));
                if (sign == null) return fail("暂无签约医生");
                store.rows("signs").remove(sign);
                return ok("已解除签约", null);
            }

            // ---------------------------------------------------------------- messages, tips, common
            case "v2/users/getMsgList": {
                List<Map<String, Object>> l = new ArrayList<>(store.content("notices", null));
                l.addAll(store.select("messages", "uid", s(p, "uid")));
                newestFirst(l, "time");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : page(l, p.get("pageNumber"))) {
                    out.add(row("title", m.get("title"), "content", m.get("content"), "imgUrl", m.get("imgUrl"),
                            "sendType", m.get("sendType"), "time", m.get("time")));
                }
                return list(out);
            }
            case "v2/users/getNoticeList": {
                List<Map<String, Object>> l = new ArrayList<>(store.content("notices", null));
                newestFirst(l, "time");
                return ok(l);
            }
            case "v1/common/getTips":
                return ok(tips(s(p, "uid"), empty(s(p, "level")) ? level(s(p, "uid")) : s(p, "level"), true));
            case "v1/common/getAPIVersion": {
                Map<String, Object> v = new LinkedHashMap<>(store.contentObject("app_version"));
                v.put("dowloadUrl", base + v.get("dowloadUrl"));
                return ok(v);
            }
            case "v2/common/getWeatherInfo": {
                String city = s(p, "city");
                for (Map<String, Object> w : store.content("weather", null)) {
                    String c = str(w.get("city"));
                    if (city.isEmpty() || !(c.contains(city) || city.contains(c.replace("市", "")))) continue;
                    Map<String, Object> out = new LinkedHashMap<>(w);
                    int pressure = num(w.get("pressure"));
                    for (Map<String, Object> band : store.content("tips", "pressure")) {
                        if (pressure < num(band.get("below"))) {
                            out.put("pressureMsg", "气压" + pressure + "hPa，" + band.get("msg"));
                            break;
                        }
                    }
                    out.putAll(tips(s(p, "uid"), level(s(p, "uid")), true));
                    return ok(out);
                }
                return fail("暂无该城市天气");
            }
            case "v1/region/getTown": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> t : store.content("regions", "towns")) if (s(p, "countyId").equals(t.get("countyId"))) l.add(t);
                return list(l);
            }
            case "v1/region/getVillage": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> v : store.content("regions", "villages")) if (s(p, "townId").equals(v.get("townId"))) l.add(v);
                return list(l);
            }

            // ---------------------------------------------------------------- news
            case "v1/news/getNewsType":
                return ok(store.content("news", "types"));
            case "v1/news/getNewsList": {
                List<Map<String, Object>> l = new ArrayList<>();
                // infoType "0" is the app's 全部 channel
                for (Map<String, Object> n : store.content("news", "news")) {
                    if (empty(s(p, "infoType")) || "0".equals(s(p, "infoType")) || s(p, "infoType").equals(n.get("infoType"))) l.add(newsModel(n, s(p, "uid")));
                }
                l.sort((a, b) -> num(a.get("isTop")) != num(b.get("isTop")) ? num(b.get("isTop")) - num(a.get("isTop"))
                        : str(b.get("createTime")).compareTo(str(a.get("createTime"))));
                return list(page(l, p.get("pageNumber")));
            }
            case "v1/news/getNewsDetail": {
                Map<String, Object> n = news(s(p, "infoId"));
                if (n == null) return fail("文章不存在");
                String url = base + "news/" + n.get("id") + ".html";
                return ok(row("url", url, "share", url));
            }
            case "v1/news/collectNews":
            case "v1/news/toTopNews": {
                boolean top = path.endsWith("toTopNews");
                if (u == null) return fail("用户不存在");
                if (news(s(p, "infoId")) == null) return fail("文章不存在");
                String table = top ? "tops" : "collects";
                if (top && store.select("tops", "uid", s(p, "uid")).size() >= 2) return fail("最多只能置顶两项！");
                if (store.find(table, "uid", s(p, "uid"), "infoId", s(p, "infoId")) == null) {
                    store.insert(table, "uid", s(p, "uid"), "infoId", s(p, "infoId"), "createTime", now());
                }
                return ok(top ? "置顶成功" : "收藏成功", null);
            }
            case "v1/news/cancelCollectOrTop": {
                boolean top = "1".equals(s(p, "type"));
                Map<String, Object> r = store.find(top ? "tops" : "collects", "uid", s(p, "uid"), "infoId", s(p, "infoId"));
                if (r == null) return fail(top ? "未置顶该文章" : "未收藏该文章");
                store.rows(top ? "tops" : "collects").remove(r);
                return ok(top ? "已取消置顶" : "已取消收藏", null);
            }
            case "v1/news/getCollectNews":
            case "v1/news/searchCollectNews": {
                boolean search = path.endsWith("searchCollectNews");
                boolean onlyCollected = !search || "1".equals(s(p, "type"));
                List<Map<String, Object>> collects = new ArrayList<>(store.select("collects", "uid", s(p, "uid")));
                newestFirst(collects, "createTime");
                List<Map<String, Object>> l = new ArrayList<>();
                if (onlyCollected) {
                    for (Map<String, Object> c : collects) l.add(newsModel(news(str(c.get("infoId"))), s(p, "uid")));
                } else {
                    for (Map<String, Object> n : store.content("news", "news")) l.add(newsModel(n, s(p, "uid")));
                }
                if (search) l.removeIf(n -> !(str(n.get("title")) + n.get("abstracter") + n.get("content")).contains(s(p, "keyword")));
                return list(page(l, p.get("pageNumber")));
            }

            // ---------------------------------------------------------------- shop
            case "v1/shop/getCommodityList":
                return list(page(store.content("products", null), p.get("pageNumber")));
            case "v1/shop/getCommodityDetail": {
                Map<String, Object> pr = product(s(p, "productId"));
                return pr == null ? fail("商品不存在") : ok(pr);
            }
            case "v1/shop/submitOrder": {
                Map<String, Object> buyer = store.user(s(p, "userId"));
                Map<String, Object> pr = product(s(p, "productId"));
                if (buyer == null) return fail("用户不存在");
                if (pr == null) return fail("商品不存在");
                if (empty(s(p, "receiveName")) || empty(s(p, "receiveTel")) || empty(s(p, "receiveAddress"))) return fail("请填写收货信息");
                int count = Math.max(1, num(p.get("productNum")));
                double cost = ((Number) pr.get("price")).doubleValue() * count + num(pr.get("deliveryCost"));
                String orderNo = LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.newId();
                store.insert("orders", "orderNo", orderNo, "userId", s(p, "userId"), "productId", str(pr.get("productId")),
                        "title", pr.get("title"), "images", pr.get("images"), "color", pr.get("color"),
                        "watchPrice", money(((Number) pr.get("price")).doubleValue()), "watchNum", String.valueOf(count),
                        "watchExtra", str(pr.get("deliveryCost")), "watchCost", money(cost), "payType", str(pr.get("payType")),
                        "orderStatus", "0", "createtime", now(), "payTime", "", "receiveTime", "",
                        "receiveName", s(p, "receiveName"), "receiveTel", s(p, "receiveTel"), "receiveIdno", s(p, "receiveIdno"),
                        "receiveAddress", s(p, "receiveAddress"), "areaCode", s(p, "areaCode"), "remark", s(p, "remark"),
                        "tel", pr.get("tel"), "deliverInfo", "");
                message(s(p, "userId"), "订单提交成功", "您的订单" + orderNo + "已提交，请尽快完成支付");
                return ok("下单成功", row("orderNo", orderNo));
            }
            case "v1/shop/getHistoryOrder": {
                List<Map<String, Object>> l = new ArrayList<>(store.select("orders", "userId", s(p, "userId")));
                Collections.reverse(l);
                return list(page(l, p.get("pageNumber")));
            }
            case "v1/shop/getOrderDetail": {
                Map<String, Object> o = store.find("orders", "orderNo", s(p, "orderNo"));
                return o == null ? fail("订单不存在") : ok(o);
            }
            case "v1/shop/deleteOrder": {
                Map<String, Object> o = store.find("orders", "orderNo", s(p, "orderNo"));
                if (o == null) return fail("订单不存在");
                int st = num(o.get("orderStatus"));
                if (st >= 1 && st <= 8) return fail("该订单正在处理中，不能删除");
                store.rows("orders").remove(o);
                return ok("删除成功", null);
            }
            case "v1/shop/returnApply": {
                Map<String, Object> o = store.find("orders", "orderNo", s(p, "orderNo"));
                if (o == null) return fail("订单不存在");
                if (store.find("returns", "orderNo", s(p, "orderNo"), "type", s(p, "type")) != null) return fail("已提交过申请");
                if (empty(s(p, "applyCause"))) return fail("请填写申请原因");
                store.insert("returns", "orderNo", s(p, "orderNo"), "type", s(p, "type"), "applyWhy", s(p, "applyCause"),
                        "returnCost", s(p, "returnCost"), "applyStatus", "0", "auditRefuseWhy", "", "status", "1",
                        "deliverNo", "", "userDeliverNo", "", "createtime", now(), "repairCost", "", "repairRemark", "");
                // 1 repair, 2 return, 3 deposit refund: the order shows 返修中, 退货中 or 退押金中.
                o.put("orderStatus", "1".equals(s(p, "type")) ? "8" : "2".equals(s(p, "type")) ? "4" : "6");
                return ok("申请已提交", null);
            }
            case "v1/shop/returnExpress": {
                Map<String, Object> r = store.find("returns", "orderNo", s(p, "orderNo"), "type", s(p, "type"));
                if (r == null) return fail("申请不存在");
                if (empty(s(p, "returnExpress"))) return fail("请填写快递单号");
                r.put("userDeliverNo", s(p, "returnExpress"));
                r.put("status", "2");   // goods sent back: awaiting receipt
                return ok("提交成功", null);
            }
            case "v1/shop/getReturnDetail": {
                Map<String, Object> o = store.find("orders", "orderNo", s(p, "orderNo"));
                Map<String, Object> r = store.find("returns", "orderNo", s(p, "orderNo"), "type", s(p, "type"));
                if (o == null || r == null) return fail("申请不存在");
                Map<String, Object> out = row("orderNo", o.get("orderNo"), "title", o.get("title"), "images", o.get("images"),
                        "color", o.get("color"), "payType", o.get("payType"), "createtime", o.get("createtime"),
                        "payTime", o.get("payTime"), "receiveTime", o.get("receiveTime"), "tel", o.get("tel"),
                        "deposit", o.get("watchPrice"), "discountFee", "0", "returnFee", r.get("returnCost"), "returnFree", "0");
                out.putAll(r);
                out.remove("id");
                out.remove("type");
                return ok(out);
            }
            case "v1/shop/createAlipayOrder":
            case "v1/shop/createWechatOrder": {
                // Hands out what the pay screen passes on to the payment SDK; no payment happens here.
                Map<String, Object> o = store.find("orders", "orderNo", s(p, "orderNo"));
                if (o == null) return fail("订单不存在");
                // A repair whose cost awaits payment (return type 1, status 4) is paid on the same order.
                Map<String, Object> repair = store.find("returns", "orderNo", s(p, "orderNo"), "type", "1", "status", "4");
                if (!"0".equals(str(o.get("orderStatus"))) && repair == null) return fail("该订单无需支付");
                String fee = repair != null ? str(repair.get("repairCost")) : str(o.get("watchCost"));
                if (path.endsWith("createAlipayOrder")) {
                    // The string carries only the order number, amount and subject, with no app id
                    // or signature. An order string that Alipay's own SDK accepts is signed, so
                    // this one cannot open a real payment.
                    return ok(row("alipayUrl", "out_trade_no=" + o.get("orderNo") + "&total_amount=" + fee
                            + "&subject=" + o.get("title")));
                }
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String ts = String.valueOf(System.currentTimeMillis() / 1000);
                // The app id and partner id are fixed values. The sign is the hex of a Java
                // hashCode, not the MD5 or HMAC signature WeChat Pay checks. The WeChat stub's
                // sendReq returns false in any case, so no payment goes through.
                return ok(row("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + o.get("orderNo") + fee.replace(".", ""),
                        "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                        "sign", Integer.toHexString((o.get("orderNo") + nonce + ts + fee).hashCode()).toUpperCase()));
            }
            default:
                return null;
        }
    }

    // ================================================================ helpers for endpoints

    /** Copies request fields (pairs of request name, row name) that were sent with a value. */
    private static void copy(Map<String, Object> p, Map<String, Object> target, String... names) {
        for (int i = 0; i < names.length; i += 2) {
            if (p.containsKey(names[i]) && p.get(names[i]) != null) target.put(names[i + 1], s(p, names[i]));
        }
    }

    private static int or(Map<String, Object> t, String k, int def) {
        return empty(str(t.get(k))) ? def : num(t.get(k));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (o instanceof List) for (Object e : (List<Object>) o) if (e instanceof Map) l.add((Map<String, Object>) e);
        return l;
    }

    private static String name(Map<String, Object> u) {
        return empty(str(u.get("realname"))) ? str(u.get("phone")) : str(u.get("realname"));
    }

    private static void newestFirst(List<Map<String, Object>> l, String key) {
        l.sort((a, b) -> str(b.get(key)).compareTo(str(a.get(key))));
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private void message(String uid, String title, String content) {
        store.insert("messages", "uid", uid, "title", title, "content", content, "imgUrl", "", "sendType", "1", "time", now());
    }

    private Map<String, Object> userModel(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        for (String k : new String[]{"id", "uid", "password", "token", "macAddress", "wristbandCode", "deviceType", "deviceToken", "createTime"}) {
            m.remove(k);
        }
        String id = str(u.get("idcard"));
        m.put("age", id.length() == 18 && id.substring(6, 10).matches("\\d{4}")
                ? String.valueOf(LocalDate.now().getYear() - Integer.parseInt(id.substring(6, 10))) : "");
        double h = num(u.get("height")) / 100.0, w = num(u.get("weight"));
        if (h > 0 && w > 0) {
            double bmi = w / (h * h);
            m.put("bmi", String.format("%.1f", bmi));
            m.put("bmiDesc", bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖");
        } else {
            m.put("bmi", "");
            m.put("bmiDesc", "");
        }
        return m;
    }

    private Map<String, Object> concerned(Map<String, Object> r, String me, String other) {
        Map<String, Object> o = store.user(other);
        Map<String, Object> om = userModel(o);
        Map<String, Object> sign = store.find("signs", "uid", other, "signState", "1");
        Map<String, Object> doc = sign == null ? row() : doctor(str(sign.get("doctorId")));
        return row("id", r.get("id"), "uid", me, "uuid", other, "userName", name(o), "age", om.get("age"), "sex", o.get("sex"),
                "headImg", o.get("headimg"), "doctorName", str(doc.get("realName")), "doctorPhone", str(doc.get("phone")),
                "cellphone", o.get("phone"), "des", r.get("des"), "isHomePage", r.get("isHomePage"),
                "relationship", r.get("relationship"), "remarkName", r.get("remarkName"), "remarkPhone", r.get("remarkPhone"));
    }

    private Map<String, Object> doctor(String id) {
        for (Map<String, Object> d : store.content("doctors", null)) if (id.equals(str(d.get("id")))) return d;
        return row("id", 0, "realName", "", "phone", "", "organize", "");
    }

    private Map<String, Object> product(String id) {
        for (Map<String, Object> pr : store.content("products", null)) if (id.equals(str(pr.get("productId")))) return pr;
        return null;
    }

    private Map<String, Object> news(String id) {
        for (Map<String, Object> n : store.content("news", "news")) if (id.equals(str(n.get("id")))) return n;
        return null;
    }

    private Map<String, Object> newsModel(Map<String, Object> n, String uid) {
        Map<String, Object> m = new LinkedHashMap<>(n);
        m.remove("infoType");
        m.put("isCollection", store.find("collects", "uid", uid, "infoId", n.get("id")) == null ? 0 : 1);
        m.put("isTop", store.find("tops", "uid", uid, "infoId", n.get("id")) == null ? 0 : 1);
        return m;
    }

    private Map<String, Object> findDrug(String approvalNum) {
        for (Map<String, Object> d : store.content("drugs", "hbp")) if (approvalNum.equals(d.get("approvalNum"))) return d;
        return null;
    }

    /** The time of a drug record's intake, to the minute. */
    private static String intake(Map<String, Object> r) {
        String t = str(r.get("datetime"));
        return t.substring(0, Math.min(16, t.length()));
    }

    /** The user's drug records of one day (or intake time), oldest first, each with its drug. */
    private List<Map<String, Object>> drugRecords(String uid, String day) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : store.select("drugRecords", "uid", uid)) {
            if (!str(r.get("datetime")).startsWith(day)) continue;
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.remove("id");
            m.put("drugHBPBean", findDrug(str(r.get("drugNum"))));
            l.add(m);
        }
        l.sort((a, b) -> str(a.get("datetime")).compareTo(str(b.get("datetime"))));
        return l;
    }

    /** Blood pressure level 1-5 of the user's latest reading (the app's bands); "6" with none. */
    private String level(String uid) {
        List<Map<String, Object>> l = store.readings(uid, LocalDateTime.MIN, LocalDateTime.MAX);
        return l.isEmpty() ? "6" : String.valueOf(level(l.subList(l.size() - 1, l.size())));
    }

    /** Blood pressure level 1-5 of the readings' average sbp/dbp. */
    private static int level(List<Map<String, Object>> l) {
        String[] a = avg(l).split("/");
        return Math.max(sbpLevel(Integer.parseInt(a[0])), dbpLevel(Integer.parseInt(a[1])));
    }

    private static int sbpLevel(int v) {
        return v < 120 ? 1 : v < 140 ? 2 : v < 160 ? 3 : v < 180 ? 4 : 5;
    }

    private static int dbpLevel(int v) {
        return v < 80 ? 1 : v < 90 ? 2 : v < 100 ? 3 : v < 110 ? 4 : 5;
    }

    private static final String[] STATES = {"未知", "正常", "正常高值", "轻度高血压", "中度高血压", "重度高血压"};

    /** A tip of the level as HomePageTipsModel; with next, each call gives the next one in turn. */
    private Map<String, Object> tips(String uid, String level, boolean next) {
        List<Map<String, Object>> of = new ArrayList<>();
        for (Map<String, Object> t : store.content("tips", "tips")) if (level.equals(t.get("level"))) of.add(t);
        if (of.isEmpty()) return row("level", level, "advice", "", "news", null);
        int turn = next ? tipTurns.merge(uid + "/" + level, 1, Integer::sum) - 1 : 0;
        Map<String, Object> t = of.get(turn % of.size());
        Map<String, Object> news = t.get("news") == null ? null : newsModel(news(str(t.get("news"))), uid);
        if (news != null) {
            news.put("collectId", "");
            news.put("collectStatus", null);
        }
        return row("level", level, "advice", str(t.get("advice")), "news", news);
    }

    // ================================================================ readings

    private static Map<String, Object> reading(Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>(r);
        m.remove("id");
        m.put("num", "1");
        m.put("maxtime", "");
        return m;
    }

    /** One day's average as the app's seven-day and month charts read it. */
    private Map<String, Object> dayAverage(String uid, LocalDate day) {
        List<Map<String, Object>> l = store.readings(uid, day.atStartOfDay(), day.plusDays(1).atStartOfDay());
        int sbp = 0, dbp = 0, rate = 0;
        for (Map<String, Object> r : l) {
            sbp += num(r.get("sbp"));
            dbp += num(r.get("dbp"));
            rate += num(r.get("heartRate"));
        }
        int n = Math.max(1, l.size());
        return row("uid", uid, "sbp", String.valueOf(sbp / n), "dbp", String.valueOf(dbp / n), "heartRate", String.valueOf(rate / n),
                "measureTime", day.format(DAY), "num", String.valueOf(l.size()),
                "maxtime", l.isEmpty() ? "" : l.get(l.size() - 1).get("measureTime"),
                "status", l.isEmpty() ? "--" : Store.status(sbp / n, dbp / n, rate / n), "airPressure", "", "measureType", "", "time", "");
    }

    private static LocalDateTime at(String beginDate) {
        LocalDateTime t = time(beginDate);
        return t == null ? LocalDateTime.now() : t;
    }

    /**
     * getLatestData by type: "0" six days up to the day of beginDate, newest first (load-more
     * moves beginDate back); "1" seven daily averages, index 0 the day itself; "2" (and none) the
     * day's readings, oldest first; "3" the latest five and "4" the latest one, newest first.
     */
    private Map<String, Object> latest(String uid, String beginDate, String type) {
        LocalDateTime at = at(beginDate);
        LocalDate day = at.toLocalDate();
        List<Object> out = new ArrayList<>();
        if ("1".equals(type)) {
            for (int i = 0; i < 7; i++) out.add(dayAverage(uid, day.minusDays(i)));
            return ok(out);
        }
        List<Map<String, Object>> l;
        if ("0".equals(type)) {
            l = store.readings(uid, day.minusDays(5).atStartOfDay(), day.plusDays(1).atStartOfDay());
            Collections.reverse(l);
        } else if ("3".equals(type) || "4".equals(type)) {
            l = store.readings(uid, LocalDateTime.MIN, beginDate.length() == 10 ? day.plusDays(1).atStartOfDay() : at.plusSeconds(1));
            Collections.reverse(l);
            l = l.subList(0, Math.min(l.size(), "3".equals(type) ? 5 : 1));
        } else {
            l = store.readings(uid, day.atStartOfDay(), day.plusDays(1).atStartOfDay());
        }
        for (Map<String, Object> r : l) out.add(reading(r));
        return list(out);
    }

    /** Day ("1": readings), week ("2": seven daily averages) or calendar month ("3": daily averages), each newest first. */
    private Map<String, Object> dayWeekMonth(String uid, String beginDate, String type) {
        LocalDate day = at(beginDate).toLocalDate();
        LocalDate from = "2".equals(type) ? day.minusDays(6) : "3".equals(type) ? day.withDayOfMonth(1) : day;
        LocalDate to = "3".equals(type) ? from.plusMonths(1) : day.plusDays(1);
        List<Map<String, Object>> l = store.readings(uid, from.atStartOfDay(), to.atStartOfDay());
        if (l.isEmpty()) return fail("暂无数据");
        List<Object> data = new ArrayList<>();
        if ("2".equals(type) || "3".equals(type)) for (LocalDate d = to.minusDays(1); !d.isBefore(from); d = d.minusDays(1)) data.add(dayAverage(uid, d));
        else for (Map<String, Object> r : l) data.add(0, reading(r));
        int rateSum = 0, minRate = Integer.MAX_VALUE, maxRate = 0, maxSbp = 0, maxDbp = 0, rateOver = 0, sbpOver = 0, dbpOver = 0;
        for (Map<String, Object> r : l) {
            int s = num(r.get("sbp")), d = num(r.get("dbp")), h = num(r.get("heartRate"));
            rateSum += h;
            minRate = Math.min(minRate, h);
            maxRate = Math.max(maxRate, h);
            maxSbp = Math.max(maxSbp, s);
            maxDbp = Math.max(maxDbp, d);
            if (h > 100 || h < 45) rateOver++;
            if (s > 139) sbpOver++;
            if (d > 89) dbpOver++;
        }
        return ok(row("measureTimes", String.valueOf(l.size()), "avgHeartRate", String.valueOf(rateSum / l.size()),
                "heartRateOverTimes", String.valueOf(rateOver), "minHeartRate", String.valueOf(minRate),
                "maxHeartRate", String.valueOf(maxRate), "sbpOverTimes", String.valueOf(sbpOver), "maxSbp", String.valueOf(maxSbp),
                "dbpOverTimes", String.valueOf(dbpOver), "maxDbp", String.valueOf(maxDbp), "dataList", data));
    }

    private static boolean isDay(Map<String, Object> r) {
        int hour = time(str(r.get("measureTime"))).getHour();
        return hour >= 6 && hour < 22;
    }

    /** "sbp/dbp" averages of the readings, or "--". */
    private static String avg(List<Map<String, Object>> l) {
        if (l.isEmpty()) return "--";
        int s = 0, d = 0;
        for (Map<String, Object> r : l) {
            s += num(r.get("sbp"));
            d += num(r.get("dbp"));
        }
        return s / l.size() + "/" + d / l.size();
    }

    private static String review(List<Map<String, Object>> l) {
        return l.isEmpty() ? "--" : STATES[level(l)];
    }

    private static String heartReview(List<Map<String, Object>> l) {
        if (l.isEmpty()) return "--";
        int sum = 0;
        for (Map<String, Object> r : l) sum += num(r.get("heartRate"));
        int a = sum / l.size();
        return "平均心率" + a + "次/分，" + (a > 100 ? "偏快" : a < 60 ? "偏慢" : "正常");
    }

    private static Map<String, Object> extreme(List<Map<String, Object>> l, boolean max) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : l) {
            if (best == null || (max ? num(r.get("sbp")) > num(best.get("sbp")) : num(r.get("sbp")) < num(best.get("sbp")))) best = r;
        }
        return best;
    }

    /** Per-hour "average sbp or dbp" of the given hours, "0" where there is none. */
    private static List<String> hourly(List<Map<String, Object>> l, String key, int[] hours) {
        List<String> out = new ArrayList<>();
        for (int h : hours) {
            int sum = 0, n = 0;
            for (Map<String, Object> r : l) {
                if (time(str(r.get("measureTime"))).getHour() == h) {
                    sum += num(r.get(key));
                    n++;
                }
            }
            out.add(String.valueOf(n == 0 ? 0 : sum / n));
        }
        return out;
    }

    private static final int[] DAY_HOURS = {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
    private static final int[] NIGHT_HOURS = {22, 23, 0, 1, 2, 3, 4, 5};

    /** The 24 hours report up to beginDate (a whole day when only a date is given). */
    private Map<String, Object> report(String uid, String beginDate) {
        LocalDateTime end = beginDate.length() == 10 ? at(beginDate).plusDays(1) : at(beginDate);
        List<Map<String, Object>> all = store.readings(uid, end.minusDays(1), end);
        if (all.isEmpty()) return fail("暂无数据");
        List<Map<String, Object>> day = new ArrayList<>(), night = new ArrayList<>();
        for (Map<String, Object> r : all) (isDay(r) ? day : night).add(r);
        Map<String, Object> m = new LinkedHashMap<>();
        String[] names = {"Day", "Night"};
        for (int i = 0; i < 2; i++) {
            List<Map<String, Object>> l = i == 0 ? day : night;
            Map<String, Object> hi = extreme(l, true), lo = extreme(l, false);
            int upS = i == 0 ? 135 : 120, upD = i == 0 ? 85 : 70;
            int up = 0;
            for (Map<String, Object> r : l) if (num(r.get("sbp")) > upS || num(r.get("dbp")) > upD) up++;
            m.put("max" + names[i], hi == null ? "--" : hi.get("sbp") + "/" + hi.get("dbp"));
            m.put("max" + names[i] + "Time", hi == null ? "--" : hi.get("time"));
            m.put("min" + names[i], lo == null ? "--" : lo.get("sbp") + "/" + lo.get("dbp"));
            m.put("min" + names[i] + "Time", lo == null ? "--" : lo.get("time"));
            m.put("bloodAvg" + names[i], avg(l));
            m.put("bloodUpTime" + names[i], String.valueOf(up));
            m.put("bloodReview" + names[i], review(l));
            m.put("heartRate" + names[i], heartReview(l));
        }
        m.put("bloodAvgAll", avg(all));
        m.put("bloodReviewAll", review(all));
        m.put("heartRateAll", heartReview(all));
        String dip = "--";
        if (!day.isEmpty() && !night.isEmpty()) {
            double d = Integer.parseInt(avg(day).split("/")[0]), n = Integer.parseInt(avg(night).split("/")[0]);
            dip = (d - n) / d >= 0.1 ? "是" : "否";
        }
        m.put("nightBlooddown", dip);
        m.put("doctorAdjust", str(tips(uid, String.valueOf(level(all)), false).get("advice")));
        m.put("report", all.get(0).get("measureTime") + "至" + all.get(all.size() - 1).get("measureTime") + "共测量" + all.size()
                + "次，其中日间" + day.size() + "次，夜间" + night.size() + "次");
        m.put("timeSbpDayList", hourly(day, "sbp", DAY_HOURS));
        m.put("timeDbpDayList", hourly(day, "dbp", DAY_HOURS));
        m.put("timeSbpNightList", hourly(night, "sbp", NIGHT_HOURS));
        m.put("timeDbpNightList", hourly(night, "dbp", NIGHT_HOURS));
        return ok(m);
    }

    /**
     * One record per day with readings, newest first: the day's averages, its state and drugs, the
     * signed doctor and organization, and the user's overweight (if any) as the risk factor.
     */
    private List<Object> diagnosticRecords(String uid) {
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        List<Map<String, Object>> all = store.readings(uid, LocalDateTime.MIN, LocalDateTime.MAX);
        Collections.reverse(all);
        for (Map<String, Object> r : all) byDay.computeIfAbsent(str(r.get("measureTime")).substring(0, 10), k -> new ArrayList<>()).add(r);
        Map<String, Object> u = store.user(uid);
        Map<String, Object> sign = store.find("signs", "uid", uid, "signState", "1");
        Map<String, Object> doc = doctor(sign == null ? "" : str(sign.get("doctorId")));
        String fat = u == null ? "" : str(userModel(u).get("bmiDesc"));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
            String[] a = avg(e.getValue()).split("/");
            int rate = 0;
            for (Map<String, Object> r : e.getValue()) rate += num(r.get("heartRate"));
            rate /= e.getValue().size();
            int level = level(e.getValue());
            StringBuilder drugs = new StringBuilder();
            for (Map<String, Object> d : drugRecords(uid, e.getKey())) drugs.append(d.get("drugName")).append(" ").append(d.get("dosage")).append("；");
            out.add(row("id", out.size() + 1, "uid", uid, "time", str(e.getValue().get(0).get("measureTime")), "type", "1", "sdpNum", a[0], "bdpNum", a[1],
                    "heartRateNum", String.valueOf(rate), "bloodPressure", a[0] + "/" + a[1] + "mmHg", "heartRate", rate + "次/分",
                    "finalSyndrome", STATES[level], "riskFactor", "超重".equals(fat) || "肥胖".equals(fat) ? fat : "无",
                    "prescription", drugs.toString(), "dosage", drugs.toString(),
                    "advice", str(tips(uid, String.valueOf(level), false).get("advice")),
                    "doctorName", str(doc.get("realName")), "organize", str(doc.get("organize")),
                    "height", u == null ? "" : u.get("height"), "weight", u == null ? "" : u.get("weight")));
        }
        return out;
    }
}

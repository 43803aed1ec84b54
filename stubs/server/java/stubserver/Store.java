package stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app server's storage: the in-memory tables the server stand-in reads and writes
 * (users, SMS codes, readings, warnings, relatives, orders ...) and the content it serves from the
 * plain data files in stubs/server/data. Tests use the public methods to set up and check state.
 * Every row is a map of field name to value, written out by Gson as it is.
 */
public class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Tables: users, readings, warnings, thresholds, relations, drugRecords, signs, messages,
     * feedbacks, collects, tops, orders, returns. */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** The last SMS code sent to each phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** Uploaded files (head images), by name under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Content from the data files, by file name without ".json". */
    private final Map<String, Object> content = new HashMap<>();
    private final File dataDir;
    private final Random random = new Random();
    private int nextId = 10001;

    public Store(File dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Empties every table and code, and reloads the data files. */
    public synchronized void reset() {
        tables.clear();
        codes.clear();
        files.clear();
        content.clear();
        nextId = 10001;
        File[] list = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) throw new IllegalStateException("no data files in " + dataDir.getAbsolutePath());
        for (File f : list) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                content.put(f.getName().replace(".json", ""), whole(new Gson().fromJson(text, Object.class)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table, created empty on first use. Hold the store's lock while changing it. */
    public synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Adds a row of key/value pairs; an "id" is given when none is passed. */
    public synchronized Map<String, Object> insert(String table, Object... kv) {
        Map<String, Object> row = row(kv);
        if (!row.containsKey("id")) row.put("id", String.valueOf(nextId++));
        rows(table).add(row);
        return row;
    }

    /** The first row whose fields equal the given key/value pairs (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, Object... kv) {
        List<Map<String, Object>> l = select(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized List<Map<String, Object>> select(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) {
                if (!String.valueOf(kv[i + 1]).equals(str(r.get(kv[i])))) all = false;
            }
            if (all) out.add(r);
        }
        return out;
    }

    public synchronized int newId() {
        return nextId++;
    }

    // ---------------------------------------------------------------- accounts

    /** The user with this uid or phone, or null. */
    public synchronized Map<String, Object> user(String uidOrPhone) {
        if (uidOrPhone == null || uidOrPhone.isEmpty()) return null;
        Map<String, Object> u = find("users", "uid", uidOrPhone);
        return u != null ? u : find("users", "phone", uidOrPhone);
    }

    /** Creates an account as registration does. */
    public synchronized Map<String, Object> addUser(String phone, String password) {
        String uid = String.valueOf(newId());
        Map<String, Object> u = insert("users", "id", uid, "uid", uid, "phone", phone, "password", password,
                "realname", "", "sex", "", "idcard", "", "address", "", "areaCode", "", "height", "", "weight", "",
                "headimg", "", "company", "", "profession", "", "isMarried", "", "drugAllergyHistory", "",
                "standardSbp", "", "standardDbp", "", "sbpRange", 10, "sbpLift", 10, "dbpRange", 8, "dbpLift", 8,
                "macAddress", "", "wristbandCode", "", "createTime", now());
        return u;
    }

    /** Makes, keeps and prints a new six-digit code for the phone, as an SMS would carry it. */
    public synchronized void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Null when the code is the one last sent to the phone (which is then used up), else why not. */
    synchronized String useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null) return "请先获取验证码";
        if (!sent.equals(code)) return "验证码错误";
        codes.remove(phone);
        return null;
    }

    // ---------------------------------------------------------------- readings

    /** Stores one reading as receiveWristbandsData does; the status follows the app's bands. */
    public synchronized Map<String, Object> addReading(String uid, String measureTime, int sbp, int dbp, int heartRate) {
        return addReading(uid, "1", measureTime, String.valueOf(sbp), String.valueOf(dbp), String.valueOf(heartRate), "");
    }

    synchronized Map<String, Object> addReading(String uid, String type, String measureTime, String sbp, String dbp,
                                                String heartRate, String airPressure) {
        LocalDateTime t = time(measureTime);
        if (t == null) return null;
        String mt = t.format(TIME);
        Map<String, Object> old = find("readings", "uid", uid, "measureTime", mt);
        if (old != null) return old;
        return insert("readings", "uid", uid, "measureType", type, "measureTime", mt,
                "sbp", sbp, "dbp", dbp, "heartRate", heartRate, "airPressure", airPressure,
                "status", status(num(sbp), num(dbp), num(heartRate)), "time", mt.substring(11, 16));
    }

    /** The user's readings in [from, to), oldest first. */
    synchronized List<Map<String, Object>> readings(String uid, LocalDateTime from, LocalDateTime to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : select("readings", "uid", uid)) {
            LocalDateTime t = time(str(r.get("measureTime")));
            if (!t.isBefore(from) && t.isBefore(to)) out.add(r);
        }
        out.sort((a, b) -> str(a.get("measureTime")).compareTo(str(b.get("measureTime"))));
        return out;
    }

    /** Same bands as the app's own check: 90-139 / 60-89 / 45-100 are normal, lows win. */
    static String status(int sbp, int dbp, int rate) {
        String s = "正常";
        if (sbp > 139 || dbp > 89 || rate > 100) s = "偏高";
        if (sbp < 90 || dbp < 60 || rate < 45) s = "偏低";
        return s;
    }

    // ---------------------------------------------------------------- content

    /** A list from a data file, e.g. content("news", "news") or content("doctors", null). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> content(String file, String key) {
        Object o = content.get(file);
        if (key != null) o = ((Map<String, Object>) o).get(key);
        return (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> contentObject(String file) {
        return (Map<String, Object>) content.get(file);
    }

    // ---------------------------------------------------------------- helpers

    /** Gson reads every JSON number as a double; whole ones are turned back into longs. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof List) ((List<Object>) o).replaceAll(Store::whole);
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> whole(v));
        return o;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Text of a value; Gson reads JSON numbers as doubles, so whole ones lose their ".0". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static int num(Object o) {
        try {
            return (int) Math.round(Double.parseDouble(str(o).trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (midnight); null if none. */
    static LocalDateTime time(String s) {
        if (s == null) return null;
        s = s.trim().replace('/', '-').replace('T', ' ');
        try {
            if (s.length() == 10) return LocalDateTime.parse(s + " 00:00:00", TIME);
            if (s.length() == 16) return LocalDateTime.parse(s + ":00", TIME);
            return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

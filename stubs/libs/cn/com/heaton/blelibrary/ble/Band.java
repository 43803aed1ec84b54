package cn.com.heaton.blelibrary.ble;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the wristband itself (a device), the one band the BLE stand-in finds in range. It
 * answers the app's commands from its own state; tests may set that state through these static
 * members, and reset() gives a fresh, unbound band.
 * <p>
 * Packets are 20 bytes; byte 0 is the command, byte 1 its status. Times are four bytes, big-endian:
 * year-2000 (6 bits), month (4), day (5), hour (5), minute (6), second (6).
 * <pre>
 * 01 00            measure now  -> 01 flags 00 rate sbp 00 dbp 00 00 00 00 time(4)   (01 00: failed)
 * 01 01            accept the last measurement the band pushed on its own (no answer)
 * 02               learn        -> 02 02 (learning), then 02 01 (learned) or 02 00 (failed)
 * 03 time(4)       set clock    -> 03 01
 * 04 sex age height weight sbp dbp dbpLift dbpRange sbpLift sbpRange -> 04 01 (04 00: no sbp/dbp)
 * 07 00            history head -> 07 00 n(whole-point) n(other)
 * 07 n             record n     -> 07 n time(4) rate sbp 00 dbp type
 * 07 FF            end of sync, history cleared -> 07 FF
 * 09               firmware     -> 09 ascii...
 * 0A uid(ascii)    bind         -> 0A 01, or FF 02 when bound to another user
 * 0C               unbind/reset -> 0C 01
 * 12 dbpLt dbpGt sbpLt sbpGt rateLt rateGt  vibration thresholds -> 12 01
 * </pre>
 * flags: bit 3 set = a reading; bits 7-6 its type: 00 instant ("3"), 01 whole point ("1"),
 * 10 urgent ("2"), 11 "4". History type: 0 = "1", 1 = "2", 3 = "4". Commands 01, 02, 04, 07 and
 * 12 answer FF 01 while the band is unbound.
 */
public final class Band {

    public static String imei;
    public static String address;
    public static String firmware;
    public static int rssi;
    /** Advertising and reachable. */
    public static boolean inRange;
    /** On a wrist: measuring and learning fail when false. */
    public static boolean worn;
    /** The wearer's pressure and pulse, which a measurement reads. */
    public static int sbp, dbp, rate;
    public static boolean bound;
    public static String ownerUid;
    /** sex, age, height, weight, sbp, dbp, dbpLift, dbpRange, sbpLift, sbpRange; null until written. */
    public static int[] profile;
    public static boolean learned;
    /** dbpLt, dbpGt, sbpLt, sbpGt, rateLt, rateGt; null until written. */
    public static int[] vibration;
    /** Band clock minus phone clock, ms. */
    public static long clockOffset;
    /** Stored readings not yet synced: {time ms, rate, sbp, dbp, history type}. */
    public static final List<long[]> history = new ArrayList<>();

    interface Link {
        void push(byte[] packet);
    }

    /** Set by the BLE stand-in while the band is connected with notifications on. */
    static Link link;
    private static long[] pushed;

    static {
        reset();
    }

    private Band() {
    }

    public static void reset() {
        imei = "865123045678901";
        address = "C8:FD:19:4A:0B:21";
        firmware = "MD01V13";
        rssi = -58;
        inRange = true;
        worn = true;
        sbp = 128;
        dbp = 84;
        rate = 76;
        clockOffset = 0;
        clear();
    }

    public static String name() {
        return "MD01-" + imei;
    }

    private static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * The band measures on its own (type "1" whole point, "2" urgent, "4"): the reading is stored,
     * and pushed at once when connected; the phone's accept then drops it from the store.
     */
    public static void measure(String type) {
        int code = "1".equals(type) ? 0 : "2".equals(type) ? 1 : 3;
        long[] r = {now(), rate, sbp, dbp, code};
        history.add(r);
        if (link != null) {
            pushed = r;
            link.push(result(r, (code == 0 ? 0x40 : code == 1 ? 0x80 : 0xC0) | 0x08));
        }
    }

    static byte[] scanRecord() {
        byte[] name = name().getBytes();
        byte[] rec = new byte[name.length + 2];
        rec[0] = (byte) (name.length + 1);
        rec[1] = 0x09;
        System.arraycopy(name, 0, rec, 2, name.length);
        return rec;
    }

    /** Takes one written command and returns the packets the band notifies back, in order. */
    static List<byte[]> receive(byte[] in) {
        List<byte[]> out = new ArrayList<>();
        int cmd = in.length > 0 ? in[0] & 0xff : 0;
        int arg = in.length > 1 ? in[1] & 0xff : 0;
        if (!bound && (cmd == 0x01 || cmd == 0x02 || cmd == 0x04 || cmd == 0x07 || cmd == 0x12)) {
            out.add(packet(0xff, 1));
            return out;
        }
        switch (cmd) {
            case 0x01:
                if (arg == 1) {
                    history.remove(pushed);
                    pushed = null;
                } else if (worn) {
                    out.add(result(new long[]{now(), rate, sbp, dbp}, 0x08));
                } else {
                    out.add(packet(0x01, 0));
                }
                break;
            case 0x02:
                out.add(packet(0x02, 2));
                learned = profile != null && worn;
                out.add(packet(0x02, learned ? 1 : 0));
                break;
            case 0x03:
                clockOffset = readTime(in, 1) - System.currentTimeMillis();
                out.add(packet(0x03, 1));
                break;
            case 0x04:
                int[] p = new int[10];
                for (int i = 0; i < 10; i++) {
                    p[i] = i + 1 < in.length ? in[i + 1] & 0xff : 0;
                }
                boolean ok = p[4] > 0 && p[5] > 0;
                if (ok) {
                    profile = p;
                    learned = false;
                }
                out.add(packet(0x04, ok ? 1 : 0));
                break;
            case 0x07:
                if (arg == 0) {
                    int whole = 0;
                    for (long[] r : history) {
                        if (r[4] == 0) whole++;
                    }
                    out.add(packet(0x07, 0, whole, history.size() - whole));
                } else if (arg == 0xff) {
                    history.clear();
                    out.add(packet(0x07, 0xff));
                } else if (arg <= history.size()) {
                    long[] r = history.get(arg - 1);
                    byte[] b = packet(0x07, arg);
                    writeTime(b, 2, r[0]);
                    b[6] = (byte) r[1];
                    b[7] = (byte) r[2];
                    b[9] = (byte) r[3];
                    b[10] = (byte) r[4];
                    out.add(b);
                }
                break;
            case 0x09:
                byte[] v = packet(0x09);
                byte[] f = firmware.getBytes();
                System.arraycopy(f, 0, v, 1, Math.min(f.length, 19));
                out.add(v);
                break;
            case 0x0A:
                StringBuilder uid = new StringBuilder();
                for (int i = 1; i < in.length && in[i] != 0; i++) {
                    uid.append((char) in[i]);
                }
                if (bound && !ownerUid.isEmpty() && !ownerUid.equals(uid.toString())) {
                    out.add(packet(0xff, 2));
                } else {
                    bound = true;
                    ownerUid = uid.toString();
                    out.add(packet(0x0A, 1));
                }
                break;
            case 0x0C:
                clear();
                out.add(packet(0x0C, 1));
                break;
            case 0x12:
                int[] t = new int[6];
                for (int i = 0; i < 6; i++) {
                    t[i] = i + 1 < in.length ? in[i + 1] & 0xff : 0;
                }
                vibration = t;
                out.add(packet(0x12, 1));
                break;
            default:
                out.add(packet(0xff, 0));
        }
        return out;
    }

    /** Factory state: unbound, no profile, thresholds or readings; the clock runs on. */
    private static void clear() {
        bound = false;
        ownerUid = "";
        profile = null;
        learned = false;
        vibration = null;
        history.clear();
        pushed = null;
    }

    private static byte[] result(long[] r, int flags) {
        byte[] b = packet(0x01, flags);
        b[3] = (byte) r[1];
        b[4] = (byte) r[2];
        b[6] = (byte) r[3];
        writeTime(b, 11, r[0]);
        return b;
    }

    private static byte[] packet(int... values) {
        byte[] b = new byte[20];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    private static void writeTime(byte[] b, int at, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int v = (c.get(Calendar.YEAR) - 2000) << 26 | (c.get(Calendar.MONTH) + 1) << 22
                | c.get(Calendar.DAY_OF_MONTH) << 17 | c.get(Calendar.HOUR_OF_DAY) << 12
                | c.get(Calendar.MINUTE) << 6 | c.get(Calendar.SECOND);
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >>> (24 - 8 * i));
        }
    }

    private static long readTime(byte[] b, int at) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = v << 8 | (at + i < b.length ? b[at + i] & 0xff : 0);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + (v >>> 26), (v >>> 22 & 0xf) - 1, v >>> 17 & 0x1f, v >>> 12 & 0x1f, v >>> 6 & 0x3f, v & 0x3f);
        return c.getTimeInMillis();
    }
}

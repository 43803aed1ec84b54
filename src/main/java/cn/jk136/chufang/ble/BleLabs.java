/*
 * Keeps one shared IBle and a BleService reference in a lazily created holder-class singleton.
 * Both fields are public and start as null.
 */
package cn.jk136.chufang.ble;

public class BleLabs {
    public BleService mService;

    public IBle mBle;

    public static BleLabs getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setIBle(IBle iBle) {
        this.mBle = iBle;
    }

    public IBle getIBle() {
        return this.mBle;
    }

    private static class SingletonHolder {
        private static final BleLabs INSTANCE = new BleLabs();
    }
}

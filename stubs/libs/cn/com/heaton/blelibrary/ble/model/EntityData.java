package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for the Android-BLE library's EntityData: a long write for one device, sent in packets
 * of packLength bytes, delay ms apart.
 */
public class EntityData {

    private final String address;
    private final byte[] data;
    private final int packLength;
    private final long delay;

    private EntityData(Builder b) {
        address = b.address;
        data = b.data;
        packLength = b.packLength;
        delay = b.delay;
    }

    public String getAddress() {
        return address;
    }

    public byte[] getData() {
        return data;
    }

    public int getPackLength() {
        return packLength;
    }

    public long getDelay() {
        return delay;
    }

    public static class Builder {
        private String address;
        private byte[] data;
        private int packLength = 20;
        private long delay;

        /** Every write here goes out at once: there is no other mode. */
        public Builder setAutoWriteMode(boolean autoWriteMode) {
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setPackLength(int packLength) {
            this.packLength = packLength;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public EntityData build() {
            return new EntityData(this);
        }
    }
}

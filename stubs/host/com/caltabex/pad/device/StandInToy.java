package com.caltabex.pad.device;

/**
 * Stand-in for one of the app's teaching toys (test scope). A toy is not reached by the app over
 * BLE itself: the ring pairs with it (command 03 00 XX 02 0A, XX by the toy's kind) and relays it,
 * so a toy is attached to a StandInRing. It has a name of its kind's two letters plus a serial (SW,
 * SC, SU, UF, PP, KL, JM, QM, ZQ, BM, WJ), a battery level the ring reports for it (aa dd 8a PP) and
 * can drop away, which the ring reports as aa ee 70.
 */
public class StandInToy {

    private static final String[] KINDS = {"SW", "KL", "SC", "PP", "SU", "UF", "JM", "QM", "ZQ", "WJ", "BM"};
    private static final int[] PAIRING_CODES = {0x01, 0x02, 0x04, 0x05, 0x06, 0x09, 0x12, 0x13, 0x14, 0x15, 0x16};

    private final String name;
    private final int pairingCode;
    private volatile int battery = 90;
    private volatile boolean present = true;
    private StandInRing ring;

    public StandInToy(String name) {
        int code = -1;
        for (int i = 0; i < KINDS.length; i++) {
            if (name.startsWith(KINDS[i])) {
                code = PAIRING_CODES[i];
            }
        }
        if (code < 0) {
            throw new IllegalArgumentException("not a toy name: " + name);
        }
        this.name = name;
        this.pairingCode = code;
    }

    public String getName() {
        return name;
    }

    /** The XX of the pairing command 03 00 XX 02 0A for this toy's kind. */
    int getPairingCode() {
        return pairingCode;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isPresent() {
        return present;
    }

    /** The toy goes out of reach (or is switched off); a ring paired with it reports aa ee 70. */
    public void dropAway() {
        present = false;
        if (ring != null) {
            ring.toyDropped(this);
        }
    }

    /** The toy is back in reach; it pairs again on the next pairing command. */
    public void comeBack() {
        present = true;
    }

    void attachTo(StandInRing ring) {
        this.ring = ring;
    }
}

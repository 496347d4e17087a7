package com.clj.fastble.scan;

/**
 * Stand-in for FastBle's BleScanRuleConfig (FastBle is not served by any registry): how long a scan
 * runs (10 s unless set) and the autoConnect flag later connections pass to connectGatt.
 */
public class BleScanRuleConfig {

    private long scanTimeOut = 10000;
    private boolean autoConnect = false;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public static class Builder {

        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /** A time of 0 or less scans until cancelScan. */
        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}

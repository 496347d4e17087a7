package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's BleWriteCallback (FastBle is not served by any registry): a write goes out
 * in packets of up to 20 bytes; onWriteSuccess comes for each packet (current counts from 1), on
 * the main thread. After a failure the rest of that write is dropped.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}

package com.clj.fastble.exception;

/**
 * Stand-in for FastBle's BleException (FastBle is not served by any registry): the reason a scan,
 * connect, MTU, notify or write request failed, handed to the failure callbacks.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException{" + description + "}";
    }
}

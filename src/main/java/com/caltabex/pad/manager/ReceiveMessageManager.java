/*
 * Lazily created singleton with no fields or operations beyond getInstance; the private
 * constructor leaves getInstance as the only way to obtain it.
 */
package com.caltabex.pad.manager;

public class ReceiveMessageManager {

    private static ReceiveMessageManager manager;

    private ReceiveMessageManager() {
    }

    public static ReceiveMessageManager getInstance() {
        if (manager == null) {
            manager = new ReceiveMessageManager();
        }
        return manager;
    }

}

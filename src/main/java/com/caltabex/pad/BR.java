/*
 * Fixed integer ids naming data-binding variables, with _all taking zero.
 */
package com.caltabex.pad;

public class BR {
    public static final int _all = 0;

    public static final int contentIndex = 1;

    public static final int eventListener = 2;
}

/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.caltabex.pad;

public class DataBindingInfo {
}

package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (MPAndroidChart is not served by any registry): the
 * app only switches it off, and no caller gives it a text, so an enabled one draws nothing.
 */
public class Description extends ComponentBase {
}

/*
 * Groups string constants that name video display modes: list, picture-in-picture and seamless
 * playback.
 */
package com.caltabex.pad.tools;

/**
 * The class is final and holds only static fields.
 */
public final class  Tag {
    /**
     * 列表视频
     */
    public static final String LIST = "list";

    public static final String LIST1 = "list1";

    public static final String LIST2 = "list3";

    /**
     * 画中画视频
     */
    public static final String PIP = "pip";

    /**
     * 无缝视频
     */
    public static final String SEAMLESS = "seamless";

}

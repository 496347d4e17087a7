package com.caltabex.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView that runs the H5 games: scripts and DOM storage on, and sound may start without a
 * tap, since the games play it themselves.
 */
public class WorkWebView extends WebView {

    public WorkWebView(Context context) {
        super(context);
        init();
    }

    public WorkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}

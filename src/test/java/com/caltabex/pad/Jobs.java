package com.caltabex.pad;

import static org.junit.Assert.assertTrue;

import com.caltabex.pad.server.ServerStandIn;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the server stand-in, waiting for replies, and a parent who is already
 * logged in (as EnterActivity leaves the app) for the jobs that start behind the login.
 */
public final class Jobs {

    static {
        ServerStandIn.start();
    }

    private Jobs() {
    }

    /** Runs the main looper, letting the network threads work, until the condition holds (30 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a parent in through the server's SMS code and saves the token and flags as EnterActivity does. */
    public static String loggedIn(String phone) {
        post("api/sms", null, "phone=" + phone + "&scene=login");
        JsonObject login = post("api/login", null, "phone=" + phone + "&code=" + ServerStandIn.lastCode(phone));
        String token = "Bearer " + login.getAsJsonObject("data").get("token").getAsString();
        SharedPreferencesUtil.saveFirstSkipBool(RuntimeEnvironment.getApplication(), false);
        SharedPreferencesUtil.saveFirstLoginBool(RuntimeEnvironment.getApplication(), false);
        SharedPreferencesUtil.saveLoginToken(RuntimeEnvironment.getApplication(), token);
        SharedPreferencesUtil.savePhone(RuntimeEnvironment.getApplication(), phone);
        return token;
    }

    /** A form POST to the server stand-in, as the app's Retrofit service sends it. */
    public static JsonObject post(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pad.server") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Holds the app's requests (Rx's io scheduler) until the returned task is run, so that a test
     * can act before a reply comes back. The task lets them go and waits until they have answered.
     */
    public static Runnable holdRequests() {
        CountDownLatch release = new CountDownLatch(1);
        ExecutorService held = Executors.newSingleThreadExecutor();
        held.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Scheduler scheduler = Schedulers.from(held);
        RxJavaPlugins.setIoSchedulerHandler(io -> scheduler);
        return () -> {
            RxJavaPlugins.setIoSchedulerHandler(null);
            release.countDown();
            held.shutdown();
            try {
                assertTrue(held.awaitTermination(30, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
    }

    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}

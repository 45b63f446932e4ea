package com.renralio.shoppingguide;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in and points the app at it; runs the main looper until a condition holds. */
public class TestSupport {

    public static String startServer() throws Exception {
        String base = ApiStubServer.start();
        System.setProperty("api.base", base);
        return base;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}

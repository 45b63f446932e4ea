/*
 * Every test file here calls startServer in its setup. It must run before an activity is built,
 * because it sets api.base; tests later overwrite that property to send requests to a failing
 * address, then restore it. waitFor is the single way tests move time forward: it drains the main
 * looper and polls, so results posted from background threads are delivered between checks. pull
 * and refreshing work as a pair for pull-to-refresh checks, and find looks up views by their exact
 * text.
 */
package com.renralio.shoppingguide;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in and points the app at it; runs the main looper until a condition holds;
 * finds the text view showing a text; pulls a pull-to-refresh layout and tells whether it refreshes.
 */
public class TestSupport {

    /**
     * Also returns the base URL, so a test can put api.base back after pointing it elsewhere.
     */
    public static String startServer() throws Exception {
        String base = ApiStubServer.start();
        System.setProperty("api.base", base);
        return base;
    }

    /**
     * Each round first runs every pending main-looper task and only then checks the condition, so
     * a condition of plain true just flushes queued work once. It gives up with an AssertionError
     * after 15 seconds of wall time. The 20 ms sleep between rounds gives worker threads time to
     * post their results.
     */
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

    /** Whether a pull-to-refresh layout shows its refresh progress (its child after the content). */
    public static boolean refreshing(ViewGroup swipe) {
        // Child 0 is taken as the content, so a layout with a single child never counts as
        // refreshing.
        return swipe.getChildCount() > 1 && swipe.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** A second after the last gesture: down at fromY, a move every 50px down to toY, held, then up there. */
    public static void pull(View view, int fromY, int toY) {
        // Idling one second of looper time first lets the timers and animations of the previous
        // gesture finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Move y values start one step past fromY. A pull from 10 to 310 moves at 60, 110, 160,
        // 210, 260 and 310, while a pull from 250 to 310 moves only at 300. Event times grow with
        // y, so later moves always carry later times.
        for (int y = fromY + 50; y <= toY; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The up event comes 500 ms after the latest possible move time; that gap is the hold
        // before release.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + toY + 500, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the argument. It
     * returns the first match, or null when none is found, and also searches views that are not
     * shown.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

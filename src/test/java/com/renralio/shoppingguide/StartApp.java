/*
 * Runs as a Robolectric test method so the app can be driven on a desktop JVM. The stub server is
 * started first because it sets api.base before any activity exists. The named activity is then
 * built through setup, and three seconds of main-looper work are run. Native graphics mode lets
 * the decor view draw real pixels into the bitmap that is saved.
 */
package com.renralio.shoppingguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start on this machine (not a test): plays the host, starts the API stand-in, launches
 * IndexActivity (or -Dactivity=<class under com.renralio.shoppingguide>), lets the first answers arrive,
 * prints the texts shown and saves target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        String name = System.getProperty("activity", "page.index.aindex.IndexActivity");
        // A name that contains ".renralio." is taken as fully qualified; any other name gets the
        // app package prefixed, so "page.index.aindex.IndexActivity" resolves under
        // com.renralio.shoppingguide. asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(name.contains(".renralio.") ? name
                : "com.renralio.shoppingguide." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // The condition only becomes true after the three seconds have passed, so waitFor keeps
        // idling the main looper until then. Its own 15-second limit is never reached.
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap is sized from the decor view after setup has laid it out; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        // Creates target/screens when it is missing. The boolean result is ignored, and
        // FileOutputStream throws if the directory still does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints texts in layout order. isShown also checks the ancestors, so an
     * invisible branch is cut off at its root and none of its descendants are printed.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

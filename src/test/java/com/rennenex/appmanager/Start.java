/*
 * Resolves the activity class from a property, builds it with either a launcher or a view intent,
 * and pumps the main looper for about two seconds. It then draws the decor view into a bitmap and
 * reports the first activity started.
 */
package com.rennenex.appmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: launches an entry activity as its launcher would (-Dactivity, MainActivity by
 * default; -Durl gives the intent's data), runs its posted and background work, and writes a PNG
 * of its window to target/. Not named like a test, so only the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // Class.forName throws when no class of that name is in the package, and asSubclass throws
        // ClassCastException when the class is not an Activity, so a bad -Dactivity fails before
        // anything is built.
        Class<? extends Activity> type = Class.forName("com.rennenex.appmanager." + name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("url") != null) {
            // With -Durl the launcher intent is replaced outright, so the activity receives
            // ACTION_VIEW with that data and never ACTION_MAIN.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url")));
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Forty rounds of 50 ms give background threads about two seconds of real time, and each
        // idle runs what they have posted to the main looper; anything posted later is not drawn.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero, so a decor view that was never
        // laid out fails here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the first started intent is reported; any later ones stay in the shadow's queue.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("Wrote target/" + name + ".png; finishing: " + activity.isFinishing()
                + "; started: " + (next == null ? "nothing" : next + " " + next.getExtras()));
    }
}

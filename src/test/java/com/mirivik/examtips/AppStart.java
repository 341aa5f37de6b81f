/*
 * Runs the launcher against a local backend server and follows each screen it starts until one
 * starts nothing. For every screen reached, it prints the visible texts and saves a PNG under
 * target/start, numbered in the order the screens were reached.
 */
package com.mirivik.examtips;

import static org.robolectric.Shadows.shadowOf;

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
import java.io.IOException;
import java.io.OutputStream;

import backend.BackendServer;

/**
 * The start (README): runs the launcher against the backend stand-in, follows the screens it opens, prints each
 * screen's visible texts and saves a picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // The server is started and stopped by hand here rather than through a test rule.
        BackendServer backend = TestSupport.startBackend();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; ; n++) {
            TestSupport.waitFor(() -> true);
            show(n, screen);
            Activity current = screen;
            try {
                // An AssertionError from waitFor means this screen started no other activity in
                // time, so it is the last screen and the loop ends.
                TestSupport.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            } catch (AssertionError stays) {
                break;
            }
            screen = TestSupport.follow(screen);
        }
        backend.stop();
    }

    private static void show(int n, Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + n + ". " + screen.getClass().getSimpleName() + texts);
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
        // Math.max keeps both sides at least one pixel, because createBitmap throws on a zero
        // width or height, which a view that has not been laid out can report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    /**
     * Walks the tree depth first and skips a hidden view along with its children. A TextView adds
     * its text, or its hint in brackets when the text is empty.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) texts.append("\n   ").append(text.getText());
            else if (text.getHint() != null) texts.append("\n   [").append(text.getHint()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

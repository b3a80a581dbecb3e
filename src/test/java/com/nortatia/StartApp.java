/*
 * Builds WelcomeActivity from a launcher intent, advances the main looper past its delay, then
 * builds the activity it started with that same intent. The new screen's decor view is drawn into
 * a bitmap, any showing dialog is drawn centred over it, and the result is written as PNG. NATIVE
 * graphics mode makes the canvas hold real pixels.
 */
package com.nortatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nortatia.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the app in Robolectric as Android starts it, from the launcher intent
 * past the splash to the main screen, prints each screen and saves target/main-screen.png.
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // 1200 ms clears the splash delay, which LaunchTest places above 1100 ms; too short a wait
        // leaves next null and the next statement throws.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View content = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        content.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window outside the decor view, so it is drawn on the same canvas,
        // shifted by half the size difference to sit in the middle.
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
        }
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}

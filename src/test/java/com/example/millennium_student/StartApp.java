/*
 * Renders the launcher screen against a live Backend and saves it as a PNG. Only baseUrl is
 * stored, so no session is seeded; the laid-out decor view is then drawn into an ARGB bitmap and
 * written to disk. NATIVE graphics mode makes the drawing produce real pixels, and the qualifiers
 * fix a 360 by 720 dp screen at twice density, which is 720 by 1440 pixels.
 */
package com.example.millennium_student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.millennium_student.ui.login.LoginActivity;
import com.example.millennium_student.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/** The start command (README): backend stand-in, launcher screen, rendered to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = new Backend().start(0);
        try {
            SPUtils.put(RuntimeEnvironment.getApplication(), "baseUrl", backend.url(""));
            Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Lets work posted during setup run before drawing.
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if the target directory is missing,
            // FileOutputStream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(screen.getClass().getSimpleName() + " rendered to " + png.getAbsolutePath());
        } finally {
            // Stopped in finally so that a failed render does not leave the server running.
            backend.stop();
        }
    }
}

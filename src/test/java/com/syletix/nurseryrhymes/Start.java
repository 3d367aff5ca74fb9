/*
 * Boots the app under Robolectric: it draws the splash into a bitmap, moves the clock 6 s to fire
 * the splash timer, then builds MainActivity2 from the intent the splash recorded and draws it
 * too. Native graphics mode gives real pixels, and the 360x640 dp xhdpi qualifiers give a 720x1280
 * px window.
 */
package com.syletix.nurseryrhymes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher does, under Robolectric as the host, and saves each screen in
 * target/screens/. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        save(splash, "1-splash.png");
        // Robolectric records a started activity but does not launch it, so the next line builds
        // the song screen from the recorded intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Activity songs = Robolectric.buildActivity(MainActivity2.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        save(songs, "2-songs.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, 720x1280 px under these qualifiers, so
        // the whole window fits.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value is ignored; the directory may already exist from an earlier run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Runs a full app start for a person to look at, not a pass/fail check. TestServer is started
 * first, then the splash activity is built from the package's launcher Intent. The paused main
 * looper is advanced so the splash's delayed start fires, and the activity it asked for is built
 * from that same Intent. The looper is then pumped for five seconds so loaded data reaches the
 * screen. Finally the decor view is drawn into a bitmap and printed as text.
 */
package com.syderen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): runs the app from its launcher under Robolectric, waits past the splash,
 * writes a PNG of the screen it reaches to target/screen.png and prints the texts on it.
 * Its name keeps it out of the test suite; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the app's first requests have a server to answer them;
        // the returned address is printed for the log.
        System.out.println("Data server stand-in at " + TestServer.ensureStarted());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the lifecycle through resume, but with a paused looper nothing the splash
        // posts with a delay runs yet.
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        // Advances the main looper's clock by 2100 ms, so only work the splash posted with a
        // shorter delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // If the splash started nothing, next is null and the following line throws before any
        // screen is built.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved from the Intent's component name, so whichever screen the splash
        // chose is built, and it gets the same Intent with its extras.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        // Five seconds of wall time: sleep gives work on other threads real time to finish, and
        // each idleFor runs what they posted back to the main looper.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        View root = activity.getWindow().getDecorView();
        // Under w360dp-h640dp-xhdpi (2 px per dp) the view is 720 px wide; createBitmap throws if
        // the view was never laid out and has a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because of GraphicsMode NATIVE on the class.
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target directory must already exist or
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " written to " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Depth-first, parent before children; a view that is INVISIBLE or GONE skips its whole
     * subtree, and TextViews with empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

/*
 * Launches the app's launcher activity under Robolectric, follows it to the activity it starts,
 * sets that one up too, and saves its drawn window as a PNG. Each activity class is read from its
 * intent's component, so the test follows the manifest rather than naming classes.
 */
package apps.pawelz.motorcyclesenginessounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, under Robolectric, and writes the screen that the splash
 * opens to target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Clips.install();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activity(launch), launch).setup().get();
        // getNextStartedActivity gives null until the splash has started something, so the read
        // goes to Clips.await as a supplier rather than being made once.
        Intent next = Clips.await(() -> shadowOf(splash).getNextStartedActivity());
        Activity main = Robolectric.buildActivity(activity(next), next).setup().get();

        Bitmap bitmap = JobsTest.draw(main.getWindow().getDecorView());
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Needs an explicit intent; asSubclass throws ClassCastException if the named class is not an
     * Activity.
     */
    private static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}

/*
 * The start: does the host's part and no more. It starts the tracking-server stand-in, then has
 * Robolectric launch the launcher activity (MainActivity) the way Android would, follows the
 * activity it hands on to, prints the texts visible on the screen it ends on and writes a PNG
 * screenshot of it (target/screen.png). Run: mvn -q test-compile exec:exec [-Dport=8080]
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import trackingserver.TrackingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * main runs Launch through JUnitCore because the Android classes Launch uses work only under
 * RobolectricTestRunner; the tracking server runs in the same JVM for the whole JUnit run.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        // Integer.getInteger reads the system property port (-Dport=...) and falls back to 8080;
        // start() returns the server itself, so the call chains.
        TrackingServer server = new TrackingServer(Integer.getInteger("port", 8080)).start();
        System.out.println("Tracking server stand-in on 127.0.0.1:" + server.getPort());
        // Runs Launch synchronously and collects failures in result instead of throwing them, so
        // the server is still stopped afterwards.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit status is 0 on success and 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // setup() takes the activity through create, start and resume, so an activity it
            // starts in any of those steps is already queued.
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Follows the chain of hand-offs until an activity starts no other. Each one is built
            // with the intent that started it, so it gets that intent's extras. Only the first
            // queued start of each activity is followed.
            while (next != null) {
                // The intent's component must name an Activity subclass on the class path, or
                // asSubclass throws ClassCastException.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                next = shadowOf(activity).getNextStartedActivity();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // setup() must already have laid out the decor view; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // target/ must already exist, because FileOutputStream does not create directories;
            // PNG is lossless, so the quality of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        }

        /**
         * Walks the tree depth-first in child order and prints each visible TextView, Buttons and
         * EditTexts included. A hidden or gone view is skipped together with all its children,
         * even visible ones.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty field with the hint "Login" prints "Login"; a view with neither text
                // nor hint prints nothing.
                CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
                if (shown != null && shown.length() > 0) {
                    System.out.println("  " + shown);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
